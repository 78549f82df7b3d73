/*
 * Holds what was gathered about one annotated interface method: its name, flags, its annotation
 * mirrors, the @ParamMaps annotation and the property mappings. Mappings are appended one at a
 * time through addPropertyMeta and read back through getPropertyMetas. Nothing here checks the
 * flags against the mappings.
 */
package copy.pojo;

import copy.mark.ParamMaps;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.element.AnnotationMirror;

/**
 * 描述 ：方法对象
 **/
public class MethodMeta {

    private String methodName;                                                  // 方法名
    private boolean openParam;                                                  // 是否有@ParamMaps
    private boolean eagerInstance;
    private boolean clone;                                                      // 是否深拷贝
    /**
     * javax.lang.model mirrors, so this is compile-time annotation data, not runtime values.
     */
    private List<? extends AnnotationMirror> annotationMirrorList;
    private ParamMaps paramMapsAnnotation;
    /**
     * In the order the @ParamMap entries are written.
     */
    private List<PropertyMeta> propertyMetas = new ArrayList<>();               // 属性映射

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setOpenParam(boolean openParam) {
        this.openParam = openParam;
    }

    public void setEagerInstance(boolean eagerInstance) {
        this.eagerInstance = eagerInstance;
    }

    public void setClone(boolean clone) {
        this.clone = clone;
    }

    public List<? extends AnnotationMirror> getAnnotationMirrorList() {
        return annotationMirrorList;
    }

    public void setAnnotationMirrorList(List<? extends AnnotationMirror> annotationMirrorList) {
        this.annotationMirrorList = annotationMirrorList;
    }

    public ParamMaps getParamMapsAnnotation() {
        return paramMapsAnnotation;
    }

    public void setParamMapsAnnotation(ParamMaps paramMapsAnnotation) {
        this.paramMapsAnnotation = paramMapsAnnotation;
    }

    /**
     * No duplicate check: a PropertyMeta added twice appears twice in the list.
     */
    public void addPropertyMeta(PropertyMeta propertyMeta) {
        propertyMetas.add(propertyMeta);
    }

    /**
     * Returns the field's list itself, so a caller that adds to it changes this method's mappings.
     */
    public List<PropertyMeta> getPropertyMetas() {
        return propertyMetas;
    }
}
