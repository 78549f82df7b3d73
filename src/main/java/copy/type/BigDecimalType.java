/*
 * Applies one operator, written as a doubled symbol, to two values parsed from their string forms,
 * and returns the result as a string with the chosen scale and rounding mode.
 */
package copy.type;

import java.math.BigDecimal;

/**
 * 描述 ：数值型运算操作
 **/
public class BigDecimalType {

    public static String bigDecimal(Object value1, Object value2, String sym, int scale, int round) {
        // 默认保留方式 ROUND_UNNECESSARY, 除法默认保留scale 6位
        if(round == -1) round = BigDecimal.ROUND_UNNECESSARY;
        BigDecimal bigDecimalOne = new BigDecimal(value1 + "");
        BigDecimal bigDecimalTwo = new BigDecimal(value2 + "");
        BigDecimal resultBigDecimal = null;
        if (sym.equals("++")) {           // 加法
            resultBigDecimal = bigDecimalOne.add(bigDecimalTwo);
        } else if (sym.equals("**")) {   // 乘
            resultBigDecimal = bigDecimalOne.multiply(bigDecimalTwo);
        } else if (sym.equals("//")) {   // 除
            // With both defaults, 1 // 3 throws ArithmeticException because ROUND_UNNECESSARY
            // cannot round, while 1 // 4 gives 0.250000.
            if(scale == -1) scale = 6;
            return bigDecimalOne.divide(bigDecimalTwo, scale, round).toString();
        } else if (sym.equals("--")) {    // 减
            resultBigDecimal = bigDecimalOne.subtract(bigDecimalTwo);
        }
        // Any other sym leaves the result null and throws here; otherwise scale -1 keeps the exact
        // result, e.g. 1.5 ++ 2.25 gives 3.75.
        if(scale == -1) scale = resultBigDecimal.scale();
        return resultBigDecimal.setScale(scale, round).toString();
    }

}
