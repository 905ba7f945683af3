/*
 * Managed service that starts the modem HTTP proxy when startService runs. The port settings come
 * from HttpProxyUtil, which falls back to port 80 when a value is missing or fails to parse. The
 * other lifecycle methods are empty.
 */
package com.talletia.ums.an.commonsh.httpproxy.emf;

import com.talletia.ums.an.commonsh.httpproxy.common.HttpProxyUtil;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.uep.api.BaseMBeanSupport;

import org.apache.log4j.Logger;

public class ModemHttpProxyService extends BaseMBeanSupport implements ModemHttpProxyServiceMBean 
{

	static Logger logger = ZXLogger.getLogger(ModemHttpProxyService.class.getName());
	
	protected void createService() throws Exception {
	}

	protected void startService() throws Exception {
		int port=HttpProxyUtil.getHttpProxyPort();
		String nextProxyServer=HttpProxyUtil.getHttpNextProxyServer();
		int nextProxyPort=HttpProxyUtil.getHttpNextProxyPort();
		HttpProxyServer proxy = new HttpProxyServer();
		// A null or all-blank server name leaves the proxy connecting straight to each request's
		// target.
		if (nextProxyServer!=null&&!nextProxyServer.trim().equals("")) {
			proxy.setNextProxy(nextProxyServer, nextProxyPort);
		}
		proxy.startProxy(port);
	}

	protected void stopService() throws Exception {
		
	}

	protected void destroyService() throws Exception {
		
	}

}
