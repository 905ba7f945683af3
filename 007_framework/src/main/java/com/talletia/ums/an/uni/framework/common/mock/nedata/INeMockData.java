/*
 * Declares what every per-element mock data source must provide: an identifier string, a type
 * string, and node, device and current-entity objects that the factory returns by type string.
 */
package com.talletia.ums.an.uni.framework.common.mock.nedata;

import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;
import com.talletia.ums.n3common.api.util.NodeObject;

/**
 * 利用Factory方式的模拟数据类接口对象。INeMockData
 * 每一个实现此接口的类都是一个网元的模拟对象，提供此网元模拟数据的完整内容。
 * 如果按照本方案建立的网元测试空间，则可以调用这个类进行获取每个网元的模拟数据。
 */
public interface INeMockData {
    String getNeMoi();//获取设备MOI
    String getNeType();//获取设备类型
    NodeObject getNodeData();//获取NodeObject
    DeviceInfo getDeviceInfo();//获取DeviceInfo
    EntityInfo getEntityInfo();//获取当前的设备操作信息
}
