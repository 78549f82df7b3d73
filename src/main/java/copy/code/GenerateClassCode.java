package copy.code;

import com.sun.tools.javac.tree.JCTree;

/**
 * 生成类接口
 */
public interface GenerateClassCode{
    /**
     * 创建类
     * @param jcClassDecl jc class decl
     */
    void createClass(JCTree.JCClassDecl jcClassDecl);
}
