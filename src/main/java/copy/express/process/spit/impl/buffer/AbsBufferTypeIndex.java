package copy.express.process.spit.impl.buffer;

import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;

/**
 * 带方法调用的类型: 找出方法的右括号
 */
public abstract class AbsBufferTypeIndex {

    /**
     * Returns the index of the c that closes the first '(' at or after start, or -1 when none
     * follows. Nested calls are skipped, and so is text in single quotes.
     */
    protected int findRightIndex(int start, char[] chars, char c) {
        int depth = 0;
        boolean quoted = false;
        for (int i = start; i < chars.length; i++) {
            if (chars[i] == '\'') {
                quoted = !quoted;
            } else if (!quoted && chars[i] == '(') {
                depth++;
            } else if (!quoted && chars[i] == c && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parses str to its last node, or null when it holds none, as for a call without a target or
     * without an argument.
     */
    protected NodeType parseNode(String str, int model) {
        NodeStack nodeStack = new NodeStack(str, model);
        return nodeStack.isEmpty() ? null : (NodeType) nodeStack.pop();
    }
}
