package com.talletia.ums.uep.protocol.snmp.utils;

/**
 * Holds one param from a block. multiLine must match ParseConfig.multiLine for dumped text to read
 * back.
 */
public class ParseHolder
{
    public static String multiLine = "__MULTILINE__";

    public String propertyName;
    public String propertyValue;


    public ParseHolder(String s, String s1)
    {

        propertyName =  s;
        propertyValue =  s1;
    }

    public void cout()
    {
    }

    public void dump(StringBuffer stringbuffer)
    {

        //多行文本
        if (propertyValue.indexOf("\n") != -1) {
            String s = "";
            String s1 = "";
            // ParseConfig reads this form only when the file has a version header. For example,
            // "a\nb" gives the marker line, then "a", then "b", then "/__MULTILINE__".
            stringbuffer.append("<param name=\"" + propertyName +
                                "\" value=\"" + multiLine + "\" >\n");
            stringbuffer.append("\"" + multiLine + "\"\n");
            for (int m = 0; m < propertyValue.length(); m++) {
                s1 = propertyValue.substring(m, m + 1);
                if (s1.equals("\n")) {
                    stringbuffer.append("\"" + s + "\"\n");
                    s = "";
                } else {
                    s = s + s1;
                }
            }

            // Writes the last line. A trailing newline produces an empty "" line.
            stringbuffer.append("\"" + s + "\"\n");
            s = "";
            stringbuffer.append("\"/" + multiLine + "\"\n");
        } else {
            stringbuffer.append("<param name=\"" + propertyName + "\" value=\"" +
                                propertyValue + "\" >\n");
        }
    }

}
