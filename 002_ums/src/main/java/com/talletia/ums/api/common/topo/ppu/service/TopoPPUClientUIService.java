/*
 * Declares the client-side UI contract for the topology view: adding and removing view parts,
 * reporting the displayed view-part type, registering view-part and selection-change listeners,
 * and pushing new node coordinates.
 */
package com.talletia.ums.api.common.topo.ppu.service;

import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.topo.TopoException;
import com.talletia.ums.api.common.topo.ppu.entity.ui.UISelectChangeListener;
import com.talletia.ums.api.common.topo.ppu.entity.ui.ViewPart;
import com.talletia.ums.api.common.topo.ppu.entity.ui.ViewPartListener;

public interface TopoPPUClientUIService {

    /**
     * 服务标识对象
     */
    static final String ROLE = TopoPPUClientUIService.class.getName();
    
    void addViewPart(ViewPart part);
    
    void removeViewPart(ViewPart part);
    
    String getDisplayViewPartType();
    
    void addViewPartListener(ViewPartListener listener);
    
    void removeViewPartListener(ViewPartListener listener);
    
    void addSelectChangeListener(UISelectChangeListener listener);
    
    void removeSelectChangeListener(UISelectChangeListener listener);
    /**
     * The x and y arrays are read alongside nodes, so index i of each describes the same node;
     * failures are reported as TopoException.
     */
    public void updateCoordinates(NodeData[] nodes,double[] x ,double[] y) throws TopoException ;
}
