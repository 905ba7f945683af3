/*
 * Remote lookup contract for command metadata. It finds command definitions by operation code
 * combined with NE type, mode type, version, publish id, market id or command id. It also serves
 * enum definitions and items, error descriptions and texts, and input or output system parameter
 * definitions. Every method except setLicenseRestraintList declares both CLISException and
 * RemoteException. The two parseRpt overloads take report text and return a write request or a
 * response, matching the type of the object passed in, so the caller picks the result type by its
 * argument.
 */
package com.talletia.ums.api.common.mml.ppu.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;

import java.rmi.RemoteException;
import java.util.List;

public interface MmlPPUInfoService {

	public static final String ROLE = MmlPPUInfoService.class.getName();

    /**
     * Takes a raw List, so element types are not checked at compile time. No exception is
     * declared, unlike every other method here.
     */
    public void setLicenseRestraintList(List insList);
    
    public CmdInfo[] getAllCmdInfoByNeTypeIDAndModeTypeID(long neTypeID,long modeTypeID)
            throws CLISException, RemoteException;

    public CmdInfo getCmdInfo(String operationCode, int neTypeId)
            throws CLISException, RemoteException;
    
    /**
     * Selects by an int version instead of the NE type id used by the overload above.
     */
    public CmdInfo getCmdInfoByVersion(String operationCode, int version)throws CLISException, RemoteException;

    public CmdInfo getCmdInfo(String operationCode, long clisVersion,
            long publishId, String neTypeName) throws CLISException,
            RemoteException;
    
    /**
     * Same keys as the four-argument form plus a clientLoad flag; the signature leaves the flag's
     * effect to the implementation.
     */
    public CmdInfo getCmdInfo(String operationCode, long clisVersion, long publishId,
            String neTypeName, boolean clientLoad) throws CLISException, RemoteException;
    
    /**
     * Keyed by the same int command id that getAllCmdInputSysParas and getAllCmdOutputSysParas
     * take.
     */
    public CmdInfo getCmdInfo(int commandID) throws CLISException, RemoteException;
    
    public CmdInfo getCmdInfo(long neTypeID, long modeTypeID, String operationCode) throws CLISException, RemoteException;
    
    /**
     * Same three keys as the getCmdInfo overload above, but returns strings rather than CmdInfo
     * objects.
     */
    public String[] getCmdInfos(long neTypeID, long modeTypeID, String operationCode) throws CLISException, RemoteException;
    
    
    /**
     * Drops the mode type from the three-argument getCmdInfos.
     */
    public String[] getCmdInfos(long neTypeID, String operationCode) throws CLISException, RemoteException;

    
    /**
     * Keyed by a long market id, the same kind of id parseRpt takes.
     */
    public CmdInfo getCmdInfo(long marketId, String operationCode) throws CLISException, RemoteException;
    
    public EnumInfo getEnumInfo(String administration, int enumID)
            throws CLISException, RemoteException;    
    
    /**
     * Enum counterpart of getCmdInfoByVersion, selecting by version instead of enum id.
     */
    public EnumInfo getEnumInfoByVersion(String administration, int version) throws CLISException, RemoteException;
    

	/**
	 * Leaves out the administration argument taken by the two-argument getEnumInfo.
	 */
	public EnumInfo getEnumInfo(int enumID) throws CLISException,
			RemoteException;

    /**
     * Fetches a single item by enum id and string key rather than the whole EnumInfo.
     */
    public EnumItem getEnumItem(int enumID, String key) throws CLISException,
            RemoteException;
    
    public ErrorInfo getErrorInfo(String administration, long errorCode)
            throws CLISException, RemoteException;
    
    
    /**
     * Returns only a text string, where getErrorInfo returns an ErrorInfo object for the same
     * keys.
     */
    public String getErrorLocalInfo(String administration,
            long errorCode) throws CLISException, RemoteException;


	public ErrorInfo getErrorInfo(long errorCode)
			throws CLISException, RemoteException;

    public String getErrorLocalInfo(long errorCode)
	        throws CLISException, RemoteException;
    
    /**
     * Also takes an array of parameter strings along with the error code.
     */
    public String getErrorLocalInfo(long errorCode, String[] params)
	        throws CLISException, RemoteException;
    
    
	/**
     * 获得命令输入的系统参数
     */
	public IParaDef[] getAllCmdInputSysParas(int commandID)
			throws CLISException, RemoteException;

	/**
     * 获得命令输出的系统参数
     */
	public IParaDef[] getAllCmdOutputSysParas(int commandID)
			throws CLISException, RemoteException;

    
    /**
     * 解析报表
     */
    public ICmdWriteRequest parseRpt(String subCode, long marketId, ICmdWriteRequest request, String rptContent) throws CLISException, RemoteException;
    
    /**
     * 解析报表
     */
    public ICmdResponse parseRpt(String subCode, long marketId, ICmdResponse request, String rptContent) throws CLISException, RemoteException;
	
}
