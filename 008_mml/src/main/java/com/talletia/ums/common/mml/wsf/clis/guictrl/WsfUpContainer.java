/*
 * Tab container that holds the command result, table, history, message and help tabs.
 * TabContainerManager and WsfGuiFrame's listener treat its selections specially.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import java.awt.Dimension;

public class WsfUpContainer extends BaseTabContainer
{ 
    private static WsfUpContainer instance=null;
    
    public static synchronized BaseTabContainer getInstance(){
        if(instance==null){
            instance = new WsfUpContainer();
            instance.init();
        }
        return instance;
    }

    private void init(){
        container.setMinimumSize(new Dimension(210,200));
    }
    
    public void destory() {
        instance=null;
    }    
}
