/*
 * Recognizes numeric tokens made of digits and dots, and types each one as INT or DOUBLE.
 */
package copy.express.process.spit.impl;

import copy.express.pojo.Node;
import copy.express.pojo.type.Type;
import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.tools.StringStrTools;

public class NumberTypeEndIndex implements ConfirmTypeEndIndex {

    private static NumberTypeEndIndex numberTypeEndIndex = new NumberTypeEndIndex();

    private NumberTypeEndIndex(){}

    public static NumberTypeEndIndex getInstance(){
        return numberTypeEndIndex;
    }

    @Override
    public boolean confirmType(char cha) {
        if (cha>='0' && cha<='9'){
            return true;
        }else if(cha == '.'){
            return true;
        }
        return false;
    }

    @Override
    public int findEndIndex(int startIndex, int currentIndex, char[] chars) {
        // This is the same recursive scan the field tokenizer uses, but it accepts only digits and
        // '.'. In "12+3", starting at index 1, it stops at '+' and returns 2.
        if (currentIndex == chars.length){
            return currentIndex;
        }
        if (chars[currentIndex] == ' ' || chars[currentIndex] == ','){
            return currentIndex;
        }else {
            if (confirmType(chars[currentIndex])){
                return findEndIndex(startIndex,currentIndex+1,chars);
            }else {
                return currentIndex;
            }
        }
    }

    @Override
    public Node createNode(int start, int end, char[] chars) {
        // Any dot marks the token as DOUBLE, otherwise it is INT: "3.5" is DOUBLE and "42" is INT.
        // LONG and FLOAT nodes are never made here.
        String str = StringStrTools.appendFromStartToEnd(start, end - 1, chars);
        //判断是否含有"."
        if (str.contains(".")){
            return new Node(str,Type.DoubleNumberType.DOUBLE);
        }
        return new Node(str,Type.IntNumberType.INT);
    }
}
