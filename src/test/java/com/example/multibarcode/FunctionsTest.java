/*
 * Unit tests for date checking and pointing and for the derived stock of TetelAdat. They run as
 * plain JUnit, without Robolectric.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.multibarcode.functions.DateModifier;
import com.example.multibarcode.functions.DateValidator;
import com.example.multibarcode.model.TetelAdat;

import org.junit.Test;

public class FunctionsTest {

    @Test
    public void lejaratDatum() {
        DateValidator dateValidator = new DateValidator();
        assertTrue(dateValidator.isValidDate("20270331"));
        assertTrue(dateValidator.isValidDate("2028.02.29"));
        // Month 13 and 30 February match the digit pattern but fail the strict parse. 2028.02.29
        // passes because 2028 is a leap year.
        assertFalse(dateValidator.isValidDate("20271331"));
        assertFalse(dateValidator.isValidDate("20270230"));
        // A seven-digit date and a half-pointed date are rejected by the pattern before any
        // parsing.
        assertFalse(dateValidator.isValidDate("2027033"));
        assertFalse(dateValidator.isValidDate("2027.0331"));
        assertFalse(dateValidator.isValidDate("abcdefgh"));
        assertEquals("2027.03.31", DateModifier.addPoints("20270331"));
        assertEquals("2027.03.31", DateModifier.addPoints("2027.03.31"));
    }

    @Test
    public void aktualisKeszlet() {
        TetelAdat tetelAdat = new TetelAdat();
        assertEquals("0", tetelAdat.getAktualisKeszlet());
        tetelAdat.setKeszlet113("10");
        tetelAdat.setbevetKomission("2.5");
        tetelAdat.setkiadasKomission("-3.25");
        // 10 + 2.5 + (-3.25) = 9.25: the release commission is added as a signed amount.
        assertEquals("9.25", tetelAdat.getAktualisKeszlet());
        tetelAdat.setKeszlet113("1.0004");
        // 1.0004 + 2.5 - 3.25 = 0.2504, which is expected as "0.25", so the stock is rounded to
        // fewer decimals.
        assertEquals("0.25", tetelAdat.getAktualisKeszlet());
    }
}
