/*
 * Singleton settings panel that shows an ItemSetPanel built with 4 inside a scroll pane.
 * getInstance creates and initializes it once. executeMsg has that panel apply its settings
 * through setProp(4) and stores the boolean result in GET_WRITE_PROPERTIES_FALG, and destory drops
 * the instance.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class WsfBatchResSetPanel extends BaseComponent
{
    private static final long serialVersionUID = -8262962882242471806L;

    /**
     * Set only inside the synchronized getInstance and cleared by destory.
     */
    private static WsfBatchResSetPanel instance = null;

    private ItemSetPanel batchOptionPanel = null;

    /**
     * Result of the last executeMsg, shared by all callers; true until the first call.
     */
    public static boolean GET_WRITE_PROPERTIES_FALG = true;

    public WsfBatchResSetPanel()
    {
        super();
    }

    public synchronized static BaseComponent getInstance()
    {
        if (instance == null)
        {
            instance = new WsfBatchResSetPanel();
            instance.init();
        }
        return instance;
    }

    private void init()
    {
        this.setLayout(new BorderLayout());
        batchOptionPanel = new ItemSetPanel(4);
        this.add(new JScrollPane(batchOptionPanel), BorderLayout.CENTER);
    }

    public Object executeMsg(GuiMessage msg) throws DispException
    {

        // The message is not read; setProp gets the same number that was passed to the
        // ItemSetPanel constructor.
        GET_WRITE_PROPERTIES_FALG = batchOptionPanel.setProp(4);

        return null;
    }

    /**
     * Clearing the static makes the next getInstance build and initialize a fresh panel.
     */
    public void destory()
    {
        instance = null;
    }


}
