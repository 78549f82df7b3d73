/*
 * Adds a shared instance to type-transform classes. For each class that scanning recorded in
 * ScanStrategy.typetransformMap, it rewrites that class's javac syntax tree in place, prepending a
 * public static singleBean field whenever the class declares a method named transform. It also
 * keeps a static lookup from primitive type keywords to javac type tags for subclasses.
 */
package copy.code;

import com.sun.source.tree.Tree;
import com.sun.tools.javac.code.Flags;
import com.sun.tools.javac.code.TypeTag;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeTranslator;
import com.sun.tools.javac.util.List;

import copy.application.Application;
import copy.scan.ScanStrategy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.TypeElement;

/**
 * 抽象类型转换生成基类
 */
public abstract class AbsTypetransformClassCode extends AbsClassCode implements GenerateMethodBodyCode {
    /**
     * Field initialisers run after the superclass constructor, so this lookup happens once per
     * instance, when the instance is built.
     */
    protected ScanStrategy scanStrategy = (ScanStrategy) Application.getScanSingleBean().getStrategy(ScanStrategy.class);
    /**
     * 构造函数
     *
     * @param processingEnv jdk environment
     */
    public AbsTypetransformClassCode(ProcessingEnvironment processingEnv) {
        super(processingEnv);
    }

    /**
     * 类型转换映射
     */
    protected static Map<String, TypeTag> castTypeMap = new HashMap<>();

    static {
        // Keys are primitive keyword spellings; boolean has no entry, so looking up "boolean" or a
        // class name such as "Integer" yields null.
        castTypeMap.put("byte", TypeTag.BYTE);
        castTypeMap.put("short", TypeTag.SHORT);
        castTypeMap.put("char", TypeTag.CHAR);
        castTypeMap.put("int", TypeTag.INT);
        castTypeMap.put("long", TypeTag.LONG);
        castTypeMap.put("float", TypeTag.FLOAT);
        castTypeMap.put("double", TypeTag.DOUBLE);
    }

    /**
     * 生成单例
     */
    public void genTransformSingleBean() {
        for (TypeElement e : ScanStrategy.typetransformMap.values()) {
            // The translator changes the returned source tree directly by reassigning the class
            // declaration's defs, so the result of accept is not needed.
            JCTree tree = javacTrees.getTree(e);
            tree.accept(new TreeTranslator() {
                @Override
                public void visitClassDef(JCTree.JCClassDecl jcClassDecl) {
                    jcClassDecl.defs.stream().filter(it -> it.getKind().equals(Tree.Kind.METHOD))
                            .map(it -> ((JCTree.JCMethodDecl) it).getName().toString()).distinct().forEach(methodName -> {
                                // One public static singleBean field, holding a new instance of
                                // the class itself, is prepended once however many methods are
                                // named transform, so it comes first among the members.
                                if (methodName.equals("transform")) {
                                    String className = e.toString();
                                    // toString of a TypeElement gives its qualified name, e.g.
                                    // com.app.IntToStr, so the text after the last dot, IntToStr,
                                    // is used both as the field type and in the constructor call.
                                    className = className.substring(className.lastIndexOf(".") + 1);
                                    JCTree.JCNewClass jcNewClass = treeMaker.NewClass(null, List.<JCTree.JCExpression>nil(), treeMaker.Ident(names.fromString(className)), List.nil(), null);
                                    JCTree.JCVariableDecl singleVariable = treeMaker.VarDef(treeMaker.Modifiers(Flags.PUBLIC | Flags.STATIC), names.fromString("singleBean"), treeMaker.Ident(names.fromString(className)), jcNewClass);
                                    jcClassDecl.defs = jcClassDecl.defs.prepend(singleVariable);
                                }
                            });
                    super.visitClassDef(jcClassDecl);
                }
            });

        }
    }
}
