/*
 * Holds one shared, process-wide default UI font, plain 12-point Helvetica at first, which callers
 * can read or replace.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.awt.Font;

public class SnmpUIUtils extends SnmpUtils {

	static Font default_font = new java.awt.Font("Helvetica", Font.PLAIN, 12);

    SnmpUIUtils() {}

    public static Font getFont() {
        return default_font;
    }

    public static void setFont(Font font) {
        SnmpUIUtils.default_font = font;
    }

}
