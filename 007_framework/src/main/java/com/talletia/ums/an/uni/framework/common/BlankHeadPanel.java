/*
 * Header panel with no content that meets both HeadPanelApi and HeadPanelNewApi. Every interface
 * method is a no-op, and the panel only sets a BorderLayout without adding children.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class BlankHeadPanel extends JPanel implements HeadPanelApi,HeadPanelNewApi{

    /**
     * Any exception from jbInit is printed and swallowed, so construction always completes.
     */
    public BlankHeadPanel() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        
    }

    public void initCPN(NodeData data, EntityInfo_I I_entity_info,
            DeviceInfo_I device_Info) {
        
    }

    public void initPanel(boolean isCardConfig, NodeData data,EntityInfo_I card,
            DeviceInfo_I DeviceInfo_I,JFrame frm) {
        
    }
    
    public void initPanel(boolean isCardConfig, NodeData data,EntityInfo_I card,
            DeviceInfo_I DeviceInfo_I,EponHeadViewI view,Window w) {
        
    }

    /**
     * Field initializers run before the constructor body, so this layout already exists when
     * jbInit installs it.
     */
    BorderLayout borderLayout1 = new BorderLayout();
}
