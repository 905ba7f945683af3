/*
 * Parses EMB URLs in both address families and checks address kinds, validity, comparison and
 * ranges in IPAddressUtility.
 */
package com.talletia.ums.uep.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.talletia.ums.uep.api.pfl.emb.EMBUrl;

public class IPAddressUtilityTest
{
    @Test
    public void embUrlParsesIPv6AndIPv4Text()
    {
        // An IPv6 address holds colons itself, so a round trip through the URL's own text must
        // still keep the port apart.
        EMBUrl v6 = EMBUrl.getInstanceByString(new EMBUrl("::1", 20006).toString());
        assertEquals("::1", v6.getIPAddress());
        assertEquals(20006, v6.getPort());
        EMBUrl v4 = EMBUrl.getInstanceByString("emb://127.0.0.1:20006");
        assertEquals(new EMBUrl("127.0.0.1", 20006), v4);
        assertEquals(v4, EMBUrl.getInstanceByString(v4.toString()));
    }

    @Test
    public void addressKindsAndRanges()
    {
        // checkIP gives 0 for IPv4, 1 for IPv6 and -1 for text that is neither, such as a host
        // name.
        assertEquals(0, IPAddressUtility.checkIP("127.0.0.1"));
        assertEquals(1, IPAddressUtility.checkIP("fec0::1:20c:29ff:fed0:915b"));
        assertEquals(-1, IPAddressUtility.checkIP("localhost"));
        assertFalse(IPAddressUtility.isValidIP("127.0.0.256"));
        // Case and zero compression do not change the comparison.
        assertEquals(0, IPAddressUtility.compareIP("FC00:0::1", "fc00::1"));
        assertTrue(IPAddressUtility.isInRange("10.0.0.200", "10.0.0.9", "10.0.1.0"));
        assertFalse(IPAddressUtility.isInRange("10.0.1.1", "10.0.0.9", "10.0.1.0"));
        // A range whose start is above its end is invalid.
        assertFalse(IPAddressUtility.isValidRange("fc00::1111", "fc00::0"));
    }
}
