/*
 * Holds a broadcast for a command. Before-data and after-data containers are created only when the
 * command's general info enables extended broadcast and the matching phase flag is set.
 * putBroadCastData then merges parameter values and visibility entries into whichever containers
 * exist. The acknowledgement MML is kept as a settable string.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;

import java.util.Map;

public class ImplWsfCmdBroadCast extends AbstractCmdBroadCast {

	private String ackMML;

	public ImplWsfCmdBroadCast(CmdInfo cmdInfo, long sessionID, int radomKey) {
		this.cmdInfo = cmdInfo;
		this.radomKey = radomKey;
		// With extended broadcast off, both containers stay null and later merges into them are
		// skipped.
		if (cmdInfo.getCmdGeneralInfo().isExtBroadCast()) {
			if (cmdInfo.getCmdGeneralInfo().isBeforeDataBroadCast()) {
				beforeData = new ImplCmdBroadCastData();
			}
			if (cmdInfo.getCmdGeneralInfo().isAfterDataBroadCast()) {
				afterData = new ImplCmdBroadCastData();
			}
		}

	}

	/**
	 * Copies the given attributes into this broadcast's.
	 */
	public void putAttribute(Map dataMap) {
		// A key already present is overwritten by the incoming map's value.
		attribute.putAll(dataMap);
	}

	public void putBroadCastData(ImplCmdBroadCastData bfData, ImplCmdBroadCastData afData) {
		// Data for a phase is merged only if this broadcast created a container for it; otherwise
		// the supplied data is ignored.
		if (beforeData != null && bfData != null) {
			beforeData.paraValueMap.putAll(bfData.paraValueMap);
			beforeData.paraVisibleSet.addAll(bfData.paraVisibleSet);
		}
		if (afterData != null && afData != null) {
			afterData.paraValueMap.putAll(afData.paraValueMap);
			afterData.paraVisibleSet.addAll(afData.paraVisibleSet);
		}
	}

	public ICmdSession getCmdSession() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public String getAckMML() throws CLISException {
		return this.ackMML;
	}

	public void setAckMML(String ackMML) {
		this.ackMML = ackMML;
	}

	public String[] getExtMML() throws CLISException {
		return getMMLFormatData();
	}

}
