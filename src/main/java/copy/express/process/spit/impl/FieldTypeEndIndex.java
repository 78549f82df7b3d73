/*
 * Recognizes field-name tokens: runs of characters that are neither a single quote nor an operator
 * character, ending at a space, comma, such a character or the end of input. Dots and digits stay
 * inside a token, so "user.name1" is one token. createNode turns the text into a boolean node, a
 * SELF field for a lone "$", or a plain field node.
 */
package copy.express.process.spit.impl;

import copy.express.pojo.Node;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;
import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.tools.StringStrTools;

/**
 *@Description: 找出字段名，非字符串、非符号的字符都当作字段的一部分
 *
 */
public class FieldTypeEndIndex implements ConfirmTypeEndIndex {

    private StringTypeEndIndex stringTypeEndIndex = StringTypeEndIndex.getInstance();

    private SymbolTypeEndIndex symbolTypeEndIndex = SymbolTypeEndIndex.getInstance();

    private NumberTypeEndIndex numberTypeEndIndex = NumberTypeEndIndex.getInstance();

    /**
     * Shared single instance, added last to the model-1 list in NodeStack.
     */
    private static FieldTypeEndIndex fieldTypeEndIndex = new FieldTypeEndIndex();

    public static ConfirmTypeEndIndex getInstance() {
        return fieldTypeEndIndex;
    }

    @Override
    public boolean confirmType(char cha) {
        if (cha == '$') {
            return true;
        } else if (stringTypeEndIndex.confirmType(cha)
        ) {
            return false;
        }else if(symbolTypeEndIndex.confirmType(cha)){
            return false;
        }
        return true;
    }

    @Override
    public int findEndIndex(int startIndex, int currentIndex, char[] chars) {

        // Each recursive call advances one character, so the recursion depth equals the token
        // length. Reaching the end returns chars.length as the exclusive end.
        if (currentIndex == chars.length) {
            return currentIndex;
        }
        if (chars[currentIndex] == ' ' || chars[currentIndex] == ',') {
            return currentIndex;
        } else {
            if (confirmType(chars[currentIndex])) {
                return findEndIndex(startIndex, currentIndex + 1, chars);
            } else {
                return currentIndex;
            }
        }
    }

    @Override
    public NodeType createNode(int start, int end, char[] chars) {
        // end is exclusive, so end - 1 is the token's last character. In "a.b+1" the scan stops at
        // '+' (index 3), giving "a.b". Only exactly "true" or "false" become Boolean nodes, and
        // "$x" stays a DEFAULT field.
        String result = StringStrTools.appendFromStartToEnd(start, end - 1, chars);
        //是否为布尔表达式
        if (result.equals("true") || result.equals("false")){
            return new Node(result, Type.Boolean.DEFAULT);
        }
        if (result.equals("$")) {
            return new Node(result, Type.FieldType.SELF);
        } else {
            return new Node(result, Type.FieldType.DEFAULT);
        }
    }
}
