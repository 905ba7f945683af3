package com.talletia.ums.uep.api;

import org.jboss.system.ServiceMBean;

/**
 * The Base MBean
 */
public interface BaseMBean extends ServiceMBean {
}
