/*
 * Checked exception whose only state is the message passed to Exception.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

public class ParamException extends Exception
{
    public ParamException(String errMsg)
    {   
        super(errMsg);
    }
}
