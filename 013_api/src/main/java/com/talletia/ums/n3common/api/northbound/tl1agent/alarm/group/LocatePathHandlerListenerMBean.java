/*
 * Marker MBean interface for LocatePathHandlerListener; it adds nothing to BaseMBean.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.alarm.group;

import com.talletia.ums.uep.api.BaseMBean;

public abstract interface LocatePathHandlerListenerMBean extends BaseMBean
{
}
