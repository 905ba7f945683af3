/*
 * Feeds mock node, device and current-entity data into a UI configuration object. The data comes
 * from a source chosen once, using the static type string. Both invoke variants turn on debug mode
 * and use mock node data when the caller passes null. They always take the device and entity from
 * the mock.
 */
package com.talletia.ums.an.uni.framework.common.mock.nedata;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo;
import com.talletia.ums.n3common.api.rackmap.ui.UIConfigParameter_I;
import com.talletia.ums.n3common.api.rackmap.ui.UIConfig_I;
import com.talletia.ums.n3common.api.util.TestDebug;

/**
 * 标准化后的网元调用此实例
 * 供应者
 */
public class UniNeMock {

    //指定网元类型
    public static String neType = "C300v1.0";

    /**
     * Resolved during class initialisation, after neType is set, because static fields initialise
     * in textual order. Assigning neType later does not change this source.
     */
    private static INeMockData neMockData = NeMockDataFactory
            .getMockData(neType);

    public static NodeData mockNodeData() {
        return neMockData.getNodeData();
    }

    public static DeviceInfo mockDeviceInfo() {
        return neMockData.getDeviceInfo();
    }

    public static EntityInfo mockCurrEntityInfo() {
        return neMockData.getEntityInfo();
    }

    //实施调用
    public static void invoke(NodeData neNodeData, UIConfig_I uiConfig) {

        TestDebug.setDebug(true);

        // 参数
        NodeData nodeData = neNodeData;
        if (nodeData == null) {
            nodeData = mockNodeData();
        }
        DeviceInfo deviceInfo = mockDeviceInfo();
        EntityInfo entityInfo = mockCurrEntityInfo();

        uiConfig.init(nodeData, entityInfo, deviceInfo);
    }

    //实施调用
    public static void invoke(NodeData neNodeData, UIConfigParameter_I uiConfig) {

        TestDebug.setDebug(true);

        // 参数
        NodeData nodeData = neNodeData;
        if (nodeData == null) {
            nodeData = mockNodeData();
        }
        DeviceInfo deviceInfo = mockDeviceInfo();
        EntityInfo entityInfo = mockCurrEntityInfo();

        // The four-argument init receives null as its last argument.
        uiConfig.init(nodeData, entityInfo, deviceInfo, null);

    }
}
