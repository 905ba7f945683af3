/*
 * Supplies fixed mock data for an MSG5208 element, with card type constants declared at the end of
 * the class. The node object's address is parsed from the identifier. The device holds one rack
 * and one shelf, both numbered 0, and five cards built from the type constants, with no ports.
 * Objects are rebuilt on every call.
 */
package com.talletia.ums.an.uni.framework.common.mock.nedata.impl;

import com.talletia.ums.an.uni.framework.common.mock.nedata.INeMockData;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniCardInfo;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniPortInfo;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniRackInfo;
import com.talletia.ums.an.uni.framework.rackmap.common.entity.UniShelfInfo;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;
import com.talletia.ums.n3common.api.util.NodeObject;

/**
 * 利用Factory方式获取的模拟数据类，实现INeMockData。
 * 每一个实现此接口的类都是一个网元的模拟对象，提供此网元模拟数据的完整内容。
 * 如果按照本方案建立的网元测试空间，则可以调用这个类进行获取每个网元的模拟数据。
 */
public class NeMockData4MSG5208 implements INeMockData {
    @Override
    public String getNeMoi() {
        return "ManagedElementID=0,IPADDRESS=10.63.198.169";
    }

    @Override
    public String getNeType() {
        return "MSG5208";
    }

    @Override
    public NodeObject getNodeData() {
        String ipAddress = getNeMoi().substring(getNeMoi().lastIndexOf("=")+1);
        NodeObject nodeData = new NodeObject();
        nodeData.setOid(getNeMoi());
        nodeData.setMoc(getNeType());
        nodeData.setIpAddress(ipAddress);
        nodeData.setName("ne100");
        return nodeData;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // toString on a String returns the same text, so neType equals getNeType.
        String neType = getNeType().toString();
        int rackCount = 1;
        // shelfCount both sizes the shelf array and is passed to the rack, keeping the two equal
        // at 1.
        int shelfCount = 1;
        int cardCount = 5;
        int rackNo = 0;
        int shelfNo = 0;

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setNeType(neType);
        deviceInfo.setNodeData(getNodeData());

        UniRackInfo racks[] = new UniRackInfo[rackCount];

        // 填写机架
        racks[0] = new UniRackInfo(neType, rackNo, 0x40101, shelfCount);
        deviceInfo.setAllRacksInfo(racks);

        // 填写机框
        UniShelfInfo shelfs[] = new UniShelfInfo[shelfCount];
        int index = 0;

        int slotCount = 5;
        shelfs[index++] = new UniShelfInfo(neType, rackNo, shelfNo, 0x40101,
                slotCount);
        deviceInfo.setAllShelfsInfo(shelfs);

        // 填写单板
        UniCardInfo card[] = new UniCardInfo[cardCount];

        // Cards sit at slotNum plus an offset, in slots 1, 3, 4, 5 and 6. Slot 2 is not used, and
        // slotNum itself never changes.
        int slotNum = 1;
        int i = 0;

        // i advances after each store and ends at 5, matching cardCount, so no element of the card
        // array is left null.
        card[i++] = new UniCardInfo(neType, rackNo, shelfNo, slotNum,
                CARD_TYPE_OASVC, 1, 0x01, 0x40, 0x00);
        card[i++] = new UniCardInfo(neType, rackNo, shelfNo, slotNum + 2,
                CARD_TYPE_OPPVB, 1, 0x01, 0x40, 0x00);
        card[i++] = new UniCardInfo(neType, rackNo, shelfNo, slotNum + 3,
                CARD_TYPE_OVFVC, 1, 0x01, 0x40, 0x00);      
        card[i++] = new UniCardInfo(neType, rackNo, shelfNo, slotNum + 4,
                CARD_TYPE_OPPVB, 1, 0x01, 0x40, 0x00);
        card[i++] = new UniCardInfo(neType, rackNo, shelfNo, slotNum + 5,
                CARD_TYPE_OMCU, 1, 0x01, 0x04, 0x00);

        deviceInfo.setAllCardsInfo(card);

        // 填写端口
        UniPortInfo ports[] = new UniPortInfo[0];
        deviceInfo.setAllPortsInfo(ports);

        return deviceInfo;
    }

    // 测试用 当前用户操作的entity
    @Override
    public EntityInfo getEntityInfo() {
        // Index 4 is the fifth card, the one typed CARD_TYPE_OMCU in slot 6.
        EntityInfo entityInfo = (EntityInfo) getDeviceInfo().getAllCardsInfo()[4];
        return entityInfo;
    }

    /**
     * Numeric card type codes passed to the card constructor in getDeviceInfo.
     */
    public static final int CARD_TYPE_OMCU = 0x117;

    public static final int CARD_TYPE_OVFVC = 0x157;

    public static final int CARD_TYPE_OASVC = 0x137;

    public static final int CARD_TYPE_OPPVB = 0x1C7;

    /**
     * String names that match the suffixes of the numeric constants above, one per card type.
     */
    public static final String STR_CARD_TYPE_OMCU = "OMCU";

    public static final String STR_CARD_TYPE_OVFVC = "OVFVC";

    public static final String STR_CARD_TYPE_OASVC = "OASVC";

    public static final String STR_CARD_TYPE_OPPVB = "OPPVB";

}
