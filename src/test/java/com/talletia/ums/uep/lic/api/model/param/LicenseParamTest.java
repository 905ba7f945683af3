/*
 * Checks how a granted licence parameter judges an asked one. validate returns the verdict and
 * also stores a state flag on the asked parameter, which the tests read through getState. The
 * cases cover number, switch, index and special parameters, expiry, an id mismatch, the NULL_ID
 * wildcard and parameters of different kinds.
 */
package com.talletia.ums.uep.lic.api.model.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.lic.api.model.MobileCode;

import java.util.Date;

import org.junit.Test;

public class LicenseParamTest {
    /**
     * One mobile code shared by every parameter, so only the id, name, kind and value differ
     * between cases.
     */
    private static final MobileCode CODE = new MobileCode(460, 1);

    @Test
    public void grantedNumberAcceptsUpToItsValueAndRefusesMore() {
        NumberParam granted = new NumberParam(CODE, "ne1", "ports", 10);
        NumberParam asked = new NumberParam(CODE, "ne1", "ports", 10);
        // An asked value equal to the granted one is accepted, so the limit is inclusive: 10 of 10
        // passes, 11 fails.
        assertTrue(granted.validate(asked));
        assertEquals(StateFlag.AGREED, asked.getState());

        NumberParam tooMany = new NumberParam(CODE, "ne1", "ports", 11);
        assertFalse(granted.validate(tooMany));
        assertEquals(StateFlag.REJECTED, tooMany.getState());
    }

    @Test
    public void expiredParameterIsRefused() {
        NumberParam granted = new NumberParam(CODE, "ne1", "ports", 10);
        // validTill one minute in the past makes the grant expired, so even 1 of 10 ports is
        // refused with EXPIRED.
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

        // A grant with NULL_ID accepts an asked parameter of any id.
        NumberParam wildcard = new NumberParam(CODE, LicenseParam.NULL_ID, "ports", 10);
        assertTrue(wildcard.validate(other));
    }

    @Test
    public void switchIndexAndSpecialRulesRefuseWhatTheGrantDoesNotCover() {
        SwitchParam off = new SwitchParam(CODE, "ne1", "feature", false);
        SwitchParam askOn = new SwitchParam(CODE, "ne1", "feature", true);
        // An off switch refuses a request to turn on; the on grant on the next line accepts the
        // same request.
        assertFalse(off.validate(askOn));
        assertEquals(StateFlag.REJECTED, askOn.getState());
        assertTrue(new SwitchParam(CODE, "ne1", "feature", true).validate(askOn));

        IndexParam atMost = new IndexParam(CODE, "ne1", "rate", 10.0, IndexLogic.LE);
        IndexParam below = new IndexParam(CODE, "ne1", "rate", 8.0, IndexLogic.EQ);
        IndexParam above = new IndexParam(CODE, "ne1", "rate", 12.0, IndexLogic.EQ);
        // With LE 10, an asked 8 passes and an asked 12 is refused.
        assertTrue(atMost.validate(below));
        assertFalse(atMost.validate(above));
        assertEquals(StateFlag.REJECTED, above.getState());
        // The refused parameter carries the grant's limit of 10, not its own asked value of 12.
        assertEquals(10.0, above.getLimit(), 0.0);

        SpecialParam special = new SpecialParam(CODE, "ne1", "custom", "x");
        SpecialParam askSpecial = new SpecialParam(CODE, "ne1", "custom", "x");
        // A special parameter is refused with UNKNOWN even when its value equals the grant's.
        assertFalse(special.validate(askSpecial));
        assertEquals(StateFlag.UNKNOWN, askSpecial.getState());

        // a parameter of another kind is a mismatch, never checked by the other kind's rule
        NumberParam number = new NumberParam(CODE, "ne1", "feature", 1);
        assertFalse(off.validate(number));
        assertEquals(StateFlag.MISMATCH, number.getState());
    }
}
