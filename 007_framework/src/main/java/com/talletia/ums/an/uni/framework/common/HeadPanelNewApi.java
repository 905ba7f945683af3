/*
 * Variant of HeadPanelApi whose initPanel takes an EponHeadViewI and a general Window instead of a
 * JFrame. initCPN has the same signature in both, so BlankHeadPanel satisfies both with one
 * method.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import java.awt.Window;

public interface HeadPanelNewApi {
    
    public void initPanel(boolean isCardConfig, NodeData data,
            EntityInfo_I I_entity_info, DeviceInfo_I device_Info,EponHeadViewI eponHeadViewI,Window w);

    public void initCPN(NodeData data,
            EntityInfo_I I_entity_info, DeviceInfo_I device_Info);

}
