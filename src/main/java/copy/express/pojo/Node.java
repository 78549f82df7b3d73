package copy.express.pojo;

import copy.express.pojo.type.Type;

/**
 * Plain token: a value and its type. Symbol nodes hold their SymbolEnum as the value.
 */
public class Node implements NodeType {

    private Object value;

    private Type type;

    public Node(Object value, Type type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * The value as text, e.g. a field name or a number's digits.
     */
    @Override
    public String getStringValue() {
        return String.valueOf(value);
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }
}
