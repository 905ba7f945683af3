/*
 * Round-trips EMB and JNDI URLs: formatting a parsed URL and parsing the result again must give an
 * equal object. An IPv4 EMB address is written in brackets, the same way as IPv6. For JNDI,
 * toString gives the bracketed host and port without scheme or slash, while toInstanceString gives
 * a form that getInstanceByString accepts.
 */
package com.talletia.ums.uep.api.pfl.emb;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.api.usf.bsf.system.JNDIUrl;

import org.junit.Test;

/**
 * EMB and JNDI addresses read back what they write, for IPv4 and bracketed IPv6.
 */
public class EMBUrlTest {

    @Test
    public void embAndJndiUrlsParseAndFormatIpv4AndIpv6() {
        EMBUrl v4 = EMBUrl.getInstanceByString("emb://127.0.0.1:2110");
        // Even IPv4 comes out in brackets, and that bracketed form parses back to an equal URL.
        assertEquals("emb://[127.0.0.1]:2110", v4.toString());
        assertEquals(v4, EMBUrl.getInstanceByString(v4.toString()));

        EMBUrl v6 = EMBUrl.getInstanceByString("emb://[fec0::1:20c:29ff:fed0:915b]:80");
        // The brackets are stripped from the stored address, and the port is taken from after
        // them.
        assertEquals("fec0::1:20c:29ff:fed0:915b", v6.getIPAddress());
        assertEquals(80, v6.getPort());
        assertEquals(v6, EMBUrl.getInstanceByString(v6.toString()));

        JNDIUrl jndi = JNDIUrl.getInstanceByString("jndi://[::1]:1099/");
        assertEquals("::1", jndi.getIPAddress());
        assertEquals("[::1]:1099", jndi.toString());
        JNDIUrl jndi4 = new JNDIUrl("127.0.0.1", 21100);
        assertEquals(jndi4, JNDIUrl.getInstanceByString(jndi4.toInstanceString()));
        assertEquals(jndi4, JNDIUrl.getInstanceByString("jndi://127.0.0.1:21100"));
    }

    @Test
    public void jndiUrlOfIpv6AddressReadsBackFromItsInstanceString() {
        JNDIUrl jndi6 = new JNDIUrl("::1", 1099);
        // An IPv6 host built from its parts must survive toInstanceString and parse back to an
        // equal URL.
        assertEquals(jndi6, JNDIUrl.getInstanceByString(jndi6.toInstanceString()));
    }
}
