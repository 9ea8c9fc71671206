package com.example.multibarcode.functions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A number with '.' as the decimal point in any locale, at most 3 decimals and no trailing zeros:
 * 9.5 gives "9.5", 10.0 gives "10".
 */
public class DoubleFormat {

    public String format(double value) {
        return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
