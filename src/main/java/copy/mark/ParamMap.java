/*
 * Runtime-retained method annotation that maps one target property to a resource property
 * expression; ParseEasycopyMetaDataStrategyHandler turns each one into a PropertyMeta and treats
 * an expression containing '?' as a conditional.
 */
package copy.mark;

import copy.mark.trans.Null;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 属性映射标识注解
 *  example:
 *     @ParamMap(targetProperty =
 *               "id",                                     ===>要赋值的目标字段名称
 *               resourceProperty = "isPerson?id+age:id",  ===>被拷贝的对象的字段
 *              TYPE_TRANSFORM = TransFormDemo.class
 *          )
 */
@Target(value = ElementType.METHOD)
@Retention(value= RetentionPolicy.RUNTIME)
public @interface ParamMap {

    public String targetProperty();

    public String resourceProperty();

    /** 类型转化
     * 接口: copy.mark.trans.TypeTransform
     */
    public Class TYPE_TRANSFORM() default Null.class;

    public String cast() default "";

    /**
     * The handler copies scale and round unchanged, -1 included, while it copies cast only when it
     * is not empty.
     */
    public int scale() default -1;

    public int round() default -1;

}
