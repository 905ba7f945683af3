package com.talletia.ums.api.common.fm.ppu.e2e.view;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;

import javax.swing.JPanel;

/**
 * FM PPU E2E接口。本接口提供当前告警视图的接口 <br>
 * 当View结束的时候，一定要调用其接口{@link #freeResource()}来释放FM资源。<br>
 * 尤其是提供了带扩展面板的View的方案
 * 
 */
public abstract class E2EFmCurrentAlarmView {

    /**
     * 获得当前告警视图。由于可能的定制化需求，请提供过滤规则。
     * 
     * @return 当前告警视图
     * @throws FMException
     *             异常
     */
    public abstract JPanel getCurAlarmView() throws FMException;

    /**
     * 刷新当前告警视图。根据需要，刷新View并重新query。
     * 
     * @throws FMException
     *             异常
     */
    public abstract void refresh() throws FMException;

    /**
     * 释放资源。当View被您的程序废弃，那么将无法再度使用，请您务必释放该视图是加入的资源
     * 
     */
    public abstract void freeResource();

    /**
     * 设置过滤条件。 如果需要过滤FM的结果集。那么请将相关的过滤条件设置之。
     * 请考虑参见{@link com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter}
     * 
     * @param filter
     *            过滤条件
     * @return 是否设置成功
     */
    public abstract boolean setE2EAlarmDataFilter(AlarmDataFilter filter);
}
