/*
 * Recognizes string literals between single quotes and creates StringType nodes holding the text
 * without the quotes.
 */
package copy.express.process.spit.impl;

import copy.express.pojo.Node;
import copy.express.pojo.type.Type;
import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.tools.StringStrTools;

public class StringTypeEndIndex implements ConfirmTypeEndIndex {

    private static StringTypeEndIndex stringTypeEndIndex = new StringTypeEndIndex();

    protected StringTypeEndIndex(){ }

    public static StringTypeEndIndex getInstance(){
        return stringTypeEndIndex;
    }

    @Override
    public boolean confirmType(char cha) {
        String t = "" + cha;
        if (t.equals("'")){
            return true;
        }
        return false;
    }

    @Override
    public int findEndIndex(int startIndex, int currentIndex, char[] chars) {
        // The search starts at startIndex, one past the opening quote. The first later quote
        // closes the literal, and -1 is returned when there is none.
        for (int i=startIndex;i<chars.length;i++){
            if (confirmType(chars[i])){
                return i+1;
            }
        }
        return -1;
    }

    @Override
    public Node createNode(int start, int end, char[] chars) {
        // start+1 and end-2 drop both quotes. For "'ab'" at index 0 the end is 4, so indices 1 to
        // 2 give "ab".
        String result = StringStrTools.appendFromStartToEnd(start+1, end - 2, chars);
        return new Node(result,Type.StringType.DEFAULT);
    }


}
