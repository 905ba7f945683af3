package com.talletia.ums.uep.lic.api.model.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.lic.api.model.MobileCode;

import java.util.Date;

import org.junit.Test;

public class LicenseParamTest {
    private static final MobileCode CODE = new MobileCode(460, 1);

    @Test
    public void grantedNumberAcceptsUpToItsValueAndRefusesMore() {
        NumberParam granted = new NumberParam(CODE, "ne1", "ports", 10);
        NumberParam asked = new NumberParam(CODE, "ne1", "ports", 10);
        assertTrue(granted.validate(asked));
        assertEquals(StateFlag.AGREED, asked.getState());

        NumberParam tooMany = new NumberParam(CODE, "ne1", "ports", 11);
        assertFalse(granted.validate(tooMany));
        assertEquals(StateFlag.REJECTED, tooMany.getState());
    }

    @Test
    public void expiredParameterIsRefused() {
        NumberParam granted = new NumberParam(CODE, "ne1", "ports", 10);
        granted.validTill = new Date(System.currentTimeMillis() - 60000L);
        NumberParam asked = new NumberParam(CODE, "ne1", "ports", 1);
        assertFalse(granted.validate(asked));
        assertEquals(StateFlag.EXPIRED, asked.getState());
    }

    @Test
    public void otherIdIsAMismatchUnlessTheGrantIsAWildcard() {
        NumberParam granted = new NumberParam(CODE, "ne1", "ports", 10);
        NumberParam other = new NumberParam(CODE, "ne2", "ports", 1);
        assertFalse(granted.validate(other));
        assertEquals(StateFlag.MISMATCH, other.getState());

        NumberParam wildcard = new NumberParam(CODE, LicenseParam.NULL_ID, "ports", 10);
        assertTrue(wildcard.validate(other));
    }
}
