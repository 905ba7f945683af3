/*
 * Server-side contract for security resources. It covers initializing them and looking up one
 * cascaded system by resource id, all cascaded systems, or the upper system. It also reports the
 * deployment value and changes user passwords, which can throw EMBException.
 */
package com.talletia.ums.api.common.srm.pmu.service;

import com.talletia.ums.api.common.srm.pmu.entity.CascadeSystemInfo;
import com.talletia.ums.uep.api.pfl.emb.EMBException;

/**
 * <p>
 * SRMServerService.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：SRM服务端Service</li>
 * </ul>
 * </p>
 */
public interface SRMServerService
{
    public static final String ROLE = SRMServerService.class.getName();

    String CSS_DEPLOY_KEY = "uca.centralized.security.server";

    String CSS_OPTION_VALUE_UEP_SECURITY = "uep.security";

    String CSS_OPTION_VALUE_UEP_SECURITY_LOG = "uep.security.log";

    /**
     * Third option value for the deploy key, beside the two security values; it is the plain
     * string false.
     */
    String CSS_OPTIOIN_VALUE_NONE = "false";

    public void initSMResource();

    public CascadeSystemInfo getSMResourceInfo(String resourceId);

    public CascadeSystemInfo[] getAllCascadeSystemInfo();

    public String getSecurityCenterDeployValue();
    
    public boolean changeUserPwd(String[] userPwdInfo) throws EMBException;
    
    /**
     * 查询并返回上级系统的信息
     * 
     * @return CascadeSystemInfo 上级系统的信息
     */
    public CascadeSystemInfo getUpperSystemInfo();
}
