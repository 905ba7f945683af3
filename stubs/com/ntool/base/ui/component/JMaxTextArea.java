/*
 * Stand-in for the vendor text area com.ntool.base.ui.component.JMaxTextArea, used by 008_mml's
 * MML command input (WsfInputCmdCmp): a JTextArea that takes no more than a given number of characters.
 */
package com.ntool.base.ui.component;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class JMaxTextArea extends JTextArea
{
    private static final long serialVersionUID = 1L;

    public JMaxTextArea(final int maxLength)
    {
        setDocument(new PlainDocument()
        {
            private static final long serialVersionUID = 1L;

            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
            {
                if (str == null)
                {
                    return;
                }
                int room = maxLength - getLength();
                if (room <= 0)
                {
                    return;
                }
                super.insertString(offs, str.length() > room ? str.substring(0, room) : str, a);
            }
        });
    }
}
