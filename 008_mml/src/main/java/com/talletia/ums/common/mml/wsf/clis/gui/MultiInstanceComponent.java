/*
 * Combines a centre text field and an east "..." button into one panel; text, tooltip, key
 * listeners and focus pass to the field and action listeners to the button, so callers handle it
 * as a single input.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Input of a multi-instance parameter: a text field holding the values (separated by '&') and a
 * "..." button that opens the parameter's value dialog through the listener set with addListener.
 */
public class MultiInstanceComponent extends JPanel
{
    private static final long serialVersionUID = 1L;

    private final JTextField textField = new JTextField();

    private final JButton button = new JButton("...");

    public MultiInstanceComponent()
    {
        super(new BorderLayout());
        button.setMargin(new java.awt.Insets(0, 2, 0, 2));
        button.setPreferredSize(new Dimension(24, 20));
        textField.setFont(ConstantLib.PARAM_FONT);
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    public String getText()
    {
        return textField.getText();
    }

    public void setText(String text)
    {
        textField.setText(text);
    }

    public void setToolTipText(String text)
    {
        // The tooltip goes on the field too, since the field covers most of the panel and would
        // otherwise show none.
        super.setToolTipText(text);
        textField.setToolTipText(text);
    }

    public void addListener(ActionListener l)
    {
        button.addActionListener(l);
    }

    public void addTextFieldKeyListener(KeyListener l)
    {
        textField.addKeyListener(l);
    }

    public void grabFocus()
    {
        // Focus goes to the field, where the values are typed, not to the panel.
        textField.grabFocus();
    }
}
