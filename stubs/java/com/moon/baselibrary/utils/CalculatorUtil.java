// Stand-in for CalculatorUtil of the maker's base library (com.moon.baselibrary), which no registry
// serves; written from the app's calls only.
package com.moon.baselibrary.utils;

import java.math.BigDecimal;

public class CalculatorUtil {

    /** a - b in decimal arithmetic, so 199.0 - 128.5 gives exactly 70.5. */
    public static BigDecimal subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b));
    }
}
