/*
 * Header panel contract built from node, entity and device info. initPanel also takes a
 * card-configuration flag and the owning JFrame, while initCPN takes only the three data objects.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import javax.swing.JFrame;

public interface HeadPanelApi {
	
	void initPanel(boolean isCardConfig, NodeData data,
			EntityInfo_I I_entity_info, DeviceInfo_I device_Info,JFrame frm);
	
	void initCPN(NodeData data,
			EntityInfo_I I_entity_info, DeviceInfo_I device_Info);


}
