/*
 * Describes how one target property is filled from a source property. The two names are fixed at
 * construction. An optional converter name, cast rule, parsed expression stacks, decimal scale,
 * rounding mode and conditional rule are set afterwards through setters, none of which validate
 * their input.
 */
package copy.pojo;

import copy.express.pojo.NodeStack;

/**
 * 描述 ：属性对象
 **/
public class PropertyMeta {

    private String targetPropertyName;                                          // 目标(target)属性名
    private String resourcePropertyName;                                        // 资源(bean)属性名
    private String typeTransform;                                               // 转换器
    private String cast = null;                                                 // 强制转换规则, 字符串转数值型
    private NodeStack nodeStack = null;                                         // 解析表达式栈
    /**
     * Null until setCastStack is called, and held apart from nodeStack.
     */
    private NodeStack castStack = null;
    /**
     * As a primitive this starts at 0, not -1, unless setScale is called; it is in
     * BigDecimalType.bigDecimal that -1 selects a default scale.
     */
    private int scale;                                                          // 保留scale位, -1表示默认
    /**
     * Also starts at 0 when unset, which is BigDecimal.ROUND_UP; bigDecimal maps -1 to
     * ROUND_UNNECESSARY.
     */
    private int round;                                                          // 保留方式, 参考java.math.BigDecimal
    private IfMeta ifMeta;

    /**
     * Only the two names are taken here, and they have no setters, so they stay fixed for the
     * object's life.
     */
    public PropertyMeta(String targetPropertyName, String resourcePropertyName) {
        this.targetPropertyName = targetPropertyName;
        this.resourcePropertyName = resourcePropertyName;
    }

    public String getTargetPropertyName() {
        return targetPropertyName;
    }

    public String getResourcePropertyName() { return resourcePropertyName; }

    public String getTypeTransform() {
        return typeTransform;
    }

    public void setTypeTransform(String typeTransform) {
        this.typeTransform = typeTransform;
    }

    public NodeStack getNodeStack() {
        return nodeStack;
    }

    public void setNodeStack(NodeStack nodeStack) {
        this.nodeStack = nodeStack;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public IfMeta getIfMeta() {
        return ifMeta;
    }

    public void setIfMeta(IfMeta ifMeta) {
        this.ifMeta = ifMeta;
    }

    public NodeStack getCastStack() {
        return castStack;
    }

    public void setCastStack(NodeStack castStack) {
        this.castStack = castStack;
    }
}
