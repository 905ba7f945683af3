/*
 * Swing panel base that registers each new instance with the MessageDispatcher singleton when it
 * is built and keeps the returned component ID. sendMessage wraps a target component ID, an
 * operation ID and parameters in a GuiMessage and routes it through the same dispatcher.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;
import com.talletia.ums.common.mml.wsf.clis.message.MessageDispatcher;
import com.talletia.ums.uep.api.util.DebugPrn;

import javax.swing.JPanel;

public abstract class BaseComponent extends JPanel implements BaseCmpInterface {
	private int cmpID = -1;
	private DebugPrn logger = new DebugPrn(BaseComponent.class.getName());

	public BaseComponent() {
		// cmpID starts at -1, so registration runs once per instance; if it fails, the error is
		// only logged and the ID stays -1.
		if (cmpID < 0)
			try {
				cmpID = MessageDispatcher.getInstance().regisit(this);
			} catch (DispException e) {
				logger.error("Exception on regisit component to message dispatcher", e);
			}
	}

	public final int getCmpID() {
		return cmpID;
	}

	protected Object sendMessage(int cmpId, int optId, Object[] params) throws DispException {
		return MessageDispatcher.getInstance().sendMessage(new GuiMessage(cmpId, optId, params));
	}

}
