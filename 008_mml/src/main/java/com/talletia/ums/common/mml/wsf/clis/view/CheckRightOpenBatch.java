/*
 * Gives a lazily created shared instance that asks the role service whether the current user holds
 * the batch-run operation right; the view calls isRight before it adds the batch and group-send
 * tabs.
 */
package com.talletia.ums.common.mml.wsf.clis.view;

import com.talletia.ums.api.common.role.ppu.service.RolePPUClientService;
import com.talletia.ums.uep.api.ServiceAccess;

/**
 * 检查是否具有批量执行的权限。
 */
public class CheckRightOpenBatch
{

    // 单例
    private static CheckRightOpenBatch instance = null;

    public static synchronized CheckRightOpenBatch getInstance() {
        if (instance == null) {
            instance = new CheckRightOpenBatch();
        }

        return instance;
    }

    /**
     * 是否具有该权限。
     * 
     * @return 如果具有返回true，否则false
     */
    public boolean isRight() {
        RolePPUClientService service = getRolePPUClientService();
        return service.checkRight("uca.mml.operate.runbatch", null);
    }

    /**
     * Protected, so a subclass can override where the role service comes from.
     */
    protected RolePPUClientService getRolePPUClientService() {
        return ServiceAccess.getRolePPUClientService();
    }
}
