package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 
 * FM PPU接口。本接口定义告警计数监听器。如果需要获得告警计数变化情况，请实现该接口。并注册到合适位置。
 * 
 */
public interface AlarmCountListener {

    /**
     * 当告警计数发生改变时被触发
     * 
     * @param nodeCounter
     *            每个节点的告警计数
     */
    public void countChanged(NodeAlarmCounter[] nodeCounter);
}
