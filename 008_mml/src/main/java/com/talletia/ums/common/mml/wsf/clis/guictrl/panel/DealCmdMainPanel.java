/*
 * Holds a single lazily built Swing panel with a grid-bag layout and a fixed 400 by 200 minimum
 * and preferred size, and it rejects every message. getInstance constructs the panel and lays it
 * out on the first call. destory clears the shared reference, so the next getInstance call builds
 * a fresh panel.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl.panel;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.Dimension;
import java.awt.GridBagLayout;

public class DealCmdMainPanel extends BaseComponent {

    private static final long serialVersionUID = -7171858561288803765L;
    private static DealCmdMainPanel instance = null;

    public static synchronized DealCmdMainPanel getInstance() {
        if (instance == null) {
            instance = new DealCmdMainPanel();
            instance.init();
        }
        return instance;
    }

    private void init() {
        setLayout(new GridBagLayout());
        this.setMinimumSize(new Dimension(400, 200));
        this.setPreferredSize(new Dimension(400, 200));
    }

    @Override
    public Object executeMsg(GuiMessage msg) throws DispException {
        throw new DispException("I don't receive any message");
    }

    @Override
    public void destory() {
        instance = null;
    }
}
