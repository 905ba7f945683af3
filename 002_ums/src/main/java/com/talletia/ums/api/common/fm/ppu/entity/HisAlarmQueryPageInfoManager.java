package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * FM PPU接口。客户端的分页查询请使用下列封装接口。调用{@link com.talletia.ums.api.common.fm.ppu.service.FmPpuService#queryHisAlarms(byte, QueryAlarmCond, QueryAlarmListener)}
 * 后会得到本接口的一个实例。<br>
 * 在使用UI的告警query的时候有较大用处。使用如下
 * <br>
 *    如果你需要翻页则使用{@link #queryHisAlarms(QueryAlarmListener listener)}
 */
public interface HisAlarmQueryPageInfoManager {

    /**
     * 是否超过了查询条数限制。和 {@link com.talletia.ums.api.common.fm.ppu.entity.QueryLimit.label#LIMIT} 有关
     * <p>
     * 如果超过，则返回true
     * 
     * @return 是否
     */
    public boolean isExceedQueryLimit();

    /**
     * 查询历史告警的第N页
     * 
     * @param listener
     *            告警监听器
     */
    public void queryHisAlarms(QueryAlarmListener listener);
}
