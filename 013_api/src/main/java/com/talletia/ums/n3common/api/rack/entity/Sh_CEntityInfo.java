/*
 * Subclass of CEntityInfo whose constructor passes 0 and -1 up. It adds setters that write the
 * inherited dispInfo and title fields.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.data.CEntityInfo;

import java.util.Properties;

/**
 * <p>
 * Title: CEntityInfo
 * </p>
 * <p>
 * Description:描述实体的配置及状态信息，中间类
 * </p>
 */
public class Sh_CEntityInfo extends CEntityInfo implements Sh_IEntityInfo {

    public Sh_CEntityInfo() {
        super(0, -1);
    }

    public void setProperties(Properties dispInfo) {
        // Stores the given object itself, not a copy.
        this.dispInfo = dispInfo;

    }

    public void setTitle(String title) {
        this.title = title;
    }
}
