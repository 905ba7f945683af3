/*
 * Declares one lookup that returns a CDeviceInfo for a type number and object key.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.n3common.api.rack.data.CDeviceInfo;

public interface IDeviceInfoGet {
    public CDeviceInfo getDeviceInfoFromAgent(int nDeviceInfoType, String objkey);
}
