package com.talletia.ums.uep.pfl.finterface.osf;

import com.talletia.ums.uep.api.BaseMBean;

/**
 * MBean for sdk server startup
 *  
 */
public interface FIInitManagerMBean extends BaseMBean {

}
