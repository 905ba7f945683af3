package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.entity.atomic.business.rtm.CurrentMaintenanceOperation;
import com.talletia.ums.an.commonsh.entity.atomic.location.SnmpNodeLocation;

import java.util.List;

/**
 * 类描述: 端口操作接口<br>
 */
public interface MaintenanceControlMgmt
{
    /**
     * 获取物理端口上设置的维护操作<br>
     * 
     * @param location 节点定位信息
     * @return 端口上设置的维护操作
     */
    List<CurrentMaintenanceOperation> getActiveMaintenanceOperations(
	    SnmpNodeLocation location);
    
    /**
     * 执行维护操作 <br>
     * 
     * @param operation 客户端传入的参数信息
     * @param controllerType 控制器类型
     */
    void performMaintenanceOperation(CurrentMaintenanceOperation operation,
	    String controllerType);
}
