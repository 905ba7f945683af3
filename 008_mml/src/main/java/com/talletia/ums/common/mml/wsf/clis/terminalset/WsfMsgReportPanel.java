/*
 * Singleton settings panel showing an ItemSetPanel built with 3 inside a scroll pane. getInstance
 * creates and initializes it once under a class lock. executeMsg has the inner panel apply its
 * settings with setProp(3), and destory clears the instance so a later getInstance starts over.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

public class WsfMsgReportPanel extends BaseComponent
{

    private static final long serialVersionUID = -8262962882242471806L;

    /**
     * Assigned only in getInstance and reset by destory.
     */
    private static WsfMsgReportPanel instance = null;

    /**
     * Created in init; executeMsg needs init to have run first, which getInstance ensures.
     */
    private ItemSetPanel messageOptionPanel = null;

    /**
     * Stores the boolean returned by the latest setProp(3); true until executeMsg is first called.
     */
    public static boolean GET_WRITE_PROPERTIES_FALG = true;

    /**
     * Constructor
     */
    public WsfMsgReportPanel()
    {
        super();

    }

    /**
     * The unique method to get instance
     * 
     * @return the instance
     */
    public synchronized static BaseComponent getInstance()
    {
        // Creation and init run together under the class lock, so callers never receive a panel
        // whose inner ItemSetPanel is not yet built.
        if (instance == null)
        {
            instance = new WsfMsgReportPanel();
            instance.init();
        }
        return instance;
    }

    /**
     * to initialize the GUI
     */
    private void init()
    {
        this.setLayout(new BorderLayout());
        messageOptionPanel = new ItemSetPanel(3);
        this.add(new JScrollPane(messageOptionPanel), BorderLayout.CENTER);
    }

    /**
     * to implements the interface in BaseComponet of method executeMsg.
     * 
     * @param msg  GuiMessage
     * @return null
     * @throws DispException 
     */
    public Object executeMsg(GuiMessage msg) throws DispException
    {

        // The message content is not read; setProp receives the same 3 used to build the
        // ItemSetPanel.
        GET_WRITE_PROPERTIES_FALG = messageOptionPanel.setProp(3);

        return null;
    }

    /**
     * Resetting the static makes the next getInstance build and initialize a new panel.
     */
    public void destory()
    {
        instance = null;
    }


}
