/*
 * View callbacks that accept node, entity and device data, refresh the view and enable or disable
 * it. FrameWrapper.init calls refreshView right after initializing a frame.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

/**
 * <p>
 * Title: HeadPanelViewI.java<／p>
 */
public interface HeadPanelViewI {
    public void setViewData(NodeData data, EntityInfo_I I_entity_info, DeviceInfo_I device_Info);
    public void refreshView();
    public void enableView(boolean isEnable);
    
}
