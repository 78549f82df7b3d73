/*
 * Holds one shared registry of pipeline strategies, keyed by their class, together with the
 * processing and round environments they are built from. Callers set the environments with
 * initSingleBean, fetch the single instance, call prepare to register the strategies, and then
 * look them up with getStrategy.
 */
package copy.application;

import copy.code.GenerateClassCodeStrategy;
import copy.express.ParseNodeStackStrategy;
import copy.meta.impl.ParseEasycopyMetaDataStrategyHandler;
import copy.scan.ScanStrategy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;

public class Application {


    private Map<Class, Process> processSingleFactory = new HashMap<>();

    private static Application application = null;

    private static ProcessingEnvironment processingEnv;

    private static RoundEnvironment roundEnvironment;

    private Application(ProcessingEnvironment p, RoundEnvironment r) {
        processingEnv = p;
        roundEnvironment = r;
    }

    /**
     * Only updates the shared statics; an instance created earlier reads these same statics in
     * prepare, so the latest call wins.
     */
    public static void initSingleBean(ProcessingEnvironment p, RoundEnvironment r) {
        processingEnv = p;
        roundEnvironment = r;
    }

    public static Application getScanSingleBean() {
        if (application == null) {
            application = new Application(processingEnv, roundEnvironment);
        }
        return application;
    }

    public void prepare() {
        ScanStrategy.initSingleBean(roundEnvironment);
        // putIfAbsent keeps the first registered instance on repeated calls, while the init calls
        // still run each time.
        processSingleFactory.putIfAbsent(ScanStrategy.class, ScanStrategy.getScanSingleBean());
        processSingleFactory.putIfAbsent(ParseEasycopyMetaDataStrategyHandler.class, ParseEasycopyMetaDataStrategyHandler.getScanSingleBean());
        processSingleFactory.putIfAbsent(ParseNodeStackStrategy.class, ParseNodeStackStrategy.getSingleBean());

        GenerateClassCodeStrategy.init(processingEnv);
        processSingleFactory.putIfAbsent(GenerateClassCodeStrategy.class, GenerateClassCodeStrategy.getSingleBean());
    }

    /**
     * Returns null for a class never registered, which includes every class before prepare runs.
     */
    public Process getStrategy(Class cls) {
        return processSingleFactory.get(cls);
    }


}
