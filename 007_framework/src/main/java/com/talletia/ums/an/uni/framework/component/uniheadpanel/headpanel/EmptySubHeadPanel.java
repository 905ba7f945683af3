/*
 * A sub-locator with no view of its own: it passes the locations it is initialised with straight
 * to its listener.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import javax.swing.JPanel;

public class EmptySubHeadPanel extends JPanel implements SubLocator
{
    private LocatorListener listener;

    /**
     * Nothing is selected here, so there is nothing to clear.
     */
    public void clearSelections()
    {
    }

    /**
     * setListener must be called first, or this throws NullPointerException.
     */
    public void init(NodeData nodeData, DeviceInfo_I deviceInfo, Location[] locations)
    {
        listener.locateTo(locations);
    }

    public void setListener(LocatorListener listener)
    {
        this.listener = listener;
    }

    public void enableLocatorView(boolean enable)
    {
    }
}
