/*
 * Standalone entry point that prints the sum of two BigDecimal values built from double literals.
 */
package copy.express;

import java.math.BigDecimal;

public class RunMain {
    public static void main(String[] args) {
        BigDecimal bigDecimal = new BigDecimal(1.1);
        BigDecimal add = bigDecimal.add(new BigDecimal(0.2));
        System.out.println(add.toString());
    }
}
