/*
 * Contract for expression nodes: a readable and replaceable value and Type, plus a string form.
 */
package copy.express.pojo;

import copy.express.pojo.type.Type;

public interface NodeType {

    public Object getValue();

    public String getStringValue();

    public void setValue(Object value);

    public Type getType();

    public void setType(Type type);

}
