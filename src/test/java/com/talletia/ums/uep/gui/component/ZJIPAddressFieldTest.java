/*
 * Checks the static address parser and the address field's setter and getters: text is accepted
 * only as four decimal octets, and a refused value leaves the field as it was.
 */
package com.talletia.ums.uep.gui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.net.UnknownHostException;

import org.junit.Test;

public class ZJIPAddressFieldTest
{
    @Test
    public void tellsAddressesFromOtherText()
    {
        // The octets become one unsigned 32-bit value, most significant first: C0, A8, 01, 01.
        assertEquals(0xC0A80101L, ZJIPAddressField.isIPaddressEx("192.168.1.1"));
        assertEquals(0L, ZJIPAddressField.isIPaddressEx("0.0.0.0"));
        assertEquals(0xFFFFFFFFL, ZJIPAddressField.isIPaddressEx("255.255.255.255"));
        // Each case breaks one rule: null or empty text, a name, three or five parts, an octet
        // above 255, an empty part, a sign, a trailing space or a hex octet.
        String[] notAddresses = { null, "", "ne-01", "10.0.0", "10.0.0.1.2", "10.0.0.256", "10..0.1", "10.0.0.-1",
            "10.0.0.1 ", "1.2.3.0x1" };
        for (int i = 0; i < notAddresses.length; i++)
        {
            assertEquals(notAddresses[i], -1L, ZJIPAddressField.isIPaddressEx(notAddresses[i]));
        }
    }

    @Test
    public void fieldTakesOnlyAnAddress() throws Exception
    {
        ZJIPAddressField field = new ZJIPAddressField();
        assertNull(field.getIPAddress());
        assertEquals(-1L, field.getIPAddrValueEx());

        // A leading zero is dropped and the octet read as decimal, so 010 becomes 10 rather than
        // octal 8.
        field.setIPAddress("010.1.20.254");
        assertEquals("10.1.20.254", field.getIPAddress());
        assertEquals(0x0A0114FEL, field.getIPAddrValueEx());

        try
        {
            field.setIPAddress("10.1.20.300");
            fail("300 is no octet");
        }
        catch (UnknownHostException expected)
        {
        }
        // The refused text does not replace the address that was already set.
        assertEquals("10.1.20.254", field.getIPAddress());

        // Empty text clears the field, so both the address and the text read back as null.
        field.setIPAddress("");
        assertNull(field.getIPAddress());
        assertNull(field.getText());
    }
}
