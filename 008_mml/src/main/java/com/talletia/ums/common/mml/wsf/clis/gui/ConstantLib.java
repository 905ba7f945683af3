/*
 * Shared constants for the parameter input panels: separators, font, field size, name length,
 * default-value color, the execute shortcut label, command length and the MML input length
 * setting.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.security.AccessController;


public class ConstantLib {

    public static final String PARAM_SEPARATOR = "&";
    public static final String PARAM_OID_SEPARATOR = "-";
    public static final Font PARAM_FONT = new Font("Monospaced", Font.PLAIN, 12);
    public static final Dimension PARAM_SIZE = new Dimension(360, 40);
    public static final int MAX_PARAM_NAME_LEN = 12;
    public static final Color DEFAUTL_VALUE_COLOR = Color.blue;

    public static final String EXECUTE_MML_SHOUTCUT_KEY_LABEL = "F5";
    public static final int CMD_LENGTH = 7;

    // mml input maximum length
    public static final String MML_INPUT_MAX_LENGTH_PROP_KEY = "userdefined-csp-mml-wsf.mml.input.maxlength";
    public static final int MML_INPUT_MAX_LENGTH_DEFAULT = 5;
    /**
     * Read from the system property once, when the class is loaded.
     */
    public static final String LINE_SPEARATOR = System.getProperty("line.separator");

}
