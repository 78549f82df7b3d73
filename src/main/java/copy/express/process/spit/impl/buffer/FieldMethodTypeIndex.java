package copy.express.process.spit.impl.buffer;

import copy.express.pojo.EqualsNode;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;
import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.express.process.spit.impl.FieldTypeEndIndex;
import copy.tools.StringStrTools;

/**
 * 这个字符串用来识别字段和方法,例如:
 *      int a = run()+"test"+'x'  ==>正常情况应该是这样
 *      int a = run()             ==>没有拼接字符串的情况
 */
public class FieldMethodTypeIndex extends AbsBufferTypeIndex implements ConfirmTypeEndIndex{


    private FieldMethodTypeIndex() {

    }

    private static FieldMethodTypeIndex fieldMethodTypeIndex = new FieldMethodTypeIndex();

    private ConfirmTypeEndIndex confirmTypeEndIndex = new FieldTypeEndIndex();

    public static ConfirmTypeEndIndex getInstance() {
        return fieldMethodTypeIndex;
    }

    @Override
    public boolean confirmType(char c) {
        return confirmTypeEndIndex.confirmType(c);
    }

    @Override
    public int findEndIndex(int start, int pos, char[] chars) {
        // The delegate returns the exclusive end of the name; a '(' right after it makes the token
        // a method call.
        int endIndex = confirmTypeEndIndex.findEndIndex(start, pos , chars);
        // An end equal to chars.length means the name runs to the end of input, so chars[endIndex]
        // must not be read.
        if(endIndex < chars.length) {
            if( (chars[endIndex]+"").equals("(")) {
                // Adding one to the index of the matching ')' keeps the returned end exclusive,
                // like the delegate's.
                return findRightIndex(start, chars, ')') + 1;
            } else {
                return endIndex;
            }
        } else {
            return endIndex;
        }
    }

    @Override
    public NodeType createNode(int start, int end, char[] chars) {
        // end is exclusive, hence end-1.
        String result = StringStrTools.appendFromStartToEnd(start, end-1, chars);
        if(result.contains("(")) {
            int left = result.indexOf("(");
            int right = result.lastIndexOf(")");
            // The target path is the text before the last '.' that precedes '('; e.g. "a.b.run(x)"
            // gives "a.b", "run" and "x", and "run()" gives no target and no argument.
            int spot = result.lastIndexOf(".", left);
            //1.获取方法对象路径
            String leftStr = result.substring(0, Math.max(spot, 0));
            //2.获取方法名称
            String fieldStr = result.substring(spot+1, left);
            //3.获取方法参数
            String rightStr = result.substring(left+1, right);
            //分别解析左侧和右侧的值
            NodeType leftNode = parseNode(leftStr, 1);
            // The target and the argument are each parsed as a separate expression and joined with
            // the name in an EqualsNode with DEFAULT type; the argument may itself be a call.
            NodeType rightNode = parseNode(rightStr, 2);
            //创建
            return new EqualsNode(leftNode, fieldStr, rightNode, Type.EqualsType.DEFAULT);
        } else {
            // No '(' means a plain field, so the delegate builds the node.
            return confirmTypeEndIndex.createNode(start, end, chars);
        }
    }
}
