/*
 * Runtime-retained annotation for types; its packageNames element holds fully qualified class
 * names and defaults to an empty array.
 */
package copy.mark;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要拷贝的类型接口
 * example:
 *        @EasyCopy(packageNames = {"copy.pojo.FData", "service.com.test.ComeFrom"})
 *         public interface CopyCome {
 */
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface EasyCopy {
    public String[] packageNames() default {};
}
