/*
 * Checks ParaValueFactory.parse on parameter definitions built from a type and an extended type,
 * from text and from bytes. The helper def gives only the type and extended type. The helper range
 * adds a minimum and maximum. rejected runs a parse that must fail and returns the code of the
 * ErrorCodeException found as the CLISException's cause, so each failing case pins an exact code.
 * Accepted values are checked through the typed getters or the text that toString gives back.
 */
package com.talletia.ums.mml.common.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.mml.common.impl.CmdInputParaInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import org.junit.Test;

/**
 * ParaValueFactory parses each parameter type by its type and extended type, and rejects values
 * outside the definition with a CLISException carrying the ErrorCodeException of the check.
 */
public class ParaValueFactoryTest {

    /**
     * The extended type is passed as its decimal text, so def(3, 50) has type 3 and extended type
     * "50".
     */
    private static IParaDef def(int type, int ext) {
        return new CmdInputParaInfo((short) 1, "P", (short) type, String.valueOf(ext));
    }

    /**
     * Same type and extended type as def, plus min and max as strings; for the string type here
     * they bound the length, as "abcd" failing against 1..3 and "abc" passing 0..3 show.
     */
    private static IParaDef range(int type, int ext, String min, String max) {
        return new CmdInputParaInfo((short) 1, "P", (short) 0, (short) 0, (short) type, 1, 1, min, max, false, null,
                false, null, false, String.valueOf(ext), (short) 0, true, null, null, null);
    }

    /** The error code of the ErrorCodeException behind a rejected value. */
    private static int rejected(IParaDef def, String v) {
        try {
            ParaValueFactory.parse(def, v);
        } catch (CLISException e) {
            // A CLISException without an ErrorCodeException cause fails the test here instead of
            // returning a code.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ErrorCodeException);
            return ((ErrorCodeException) e.getCause()).getErrorCode();
        }
        fail(v + " was accepted");
        // Never reached, because fail throws; the return only satisfies the compiler.
        return 0;
    }

    @Test
    public void parsesEachTypeByItsExtendedType() throws Exception {
        // 42 lies inside 0..100, so the int comes back unchanged.
        assertEquals(42, ParaValueFactory.parse(range(3, 50, "0", "100"), "42").getInt());
        // 7000000000 is above Integer.MAX_VALUE (2147483647), so this only passes if extended type
        // 51 is held as a long.
        assertEquals(7000000000L, ParaValueFactory.parse(def(3, 51), "7000000000").getLong());
        assertEquals(1.5f, ParaValueFactory.parse(range(4, 65, "0", "10"), "1.5").getFloat(), 0f);
        assertTrue(ParaValueFactory.parse(def(1, 17), "TRUE").getBoolean());
        assertEquals("10.0.0.1", ParaValueFactory.parse(def(7, 113), "10.0.0.1").toString());
        // IPv6 is kept in the expanded form
        assertEquals("fe80:0000:0000:0000:0000:0000:0000:0001", ParaValueFactory.parse(def(7, 114), "fe80::1").toString());
        // an IPv4 parameter takes an IPv6 address too, and gives its bytes as the IPv6 parameter does
        IParaValue v6 = ParaValueFactory.parse(def(7, 114), "fe80::1");
        IParaValue v6InV4 = ParaValueFactory.parse(def(7, 113), "fe80::1");
        assertArrayEquals(v6.getBytes(false), v6InV4.getBytes(false));
        assertEquals(v6.getByteLen(), v6InV4.getByteLen());
        // Dashed and plain MAC forms both come back as twelve hex digits; upper-casing before the
        // compare ignores the case the parser gives.
        assertEquals("001A2B3C4D5E", ParaValueFactory.parse(range(7, 115, "6", "6"), "00-1a-2b-3c-4d-5e").toString().toUpperCase());
        assertEquals("abc", ParaValueFactory.parse(range(5, 81, "0", "8"), "abc").toString());
        // Single-digit hour and minute are zero-padded, 9:5 giving 09:05.
        assertEquals("09:05", ParaValueFactory.parse(def(6, 98), "9:5").toString());
        assertEquals("23:59:58", ParaValueFactory.parse(def(6, 99), "23:59:58").toString());
    }

    @Test
    public void aMacWithoutDashesIsAccepted() throws Exception {
        assertEquals("001A2B3C4D5E", ParaValueFactory.parse(range(7, 115, "6", "6"), "001a2b3c4d5e").toString().toUpperCase());
    }

    @Test
    public void parsesTheFourDateAndMillisecondTypes() throws Exception {
        // 2024 is a leap year, so 29 February passes, and the month 2 is padded to 02.
        assertEquals("2024-02-29", ParaValueFactory.parse(def(6, 100), "2024-2-29").toString());
        assertEquals("2024-01-05 10:30:00", ParaValueFactory.parse(def(6, 101), "2024-01-05 10:30:00").toString());
        assertEquals("10:30:00.250", ParaValueFactory.parse(def(6, 103), "10:30:00.250").toString());
        assertEquals("2024-01-05 10:30:00.007",
                ParaValueFactory.parse(def(6, 104), "2024-01-05 10:30:00.007").toString());
    }

    @Test
    public void datesOutOfTheCalendarOrInAnotherFormAreRejected() {
        // a month 13 or a 30 February passes the pattern but not the strict date check
        assertEquals(8186, rejected(def(6, 100), "2023-13-01"));
        assertEquals(8186, rejected(def(6, 101), "2023-02-30 10:00:00"));
        // the text must have the type's form
        assertEquals(8153, rejected(def(6, 103), "10:30:00"));
        assertEquals(8153, rejected(def(6, 104), "2024-01-05"));
    }

    @Test
    public void valuesOutsideTheDefinitionAreRejected() {
        // 101 is one above the maximum of 100.
        assertEquals(8145, rejected(range(3, 50, "0", "100"), "101"));
        // With min and max both 5, the value 6 draws a different code from the plain range case
        // above.
        assertEquals(8147, rejected(range(3, 50, "5", "5"), "6"));
        // Trailing letters make the text unparseable as a number, which has its own code.
        assertEquals(8185, rejected(def(3, 50), "12a"));
        assertEquals(8146, rejected(range(5, 81, "1", "3"), "abcd"));
        // 256 does not fit in one IPv4 octet.
        assertEquals(8153, rejected(def(7, 113), "10.0.0.256"));
    }

    @Test
    public void aBinaryValueOfExtendedType52IsReadAsTheTextParserReadsIt() throws Exception {
        // type 3/52 is an int of two bytes, as in the text form
        IParaValue v = ParaValueFactory.parse(def(3, 52), new byte[] { 1, 2 }, false, 0);
        // The two bytes are read high byte first: 1 * 256 + 2 = 258, and the byte length stays 2.
        assertEquals(258, v.getInt());
        assertEquals(2, v.getByteLen());
    }

    @Test
    public void binaryBooleanAndStringValuesAreRead() throws Exception {
        // A single byte 1 reads as true.
        assertTrue(ParaValueFactory.parse(def(1, 17), new byte[] { 1 }, false, 0).getBoolean());
        // The bytes are taken as the string's text, and the byte length equals the three bytes
        // given.
        IParaValue s = ParaValueFactory.parse(range(5, 81, "0", "3"), "abc".getBytes(), false, 0);
        assertEquals("abc", s.toString());
        assertEquals(3, s.getByteLen());
    }

    @Test
    public void anUnknownExtendedTypeIsRejected() {
        // An unlisted extended type under a known type, and an unlisted type, both fail with the
        // same code.
        assertEquals(8143, rejected(def(3, 55), "1"));
        assertEquals(8143, rejected(def(9, 1), "1"));
    }
}
