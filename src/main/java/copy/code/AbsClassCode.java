/*
 * Supplies shared helpers that build javac syntax trees with the inherited treeMaker, names and
 * javacTrees fields. They add single-type imports to a compilation unit and turn a dotted property
 * path, whose first segment names a parameter of a method, into a chain of getter calls,
 * optionally ended by a setter call. setField and getField resolve the root parameter, queue the
 * remaining segments, and recurse through doSetField or doGetField one segment at a time.
 */
package copy.code;

import com.sun.source.tree.Tree;
import com.sun.source.util.TreePath;
import com.sun.tools.javac.api.JavacTrees;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.List;
import com.sun.tools.javac.util.Names;

import copy.exception.MethodParamException;
import copy.tools.StringStrTools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.Element;

public abstract class AbsClassCode implements copy.application.Process {


    protected JavacTrees javacTrees;
    protected TreeMaker treeMaker;
    protected Names names;

    public AbsClassCode(ProcessingEnvironment processingEnv) {
        this.javacTrees = javacTrees;
        this.treeMaker = treeMaker;
        this.names = names;
    }


    /**
     * Linear search that returns the first declaration with exactly that name, or null when none
     * matches or the list is empty.
     */
    protected JCTree.JCVariableDecl getVariableByParams(com.sun.tools.javac.util.List<JCTree.JCVariableDecl> variableDeclList, String variableName) {
        for (JCTree.JCVariableDecl v : variableDeclList) {
            if (v.getName().toString().equals(variableName)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Adds an import of packageName.className to the element's compilation unit unless an
     * identical single-type import exists. A wildcard import of the package does not count as a
     * match.
     */
    protected void addImportInfo(Element element, String packageName, String className) {
        TreePath treePath = javacTrees.getPath(element);
        Tree leaf = treePath.getLeaf();
        // Does nothing unless the element resolves to a javac compilation unit and tree node.
        if (treePath.getCompilationUnit() instanceof JCTree.JCCompilationUnit && leaf instanceof JCTree) {
            JCTree.JCCompilationUnit jccu = (JCTree.JCCompilationUnit) treePath.getCompilationUnit();
            //先判断有没有引入
            for (JCTree jcTree : jccu.getImports()) {
                if (jcTree != null && jcTree instanceof JCTree.JCImport) {
                    JCTree.JCImport jcImport = (JCTree.JCImport) jcTree;
                    if (jcImport.qualid != null && jcImport.qualid instanceof JCTree.JCFieldAccess) {
                        JCTree.JCFieldAccess jcFieldAccess = (JCTree.JCFieldAccess) jcImport.qualid;

                        try {
                            // Compares qualifier and simple name as text, so java.util plus
                            // HashMap matches an existing import of java.util.HashMap.
                            if (packageName.equals(jcFieldAccess.selected.toString())
                                    &&
                                    className.equals(jcFieldAccess.name.toString())) {
                                return; //已经存在、不再创建引入
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }


                }

            }

            //创建引用
            java.util.List<JCTree> trees = new ArrayList<JCTree>();
            // javac's List is immutable, so defs are copied to a mutable list, changed, and
            // written back below.
            trees.addAll(jccu.defs);//已存留的定义

            // The whole package text becomes one identifier name; printed with the selected class
            // it reads as the qualified name, e.g. java.util.HashMap.
            JCTree.JCIdent ident = treeMaker.Ident(names.fromString(packageName));
            JCTree.JCImport jcImport = treeMaker.Import(treeMaker.Select(ident, names.fromString(className)), false);

            if (!trees.contains(jcImport)) {
                // Right after the package declaration, which heads defs when there is one, and
                // ahead of the type declarations.
                trees.add(jccu.getPackage() == null ? 0 : 1, jcImport);
            }

            jccu.defs = List.from(trees);

        }
    }

    /**
     * Example: for target.address.city the root is the parameter target and the queue holds
     * address and city. The result calls the GET-named method for address on target, then the
     * SET-named method for city on that result, with valueExpression as its argument. The path
     * needs at least one segment after the parameter name.
     */
    public JCTree.JCExpressionStatement setField(String fieldName,
                                                 JCTree.JCMethodDecl method,
                                                 JCTree.JCExpression valueExpression) {
        String[] split = fieldName.split("\\.");


        JCTree.JCExpression express = getParamExpressByStrName(fieldName, method);
        return doSetField(genQueueByArray(split), express, valueExpression);

    }

    //按路径第一段的名称找到方法参数
    public JCTree.JCExpression getParamExpressByStrName(String fieldName, JCTree.JCMethodDecl method) {
        String[] split = fieldName.split("\\.");
        for (JCTree.JCVariableDecl parameter : method.getParameters()) {
            // Parameters are compared in declaration order and the first name match wins.
            if (split.length > 0 && parameter.getName().toString().equals(split[0])) {
                return treeMaker.Ident(parameter);
            }
        }

        // Reached only when no parameter bears the first segment's name, so an unknown root aborts
        // building this statement.
        throw new MethodParamException(method.getName().toString(), fieldName);

    }

    /**
     * Builds a getter chain; for example, source.name gives a call of the GET-named method for
     * name on the parameter source.
     */
    public JCTree.JCExpressionStatement getField(String fieldName, JCTree.JCMethodDecl method) {
        String[] split = fieldName.split("\\.");
        JCTree.JCExpression express = getParamExpressByStrName(fieldName, method);
        return doGetField(genQueueByArray(split), express, method);
    }

    public JCTree.JCExpressionStatement doGetField(Queue<String> queue, JCTree.JCExpression jcExpression, JCTree.JCMethodDecl methodDecl) {
        String fieldName = queue.poll();
        JCTree.JCExpressionStatement getStatement = treeMaker.Exec(treeMaker.Apply(
                com.sun.tools.javac.util.List.nil(),
                treeMaker.Select(jcExpression, names.fromString(StringStrTools.genStr(StringStrTools.GET, fieldName))), com.sun.tools.javac.util.List.nil()
        ));
        // Each call becomes the receiver of the next, so segments are applied left to right until
        // the queue is empty.
        if (queue.size() > 0) {
            return doGetField(queue, getStatement.expr, methodDecl);
        }
        return getStatement;

    }

    public JCTree.JCExpressionStatement doSetField(Queue<String> queue, JCTree.JCExpression rootVariableExpress, JCTree.JCExpression resExpression) {
        String fieldName = queue.poll();
        int size = queue.size();
        // Every segment except the last is read through its getter; only the last is written with
        // the setter.
        if (size != 0) {
            JCTree.JCExpressionStatement resExpr = treeMaker.Exec(treeMaker.Apply(
                    com.sun.tools.javac.util.List.nil(),
                    treeMaker.Select(rootVariableExpress, names.fromString(StringStrTools.genStr(StringStrTools.GET, fieldName))), com.sun.tools.javac.util.List.nil()
            ));
            return doSetField(queue, resExpr.expr, resExpression);
        }

        String methodName = StringStrTools.genStr(StringStrTools.SET, fieldName);
        return treeMaker.Exec(treeMaker.Apply(
                com.sun.tools.javac.util.List.nil(),
                treeMaker.Select(rootVariableExpress, names.fromString(methodName)),
                com.sun.tools.javac.util.List.of(resExpression)
        ));
    }


    public Queue<String> genQueueByArray(String[] split) {
        Queue<String> queue = new LinkedList<>();
        // Starts at 1 because segment 0 is the parameter name, which getParamExpressByStrName has
        // already resolved.
        for (int i = 1; i < split.length; i++) {
            queue.add(split[i]);
        }
        return queue;
    }


    /**
     * className is used as a bare identifier, so it must be visible in the generated file, for
     * instance through addImportInfo.
     */
    public JCTree.JCExpressionStatement doExeMethodByClassName(String className, String methodName, com.sun.tools.javac.util.List argsList) {
        return doExeMethod(treeMaker.Ident(names.fromString(className)), methodName, argsList);
    }

    public JCTree.JCExpressionStatement doExeMethod(JCTree.JCExpression expression, String methodName, com.sun.tools.javac.util.List argsList) {
        return treeMaker.Exec(treeMaker.Apply(
                com.sun.tools.javac.util.List.nil(),
                treeMaker.Select(expression, names.fromString(methodName)), argsList
        ));
    }

}
