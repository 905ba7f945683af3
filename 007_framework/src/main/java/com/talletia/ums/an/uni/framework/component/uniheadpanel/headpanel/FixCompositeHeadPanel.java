/*
 * Shows the card selector above one sub-locator fixed at construction. Card choices reach
 * locateTo, which switches off the outer listener and initialises the sub-locator. The first time,
 * it uses the starting locations from init when they name a port on the chosen card.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.Locator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.ServiceFilter;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

public abstract class FixCompositeHeadPanel extends JPanel implements Locator, LocatorListener, ServiceFilter
{
    private NodeData nodeData;
    private DeviceInfo_I deviceInfo;

    private Location[] defaultLocations;

    private HeadPanelCard cardLocator = new HeadPanelCard();
    private SubLocator subLocator;
    /**
     * Outer listener from setListener; locateTo and enableListenerView use it without a null
     * check, so setListener must run before either.
     */
    private LocatorListener serviceFunc;

    public FixCompositeHeadPanel(SubLocator locator)
    {
        // Registers this panel with the card locator so that card choices come back through
        // locateTo.
        cardLocator.setListener(this);
        subLocator = locator;
        jbInit();
    }

    private void jbInit()
    {
        setLayout(new GridLayout(2, 1, 0, 6));
        add(cardLocator);
        // The sub-locator must be a Component; it takes the lower row of the two-row grid, below
        // the card locator.
        add((Component) subLocator);
    }

    public void init(NodeData nodeData, DeviceInfo_I deviceInfo, Location[] locations)
    {
        this.nodeData = nodeData;
        this.deviceInfo = deviceInfo;
        defaultLocations = locations;
        cardLocator.init(nodeData, deviceInfo, locations);
    }

    public void setListener(LocatorListener listener)
    {
        serviceFunc = listener;
        // The same listener is given to the sub-locator, so the sub-locator reports to the outer
        // listener directly rather than through this panel.
        subLocator.setListener(listener);
    }

    public void enableLocatorView(boolean enable)
    {
        cardLocator.enableLocatorView(enable);
        subLocator.enableLocatorView(enable);
    }

    /**
     * Clears the sub-locator's selections before switching it and the outer listener to the given
     * state.
     */
    public void enableListenerView(boolean enable)
    {
        subLocator.clearSelections();
        subLocator.enableLocatorView(enable);
        serviceFunc.enableListenerView(enable);
    }

    public void locateTo(Location[] locations)
    {
        serviceFunc.enableListenerView(false);
        subLocator.init(nodeData, deviceInfo, decideSubLocations(locations));
    }

    private Location[] decideSubLocations(Location[] locations)
    {
        Location[] subLocations = locations;

        // The starting locations are used at most once. They replace the card's locations only
        // when the first of them has a port and lies on the same rack, shelf and card as
        // locations[0].
        if (defaultLocations != null)
        {
            if (defaultLocations.length > 0 && defaultLocations[0] != null
                    && defaultLocations[0].port != null && isCardEqual(defaultLocations[0], locations[0]))
                subLocations = defaultLocations;

            defaultLocations = null;
        }

        return subLocations;
    }

    private boolean isCardEqual(Location locationA, Location locationB)
    {
        return locationA.rack.getNo() == locationB.rack.getNo()
                && locationA.shelf.getNo() == locationB.shelf.getNo()
                && locationA.card.getNo() == locationB.card.getNo();
    }

    public void addServiceType(ServiceType serviceType)
    {
        cardLocator.addServiceType(serviceType);
    }
}
