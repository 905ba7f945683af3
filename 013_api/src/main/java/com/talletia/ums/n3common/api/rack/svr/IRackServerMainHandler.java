/*
 * Declares the rack server operations; every method returns void, which lets the forwarding proxy
 * from CRackServerMainProxy answer each call with null.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.n3common.api.rack.data.CMsg;

public interface IRackServerMainHandler {
    public void handleEntityStatusChanged(CMsg msg);

    public void handleFromWeb(CMsg msg);
    
    public void handleFromInfo(CMsg msg);

    public void handleCloseRackFrm(CMsg msg);

    public void handleEntityInfosChanged(CMsg msg);
    
    public void handleDeleteEntityAndChildren(CMsg msg);

    public void handleFromAlert(CMsg msg);

    public void handleOpenRack(String objKey, String sessionId);
    public void startDataGet(String objKey);          // 启动设备的数据查询
    
}
