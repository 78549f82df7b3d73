/*
 * Holds one conditional copy rule: its raw expression text and three NodeStack values for the
 * condition and the two branches. It is a plain mutable holder with no checks, so each field stays
 * null until its setter runs.
 */
package copy.pojo;

import copy.express.pojo.NodeStack;

/**
 * 描述 ：三目表达式对象
 **/
public class IfMeta {

    private String ifExpression; // if(userBean.getAge().equals("1")) {...}  满足条件 copyValue := "22"

    private NodeStack conditionNodeStack;

    /**
     * Set independently of falseNodeStack; nothing here requires either branch to be present.
     */
    private NodeStack trueNodeStack;

    private NodeStack falseNodeStack;

    public String getIfExpression() {
        return ifExpression;
    }

    public void setIfExpression(String ifExpression) {
        this.ifExpression = ifExpression;
    }

    public NodeStack getConditionNodeStack() {
        return conditionNodeStack;
    }

    public void setConditionNodeStack(NodeStack conditionNodeStack) {
        this.conditionNodeStack = conditionNodeStack;
    }

    public NodeStack getTrueNodeStack() {
        return trueNodeStack;
    }

    public void setTrueNodeStack(NodeStack trueNodeStack) {
        this.trueNodeStack = trueNodeStack;
    }

    public NodeStack getFalseNodeStack() {
        return falseNodeStack;
    }

    public void setFalseNodeStack(NodeStack falseNodeStack) {
        this.falseNodeStack = falseNodeStack;
    }
}
