package com.talletia.ums.uep.api.util.dataupgrade.fm;

/**
 * Base for alarm converters. Subclasses supply the reason code, probable cause and position for
 * one old alarm record.
 */
public abstract class AlarmConvertUtil
{

    /**
     * Unlike the interface constants, this is not final, so any code can reassign it. It holds
     * this class's fully qualified name.
     */
    public static String EXTENSION_ID = AlarmConvertUtil.class.getName();

    /**
     * 转换原因值
     * @param oldData 之前版本的 Uep3xAlarmData
     * @return FmReasonCode
     */
    public abstract FmReasonCode convertReasonCode(Uep3xAlarmData oldData);

    /**
     * 转换可能原因值
     * @param oldData 之前版本的 Uep3xAlarmData
     * @return FmProbableCause
     */
    public abstract FmProbableCause convertProbableCause(Uep3xAlarmData oldData);

    /**
     * 转换定位信息
     * @param oldData 之前版本的 Uep3xAlarmData
     * @return FmPosition
     */
    public abstract FmPosition convertPosition(Uep3xAlarmData oldData);

    /**
     * The base version ignores oldData and always returns "". Subclasses that need a history alarm
     * key must override it.
     */
    public String getHisAlarmKey(Uep3xAlarmData oldData)
    {
        return "";
    }

}
