/*
 * Starts the MML timing-task server when the MBean service starts. startService first checks the
 * installation's data source list and returns without doing anything if a DB2 source named UEP is
 * found. Otherwise it loads TimerTaskServer and then creates the MML timing-task directory.
 */
package com.talletia.ums.common.mml.osf.timetask.timer;

import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimerTaskServer;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;
import com.talletia.ums.uep.api.BaseMBeanSupport;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.usf.bsf.system.server.DataSourceInfo;
import com.talletia.ums.usf.bsf.system.server.DatabaseInfoTool;

/**
 * 完成TimerTaskServer的启动.
 */
public class InitTimerTask extends BaseMBeanSupport implements
        InitTimerTaskMBean
{
    // log switch
    private static DebugPrn log = new DebugPrn(InitTimerTask.class.getName());

    public InitTimerTask()
    {
    }

    public void startService() throws Exception
    {
        // 只在UMS为db2时，才拦截以下请求
        if (isDb2Connect())
        {
            return;
        }

        log.info("The initialization of InitTimerTask is running......");
        TimerTaskServer.load();
        TimingTaskUtil.createMMLTimeTaskDir();
        log.info("The initialization of InitTimerTask is done!");
    }

    /**
     * Compares type and JNDI name after upper-casing, so case does not matter. It returns true at
     * the first match and false for an empty list, and any exception from the lookup propagates
     * out of startService.
     */
    private boolean isDb2Connect() throws Exception
    {
        String path = ServiceAccess.getSystemLocalService().getInstallRootPath();

        DataSourceInfo[] dataSInfos = DatabaseInfoTool.getInstance(path)
                                                      .listDataSourceInfo();

        for (int i = 0; i < dataSInfos.length; i++)
        {
            DataSourceInfo info = dataSInfos[i];

            if (info.getDbType().toUpperCase().equals("DB2") &&
                    info.getJndiName().toUpperCase().equals("UEP"))
            {
                return true;
            }
        }

        return false;
    }
}
