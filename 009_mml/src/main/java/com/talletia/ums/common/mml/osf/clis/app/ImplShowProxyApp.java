/*
 * Lists the proxy routes known to the ProxyAgent singleton, writing one row per route into
 * response parameter 1; a null route list produces an empty response.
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

public class ImplShowProxyApp  implements IApp {
	
	private static DebugPrn logger = new DebugPrn(ImplCreateProxyApp.class.getName());

	public ImplShowProxyApp() {
	}
	
	public void deal(ICmdRequest agtCmdRequest, ICmdResponse agtCmdResponse) throws CLISException {
		ProxyAgent pa = ProxyAgent.getProxyAgent();
		
		List<RouteElem> list = pa.showProxy();
        
		if(list != null){
	        for (int i = 0; i < list.size(); i++) {
	        	RouteElem e = list.get(i);
	            // Only fields 2 to 4 are filled: the listen port, then the destination IP and
	            // destination port, each converted to text with String.valueOf.
	            IComplexParaValue complexParaValue = agtCmdResponse.createIComplexParaValue(1);
	            complexParaValue.setValue(2, String.valueOf(e.getListen_port()));
	            complexParaValue.setValue(3, String.valueOf(e.getDest_ip()));
	            complexParaValue.setValue(4, String.valueOf(e.getDest_port()));
	           
	            agtCmdResponse.appendIComplexParaValue(1, complexParaValue);
	        }
		}
	}
}
