package com.talletia.ums.an.uni.framework.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The ifIndex of a new-IAP port that is not numbered by rack, shelf, slot and port decodes back
 * to the port it was made from.
 */
public class UnianSvrUtilTest {

    @Test
    public void newIapNonCpnIndexDecodesToItsType() {
        // Each pair gives the type set and the type read back: 5 decodes as 245 and 6 as 246,
        // while the value 7 is kept.
        int[][] types = { { 5, 245 }, { 6, 246 } };
        for (int[] type : types) {
            NonCPNId port = new NonCPNId();
            port.setType(type[0]);
            port.setValue(7);
            NonCPNId read = UnianSvrUtil.getNonCpnFromIfIndex4NewIap(UnianSvrUtil.getIfIndexFromNonCpn4NewIap(port));
            assertEquals(type[1], read.getType());
            assertEquals(7, read.getValue());
        }
    }
}
