/*
 * Turns parsed copy expressions into javac syntax trees and adds generated code to the classes
 * being compiled. One lazily built instance serves the processor, so init must store the
 * processing environment before the first getSingleBean call: the constructor takes javac's
 * context, tree maker and name table from it. getExpressionStateByNode converts expression nodes
 * one at a time, and getExpressionStateByNodeStack calls it for each operand while folding a
 * postfix node stack into one expression. createClass wraps the method bodies collected in
 * methodBodyMap into a nested implementation class. genGetFieldValueMethod and genArgsMap add
 * static helper members to a class.
 */
package copy.code;

import com.sun.tools.javac.api.JavacTrees;
import com.sun.tools.javac.code.Flags;
import com.sun.tools.javac.processing.JavacProcessingEnvironment;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;
import com.sun.tools.javac.util.List;
import com.sun.tools.javac.util.ListBuffer;
import com.sun.tools.javac.util.Name;
import com.sun.tools.javac.util.Names;

import copy.exception.MethodParamException;
import copy.express.pojo.EqualsNode;
import copy.express.pojo.Node;
import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;
import copy.pojo.MethodMeta;
import copy.pojo.PropertyMeta;
import copy.tools.StringStrTools;

import java.util.Queue;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.Element;

/**
 * 生成字节码策略
 */
public class GenerateClassCodeStrategy extends AbsEasyCopyClassCode {

    /**
     * 单例
     */
    private static GenerateClassCodeStrategy generateClassCodeStrategy;

    /**
     * JDK ProcessingEnv
     */
    private static ProcessingEnvironment processingEnv;

    /**
     * 初始化
     *
     * @param p processEnv
     */
    public static void init(ProcessingEnvironment p) {
        // Read only when the singleton is first built; an init call after that does not change the
        // existing instance.
        processingEnv = p;
    }

    /**
     * 获取单例
     */
    public static copy.application.Process getSingleBean() {
        // The instance is created on the first call and reused afterwards, so it keeps whatever
        // environment init had stored at that moment.
        if (generateClassCodeStrategy == null) {
            generateClassCodeStrategy = new GenerateClassCodeStrategy(processingEnv);
        }
        return generateClassCodeStrategy;
    }

    @Override
    public void createClass(JCTree.JCClassDecl jcClassDecl) {

        // Only the element that jcClassDecl declares gets its nested class: element Foo yields
        // FooImpl in Foo, declared with no access modifier, extending Object and implementing Foo.
        for (Element element : methodBodyMap.keySet()) {
            // Comparing by identity with the declaration's symbol selects the map entry for the
            // class being visited now; every other entry is skipped.
            if (element != jcClassDecl.sym) continue;
            try {
                JCTree.JCModifiers publicModifier = treeMaker.Modifiers(0);
                Name name = names.fromString(element.getSimpleName().toString() + "Impl");
                // Left empty, so the generated class has no type parameters.
                ListBuffer<JCTree.JCTypeParameter> params = new ListBuffer<>();

                ListBuffer<JCTree.JCExpression> interfaceList = new ListBuffer<>();
                ListBuffer<JCTree> jcTreeMethodAndFieldList = new ListBuffer<>();




                try {
                    // The interface is named by its simple name, which resolves because the new
                    // class is nested inside it; a failure here is printed and the class is built
                    // without the interface.
                    interfaceList.add(treeMaker.Ident(names.fromString(element.getSimpleName().toString())));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                for (JCTree.JCMethodDecl jcMethodDecl : methodBodyMap.get(element).keySet()) {
                    // The statement list stored for this method becomes its body.
                    JCTree.JCBlock block = treeMaker.Block(0, methodBodyMap.get(element).get(jcMethodDecl));

                    JCTree.JCMethodDecl newJCMethodDecl = null;
                    try {
                        // MethodDef copies the name, return type, parameters and flags from the
                        // interface method's symbol; overwriting the flags with PUBLIC alone drops
                        // any abstract flag copied from the interface method, which a method with
                        // a body cannot carry.
                        newJCMethodDecl = treeMaker.MethodDef(jcMethodDecl.sym, block);
                        newJCMethodDecl.getModifiers().flags = Flags.PUBLIC;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    jcTreeMethodAndFieldList.add(newJCMethodDecl);
                }
                JCTree.JCClassDecl classDecl = treeMaker.ClassDef(publicModifier,
                        name,
                        params.toList(),
                        treeMaker.Ident(names.fromString("Object")), interfaceList.toList(),
                        jcTreeMethodAndFieldList.toList()
                );
                // Appended, so the nested class follows all existing members.
                jcClassDecl.defs = jcClassDecl.defs.append(classDecl);
            } catch (Exception e) {
                // Any failure is printed, the class keeps its members unchanged, and the method
                // returns normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * 构造函数
     *
     * @param processingEnv ev
     */
    protected GenerateClassCodeStrategy(ProcessingEnvironment processingEnv) {
        super(processingEnv);
        // These casts and instance lookups require javac's own processing environment; they fill
        // the three inherited fields that every tree-building method here uses.
        Context context = ((JavacProcessingEnvironment) processingEnv).getContext();
        javacTrees = JavacTrees.instance(processingEnv);
        treeMaker = TreeMaker.instance(context);
        names = Names.instance(context);
    }

    /**
     * 获取expression statement by node
     *
     * @param node       节点
     * @param methodDecl 方法定义
     * @return the expression statement by node
     */
    @Override
    public JCTree.JCExpressionStatement getExpressionStateByNode(NodeType node, JCTree.JCMethodDecl methodDecl) {
        // Stays null when the node's type matches no branch; getExpressionStateByNodeStack turns a
        // null into a MethodParamException.
        JCTree.JCExpressionStatement expressStatement = null;
        // A dotted value such as user.name is read through getField, while a bare name such as
        // user becomes an identifier for the method parameter that getVariableByParams finds by
        // that name.
        if (node.getType() instanceof Type.FieldType && node.getStringValue().contains(".")) {
            expressStatement = getField(node.getStringValue(), methodDecl);
        } else if (node.getType() instanceof Type.FieldType && !node.getStringValue().contains(".")) {
            expressStatement = treeMaker.Exec(treeMaker.Ident(getVariableByParams(methodDecl.params, node.getStringValue()).getName()));
        } else if (node.getType() instanceof Type.ExpressStatement) {
            // Operators already folded by getExpressionStateByNodeStack carry a finished
            // expression statement, which is reused here unchanged.
            expressStatement = (JCTree.JCExpressionStatement) node.getValue();
        } else if (node.getType() instanceof Type.IntNumberType) {
            // Numeric nodes keep their text, so "12" becomes the int literal 12; text that is not
            // a number throws NumberFormatException.
            expressStatement = treeMaker.Exec(treeMaker.Literal(Integer.valueOf((String) node.getValue())));
        } else if (node.getType() instanceof Type.DoubleNumberType) {
            expressStatement = treeMaker.Exec(treeMaker.Literal(Double.valueOf((String) node.getValue())));
        } else if (node.getType() instanceof Type.StringType) {
            expressStatement = treeMaker.Exec(treeMaker.Literal((String) node.getValue()));
        } else if (node.getType() instanceof Type.Boolean) {
            // Boolean.valueOf yields true only for "true" in any letter case; any other text, such
            // as "yes", gives false.
            expressStatement = treeMaker.Exec(treeMaker.Literal(Boolean.valueOf(node.getStringValue())));
        } else if (node.getType() instanceof Type.EqualsType) {
            // Each side is converted by recursion, so an operand can itself be another method-call
            // node.
            NodeType leftNode = ((EqualsNode) node).getLeftNode();
            JCTree.JCExpressionStatement leftExpressionStatement = leftNode == null ? null : getExpressionStateByNode(leftNode, methodDecl);
            NodeType rightNode = ((EqualsNode) node).getRightNode();
            JCTree.JCExpressionStatement rightExpressionStatement = rightNode == null ? null : getExpressionStateByNode(rightNode, methodDecl);
            // Builds left.name(right). Without a target the name stands alone and resolves in the
            // generated class's scope, e.g. to a static method of the interface; without an
            // argument the call gets none. The left side must be non-null when the code runs.
            Name methodName = names.fromString(((EqualsNode) node).getMethodName());
            JCTree.JCMethodInvocation methodInvoke = treeMaker.Apply(List.<JCTree.JCExpression>nil(),
                    leftNode == null ? treeMaker.Ident(methodName) : treeMaker.Select(leftExpressionStatement.expr, methodName),
                    rightNode == null ? List.<JCTree.JCExpression>nil() : List.<JCTree.JCExpression>of(rightExpressionStatement.expr)
            );
            expressStatement = treeMaker.Exec(methodInvoke);
        }
        return expressStatement;
    }

    /**
     * 生成execute typetransform 类代码
     *
     * @param statements   声明
     * @param methodDecl   方法定义
     * @param propertyMeta 属性元数据
     * @return the JCExpressionStatement
     */
    @Override
    public JCTree.JCExpressionStatement genTypetransformClassCode(ListBuffer<JCTree.JCStatement> statements, JCTree.JCMethodDecl methodDecl, PropertyMeta propertyMeta) {
        String typeTransformClassName = StringStrTools.getSimpleNameByClassName(propertyMeta.getTypeTransform());
        // The call goes through the transformer's static singleBean field, such as the one
        // genTransformSingleBean prepends, so no new instance is made per call.
        JCTree.JCFieldAccess singleBean = treeMaker.Select(treeMaker.Ident(names.fromString(typeTransformClassName)), names.fromString("singleBean"));
        // The generated expression is TransformerName.singleBean.transform(source), where source
        // is the resource property read through getField.
        return doExeMethod(singleBean, "transform", List.<JCTree.JCExpression>of(getField(propertyMeta.getResourcePropertyName(), methodDecl).expr));
    }

    /**
     * 获取表述 statement by nodes 堆栈
     *
     * @param methodDecl   方法定义
     * @param propertyMeta 属性元数据
     * @param nodeStack    节点堆栈
     * @return the expression statement by node stack
     */
    @Override
    public JCTree.JCExpressionStatement getExpressionStateByNodeStack(JCTree.JCMethodDecl methodDecl, PropertyMeta propertyMeta, NodeStack nodeStack) {
        // The stack is in postfix order, each operator after its two operands. On an operator at
        // index i, removing i - 1 first leaves the left operand at i - 2, and the operator slides
        // down to i - 2, where i -= 2 points before i++ moves past it. For a, b, +, c, *: at i = 2
        // the plus folds a and b, leaving (a+b), c, *; at i = 2 again the star folds those two,
        // leaving the single node (a+b)*c. Every operator must have two operands before it, so
        // none may sit at index 0 or 1.
        for (int i = 0; i < nodeStack.size(); i++) {
            NodeType symbolNode = (NodeType) nodeStack.get(i);
            NodeType nodeOne = null;
            NodeType nodeTwo = null;
            JCTree.JCExpressionStatement oneExpress = null;
            JCTree.JCExpressionStatement twoExpress = null;
            if (symbolNode.getType() instanceof Type.SymbolEnum) {
                nodeTwo = (NodeType) nodeStack.remove(i - 1);
                nodeOne = (NodeType) nodeStack.remove(i - 2);
                oneExpress = getExpressionStateByNode(nodeOne, methodDecl);
                if (oneExpress == null) {
                    throw new MethodParamException(methodDecl.getName().toString(), nodeOne.getStringValue());
                }
                twoExpress = getExpressionStateByNode(nodeTwo, methodDecl);
                if (twoExpress == null) {
                    throw new MethodParamException(methodDecl.getName().toString(), nodeTwo.getStringValue());
                }
                i -= 2;
                JCTree.JCExpression expr;
                // BigDecimal operators become a call to BigDecimalType.bigDecimal with both
                // operands, the operator's value and the property's scale and rounding; other
                // operators become a plain binary expression with the operator's tag.
                if (((Type.SymbolEnum) symbolNode.getType()).isBigDecimal) {
                    expr = doExeMethodByClassName("BigDecimalType", "bigDecimal", List.<JCTree.JCExpression>of(oneExpress.expr, twoExpress.expr, treeMaker.Literal(((Type.SymbolEnum) symbolNode.getType()).value), treeMaker.Literal(propertyMeta.getScale()), treeMaker.Literal(propertyMeta.getRound()))).expr;
                } else {
                    expr = treeMaker.Binary(((Type.SymbolEnum) symbolNode.getType()).tag, oneExpress.expr, twoExpress.expr);
                }
                // The operator node is rewritten in place into an expression node, so a later
                // operator consumes it as an operand through the ExpressStatement branch of
                // getExpressionStateByNode.
                symbolNode.setType(Type.ExpressStatement.DEFAULT);
                symbolNode.setValue(treeMaker.Exec(expr));
                // One node left means the whole expression is folded, so the scan stops.
                if (nodeStack.size() == 1) {
                    break;
                }
            }
        }
        // The remaining node's value is cast to an expression statement, so it must be an operator
        // node that the loop has rewritten.
        NodeType resultNodeExpression = (NodeType) nodeStack.pop();
        return (JCTree.JCExpressionStatement) resultNodeExpression.getValue();
    }

    /**
     * 生成获取属性方法
     *
     * @param jcClassDecl 类定义
     * @param methodDecl  方法定义
     * @param methodMeta  方法元数据
     */
    public void genGetFieldValueMethod(JCTree.JCClassDecl jcClassDecl, JCTree.JCMethodDecl methodDecl, MethodMeta methodMeta) {
        // Adds one static accessor per field read. For user.name with a parameter user of type
        // User, the method is User_name(User obj) returning Object; user.addr.city gives
        // User_addr_city.
        for (PropertyMeta propertyMeta : methodMeta.getPropertyMetas()) {
            // Accessors come only from nodes whose type is the shared FieldType.DEFAULT instance,
            // compared by identity; literals and operators are skipped.
            for (Node node : propertyMeta.getNodeStack().getQueue()) {
                if (node.getType() == Type.FieldType.DEFAULT) {
                    String value = (String) node.getValue();
                    String[] fields = value.split("\\.");
                    String methodName = "";
                    String className = "";
                    // The first path segment names the method parameter, and that parameter's
                    // declared type text gives both the accessor's name prefix and the type of
                    // obj. A value without a dot, such as user, still yields User_user, because
                    // indexOf returns -1 and the whole value is kept. If no parameter matches,
                    // both names stay empty.
                    for (JCTree.JCVariableDecl parameter : methodDecl.getParameters()) {
                        if (parameter.getName().toString().equals(fields[0])) {
                            className = parameter.getType().toString();
                            methodName = className + "_" + value.substring(value.indexOf(".") + 1).replace(".", "_");
                        }
                    }
                    // A field that an earlier expression reads already has its accessor.
                    Name accessorName = names.fromString(methodName);
                    // javac keeps names in one shared table, so == on Name objects works as an
                    // equality test here.
                    if (jcClassDecl.defs.stream().anyMatch(it -> it instanceof JCTree.JCMethodDecl && ((JCTree.JCMethodDecl) it).name == accessorName)) {
                        continue;
                    }
                    JCTree.JCVariableDecl objParam = treeMaker.VarDef(treeMaker.Modifiers(Flags.PARAMETER), names.fromString("obj"), treeMaker.Ident(names.fromString(className)), null);
                    List<JCTree.JCVariableDecl> parameters = List.of(objParam);
                    Queue<String> queue = genQueueByArray(fields);
                    ListBuffer<JCTree.JCStatement> statements = new ListBuffer<>();
                    JCTree.JCIdent ident = treeMaker.Ident(objParam.getName());
                    // doGetField builds the read of the queued path segments starting from obj;
                    // the accessor returns it as Object whatever the field's real type.
                    JCTree.JCExpressionStatement resultExpress = doGetField(queue, ident, methodDecl);
                    statements.append(treeMaker.Return(resultExpress.expr));
                    JCTree.JCBlock block = treeMaker.Block(0, statements.toList());
                    JCTree.JCMethodDecl resultMethodDecl = treeMaker.MethodDef(treeMaker.Modifiers(Flags.PUBLIC | Flags.STATIC),
                            accessorName,
                            treeMaker.Ident(names.fromString("Object")),
                            List.nil(), parameters, List.nil(), block, null);
                    // Prepended, so accessors come before the class's existing members.
                    jcClassDecl.defs = jcClassDecl.defs.prepend(resultMethodDecl);
                    objParam.pos = 900;
                }
            }
        }
    }

    /**
     * 生成参数列表c code
     *
     * @param jcClassDecl ast定义
     * @param methodDecl  方法定义
     * @param methodMeta  方法元数据
     */
    protected void genArgsMap(JCTree.JCClassDecl jcClassDecl, JCTree.JCMethodDecl methodDecl, MethodMeta methodMeta) {
        // For a method copy(User u, Dto d) this adds a static HashMap field copyMap and a block
        // doing copyMap.put(0, "u") and copyMap.put(1, "d"), mapping each parameter's position to
        // its name.
        JCTree.JCNewClass jcNewClass = treeMaker.NewClass(null, List.nil(), treeMaker.Ident(names.fromString("HashMap")), List.nil(), null);
        JCTree.JCVariableDecl singleVariable = treeMaker.VarDef(treeMaker.Modifiers(Flags.PUBLIC | Flags.STATIC), names.fromString(methodDecl.getName().toString() + "Map"), treeMaker.Ident(names.fromString("HashMap")), jcNewClass);
        jcClassDecl.defs = jcClassDecl.defs.prepend(singleVariable);
        ListBuffer<JCTree.JCStatement> statements = new ListBuffer<>();
        for (int i = 0; i < methodDecl.getParameters().size(); i++) {
            String variableName = methodDecl.getParameters().get(i).getName().toString();
            JCTree.JCExpressionStatement putStatement = treeMaker.Exec(treeMaker.Apply(List.<JCTree.JCExpression>nil(),
                    treeMaker.Select(treeMaker.Ident(names.fromString(methodDecl.getName().toString() + "Map")), names.fromString("put")),
                    List.<JCTree.JCExpression>of(
                            treeMaker.Literal(i),
                            treeMaker.Literal(variableName)
                    )));
            statements.append(putStatement);
        }
        JCTree.JCBlock block = treeMaker.Block(0, statements.toList());
        // The STATIC flag makes the block a static initializer, so the puts run once when the
        // class is initialised instead of for each new instance.
        block.flags = Flags.STATIC;
        jcClassDecl.defs = jcClassDecl.defs.prepend(block);
    }
}
