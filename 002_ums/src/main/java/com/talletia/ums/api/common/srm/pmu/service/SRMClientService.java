/*
 * Client-side contract that builds resource trees and tree panels narrowed by an SRTreeFilter, and
 * reports the security deployment value. Callers look it up by ROLE, which is the interface's
 * fully qualified class name.
 */
package com.talletia.ums.api.common.srm.pmu.service;

import com.talletia.ums.api.common.srm.pmu.entity.ISRTreePanel;
import com.talletia.ums.api.common.srm.pmu.entity.SRTree;
import com.talletia.ums.api.common.srm.pmu.entity.SRTreeFilter;

/**
 * <p>
 * SRMClientService.java
 * </p>
 * <p>
 * <ul>
 * <li>描述：SRM客户端Service</li>
 * </ul>
 * </p>
 */
public interface SRMClientService
{
    /**
     * Holds the same text as the default module name in SRTreeFilter.
     */
    String module_ID = "security.resource.module";

    /**
     * SRMServerService declares the same deploy key and option strings.
     */
    String CSS_DEPLOY_KEY = "uca.centralized.security.server";

    String CSS_OPTION_VALUE_UEP_SECURITY = "uep.security";

    String CSS_OPTION_VALUE_UEP_SECURITY_LOG = "uep.security.log";

    public static final String ROLE = SRMClientService.class.getName();

    /**
     * get Tree
     * 
     * @return sRTree
     */
    public SRTree getSRTree(SRTreeFilter srFilter);

    /**
     * get TreePanel
     * 
     * @return ISRTreePanel
     */
    public ISRTreePanel getSRTreePanel(SRTreeFilter srFilter);

    public String getSRMDeployValue();

}
