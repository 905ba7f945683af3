/*
 * Supplies fixed mock data for an MSG6000 element. It returns a node object whose address is
 * parsed from the identifier and a device with one rack, three shelves and two cards on shelf 1,
 * with no ports. Every call builds new objects.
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
public class NeMockData4MSG6000 implements INeMockData {
    @Override
    public String getNeMoi() {
        return "ManagedElementID=0,IPADDRESS=10.63.198.157";
    }

    @Override
    public String getNeType() {
        return "MSG6000";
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
        String neType = getNeType().toString();
        int rackCount = 1;
        int shelfCount = 3;
        int cardCount = 17;
        // Rack and shelf are numbered from 1 here, unlike the MSAG5200V3 and MSG5208 data, which
        // start at 0.
        int rackNo = 0x01;
        int shelfNo = 0x01;

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setNeType(neType);
        deviceInfo.setNodeData(getNodeData());

        UniRackInfo racks[] = new UniRackInfo[rackCount];

        // 填写机架
        racks[0] = new UniRackInfo(neType, rackNo, 590082, shelfCount);
        deviceInfo.setAllRacksInfo(racks);

        // 填写机框
        UniShelfInfo shelfs[] = new UniShelfInfo[shelfCount];
        int index = 0;

        int slotCount = 21;
        // Shelves 1 and 2 get 21 slots each. The third shelf is numbered 6 and given a slot count
        // of 1.
        shelfs[index++] = new UniShelfInfo(neType, rackNo, shelfNo, 590082,
                slotCount);
        shelfs[index++] = new UniShelfInfo(neType, rackNo, shelfNo + 1, 590338,
                slotCount);
        shelfs[index++] = new UniShelfInfo(neType, rackNo, 0x6, 255,
                1);
        deviceInfo.setAllShelfsInfo(shelfs);

        // 填写单板，均位于1号机框
        UniCardInfo card[] = new UniCardInfo[cardCount];

        // 00 is an octal literal equal to 0, so the two cards go to slots 0 and 1, and slotNum
        // ends at 2.
        int slotNum = 00;
        int i = 0;

        card[i++] = new UniCardInfo(neType, rackNo, shelfNo,  slotNum++,
                606209, 1, 0x01, 0x0, 0x00);
        card[i++] = new UniCardInfo(neType, rackNo, shelfNo,  slotNum++,
                606209, 1, 0x01, 0x0, 0x00);

        // Only positions 0 and 1 of the 17-element array are set; positions 2 to 16 are passed on
        // as null.
        deviceInfo.setAllCardsInfo(card);

        // 填写端口
        UniPortInfo ports[] = new UniPortInfo[0];
        deviceInfo.setAllPortsInfo(ports);

        return deviceInfo;
    }

    // 测试用 当前用户操作的entity
    @Override
    public EntityInfo getEntityInfo() {
        // Returns the second card, in slot 1 of shelf 1, from a newly built device.
        EntityInfo entityInfo = (UniCardInfo) getDeviceInfo().getAllCardsInfo()[1];
        return entityInfo;
    }

}
