/*
 * Partial plugin whose only implemented method reports that no operation-mode run is needed.
 */
package com.talletia.ums.uif.api.configcenterplug;

/**
 * 
 *         对于IConfigCenterPlugin只实现不需要运行操作模式方法，其餘需要自行实现.<br>
 * 
 */
public abstract class AbstractConfigCenterPlugin implements IConfigCenterPlugin
{

    public boolean needRunOperationModel()
    {
        return false;
    }

}
