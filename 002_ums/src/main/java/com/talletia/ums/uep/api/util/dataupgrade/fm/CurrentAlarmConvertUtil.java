package com.talletia.ums.uep.api.util.dataupgrade.fm;

/**
 * Converter that only produces the key of a current alarm.
 */
public interface CurrentAlarmConvertUtil
{
    /**
     * Interface fields are implicitly public static final, so this stays the fully qualified name
     * of this interface.
     */
    String EXTENSION_ID = CurrentAlarmConvertUtil.class.getName();

    /**
     * <p>
     * 获取当前告警Key
     * <p>
     *
     * @param oldData 旧告警数据
     * @return key
     */
    String getAlarmKey(Uep3xAlarmData oldData);

}
