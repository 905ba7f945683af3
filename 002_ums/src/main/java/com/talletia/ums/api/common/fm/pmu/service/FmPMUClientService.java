/*
 * Client interface for reading probable cause definitions by system type, with an init step and a
 * deprecated bulk lookup of modifiable causes.
 */
package com.talletia.ums.api.common.fm.pmu.service;

import com.talletia.ums.api.common.fm.ppu.entity.FMException;
import com.talletia.ums.api.common.fm.ppu.entity.ProbableCause;

public interface FmPMUClientService
{

    String ROLE = FmPMUClientService.class.getName();
    
	void init() throws FMException;
    
    /**
     * 获取数据库中的可修改的障碍定位
     * @deprecated 
     */
    @Deprecated
    ProbableCause[] getModifiableProbableCause(short systemType)
            throws FMException;

    /**
     * Looks up a single probable cause by system type plus code.
     */
    ProbableCause getProbableCause(short systemType, long code)
            throws FMException;
    
}
