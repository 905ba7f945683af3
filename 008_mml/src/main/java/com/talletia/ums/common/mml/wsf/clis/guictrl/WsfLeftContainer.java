/*
 * Lazily created single panel with a border layout. WsfGuiFrame puts the one-tab tree pane here
 * and uses it as the left side of the main split when the element tree is shown. It answers every
 * GuiMessage with a DispException.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

public class WsfLeftContainer extends BaseComponent{
    private static WsfLeftContainer instance=null;
    
    public static synchronized WsfLeftContainer getInstance(){
        if(instance==null){
            instance = new WsfLeftContainer();
            instance.init();
        }
        return instance;
    }

    private void init(){
        setLayout(new BorderLayout());
    }
    
    /**
     * Only the static reference is cleared. The next getInstance starts with an empty panel.
     */
    public void destory() {
        instance=null;
    }
    
	public Object executeMsg(GuiMessage inMsg)throws DispException {
		throw new DispException("I don't receive any message");
	}
    
    
}
