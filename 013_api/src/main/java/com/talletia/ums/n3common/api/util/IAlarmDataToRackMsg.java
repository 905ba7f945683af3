package com.talletia.ums.n3common.api.util;

import com.talletia.ums.n3common.api.rack.data.CMsg;

/**
 * Maps one alarm, given as a type and key, to a rack message.
 */
public interface IAlarmDataToRackMsg
{
    /**
     * 根据一个告警的type和objectKey计算其对应的机架消息.返回的告警只包括声光告警,
     * 不包括CPN告警
     *
     * @param type 告警类型
     * @param objectKey 由告警类型不同而改变的Key.通常是该告警对应的Flag的值
     * @return CMsg 该告警对应的机架消息
     */
    public CMsg getRackMsg(int type, String objectKey);
}
