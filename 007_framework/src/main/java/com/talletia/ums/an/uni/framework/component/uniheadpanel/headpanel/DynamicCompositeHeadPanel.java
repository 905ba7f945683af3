/*
 * Shows a card selector above a sub-panel chosen by the selected card's service type. Sub-locators
 * and their listeners are registered per service type. On locateTo the panel looks up the matching
 * sub-locator, places it in the lower grid row and initialises it. The first time, it uses the
 * starting locations from init when they name a port on that card.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel.headpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.LocatorListener;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.ServiceFilter;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.SubLocator;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Card;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;
import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.rack.entity.DeviceInfo_I;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;

public class DynamicCompositeHeadPanel extends JPanel implements LocatorListener, ServiceFilter
{
    private NodeData nodeData;
    private DeviceInfo_I deviceInfo;

    /**
     * Starting locations from init, consumed by the first locateTo and then set to null.
     */
    private Location[] defaultLocations;

    private HeadPanelCard cardLocator;
    /**
     * The sub-locator currently shown; it is null until the first locateTo, which is why the
     * enable methods check it.
     */
    private SubLocator subLocator = null;

    private Map mapService2SubLocator = new HashMap();
    private Map mapSubLocator2Listener = new HashMap();

    public DynamicCompositeHeadPanel()
    {
        cardLocator = new HeadPanelCard();
        // Makes this panel the card locator's listener so that it can call locateTo and
        // enableListenerView.
        cardLocator.setListener(this);

        jbInit();
    }

    private void jbInit()
    {
        setLayout(new GridLayout(2, 1, 0, 6));
        add(cardLocator);
    }

    public void init(NodeData nodeData, DeviceInfo_I deviceInfo, Location[] locations)
    {
        this.nodeData = nodeData;
        this.deviceInfo = deviceInfo;
        defaultLocations = locations;
        cardLocator.init(nodeData, deviceInfo, locations);
    }

    public void addSubLocator(ServiceType serviceType, SubLocator subLocator, LocatorListener listener)
    {
        subLocator.setListener(listener);
        mapSubLocator2Listener.put(subLocator, listener);
        mapService2SubLocator.put(serviceType, subLocator);
    }

    public void enableLocatorView(boolean enable)
    {
        cardLocator.enableLocatorView(enable);
        if (subLocator != null) {
        	subLocator.enableLocatorView(enable);
        }
    }

    public void enableListenerView(boolean enable)
    {
    	if (subLocator != null) {
	        subLocator.clearSelections();
	        subLocator.enableLocatorView(enable);
	        ((LocatorListener) mapSubLocator2Listener.get(subLocator)).enableListenerView(enable);
    	}
    }

    public void locateTo(Location[] locations)
    {
        // At most one key can match, since isBelong uses the same equality as the map keys.
        // locations needs at least one entry, and the card's service type must have been
        // registered through addSubLocator.
        subLocator = getSubLocatorByCard(locations[0].card);
        // Rebuilding the panel keeps the card locator in the first row and the chosen sub-locator
        // in the second; revalidate and repaint then show the change.
        removeAll();
        add(cardLocator);
        add((Component) subLocator);
        revalidate();
        repaint();

        ((LocatorListener) mapSubLocator2Listener.get(subLocator)).enableListenerView(false);
        subLocator.init(nodeData, deviceInfo, decideSubLocations(locations));
    }

    private Location[] decideSubLocations(Location[] locations)
    {
        Location[] subLocations = locations;

        // Example: the starting location is rack 1, shelf 1, card 3, port 5. If the first locateTo
        // is for card 3 on the same rack and shelf, the sub-locator opens on port 5; otherwise it
        // gets the card's locations. Either way, the defaults are then dropped.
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

    private SubLocator getSubLocatorByCard(Card card)
    {
        SubLocator subLocator = null;
        for (Iterator iterator = mapService2SubLocator.keySet().iterator(); iterator.hasNext();)
        {
            ServiceType serviceType = (ServiceType) iterator.next();
            if (card.isBelong(serviceType))
            {
                subLocator = (SubLocator) mapService2SubLocator.get(serviceType);
                break;
            }
        }
        return subLocator;
    }

    public void addServiceType(ServiceType serviceType)
    {
        cardLocator.addServiceType(serviceType);
    }
}
