package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.data.CDeviceInfo;

/**
 * <p>
 * Title: CDeviceInfo
 * </p>
 * <p>
 * Description:描述设备的实体信息,中间类
 * </p>
 */
public class Sh_CDeviceInfo extends CDeviceInfo {
}
