/*
 * Lazily created singleton for the command result text area; its setup hook does nothing, so the
 * JTextArea keeps whatever settings its caller gave it.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import javax.swing.JTextArea;

public class DefaultCmdResultTextAreaContoller
{
    private static DefaultCmdResultTextAreaContoller controller;

    private DefaultCmdResultTextAreaContoller()
    {
        super();
    }

    public static DefaultCmdResultTextAreaContoller getInstance()
    {
        return controller == null ? controller = new DefaultCmdResultTextAreaContoller() : controller;
    }

    public void setCmdResultTextArea( JTextArea textArea )
    {
        // no-op
    }
}
