package com.example.multibarcode.functions;

/**
 * Writes a valid date as yyyy.MM.dd: "20270331" becomes "2027.03.31"; a pointed date stays.
 */
public class DateModifier {

    public static String addPoints(String date) {
        String digits = date.replace(".", "");
        return digits.substring(0, 4) + "." + digits.substring(4, 6) + "." + digits.substring(6);
    }
}
