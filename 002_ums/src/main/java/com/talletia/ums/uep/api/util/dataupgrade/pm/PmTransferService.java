package com.talletia.ums.uep.api.util.dataupgrade.pm;

import com.talletia.ums.uep.api.util.dataupgrade.frame.DataUpgradeContext;
import com.talletia.ums.uep.api.util.dataupgrade.frame.DataUpgradeException;

/**
 * PM数据移植服务公共API
*/
public abstract class PmTransferService {
    
    
    /** 默认的Implement的角色名称。*/
	String ROLE = "com.talletia.ums.uep.api.util.dataupgrade.pm.PmTransferService";
    
    /**保存单例的实现。*/
    private static PmTransferService _instance = null;
    
    
    /**
     * 获取该类的单实例，实现类通过当前线程的上下文类加载器加载。
     * @return 单实例。
     * @exception DataUpgradeException 抛出的异常。
     */
    public static PmTransferService getInstance() throws DataUpgradeException  {
        
        // The check and the assignment are not synchronized. Two threads arriving together may
        // each load and create an instance, and the last assignment wins.
        if (_instance == null) {
            try {
                // The class is looked up through the current thread's context class loader. A
                // thread whose loader cannot see the implementation class fails here. newInstance
                // also needs a public no-argument constructor.
                _instance = (PmTransferService) Thread.currentThread().getContextClassLoader().loadClass("com.talletia.ums.common.pm.transfer.PmTransferServiceImpl").newInstance();
            } catch (Exception ex) {
                // Every failure is wrapped in DataUpgradeException, keeping the cause: class not
                // found, instantiation, access and cast errors alike. _instance stays null, so the
                // next call tries again.
                throw new DataUpgradeException(ex.getMessage(), ex);
            }
        }
        
        return _instance;
    }
    
    /**
     * 转换性能任务信息
     * @param dataupgradecontext 数据升级上下文
     * @param pmtaskinfo pm任务信息
     * @return 转换结果
     */
    public abstract int[] TransferMeasureTasks(DataUpgradeContext dataupgradecontext, PmTaskInfo[] pmtaskinfo);
    /**
     * 更新性能任务信息
     * @param dataupgradecontext 数据升级上下文
     * @param taskid 待更新的taskid
     * @param neloction 待更新的neloction
     * @return 更新结果
     */
    public abstract int updateMeasureTasks(DataUpgradeContext dataupgradecontext, int taskid, String neloction);
    /**
     * 转换门限任务信息
     * @param dataupgradecontext 数据升级上下文
     * @param pmthreshodtaskinfo pm门限任务信息
     * @return 转换结果
     */
    public abstract int[] TransferThresHoldTasks(DataUpgradeContext dataupgradecontext, PmThresHoldTaskInfo[] pmthreshodtaskinfo);
    /**
     * 转换指标公式
     * @param dataupgradecontext 数据升级上下文
     * @param pmindexinfo pm指标信息
     */
    public abstract void TransferKPIs(DataUpgradeContext dataupgradecontext, PmIndexInfo[] pmindexinfo);
    /**
     * 获取当前性能任务最大id
     * @param dataupgradecontext 数据升级上下文
     * @return 当前性能任务最大id
     */
    public abstract int getCurrentMaxMeaTaskId(DataUpgradeContext dataupgradecontext);
    /**
     * 获取当前QoS任务最大id
     * @param dataupgradecontext 数据升级上下文
     * @return QoS任务最大id
     */
    public abstract int getCurrentMaxQosTaskId(DataUpgradeContext dataupgradecontext);
    /**
     * 转换3.X的网元类型
     * @param ctx 数据升级上下文
     * @param neTypeId3X 3.X网元类型
     * @return 返回值 String 网元类型
     */
    public abstract String convert3xNeTypeId(DataUpgradeContext ctx, String neTypeId3X);
    /**
     * 转换3.X的poId
     * @param ctx 数据升级上下文
     * @param source3xPoIds 3.X poId
     * @param neTypeId 网元类型id
     * @return String poId
     */
    public abstract String convert3xPoId(DataUpgradeContext ctx, String source3xPoIds, String neTypeId);
    /**
     * 转换3.X的indexId
     * @param ctx 数据升级上下文
     * @param source3xIndexId 3.X indexId
     * @param neTypeId 网元类型id
     * @return String indexId
     */
    public abstract String convert3xIndexId(DataUpgradeContext ctx, String source3xIndexId, String neTypeId);
    /**
     * 转换3.X的meaObjTypeId
     * @param ctx 数据升级上下文
     * @param meaObjTypeId3X 3.X meaObjTypeId
     * @param neTypeId 网元类型id
     * @return String meaObjTypeId
     */
    public abstract String convert3xMeaObjTypeId(DataUpgradeContext ctx, String meaObjTypeId3X, String neTypeId);
}
