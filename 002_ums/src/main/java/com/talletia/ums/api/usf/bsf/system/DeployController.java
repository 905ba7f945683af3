/*
 * Deployment controller, found under its class-name ROLE, that starts and stops deployment and
 * reports which PmuFunction objects are deployed; start and the query calls may throw
 * SystemException.
 */
package com.talletia.ums.api.usf.bsf.system;

public interface DeployController {

    public static final String ROLE = DeployController.class.getName();

    // Manage kinds
    public void start() throws SystemException;

    public void stop();

    // Query kinds
    /**
     * 取的当前ums中所有的PmuFunction 等同于systemInfoService.deployFuncs 的public，private，global
     * Func
     */
    public PmuFunction[] getDeployedFuncs() throws SystemException;

    public boolean isDeployed(PmuFunction pmufunc) throws SystemException;
}
