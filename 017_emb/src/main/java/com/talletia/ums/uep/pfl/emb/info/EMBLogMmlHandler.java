/*
 * Handles MML command 10350. Its LOG (or lowercase log) parameter switches the EMB transport log
 * through EMBLogInfo, reports the log's state, or lists running nodes with their EMB and JNDI
 * ports. Failures come back as string arrays rather than exceptions.
 */
package com.talletia.ums.uep.pfl.emb.info;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.umd.api.UmdException;
import com.talletia.ums.umd.api.mml.IUmdMmlCmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EMBLogMmlHandler implements IUmdMmlCmd {

	static DebugPrn dMsg = new DebugPrn("EMBLogMmlHandler");
	public String[] request(String command, Map values) throws UmdException {
		// check command
		if (!"10350".equals(command))
			return new String[] { "failed: cmd is wrong," + command };

		// check all parameters		
		Object logPara = values.get("LOG");
		// The uppercase key wins when both are present.
		if (logPara == null)
			logPara = values.get("log");


		String succes = null;

		if (logPara == null) {
			dMsg.info("values:" + values);
			succes = "failed: para log is null";
			return new String[] {succes};
		}

		if ("true".equals(logPara)) {
			succes = EMBLogInfo.startLog();
		} else if ("false".equals(logPara)) {
			succes = EMBLogInfo.stopLog();
		} else if ("check".equals(logPara)) {
			succes = "log status="+EMBLogInfo.isLogEnable();
		} else if ("process".equals(logPara)) {
			// process returns one line per running node, for example
			// "nodeid=...,embport=...,jndiport=...", and an empty array when there are none.
			Node[] nodes=FrameServiceAccess.getSystemEnvService().getRunningNodes();
			List<String> nodeList=new ArrayList<String>();
			for(int i=0;nodes!=null&&i<nodes.length;i++){
				nodeList.add("nodeid="+nodes[i].getNodeId()+",embport="+nodes[i].getEmbUrl().getPort()+",jndiport="+nodes[i].getJNDIUrl().getPort());
			}
			return nodeList.toArray(new String[0]);
		} else {
			succes = "failed: para log is wrong," + logPara;
		}
		return new String[] {succes};
	}
}
