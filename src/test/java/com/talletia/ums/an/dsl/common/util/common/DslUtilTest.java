/*
 * Checks that excluded parts of a parameter set string are removed from its numbers.
 */
package com.talletia.ums.an.dsl.common.util.common;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Parameter sets such as "3,!4,8-10" read into their numbers.
 */
public class DslUtilTest {

    @Test
    public void excludedRangesLeaveTheSet() {
        // "1-6,!3-4" gives 1 to 6, minus 3 and 4, so 1, 2, 5, 6. "3-5,!4" gives 3 and 5. Both fall
        // within the bounds 1 to 16.
        assertArrayEquals(new String[] { "1", "2", "5", "6" }, DslUtil.parseComplexDigitString("1-6,!3-4", 1, 16));
        assertArrayEquals(new String[] { "3", "5" }, DslUtil.parseComplexDigitString("3-5,!4", 1, 16));
    }
}
