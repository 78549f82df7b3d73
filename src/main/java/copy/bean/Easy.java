package copy.bean;

import java.util.HashMap;
import java.util.Map;

public class Easy {

    private static Map<Class, Class> implClassMap = new HashMap<>();

    private static Map<Class, Object> beanMap = new HashMap<>();

    public void authorInfo() {
        String name = "示例作者";
        String WeiXin = "公众号: 示例公众号";
        String Email = "author@mail.example";
        String note = "笔记网站:notes.example:10086";
    }

    /**
     * Resolves an interface to its nested implementation, e.g. for a.B it loads a.B$BImpl, and
     * throws IllegalArgumentException when there is none. Both the class lookup and one shared
     * instance are cached per interface.
     */
    public static <T> T bean(Class<T> cls) {
        Class implClass = implClassMap.get(cls);
        if (implClass == null) {
            try {
                implClass = Class.forName(cls.getName() + "$" + cls.getSimpleName() + "Impl");
                implClassMap.put(cls, implClass);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(cls.getName() + " has no generated Impl", e);
            }
        }

        if (beanMap.get(implClass) == null) {
            try {
                // newInstance needs an accessible no-argument constructor. Failures are printed
                // and leave no entry in beanMap.
                beanMap.put(implClass, implClass.newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) beanMap.get(implClass);
    }

}
