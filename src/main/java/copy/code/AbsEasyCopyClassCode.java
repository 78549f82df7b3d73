/*
 * Generates method bodies for every scanned EasyCopy element from the metadata and parsed
 * expression stacks left by earlier pipeline steps. process runs genTransformSingleBean first and
 * genClassCode second. genClassCode adds the imports each element needs, walks its tree to build
 * statement lists for methods annotated ParamMaps, stores them in methodBodyMap, and hands class
 * declarations to createClass. Each target property becomes a setter call whose value comes from a
 * custom type transform, a plain expression, or an if/else over two expressions.
 */
package copy.code;

import com.sun.source.tree.Tree;
import com.sun.tools.javac.code.TypeTag;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeTranslator;
import com.sun.tools.javac.util.List;
import com.sun.tools.javac.util.ListBuffer;

import copy.express.pojo.EqualsNode;
import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;
import copy.mark.EasyCopy;
import copy.meta.AbsParseMetaData;
import copy.pojo.IfMeta;
import copy.pojo.MethodMeta;
import copy.pojo.PropertyMeta;
import copy.scan.ScanStrategy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.Element;

public abstract class AbsEasyCopyClassCode extends AbsTypetransformClassCode implements GenerateClassCode {

    public AbsEasyCopyClassCode(ProcessingEnvironment processingEnv) {
        super(processingEnv);
    }

    /**
     * For each scanned element, maps each generated method's declaration to its body statements;
     * genClassCode fills an element's entry before it calls createClass for that element's
     * classes.
     */
    protected Map<Element, Map<JCTree.JCMethodDecl, List<JCTree.JCStatement>>> methodBodyMap = new HashMap<Element, Map<JCTree.JCMethodDecl, List<JCTree.JCStatement>>>();

    @Override
    public void process() throws ClassNotFoundException {

        genTransformSingleBean();

        genClassCode();
    }

    /**
     * Returns true as soon as any node in the stack is an EqualsNode; an empty stack gives false.
     */
    public boolean isMethodCondition(NodeStack conditionNodeStack) {
        for (int i = 0; i < conditionNodeStack.size(); i++) {
            NodeType n = (NodeType) conditionNodeStack.get(i);
            if (n instanceof EqualsNode) {
                return true;
            }
        }
        return false;
    }


    public JCTree.JCExpressionStatement parseNodeStack(NodeStack nodeStack, JCTree.JCMethodDecl methodDecl, PropertyMeta propertyMeta) {
        JCTree.JCExpressionStatement resStatement;
        // A single node is popped off the stack's queue and turned into an expression directly;
        // longer stacks go through getExpressionStateByNodeStack.
        if (nodeStack.getQueue().size() == 1) {
            resStatement = getExpressionStateByNode((NodeType) nodeStack.getQueue().pop(), methodDecl);
        } else {
            resStatement = getExpressionStateByNodeStack(methodDecl, propertyMeta, nodeStack);
        }
        return resStatement;
    }

    public JCTree.JCExpression cast(JCTree.JCExpression getResultExpress, String castTypeStr, NodeStack castStack, JCTree.JCMethodDecl methodDecl, PropertyMeta propertyMeta) {
        // A null or empty cast string leaves the expression unchanged.
        if (castTypeStr != null && !"".equals(castTypeStr)) {
            ListBuffer<JCTree.JCExpression> expressionList = new ListBuffer<>();

            // With a cast stack, the cast string names a static call such as Tools.fmt(...). Each
            // SELF node stands for the value being cast, and every other node becomes its own
            // expression; all are passed as arguments in stack order.
            if (castStack != null) {
                for (int i = 0; i < castStack.size(); i++) {
                    NodeType nodeType = (NodeType) castStack.get(i);
                    if (nodeType.getType() == Type.FieldType.SELF) {
                        expressionList.add(getResultExpress);
                    } else {
                        expressionList.add(getExpressionStateByNode(nodeType, methodDecl).expr);
                    }
                }

                // The text before the first parenthesis is split at dots, and only the first two
                // parts are used, as class and method.
                castTypeStr = castTypeStr.substring(0, castTypeStr.indexOf("("));
                String[] split = castTypeStr.split("\\.");
                return doExeMethodByClassName(split[0], split[1], expressionList.toList()).expr;
            }


            // Names found in castTypeMap become primitive casts; any other name is used as a plain
            // type identifier in the cast.
            TypeTag typeTag = castTypeMap.get(castTypeStr);
            if (typeTag != null) {
                return treeMaker.TypeCast(
                        treeMaker.TypeIdent(typeTag)
                        , getResultExpress);
            }

            return treeMaker.TypeCast(
                    treeMaker.Ident(names.fromString(castTypeStr))
                    , getResultExpress);
        }
        return getResultExpress;

    }

    public void genClassCode() {
        // Imports are added before the tree is rewritten, so generated code can name HashMap,
        // BigDecimalType, each type-transform class and each class listed in the annotation's
        // packageNames by simple name.
        for (Element e : ScanStrategy.easycopyMap.values()) {
            methodBodyMap.putIfAbsent(e, new HashMap<JCTree.JCMethodDecl, List<JCTree.JCStatement>>());
            addImportInfo(e, "java.util", "HashMap");

            addImportInfo(e, "copy.type", "BigDecimalType");

            for (String typeTransformClass : ScanStrategy.typetransformMap.keySet()) {
                // Keys are fully qualified names, split at the last dot into package and class;
                // for example, a.b.C gives a.b and C.
                String pack = typeTransformClass.substring(0, typeTransformClass.lastIndexOf("."));
                String className = typeTransformClass.substring(typeTransformClass.lastIndexOf(".") + 1);
                addImportInfo(e, pack, className);
            }

            EasyCopy easyCopyAnno = e.getAnnotation(EasyCopy.class);
            for (String packageNames : easyCopyAnno.packageNames()) {
                String pack = packageNames.substring(0, packageNames.lastIndexOf("."));
                String className = packageNames.substring(packageNames.lastIndexOf(".") + 1);
                addImportInfo(e, pack, className);
            }

            JCTree tree = javacTrees.getTree(e);
            tree.accept(new TreeTranslator() {
                @Override
                public void visitClassDef(JCTree.JCClassDecl jcClassDecl) {
                    Map<JCTree.JCMethodDecl, List<JCTree.JCStatement>> methodMap = methodBodyMap.get(e);
                    for (JCTree it : jcClassDecl.defs) {
                        if (it.getKind().equals(Tree.Kind.METHOD)) {
                            JCTree.JCMethodDecl methodDecl = (JCTree.JCMethodDecl) it;
                            List<JCTree.JCAnnotation> annotations = methodDecl.getModifiers().getAnnotations();
                            // Only the first annotation is checked, and only by its name as
                            // written, so a qualified or later ParamMaps annotation is not
                            // matched.
                            if (annotations != null && annotations.size() > 0 && annotations.get(0).getAnnotationType().toString().equals("ParamMaps")) {

                                // Metadata is looked up by the element's string form and then by
                                // method name, so overloaded methods share one entry.
                                Map<String, MethodMeta> interfaceMetaDataList = AbsParseMetaData.interfaceMetaDataMap.get(e.toString());
                                MethodMeta methodMeta = interfaceMetaDataList.get(methodDecl.getName().toString());
                                try {

                                    ListBuffer<JCTree.JCStatement> statements = new ListBuffer<JCTree.JCStatement>();
                                    for (PropertyMeta propertyMeta : methodMeta.getPropertyMetas()) {
                                        String typeTransformStr = propertyMeta.getTypeTransform();


                                        if (typeTransformStr != null) {//第一种情况是有自定义类型转换、那么就直接将这个单独抽离出来做
                                            JCTree.JCExpressionStatement resStatement = genTypetransformClassCode(statements, methodDecl, propertyMeta);
                                            // In each of the three cases, the value is cast with
                                            // the property's cast settings before it is set.
                                            resStatement.expr = cast(resStatement.expr, propertyMeta.getCast(), propertyMeta.getCastStack(), methodDecl, propertyMeta);
                                            JCTree.JCExpressionStatement setExpressionStatement = setField(propertyMeta.getTargetPropertyName(), methodDecl, resStatement.expr);
                                            statements.append(setExpressionStatement);
                                            continue;
                                        }
                                        if (propertyMeta.getIfMeta() == null) {//第2种情况是单纯的表达式
                                            NodeStack nodeStack = propertyMeta.getNodeStack();
                                            JCTree.JCExpressionStatement resStatement = parseNodeStack(nodeStack, methodDecl, propertyMeta);
                                            resStatement.expr = cast(resStatement.expr, propertyMeta.getCast(), propertyMeta.getCastStack(), methodDecl, propertyMeta);
                                            JCTree.JCExpressionStatement setExpressionStatement = setField(propertyMeta.getTargetPropertyName(), methodDecl, resStatement.expr);
                                            statements.append(setExpressionStatement);
                                            continue;
                                        }
                                        //到这里就是最后一种情况是混合表达式
                                        IfMeta ifMeta = propertyMeta.getIfMeta();
                                        NodeStack conditionNodeStack = ifMeta.getConditionNodeStack();
                                        // The condition is not cast; only the two branch values
                                        // are.
                                        JCTree.JCExpressionStatement conditionStatement = parseNodeStack(conditionNodeStack, methodDecl, propertyMeta);


                                        NodeStack trueNodeStack = ifMeta.getTrueNodeStack();
                                        JCTree.JCExpressionStatement trueStatement = parseNodeStack(trueNodeStack, methodDecl, propertyMeta);
                                        trueStatement.expr = cast(trueStatement.expr, propertyMeta.getCast(), propertyMeta.getCastStack(), methodDecl, propertyMeta);
                                        JCTree.JCExpressionStatement setTrueExpressionStatement = setField(propertyMeta.getTargetPropertyName(), methodDecl, trueStatement.expr);
                                        NodeStack falseNodeStack = ifMeta.getFalseNodeStack();

                                        JCTree.JCExpressionStatement falseStatement = parseNodeStack(falseNodeStack, methodDecl, propertyMeta);
                                        falseStatement.expr = cast(falseStatement.expr, propertyMeta.getCast(), propertyMeta.getCastStack(), methodDecl, propertyMeta);
                                        JCTree.JCExpressionStatement setFalseExpressionStatement = setField(propertyMeta.getTargetPropertyName(), methodDecl, falseStatement.expr);

                                        // Yields if (condition) followed by the true-branch
                                        // setter, else the false-branch setter, both writing the
                                        // same target property.
                                        JCTree.JCIf anIf = treeMaker.If(conditionStatement.expr, setTrueExpressionStatement, setFalseExpressionStatement);
                                        statements.append(anIf);

                                    }

                                    // Each generated method returns its first parameter, so it
                                    // needs at least one; with none, the exception is printed and
                                    // the method gets no entry in methodMap.
                                    JCTree.JCReturn returnStatement = treeMaker.Return(treeMaker.Ident(methodDecl.params.get(0).getName()));
                                    statements.append(returnStatement);

                                    methodMap.put(methodDecl, statements.toList());

                                } catch (Exception e1) {
                                    e1.printStackTrace();

                                }
                            }
                        }

                    }
                    // super.visitClassDef descends into member classes, which run this same
                    // override, so their methods are collected too, before createClass receives
                    // the outer class.
                    super.visitClassDef(jcClassDecl);
                    createClass(jcClassDecl);
                }
            });
            // A second walk calls createClass again for the enclosing class declaration, once for
            // each member interface found among its defs.
            tree.accept(new TreeTranslator() {
                @Override
                public void visitClassDef(JCTree.JCClassDecl jcClassDecl) {
                    for (JCTree it : jcClassDecl.defs) {

                        if (it.getKind().equals(Tree.Kind.INTERFACE)) {//内部接口
                            createClass(jcClassDecl);
                        }

                    }
                    super.visitClassDef(jcClassDecl);
                }
            });


        }
    }


}
