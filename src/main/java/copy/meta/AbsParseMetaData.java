/*
 * Drives metadata parsing. init registers an empty method map for each scanned type name in the
 * shared static interfaceMetaDataMap. process then takes each registered name and runs
 * solveMethodDefinition, followed by solvePropertyMappingDefinition on every MethodMeta the first
 * call stored. init must come first because subclasses look the name up in that map.
 */
package copy.meta;

import copy.application.Application;
import copy.meta.impl.ParseEasycopyMetaDataStrategyHandler;
import copy.pojo.MethodMeta;
import copy.scan.ScanStrategy;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 定义了方法和属性映射之间的默认值和默认行为
 */
public abstract class AbsParseMetaData implements ParseEasyCopyMetaData{

    /**
     * 所有的属性元数据映射都放在这里
     */
    public static Map<String, Map<String, MethodMeta> > interfaceMetaDataMap =
    					new HashMap<String, Map<String, MethodMeta> >();

    protected Application application;

    public void init() {
         application = Application.getScanSingleBean();
        Set<String> classNameSet = ScanStrategy.easycopyMap.keySet();
        for (String className : classNameSet) {
        	 System.out.println("正在处理的classNAme: "+className);
        	 try {
        		 // putIfAbsent returns the earlier map when the name is already registered. That
        		 // map is kept, and the exception is caught and printed so the loop goes on.
        		 // Because the map is static, calling init again reports every name this way.
        		 Map<String, MethodMeta> methodMetaMap = interfaceMetaDataMap.putIfAbsent(className, new HashMap<String, MethodMeta>());
        		 if(methodMetaMap != null) {
        			 throw new Exception("重复加载字节码文件(全限定名称重复):"+className);
        		 }
        	 }catch(Exception e){
        		 e.printStackTrace();
        	 }
        }     
    }
    
    @Override
    public void process() throws ClassNotFoundException {
    	init();
    	System.out.println("=====================START========================");
    	System.out.println("AbsParseMetaData已经启动:正在解析接口元数据");
        // This static field is the one declared in this class, so the names are exactly those that
        // init registered.
        Set<String> classNameSet = ParseEasycopyMetaDataStrategyHandler.interfaceMetaDataMap.keySet();
        for(String className : classNameSet) {
        	System.out.println("开始处理className");
        	solveMethodDefinition(className);

            Collection<MethodMeta> collection = ParseEasycopyMetaDataStrategyHandler.interfaceMetaDataMap.get(className).values();
            for(MethodMeta methodMeta : collection) {
            	solvePropertyMappingDefinition(methodMeta);
            }
           
        }
        System.out.println("====================END========================");
    }
}
