/*
 * Checks how E2ESimpleAlarmDataFilter reacts to null versus empty subnet arrays, and that clearing
 * the probable cause condition leaves an empty array, not null.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The end-to-end alarm filter: which alarms its subnet and probable cause conditions let through.
 */
public class E2ESimpleAlarmDataFilterTest {

    /** An alarm of the subnet with EMS id "ems1" and OMM id "omm1". */
    private static AlarmData alarm() {
        // Every getter other than the two ids returns null, so only the subnet ids can decide
        // these cases.
        return (AlarmData) Proxy.newProxyInstance(AlarmData.class.getClassLoader(), new Class[] { AlarmData.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getEmsId":
                        return "ems1";
                    case "getOmmid":
                        return "omm1";
                    default:
                        return null;
                    }
                });
    }

    @Test
    public void nullSubnetsSelectAllAndEmptySubnetsNone() {
        E2ESimpleAlarmDataFilter filter = new E2ESimpleAlarmDataFilter();
        // Null for both lists means no subnet condition, so the alarm passes.
        filter.setSubNetManager(null, null);
        assertTrue(filter.accept(alarm()));
        filter.setSubNetManager(new String[] { "ems1" }, null);
        assertTrue(filter.accept(alarm()));
        // Empty arrays select no subnet, so even this alarm is rejected.
        filter.setSubNetManager(new String[0], new String[0]);
        assertFalse(filter.accept(alarm()));
    }

    @Test
    public void nullProbableCausesRemoveTheCondition() {
        E2ESimpleAlarmDataFilter filter = new E2ESimpleAlarmDataFilter();
        filter.setServiceCondProbableCause(new short[] { 1 }, new long[] { 2 });
        // The null pair replaces the earlier condition; the getter then yields a zero-length
        // array.
        filter.setServiceCondProbableCause(null, null);
        assertEquals(0, filter.getServiceCondProbableCause().length);
    }
}
