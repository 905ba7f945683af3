package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.n3common.api.rack.data.IEntityInfo;

/**
 * <p>
 * Title: IEntityInfo
 * </p>
 * <p>
 * Description:描述实体的配置信息、状态信息等，如机架、板卡、端口等,接口类
 * </p>
 */
public interface Sh_IEntityInfo extends IEntityInfo {
    /**
     * Entity type given to categories other than rack, shelf, card and port, kept apart from 0 to
     * 3.
     */
    public static final int TYPE_UNKNOWN = -100;
}
