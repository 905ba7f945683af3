/*
 * Wraps the topology component in a border-layout panel and exposes it as a lazily created
 * singleton that rejects every message. destory only clears the shared reference.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl.panel;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfTopoCmp;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class WsfLeftTopPanel extends BaseComponent {

    private static final long serialVersionUID = -6062155945762364446L;

    private static WsfLeftTopPanel instance = null;

    private JPanel panel = new JPanel();

    /**
     * A CLISException from WsfTopoCmp.getInstance aborts construction, so instance stays null and
     * the next getInstance call tries again.
     */
    private WsfLeftTopPanel() throws CLISException {
        JComponent jsp = WsfTopoCmp.getInstance();
        panel.setLayout(new BorderLayout());
        panel.add(jsp, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two panels. The checked exception
     * passes straight through to the caller.
     */
    public static synchronized WsfLeftTopPanel getInstance() throws CLISException {
        if (instance == null) {
            instance = new WsfLeftTopPanel();
        }
        return instance;
    }

    @Override
    public Object executeMsg(GuiMessage msg) throws DispException {
        throw new DispException("I don't receive any message ....");
    }

    @Override
    public void destory() {
        instance = null;
    }

}
