package com.talletia.ums.an.uni.framework.rackmap.common.entity;

import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;

/**
 * 机架实体：UNI网元的一个机架，子节点为机框
 */
public class UniRackInfo extends EntityInfo {

    /**
     * @param neType 网元类型
     * @param rackNo 机架号
     * @param type 机架类型
     * @param shelfCount 机框数量（子节点数）
     */
    public UniRackInfo(String neType, int rackNo, int type, int shelfCount) {
        setRackEntityCategory(RackEntityCategory.RACK);
        setTitle(TITLE_RACK);
        setNeType(neType);
        // No place is set here, unlike shelves and cards, whose own number doubles as their place.
        setRackNo(rackNo);
        setType(type);
        setMaxChild(shelfCount);
    }
}
