/*
 * Collects alarm position nodes in insertion order as an NE-type attribute: addPosition appends
 * non-null nodes and getPosition hands back a new array of them.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置属性数据类。该类可以拥有多组网元和子位置信息。
 */
public class PositionAttributeData implements AttributeData {
    private List<FmPositionNode> dataList = new ArrayList<FmPositionNode>();

    /**
     * 取该位置属性的网元值。
     * @return 位置属性数值。详见位置结点描述
     * @see FmPositionNode
     */
    public FmPositionNode[] getPosition() {
        // The array is sized exactly, so toArray fills it in place; replacing its slots leaves the
        // list untouched, though the nodes are shared.
        FmPositionNode[] positions = new FmPositionNode[dataList.size()];
        dataList.toArray(positions);
        return positions;
    }

    /**
     * 获取属性类型
     * @return 属性类型。返回 {@link EnumAttribuiteType#NE} 。
     */
    public EnumAttribuiteType getAttributeType() {
        return EnumAttribuiteType.NE;
    }

    /**
     * 增加告警位置结点，<code>null</code>被忽略
     * @param data 告警位置结点
     * @see FmPositionNode
     */
    public void addPosition(FmPositionNode data) {
        // Skipping null keeps getPosition from ever returning null entries.
        if (null != data) {
            dataList.add(data);
        }
    }
}
