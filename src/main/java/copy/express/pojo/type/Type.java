/*
 * Collects the node type tags as nested enums that share the Type marker interface, so a node can
 * carry any of them. The tags cover integer and decimal numbers, quoted strings, fields (SELF for
 * a lone '$'), booleans, operators, and markers for method-call nodes and statements.
 */
package copy.express.pojo.type;

import com.sun.tools.javac.tree.JCTree;

public interface Type {
    public enum IntNumberType implements Type {
        INT,
        LONG
    }

    public enum DoubleNumberType implements Type {
        DOUBLE,
        FLOAT;
    }

    public enum StringType implements Type {
        DEFAULT
    }

    public enum FieldType implements Type {
        DEFAULT,
        SELF;
    }

    /**
     * rate orders the operators: additive 1, multiplicative 2, parentheses 3. Comparisons are -2,
     * AND is -3 and OR is -4, all below the arithmetic ones.
     */
    public enum SymbolEnum implements Type {
        PLUS("+", false, 1, JCTree.Tag.PLUS),
        PLUSPLUS("++", true, 1, null),
        SUB("-", false, 1, JCTree.Tag.MINUS),
        SUBSUB("--", true, 1, null),//只是用来标识 多个-情况
        STAR("*", false, 2, JCTree.Tag.MUL),
        STARSTAR("**", true, 2, null),//只是用来标识 多个*情况
        SLASH("/", false, 2, JCTree.Tag.DIV),
        SLASHSLASH("//", true, 2, null),
        LEFT("(", false, 3, null),
        RIGHT(")", false, 3, null),
        PERCENT("%", false, 2,JCTree.Tag.MOD),
        AND("&&", false, -3, JCTree.Tag.AND),
        OR("||", false, -4, JCTree.Tag.OR),
        GT(">", false, -2, JCTree.Tag.GT),
        GE(">=", false, -2,JCTree.Tag.GE),
        LT("<", false, -2, JCTree.Tag.LT),
        LE("<=", false, -2,JCTree.Tag.LE),
        NE("!=", false, -2,JCTree.Tag.NE),
        EQ("==", false, -2,JCTree.Tag.EQ);

        public String value;
        //是否属多个标记一串字符串都在这里情况下
        public boolean isBigDecimal;
        // +-*/ 有等级区分,括号特殊 >1,
        // 1：属于+-运算
        // 2：属于*/运算
        // 3: 括号运算
        public int rate;

        /**
         * The javac tree tag for the operator. It is null for the doubled forms and for
         * parentheses.
         */
        public JCTree.Tag tag;

        SymbolEnum(String value, boolean isBigDecimal, int rate, JCTree.Tag tag) {
            this.value = value;
            this.isBigDecimal = isBigDecimal;
            this.rate = rate;
            this.tag = tag;
        }
    }

    public enum Boolean implements Type {
        DEFAULT
    }

    public enum EqualsType implements Type {
        //这里仅仅只是为了给EqualsNode实现getType防止出现空指针异常
        DEFAULT
    }

    public enum ExpressStatement implements Type {
        DEFAULT
    }
}
