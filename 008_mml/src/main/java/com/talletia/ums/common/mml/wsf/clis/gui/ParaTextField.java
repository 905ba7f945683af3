/*
 * Swing text field for one mml parameter value that keeps a type tag and picks its input behaviour
 * from the constructor used. That can be a length-limited character or BCD document, a numeric
 * document with a long or BigDecimal range, a date, time or IP document, or a MaskFormatter for
 * hex address groups. Values passed to setText are reformatted into the fixed-width display layout
 * of their type, and on focus loss the same helpers normalize whatever was typed. getCommonText
 * turns the displayed text back into the saved form and treats an unfilled mask as empty, while
 * verify checks numeric ranges and shows a dialog when they fail. The type, numType and
 * numMin/numMax fields, set once by the constructor, steer all of these methods.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.StringTokenizer;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

/**
 * Input field for an mml parameter, formatting its text according to the parameter type.
 */
public class ParaTextField extends JFormattedTextField {

    private static final long serialVersionUID = 4107180154501223077L;

    /**
     * Type tags compared by equals against the type field; a tag only changes behaviour where a
     * method below tests for it.
     */
    public static final String CHAR = "CHAR";

    public static final String TRIMSTRING = "TRIMSTRING";

    public static final String BYTE = "BYTE";

    public static final String WORD = "WORD";

    public static final String DWORD = "DWORD";

    public static final String SDN = "SDN";

    public static final String BCD = "BCD";

    public static final String IP = "IP";

    public static final String MACIP = "MACIP";

    public static final String EXTMACIP = "EXTMACIP";

    //HH:mm:ss
    public static final String LTIME = "LTIME";

    //HH:mm:ss.fff
    public static final String MLTIME = "MLTIME";

    //yyyy-MM-dd HH:mm:ss.fff
    public static final String VMLTIME = "VMLTIME";

    public static final String STIME = "STIME";

    public static final String LDATE = "LDATE";

    public static final String SDATE = "SDATE";

    public static final String DDATE = "DDATE";

    public static final String TDATE = "TDATE";

    public static final String WHOLETIME = "WTIME";

    public static final String VCONFTIME = "VCONFTIME";

    public static final String FLOAT = "FLOAT";

    public static final String DOUBLE = "DOUBLE";

    public static final String ABCDE = "ABCDE";

    /**
     * Type tag chosen by the constructor; it starts as "" so the equals tests never meet null, and
     * the two numeric range constructors without a type leave it as "", so only numType drives
     * those fields.
     */
    private String type = "";

    /**
     * Parameter label, quoted at the head of the range dialogs built in verify.
     */
    private String infom = "";

    private int numType = 0;    // 1: long, 2: BigDecimal
    /**
     * Range bounds kept as text so one pair serves both the long and the BigDecimal checks in
     * verify; they stay null in the two character constructors, where numType stays 0 and verify
     * never reads them.
     */
    private String numMin, numMax;

    /**
     * Kept so releaseFocusAction can remove the exact listener that initializeText added.
     */
    private FocusAdapter focusAdp = null;

    /**
     * Blank display templates: the date, time and address formatters return their template for
     * empty input and treat an exact match as empty, and getCommonText reduces a still-blank
     * template to "".
     */
    public static final String INIT_IP = "   .   .   .   ";

    public static final String INIT_MACIP = "    :    :    :    :    :    :    :    ";
    public static final String INIT_EXTMACIP = "  -  -  -  -  -  ";

    public static final String INIT_LDATE = "    -  -     :  :  ";

    public static final String INIT_SDATE = "    -  -  ";

    public static final String INIT_TDATE = "  -  ";

    public static final String INIT_LTIME = "  :  :  ";

    public static final String INIT_MLTIME = "  :  :  .   ";

    public static final String INIT_VMLTIME = "    -  -     :  :  .   ";

    public static final String INIT_STIME = "  :  ";

    public static final String INIT_VTIME = "  /     :  ";

    static long interval = 0;

    /**
     * MaskFormatter patterns in which each H admits one hexadecimal character: eight groups of
     * four joined by ':' and six groups of two joined by '-'.
     */
    public static final String MACIP_MASK = "HHHH:HHHH:HHHH:HHHH:HHHH:HHHH:HHHH:HHHH";
    public static final String EXTMACIP_MASK = "HH-HH-HH-HH-HH-HH";

    /**
     * Receives the warnings for the formatter and parsing exceptions caught below, after which the
     * code falls back to blank templates.
     */
    private DebugPrn dMsg = new DebugPrn(ParaTextField.class.getName());


    /**
     * Plain character field whose document is built from the given length; numType stays 0, so
     * verify accepts any text.
     */
    public ParaTextField(int length) {
        initializeText();
        this.type = CHAR;
        this.setDocument(new CharDocument(length));
        this.setFont(ConstantLib.PARAM_FONT);
    }

    public ParaTextField(int length, String trimStringType) {
        initializeText();
        this.type = trimStringType;
        // Compared by value, so any string equal to "BCD" gets a BCDDocument; any other string
        // falls through to CharDocument.
        if (BCD.equals(type)) {
            setDocument(new BCDDocument(length));
        } else {
            setDocument(new CharDocument(length));
        }
        this.setFont(ConstantLib.PARAM_FONT);
    }

    /**
     * Long-range field: numType 1 makes setText, focus loss and verify parse the text as a long
     * and compare it with numMin and numMax, the same bounds that NumDocument receives.
     */
    public ParaTextField(String info, long minValue, long maxValue) {
        initializeText();
        numType = 1;
        numMin = "" + minValue;
        numMax = "" + maxValue;

        infom = info;
        setDocument(new NumDocument(info, minValue, maxValue));
    }

    /**
     * BigDecimal-range field: numType 2 makes focus loss and verify treat the text as a
     * BigDecimal, while setText leaves it unformatted because it only tests numType 1.
     */
    public ParaTextField(String info, String minValue, String maxValue) {
        initializeText();
        numType = 2;
        numMin = minValue;
        numMax = maxValue;

        infom = info;
        setDocument(new NumDocument(info, minValue, maxValue));
    }


    /**
     * Hex address field built on a MaskFormatter instead of a custom document. For EXTMACIP the
     * mask has count groups, so count 6 gives "HH-HH-HH-HH-HH-HH", the same as EXTMACIP_MASK, and
     * count 1 or less gives a single "HH". The focus listener is only added when a MACIP or
     * EXTMACIP formatter is created without a ParseException.
     */
    public ParaTextField(int count, String info, String theType) {

        if (theType.equals(MACIP)) {
            try {
                this.setFormatter(new MaskFormatter(MACIP_MASK));
                this.initializeText();
            } catch (ParseException pe) {
                this.dMsg.warn("ParseException", pe);
            }
        } else if (theType.equals(EXTMACIP)) {
            // one "HH" group per byte, separated by '-'
            StringBuffer sb = new StringBuffer("HH");
            for (int i = 0; i < count - 1; i++) {
                sb.append("-HH");
            }
            try {
                this.setFormatter(new MaskFormatter(sb.toString()));
                this.initializeText();
            } catch (ParseException pe) {
                this.dMsg.warn("ParseException", pe);
            }
        }

        // Clears the text through the superclass, skipping this class's setText formatting, while
        // type is still unset.
        super.setText("");

        // PERSIST keeps the edited text on focus loss instead of committing or reverting it
        // through the formatter, which leaves normalization to this_focusLost.
        this.setFocusLostBehavior(JFormattedTextField.PERSIST);
        type = theType;
        numMin = "0";
        numMax = "0";
        infom = info;
    }

    /**
     * Date, time or IP field: each listed type gets a document seeded with its blank template, and
     * any other type keeps the default document; numMin and numMax are set to "0" so they are
     * never null.
     */
    public ParaTextField(String info, String theType) {
        this.initializeText();
        type = theType;
        numMin = "0";
        numMax = "0";
        infom = info;
        if (theType.equals(LDATE)) {
            setDocument(new LDateDocument(this, INIT_LDATE));
        } else if (theType.equals(SDATE)) {
            setDocument(new SDateDocument(this, INIT_SDATE));
        } else if (theType.equals(LTIME)) {
            setDocument(new LTimeDocument(this, INIT_LTIME));
        } else if (theType.equals(MLTIME)) {
            setDocument(new MLTimeDocument(this, INIT_MLTIME));
        } else if (theType.equals(VMLTIME)) {
            setDocument(new VMLTimeDocument(this, INIT_VMLTIME));
        } else if (theType.equals(STIME)) {
            setDocument(new STimeDocument(this, INIT_STIME));
        } else if (theType.equals(IP)) {
            setDocument(new IPDocument(this, INIT_IP, "IP"));
        }
    }


    /**
     * Range field whose integer handling depends on the type: BYTE, WORD and DWORD set numType 1
     * so values are parsed as long, and any other type leaves numType 0, so verify, setText and
     * focus loss skip the numeric handling. The bounds go to NumDocument as strings together with
     * numType.
     */
    public ParaTextField(String info, String theType, long min, long max) {
        setFont(ConstantLib.PARAM_FONT);
        this.initializeText();
        type = theType;
        numMin = "" + min;
        numMax = "" + max;
        infom = info;
        if (theType.equals(BYTE)) {
            numType = 1;
        } else if (theType.equals(WORD)) {
            numType = 1;
        } else if (theType.equals(DWORD)) {
            numType = 1;
        }
        setDocument(new NumDocument(info, numMin, numMax, numType));
    }

    /**
     * Returns the text exactly as displayed, separators and padding included, without the
     * conversions done by getCommonText.
     */
    public String getRawText() {
        return super.getText();
    }

    /**
     * Selects the whole content when focus arrives so that typing replaces the previous value; the
     * superclass call runs first so registered listeners still get the event.
     */
    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED) {
            selectAll();
        }
    }

    /**
     * Builds the value to save from the displayed text. For the date and time types it returns ""
     * when only separators and spaces are left: the LTIME template "  :  :  " loses its colons and
     * trims to "". A filled value is returned unchanged with its separators. IP, MACIP and
     * EXTMACIP are converted to their saved form, TRIMSTRING is trimmed, and other types, DDATE
     * included, are returned as shown.
     */
    public String getCommonText() {

        String retStr = super.getText();

        // LTIME and STIME share this branch because both use only ':' as separator.
        if (type.equals(LTIME) || type.equals(STIME)) {
            if (this.delSeparator(retStr, ':').equals("")) {
                return "";
            }
        } else if (type.equals(SDATE)) {
            if (this.delSeparator(retStr, '-').equals("")) {
                return "";
            }
        } else if (type.equals(LDATE)) {
            if (this.delSeparator(this.delSeparator(retStr, '-'), ':').equals("")) {
                return "";
            }
        } else if (type.equals(VMLTIME)) {
            // Removes '-', ':' and '.' in turn, matching the separators of INIT_VMLTIME.
            if (this.delSeparator(this.delSeparator(delSeparator(retStr, '-'), ':'), '.').equals("")) {
                return "";
            }
        } else if (type.equals(MLTIME)) {
            if (this.delSeparator(this.delSeparator(retStr, ':'), '.').equals("")) {
                return "";
            }
        } else if (type.equals(TDATE)) {
            if (this.delSeparator(retStr, '-').equals("")) {
                return "";
            }
        } else if (type.equals(IP)) {
            retStr = getSaveIP(retStr);

        } else if (type.equals(MACIP)) {
            retStr = getDisplayMacIp(retStr);
        } else if (type.equals(EXTMACIP)) {
            retStr = getDisplayExtMacIp(retStr);
        } else if (type.equals("TRIMSTRING")) {
            retStr = retStr.trim();
        }

        return retStr;
    }

    /**
     * Formats an incoming value into the display layout of its type before storing it, so callers
     * may pass compact values, and numType 1 values are normalized as longs. MACIP, EXTMACIP,
     * DDATE and numType 2 values are stored as given and only reformatted on focus loss.
     */
    public void setText(String str) {
        if (type.equals(IP)) {
            str = getDisplayIP(str);

        } else if (type.equals(LDATE)) {
            str = getDisplayLDate(str, false);

        } else if (type.equals(VMLTIME)) {
            str = getDisplayLDate(str, true);

        } else if (type.equals(SDATE)) {
            str = getDisplaySDate(str);

        } else if (type.equals(TDATE)) {
            str = getDisplayTDate(str);

        } else if (type.equals(LTIME)) {
            str = getDisplayLTime(str, false);

        } else if (type.equals(MLTIME)) {
            str = getDisplayLTime(str, true);

        } else if (type.equals(STIME)) {
            str = getDisplaySTime(str);

        } else if (numType == 1) {
            str = getDisplayNumeric(str, numType);

        }

        super.setText(str);
    }


    /**
     * Registers the focus-loss listener and sets the parameter font; constructors call it before
     * assigning type, which works because the listener reads type only when focus is lost.
     */
    private void initializeText() {
        this.focusAdp = new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                this_focusLost(e);
            }
        };
        addFocusListener(this.focusAdp);
        this.setFont(ConstantLib.PARAM_FONT);
    }

    /**
     * Detaches the focus-loss listener, after which typed text is no longer normalized when focus
     * leaves.
     */
    public void releaseFocusAction() {
        this.removeFocusListener(this.focusAdp);
    }

    void this_focusLost(FocusEvent e) {
        if (type.equals(IP)) {
            super.setText(getDisplayIP(getSaveIP(super.getText())));
        } else if (type.equals(MACIP)) {
            super.setText(getDisplayMacIp(getRawText()));
        } else if (type.equals(EXTMACIP)) {
            super.setText(getDisplayExtMacIp(getRawText()));
        } else if (type.equals(LDATE)) {
            super.setText(getDisplayLDate(super.getText(), false));
        } else if (type.equals(VMLTIME)) {
            super.setText(getDisplayLDate(super.getText(), true));
        } else if (type.equals(SDATE)) {
            super.setText(getDisplaySDate(super.getText()));
        } else if (type.equals(TDATE)) {
            super.setText(getDisplayTDate(super.getText()));
        } else if (type.equals(DDATE)) {
            super.setText(getDisplayDDate(super.getText()));
        } else if (type.equals(LTIME)) {
            super.setText(getDisplayLTime(super.getText(), false));
        } else if (type.equals(MLTIME)) {
            super.setText(getDisplayLTime(super.getText(), true));
        } else if (type.equals(STIME)) {
            super.setText(getDisplaySTime(super.getText()));
        } else if (numType == 1) {
            super.setText(getDisplayNumeric(super.getText(), numType));
        } else if (numType == 2) {
            super.setText(getDisplayNumeric(super.getText(), numType));
        }
    }

    /**
     * Checks numeric fields against their bounds; on failure it beeps, shows a dialog with the
     * quoted label, the INPUTRANGE label and "[min,max]", and returns false. Empty text fails as
     * well, since parsing "" throws NumberFormatException, and fields with numType 0 always pass.
     */
    public boolean verify() {
        boolean valid = true;

        if (numType == 1) {
            long value = 0;
            try {
                value = Long.parseLong(super.getText());
            } catch (NumberFormatException exp) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("\"" + infom + "\"" + "\n");
                buffer.append(Util.getGuiLabel("INPUTRANGE"));
                // The bounds are parsed back to long only to print them, which yields the same
                // text as numMin and numMax.
                long min = Long.parseLong(this.numMin);
                long max = Long.parseLong(this.numMax);
                buffer.append("[" + min + "," + max + "]");
                Toolkit.getDefaultToolkit().beep();

                Util.showInforDialog(buffer.toString(), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));

                return false;
            }


            // Both bounds are inclusive: with numMin "1" and numMax "10", 10 passes and 11 fails.
            if (value < Long.parseLong(numMin) || (value > Long.parseLong(numMax))) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("\"" + infom + "\"" + "\n");
                buffer.append(Util.getGuiLabel("INPUTRANGE"));
                buffer.append("[" + numMin + "," + numMax + "]");
                Toolkit.getDefaultToolkit().beep();
                Util.showInforDialog(buffer.toString(), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
                return false;
            }
        } else if (numType == 2) {

            BigDecimal value;
            try {
                value = new BigDecimal(super.getText());
            } catch (NumberFormatException exp) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("\"" + infom + "\"" + "\n");
                buffer.append(Util.getGuiLabel("INPUTRANGE"));
                buffer.append("[" + numMin + "," + numMax + "]");

                Toolkit.getDefaultToolkit().beep();
                Util.showInforDialog(buffer.toString(), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
                return false;
            }

            // compareTo ignores scale, so a value of "2.50" counts as equal to a bound of "2.5".
            if ((value.compareTo(new BigDecimal(numMin))) < 0 || (value.compareTo(new BigDecimal(numMax))) > 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("\"" + infom + "\"" + "\n");
                buffer.append(Util.getGuiLabel("INPUTRANGE"));
                buffer.append("[" + numMin + "," + numMax + "]");
                Toolkit.getDefaultToolkit().beep();

                Util.showInforDialog(buffer.toString(), MMLLoadToolService.getMainFrameService().getContainerFrame("clis-module"));
                return false;
            }

        }
        return valid;
    }

    /**
     * Normalizes numeric text for display: trimmed input that is "" or a lone "-" becomes "", as
     * does text that fails to parse. Type 1 reprints the long, so "007" becomes "7"; type 2
     * reprints the BigDecimal, which keeps its scale, so "007.50" becomes "7.50".
     */
    private String getDisplayNumeric(String theStr, int type) {
        String retStr = "";
        theStr = theStr.trim();

        if (theStr.equals("-") || theStr == null || theStr.equals("")) {
            return retStr;
        } else {
            switch (type) {
                case 1:
                    long value = 0;
                    try {
                        value = Long.parseLong(theStr);
                    } catch (NumberFormatException exp) {
                        return "";
                    }
                    retStr = "" + value;
                    break;

                case 2:
                    BigDecimal decimal;
                    try {
                        decimal = new BigDecimal(theStr);
                    } catch (NumberFormatException exp) {
                        return "";
                    }
                    retStr = decimal.toString();
                    break;
            }
            return retStr;
        }

    }

    /**
     * Keeps DDATE text only when, after trimming, it has at least two characters and starts with
     * one of Y, M, D, W, H, N or S; otherwise the field is cleared, so "D3" stays and "3D" becomes
     * "".
     */
    private String getDisplayDDate(String dateStr) {

        dateStr = dateStr.trim();
        if (dateStr.equals("") || (dateStr.length() == 1)) {
            return "";
        } else {
            String firstCharStr = "YMDWHNS";
            String s = dateStr.substring(0, 1);
            if (firstCharStr.indexOf(s) == -1) {
                return "";
            } else {
                return dateStr;
            }
        }
    }


    /**
     * Formats LDATE text, or VMLTIME text when isLongTime is set, into the layout of its template.
     * The third '-' token holds the day in its first two characters and the time after them, so
     * "7-1-2 3:4:5" becomes "0007-01-02 03:04:05". In long mode the seconds token is read as two
     * characters, a separator at index 2 and a fraction padded to three digits. Missing tokens or
     * short substrings throw, and the blank template is returned instead.
     */
    private String getDisplayLDate(String dateStr, boolean isLongTime) {

        if (isLongTime) {
            if (dateStr == null || dateStr.trim().equals("") || dateStr.equals(INIT_VMLTIME)) {
                return INIT_VMLTIME;
            }
        } else {
            if (dateStr == null || dateStr.trim().equals("") || dateStr.equals(INIT_LDATE)) {
                return INIT_LDATE;
            }
        }
        String retStr = "";

        try {
            StringTokenizer st = new StringTokenizer(dateStr, "-");
            retStr += fillBefore(st.nextToken(), '0', 4) + "-";
            retStr += fillBefore(st.nextToken(), '0', 2) + "-";
            String dayAndTime = st.nextToken();
            retStr += fillBefore(dayAndTime.substring(0, 2), '0', 2) + " ";
            st = new StringTokenizer(dayAndTime.substring(2, dayAndTime.length()), ":");
            retStr += fillBefore(st.nextToken(), '0', 2) + ":";
            retStr += fillBefore(st.nextToken(), '0', 2) + ":";
            String strTemp = st.nextToken();

            if (!isLongTime) {
                retStr += fillBefore(strTemp, '0', 2);
            } else {
                retStr += fillBefore(strTemp.substring(0, 2), '0', 2) + ".";
                retStr += fillBefore(strTemp.substring(3), '0', 3);
            }
        } catch (Exception e) {
            this.dMsg.warn("Exception", e);
            if (isLongTime) {
                return INIT_VMLTIME;
            } else {
                return INIT_LDATE;
            }
        }
        return retStr;

    }

    /**
     * Formats SDATE text with the year padded to four digits and the month and day passed through
     * fillDefaultMonthDay, so a blank part becomes "01" and "7-  -3" becomes "0007-01-03"; too few
     * parts throw and fall back to INIT_SDATE.
     */
    private String getDisplaySDate(String dateStr) {

        if (dateStr == null || dateStr.trim().equals("") || dateStr.equals(INIT_SDATE)) {
            return INIT_SDATE;
        }
        String retStr = "";

        try {
            StringTokenizer st = new StringTokenizer(dateStr, "-");
            retStr += fillBefore(st.nextToken(), '0', 4) + "-";
            retStr += fillDefaultMonthDay(st.nextToken(), 2) + "-";
            retStr += fillDefaultMonthDay(st.nextToken(), 2);
        } catch (Exception e) {
            this.dMsg.warn("Exception", e);
            return INIT_SDATE;
        }
        return retStr;

    }


    /**
     * Pads a month or day with leading zeros up to len; an empty part defaults to "01", and a part
     * longer than len is returned whole rather than cut, unlike fillBefore.
     */
    private String fillDefaultMonthDay(String str, int len) {
        str = str.trim();
        if (str.length() > len) {
            return str;
        }

        if (str.length() == 0) {
            return "01";
        }

        String retStr = "";
        for (int i = 0; i < len - str.length(); i++) {
            retStr += "0";
        }

        retStr += str;

        return retStr;
    }


    /**
     * Formats TDATE text as two zero-padded two-character parts, so "1-2" gives "01-02"; a missing
     * part falls back to INIT_TDATE.
     */
    private String getDisplayTDate(String dateStr) {
        if (dateStr == null || dateStr.trim().equals("") || dateStr.equals(INIT_TDATE)) {
            return INIT_TDATE;
        }
        String retStr = "";

        try {
            StringTokenizer st = new StringTokenizer(dateStr, "-");
            retStr += fillBefore(st.nextToken(), '0', 2) + "-";
            retStr += fillBefore(st.nextToken(), '0', 2);
        } catch (Exception e) {
            this.dMsg.warn("Exception", e);
            return INIT_TDATE;
        }
        return retStr;

    }

    /**
     * Formats LTIME text, or MLTIME with isLongTime, as zero-padded hour, minute and second; in
     * long mode the third token is split like the seconds in getDisplayLDate, so "1:2:03.4"
     * becomes "01:02:03.004". Any parse failure returns the matching blank template.
     */
    private String getDisplayLTime(String timeStr, boolean isLongTime) {

        if (isLongTime) {
            if (timeStr == null || timeStr.trim().equals("") || timeStr.equals(INIT_MLTIME)) {
                return INIT_MLTIME;
            }
        } else {
            if (timeStr == null || timeStr.trim().equals("") || timeStr.equals(INIT_LTIME)) {
                return INIT_LTIME;
            }
        }

        String retStr = "";

        try {
            StringTokenizer st = new StringTokenizer(timeStr, ":");
            retStr += fillBefore(st.nextToken(), '0', 2) + ":";
            retStr += fillBefore(st.nextToken(), '0', 2) + ":";
            String strTemp = st.nextToken();

            if (!isLongTime) {
                retStr += fillBefore(strTemp, '0', 2);
            } else {
                retStr += fillBefore(strTemp.substring(0, 2), '0', 2) + ".";
                retStr += fillBefore(strTemp.substring(3), '0', 3);
            }
        } catch (Exception e) {
            this.dMsg.warn("Exception", e);
            if (isLongTime) {
                return INIT_MLTIME;
            } else {
                return INIT_LTIME;
            }
        }
        return retStr;

    }

    /**
     * Formats STIME text as two zero-padded parts, so "9:5" gives "09:05"; a bare "0" counts as
     * empty and yields the blank template, as does a value with no second part.
     */
    private String getDisplaySTime(String timeStr) {
        if (timeStr == null || timeStr.trim().equals("") || timeStr.trim().equals("0") || timeStr.equals(INIT_STIME)) {
            return INIT_STIME;
        }

        String retStr = "";

        StringTokenizer st = new StringTokenizer(timeStr, ":");
        try {
            retStr += fillBefore(st.nextToken(), '0', 2) + ":";
            retStr += fillBefore(st.nextToken(), '0', 2);
        } catch (Exception e) {
            this.dMsg.warn("Exception", e);
            return INIT_STIME;
        }

        return retStr;

    }

    private String getDisplayIP(String ipStr) {

        if (ipStr == null || ipStr.equals("") || ipStr.equals(INIT_IP)) {
            return INIT_IP;
        }
        StringTokenizer st = new StringTokenizer(ipStr, ".");
        String retStr = "";
        int i = 0;
        try {
            while (st.hasMoreTokens() && i < 4) {
                String octet = st.nextToken();
                octet = octet.trim();
                int len = octet.length();
                if (len == 1) {
                    octet = " " + octet + " ";
                } else if (len == 2) {
                    octet = octet + " ";
                }
                retStr += octet + ".";
                i++;
            }
        } catch (Exception e) {
            this.dMsg.warn("Exception", e);
            return INIT_IP;
        }
        // Removes the '.' appended after the last octet.
        retStr = retStr.substring(0, retStr.length() - 1);
        return retStr;
    }


    /**
     * Turns MACIP text into ':'-joined groups of four, each zero-padded once its spaces are
     * removed, while an untouched template gives "". A mask with only "1" typed in the first group
     * becomes "0001" followed by seven ":0000" groups.
     */
    private String getDisplayMacIp(String str) {

        if (str == null || str.length() == 0 || INIT_MACIP.equals(str)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(str, ":");
        while (st.hasMoreTokens()) {
            if (sb.length() > 0)
                sb.append(':');
            String element = st.nextToken();
            sb.append(fillBefore(element, '0', 4));
        }
        return sb.toString();
    }

    /**
     * Works like getDisplayMacIp with '-' and two-character groups: text that is empty once dashes
     * and spaces are gone gives "", and otherwise "a -  " becomes "0a-00".
     */
    private String getDisplayExtMacIp(String str) {

        if (str == null || str.length() == 0) {
            return "";
        }
        String strTemp = delSeparator(str, '-');
        if (strTemp.equals("")) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(str, "-");
        while (st.hasMoreTokens()) {
            if (sb.length() > 0)
                sb.append('-');
            String element = st.nextToken();
            sb.append(fillBefore(element, '0', 2));
        }
        return sb.toString();
    }

    /**
     * Left-pads with fill up to maxLength after trimming and replacing " " with "" through
     * Util.replace; text already at or over maxLength is cut to its first maxLength characters, so
     * "12345" with 4 gives "1234". Null is returned as null.
     */
    private String fillBefore(String str, char fill, int maxLength) {
        if (null == str) {
            return str;
        }
        str = str.trim();
        str = Util.replace(str, " ", "");
        if (str.length() < maxLength) {
            StringBuffer sb = new StringBuffer(str);
            for (int i = str.length(); i < maxLength; i++) {
                sb.insert(0, fill);
            }
            return sb.toString();
        } else {
            return str.substring(0, maxLength);
        }
    }

    private String getSaveIP(String ipStr) {

        if (ipStr.equals("   .   .   .   ")) {
            return "";
        }

        StringTokenizer st = new StringTokenizer(ipStr, ".");
        String retStr = "";

        while (st.hasMoreTokens()) {
            String octet = st.nextToken();
            octet = octet.trim();
            if (octet.equals("") || octet.equals("0") || octet.equals("00") || octet.equals("000")) {
                octet = "0";
            } else {
                // strip leading zeros
                int i = 0;
                while (i < octet.length()) {
                    if (octet.charAt(i) == '0') {
                        i++;
                    }
                    else {
                        break;
                    }
                }
                octet = octet.substring(i, octet.length());
            }
            retStr += octet + ".";
        }

        // Drops the '.' added after the last octet.
        retStr = retStr.substring(0, retStr.length() - 1);
        return retStr;
    }

    /**
     * Joins the hour and minute of a time text: the hour is trimmed and defaults to "00", while
     * the minute part keeps its leading ':' and is padded on the right with '0' until it has two
     * characters. So "  :  " gives "00:0" and "9:30" gives "9:30", and text without ':' is
     * returned as is.
     */
    public String getTime() {
        String time = this.getText();
        int index = time.indexOf(":");

        if (index != -1) {
            String hour = time.substring(0, index);
            hour = hour.trim();

            String min = time.substring(index);
            min = min.trim();

            if (hour.equals("")) {
                hour = "00";
            }

            while (min.length() < 2) {
                min = min + "0";
            }

            time = hour + min;
        }

        return time;
    }

    /**
     * Deletes every occurrence of sep and then trims, so "  :  :  " becomes "" and "12:3" becomes
     * "123".
     */
    private String delSeparator(String str, char sep) {
        String strResult = str;

        while (true) {

            int index = strResult.indexOf(sep);

            if (index != -1) {
                strResult = strResult.substring(0, index) + strResult.substring(index + 1, strResult.length());
            } else {
                break;
            }
        }

        strResult = strResult.trim();

        return strResult;
    }

    /**
     * Returns the type tag, which is "" for fields made by the two numeric range constructors that
     * take no type.
     */
    public String getTextType()
    {
        return this.type;
    }

    /**
     * Shows value as formatted by setText and marks it with the default-value colour.
     */
    public void setDefaultValue(String value)
    {
        setText(value);
        setForeground(ConstantLib.DEFAUTL_VALUE_COLOR);
    }

}
