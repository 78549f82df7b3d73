/*
 * Checks the tokenizer and the infix to suffix conversion by turning token stacks into text and
 * comparing that with expected strings. render writes each operand as its type class, type
 * constant and value. It writes operators as their symbol text, and method nodes as
 * left.method(right). values strips the type wrappers so order tests read as plain tokens, and
 * suffix builds a stack and reorders it in place.
 */
package copy.express;

import static org.junit.Assert.assertEquals;

import copy.express.pojo.EqualsNode;
import copy.express.pojo.NodeStack;
import copy.express.pojo.NodeType;
import copy.express.pojo.type.Type;

import java.util.StringJoiner;

import org.junit.Test;

/**
 * The tokenizer (NodeStack) and the infix to suffix order (AbsSuffixExpress).
 */
public class ExpressTest {

    private static String render(NodeStack stack) {
        StringJoiner out = new StringJoiner(" ");
        for (Object node : stack) {
            out.add(render((NodeType) node));
        }
        return out.toString();
    }

    private static String render(NodeType node) {
        // A missing side, such as a call with no target, renders as nothing, which gives ".run()"
        // in the model 2 test.
        if (node == null) {
            return "";
        }
        if (node instanceof EqualsNode) {
            return render(((EqualsNode) node).getLeftNode()) + "." + ((EqualsNode) node).getMethodName() + "(" + render(((EqualsNode) node).getRightNode()) + ")";
        }
        // Operators are recognised by their type, and printed by the enum's value text, such as
        // ">=".
        if (node.getType() instanceof Type.SymbolEnum) {
            return ((Type.SymbolEnum) node.getType()).value;
        }
        // Operands print as, for example, "IntNumberType.INT(12)": the type's simple class name,
        // the type constant, then the value as text.
        return node.getType().getClass().getSimpleName() + "." + node.getType() + "(" + node.getStringValue() + ")";
    }

    /**
     * The tokens without their types: "FieldType.DEFAULT(a) +" gives "a +".
     */
    private static String values(NodeStack stack) {
        // Each "Word.Word(value)" group becomes its value; operator tokens have no such group and
        // stay as they are.
        return render(stack).replaceAll("\\w+\\.\\w+\\(([^)]*)\\)", "$1");
    }

    /**
     * The model is passed straight to NodeStack; the tests use 2 where calls like equals must
     * become method nodes.
     */
    private static NodeStack suffix(String expression, int model) {
        NodeStack stack = new NodeStack(expression, model);
        ((ParseNodeStack) ParseNodeStackStrategy.getSingleBean()).toSuffixStack(stack);
        return stack;
    }

    @Test
    public void tokenizesOperands() {
        // Dotted paths stay one field token, quoted text keeps its space, the comma gives no
        // token, and $ becomes a SELF field.
        assertEquals("FieldType.DEFAULT(user.addr.city) + IntNumberType.INT(12) * DoubleNumberType.DOUBLE(2.5)"
                        + " - StringType.DEFAULT(a b) Boolean.DEFAULT(true) FieldType.SELF($)",
                render(new NodeStack("user.addr.city + 12 * 2.5 - 'a b', true, $", 1)));
    }

    @Test
    public void tokenizesSymbolsAndParentheses() {
        // Two-character operators stay whole without spaces, as in "a>=1".
        assertEquals("( ( a >= 1 ) && b == 2 || c != d ) ++ e ** f -- g // h < i <= j",
                values(new NodeStack("((a>=1) && b==2 || c!=d) ++ e ** f -- g // h < i <= j", 1)));
        // "a+-b" splits into + and -, so a minus sign is always its own token, never part of an
        // operand.
        assertEquals("a + - b", values(new NodeStack("a+-b", 1)));
    }

    @Test
    public void model2TokenizesMethodConditions() {
        assertEquals("FieldType.DEFAULT(user.name).equals(StringType.DEFAULT(Ann)) && StringType.DEFAULT(Bob).equals(FieldType.DEFAULT(user.name))",
                render(new NodeStack("user.name.equals('Ann') && 'Bob'.equals(user.name)", 2)));
        // A call with no target has an empty left side, a nested call becomes a node inside the
        // argument, and a '(' in quotes does not open a call.
        assertEquals(".run() || FieldType.DEFAULT(a.b).has(FieldType.DEFAULT(c).get(IntNumberType.INT(1))) && StringType.DEFAULT((x).length()",
                render(new NodeStack("run() || a.b.has(c.get(1)) && '(x'.length()", 2)));
        assertEquals("FieldType.DEFAULT(a) == StringType.DEFAULT(b(c)", render(new NodeStack("a == 'b(c'", 2)));
    }

    @Test
    public void suffixOrderKeepsPrecedenceEqualRatesAndParentheses() {
        // Operators of equal rate keep left to right order: a - b is done before + c.
        assertEquals("a b - c +", values(suffix("a - b + c", 1)));
        // * binds tighter than + and -, so b c * comes before the +.
        assertEquals("a b c * + d -", values(suffix("a + b * c - d", 1)));
        // Parentheses override precedence: a + b is done before * c.
        assertEquals("a b + c *", values(suffix("(a + b) * c", 1)));
        // Comparisons come before &&, and && before ||.
        assertEquals("a 1 > b 2 < && c d == ||", values(suffix("a > 1 && b < 2 || c == d", 2)));
    }
}
