/*
 * Callback contract for fetching the alarms of one node, given as NodeData.
 */
package com.talletia.ums.n3common.api.rackmap.ui;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;

public interface ClientAlarmGetter_I {
    public void getAlarm(NodeData nodeData);
}
