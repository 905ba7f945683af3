package com.talletia.ums.api.common.fm.ppu.e2e.service;

import com.talletia.ums.api.common.fm.ppu.e2e.entity.E2EAlarmDataFilterInit;
import com.talletia.ums.api.common.fm.ppu.e2e.entity.E2EQueryCurrentAlarmContext;
import com.talletia.ums.api.common.fm.ppu.e2e.view.E2EFmCurrentAlarmView;
import com.talletia.ums.api.common.fm.ppu.e2e.view.E2EFmHistoryAlarmView;
import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.common.fm.ppu.entity.QueryAlarmCond;

/**
 * 
 * 
 *         FM PPU E2E接口。本接口提供客户端接口。Network Set时使用一个实现类
 * 
 */
public interface E2EFmPPUClientService {

    /**
     * Lookup key for this service, taken from the fully qualified interface name.
     */
    public static final String ROLE = E2EFmPPUClientService.class.getName();

    /**
     * Must run before any of the view factory methods below.
     */
    public abstract void init() throws FMException;

    /**
     * 生成一个当前告警视图，适用于需要扩展面板时调用。 query自定义pid扩展。
     * 
     * @param condPanel
     *            查询条件扩展面板
     * @param context
     *            当前告警扩展信息
     * @return 带有扩展面板查询条件的当前告警视图
     * @throws FMException
     *             异常
     */
    public abstract E2EFmCurrentAlarmView getCurrentAlarmView(E2EAlarmTableCondPanel condPanel,
            E2EQueryCurrentAlarmContext context) throws FMException;

    /**
     * Same as the two-argument form, with an extra filter applied while the view is being built.
     */
    public abstract E2EFmCurrentAlarmView getCurrentAlarmView(E2EAlarmTableCondPanel condPanel,
            E2EQueryCurrentAlarmContext context, E2EAlarmDataFilterInit filter) throws FMException;

    /**
     * <br>
     * 生成一个历史告警视图，适用于需要扩展面板时调用。
     * 
     * @param condPanel
     *            查询条件扩展面板
     * @param context
     *            当前告警扩展信息。
     * @return 带有扩展面板查询条件的历史告警视图
     * @throws FMException
     *             异常
     */
    public abstract E2EFmHistoryAlarmView getHistoryAlarmView(E2EAlarmTableCondPanel condPanel,
            E2EQueryCurrentAlarmContext context) throws FMException;

    /**
     * 生成一个历史告警视图。一般来说，适用于FM内的历史告警过滤之用。
     * 
     * @param condPanel
     *            查询条件扩展面板
     * @param context
     *            历史告警扩展信息
     * @param queryCond
     *            指定历史告警查询条件
     * @return 历史告警视图
     * @throws FMException
     *             异常
     */
    public abstract E2EFmHistoryAlarmView getHistoryAlarmView(E2EAlarmTableCondPanel condPanel,
            E2EQueryCurrentAlarmContext context, QueryAlarmCond queryCond) throws FMException;
}
