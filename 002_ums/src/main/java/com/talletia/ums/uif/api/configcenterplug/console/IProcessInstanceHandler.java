/*
 * Contract for plugins that add or remove a process instance; either step can fail with
 * InstallException.
 */
package com.talletia.ums.uif.api.configcenterplug.console;

import com.talletia.ums.uif.api.InstallException;

public interface IProcessInstanceHandler {
    /**
     * 增加实例
     * 
     * @throws InstallException
     */
    public void addInstance() throws InstallException;

    /**
     * 减少实例
     * 
     * @throws InstallException
     */
    public void removeInstance() throws InstallException;
}
