/*
 * Supplies fixed mock data for a C300 element; the factory uses it for both C300 type strings. It
 * returns a node object derived from the identifier string and a device of one rack, one ten-slot
 * shelf, four cards and no ports, rebuilt on every call.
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
public class NeMockData4C300V10 implements INeMockData {
    @Override
    public String getNeMoi() {
        return "ManagedElementID=0,SUBNETID=1,NEID=10.63.196.57";
    }

    @Override
    public String getNeType() {
        return "C300v1.0";
    }

    @Override
    public NodeObject getNodeData() {
        // Takes the text after the last '=' in the identifier. For an identifier ending in NEID=x,
        // the address is x, so changing the identifier's last field changes the address too.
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
        // Reading the type through getNeType keeps the device type equal to the node type.
        String neType = this.getNeType();
        int rackNo = 1;
        int shelfNo = 1;

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setNeType(neType);
        deviceInfo.setNodeData(getNodeData());

        UniRackInfo racks[] = new UniRackInfo[1];

        // 填写机架
        racks[0] = new UniRackInfo(neType, rackNo, 1, shelfNo);
        deviceInfo.setAllRacksInfo(racks);

        // 填写机框
        UniShelfInfo shelfs[] = new UniShelfInfo[1];
        int slotCount = 10;
        int index = 0;

        shelfs[index++] = new UniShelfInfo(neType, rackNo, shelfNo, shelfNo,
                slotCount);
        deviceInfo.setAllShelfsInfo(shelfs);

        // 填写单板

        int cardCount = 4;
        UniCardInfo card[] = new UniCardInfo[cardCount];

        int rowNum = 1;
        int i = 0;
        // i stays 0, so the cards land in slots 7, 8, 9 and 13 of rack 1, shelf 1.
        card[0] = new UniCardInfo(neType, rackNo, shelfNo, i + 7, 0xc100,
                rowNum, 0x01, 0x04, 0x00);
        card[1] = new UniCardInfo(neType, rackNo, shelfNo, i + 8, 0xc100,
                rowNum, 0x02, 0x04, 0x00);
        card[2] = new UniCardInfo(neType, rackNo, shelfNo, i + 9, 0xc002,
                rowNum, 0x01, 0x02, 0x00);
        card[3] = new UniCardInfo(neType, rackNo, shelfNo, i + 13, 0x4e00,
                rowNum, 0x01, 0x04, 0x00);

        deviceInfo.setAllCardsInfo(card);

        // 填写端口
        UniPortInfo ports[] = new UniPortInfo[0];
        // The port array is zero-length rather than null.
        deviceInfo.setAllPortsInfo(ports);

        return deviceInfo;
    }

    // 测试用 当前用户操作的entity
    @Override
    public EntityInfo getEntityInfo() {
        // A fresh device is built on each call, and its second card, in slot 8, is returned as the
        // current entity.
        EntityInfo entityInfo = (UniCardInfo) getDeviceInfo().getAllCardsInfo()[1];
        return entityInfo;
    }

}
