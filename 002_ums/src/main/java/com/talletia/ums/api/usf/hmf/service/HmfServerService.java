package com.talletia.ums.api.usf.hmf.service;

import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.api.usf.hmf.common.ProblemEntity;
import com.talletia.ums.api.usf.hmf.common.VersionInfo;
import com.talletia.ums.api.usf.hmf.common.adaptor.IHmfSubAdaptor;
import com.talletia.ums.api.usf.hmf.common.adaptor.SubAdaptorBean;
import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;

/**
 * 使用此接口需要在如下PlugIn.xml中增加
 * <emfplugin name="com.talletia.ums.api.usf.hmf.server"  version="4.0" type="emfkernel" desc="emf hmf组件"/>
 * <inport name="com.talletia.ums.api.usf.hmf.server.RequiredService" desc="需要的接口"
	 uri="com.talletia.ums.api.usf.hmf.service.HmfServerService" mult="single" />
 * 
 *
 */
public interface HmfServerService {

	/**
	 * Lookup name for this service, its fully qualified class name.
	 */
	public static final String ROLE = HmfServerService.class.getName();

	/**
	 * 
	 * @param oid String
	 * @return VersionInfo
	 */
	public VersionInfo getEmsVerByOid(String oid) throws HmfException;
	
	/**
	 * 返回MD起动的sftp server，使用else默认用户名
	 * @param oid String
	 * @return FtpClient
	 */
	public FtpClient getEmsFtpClient(String oid) throws HmfException;
	
	/**
	 * 返回MD起动的sftp server，使用else用户名
	 * @param oid String
	 * @param userName String
	 * @return FtpClient
	 */
	public FtpClient getEmsFtpClient(String oid, String userName) throws HmfException;
	
	/**
	 * 
	 * @param oid String
	 * @return boolean
	 */
	public boolean isEmsActive(String oid) throws HmfException;
	
	/**
	 * 根据网元ID，返回该网元是否连接正常
	 * @param oid String
	 * @return boolean
	 */
	public boolean isEmsLinkOk(String oid) throws HmfException;
	
	
	/**
	 * 返回所有EMS网管的Bean对象
	 * @return BaseEmsMocBean[]
	 */
	public BaseEmsMocBean[] getAllEmsBeans() throws HmfException;
	
	/**
	 * 返回所有已激活的EMS网管Bean对象
	 * @return BaseEmsMocBean[]
	 */
	public BaseEmsMocBean[] getAllActiveEmsBeans() throws HmfException;
	
	/**
	 * 根据网元ID获取EMS网管的Bean对象
	 * @param oid String
	 * @return BaseEmsMocBean
	 */
	public BaseEmsMocBean getEmsBeanByOid(String oid) throws HmfException;
	
	/**
	 * 
	 * @param oid String
	 * @return EMBUrl
	 */
	public EMBUrl getSubEmsUrl(String oid) throws HmfException;
	
	/**
	 * 
	 * @param scope String
	 * @param oid String
	 * @return IHmfSubAdaptor
	 */
	public IHmfSubAdaptor getEmsSubAdaptor(String scope, String oid) throws HmfException;
	
	/**
	 * 获取指定scope的Adapter信息
	 * @param scope String
	 * @param oid String
	 * @return SubAdaptorBean[]
	 */
	public SubAdaptorBean[] getSubAdpBeansByScope(String scope, String oid) throws HmfException;
	
	/**
	 * 获取指定adapter的Facade类信息
	 * @param implClassName String
	 * @return SubAdaptorBean
	 */
	public SubAdaptorBean getSubAdpBeanByImpl(String implClassName) throws HmfException;
	
	/**
	 * 获取部件的可能用存在在的subAdaptor
	 * @param emsId String
	 * @param scope String 相当于不用写
	 * @return SubAdaptorBean
	 */
	public SubAdaptorBean getSubAdpBeanByEmsid(String emsId, String scope)
			throws HmfException;
	
	/**
	 * 判断是否存在subEms
	 * @return boolean
	 * @throws HmfException
	 */
	public boolean hasSubEmsManaged() throws HmfException;
	
	/**
	 * 获取EMS网管的vendor信息
	 * @param emsId String
	 * @return String
	 */
	public String getEmsAgentModelVer(String emsId) throws HmfException;
	
	/**
	 * 说明: 添加操作问题
	 * @param oid
	 * @param problemCode
	 * @param errorDesc
	 */
	public void addOperationProblem(String oid, String problemCode,
			String errorDesc) throws HmfException;

	/**
	 * 说明: 添加操作问题:鉴权失败
	 * @param oid
	 * @param problemCode
	 * @param errorDesc
	 * @param authFlag
	 */
	public void addOperationProblem(String oid, String problemCode,
			String errorDesc, boolean authFlag) throws HmfException;

	/**
	 * 说明: 删除操作问题
	 * @param oid
	 * @param problemCode
	 */
	public void removeOperationProblem(String oid, String problemCode)
			throws HmfException;

	/**
	 * 说明: 根据emsid去查询操作问题
	 * @param oid
	 * @return ProblemEntity[]
	 */
	public ProblemEntity[] getOperationProblems(String oid) throws HmfException;
}
