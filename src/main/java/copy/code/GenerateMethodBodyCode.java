package copy.code;

import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.util.ListBuffer;

import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;
import copy.pojo.PropertyMeta;

/**
 * 生成方法声明接口
 */
public interface GenerateMethodBodyCode {
    /**
     * 跟进节点生成表达式声明
     *
     * @return the expression statement by node
     */
    JCTree.JCExpressionStatement getExpressionStateByNode(NodeType node, JCTree.JCMethodDecl methodDecl);

    /**
     * 生成类型转换声明
     * @return JCTree.JCExpressionStatement
     */
    JCTree.JCExpressionStatement genTypetransformClassCode(ListBuffer<JCTree.JCStatement> statements, JCTree.JCMethodDecl methodDecl, PropertyMeta propertyMeta);

    /**
     * 节点堆转换成变量名，变量值
     *
     * @return JCTree.JCExpressionStatement
     */
    JCTree.JCExpressionStatement getExpressionStateByNodeStack(JCTree.JCMethodDecl methodDecl, PropertyMeta propertyMeta, NodeStack nodeStack);

}
