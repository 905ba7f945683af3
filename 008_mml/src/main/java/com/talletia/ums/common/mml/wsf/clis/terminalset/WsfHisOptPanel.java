/*
 * Singleton settings panel holding an ItemSetPanel built with 1 in a scroll pane. The synchronized
 * getInstance creates and initializes it on first use. executeMsg has the inner panel apply its
 * settings with setProp(1) and records the boolean outcome in GET_WRITE_PROPERTIES_FALG, and
 * destory drops the instance.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class WsfHisOptPanel extends BaseComponent
{

    private static final long serialVersionUID = -8262962882242471806L;

    /**
     * Only getInstance sets it and only destory clears it.
     */
    private static WsfHisOptPanel instance = null;

    private ItemSetPanel historyOptionPanel = null;

    /**
     * Outcome of the most recent executeMsg; starts as true.
     */
    public static boolean GET_WRITE_PROPERTIES_FALG = true;

    public WsfHisOptPanel()
    {
        super();

    }

    public synchronized static BaseComponent getInstance()
    {
        if (instance == null)
        {
            instance = new WsfHisOptPanel();
            instance.init();
        }
        return instance;
    }

    private void init()
    {
        this.setLayout(new BorderLayout());
        historyOptionPanel = new ItemSetPanel(1);
        this.add(new JScrollPane(historyOptionPanel), BorderLayout.CENTER);
    }

    public Object executeMsg(GuiMessage msg) throws DispException
    {
        // The message is not used; setProp gets the same 1 given to the ItemSetPanel constructor.
        GET_WRITE_PROPERTIES_FALG = historyOptionPanel.setProp(1);

        return null;
    }

    /**
     * The next getInstance builds and initializes a fresh panel.
     */
    public void destory()
    {
        instance = null;
    }


}
