/*
 * Wraps a closable tabbed pane in a panel whose tabs are dispatcher-known components, addressed by
 * integer component ID instead of by reference. Each instance tries to register itself with
 * TabContainerManager when constructed, so the manager can later find which container holds a
 * given ID. executeMsg checks a GuiMessage, resolves its first parameter through
 * MessageDispatcher, and adds, removes or selects that component's tab; the public helpers do the
 * same work for direct callers.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.uep.gui.component.ZXClosableTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;

public abstract class BaseTabContainer extends BaseComponent
{
	private static final long serialVersionUID = 1L;
	/**
	 * Operate IDs read by executeMsg.
	 */
	public static final int OPTID_MOVE_CMP_TO_FRONT = 0;
	public static final int OPTID_REMOVE_CMP = 1;
	public static final int OPTID_ADD_CMP = 2;
	public ZXClosableTabbedPane container = new ZXClosableTabbedPane(true);
	
	public BaseTabContainer()
	{
	    this.setLayout(new BorderLayout());
	    this.add(this.container, "Center");
	    this.container.setTabWithClosedButton(false);
        try {
            // The manager accepts this object only if MessageDispatcher already resolves its ID to
            // a BaseTabContainer. Otherwise the DispException is dropped, construction still
            // completes, and manager-level lookups skip this container. Subclass init() methods
            // run after this call.
            TabContainerManager.getInstance().regist(this.getCmpID());
        } catch (DispException exp) {
        }
	}

	public Object executeMsg(GuiMessage inMsg)throws DispException {
		GuiMessage msg = inMsg;
        int cmpID = -1;
        int opID = msg.getOperateID();
        Object[] params = msg.getParams();
		if(params==null || params.length<1)
		{
			throw new DispException("Message error,operate cmpID is null!");
		}
		
		try
		{
            // A null or non-Integer first parameter fails the cast or unboxing and is reported as
            // a DispException.
            cmpID=((Integer)params[0]).intValue();
		}
		catch(Exception exp)
		{
			throw new DispException("Message error, no.1 param type error,should be Integer!");
		}
		Object cmp = MessageDispatcher.getInstance().getCmp(cmpID);
		if(cmp == null)
		{
			throw new DispException("Message error,operate component is null!");
		}
		if(!(cmp instanceof Component))
		{
			throw new DispException("Message error,operate cmp should extends java.awt.Component!");
		}
		// The component is checked for every operate ID. An unknown ID passes those checks, does
		// nothing and still returns null.
		if(opID == OPTID_ADD_CMP)
		{
			if(params.length<2)
			{
				throw new DispException("Message error,request parameter not found!");
			}
			// params[1] must be non-null, because toString is called on it.
			String title = params[1].toString();
            addCmpToContainer(cmpID,title);
		}
		else if(opID == OPTID_REMOVE_CMP)
		{
            this.removeCmpFromContainer(cmpID);
		}
		else if (opID == OPTID_MOVE_CMP_TO_FRONT)
        {
            this.moveCmpToFront(cmpID);
        }
		return null;
	}

    public void addCmpToContainer(int cmpID, String title) {
        Component cmp = MessageDispatcher.getInstance().getCmp(cmpID);
        // Nothing happens if the ID already has a tab or the dispatcher cannot resolve it.
        if ((!isInContainer(cmpID)) && (cmp != null)) {
            container.addTab(title, cmp);
        }
    }

    public void moveCmpToFront(int cmpID) throws DispException {
        BaseComponent cmp = MessageDispatcher.getInstance().getCmp(cmpID);
        if (cmp != null) {
            // JTabbedPane rejects a component that is not one of its tabs with
            // IllegalArgumentException, which is reported here as DispException.
            try {
                container.setSelectedComponent(cmp);
            } catch (IllegalArgumentException exp) {
                throw new DispException("Component do not exist ...");
            }
        }

    }

    public void removeCmpFromContainer(int cmpID) throws DispException {
        BaseComponent cmp = MessageDispatcher.getInstance().getCmp(cmpID);
        if (cmp != null) {
            container.remove(cmp);
        }

    }

    public boolean isInContainer(int cmpID) {
        // Every child of the tab pane is assumed to be a BaseComponent. The scan compares
        // component IDs and stops at the first match.
        Component[] cmps = container.getComponents();
        int tmpID = -111;
        for (int i = 0; i < cmps.length; i++)
        {
            tmpID = ((BaseComponent) cmps[i]).getCmpID();
            if (tmpID == cmpID) {
                return true;
            }
        }
        return false;
    }

    public void setSelectIndex(int index) throws DispException {
            container.setSelectedIndex(index);
    }

    public int getSelectIndex() {
        // Returns the component ID of the selected tab, not its index, or -1 when nothing is
        // selected; for example, a selected tab holding ID 7 gives 7.
        BaseComponent comp = (BaseComponent) container.getSelectedComponent();
        if (comp != null) {
            return comp.getCmpID();
        }
        return -1;
    }
}
