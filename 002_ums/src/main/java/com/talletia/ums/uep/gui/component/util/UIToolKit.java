package com.talletia.ums.uep.gui.component.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import com.talletia.ums.uep.gui.component.Utilities;

/**
 * Helpers shared by the client's dialogs: icons by name, window placement and sizes, the
 * OK/Cancel button rows and the dialog head.
 */
public class UIToolKit
{
    /** Where images named by getIcon are looked up on the class path. */
    private static final String IMAGE_PATH = "/com/talletia/ums/uep/gui/images/";

    private static final int ICON_SIZE = 16;

    /**
     * Missing images are cached too, as blank icons, so a name with no image is looked up on the
     * class path only once.
     */
    private static final Map<String, ImageIcon> ICONS = new HashMap<String, ImageIcon>();

    private UIToolKit()
    {
    }

    /**
     * An icon by name, e.g. "uep-execute" or "uep-config2.gif". The image is read from the images
     * folder of the class path (the name as given, or with .gif or .png added); a name with no
     * image there gets a blank 16x16 icon, so a screen still shows without its pictures.
     */
    public static synchronized ImageIcon getIcon(String name)
    {
        ImageIcon icon = ICONS.get(name);
        if (icon == null)
        {
            URL url = null;
            // The name as given is tried first, so "a.gif" is found directly; "a" tries "a", then
            // "a.gif", then "a.png".
            String[] candidates = { name, name + ".gif", name + ".png" };
            for (int i = 0; i < candidates.length && url == null; i++)
            {
                url = UIToolKit.class.getResource(IMAGE_PATH + candidates[i]);
            }
            if (url != null)
            {
                icon = new ImageIcon(url);
            }
            else
            {
                icon = new ImageIcon(new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB));
            }
            // The description holds the name it was asked for, so a blank icon can still be told
            // apart.
            icon.setDescription(name);
            ICONS.put(name, icon);
        }
        return icon;
    }

    /**
     * Centres the window on the screen it is on.
     */
    public static void adjustLocationToScreenCenter(Window window)
    {
        Rectangle screen = getScreenBounds(window);
        Dimension size = window.getSize();
        // Math.max keeps a window larger than the screen at the top-left corner of the usable
        // area.
        window.setLocation(screen.x + Math.max(0, (screen.width - size.width) / 2),
            screen.y + Math.max(0, (screen.height - size.height) / 2));
    }

    /**
     * Centres the window over its parent, kept on the screen; with no parent shown, on the screen.
     */
    public static void adjustLocationToWindowCenter(Component parent, Window window)
    {
        // getLocationOnScreen throws when the parent is not showing, so that case centres on the
        // screen instead.
        if (parent == null || !parent.isShowing())
        {
            adjustLocationToScreenCenter(window);
            return;
        }
        Point p = parent.getLocationOnScreen();
        Dimension size = window.getSize();
        int x = p.x + (parent.getWidth() - size.width) / 2;
        int y = p.y + (parent.getHeight() - size.height) / 2;
        Rectangle screen = getScreenBounds(window);
        // The max is applied last, so a window larger than the screen is placed at its top-left
        // corner.
        x = Math.max(screen.x, Math.min(x, screen.x + screen.width - size.width));
        y = Math.max(screen.y, Math.min(y, screen.y + screen.height - size.height));
        window.setLocation(x, y);
    }

    /**
     * The window cannot be made smaller than width x height.
     */
    public static void setMinimumSize(Window window, int width, int height)
    {
        window.setMinimumSize(new Dimension(width, height));
    }

    /**
     * Shows the popup at (x, y) of the invoker, moved so that it stays on the screen.
     */
    public static void showPopupMenu(JPopupMenu popup, Component invoker, int x, int y)
    {
        // The size is compared in screen coordinates, while show takes (x, y) relative to the
        // invoker.
        Dimension size = popup.getPreferredSize();
        Point p = new Point(x, y);
        SwingUtilities.convertPointToScreen(p, invoker);
        Rectangle screen = getScreenBounds(invoker);
        if (p.x + size.width > screen.x + screen.width)
        {
            // Moves left by the overflow: a popup 200 wide at screen x 1800 on a screen ending at
            // 1920 moves 80 to the left.
            x -= p.x + size.width - (screen.x + screen.width);
        }
        if (p.y + size.height > screen.y + screen.height)
        {
            // The popup opens upward, its bottom edge at the point.
            y -= size.height;
        }
        popup.show(invoker, x, y);
    }

    public static JButton createOKButton()
    {
        return new JButton(Utilities.getLocalizedString("OK"));
    }

    /**
     * Gives every button the size of the largest of them.
     */
    public static void configButtonSize(JButton[] buttons)
    {
        int width = 0;
        int height = 0;
        for (int i = 0; i < buttons.length; i++)
        {
            // Clears a size set by an earlier call, so the natural size is measured again;
            // addButton calls this after every button.
            buttons[i].setPreferredSize(null);
            Dimension d = buttons[i].getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        Dimension size = new Dimension(width, height);
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setPreferredSize(size);
            buttons[i].setMinimumSize(size);
        }
    }

    public static OKCancelPanel createOKCancelPanel(ActionListener okListener, ActionListener cancelListener)
    {
        return new OKCancelPanel(okListener, cancelListener);
    }

    public static OKCancelResetPanel createOKCancelResetPanel(ActionListener okListener, ActionListener cancelListener,
        ActionListener resetListener)
    {
        return new OKCancelResetPanel(okListener, cancelListener, resetListener);
    }

    public static DialogDescPanel createDialogDescPanel(String title, String description, Icon icon)
    {
        return new DialogDescPanel(title, description, icon);
    }

    /**
     * The usable area of the component's screen: its bounds minus insets such as a task bar. With
     * no graphics configuration, the default screen size is used.
     */
    private static Rectangle getScreenBounds(Component c)
    {
        GraphicsConfiguration gc = c == null ? null : c.getGraphicsConfiguration();
        if (gc == null)
        {
            return new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        }
        Rectangle bounds = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        return new Rectangle(bounds.x + insets.left, bounds.y + insets.top, bounds.width - insets.left - insets.right,
            bounds.height - insets.top - insets.bottom);
    }

    /**
     * The OK and Cancel buttons at the bottom right of a dialog, in a GridBagLayout: callers may
     * change the insets of each button.
     */
    public static class OKCancelPanel extends JPanel
    {
        private static final long serialVersionUID = 1L;

        private final JButton okButton;

        private final JButton cancelButton;

        public OKCancelPanel(ActionListener okListener, ActionListener cancelListener)
        {
            super(new GridBagLayout());
            setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
            okButton = createOKButton();
            cancelButton = new JButton(Utilities.getLocalizedString("Cancel"));
            addButton(okButton, okListener);
            addButton(cancelButton, cancelListener);
        }

        protected void addButton(JButton button, ActionListener listener)
        {
            if (listener != null)
            {
                button.addActionListener(listener);
            }
            // The column is the number of buttons already added, so buttons run left to right in
            // the order they are added.
            boolean first = getComponentCount() == 0;
            // The first button takes the free width, pushing the row to the right.
            add(button, new GridBagConstraints(getComponentCount(), 0, 1, 1, first ? 1.0 : 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(8, first ? 0 : 6, 8, 0), 0, 0));
            JButton[] buttons = new JButton[getComponentCount()];
            for (int i = 0; i < buttons.length; i++)
            {
                // Every child must be a JButton for this cast; each addition gives all buttons the
                // size of the largest.
                buttons[i] = (JButton) getComponent(i);
            }
            configButtonSize(buttons);
        }

        public JButton getOKButton()
        {
            return okButton;
        }

        public JButton getCancelButton()
        {
            return cancelButton;
        }
    }

    /**
     * OK, Cancel and Reset, the last putting the dialog's fields back to their defaults.
     */
    public static class OKCancelResetPanel extends OKCancelPanel
    {
        private static final long serialVersionUID = 1L;

        public OKCancelResetPanel(ActionListener okListener, ActionListener cancelListener, ActionListener resetListener)
        {
            super(okListener, cancelListener);
            // Added after OK and Cancel, so Reset is the rightmost button.
            addButton(new JButton(Utilities.getLocalizedString("Reset")), resetListener);
        }
    }
}
