/*
 * Serves three RMON history commands for one network element: start sampling, stop sampling, and
 * read sampled performance values. Each request looks up the SNMP node by the message's MOI and
 * takes the node's MOC as the NE type. It then picks an INeAdapter for that type, which supplies
 * OIDs and interface indexes. The SNMP work goes through the target inherited from the base class.
 * The request methods store the adapter, CPN, granularity and item list in instance fields, and
 * getOIDsValue reads those fields, so it only works after a request method has set them.
 */
package com.talletia.ums.an.dsl.common.rmonhistory.svr;

import com.talletia.ums.an.commonsh.fiproxy.common.FIProxyException;
import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfItem;
import com.talletia.ums.an.dsl.common.rmonhistory.common.RmonHistoryPerfItemMsg;
import com.talletia.ums.an.dsl.common.rmonhistory.svr.neadapter.INeAdapter;
import com.talletia.ums.an.dsl.common.rmonhistory.svr.neadapter.NeAdapterFactory;
import com.talletia.ums.an.uni.framework.common.UnianConfBase;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class RmonHistoryPerfConf extends UnianConfBase {
	/**
	 * Values written to the history control OID by setHistorySample: the start command writes
	 * STARTCONTROLSTATUS and the stop command writes STOPCONTROLSTATUS. The value also decides
	 * which error text is logged on failure.
	 */
	private int STARTCONTROLSTATUS = 1;
	private int STOPCONTROLSTATUS = 2;
	private Logger logger = null;
	
	/**
	 * Per-request state that each request method overwrites. granularity starts at 5 but is
	 * replaced by every getRmonHistory call. These fields are shared by every call on the same
	 * instance.
	 */
	private String neType = null;
	private CPN guiCpn = null;
	private int granularity = 5;
	private INeAdapter currNeEntity = null;
	private List perfItemList;
	
	public RmonHistoryPerfConf() {
		super();
		logger = ZXLogger.getLogger(this.getClass()
				.getName());
	}

	/**
	 * <strong>executeCmd</strong>.<br>
	 * 
	 * @param msg Msg
	 * @param cmdCode int
	 * @return Msg
	 * @throws FIProxyException
	 */
	protected Msg executeCmd(Msg msg, int cmdCode) throws FIProxyException {

		Msg rtnMsg = null;

		// Two codes route to setHistorySample with different control values, and the third routes
		// to getRmonHistory.
		switch (cmdCode) {
		case 3565755:
			rtnMsg = setHistorySample(msg,STARTCONTROLSTATUS);
			break;
			
		case 3565756:
			rtnMsg = setHistorySample(msg,STOPCONTROLSTATUS);
			break;
	
		case 3565757:
			rtnMsg = getRmonHistory(msg);
			break;
	
		// Any other code is logged and thrown as FIProxyException with error code 4000000, so
		// callers never get a null result for an unknown code.
		default:
			String errStr = "Invalid cmdCode = " + cmdCode;
			logger.error(errStr);
			throw new FIProxyException(
					4000000, errStr);
		}// end switch
		return rtnMsg;
	}// end executeCmd
	
	/**
	 * Fills perfValue on the request's own items and returns the same message object. Items are
	 * split by snmpGroup so that each group is fetched with one SNMP get, and then each fetched
	 * column is copied back to the matching items.
	 */
	private Msg getRmonHistory(Msg msg) throws FIProxyException{
		RmonHistoryPerfItemMsg rmonHistoryPerfItemMsg = (RmonHistoryPerfItemMsg)msg;
		granularity = rmonHistoryPerfItemMsg.getGranularity();
		String moi = msg.getHeader().getMoi();
		perfItemList = rmonHistoryPerfItemMsg.getPerfItemList();
		//get snmpNode
		SnmpNode snmpNode = getSnmpNodeByMoi(moi);
		neType = snmpNode.getMoc();

		//get guiCpn
		guiCpn = rmonHistoryPerfItemMsg.getGuiCpn();

		//set neEntityType
		currNeEntity =  NeAdapterFactory.getNeAdapter( neType );
		// Without an adapter no OIDs can be built, so the message goes back with its items
		// untouched.
		if (currNeEntity == null) {
			logger.error("getRmonHistory no adapter for neType: " + neType);
			return rmonHistoryPerfItemMsg;
		}

		//set snmpNode
		currNeEntity.setSnmpNode(snmpNode);
		//get ArrayList
		ArrayList[] _oidGrps = getPerfGroupsForSnmpGet(perfItemList);
		//obtain oid values
		for (int i = 0; i < _oidGrps.length; i++) {
			String[] _paramNames = new String[_oidGrps[i].size()];
			// The array is sized from the group only so that an empty group is skipped without an
			// SNMP request.
			if (_paramNames.length != 0) {
				SnmpVarBind[][] _varbind = getOIDsValue(_oidGrps[i]);
				if (_varbind != null) {
					// getOIDsValue adds OIDs in group order, so column j of the result belongs to
					// the group's j-th item. Every item in the full list with the same perfMibName
					// gets that column, so duplicate names all receive the value.
					for(int j=0; j < _varbind[0].length;j++){
						for(int k=0; k < perfItemList.size();k++){					
							RmonHistoryPerfItem item = (RmonHistoryPerfItem)perfItemList.get(k);
							
							if(item.perfMibName.equals(((RmonHistoryPerfItem)_oidGrps[i].get(j)).perfMibName)){
					
								item.perfValue = getValueFromSnmpVarBind(_varbind,j);
							}
						}
					}
				} else {
					// A failed group is only logged, and the loop goes on to the remaining groups.
					logger.error("getRealPerfData rtnVars == null  Error:"
							+ target.getErrorString());
				}
			}
		}
		
		return rmonHistoryPerfItemMsg;
	}
	
	public SnmpVarBind[][] getOIDsValue(List perfItemList) {
		int size = perfItemList.size();
		try {
			SnmpVarBind[][] _varbind;
			// Clearing the list first keeps OIDs from an earlier request out of this get.
			target.setObjectIDList(null);
			for(int i=0;i<size;i++){
				String oidValue =  currNeEntity.getPerfOid((RmonHistoryPerfItem)perfItemList.get(i), guiCpn,granularity);
				target.addObjectID(oidValue);
			}
			_varbind = target.snmpGetAllVariableBindings();
			// A nonzero error code, a null result or an empty result all count as failure and
			// return null, which getRmonHistory checks before reading columns.
			if (target.getErrorCode() != 0
					|| _varbind == null || _varbind.length == 0) {
				logger.error("getOIDsValue failed errStr: "
						+ target.getErrorString());
				return null;
			}
			return _varbind;
		} catch (Exception e) {
			// Any exception during OID building or the get is logged and turned into a null
			// return.
			logger.error(e.getStackTrace());
		}
		return null;
	}
	/**
	 * get SNMP group of performance
	 */
	public ArrayList[] getPerfGroupsForSnmpGet(List perfItems) {
		// Collects the distinct snmpGroup numbers, then builds one list per number. Items keep
		// their input order within a list, but the list order follows HashSet iteration. For
		// example, items in groups 1, 2, 1 give two lists: one with the first and third items, one
		// with the second. An empty input gives an empty array.
		Set set = new HashSet();
		Iterator it = perfItems.iterator();
		while (it.hasNext()) {
			RmonHistoryPerfItem rmonHistoryPerfItem = (RmonHistoryPerfItem) it.next();
			set.add(new Integer(rmonHistoryPerfItem.snmpGroup));
		}
		ArrayList groups[] = new ArrayList[set.size()];
		//initialize
		for (int i = 0; i < groups.length; i++) {
			groups[i] = new ArrayList();
		}
		Integer intgroup [] = (Integer [])set.toArray(new Integer[0]);
		it = perfItems.iterator();
		while (it.hasNext()) {
			RmonHistoryPerfItem dslPerfItem = (RmonHistoryPerfItem) it.next();
			for (int i = 0; i < intgroup.length; i++){
				if (dslPerfItem.snmpGroup == intgroup[i].intValue()){
					groups[i].add(dslPerfItem);
				}
			}
		}
		return groups;
	}
	
	public List getValueFromSnmpVarBind(SnmpVarBind[][] varBind,int column){
		List perfValue = new ArrayList();
		
		for(int j=0;j < varBind.length;j++){
			try{
				// Produces one string per result row, taken from the given column. A counter is
				// read as a long; if the cast fails, the value is read as an SnmpInt. Any other
				// variable type makes the second cast throw.
				perfValue.add(String.valueOf(((SnmpCounter)(varBind[j][column].getVariable())).longValue()));
				
			}catch(ClassCastException ex){
				// value is an integer rather than a counter
				perfValue.add(String.valueOf(((SnmpInt)(varBind[j][column].getVariable())).intValue()));
			}
		}
		return perfValue;
	}
	
	/**
	 * Writes the given status to a single per-interface OID and returns the request message
	 * whether or not the set succeeded. Failure is only logged.
	 */
	public Msg setHistorySample(Msg msg,int status)throws FIProxyException {
		RmonHistoryPerfItemMsg rmonHistoryPerfItemMsg = (RmonHistoryPerfItemMsg)msg;
		
		String moi = msg.getHeader().getMoi();
		//get snmpNode
		SnmpNode snmpNode = getSnmpNodeByMoi(moi);
		neType = snmpNode.getMoc();
		
		//get guiCpn
		guiCpn = rmonHistoryPerfItemMsg.getGuiCpn();
		
		//get perfOid
		String perfOid = rmonHistoryPerfItemMsg.getPortSwitchOid();
		
		currNeEntity =  NeAdapterFactory.getNeAdapter( neType );
		if (currNeEntity == null) {
			logger.error("setHistorySample no adapter for neType: " + neType);
			return rmonHistoryPerfItemMsg;
		}

		currNeEntity.setSnmpNode(snmpNode);
		
		int ifIndex = currNeEntity.getIfIndexFromGuiCPN(guiCpn);
		 target.setObjectIDList(null);
		 
		// The instance OID is the message's port switch OID plus the adapter's ifIndex: an OID X
		// with ifIndex 5 becomes X.5.
		target.addObjectID(perfOid + "." + ifIndex);
		
		int size = target.getSnmpOIDList().length;
		// The OID list holds exactly the one entry added above, so setVars has one slot for the
		// status value.
		SnmpVar[] setVars = new SnmpVar[size];
		SnmpVar[] rtnVars = null;
		int i=0;
		try {
			setVars[i++] = SnmpVar.createVariable(status+"", (byte) 2);
			rtnVars = target.snmpSetVariables(setVars);
			
		} catch (Exception ex) {
			logger.error("Snmp Operation Exception : ", ex);
			rtnVars = null;
			
		}
		if(rtnVars == null){
			if(status == STARTCONTROLSTATUS){
				logger.error("startHistorySample == null Error : "+target.getErrorString());
			}else{
				logger.error("stopHistorySample == null Error : "+target.getErrorString());
			}
		}
		return rmonHistoryPerfItemMsg;
	}
	
}// end class
