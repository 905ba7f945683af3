/*
 * Lazily created single panel with a border layout. WsfGuiFrame fills it with the model panel and
 * places it below the up container in the right split. It answers every GuiMessage with a
 * DispException.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

public class WsfDownContainer extends BaseComponent{
    private static WsfDownContainer instance=null;
    
    public static synchronized WsfDownContainer getInstance(){
        if(instance==null){
            instance = new WsfDownContainer();
            instance.init();
        }
        return instance;
    }

    private void init(){
        setLayout(new BorderLayout());
    }
    
    /**
     * Clears only the static reference. The next getInstance builds a fresh, empty panel.
     */
    public void destory() {
        instance=null;
    }

	public Object executeMsg(GuiMessage inMsg)throws DispException {
		throw new DispException("I don't receive any message");
	}
    
}
