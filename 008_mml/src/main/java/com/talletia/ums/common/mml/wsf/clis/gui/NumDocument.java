/*
 * Rejects, with an alert, any insertion that the inherited checkNum, or checkFloat for type 2,
 * does not accept; accepted text is inserted unchanged. Bounds are held as text.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document of a numeric parameter field: takes only digits and '-' (and '.' for a BigDecimal
 * range). The range itself is checked by ParaTextField.verify.
 */
class NumDocument extends ParaDocument
{
    private static final long serialVersionUID = 1L;

    private final String info;

    private final String min;

    private final String max;

    /** 1: long, 2: BigDecimal */
    private final int numType;

    public NumDocument(String info, long minValue, long maxValue)
    {
        // Example: bounds -5 and 100 become "-5" and "100" with type 1.
        this(info, "" + minValue, "" + maxValue, 1);
    }

    public NumDocument(String info, String minValue, String maxValue)
    {
        this(info, minValue, maxValue, 2);
    }

    public NumDocument(String info, String minValue, String maxValue, int numType)
    {
        this.info = info;
        this.min = minValue;
        this.max = maxValue;
        this.numType = numType;
    }

    public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException
    {
        // A null insertion is ignored without an alert.
        if (s == null)
        {
            return;
        }
        // Type 2 picks checkFloat; every other type, 1 included, picks checkNum.
        if (numType == 2 ? !checkFloat(s) : !checkNum(s))
        {
            alert();
            return;
        }
        super.insertString(offset, s, attributeSet);
    }
}
