/*
 * Lists the current client connections held by the ProxyAgent singleton as rows of response
 * parameter 1, one row per connection; a null list produces an empty response.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.sdk.proxyagent.ProxyAgent;
import com.talletia.ums.uep.sdk.proxyagent.RouteElem;

import java.util.List;

public class ImplShowProxyStatusApp  implements IApp {
	
	private static DebugPrn logger = new DebugPrn(ImplShowProxyStatusApp.class.getName());

	public ImplShowProxyStatusApp() {
	}
	
	public void deal(ICmdRequest agtCmdRequest, ICmdResponse agtCmdResponse) throws CLISException {
		ProxyAgent pa = ProxyAgent.getProxyAgent();
		
		List<RouteElem> list = pa.showClntConnections();
        
		if(list != null){
	        for (int i = 0; i < list.size(); i++) {
	        	RouteElem e = list.get(i);
	        	
	            IComplexParaValue complexParaValue = agtCmdResponse.createIComplexParaValue(1);
	            
	            String clientIp = e.getClntSC().socket().getInetAddress().getHostAddress();
	            
	            complexParaValue.setValue(2, clientIp);
	            // Fields 3 to 5 carry the same route data as the proxy listing (listen port,
	            // destination IP and destination port), shifted one place right to make room for
	            // the client IP in field 2.
	            complexParaValue.setValue(3, String.valueOf(e.getListen_port()));
	            complexParaValue.setValue(4, String.valueOf(e.getDest_ip()));
	            complexParaValue.setValue(5, String.valueOf(e.getDest_port()));
	           
	            agtCmdResponse.appendIComplexParaValue(1, complexParaValue);
	        }
		}
	}
}
