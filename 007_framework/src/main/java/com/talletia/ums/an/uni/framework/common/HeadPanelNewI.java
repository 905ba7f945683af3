/*
 * Extends HeadPanelI with a setCurPosition overload that also takes a HeadPanelViewI.
 * setHeadPanelFilter repeats the inherited declaration, so implementers such as
 * CommonBlankHeadPanel provide it once.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import javax.swing.JFrame;

public interface HeadPanelNewI extends HeadPanelI {
    
    public void setHeadPanelFilter(FilterInfo filterInfo);
    
    public void setCurPosition(NodeData data, EntityInfo_I I_entity_info,
            DeviceInfo_I device_Info,HeadPanelViewI headPanelViewI,JFrame frm);
}
