/*
 * Checks BigDecimalType.bigDecimal on two operands of mixed types, an operator, a scale and a
 * round mode, where -1 leaves scale or round unset.
 */
package copy.type;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigDecimalTypeTest {

    @Test
    public void scaleMinusOneKeepsTheExactScale() {
        // 1.5 ** 2.25 = 3.375 shows ** multiplies, and 5 -- 0.25 = 4.75 shows -- subtracts, both
        // at the exact scale.
        assertEquals("3.375", BigDecimalType.bigDecimal("1.5", "2.25", "**", -1, -1));
        assertEquals("4.75", BigDecimalType.bigDecimal(5, "0.25", "--", -1, -1));
    }

    @Test
    public void givenScaleRoundsAsAsked() {
        // 1.25 ++ 1 = 2.25, and scale 1 with round 4 (HALF_UP) gives 2.3.
        assertEquals("2.3", BigDecimalType.bigDecimal("1.25", 1, "++", 1, 4));
    }

    @Test
    public void divisionDefaultsToScaleSix() {
        // 1 // 4 with no scale gets six decimals: 0.250000.
        assertEquals("0.250000", BigDecimalType.bigDecimal(1, 4, "//", -1, -1));
    }

    @Test(expected = ArithmeticException.class)
    public void inexactQuotientWithoutRoundThrows() {
        BigDecimalType.bigDecimal(1, 3, "//", -1, -1);
    }
}
