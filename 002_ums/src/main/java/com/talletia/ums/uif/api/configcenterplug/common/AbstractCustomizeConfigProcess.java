/*
 * Base for ICustomizeConfigAction implementations that also handle tree-node selection. It holds
 * the config center service and gives no-op defaults for selection and processing, leaving
 * setValue and getValue abstract.
 */
package com.talletia.ums.uif.api.configcenterplug.common;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.configcenterplug.ICustomizeConfigAction;
import com.talletia.ums.uif.api.configcenterplug.service.IConfigCenterService;

/**
 * 树节点选择与处理的缺省实现
 * 
 */
public abstract class AbstractCustomizeConfigProcess implements ICustomizeConfigAction 
{
    /**
     * 使用setService 取得 IConfigCenterService
     */
    private IConfigCenterService service = null;

    
    /**
     * Returns null until setService has been called.
     */
    public IConfigCenterService getService() {
		return service;
	}

    /**
     * 设置 IConfigCenterService
     * @param service
     */
	public void setService(IConfigCenterService service) {
		this.service = service;
	}

	/**
     * @param key
     * @return
     */
    public boolean isNodeSelected(String key) throws InstallException
    {
        // Reports every node as unselected whatever the key; subclasses that track selection must
        // override this together with setSelectedNode, which here discards its input.
        return false;
    }
    
    /**
     * @param key
     * @param isSelected
     */
    public void setSelectedNode(String key, boolean isSelected) throws InstallException
    {      
    }

    /**
     * @param key
     * @param isSelected
     * @throws InstallException
     */
    public void process(String key, boolean isSelected) throws InstallException
    {        
    }
}
