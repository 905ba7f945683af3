package com.talletia.ums.api.common.fm.ppu.entity;

import java.io.Serializable;

/**
 * 
 * FM PPU接口。本接口定义一个管理范围。所谓管理范围是指一个或一些网元等资源。<br>
 * 
 */
public interface Maintenance extends Serializable {

    /**
     * 获得管理范围的信息。如果是单网元信息， 那么就是设备ID <br>
     * 请您不要对其做任何操作。目前请按照单网元信息处理。
     * 
     * @return 管理范围信息
     */
    public abstract String getMaintenanceInfo();

    /**
     * 获得管理范围的信息。如果是单网元信息，那么就是 设备ID[已canvas设备实例访问的id] <br>
     * 请您不要对其做任何操作。目前请按照单网元信息处理。
     * 
     * @return 管理范围信息
     */
    public String getCustomMaintenanceInfo();

}
