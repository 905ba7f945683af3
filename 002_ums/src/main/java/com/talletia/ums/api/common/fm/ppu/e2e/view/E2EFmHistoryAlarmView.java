package com.talletia.ums.api.common.fm.ppu.e2e.view;

import com.talletia.ums.api.common.fm.ppu.e2e.exception.StyleNotSupportOperationException;
import com.talletia.ums.api.common.fm.ppu.e2e.historyQueryCondition.E2EHistoryAlarmCond;
import com.talletia.ums.api.common.fm.ppu.e2e.listener.E2EQueryListener;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;

import javax.swing.JPanel;

/**
 * 
 * 
 * FM PPU E2E接口。本接口提供历史告警视图的接口。<br>
 * 当View结束的时候，一定要调用其接口{@link #freeResource()}来释放FM资源。尤其是提供了带扩展面板的View的方案。
 */
public abstract class E2EFmHistoryAlarmView {

    /**
     * 获得历史告警视图。
     * 
     * @return 历史告警视图
     */
    public abstract JPanel getHistoryView() throws StyleNotSupportOperationException;

    /**
     * 刷新历史告警视图。根据需要，刷新View并重新query。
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
     * 设置查询条件。请您务必设置该项。
     * 
     * @param cond
     *            历史告警查询条件。
     */
    public abstract void setE2EHistoryAlarmCond(E2EHistoryAlarmCond cond);

    /**
     * 设置Listener
     * 
     * @param listener
     *            基础查询的listener
     */
    public abstract void setQueryListener(E2EQueryListener listener);
}
