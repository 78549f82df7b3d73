/*
 * Builds one expression node from the characters between two indices of an array.
 */
package copy.express.pojo;

/**
 * 根据字符区间创建节点
 * */
public interface CreateNode {

    public NodeType createNode(int start, int end, char[] chars);

}
