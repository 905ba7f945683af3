/*
 * Empty MBean interface that only inherits what BaseMBean declares.
 */
package com.talletia.ums.api;

import com.talletia.ums.uep.api.BaseMBean;

public interface ClientApiBindMBean extends BaseMBean
{

}
