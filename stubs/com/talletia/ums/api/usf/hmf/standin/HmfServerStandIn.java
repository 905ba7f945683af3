/*
 * Stand-in for the EMS management of the platform (the HMF server service of the host, not in the
 * tree), used by 009_mml (DefaultAuthenStrategy asks whether lower EMSs are managed before it
 * filters commands by NE). This EMS manages no lower EMS; other requests are not available.
 */
package com.talletia.ums.api.usf.hmf.standin;

/**
 * Answers hasSubEmsManaged with a fixed false and throws nothing from it, even though HmfException
 * is declared. Every other method of the service ignores its arguments and throws an
 * UnsupportedOperationException that names the method, instead of an HmfException. So a caller
 * that only asks whether lower EMSs are managed gets through, but any call that looks up, lists or
 * reports on an EMS fails at run time with an unchecked exception.
 */
public class HmfServerStandIn implements com.talletia.ums.api.usf.hmf.service.HmfServerService {

	public com.talletia.ums.api.usf.hmf.common.VersionInfo getEmsVerByOid(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getEmsVerByOid is not available");
	}

	public com.talletia.ums.uep.protocol.ftpclient.api.FtpClient getEmsFtpClient(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getEmsFtpClient is not available");
	}

	public com.talletia.ums.uep.protocol.ftpclient.api.FtpClient getEmsFtpClient(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getEmsFtpClient is not available");
	}

	public boolean isEmsActive(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("isEmsActive is not available");
	}

	public boolean isEmsLinkOk(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("isEmsLinkOk is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean[] getAllEmsBeans() throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getAllEmsBeans is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean[] getAllActiveEmsBeans() throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getAllActiveEmsBeans is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean getEmsBeanByOid(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getEmsBeanByOid is not available");
	}

	public com.talletia.ums.uep.api.pfl.emb.EMBUrl getSubEmsUrl(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getSubEmsUrl is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.adaptor.IHmfSubAdaptor getEmsSubAdaptor(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getEmsSubAdaptor is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.adaptor.SubAdaptorBean[] getSubAdpBeansByScope(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getSubAdpBeansByScope is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.adaptor.SubAdaptorBean getSubAdpBeanByImpl(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getSubAdpBeanByImpl is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.adaptor.SubAdaptorBean getSubAdpBeanByEmsid(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getSubAdpBeanByEmsid is not available");
	}

	public boolean hasSubEmsManaged() throws com.talletia.ums.api.usf.hmf.common.HmfException {
		return false;
	}

	public java.lang.String getEmsAgentModelVer(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getEmsAgentModelVer is not available");
	}

	public void addOperationProblem(java.lang.String a0, java.lang.String a1, java.lang.String a2) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("addOperationProblem is not available");
	}

	public void addOperationProblem(java.lang.String a0, java.lang.String a1, java.lang.String a2, boolean a3) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("addOperationProblem is not available");
	}

	public void removeOperationProblem(java.lang.String a0, java.lang.String a1) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("removeOperationProblem is not available");
	}

	public com.talletia.ums.api.usf.hmf.common.ProblemEntity[] getOperationProblems(java.lang.String a0) throws com.talletia.ums.api.usf.hmf.common.HmfException {
		throw new UnsupportedOperationException("getOperationProblems is not available");
	}
}
