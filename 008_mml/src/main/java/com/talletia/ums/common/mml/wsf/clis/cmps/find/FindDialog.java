/*
 * Modal search dialog that does no searching itself: it sends the trimmed text of its field to the
 * input-parameter component through the message dispatcher. The "find next" triggers send
 * operation 6: the button, Enter in the field, and Enter on the focused button. Every close route
 * sends operation 7 with the same key and then disposes the dialog: the Close button, Escape, and
 * the window close. A custom document filters characters and caps the byte length of the text. A
 * document listener keeps the next button enabled only while the field is non-blank.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.find;

import com.talletia.ums.common.mml.wsf.clis.cmps.WsfInputParamCmp;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.gui.component.Utilities;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class FindDialog extends JDialog {
    
    /**
     * Shared by the Close button, its focused Enter binding and the Escape binding; a dispatch
     * failure is swallowed so the dialog still closes.
     */
    private class CloseAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            String searchKey = textField.getText().trim();
            try {
                // Sends the key even when it is blank, because closing does not depend on the next
                // button's state.
                sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 7, new Object[] { searchKey });
            } catch (DispException ex) {
                // do nothing.
            }
            dispose();
        }
    }

    /**
     * Shared by the next button's click and its focused Enter binding, so every find trigger ends
     * in findNext.
     */
    private class NextAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            findNext();
        }
    }

    private class SearchKeyAdapter extends KeyAdapter {
        public void keyPressed(java.awt.event.KeyEvent e) {
            // The isEnabled check keeps Enter on a blank field from sending a search; consuming
            // the event stops the field's own key bindings from handling the same Enter.
            if (e.getKeyCode() == KeyEvent.VK_ENTER && nextButton.isEnabled()) {
                e.consume();
                findNext();
            }
        }
    }

    /**
     * Document that strips excluded characters from each insertion and refuses text whose byte
     * length would reach a limit; removals are not restricted.
     */
    private class TextLimitedDocument extends PlainDocument {

        /**
         * Cap on UTF-8 bytes checked by limitPass; any value of zero or below turns the check off.
         */
        private int lengthLimit = Integer.MAX_VALUE;

        /**
         * Each character of this string is matched on its own, so order and duplicates do not
         * matter.
         */
        private String excludes = "";

        public TextLimitedDocument() {
            super();
        }

        /**
         * <p/> 不输入的字符:
         * 
         * @param nonChars
         */
        public void addExcludeChars(char[] nonChars) {
            // Appends to the exclusions already present rather than replacing them.
            StringBuffer tmpStrBuf = new StringBuffer(this.excludes);
            for (int i = 0; i < nonChars.length; i++) {
                tmpStrBuf.append(nonChars[i]);
            }
            this.excludes = tmpStrBuf.toString();
        }

        public void addExcludeChars(String excluded) {
            this.excludes += excluded;
        }

        public void setLengthLimit(int lengthLimit) {
            this.lengthLimit = lengthLimit;
        }

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // Counts only the existing text, in the platform default charset, before the new
            // string is added. Once the field holds 250 bytes, every insertion is ignored. A
            // single paste that starts below 250 still passes here and is then capped only by
            // lengthLimit.
            if (textField.getText().getBytes().length >= 250) {
                return;
            } else if (str == null || excludes == null) {
                super.insertString(offs, str, a);
                return;
            }
            // New characters are appended to the end of this copy whatever offs is, which yields
            // the same byte count as inserting them in place.
            StringBuffer tmpStrBuf = new StringBuffer(super.getText(0, super.getLength()));
            // The insertion is refused outright if the existing text alone already fails the
            // limit.
            if (!limitPass(tmpStrBuf, lengthLimit)) {
                return;
            }
            char[] tmpArray = new char[str.length()];
            int endIndex = 0;
            // 将所有非法字符过滤。
            char[] chars = str.toCharArray();
            // Example with the exclusions set in initialize: pasting "a(b)*c" keeps a, b and c, so
            // "abc" is inserted.
            for (int i = 0; i < chars.length; i++) {
                if (excludes.indexOf(String.valueOf(chars[i])) == -1) {
                    tmpArray[endIndex++] = chars[i];
                    tmpStrBuf.append(chars[i]);
                    // The first kept character that makes the text reach the limit is dropped and
                    // the rest of str is discarded. The inserted part is therefore the longest
                    // filtered prefix that keeps the text under the limit.
                    if (!limitPass(tmpStrBuf, lengthLimit)) {
                        endIndex--;
                        break;
                    }
                }
            }
            // 插入合法字符。
            super.insertString(offs, new String(tmpArray, 0, endIndex), a);
        }

        // True when the UTF-8 length of the text stays below the limit (a limit <= 0 means unlimited).
        private boolean limitPass(StringBuffer strBuf, int lengthLimit) {
            if (lengthLimit <= 0) {
                return true;
            }
            try {
                byte[] bytes = strBuf.toString().getBytes("UTF-8");
                return bytes.length < lengthLimit;
            } catch (UnsupportedEncodingException e) {
                return strBuf.toString().getBytes().length < lengthLimit;
            }
        }
    }

    /**
     * Its document is a TextLimitedDocument, and its trimmed text is the payload of both messages.
     */
    private JTextField textField = null;

    private AbstractAction nextAction = null;

    private AbstractAction closeAction = null;

    private JPanel buttonPanel = null;
    
    /**
     * Its enabled state mirrors whether the field is non-blank, and SearchKeyAdapter reads that
     * state before acting on Enter.
     */
    private JButton nextButton = null;
    
    private JButton closeButton = null;
    
    private DebugPrn dMsg = new DebugPrn(FindDialog.class.getName());

    public FindDialog(Frame parent) {
        super(parent, true);
        initialize();
    }

    /**
     * @see java.awt.Dialog#show()
     */
    public void show() {
        // Positions the dialog on every show, so a reopened dialog is centred again even if it was
        // moved.
        setDialogLocation();
        super.show();
    }
    
    private void initialize() {
        // The localized name serves as the title and, with a colon appended, as the label text.
        setName(Utilities.getLocalizedString("ZXTableFind"));
        setTitle(this.getName());
        setSize(new Dimension(360, 120));
        setResizable(false);
        Container container = getContentPane();
        container.setLayout(new GridBagLayout());
        JLabel lable = new JLabel(this.getName() + ':');
        container.add(lable, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 6, 6), 0, 0));
        textField = new JTextField();
        textField.setPreferredSize(new Dimension(250, 25));
        textField.addKeyListener(new SearchKeyAdapter());
        TextLimitedDocument doc = new TextLimitedDocument();
        doc.addExcludeChars("()*[]{}*");
        // This is the UTF-8 cap; the separate 250-byte check at the top of insertString also
        // applies.
        doc.setLengthLimit(1000);
        textField.setDocument(doc);
        setMnemonic(lable, 'I', textField, true);
        container.add(textField, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(12, 6, 6, 12), 0, 0));
        nextAction = new NextAction();
        closeAction = new CloseAction();
        // One row of two equal cells, so both buttons get the width of the wider one.
        buttonPanel = new JPanel(new GridLayout(1, 2, 6, 6));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nextButton = new JButton(Utilities.getLocalizedString("ZXTableFindNext"));
        setMnemonic(nextButton, 'F');
        nextButton.addActionListener(nextAction);
        buttonPanel.add(nextButton);
        closeButton = new JButton(Utilities.getLocalizedString("ZJShowMsgPane_Close"));
        setMnemonic(closeButton, 'C');
        closeButton.addActionListener(closeAction);
        buttonPanel.add(closeButton);
        container.add(buttonPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(12, 0, 12, 12), 0, 0));
        // Enable the next button only while the search text is not blank.
        Document d = textField.getDocument();
        // Each callback recomputes from the whole text, so a field holding only spaces keeps the
        // button disabled.
        d.addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                nextButton.setEnabled(textField.getText().trim().length() != 0);
            }

            public void insertUpdate(DocumentEvent e) {
                nextButton.setEnabled(textField.getText().trim().length() != 0);
            }

            public void removeUpdate(DocumentEvent e) {
                nextButton.setEnabled(textField.getText().trim().length() != 0);
            }
        });
        // Sets the initial state, because the listener fires only on later edits.
        nextButton.setEnabled(textField.getText().trim().length() != 0);
        // KeyStroke handler to cancel the dialog when ESCAPE is pressed
        this.getRootPane().registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Sends the same message as CloseAction, but here a dispatch failure is logged instead of
        // ignored.
        this.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                String searchKey = textField.getText().trim();
                try {
                    sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 7, new Object[] { searchKey });
                } catch (DispException ex) {
                    dMsg.info("DispException", ex);
                }
                dispose();
            }
        });
        // Enter on a focused button runs that button's own action, so with Close focused, Enter
        // closes rather than searches.
        closeButton.registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        nextButton.registerKeyboardAction(nextAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
    }
    
    /**
     * Add mnemonics for label
     * 
     * @param label
     *            The label to which the mnemonic is to be added
     * @param mnemonicKey
     *            The mnemonic key
     */
    public static JLabel setMnemonic(JLabel label, char mnemonicKey, JComponent component, boolean lableFlag) {
        String title = label.getText();
        // Only the title is upper-cased, so an upper-case key matches either case in the text; a
        // lower-case letter key never matches.
        if (title == null || title.toUpperCase().indexOf(mnemonicKey) >= 0) {
            // no mnemonic necessary
        } else {
            // Example: text "Text:" with key 'I' becomes "Text(I):" when lableFlag is true and
            // "Text(I)" when it is false.
            if (title.length() > 0 && title.charAt(title.length() - 1) == ':') {
                title = title.substring(0, title.length() - 1);
            }
            if (lableFlag) {
                title = new StringBuffer(title).append('(').append(mnemonicKey).append(')').append(':').toString();
            } else {
                title = new StringBuffer(title).append('(').append(mnemonicKey).append(')').toString();
            }
            label.setText(title);
        }
        // The mnemonic and target are set even when the text was left unchanged.
        if (component != null) {
            label.setDisplayedMnemonic(mnemonicKey);
            label.setLabelFor(component);
        }
        return label;
    }

    /**
     * Add mnemonics for button
     * 
     * @param button
     *            The button to which the mnemonic is to be added
     * @param mnemonicKey
     *            The mnemonic key
     */
    public static AbstractButton setMnemonic(AbstractButton button, char mnemonicKey) {
        String title = button.getText();
        // Unlike the label version, blank text also skips the suffix; the non-empty check also
        // makes the charAt below valid.
        if (title == null || title.trim().length() == 0 || title.toUpperCase().indexOf(mnemonicKey) >= 0) {
            // no mnemonic necessary
        } else {
            if (title.charAt(title.length() - 1) == ':') {
                title = title.substring(0, title.length() - 1);
                title = new StringBuffer(title).append('(').append(mnemonicKey).append(')').append(':').toString();
                button.setText(title);
            } else {
                title = new StringBuffer(title).append('(').append(mnemonicKey).append(')').toString();
                button.setText(title);
            }
        }
        // Runs whatever the text check decided, including for a null title.
        button.setMnemonic(mnemonicKey);
        return button;
    }

    private void setDialogLocation() {
        Toolkit tool = Toolkit.getDefaultToolkit();
        int dialogWidth = this.getWidth();
        int dialogHeight = this.getHeight();
        int systemWindowWidth = (int) tool.getScreenSize().getWidth();
        int systemWindowHeight = (int) tool.getScreenSize().getHeight();
        // Centres the dialog horizontally and places it 40 pixels below vertical centre. A 360x120
        // dialog on a 1920x1080 screen lands at (780, 520).
        this.setLocation((systemWindowWidth - dialogWidth) / 2,
                (systemWindowHeight - dialogHeight) / 2 + 40);
    }

    private void findNext() {
        String searchKey = textField.getText().trim();
        try {
            sendMessage(WsfInputParamCmp.getInstance().getCmpID(), 6, new Object[] { searchKey });
        } catch (DispException ex) {
            dMsg.info("DispException", ex);
        }
    }
    
    /**
     * Wraps target id, operation code and payload in a GuiMessage for the shared dispatcher; both
     * callers ignore the returned value.
     */
    private Object sendMessage(int cmpId, int optId, Object[] data) throws DispException {
        return MessageDispatcher.getInstance()
                .sendMessage(
                        new GuiMessage(cmpId, optId, data));
    }
}
