/*
 * Supplies fixed mock data for an MSAG5200V3 element. The node object's address is parsed from the
 * identifier. The device holds one rack numbered 0, five shelves numbered 0 to 4, and five cards,
 * all on shelf 0, in an array sized for fifty. All objects are rebuilt on every call, and the
 * current entity is the first card of a freshly built device.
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
public class NeMockData4MSAG5200V3 implements INeMockData {
    @Override
    public String getNeMoi() {
        return "ManagedElementID=0,IPADDRESS=10.63.198.224";
    }

    @Override
    public NodeObject getNodeData() {
        // lastIndexOf finds the '=' before the address field, so the substring is everything after
        // IPADDRESS=.
        String ipAddress = getNeMoi().substring(getNeMoi().lastIndexOf("=")+1);
        NodeObject nodeData = new NodeObject();
        nodeData.setOid(getNeMoi());
        nodeData.setMoc(getNeType());
        nodeData.setIpAddress(ipAddress);
        nodeData.setName("ne100");
        return nodeData;
    }

    @Override
    public String getNeType() {
        return "MSAG5200V3";
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Duplicates the string returned by getNeType, so the two must match.
        String neType = "MSAG5200V3";  

        // shelfCount sizes the shelf array and is also passed to the rack as its last argument,
        // which keeps the array length and the rack's shelf count equal at 5. cardCount only sizes
        // the card array.
        int rackCount = 1;
        int shelfCount = 5;
        int cardCount = 50;
        
        int rackNo = 0;
        int shelfNo = 0;

        /**
         * 填写设备信息
         * */
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setNeType(neType);
        deviceInfo.setNodeData(getNodeData());

        /**
         * 填写MSAG5200V3机架数据
         * shelfCount=子节点的数量
         * */
        UniRackInfo racks[] = new UniRackInfo[rackCount];
        racks[0] = new UniRackInfo(neType, rackNo, 0x40101, shelfCount);
        deviceInfo.setAllRacksInfo(racks);

        /**
         * 填写MSAG5200V3,机框数据
         * */
        UniShelfInfo shelfs[] = new UniShelfInfo[shelfCount];
        // index advances after each shelf is stored and reaches 5 after the fifth, so every
        // element of the shelf array is filled.
        int index = 0;

        /*
         * 业务管理子树的数据
         * shelfNo=0, slotCount=0x12
               <object oid="Shelf=0,ManagedElementID=0,EquipmentID=0" c="Shelf">
               <reference cr="Subordinat().Machine=0">ManagedElementID=0,EquipmentID=0,Machine=0,cn=0</reference>
               <reference cr="RelatedObj().BizSys=1">ManagedElementID=0,EquipmentID=0,BizSys=1,cn=0</reference>
               <field n="RackNo">0</field>
               <field n="ShNo">0</field>
               <field n="MatType">262401</field>
               <field n="ShelfType">253</field>
               <field n="ShRatedPow">1122</field>
               <field n="ShMaxPow">1122</field>
               <field n="ShMinPow">1122</field>
               <object oid="BizSys=1,Shelf=0,ManagedElementID=0" c="BizSys">
               <field n="SysApplyType">1</field>
               <field n="SysType">1</field>
               </object>
               </object>
             * */
        shelfs[index++] = new UniShelfInfo(neType,rackNo,shelfNo,0x40101,0x12);
        
        /**
         * <object oid="Shelf=0,ManagedElementID=0,EquipmentID=1" c="Shelf">
               <reference cr="SubordinatedEquipment().ComponentShelf=0">ManagedElementID=0,EquipmentID=1,ComponentShelf=0,cn=0</reference>
               <reference cr="SubordinatedEquipment().ComponentShelf=1">ManagedElementID=0,EquipmentID=1,ComponentShelf=1,cn=0</reference>
               <reference cr="SubordinatedEquipment().ComponentShelf=2">ManagedElementID=0,EquipmentID=1,ComponentShelf=2,cn=0</reference>
               <reference cr="SubordinatedEquipment().ComponentShelf=3">ManagedElementID=0,EquipmentID=1,ComponentShelf=3,cn=0</reference>
               <reference cr="SubordinatedEquipment().ComponentShelf=4">ManagedElementID=0,EquipmentID=1,ComponentShelf=4,cn=0</reference>
               <field n="RackNo">0</field>
               <field n="ShNo">1</field>
               <field n="MatType">262657</field>
               <field n="ShelfType">18</field>
               ...
         * */
        shelfs[index++] = new UniShelfInfo(neType,rackNo,++shelfNo,0x40201,0x12);
        // As on the line above, ++shelfNo increments before the call. The three shelves after
        // shelf 0 become 1, 2 and 3 with the same type and slot-count arguments, and the last one
        // below becomes shelf 4.
        shelfs[index++] = new UniShelfInfo(neType,rackNo,++shelfNo,0x40201,0x12);
        shelfs[index++] = new UniShelfInfo(neType,rackNo,++shelfNo,0x40201,0x12);
        
        /**
         * <object oid="Shelf=0,ManagedElementID=0,EquipmentID=1,ComponentShelf=4" c="Shelf">
               ...
               <field n="RackNo">0</field>
               <field n="MatType">255</field>
               ...
         * */
        shelfs[index++] = new UniShelfInfo(neType,rackNo,++shelfNo,0xff,0x1);
        
        deviceInfo.setAllShelfsInfo(shelfs);

        /**
         * 填写MSAG5200V3,单板数据，均位于0号机框
         * */
        UniCardInfo card[] = new UniCardInfo[cardCount];
        // index is reused for the card array, so it must be reset here. Left at 5, the first card
        // would land in position 5.
        index = 0;

        // shelfNo was left at 4 by the shelf steps and is reset so that all cards go on shelf 0.
        shelfNo = 0;
        int slotNo = 1;
        int ManagerState = 1;
        
        card[index++] = new UniCardInfo(neType,rackNo,shelfNo,slotNo,0x44001,ManagerState,0x01,0x00,0x00);
        
        // Slot 2 is skipped. slotNo++ then places the next four cards in slots 3, 4, 5 and 6 and
        // leaves slotNo at 7.
        slotNo = 3;
        card[index++] = new UniCardInfo(neType,rackNo,shelfNo,slotNo++,0x45101,ManagerState,0x01,0x20,0x00);
        card[index++] = new UniCardInfo(neType,rackNo,shelfNo,slotNo++,0x45102,ManagerState,0x01,0x20,0x00);
        card[index++] = new UniCardInfo(neType,rackNo,shelfNo,slotNo++,0x45103,ManagerState,0x01,0x20,0x00);
        card[index++] = new UniCardInfo(neType,rackNo,shelfNo,slotNo++,0x45104,ManagerState,0x01,0x20,0x00);
        
        // Only positions 0 to 4 are filled; positions 5 to 49 of the fifty-element array remain
        // null and are passed on as such.
        deviceInfo.setAllCardsInfo(card);

        /**
         * 填写端口
         * */
        UniPortInfo ports[] = new UniPortInfo[0];
        deviceInfo.setAllPortsInfo(ports);

        return deviceInfo;
    }
    @Override
    public EntityInfo getEntityInfo() {
    	// Index 0 is the card in slot 1 of shelf 0.
    	EntityInfo entityInfo = (UniCardInfo) getDeviceInfo().getAllCardsInfo()[0];
        return entityInfo;
    }

}
