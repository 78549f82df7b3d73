/*
 * Drives a one-time code generation pass inside javac annotation processing for types marked
 * copy.mark.EasyCopy. On the first call to process it hands the processing and round environments
 * to the Application singleton and has it register its strategies. It then runs the scan, metadata
 * and node-stack strategies in that order, and the class-code generation strategy last, since each
 * later step reads what the earlier ones stored. Later rounds do nothing.
 */
package copy.anno.process;

import com.sun.tools.javac.api.JavacTrees;
import com.sun.tools.javac.processing.JavacProcessingEnvironment;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;
import com.sun.tools.javac.util.Names;

import copy.application.Application;
import copy.code.GenerateClassCodeStrategy;
import copy.express.ParseNodeStackStrategy;
import copy.meta.impl.ParseEasycopyMetaDataStrategyHandler;
import copy.scan.ScanStrategy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

@SupportedAnnotationTypes("copy.mark.EasyCopy")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
public class EasyCopyAnnotationProcessor extends AbstractProcessor {

    private JavacTrees javacTrees;
    private TreeMaker treeMaker;
    private Names names;
    private Map<String, JCTree.JCBlock> transformMap = new HashMap<String, JCTree.JCBlock>();

    private Application application;

    private int count = 0;

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // count is raised after the first pass, so later rounds skip generation and the pipeline
        // only ever sees the first round's environment.
        if (count == 0) {
            JCTree.JCClassDecl jcClassDecl = null;
            // The environments must be set before getScanSingleBean, because that call builds the
            // singleton from these static values, and prepare passes them on to the strategies.
            Application.initSingleBean(processingEnv, roundEnv);
            application = Application.getScanSingleBean();
            application.prepare();
            System.out.println("----------------------运行解析器:Scan,Meta,NodeStack-----------------------");
            try {
                application.getStrategy(ScanStrategy.class).process();
                application.getStrategy(ParseEasycopyMetaDataStrategyHandler.class).process();
                application.getStrategy(ParseNodeStackStrategy.class).process();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            System.out.println("----------------------结束解析器:Scan,Meta,NodeStack-----------------------");

            try {
                // This runs even when an earlier strategy failed with ClassNotFoundException,
                // since that exception is only printed.
                application.getStrategy(GenerateClassCodeStrategy.class).process();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            count++;

        }
        // Returning true claims the annotation, so no later processor is asked to handle it.
        return true;

    }

    public String midExpressionToEndExpression(String ex) {

        return ex;
    }


    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        // The cast needs javac's own environment; under another compiler it throws
        // ClassCastException.
        Context context = ((JavacProcessingEnvironment) processingEnv).getContext();

        this.javacTrees = JavacTrees.instance(processingEnv);
        this.treeMaker = TreeMaker.instance(context);
        this.names = Names.instance(context);

    }

}
