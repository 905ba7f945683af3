/*
 * Creates a rack-map entity marked as a port and given the port title; every other field keeps
 * EntityInfo's defaults for the caller to set.
 */
package com.talletia.ums.an.uni.framework.rackmap.common.entity;

import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;

/**
 * 端口实体：位于一块单板上
 */
public class UniPortInfo extends EntityInfo {

    public UniPortInfo() {
        setRackEntityCategory(RackEntityCategory.PORT);
        setTitle(TITLE_PORT);
    }
}
