package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 查询历史告警翻页信息接口。
 */
public interface QueryHisAlarmPageInfoListener {
    /**
     * 当告警查询服务返回后，通过该接口，将结果返回给调用者。
     * @param info 翻页信息对象
     * @see HisAlarmQueryPageInfoManager
     */
    void onResponse(HisAlarmQueryPageInfoManager info);

    /**
     * 当取告警出现异常时，该方法被调用。
     * @param exception
     *            异常信息
     * @see FMException
     */
    void onException(FMException exception);

    /**
     * 所有数据全部送完时，该方法将被调用。
     * @param correctEnd
     *            是否成功
     * @see #onException(FMException)
     */
    void onFinish(boolean correctEnd);
}
