package com.talletia.ums.n3common.northbound.tl1agent;

import com.talletia.ums.uep.api.BaseMBean;

/**
 * Marker MBean interface for ZteTL1AgentService.
 */
public interface ZteTL1AgentServiceMBean extends BaseMBean {
}
