/*
 * Parses the expressions kept in method property metadata into node stacks and stores the stacks
 * back on that metadata. process walks every PropertyMeta of every MethodMeta in
 * ParseEasycopyMetaDataStrategyHandler.interfaceMetaDataMap, handling the source expression first
 * and the cast second. A plain source name gives one stack. A conditional gives a condition stack
 * tokenized in model 2, plus true and false branch stacks in model 1, each passed through the
 * inherited toSuffixStack. The instance is a singleton reached through getSingleBean.
 */
package copy.express;

import copy.express.pojo.NodeStack;
import copy.express.process.suffix.AbsSuffixExpress;
import copy.meta.impl.ParseEasycopyMetaDataStrategyHandler;
import copy.pojo.IfMeta;
import copy.pojo.MethodMeta;
import copy.pojo.PropertyMeta;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseNodeStackStrategy extends AbsSuffixExpress {

    private static Map<String, Class> classMap = new HashMap<String, Class>();

    /**
     * Created by the first getSingleBean call and reused after that.
     */
    private static ParseNodeStackStrategy parseNodeStackStrategy;

    private ParseNodeStackStrategy() {

    }

    public static copy.application.Process getSingleBean() {
        if (parseNodeStackStrategy == null) {
            parseNodeStackStrategy = new ParseNodeStackStrategy();
        }
        return parseNodeStackStrategy;
    }

    @Override
    public void process() throws ClassNotFoundException {
        // When the static map is empty, process parses nothing.
        Collection<Map<String, MethodMeta>> methodMetaMaps = ParseEasycopyMetaDataStrategyHandler.interfaceMetaDataMap.values();
        for (Map<String, MethodMeta> methodMetaMap : methodMetaMaps) {
            Collection<MethodMeta> methodMetas = methodMetaMap.values();
            for (MethodMeta methodMeta : methodMetas) {
                List<PropertyMeta> propertyMetas = methodMeta.getPropertyMetas();
                for (PropertyMeta propertyMeta : propertyMetas) {
                    processTargetPropertyName(propertyMeta);
                    processCast(propertyMeta);
                }
            }
        }
    }

    public void processCast(PropertyMeta propertyMeta) {
        String cast = propertyMeta.getCast();
        if (cast != null && !cast.equals("") && cast.contains("(")) {
            // Only the text between the first '(' and the last ')' is parsed, in model 1, and it
            // is not passed through toSuffixStack. For "toInt(a, b)" that text is "a, b", where
            // the comma just separates tokens. A cast with '(' but no ')' makes lastIndexOf return
            // -1, and substring then throws.
            String paramsStr = cast.substring(cast.indexOf("(") + 1, cast.lastIndexOf(")"));
            NodeStack nodeStack = toNodeStack(paramsStr, 1);
            propertyMeta.setCastStack(nodeStack);
        }
    }

    public void processTargetPropertyName(PropertyMeta propertyMeta) {
        // 如果没有三目表达式
        if (propertyMeta.getIfMeta() == null) {
            //由字符串构造为一个node栈
            NodeStack nodeStack = toNodeStack(propertyMeta.getResourcePropertyName(), 1);
            //中缀表达式转后缀(逆波兰式)
            toSuffixStack(nodeStack);

            propertyMeta.setNodeStack(nodeStack);
        }
        //非null情况下,才是if表达式
        else {
            IfMeta ifMeta = propertyMeta.getIfMeta();
            String ifExpression = ifMeta.getIfExpression();
            // The '?' is escaped because split takes a regex. Only the first two pieces are used:
            // the condition, which is parsed in model 2, and the branch text, which is split on
            // ':' into the true and false parts. So "a>1?b:c" gives "a>1", "b" and "c". Without a
            // '?' or a ':' the missing array index throws ArrayIndexOutOfBoundsException.
            String[] split = ifExpression.split("\\?");
            String condition = split[0];

            NodeStack nodeStack = toNodeStack(condition, 2);
            toSuffixStack(nodeStack);
            ifMeta.setConditionNodeStack(nodeStack);

            String[] branches = split[1].split(":");
            String trueStr = branches[0];
            NodeStack trueNodeStack = toNodeStack(trueStr, 1);
            toSuffixStack(trueNodeStack);
            ifMeta.setTrueNodeStack(trueNodeStack);


            String falseStr = branches[1];
            NodeStack falseNodeStack = toNodeStack(falseStr, 1);
            toSuffixStack(falseNodeStack);
            ifMeta.setFalseNodeStack(falseNodeStack);
        }
    }

    /**
     * 建立统一栈
     */
    @Override
    public NodeStack toNodeStack(String solveStr, int model) {
        /**
         * model == 1 则为普通类型
         * model == 2 则为布尔表达式中普通类型
         * */
        NodeStack nodeStack = new NodeStack(solveStr, model);
        // Tokenizing is done entirely in the NodeStack constructor, so the returned stack already
        // holds one node per token, in source order.
        return nodeStack;
    }

    /**
     * Prints the sum of two BigDecimal values built from double literals.
     */
    public static void main(String[] args) {
        BigDecimal bigDecimal = new BigDecimal(1.1);
        BigDecimal add = bigDecimal.add(new BigDecimal(0.2));
        System.out.println(add.toString());
    }

}
