/*
 * Deep-copy choice used by ParamMaps.CLONE_TYPE, which defaults to NotDeepClone.
 */
package copy.mark.clone;

public enum CloneType {
    DeepClone,               //进行深拷贝
    NotDeepClone,            //不进行深拷贝
    NULL;
}
