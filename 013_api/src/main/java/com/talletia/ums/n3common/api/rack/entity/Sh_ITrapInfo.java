package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.data.ITrapInfo;

/**
 * <p>
 * Title: ITrapInfo
 * </p>
 * <p>
 * Description:描述硬件告警信息接口类
 * </p>
 */
public interface Sh_ITrapInfo extends ITrapInfo {
}
