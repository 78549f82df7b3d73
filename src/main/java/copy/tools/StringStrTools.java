/*
 * Small string helpers for building accessor names and cutting class-name text.
 */
package copy.tools;

/**
 * 描述 ：字符串截取处理工具
 **/
public class StringStrTools {

    public final static String GET = "get";

    public final static String SET = "set";

    public static String appendFromStartToEnd(int start, int end, char[] chars) {
        String msg = "";
        // The end index is inclusive: start 1 and end 3 over "abcde" give "bcd".
        for (int i = start; i <= end; i++) {
            msg += chars[i];
        }
        return msg;
    }

    public static String genStr(String str, String name) {
        // genStr("get", "age") gives "getAge"; an empty name throws.
        return str + name.substring(0,1).toUpperCase() + name.substring(1);
    }

    public static String getSimpleNameByClassName(String typeTransformClassName) {
        // Drops the last dotted segment, then keeps the one before it: "a.b.Conv.x" gives "Conv".
        typeTransformClassName = typeTransformClassName.substring(0, typeTransformClassName.lastIndexOf("."));
        typeTransformClassName = typeTransformClassName.substring(typeTransformClassName.lastIndexOf(".") + 1);
        return typeTransformClassName;
    }
}
