/*
 * Singleton settings panel that wraps an ItemSetPanel built with 2 in a scroll pane. getInstance
 * builds and initializes it once under a class lock. executeMsg has it apply settings via
 * setProp(2) and keeps the boolean result in GET_WRITE_PROPERTIES_FALG, and destory clears the
 * instance.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class WsfExeteResPanel extends BaseComponent
{
    private static final long serialVersionUID = -8262962882242471806L;

    /**
     * Assigned only in the synchronized getInstance and reset to null by destory.
     */
    private static WsfExeteResPanel instance = null;

    private ItemSetPanel resultOptionPanel = null;

    /**
     * Holds the outcome of the latest executeMsg; true before any call.
     */
    public static boolean GET_WRITE_PROPERTIES_FALG = true;

    public WsfExeteResPanel()
    {
        super();
    }

    public synchronized static BaseComponent getInstance()
    {
        if (instance == null)
        {
            instance = new WsfExeteResPanel();
            instance.init();
        }
        return instance;
    }

    private void init()
    {
        this.setLayout(new BorderLayout());
        resultOptionPanel = new ItemSetPanel(2);
        this.add(new JScrollPane(resultOptionPanel), BorderLayout.CENTER);

    }

    public Object executeMsg(GuiMessage msg) throws DispException
    {
        
        // The message is ignored; setProp is passed the same 2 used when the ItemSetPanel was
        // built.
        GET_WRITE_PROPERTIES_FALG = resultOptionPanel.setProp(2);

        return null;
    }

    /**
     * After this, getInstance creates and initializes a new panel on its next call.
     */
    public void destory()
    {
        instance = null;
    }


}
