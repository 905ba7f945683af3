/*
 * Trap display contract: init binds a parent JFrame and a node, after which showTraps shows the
 * traps of one entity.
 */
package com.talletia.ums.n3common.api.rackmap.ui;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.EntityInfo_I;

import javax.swing.JFrame;

public interface ShowEntityTrapsHandler_I {
    public void init(JFrame mw, NodeData node);
    public void showTraps(EntityInfo_I entityInfo);
}
