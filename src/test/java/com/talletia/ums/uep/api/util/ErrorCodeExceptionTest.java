/*
 * Shows that an error code's display and detail texts come from its localised item with arguments
 * filled in, and that unknown codes or categories fall back to one shared label.
 */
package com.talletia.ums.uep.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorCodeExceptionTest
{
    @Test
    public void knownCodeShowsItsLabelWithArguments()
    {
        ErrorCodeException e = new ErrorCodeException(1234567, "debug text", new String[] {"host1"});
        // The argument host1 fills the placeholder in both the label and the detail text, while
        // getMessage keeps the debug text.
        assertEquals("Can't reach host1", e.getDisplayText());
        assertEquals("Connection to host1 refused", e.getDetailText());
        assertEquals("debug text", e.getMessage());
    }

    @Test
    public void unknownCodeShowsTheFallbackLabel()
    {
        ErrorCodeI18n.ErrorItem fallback = ErrorCodeI18n.getInstance().getErrorItem(9999999);
        assertNotNull(fallback);
        // The fallback label depends on the locale, so either of the two shipped texts is
        // accepted.
        assertTrue(fallback.getLabel().equals("Unknown exception") || fallback.getLabel().equals("\u672a\u77e5\u5f02\u5e38"));
        assertEquals(fallback.getLabel(), new ErrorCodeException(1, "debug text").getDisplayText());
        // A category that defines nothing shares the items of category 0.
        assertEquals(fallback.getLabel(), new ErrorCodeException(new RuntimeException(), 7, 1).getDisplayText());
    }
}
