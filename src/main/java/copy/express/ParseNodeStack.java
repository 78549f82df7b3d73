/*
 * Contract for turning an expression string into a node stack and reordering that stack into
 * suffix (postfix) order.
 */
package copy.express;

import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;

import java.util.Stack;

public interface ParseNodeStack {

    public NodeStack toNodeStack(String resourceProperty, int model);

    public Stack<NodeType> toSuffixStack(NodeStack nodeStack);
}
