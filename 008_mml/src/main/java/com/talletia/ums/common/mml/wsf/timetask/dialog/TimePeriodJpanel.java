/*
 * A Swing form for a schedule: a type, an interval, a time of day (or a full moment for a one-off
 * run), and start and end times. getExpression checks the fields and builds the policy and the
 * time string from them. setTimeperiodInfo fills the fields back from a stored time string, and
 * getperiodDes turns the current fields into a text. The combo index is mapped to a policy type
 * through TYPES, so the combo items and TYPES have to stay in the same order.
 */
package com.talletia.ums.common.mml.wsf.timetask.dialog;

import com.talletia.ums.common.mml.common.util.TimeTaskPolicyUtil;
import com.talletia.ums.uep.gui.component.period.PeriodInfoException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Policy panel of the timed-task dialogs: when a task runs (every N hours, every N days at a time
 * of day, or once), from when and until when. It gives the policy in the two forms the server
 * reads: the '$' separated policy ("1$hours$h$m$s", "2$days$h$m$s", "5$y$M$d$h$m$s") and the
 * time string ("policyType=N;period=N;time=...").
 */
public class TimePeriodJpanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * The one pattern for the start time, the end time and a one-off moment, used both to format
     * and to parse strictly.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** policy types in the order of the type combo box */
    private static final int[] TYPES = { 1, 2, 5 };

    private final JComboBox typeCombo = new JComboBox(new String[] { "Hourly", "Daily", "Once" });

    /**
     * The interval runs from 1 to 999 in steps of 1 and starts at 1.
     */
    private final JSpinner periodSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));

    private final JTextField timeField = new JTextField("00:00:00", 18);

    private final JTextField startField = new JTextField(18);

    private final JTextField endField = new JTextField(18);

    public TimePeriodJpanel()
    {
        super(new GridBagLayout());
        setBorder(BorderFactory.createTitledBorder("Policy"));
        // The start time defaults to the moment the panel is built, so the start check in
        // getExpression passes unless the user edits the field.
        startField.setText(new SimpleDateFormat(FORMAT).format(new Date()));
        add(new JLabel("Type"), 0, typeCombo);
        add(new JLabel("Interval (hours/days)"), 1, periodSpinner);
        add(new JLabel("Time (HH:mm:ss, once: yyyy-MM-dd HH:mm:ss)"), 2, timeField);
        add(new JLabel("Start time"), 3, startField);
        add(new JLabel("End time"), 4, endField);
    }

    /**
     * Puts the label in column 0 at its natural size and the field in column 1 with weightx 1 and
     * a horizontal fill, so only the fields widen with the panel.
     */
    private void add(JLabel label, int row, java.awt.Component c)
    {
        add(label, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(2, 4, 2, 4), 0, 0));
        add(c, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(2, 4, 2, 4), 0, 0));
    }

    private int getType()
    {
        // Index 0, 1 and 2 give types 1, 2 and 5; for example, "Daily" at index 1 gives 2.
        return TYPES[typeCombo.getSelectedIndex()];
    }

    /**
     * @return the policy and the time string
     * @throws PeriodInfoException when a time is not in its form
     */
    public String[] getExpression() throws PeriodInfoException
    {
        int type = getType();
        String time = timeField.getText().trim();
        // The start time is required, and an empty field fails the parse. An empty end time skips
        // its check.
        if (parse(getStartTime()) == null)
        {
            throw new PeriodInfoException("start time: " + FORMAT);
        }
        if (getEndTime().length() > 0 && parse(getEndTime()) == null)
        {
            throw new PeriodInfoException("end time: " + FORMAT);
        }
        // A one-off run needs the whole date and time in the time field. Both returned strings are
        // built from the parsed Date, not from the typed text.
        if (type == 5)
        {
            Date d = parse(time);
            if (d == null)
            {
                throw new PeriodInfoException("time: " + FORMAT);
            }
            String s = new SimpleDateFormat("yyyy$MM$dd$HH$mm$ss").format(d);
            return new String[] { "5$" + s, "policyType=5;time=" + new SimpleDateFormat(FORMAT).format(d) };
        }
        // Hourly and daily runs need one or two digits per part. For example, daily, interval 3
        // and "7:05:30" give the policy "2$3$7$5$30", because parseInt drops the leading zero. The
        // time string is "policyType=2;period=3;time=7:05:30", which keeps the text as typed.
        if (!time.matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"))
        {
            throw new PeriodInfoException("time: HH:mm:ss");
        }
        String[] hms = time.split(":");
        int period = ((Number) periodSpinner.getValue()).intValue();
        String policy = type + "$" + period + "$" + Integer.parseInt(hms[0]) + "$" + Integer.parseInt(hms[1]) + "$"
            + Integer.parseInt(hms[2]);
        return new String[] { policy, "policyType=" + type + ";period=" + period + ";time=" + time };
    }

    private static Date parse(String text)
    {
        try
        {
            SimpleDateFormat f = new SimpleDateFormat(FORMAT);
            // Non-lenient, so out-of-range fields are rejected instead of rolled over; a
            // ParseException becomes null.
            f.setLenient(false);
            return f.parse(text);
        }
        catch (java.text.ParseException e)
        {
            return null;
        }
    }

    public String getStartTime()
    {
        return startField.getText().trim();
    }

    public String getEndTime()
    {
        return endField.getText().trim();
    }

    /** The description of the policy shown in the task table. */
    public String getperiodDes()
    {
        try
        {
            // Any failed check gives an empty description instead of an exception.
            return TimeTaskPolicyUtil.getTimeperiodInfo(getExpression()[1], getStartTime(), getEndTime());
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /** Shows a task's policy: its time string, start and end time. */
    public void setTimeperiodInfo(String timeString, String startTime, String endTime)
    {
        // A null start or end time is shown as an empty field.
        startField.setText(startTime == null ? "" : startTime);
        endField.setText(endTime == null ? "" : endTime);
        if (timeString == null)
        {
            return;
        }
        // Reads ';' separated key=value parts, splitting at the first '=' only. Parts without '='
        // and unknown keys are skipped, and a policyType missing from TYPES leaves the combo
        // unchanged.
        for (String part : timeString.split(";"))
        {
            String[] kv = part.split("=", 2);
            if (kv.length < 2)
            {
                continue;
            }
            if (kv[0].equals("policyType"))
            {
                for (int i = 0; i < TYPES.length; i++)
                {
                    if (String.valueOf(TYPES[i]).equals(kv[1]))
                    {
                        typeCombo.setSelectedIndex(i);
                    }
                }
            }
            else if (kv[0].equals("period"))
            {
                try
                {
                    periodSpinner.setValue(Integer.valueOf(kv[1]));
                }
                catch (NumberFormatException e)
                {
                    // a period of another policy form stays as it was
                }
            }
            else if (kv[0].equals("time"))
            {
                // Copied as given, so a one-off run's full date and time is parsed again by
                // getExpression.
                timeField.setText(kv[1]);
            }
        }
    }

    /** Find dialog: the policy is shown, not edited. */
    public void setFindTimePeriodStatus()
    {
        // The combo and spinner are disabled, and the text fields are made read-only.
        typeCombo.setEnabled(false);
        periodSpinner.setEnabled(false);
        timeField.setEditable(false);
        startField.setEditable(false);
        endField.setEditable(false);
    }
}
