/*
 * Without @Retention it gets class retention, so reflection can't read it at runtime; exclude
 * defaults to one empty string.
 */
package copy.mark;

/**
 * 拷贝一个对象到接口对象中
 */
public @interface SameProperty {
    public String[] exclude() default {""};
}
