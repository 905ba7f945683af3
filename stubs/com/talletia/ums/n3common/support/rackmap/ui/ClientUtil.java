package com.talletia.ums.n3common.support.rackmap.ui;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;

/**
 * Stand-in for the rack-map support module's client API (the rack server it asks is absent here),
 * used by 007 RosDeviceInfoSupplier. requestDeviceInfo answers on a thread of its own, as the
 * server's answer would come, with a device info that names the node and holds no racks, shelves
 * or cards, since no server knows the device.
 */
public class ClientUtil
{
    private static final ClientUtil instance = new ClientUtil();

    public static ClientUtil getInstance()
    {
        return instance;
    }

    public void requestDeviceInfo(final NodeData nodeData, final DeviceInfoGetterResponse_I response)
    {
        Thread answer = new Thread("rackmap-deviceinfo")
        {
            public void run()
            {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setNodeData(nodeData);
                if (nodeData != null)
                {
                    deviceInfo.setNeType(nodeData.getMoc());
                }
                response.responseDeviceInfo(deviceInfo);
            }
        };
        answer.setDaemon(true);
        answer.start();
    }
}
