/*
 * Recognizes operator tokens and maps each token's text to its SymbolEnum constant. A character
 * counts as an operator when it appears anywhere in a constant's value.
 */
package copy.express.process.spit.impl;

import copy.express.pojo.Node;
import copy.express.pojo.type.Type;
import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.tools.StringStrTools;

/**
 * Description: 识别运算符号，括号单独作为一个节点
 * <p>
 *
 */
public class SymbolTypeEndIndex implements ConfirmTypeEndIndex {

    private static SymbolTypeEndIndex symbolTypeEndIndex = new SymbolTypeEndIndex();

    private SymbolTypeEndIndex() {

    }

    public static SymbolTypeEndIndex getInstance() {
        return symbolTypeEndIndex;
    }

    @Override
    public boolean confirmType(char cha) {
        String t = "" + cha;
        // Because single characters from multi-character values count, '=', '!', '&' and '|' are
        // accepted alone, even though no constant is exactly one of them.
        for (Type.SymbolEnum sym : Type.SymbolEnum.values()) {
            if (sym.value.contains(t)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int findEndIndex(int startIndex, int currentIndex, char[] chars) {
        if (currentIndex == chars.length) {
            return currentIndex;
        }
        if (chars[currentIndex] == ' ' || chars[currentIndex] == ',') {
            return currentIndex;
        } else {
            // startIndex - 1 is the token's first character. A parenthesis is always a
            // one-character token, so "((" gives two LEFT nodes.
            if (startIndex - 1 >= 0) {
                String c = "" + chars[startIndex - 1];
                if (c.equals("(") || c.equals(")")) {
                    return startIndex;
                }
            }
            if (confirmType(chars[currentIndex])) {
                //由纯根据具体字符串匹配防止一系列等于==问题
                if (chars[currentIndex] == '=' || chars[currentIndex] == chars[currentIndex - 1]) {
                    return findEndIndex(startIndex, currentIndex + 1, chars);
                } else {
                    return currentIndex;
                }
            } else {
                return currentIndex;
            }
        }
    }

    @Override
    public Node createNode(int start, int end, char[] chars) {
        String result = StringStrTools.appendFromStartToEnd(start, end - 1, chars);

        Type.SymbolEnum symbolEnum = null;
        // Text that matches no constant, such as "=" or "+=", leaves symbolEnum null. The matched
        // constant, or null, is passed as both constructor arguments.
        for (Type.SymbolEnum e : Type.SymbolEnum.values()) {
            if (e.value.equals(result)) {
                symbolEnum = e;
            }
        }
        return new Node(symbolEnum,symbolEnum);
    }

}
