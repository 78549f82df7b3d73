package copy.mark;

import copy.mark.clone.CloneType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要属性映射的方法标识注解
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ParamMaps {

    /**
     * 具体的属性赋值映射
     * {@link ParamMap}
     */
    public ParamMap[] value() default {};

    /**
     * 是否进行深拷贝
     * {@link CloneType}
     */
    public CloneType CLONE_TYPE() default CloneType.NotDeepClone;

    /*
       如果这个属性,那么你需要在实现方法中,
       手动创建对象:<T>T t = (T)Application.getScanSingleBean().getObject(bean.class)
     */
    public boolean eagerInstance() default false;
}
