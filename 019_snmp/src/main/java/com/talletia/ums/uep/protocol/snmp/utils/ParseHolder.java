/*
 * Holds one named parameter value and writes it back in the tag form that ParseConfig reads.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

public class ParseHolder
{
    /**
     * Must equal ParseConfig.multiLine for written values to be read back.
     */
    public static String multiLine = "__MULTILINE__";

    public String propertyName;
    public String propertyValue;


    public ParseHolder(String name, String value)
    {

        propertyName =  name;
        propertyValue =  value;
    }

    public void cout()
    {
    }

    /**
     * A value containing a newline is written in marker form, one quoted line per segment between
     * the marker and "/" marker: "a\nb" gives lines "a" and "b". ParseConfig reads this form only
     * when a version header is set.
     */
    public void dump(StringBuffer stringbuffer)
    {

        //多行文本
        if (propertyValue.indexOf("\n") != -1) {
            String line = "";
            String ch = "";
            stringbuffer.append("<param name=\"" + propertyName +
                                "\" value=\"" + multiLine + "\" >\n");
            stringbuffer.append("\"" + multiLine + "\"\n");
            for (int m = 0; m < propertyValue.length(); m++) {
                ch = propertyValue.substring(m, m + 1);
                if (ch.equals("\n")) {
                    stringbuffer.append("\"" + line + "\"\n");
                    line = "";
                } else {
                    line = line + ch;
                }
            }

            // The text after the last newline is written even when empty, so "a\n" reads back as
            // "a\n".
            stringbuffer.append("\"" + line + "\"\n");
            line = "";
            stringbuffer.append("\"/" + multiLine + "\"\n");
        } else {
            stringbuffer.append("<param name=\"" + propertyName + "\" value=\"" +
                                propertyValue + "\" >\n");
        }
    }

}
