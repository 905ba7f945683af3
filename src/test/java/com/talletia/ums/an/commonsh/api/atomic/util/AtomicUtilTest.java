/*
 * Round-trips a list and an insertion-ordered map through AtomicUtil's single-string form, using
 * values that contain '&', '@', '=' and '/' so those characters must survive encoding and
 * decoding.
 */
package com.talletia.ums.an.commonsh.api.atomic.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Lists and maps stored as one database string and read back.
 */
public class AtomicUtilTest
{
    @Test
    public void listAndMapReadBackAsStored()
    {
        List<String> list = Arrays.asList("R&D", "sales@east", "ops");
        assertEquals(list, AtomicUtil.getListFrom(AtomicUtil.getStringFrom(list)));

        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("alias", "R&D");
        map.put("PTP", "rack=1/shelf=1/slot=3/port=2");
        assertEquals(map, AtomicUtil.getMapFrom(AtomicUtil.getStringFrom(map)));
    }
}
