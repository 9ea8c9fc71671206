package com.example.multibarcode.functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a date typed as yyyyMMdd or yyyy.MM.dd, such as 20270331 or 2027.03.31.
 */
public class DateValidator {

    public boolean isValidDate(String date) {
        if (!date.matches("\\d{8}|\\d{4}\\.\\d{2}\\.\\d{2}")) {
            return false;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // Nem engedékeny: 20271331 és 20270230 hibás
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(date.replace(".", ""));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
