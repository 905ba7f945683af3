/*
 * JButton that also fires its action listener when Enter is pressed while the button has focus.
 * Each addActionListener registers the listener normally and binds Enter to a wrapper around it.
 * Registering the same keystroke again replaces the earlier binding, so only the most recently
 * added listener reacts to Enter. removeActionListener drops the Enter binding whichever listener
 * is removed.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * 
 * 按回车键时触发监听器的按钮
 */

public class CspJButton extends JButton {

    //确定键
    private static final KeyStroke ENTER_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);
    
    //包装后的回车键监听器
    protected ActionListener actionListener = null;

    public CspJButton() {
    }

    public CspJButton(Action a) {
        super(a);
    }

    public CspJButton(Icon icon) {
        super(icon);
    }

    public CspJButton(String text) {
        super(text);
    }

    public CspJButton(String text, Icon icon) {
    	super(text,icon);
    }
    
    /**
     * getActionCommand is read at registration time. It becomes the action command of
     * Enter-triggered events.
     */
    public void addActionListener(ActionListener l) {
        super.addActionListener(l);
        actionListener = new WappedActionListener(l, ENTER_STROKE);
        this.registerKeyboardAction(actionListener, getActionCommand(), ENTER_STROKE, JComponent.WHEN_FOCUSED);
    }
    public void removeActionListener(ActionListener l) {
        super.removeActionListener(l);
        this.unregisterKeyboardAction(ENTER_STROKE);
        actionListener = null;
    }

    /**
     * Wrapper that unbinds Enter while the delegate runs, so a repeated or held Enter cannot
     * re-enter the listener. This also covers a modal dialog opened by the listener. The finally
     * block restores the binding even if the delegate throws. A JButton source gets WHEN_FOCUSED
     * back, as at first registration; other components get WHEN_IN_FOCUSED_WINDOW.
     */
    private static class WappedActionListener  implements ActionListener {
        private ActionListener delegateListener = null;
        private KeyStroke keyStroke = null;
        
        public void actionPerformed(ActionEvent e) {
            if(delegateListener != null) {
                // The event source must be a JComponent. Events from the keyboard binding carry
                // the component it was registered on.
                JComponent c = (JComponent)e.getSource();
                //先取消注册键，处理期间不再触发
                c.unregisterKeyboardAction(keyStroke);                
                try {
                    delegateListener.actionPerformed(e);
                } finally {
                //重新注册键
                    if(c instanceof JButton)
                        c.registerKeyboardAction(this, e.getActionCommand(), keyStroke, JComponent.WHEN_FOCUSED);
                    else
                        c.registerKeyboardAction(this, e.getActionCommand(), keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
                }
            }
        }
        public WappedActionListener(ActionListener delegate, KeyStroke keyStroke) {
            this.delegateListener = delegate;
            this.keyStroke = keyStroke;
        }
    }
}
