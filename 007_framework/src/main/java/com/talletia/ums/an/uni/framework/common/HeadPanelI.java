package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import javax.swing.JFrame;

/**
 * <p>Title: HeadPanelI.java<／p> 租件上传插件一些通用的定义, 之所以考虑要增加该接口,主要是基于性能考虑,大部分插件都有一个
 * 共同的button数据 ,为避免每个插件都要保存一份副本,将这部分共同数据独立出来. 
 */
public interface HeadPanelI {
	
    /**
     * 可按照设定配置的业务信息刷新面板数据
     * 
     * @param filterInfo
     */
	public void setHeadPanelFilter(FilterInfo filterInfo);
	
	/**
	 * 设置当前位置
	 * @param data
	 * @param I_entity_info
	 * @param device_Info
	 * @param frm
	 */
	 public void setCurPosition(NodeData data, EntityInfo_I I_entity_info,
				DeviceInfo_I device_Info,JFrame frm);
}
