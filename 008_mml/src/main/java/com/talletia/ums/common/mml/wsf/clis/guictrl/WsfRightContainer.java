/*
 * Tab container with tabs on top that holds DealCmdMainPanel. TabContainerManager brings its tab
 * forward before selecting an up-container tab, and it is the right side of the main split.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.SwingConstants;

public class WsfRightContainer extends BaseTabContainer
{
	private static final long serialVersionUID = -5706566990149953573L;
	private static WsfRightContainer instance=null;
    
    public static synchronized BaseTabContainer getInstance(){
        if(instance==null){
            instance = new WsfRightContainer();
            instance.init();
        }
        return instance;
    }
    
    /**
     * Sets the border layout again and puts the tab pane back at the center, after base
     * construction and registration.
     */
    private void init(){
        setLayout(new BorderLayout());
        container.setTabPlacement(SwingConstants.TOP);
        container.setMinimumSize(new Dimension(210,200));
        this.add(container, BorderLayout.CENTER);
    }
    
    public void destory() {
        instance=null;
    }
}
