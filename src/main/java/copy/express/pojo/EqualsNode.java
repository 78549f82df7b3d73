package copy.express.pojo;

import copy.express.pojo.type.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * A method call: its target, its name and its argument; the target or the argument is null when
 * the call has none. The constructor's type is stored, but getType does not read it.
 */
public class EqualsNode implements NodeType {


    private NodeType leftNode;

    private NodeType rightNode;

    private String methodName;

    private Type type;

    public EqualsNode(NodeType leftNode, String methodName, NodeType rightNode, Type t) {
        this.leftNode = leftNode;
        this.methodName = methodName;
        this.rightNode = rightNode;
        this.type = t;
    }


    /**
     * Builds a new list on each call, with left at index 0 and right at index 1.
     */
    @Override
    public Object getValue() {
        List<NodeType> list = new ArrayList();
        list.add(leftNode);
        list.add(rightNode);
        return list;
    }

    @Override
    public String getStringValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {

    }

    /**
     * Always EqualsType.DEFAULT, so callers never get a null type. setType and setValue change
     * nothing.
     */
    @Override
    public Type getType() {
        return Type.EqualsType.DEFAULT;
    }

    @Override
    public void setType(Type type) {

    }

    public NodeType getLeftNode() {
        return leftNode;
    }

    public NodeType getRightNode() {
        return rightNode;
    }

    public String getMethodName() {
        return methodName;
    }
}
