/*
 * Checks NumberEssentials.newString, which writes a double in full with comma groups or in short
 * form with a group suffix, including values whose Double text is in scientific notation.
 */
package com.quavolin.roundfire;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class NumberEssentialsTest {

    @Test
    public void groupsDigitsAndDropsTheFraction() {
        assertEquals("2,354,351", NumberEssentials.newString(2354351, false));
        assertEquals("165,165", NumberEssentials.newString(165165, false));
        // 123.7 gives 123, so the fraction is cut, not rounded.
        assertEquals("123", NumberEssentials.newString(123.7, false));
    }

    @Test
    public void shortFormsKeepThreeDigitsWithTheSuffixOfTheirGroup() {
        assertEquals("999", NumberEssentials.newString(999, true));
        // Short forms use a comma as the decimal point and keep three digits: 1234 gives 1,23K and
        // 165165 gives 165K.
        assertEquals("1,23K", NumberEssentials.newString(1234, true));
        assertEquals("165K", NumberEssentials.newString(165165, true));
        assertEquals("2,35M", NumberEssentials.newString(2354351, true));
        // A third argument of 1 keeps one digit, and 5.6M rounds up to 6M.
        assertEquals("6M", NumberEssentials.newString(5616626, true, 1));
    }

    @Test
    public void scientificNotationIsExpandedBeforeFormatting() {
        // Java prints doubles from 10^7 up in forms like 1.2312412352E10, so these lines check
        // that the exponent is expanded into digits.
        assertEquals("12,312,412,352", NumberEssentials.newString(12312412352d, false));
        assertEquals("12,3B", NumberEssentials.newString(12312412352d, true));
        assertEquals("12,345,678", NumberEssentials.newString(12345678.9, false));
        assertEquals("12,3M", NumberEssentials.newString(12345678.9, true));
        assertEquals("12,345,678", NumberEssentials.newString(12345678.9, false, 1));
        // A value in scientific form below 1 still comes out as 0.
        assertEquals("0", NumberEssentials.newString(2.842170943040401E-14, false));
        assertEquals("234,213,551,651,651,800,000,000", NumberEssentials.newString(2.342135516516518E23, false));
        assertEquals("234Sx", NumberEssentials.newString(2.342135516516518E23, true));
    }

    @Test
    public void mainPrintsOneExample() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture what main prints and is put back in finally, so it is
        // restored even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            NumberEssentials.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("234Sx", printed.toString().trim());
    }
}
