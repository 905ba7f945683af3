/*
 * Lazily created single panel with a border layout that holds whatever is added to it. WsfGuiFrame
 * places the left-top panel here, at the top of the left split. It answers every GuiMessage with a
 * DispException.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import com.talletia.ums.common.mml.wsf.clis.cmps.BaseComponent;
import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

import java.awt.BorderLayout;

public class NeListContainer extends BaseComponent{
	private static final long serialVersionUID = 6513841294282026452L;
    private static NeListContainer instance=null;
    
    public static synchronized NeListContainer getInstance(){
        if(instance==null){
            instance = new NeListContainer();//在这个类中新建一个本体对象,进行初始化
            instance.init();
        }
        return instance;
    }

    private void init(){

        setLayout(new BorderLayout());
        
    }
    
    /**
     * Drops only the static reference, so the next getInstance builds a new, empty panel.
     */
    public void destory() {
        instance=null;
    }    
	public Object executeMsg(GuiMessage inMsg)throws DispException {
		throw new DispException("I don't receive any message");
	}
}
