package copy.meta;

import copy.pojo.MethodMeta;

/**
 * 抽象出对接口元数据的解析方法
 */
public interface ParseEasyCopyMetaData extends copy.application.Process{

    /**
     * 解析类中方法上的注解
     * eg:  1.@ParamMaps
     */
    public void solveMethodDefinition(String className) throws ClassNotFoundException;

    /* 解析方法的属性映射定义
     * eg:  1.@ParamMap
     */
    public void solvePropertyMappingDefinition(MethodMeta beanMethod);
}
