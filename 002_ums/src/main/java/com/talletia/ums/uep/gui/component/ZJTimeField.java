/*
 * Holds a time of day in three spinners, one each for hour, minute and second, seeded from the
 * clock when the field is built. FIELDS maps Calendar field constants to spinner positions, so get
 * and setEditable take Calendar constants and indexOf turns them into indexes, rejecting any other
 * constant. getText builds HH:mm:ss from the spinners' current values.
 */
package com.talletia.ums.uep.gui.component;

import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A time of day as hour (0-23), minute and second (0-59) spinners, starting at the current time.
 */
public class ZJTimeField extends JPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * The order here is the spinner order: 0 is the hour, 1 the minute, 2 the second.
     */
    private static final int[] FIELDS = { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND };

    private final JSpinner[] spinners = new JSpinner[3];

    public ZJTimeField()
    {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < spinners.length; i++)
        {
            if (i > 0)
            {
                add(new JLabel(":"));
            }
            // The hour spinner runs to 23 and the others to 59, in steps of 1.
            spinners[i] = new JSpinner(new SpinnerNumberModel(now.get(FIELDS[i]), 0, i == 0 ? 23 : 59, 1));
            // The "00" pattern pads to two digits, e.g. 7 shows as "07".
            spinners[i].setEditor(new JSpinner.NumberEditor(spinners[i], "00"));
            add(spinners[i]);
        }
    }

    /**
     * @param field Calendar.HOUR_OF_DAY, Calendar.MINUTE or Calendar.SECOND
     */
    public int get(int field)
    {
        return ((Number) spinners[indexOf(field)].getValue()).intValue();
    }

    public void setTime(int hour, int minute, int second)
    {
        spinners[0].setValue(Integer.valueOf(hour));
        spinners[1].setValue(Integer.valueOf(minute));
        spinners[2].setValue(Integer.valueOf(second));
    }

    /**
     * Lets the user change one part of the time, or not.
     */
    public void setEditable(int field, boolean editable)
    {
        spinners[indexOf(field)].setEnabled(editable);
    }

    /**
     * @return the time as HH:mm:ss
     */
    public String getText()
    {
        // For example, 9, 5 and 0 give "09:05:00".
        DecimalFormat two = new DecimalFormat("00");
        return two.format(get(Calendar.HOUR_OF_DAY)) + ":" + two.format(get(Calendar.MINUTE)) + ":"
            + two.format(get(Calendar.SECOND));
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (int i = 0; i < spinners.length; i++)
        {
            spinners[i].setEnabled(enabled);
        }
    }

    /**
     * Lets go of the spinners when the field is dropped.
     */
    public void release()
    {
        // Only the panel's children are removed; the spinners array keeps them, so get still
        // answers afterwards.
        removeAll();
    }

    private static int indexOf(int field)
    {
        for (int i = 0; i < FIELDS.length; i++)
        {
            if (FIELDS[i] == field)
            {
                return i;
            }
        }
        // Any constant not in FIELDS, e.g. Calendar.MILLISECOND, ends here.
        throw new IllegalArgumentException("Not a time field: " + field);
    }
}
