/*
 * Declares a receiver of service types, which the composite head panels pass on to their card
 * locator.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel;

import com.talletia.ums.an.uni.framework.component.uniheadpanel.entity.ServiceType;

public interface ServiceFilter
{
    public void addServiceType(ServiceType serviceType);
}
