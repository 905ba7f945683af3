package com.talletia.ums.api.common.fm.ppu.entity;

import java.util.HashMap;

/**
 * 查询告警的监听接口。 当多次执行某个查询方法时，回调时该接口的实现类可能并不属于同一实例。
 */
public interface QueryAlarmListener {
    /**
     * 当有告警查询信息返回时，该方法将被调用。
     * 在处理告警显示列名时请注意以下几点:
     * <ul>
     *    <li>当添加属性列时，同时为该属性添加列。</li>
     *    <li>当删除属性列时，则应该删除已经添加的列。</li>
     *    <li>当更新属性列时，则应该更新已经存在的列。</li>
     * </ul>
     * @param fields
     *            属性名称-属性显示名称哈希表，其中属性显示名称已经国际化，可以直接显示。 fields哈希表是各条告警的基本属性及扩展属性哈希表的并集，包含新增属性、删除属性、更新属性信息。
     * @param alarms
     *            告警数据项数组
     * @return 处理结果
     * @see AlarmData
     */
    boolean processAlarms(HashMap<String, AlarmAttribute> fields,
            AlarmData[] alarms);

    /**
     * 当取告警出现异常时，该方法被调用。
     * @param exception
     *            异常信息
     * @see #onFinish(boolean)
     * @see FMException
     */
    void onException(FMException exception);

    /**
     * 所有数据全部送完时，该方法将被调用。
     * @param correctEnd
     *            是否成功
     * @see AlarmData
     * @see #onException(FMException)
     */
    void onFinish(boolean correctEnd);

}
