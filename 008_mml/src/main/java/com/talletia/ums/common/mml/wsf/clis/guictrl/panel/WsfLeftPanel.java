/*
 * Wraps the single command-tree component in a border-layout panel and exposes it as a lazily
 * created singleton that rejects every message. All layout work happens in the constructor, so no
 * separate init step is needed.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl.panel;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdTreeCmp;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * WsfLeftPanel 界面设计的根Panel
 * 
 */
public class WsfLeftPanel extends BaseComponent {

    private static WsfLeftPanel instance = null;
    private JPanel panel = new JPanel();

    public static synchronized WsfLeftPanel getInstance() {
        if (instance == null) {
            instance = new WsfLeftPanel();
        }
        return instance;
    }

    @Override
    public Object executeMsg(GuiMessage msg) throws DispException {
        throw new DispException("I don't receive any message");

    }

    @Override
    public void destory() {
        // This only drops the shared reference and leaves the tree inside this panel. The next
        // getInstance call builds a new wrapper around WsfCmdTreeCmp.getInstance().
        instance = null;

    }

    private WsfLeftPanel() {
       
        panel.setLayout(new BorderLayout());
        panel.add(WsfCmdTreeCmp.getInstance(), BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

}
