/*
 * Contract that turns one line of text into a result string.
 */
package com.talletia.ums.uif.api.utils.process.ass;

public interface LineParser
{
    
    public String parse(String line);
}
