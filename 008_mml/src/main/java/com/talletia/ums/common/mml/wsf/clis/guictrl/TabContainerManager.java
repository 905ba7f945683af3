/*
 * Keeps the list of registered tab containers and runs component-ID operations across all of them,
 * so callers need not know which container holds a component. BaseTabContainer's constructor fills
 * the list through regist. Each operation scans every container in registration order and acts on
 * each one that currently holds the ID.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdTreeCmp;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfTopoCmp;
import com.talletia.ums.common.mml.wsf.clis.guictrl.panel.DealCmdMainPanel;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;

import java.util.Vector;

public class TabContainerManager
{
    private static TabContainerManager instance;
    /**
     * Registered containers in registration order. The list has no duplicate check, so a container
     * registered twice is visited twice.
     */
    private Vector containers = new Vector();

    private TabContainerManager()
    {
    }

    public static synchronized TabContainerManager getInstance()
    {
        if(instance==null)
        {
            instance = new TabContainerManager();
        }
        return instance;
    }

    public void regist(int containerID)throws DispException
    {
        Object cmp = MessageDispatcher.getInstance().getCmp(containerID);
        // Only a BaseTabContainer can be registered. Anything else, including an unresolved ID, is
        // refused with a DispException.
        if(!(cmp instanceof BaseTabContainer))
        {
            throw new DispException("Register to container manager error,object must inherited from BaseTabContainer");
        }
        containers.addElement((BaseTabContainer) cmp);
    }

    public void moveCmpToFront(int cmpID)throws DispException
    {
        for(int i=0;i<containers.size();i++)
        {
            BaseTabContainer tmpCon = (BaseTabContainer) containers.get(i);
            if(tmpCon.isInContainer(cmpID))
            {
                // A tab in WsfUpContainer is visible only when the right container shows
                // DealCmdMainPanel, which hosts the up container. When either flag is set, that
                // panel is brought to front first.
                if(tmpCon instanceof WsfUpContainer)
                {
                    try
                    {
                        if((WsfTopoCmp.getInstance().isUserOper) || WsfCmdTreeCmp.getInstance().isGuiOperation())
                            WsfRightContainer.getInstance().moveCmpToFront(DealCmdMainPanel.getInstance().getCmpID()); 
                    }
                    catch(CLISException e)
                    {
                        // A CLISException from these singleton lookups is reported as a
                        // DispException.
                        throw new DispException(e.getMessage());
                    }

                }
                tmpCon.moveCmpToFront(cmpID);
            }
        }
    }
    
    public void removeCmpFromContainer(int cmpID)throws DispException
    {
        for(int i=0;i<containers.size();i++)
        {
            BaseTabContainer tmpCon = (BaseTabContainer) containers.get(i);
            if(tmpCon.isInContainer(cmpID))
            {
                tmpCon.removeCmpFromContainer(cmpID);
            }
        }        
    }
    
    /**
     * Returns true when any registered container currently holds the ID as a tab, not when the ID
     * itself was registered.
     */
    public boolean hasRegisted(int cmpID)
    {
        for(int i=0;i<containers.size();i++)
        {
            BaseTabContainer tmpCon = (BaseTabContainer) containers.get(i);
            if(tmpCon.isInContainer(cmpID))
            {
                return true;
            }
        }         
        return false;
    }
    
    /**
     * Empties the list and drops the singleton. Containers built earlier are not registered again
     * with the new manager.
     */
    public void destory()
    {
        containers.clear();
        instance=null;
    }
    
}
