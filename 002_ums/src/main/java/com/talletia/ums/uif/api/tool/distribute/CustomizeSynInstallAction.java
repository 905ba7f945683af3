package com.talletia.ums.uif.api.tool.distribute;

import com.talletia.ums.uif.api.InstallException;

/**
 * 定义接口CustomizeSynInstallAction，CustomizeSynInstallAction.java
 */
public interface CustomizeSynInstallAction
{
    /**
     * 执行自定义的同步安装动作
     * @param node 节点
     * @throws InstallException 执行失败时抛出
     */
	void execute(String node) throws InstallException;
}
