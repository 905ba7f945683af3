/*
 * Reads the root element supplied by AbstractParse and turns each child msg element into
 * RptXmlData. For every msg, the code, broadcasttype and class attributes are read and the named
 * class is instantiated reflectively. The result is kept only if it implements one of the three
 * MML handle interfaces. A failing entry is logged and skipped, so the returned array holds only
 * the entries that parsed.
 */
package com.talletia.ums.common.mml.osf.clis.rpt;

import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlBroadCastMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlRequestMsgHandle;
import com.talletia.ums.api.common.mml.ppu.entity.clis.IMmlResponseMsgHandle;
import com.talletia.ums.mml.common.parse.AbstractParse;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class RptXmlParse extends AbstractParse{
	protected static final String MSG = "msg";
	protected static final String CODE = "code";
	protected static final String CLASS = "class";
	protected static final String BROADCASTTYPE = "broadcasttype";
	
	private static DebugPrn dMsg = new DebugPrn(RptXmlParse.class.getName());
	
	public RptXmlData[] getAllRptXmlData(){
		List<RptXmlData> vec = new ArrayList<RptXmlData>();
		Element	parent = getRootElement();
		List<Element> rptXmlDatas = parent.getChildren(MSG);
		int l = rptXmlDatas.size();

		for (int i = 0; i < l; i++) {
			try {
				RptXmlData data[] = parseRptXmlData(rptXmlDatas.get(i));
				for(int j=0;j<data.length;j++){
					vec.add(data[j]);
				}
			} catch (Exception ex) {
				// Catching per entry means a bad class name or a wrong handle type drops only that
				// msg, not the whole list.
				dMsg.error(ex.getMessage(), ex);
			}
		}
		return vec.toArray(new RptXmlData[0]);
	}
	

    private RptXmlData[] parseRptXmlData(Element node) throws Exception {
    	String targetCmdNo = node.getAttributeValue(CODE);	
    	String broadcasttype = node
    							.getAttributeValue(BROADCASTTYPE);
    	String handleClass = node.getAttributeValue(CLASS);

		RptXmlData ohcd = null;
		int k = 0;
		// The class needs a public no-argument constructor; a missing class attribute or an
		// unknown class throws here and is caught by getAllRptXmlData.
		Object handle = Class.forName(handleClass).newInstance();
    	if(handle instanceof IMmlRequestMsgHandle){
    		ohcd = new RptXmlData(targetCmdNo,broadcasttype,handle);
    		k++;
    	}else if(handle instanceof IMmlResponseMsgHandle){
    		ohcd = new RptXmlData(targetCmdNo,broadcasttype,handle);
    		k++;
    	}else if(handle instanceof IMmlBroadCastMsgHandle){
    		ohcd = new RptXmlData(targetCmdNo,broadcasttype,handle);
    		k++;
    	}//end if

		// k stays zero only when the instance matches none of the three interfaces.
		if(k==0){
			throw new Exception(handleClass + ",isn't right implements IMmlRequestMsgHandle or IMmlResponseMsgHandle.");
		}//end if
		return new RptXmlData[]{ohcd};
	}//end parseRptXmlData
}
