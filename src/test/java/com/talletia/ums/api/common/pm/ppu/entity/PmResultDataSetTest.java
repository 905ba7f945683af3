package com.talletia.ums.api.common.pm.ppu.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.Test;

/**
 * Filling a performance result set from a database query, a page of at most maxRowRecord rows.
 */
public class PmResultDataSetTest {

    /** A query result of the given number of rows, each with a time and one text column. */
    private static ResultSet rows(int count) {
        // Cursor in an array so the lambda can move it; next advances before comparing, so rows
        // run from 1 to count.
        int[] at = { 0 };
        return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class[] { ResultSet.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "next":
                        return ++at[0] <= count;
                    case "getTimestamp":
                        // Row n has time n seconds, e.g. row 2 gives 2000 ms.
                        return new Timestamp(1000L * at[0]);
                    case "getString":
                        return "row" + at[0];
                    default:
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    @Test
    public void aFullPageReportsTheRowsLeftOver() throws Exception {
        PmResultField field = new PmResultField();
        field.setFieldDataType(0);
        PmResultDataSet set = new PmResultDataSet(new PmResultField[] { field });

        // Three rows with a page of two: it stops at two and answers true because a row is left
        // over.
        assertTrue(set.addRows(rows(3), 2));
        assertEquals(2, set.getRowCount());
        // Exactly a page and nothing after answers false.
        assertFalse(new PmResultDataSet(new PmResultField[] { field }).addRows(rows(2), 2));
    }
}
