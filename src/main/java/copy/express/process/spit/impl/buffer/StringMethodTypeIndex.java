/*
 * Recognizes a quoted literal token in an expression, optionally followed by a method call on it,
 * such as 'x'.run(y). One shared instance hands type detection and literal scanning to
 * StringTypeEndIndex. findEndIndex stretches the token over a trailing call, and createNode splits
 * such a call into target literal, method name and argument inside an EqualsNode, or lets the
 * delegate build a plain literal node.
 */
package copy.express.process.spit.impl.buffer;

import copy.express.pojo.EqualsNode;
import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;
import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.express.process.spit.impl.StringTypeEndIndex;
import copy.tools.StringStrTools;

/**
 * 这个字符串用来识别字符串长量以及方法调用
 *      例如: run('x')+'test'+"test"+12 + b + 13+run()
 */
public class StringMethodTypeIndex extends AbsBufferTypeIndex implements ConfirmTypeEndIndex {

    private static StringMethodTypeIndex stringMethodTypeIndex = new StringMethodTypeIndex();
    private StringMethodTypeIndex() {

    }

    public static ConfirmTypeEndIndex getInstance() {
        return stringMethodTypeIndex;
    }

    private StringTypeEndIndex stringTypeEndIndex = StringTypeEndIndex.getInstance();

    @Override
    public boolean confirmType(char c) {
        return stringTypeEndIndex.confirmType(c);
    }

    @Override
    public int findEndIndex(int start, int pos, char[] chars)  {
        int endIndex = stringTypeEndIndex.findEndIndex(start, pos, chars);
        if(endIndex <  chars.length) {
            // A '.' right after the literal's end means a call follows, so the end moves past the
            // ')' that findRightIndex matches; the +1 keeps the end exclusive.
            if( chars[endIndex] == '.' ) {
                return findRightIndex(endIndex, chars, ')') + 1;
            } else {
                return endIndex;
            }
        } else {
            return endIndex;
        }
    }

    /**
     * Drops the first and last character only when the text contains a backslash followed by a
     * single quote; otherwise it returns the text unchanged.
     */
    private String trimChar(String str) {
        if(str.contains("\\'"))
            return str.substring(1,str.length()-1);
        return str;
    }

    @Override
    public NodeType createNode(int start, int end, char[] chars)  {
        String result = StringStrTools.appendFromStartToEnd(start, end-1, chars);
        // A call ends in ')' and a bare literal in its closing quote; a '(' in the literal's text
        // is skipped.
        if(result.endsWith(")")) {
            // Searching for '(' from the literal's closing quote skips any '(' inside the text;
            // e.g. 'abc'.run(x) gives the quote at 4, '(' at 9 and '.' at 5, so the target is
            // 'abc', the name run and the argument x.
            int left = result.indexOf("(", result.indexOf("'", 1));
            int right = result.lastIndexOf(")");
            int spot = result.lastIndexOf(".", left);
            //1.获取方法对象路径
            String leftStr = result.substring(0, spot);
            leftStr = trimChar(leftStr);
            //2.获取方法名称
            String fieldStr = result.substring(spot+1, left);
            //3.获取方法参数
            String rightStr = result.substring(left+1, right);
            rightStr = trimChar(rightStr);
            //分别解析左侧和右侧的值
            NodeType leftNode = (NodeType) new NodeStack(leftStr, 1).pop();
            NodeType rightNode = parseNode(rightStr, 2);
            //创建
            return new EqualsNode(leftNode, fieldStr, rightNode, Type.EqualsType.DEFAULT);
        } else {
            // Without a call the token is a bare literal and the delegate builds the node.
            return stringTypeEndIndex.createNode(start, end, chars);
        }
    }
}
