package com.talletia.ums.api.common.user.ppu.service;

import com.talletia.ums.api.common.user.ppu.entity.PlmnInfo;
import com.talletia.ums.uep.api.util.ErrorCodeException;

public interface OperatorPPUClientService
{
    /**
     * ROLE
     */
    String ROLE = OperatorPPUClientService.class.getName();

    /**
     * Get the PLMN information according the plmn parameter
     *
     * @param mcc array of mobile country codes
     * @param mnc array of mobile network codes
     * @return <code>PlmnInfo</code> the PLMN information
     * @throws ErrorCodeException
     * @see PlmnInfo
     */
    PlmnInfo[] getPlmnInfo(int[] mcc, int[] mnc) throws ErrorCodeException;

    /**
     * Get all the PLMN information
     *
     * @return <code>PlmnInfo</code> the PLMN information
     * @throws ErrorCodeException
     * @see PlmnInfo
     */
    PlmnInfo[] getAllPlmnInfo() throws ErrorCodeException;
}
