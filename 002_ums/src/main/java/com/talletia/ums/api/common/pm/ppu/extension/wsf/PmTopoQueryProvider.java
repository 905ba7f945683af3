/*
 * Extension that derives topology query conditions from a resource and may throw PmBasicException.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import com.talletia.ums.api.common.pm.ppu.entity.PmBasicException;
import com.talletia.ums.api.common.pm.ppu.entity.PmTopoQueryCondition;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

/**
 * Its ID is a literal string equal to the full interface name, not derived from the class, so a
 * rename does not update it.
 */
public interface PmTopoQueryProvider {
    /**
     * 角色
     */
    final static String EXTENSION_ID = "com.talletia.ums.api.common.pm.ppu.extension.wsf.PmTopoQueryProvider";

    /**
     * 获取topo查询需要的数据
     * 
     * @param data ResourceData
     * @throws PmBasicException PmBasicException
     * @return PmTopoQueryCondition[]
     */
    public PmTopoQueryCondition[] getTopoQueryCondition(final ResourceData data) throws PmBasicException;

}
