/*
 * Empty MBean interface that adds nothing beyond BaseMBean.
 */
package com.talletia.ums.api;

import com.talletia.ums.uep.api.BaseMBean;

public interface ServerApiBindMBean extends BaseMBean
{

}
