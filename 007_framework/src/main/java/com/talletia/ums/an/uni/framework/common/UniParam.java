/*
 * Carries the context a UNI panel works with as public fields: node, device, selected entity, head
 * panel, resource cache and properties. The fields start null and callers set them directly. The
 * constructors chain, so the three-argument form sets nodeData through the one-argument form.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.uni.framework.headpanel.ResourceCacheI;
import com.talletia.ums.an.uni.framework.headpanel.UniHeadPanel;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import java.util.Properties;

public class UniParam {
	
	public NodeData nodeData = null;
	public DeviceInfo_I deviceInfo = null;
	public EntityInfo_I currEntity = null;
	public UniHeadPanel headPanel = null;
	public ResourceCacheI cache = null;
	public Properties props = null;
	
	public UniParam() {};
	
	public UniParam(NodeData nodeData) {
		super();
		this.nodeData = nodeData;
	}
	
	public UniParam(NodeData nodeData, DeviceInfo_I deviceInfo,
			EntityInfo_I currEntity) {
		this(nodeData);
		this.deviceInfo = deviceInfo;
		this.currEntity = currEntity;
	}
	
	@Override
	public String toString() {
		// Each field prints as one line indented by two spaces. A null field prints as "name =
		// null", and nodeData shows only its IP address rather than its own toString.
		StringBuffer sb = new StringBuffer();
		if(nodeData!=null) {
			sb.append("  ").append(nodeData.getIpAddress()).append("\n");
		} else {
			sb.append("  nodeData = null\n");
		}
		if(deviceInfo!=null) {
			sb.append("  ").append(deviceInfo.toString()).append("\n");
		} else {
			sb.append("  deviceInfo = null\n");
		}
		if(currEntity!=null) {
			sb.append("  ").append(currEntity.toString()).append("\n");
		} else {
			sb.append("  currEntity = null\n");
		}
		if(headPanel!=null) {
			sb.append("  ").append(headPanel.toString()).append("\n");
		} else {
			sb.append("  headPanel = null\n");
		}
		if(cache!=null) {
			sb.append("  ").append(cache.toString()).append("\n");
		} else {
			sb.append("  cache = null\n");
		}
		if(props!=null) {
			sb.append("  ").append(props.toString()).append("\n");
		} else {
			sb.append("  props = null\n");
		}
		
		return sb.toString();
	}
}
