/*
 * Declares the receiver of located positions, whose own view can also be switched on or off.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.Location;

public interface LocatorListener
{
    public void locateTo(Location[] locations);

    public void enableListenerView(boolean enable);
}
