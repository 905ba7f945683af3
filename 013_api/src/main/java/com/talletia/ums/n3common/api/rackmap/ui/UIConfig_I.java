/*
 * One-method contract that sets up a configuration UI from a node, an entity and a device.
 */
package com.talletia.ums.n3common.api.rackmap.ui;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

public interface UIConfig_I {
    public void init(NodeData node, EntityInfo_I entityInfo, DeviceInfo_I devicInfo);
}
