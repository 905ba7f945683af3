/*
 * Acts as a command response whose output parameters are described by a CmdInfo. It answers
 * whether named or numbered parameters belong to the command, and it builds complex output values
 * from their definitions. The constructor flags the object as an output-parameter holder and
 * points the inherited sysParaCmd at itself, so inherited data operations work on this response.
 * Session, error, attribute, raw-byte append and report methods throw
 * UnsupportedOperationException, and many lookup methods return null, zero or an empty map. Its
 * own mutable state is only the async-end flag and the sequence number.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ImplSysParaResponse extends AbstractServerCmdDataOperate implements ICmdResponse {
	private static final long serialVersionUID = 4636575095839193313L;
	public static final String RUNTIME_NAME = "runtime";
	public static final String ERRORCODE_NAME = "errcode";
	public static final String ERRORINFO_NAME = "errmsg";
	public static final String ERRORDETAIL_NAME = "errtext";
	boolean isAsyncEnd = false;
	long sequence = 0;

	/**
	 * Sets inherited state so the object serves as its own system-parameter command and is marked
	 * as holding output parameters.
	 */
	public ImplSysParaResponse(CmdInfo cmdInfo) {
		this.cmdInfo = cmdInfo;
		this.isOutPara = true;
		this.sysParaCmd = this;
	}

	public int getCmdno() {
		return this.cmdInfo.getCmdGeneralInfo().getCmdno();
	}

	public boolean isInSysPara(String sysparaname) {

		// Membership is tested by asking cmdInfo for the input definition. A lookup that succeeds
		// means true, and the CLISException raised for an unknown name becomes false.
		try {
			this.cmdInfo.getCmdInputParaInfo(sysparaname);
			return true;
		} catch (CLISException ex) {
			return false;
		}

	}

	public boolean isOutSysPara(String sysparaname) {
		try {
			// A response created with null command info reports no output parameters instead of
			// failing on the lookup.
			if (this.cmdInfo == null) {
				return false;
			}
			this.cmdInfo.getCmdOutputParaInfo(sysparaname);
			return true;
		} catch (CLISException ex) {
			return false;
		}
	}

	public boolean isInSysPara(int sysparanum) {
		// Only the number is tested, not cmdInfo: 1001 gives true, while 1000 and below give
		// false. isOutSysPara(int) uses the same bound, so a number counts as both input and
		// output.
		if (sysparanum > 1000) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isOutSysPara(int sysparanum) {
		if (sysparanum > 1000) {
			return true;
		} else {
			return false;
		}

	}

	public int getRandomkey() {
		throw new UnsupportedOperationException();
	}

	public ICmdSession getCmdSession() throws CLISException {
		return null;
	}

	public long getResultCode() {
		throw new UnsupportedOperationException();
	}

	public void setResultCode(long errorcode) {
		throw new UnsupportedOperationException();
	}

	public String getErrorDetailInfo() {
		throw new UnsupportedOperationException();
	}

	public void setErrorDetailInfo(String errorDetailInfo) {
		throw new UnsupportedOperationException();

	}

	public String getAckMML() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public String getAckMMLForEnum() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public Serializable getAttribute(Serializable key) {
		throw new UnsupportedOperationException();
	}

	public void setAttribute(Serializable key, Serializable value) {
		throw new UnsupportedOperationException();

	}

	public int appendIParaValue(IParaDef pdf, byte[] data, boolean isIntel, int start) throws CLISException {
		throw new UnsupportedOperationException();
	}

	public int appendIParaValue(IParaDef pdf, byte[] data, boolean isIntel, int instanceindex, int start)
			throws CLISException {
		throw new UnsupportedOperationException();
	}

	public IComplexParaValue createIComplexParaValue(int paranum) throws CLISException {

		// Looks up the output definition by number, and any CLISException from that lookup
		// propagates unchanged. A known definition that is not complex raises CLISException 8468.
		IParaDef def = cmdInfo.getCmdOutputParaInfo(paranum);
		// type 8 is the complex parameter type
		if (def.getType() == 8) {
			return new ComplexParaValue((IComplexParaDef) def);
		} else {
			throw new CLISException(8468L);
		}
	}

	public IComplexParaValue createIComplexParaValue(String paraname) throws CLISException {
		// Follows the same rule as the numbered variant, keyed by parameter name.
		IParaDef def = this.cmdInfo.getCmdOutputParaInfo(paraname);
		if (def.getType() == 8) {
			return new ComplexParaValue((IComplexParaDef) def);
		} else {
			throw new CLISException(8468L);
		}
	}

	public void appendMap(String info, Map paramMap) throws CLISException {
		throw new UnsupportedOperationException();
	}

	public void setContinueRun(boolean isContinue) {
		throw new UnsupportedOperationException();

	}

	public boolean isContinueRun() {
		throw new UnsupportedOperationException();
	}

	public void processReport(String xml) {
		throw new UnsupportedOperationException();
	}

	public String getOmmMoi() {

		return null;
	}

	public ICmdResponse getICmdResponse(String uniCode) {

		return null;
	}

	public IComplexParaValue[] getNeInfo() {
		return null;
	}

	public int getCurNe() throws CLISException {
		return 0;
	}

	public String getAmoName() {

		return null;
	}

	public Map getNewNeInfos() throws CLISException {

		// A new empty HashMap is built on every call, so callers may fill it without affecting
		// this response or later calls.
		return new HashMap();
	}

	public ManagedElementInfo getRuntimeNeInfo() throws CLISException {
		return null;
	}

	public ICmdBroadCast getExtBroadCast() {
		return null;
	}

	public Map getSubResponses() throws CLISException {

		return new HashMap();
	}

	public long getCurModeTYpeid() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public boolean getIsAsyncEnd() {
		// The flag and the sequence are only stored and returned here; nothing in this class reads
		// them itself.
		return isAsyncEnd;
	}

	public void setIsAsyncEnd(boolean asyncEnd) {
		this.isAsyncEnd = asyncEnd;
	}

	public long getSequence() {
		return this.sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}
}
