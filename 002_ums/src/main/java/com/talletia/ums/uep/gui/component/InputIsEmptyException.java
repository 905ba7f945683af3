package com.talletia.ums.uep.gui.component;

/**
 * A number was asked of a number field that holds no number.
 */
public class InputIsEmptyException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InputIsEmptyException()
    {
        // Every field gives the same fixed message, which names no field.
        super("The input is empty");
    }
}
