/*
 * Shows that CommonResourceCreateData equality follows networkAccessDomain: two new instances are
 * equal, setting the domain on one makes them unequal, and setting the same domain on the other
 * makes them equal again.
 */
package com.talletia.ums.an.commonsh.entity.atomic.business.rpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CommonResourceCreateDataTest {

    @Test
    public void equalByNetworkAccessDomain() {
        CommonResourceCreateData a = new CommonResourceCreateData();
        CommonResourceCreateData b = new CommonResourceCreateData();
        assertEquals(a, b);

        a.setNetworkAccessDomain("domain-1");
        assertNotEquals(a, b);

        b.setNetworkAccessDomain("domain-1");
        assertEquals(a, b);
    }
}
