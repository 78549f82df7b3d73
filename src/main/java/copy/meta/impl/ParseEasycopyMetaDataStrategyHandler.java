/*
 * Default parser that fills the static method-metadata map from annotation data. For each type it
 * records one MethodMeta per element annotated with @ParamMaps, and for each MethodMeta it adds
 * one PropertyMeta per @ParamMap entry. Transform class names come from the text of the annotation
 * mirrors and are paired with entries by position. One instance is created on the first
 * getScanSingleBean call and then reused.
 */
package copy.meta.impl;

import copy.mark.ParamMap;
import copy.mark.ParamMaps;
import copy.mark.clone.Clone;
import copy.meta.AbsParseMetaData;
import copy.meta.ParseEasyCopyMetaData;
import copy.pojo.IfMeta;
import copy.pojo.MethodMeta;
import copy.pojo.PropertyMeta;
import copy.scan.ScanStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/**
 * 默认的解析策略处理器类
 */
public class ParseEasycopyMetaDataStrategyHandler extends AbsParseMetaData {
	
	private static ParseEasyCopyMetaData parseEasyCopyMetaData;
	
	public static ParseEasyCopyMetaData getScanSingleBean() {
		if(parseEasyCopyMetaData == null) {
			parseEasyCopyMetaData = new ParseEasycopyMetaDataStrategyHandler();
		}
		return parseEasyCopyMetaData;
	}
	
	private ParseEasycopyMetaDataStrategyHandler() {
		
	}
	
	/**
	 * 判断方法是否需要进行属性映射
	 */
	@Override
	public void solveMethodDefinition(String className) throws ClassNotFoundException {
		MethodMeta beanMethod = null;
		// The map must already exist from init. Entries are keyed by simple name, so a later
		// element with the same name replaces an earlier one.
		Map<String, MethodMeta> interfaceMetaData = interfaceMetaDataMap.get(className);
		TypeElement typeElement = ScanStrategy.easycopyMap.get(className);
		List<? extends Element> enclosedElement = typeElement.getEnclosedElements();
		for(Element element : enclosedElement) {
			ParamMaps paramMapsAnnotation = element.getAnnotation(ParamMaps.class);
			if(paramMapsAnnotation == null) continue;
			System.out.println("parse解析方法:" + element.getSimpleName());
			beanMethod = new MethodMeta();
			//如果用ParamMaps进行分析的方法
			if(paramMapsAnnotation != null) {
				beanMethod.setOpenParam(true);
				if(paramMapsAnnotation.eagerInstance()) {
					beanMethod.setEagerInstance(true);
				}

			} else {
				beanMethod.setOpenParam(false);
			}
			// The @Clone check reads the enclosing type element, not the method.
			if(typeElement.getAnnotation(Clone.class) != null) {
				beanMethod.setClone(true);
			}
			System.out.println("正在获取Params: "+paramMapsAnnotation);
			beanMethod.setAnnotationMirrorList(element.getAnnotationMirrors());
			beanMethod.setParamMapsAnnotation(paramMapsAnnotation);
			beanMethod.setMethodName(element.getSimpleName().toString());
			interfaceMetaData.put(element.getSimpleName().toString(), beanMethod);
		}
	}

	/**
	 * 获取到TYPE_TRANSFORM转型
	 */
	public Map<Integer,String> getTypeTransformMap(MethodMeta beanMethod){
		Map<Integer, String> typeTransformMap = new HashMap<Integer,String>();
		List<? extends AnnotationMirror> annotationMirrorList = beanMethod.getAnnotationMirrorList();
		for (AnnotationMirror annotationMirror : annotationMirrorList) {
			for (AnnotationValue annoValue : annotationMirror.getElementValues().values()) {
				// Keys restart at 1 for every annotation value, so a later value overwrites
				// earlier entries at the same position.
				String Str = annoValue.toString();
				// Splitting a value's text on "ParamMap" leaves each entry's text in pieces 1
				// onward, so i is the entry's 1-based position. In each piece, the text between
				// the first '(' and the last ')' is split on ','. For a pair containing
				// TYPE_TRANSFORM, whatever follows '=' is stored, e.g. TYPE_TRANSFORM=x stores x
				// for that position.
				String []paramMaps = Str.split("ParamMap");
				//默认从第一位开始
				for(int i=1; i<paramMaps.length; i++) {
					String paramStr = paramMaps[i];
					int start = paramStr.indexOf("(")+1;
					int end = paramStr.lastIndexOf(")");
					paramStr = paramStr.substring(start, end);
					String [] split = paramStr.split(",");
					for(String keyValue : split) {
						if(keyValue.contains("TYPE_TRANSFORM")) {
							String[] twoStr = keyValue.split("=");
							String className = twoStr[1];
							typeTransformMap.put(i, className);
						}
					}
				}
			}
		}
		return typeTransformMap;
	}
	
	
	/**
	 * 拷贝方法配置属性映射
	 */
	@Override
	public void solvePropertyMappingDefinition(MethodMeta beanMethod) {
		System.out.println("方法:"+beanMethod.getMethodName());
		ParamMaps params = beanMethod.getParamMapsAnnotation();
		// solveMethodDefinition stores only elements carrying @ParamMaps, so params is set for
		// every MethodMeta it builds.
		ParamMap[] entrys = params.value();
		Map<Integer, String> typeTransformMap = getTypeTransformMap(beanMethod);
		// It starts at 1 to match the keys of getTypeTransformMap.
		int index = 1;
		for(ParamMap entry : entrys) {
			String targetPropertyName = entry.targetProperty();
			String resourcePropertyName = entry.resourceProperty();
			PropertyMeta property = new PropertyMeta(targetPropertyName, resourcePropertyName);
			//如果是判断语句,在这里需要解析判断语句
			if(resourcePropertyName.contains("?")) {
				IfMeta ifMeta = new IfMeta();
				ifMeta.setIfExpression(resourcePropertyName);
				property.setIfMeta(ifMeta);
			}
			String typeTransformClassName = typeTransformMap.get(index);
			if(typeTransformClassName != null) {
				property.setTypeTransform(typeTransformClassName);
			}

			property.setScale(entry.scale());

			property.setRound(entry.round());

			// An empty cast, which is the default, leaves the property's cast unset.
			if(!entry.cast().equals("")) {
				property.setCast(entry.cast());
			}
 
			beanMethod.addPropertyMeta(property);
			index ++;
		}

	}



}
