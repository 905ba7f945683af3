/*
 * Shows every message box through one private show method. The public overloads turn an option
 * type or an error into an array of captions, the index of the focused button and an optional
 * detail text. show puts these in a modal JOptionPane dialog and maps the clicked caption back to
 * its index. Confirm dialogs then turn that index into a JOptionPane answer through
 * getOptionValues, while showOptionDialJog returns the index itself. Captions and titles come from
 * Utilities, so a missing key shows as the key itself.
 */
package com.talletia.ums.uep.gui.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * The client's message boxes. Message and option types are those of JOptionPane, and so are the
 * answers: YES_OPTION/OK_OPTION, NO_OPTION, CANCEL_OPTION, or CLOSED_OPTION (-1) when the box is
 * closed. Button captions come from the component library's texts.
 */
public class ZJShowMsgPane
{
    private ZJShowMsgPane()
    {
    }

    public static void showMessageDialog(Component parent, Object message, int messageType)
    {
        // The title follows the message type through getTitle, e.g. ERROR_MESSAGE gives the
        // localized "Error".
        showMessageDialog(parent, message, getTitle(messageType), messageType);
    }

    public static void showMessageDialog(Component parent, Object message, String title, int messageType)
    {
        // There is one OK caption, no mnemonics and focus on index 0; the result is dropped, so OK
        // and closing the box look the same to the caller.
        show(parent, message, title, messageType, new String[] { Utilities.getLocalizedString("OK") }, null, 0);
    }

    /**
     * Asks with OK and Cancel.
     */
    public static int showConfirmDialog(Component parent, Object message)
    {
        // OK_CANCEL_OPTION becomes the buttons OK and Cancel, and the box uses the question type
        // and title.
        return showConfirmDialog(parent, message, JOptionPane.OK_CANCEL_OPTION);
    }

    public static int showConfirmDialog(Component parent, Object message, int optionType)
    {
        return showConfirmDialog(parent, message, getTitle(JOptionPane.QUESTION_MESSAGE), optionType,
            JOptionPane.QUESTION_MESSAGE);
    }

    public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType)
    {
        // An initialOption of -1 matches none of the answer values (0, 1 or 2), so the focus stays
        // on the first button.
        return showConfirmDialog(parent, message, title, optionType, messageType, null, -1);
    }

    /**
     * @param detail text shown under "Details" on demand; null or "" for none
     * @param initialOption the answer whose button has the focus, e.g. JOptionPane.CANCEL_OPTION
     * @return the answer as a JOptionPane option value
     */
    public static int showConfirmDialog(Component parent, Object message, String title, int optionType,
        int messageType, String detail, int initialOption)
    {
        // Button order is the order of values, and captions[i] pairs with values[i], which is how
        // the index returned by show is mapped back to an answer.
        int[] values = getOptionValues(optionType);
        String[] captions = new String[values.length];
        int initial = 0;
        for (int i = 0; i < values.length; i++)
        {
            captions[i] = Utilities.getLocalizedString(getOptionKey(optionType, values[i]));
            // With no match, initial stays 0. For example, OK_CANCEL_OPTION with initialOption
            // CANCEL_OPTION (2) gives initial 1, the Cancel button.
            if (values[i] == initialOption)
            {
                initial = i;
            }
        }
        int index = show(parent, message, title, messageType, captions, null, initial, detail);
        // Closing gives -1, which becomes CLOSED_OPTION; otherwise the index is mapped, e.g. index
        // 1 of YES_NO_OPTION gives NO_OPTION.
        return index < 0 ? JOptionPane.CLOSED_OPTION : values[index];
    }

    /**
     * Asks with buttons of the given captions.
     * 
     * @param mnemonics the key of each button; a caption without that letter gets it added, e.g.
     *            "Continue(C)"
     * @param messageType a JOptionPane message type
     * @param initialOption index of the button that has the focus; out of range: the first
     * @param reserved not used
     * @return the index of the chosen button; -1 when the box is closed
     */
    public static int showOptionDialJog(Component parent, Object[] message, String title, String[] options,
        char[] mnemonics, int messageType, int initialOption, int reserved)
    {
        // An out-of-range initialOption falls back to 0. options must hold at least one caption,
        // because show reads captions[initial].
        return show(parent, message, title, messageType, options, mnemonics,
            initialOption >= 0 && initialOption < options.length ? initialOption : 0);
    }

    /**
     * Shows the error's text; its details (an ErrorCodeException's detail text, else the stack
     * trace) under "Details".
     */
    public static void showDetailMessage(Component parent, Throwable error)
    {
        // error must not be null, since its methods are called without a check.
        String message;
        String detail;
        if (error instanceof ErrorCodeException)
        {
            message = ((ErrorCodeException) error).getDisplayText();
            detail = ((ErrorCodeException) error).getDetailText();
        }
        else
        {
            // When there is no message, toString gives at least the class name.
            message = error.getMessage() != null ? error.getMessage() : error.toString();
            // The stack trace is printed into a string so it can be shown as detail text.
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            detail = trace.toString();
        }
        // The detail is always passed, but an empty detail text adds no Details panel, because
        // show checks its length.
        show(parent, message, getTitle(JOptionPane.ERROR_MESSAGE), JOptionPane.ERROR_MESSAGE,
            new String[] { Utilities.getLocalizedString("OK") }, null, 0, detail);
    }

    private static int show(Component parent, Object message, String title, int messageType, String[] options,
        char[] mnemonics, int initial)
    {
        return show(parent, message, title, messageType, options, mnemonics, initial, null);
    }

    /**
     * @return the index of the chosen option, -1 when the dialog was closed
     */
    private static int show(Component parent, Object message, String title, int messageType, String[] options,
        char[] mnemonics, int initial, String detail)
    {
        // The captions are copied so that adding a mnemonic suffix leaves the caller's options
        // array as it is.
        String[] captions = new String[options.length];
        for (int i = 0; i < options.length; i++)
        {
            captions[i] = options[i];
            // The letter is added only when the caption lacks it, ignoring case. With mnemonic
            // 'c', "Continue" stays as it is and "Skip" becomes "Skip(C)".
            if (mnemonics != null && i < mnemonics.length
                && options[i].toUpperCase().indexOf(Character.toUpperCase(mnemonics[i])) < 0)
            {
                captions[i] = options[i] + "(" + Character.toUpperCase(mnemonics[i]) + ")";
            }
        }
        Object body = message;
        if (detail != null && detail.length() > 0)
        {
            // JOptionPane shows the items of an array message one under another, so the Details
            // panel sits below the message.
            body = new Object[] { message, createDetailPanel(detail) };
        }
        // With DEFAULT_OPTION and explicit options, the buttons are exactly the captions, and
        // captions[initial] gets the focus.
        JOptionPane pane = new JOptionPane(body, messageType, JOptionPane.DEFAULT_OPTION, null, captions,
            captions[initial]);
        JDialog dialog = pane.createDialog(parent, title != null ? title : getTitle(messageType));
        if (mnemonics != null)
        {
            // The buttons exist only once createDialog has built them, so mnemonics are set here
            // by searching the content pane.
            setMnemonics(dialog.getContentPane(), captions, mnemonics);
        }
        // The box is resizable only when it has details, so the detail text can be enlarged.
        dialog.setResizable(detail != null && detail.length() > 0);
        // The dialog is modal, so this call blocks until the box is closed.
        dialog.setVisible(true);
        dialog.dispose();
        // getValue is the clicked caption, or something else when the box was closed, and that
        // matches no caption and gives -1. With duplicate captions the first index wins.
        Object value = pane.getValue();
        for (int i = 0; i < captions.length; i++)
        {
            if (captions[i].equals(value))
            {
                return i;
            }
        }
        return -1;
    }

    private static void setMnemonics(Container container, String[] captions, char[] mnemonics)
    {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            // Buttons are checked before Container because a button is also a Container; a
            // matching button is not searched inside. When captions repeat, the last matching
            // index sets the mnemonic.
            if (children[i] instanceof AbstractButton)
            {
                AbstractButton button = (AbstractButton) children[i];
                for (int j = 0; j < captions.length && j < mnemonics.length; j++)
                {
                    if (captions[j].equals(button.getText()))
                    {
                        button.setMnemonic(Character.toUpperCase(mnemonics[j]));
                    }
                }
            }
            else if (children[i] instanceof Container)
            {
                setMnemonics((Container) children[i], captions, mnemonics);
            }
        }
    }

    /**
     * A "Details" button that shows or hides the detail text below it.
     */
    private static JPanel createDetailPanel(String detail)
    {
        final JPanel panel = new JPanel(new BorderLayout(0, 4));
        final JTextArea area = new JTextArea(detail);
        area.setEditable(false);
        // The caret starts at 0 so a long trace opens at its top.
        area.setCaretPosition(0);
        final JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(420, 160));
        // The detail text starts hidden until the toggle is pressed.
        scroll.setVisible(false);
        final JButton toggle = new JButton(Utilities.getLocalizedString("Details") + " >>");
        toggle.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                scroll.setVisible(!scroll.isVisible());
                toggle.setText(Utilities.getLocalizedString("Details") + (scroll.isVisible() ? " <<" : " >>"));
                // pack resizes the dialog to show or hide the area; the window is null while the
                // panel is not yet in one.
                java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(panel);
                if (window != null)
                {
                    window.pack();
                }
            }
        });
        JPanel buttonRow = new JPanel(new BorderLayout());
        buttonRow.add(toggle, BorderLayout.WEST);
        panel.add(buttonRow, BorderLayout.NORTH);
        panel.add(scroll, BorderLayout.CENTER);
        return panel;
    }

    private static int[] getOptionValues(int optionType)
    {
        switch (optionType)
        {
            case JOptionPane.YES_NO_OPTION:
                return new int[] { JOptionPane.YES_OPTION, JOptionPane.NO_OPTION };
            case JOptionPane.YES_NO_CANCEL_OPTION:
                return new int[] { JOptionPane.YES_OPTION, JOptionPane.NO_OPTION, JOptionPane.CANCEL_OPTION };
            case JOptionPane.OK_CANCEL_OPTION:
                return new int[] { JOptionPane.OK_OPTION, JOptionPane.CANCEL_OPTION };
            default:
                // Any other type, DEFAULT_OPTION included, gives a single OK button.
                return new int[] { JOptionPane.OK_OPTION };
        }
    }

    private static String getOptionKey(int optionType, int value)
    {
        switch (value)
        {
            case JOptionPane.NO_OPTION:
                return "No";
            case JOptionPane.CANCEL_OPTION:
                return "Cancel";
            // OK_OPTION and YES_OPTION share the value 0, so the option type decides between "Yes"
            // and "OK".
            default:
                return optionType == JOptionPane.YES_NO_OPTION || optionType == JOptionPane.YES_NO_CANCEL_OPTION ? "Yes"
                    : "OK";
        }
    }

    private static String getTitle(int messageType)
    {
        switch (messageType)
        {
            case JOptionPane.ERROR_MESSAGE:
                return Utilities.getLocalizedString("Error");
            case JOptionPane.WARNING_MESSAGE:
                return Utilities.getLocalizedString("Warning");
            case JOptionPane.QUESTION_MESSAGE:
                return Utilities.getLocalizedString("Confirm");
            // INFORMATION_MESSAGE, PLAIN_MESSAGE and any other type get the Information title.
            default:
                return Utilities.getLocalizedString("Information");
        }
    }
}
