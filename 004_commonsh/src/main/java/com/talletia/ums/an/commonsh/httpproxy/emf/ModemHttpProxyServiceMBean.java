/*
 * Declares no members of its own; adds only the BaseMBean contract.
 */
package com.talletia.ums.an.commonsh.httpproxy.emf;

import com.talletia.ums.uep.api.BaseMBean;

public interface ModemHttpProxyServiceMBean extends BaseMBean
{
	

}
