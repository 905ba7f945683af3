/*
 * View handed to header panels through HeadPanelNewApi.initPanel. It receives node data, the
 * current CPN, requests to load data, an enable flag and arbitrary action objects.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.CPN;

public interface EponHeadViewI {
    
    void setNodedata(NodeData data);
    
    void setCpn(CPN cpn);
    
    void getData();
    
    void setPnEnable(boolean enable);
    
    void doAction(Object data);
}
