/*
 * Declares a supplier of a device's equipment hierarchy. After init receives the node and its
 * device information, the getters return the racks, and for a given parent Location the shelves,
 * cards, ports, PVCs, ONUs or virtual ports.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Card;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Onu;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Port;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Pvc;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Rack;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Shelf;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.VPort;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

public interface DeviceInfoSupplier
{
    public void init(NodeData nodeData, DeviceInfo_I deviceInfo);

    public Rack[] getRack();

    /**
     * Each getter below takes the Location of the level above, so a caller walks down from the
     * racks one level at a time.
     */
    public Shelf[] getShelf(Location parentLocation);

    public Card[] getCard(Location parentLocation);

    public Port[] getPort(Location parentLocation);

    public Pvc[] getPVC(Location parentLocation);

    public Onu[] getONU(Location parentLocation);

    public VPort[] getVPort(Location parentLocation);
}
