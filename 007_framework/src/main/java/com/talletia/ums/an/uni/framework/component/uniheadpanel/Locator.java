/*
 * Declares a selector of device locations. It is initialised with node and device data plus
 * starting locations, reports choices to one listener, and can be enabled or disabled.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

public interface Locator
{
    public void init(NodeData nodeData, DeviceInfo_I deviceInfo, Location[] initLocations);

    public void setListener(LocatorListener listener);

    public void enableLocatorView(boolean enable);
}
