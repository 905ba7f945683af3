package com.talletia.ums.n3common.support.rackmap.ui;

import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

/**
 * Part of a stand-in for the rack-map support module's client API (absent here), used by 007
 * RosDeviceInfoSupplier: the callback that receives the device info asked for through ClientUtil.
 */
public interface DeviceInfoGetterResponse_I
{
    public void responseDeviceInfo(DeviceInfo_I deviceInfo);
}
