package com.talletia.ums.an.uni.framework.rackmap.common.entity;

import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;

/**
 * 机框实体：位于一个机架中，子节点为槽位
 */
public class UniShelfInfo extends EntityInfo {

    /**
     * @param neType 网元类型
     * @param rackNo 机架号
     * @param shelfNo 机框号
     * @param type 机框类型
     * @param slotCount 槽位数量（子节点数）
     */
    public UniShelfInfo(String neType, int rackNo, int shelfNo, int type, int slotCount) {
        setRackEntityCategory(RackEntityCategory.SHELF);
        setTitle(TITLE_SHELF);
        setNeType(neType);
        setRackNo(rackNo);
        setShelfNo(shelfNo);
        // The shelf number doubles as its place in the rack; slotCount becomes the number of child
        // slots.
        setPlace(shelfNo);
        setType(type);
        setMaxChild(slotCount);
    }
}
