package com.talletia.ums.uep.gui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The number field keeps its text a number in range: typing is checked by its document, so no
 * display is needed.
 */
public class ZXNumberFieldTest
{
    @Test
    public void refusesWhatIsNotANumberInRange() throws Exception
    {
        ZXNumberField field = new ZXNumberField();
        field.setMinValue(7);
        field.setMaxValue(180);

        // The letter and the minus sign are dropped, so 1, a, -, 8 leaves 18.
        type(field, "1");
        type(field, "a");
        type(field, "-");
        type(field, "8");
        assertEquals("18", field.getText());
        // A third digit would make 181, above the maximum.
        type(field, "1");
        assertEquals("18", field.getText());
        type(field, "0");
        assertEquals(180, field.getNumber());
        assertTrue(field.isValidValue());

        // Below the minimum can be typed on the way to a larger number, but is not valid.
        field.setText("");
        type(field, "5");
        assertEquals("5", field.getText());
        assertFalse(field.isValidValue());

        // An empty field is not valid, and getNumber throws rather than give a default.
        field.setText("");
        assertFalse(field.isValidValue());
        try
        {
            field.getNumber();
            fail("an empty field has no number");
        }
        catch (InputIsEmptyException expected)
        {
        }
    }

    private static void type(ZXNumberField field, String text) throws Exception
    {
        // Inserts at the end through the document, as a keystroke would, so the field's check
        // runs.
        field.getDocument().insertString(field.getDocument().getLength(), text, null);
    }
}
