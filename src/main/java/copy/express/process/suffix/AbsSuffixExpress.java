/*
 * Converts a node sequence from infix to postfix order with an operator stack. Operands go
 * straight to the output, and symbols wait on a temporary stack until precedence or a closing
 * bracket releases them. Any symbols still waiting are appended at the end, and the result is
 * written back into the same NodeStack as well as returned.
 */
package copy.express.process.suffix;

import copy.application.Application;
import copy.express.ParseNodeStack;
import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;

import java.util.Stack;

/**
 * 抽象的将中缀表达式转成后缀表达式
 */
public abstract class AbsSuffixExpress implements ParseNodeStack,copy.application.Process {

    protected Application application = Application.getScanSingleBean();

    @Override
    public Stack<NodeType> toSuffixStack(NodeStack nodeStack) {
        // 临时栈用来存储符号
        Stack<NodeType> tempStack = new Stack<>();
        // 存储最终结果的栈
        Stack<NodeType> outStack = new Stack<>();

        //开始执行逻辑
        for (NodeType node : nodeStack.getQueue()) {
            //如果是符号类型
            if(node.getType() instanceof Type.SymbolEnum) {
                if (tempStack.size() == 0) {
                    tempStack.push(node);
                } else {
                    //如果是右括号
                    if(node.getValue() == Type.SymbolEnum.RIGHT)
                        popLeftAndRightNode(tempStack, outStack);
                        //如果不是右括号
                    else {
                        // The top symbol is popped so that maxStackNode can either push it back
                        // beneath the new symbol or send it to the output.
                        NodeType max = tempStack.pop();
                        maxStackNode(tempStack, outStack, max, node);
                    }
                }
            } else {
                //非符号直接加入到输出队列中
                outStack.push(node);
            }
        }
        // The size is read once because pop shrinks the stack, and popping sends the remaining
        // symbols to the output from the top down.
        int size = tempStack.size();
        for (int i = 0; i < size; i++) {
            outStack.push(tempStack.pop());
        }
        //这里需要一个对象引用,清空NodeStack,然后将outStack的值赋值回去
        nodeStack.removeAllElements();
        // Copying outStack from bottom to top refills the caller's NodeStack in postfix order, so
        // anyone holding that object sees the converted sequence.
        for(int i = 0; i < outStack.size(); i ++) {
            nodeStack.add(i, outStack.get(i));
        }
        return outStack;
    }

    //当遇到右括号时,将左右括号之间的符号插获取出来,放到新栈中
    private void popLeftAndRightNode(Stack<NodeType> tempStack, Stack<NodeType> outStack) {
        NodeType maxNode = null;
        // Symbols above the matching LEFT go to the output, and the LEFT is popped and dropped.
        // The RIGHT itself is never stored, so brackets leave no trace in the postfix. A matching
        // LEFT must be on the stack, or pop throws EmptyStackException.
        while(true) {
            maxNode = tempStack.pop();
            Type.SymbolEnum maxSymbolEnum = (Type.SymbolEnum) maxNode.getValue();
            if (maxSymbolEnum == Type.SymbolEnum.LEFT) {
                break;
            } else {
                outStack.push(maxNode);
            }
        }
    }

    /**
     *  current max           current
     *      - +                 /
     *  out  -                  out + -
     *   +-/ 出栈               out(+,-) <- +-/
     * 如果当前符号优先或者相等
     * 1.如果前一个是左符号,则将自己放入到输出队列
     * 2.否则先出栈前一个符号,再将当前符号放入到输出队列
     * 如果当前符号优先级
     * 1.将当前符号放入到输出队列
     */
    private void maxStackNode(Stack<NodeType> tempStack, Stack<NodeType> outStack, NodeType maxNode, NodeType curNode) {
        Type.SymbolEnum maxSymbolEnum = (Type.SymbolEnum) maxNode.getValue();
        Type.SymbolEnum currentSymbolEnum = (Type.SymbolEnum) curNode.getValue();
        // A symbol whose rate beats the top's, or any symbol above a LEFT, waits on the stack with
        // the top restored beneath it.
        if(currentSymbolEnum.rate > maxSymbolEnum.rate || maxSymbolEnum == Type.SymbolEnum.LEFT) {
            tempStack.push(maxNode);
            tempStack.push(curNode);
        } else {
            if( maxNode.getValue() == Type.SymbolEnum.LEFT ) {
                tempStack.push(maxNode);
                tempStack.push(curNode);
            } else {
                // A top whose rate is equal or higher is emitted first, and the comparison repeats
                // against the next pending symbol. E.g. for a - b + c, if + and - share a rate,
                // '+' sends '-' out, finds the stack empty and is pushed, giving a b - c +.
                outStack.push(maxNode);
                if(tempStack.size() > 0)
                    maxStackNode(tempStack, outStack, tempStack.pop(), curNode);
                else
                    tempStack.push(curNode);
            }
        }
    }
}
