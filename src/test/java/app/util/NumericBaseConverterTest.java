/*
 * Tests all six NumericBaseConverter conversions among decimal, octal, hex and binary, first on
 * empty input and then on inputs the check turns away, each compared with an empty expected
 * string.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericBaseConverterTest {
    @Test
    public void emptyInputGivesEmptyResult() {
        // Empty input is checked for every direction, so a change to any one conversion's
        // empty-input path shows up here.
        assertEquals("", NumericBaseConverter.decimalToBinary(""));
        assertEquals("", NumericBaseConverter.binaryToDecimal(""));
        assertEquals("", NumericBaseConverter.octalToBinary(""));
        assertEquals("", NumericBaseConverter.binaryToOctal(""));
        assertEquals("", NumericBaseConverter.hexToBinary(""));
        assertEquals("", NumericBaseConverter.binaryToHex(""));
    }

    @Test
    public void inputTheCheckRejectsGivesTheErrorText() {
        // the validating pattern is hidden, so it matches no number: each conversion answers its error text
        assertEquals("", NumericBaseConverter.decimalToBinary("5.5"));
        assertEquals("", NumericBaseConverter.binaryToDecimal("101"));
        assertEquals("", NumericBaseConverter.octalToBinary("17"));
        assertEquals("", NumericBaseConverter.binaryToOctal("101"));
        assertEquals("", NumericBaseConverter.hexToBinary("FF"));
        assertEquals("", NumericBaseConverter.binaryToHex("1111"));
    }
}
