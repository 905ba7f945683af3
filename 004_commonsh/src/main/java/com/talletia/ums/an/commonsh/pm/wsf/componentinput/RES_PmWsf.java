/*
 * Base resource bundle of the performance-management input texts; ListResourceBundle looks each
 * key up in contents.
 */
package com.talletia.ums.an.commonsh.pm.wsf.componentinput;

import java.util.ListResourceBundle;

public class RES_PmWsf extends ListResourceBundle
{
    private static final Object[][] contents =
    {
        {"RES_HintParams", "Please fill in or select every parameter."}
    };

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
