package com.talletia.ums.uep.gui.component;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;

/**
 * A link-styled text that opens a help page of the main frame's help.
 */
public class ZXHelpLink extends JLabel
{
    private static final long serialVersionUID = 1L;

    /**
     * @param parent the window the help belongs to
     * @param text the link's text
     * @param helpName the help page, as MainFrameService.showHelp takes it
     */
    public ZXHelpLink(final Window parent, String text, final String helpName)
    {
        // Wrapped in HTML so the label shows the text underlined; markup inside text is rendered
        // as HTML too.
        super("<html><u>" + text + "</u></html>");
        setForeground(Color.BLUE);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The service is looked up on each click, not when the link is built.
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                try
                {
                    ((MainFrameService) ServiceAccess.lookup(MainFrameService.ROLE)).showHelp(parent, helpName);
                }
                catch (Exception ex)
                {
                    // Any failure is shown against the parent window, including a failed lookup or
                    // cast.
                    ZJShowMsgPane.showDetailMessage(parent, ex);
                }
            }
        });
    }
}
