/*
 * Collects, for one annotation-processing round, the classes marked with @EasyCopy and the classes
 * that implement the TypeTransform interface, storing each in a public static map keyed by class
 * name. initSingleBean must be called with the round environment before process(), because both
 * scans read the static roundEnv. process() runs the @EasyCopy scan first and the converter scan
 * second. The maps are static and are not cleared here, so entries build up across rounds and a
 * repeated name replaces the earlier entry.
 */
package copy.scan;

import copy.application.Application;
import copy.mark.EasyCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;

/**
 * 描述 ：单例类
 **/
public class ScanStrategy implements copy.application.Process {

    private static RoundEnvironment roundEnv;

    private static ScanStrategy scanSingleBean;

    private static final String TRANSFORM_NAME = "copy.mark.trans.TypeTransform";

    public static void initSingleBean (RoundEnvironment roundEnvironment) {
        roundEnv = roundEnvironment;
    }

    public static ScanStrategy getScanSingleBean() {
        if (scanSingleBean == null) {
            scanSingleBean = new ScanStrategy();
        }
        return scanSingleBean;
    }

    private ScanStrategy() {}

    private final static Application application = Application.getScanSingleBean();

    // 需要easycopy的类对象
    public static Map<String, TypeElement> easycopyMap = new HashMap<>();

    // 转换类对象
    public static Map<String, TypeElement> typetransformMap = new HashMap<>();

    private void doScanEasyCopy() throws ClassNotFoundException {    // 扫描@EasyCopy
        // 得到所有打上@EasyCopy注解的元素
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(EasyCopy.class);
        // 遍历所有符合条件的元素
        for (Element e : elements) {
            // 获取class信息
            TypeElement typeElement = (TypeElement) e;
            easycopyMap.put(typeElement.getQualifiedName().toString(), typeElement);
            System.out.println("查找到类名" + typeElement.getQualifiedName().toString());
        }
    }

    private void doScanTypetransform() {
        // 得到所有元素(类, 接口, 枚举类, 注解)
       Set<? extends Element> allElements = roundEnv.getRootElements();
       for(Element e : allElements) {
            // Only root elements are visited, so nested classes are not scanned; isClass() accepts
            // both classes and enums.
            if(e.getKind().isClass()) { // 映射类
                TypeElement typeElement = (TypeElement) e;
                if(typeElement.getInterfaces().size() > 0) {
                    for(TypeMirror mirror : typeElement.getInterfaces()) {  // 扫描类实现的转换接口
                        // The mirror text includes type arguments, e.g.
                        // copy.mark.trans.TypeTransform<java.lang.String,java.lang.Integer>;
                        // cutting at the first '<' leaves copy.mark.trans.TypeTransform to compare
                        // with TRANSFORM_NAME.
                        String transClass = mirror.toString();              // 转换接口的全类名+参数
                        int genericStart = transClass.indexOf("<");
                        if (genericStart >= 0) {
                            transClass = transClass.substring(0, genericStart);
                        }
                        if(transClass.equals(TRANSFORM_NAME)) {
                            System.out.println("找到转换器: " + typeElement.toString());
                            typetransformMap.put(typeElement.toString(), typeElement);
                        }
                    }
                }
            }
       }
    }

    @Override
    public void process() throws ClassNotFoundException {
        doScanEasyCopy();
        doScanTypetransform();
    }

}
