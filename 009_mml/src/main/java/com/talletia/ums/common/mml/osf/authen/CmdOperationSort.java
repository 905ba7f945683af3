/*
 * Maps MML command numbers to operation codes using static per-version caches. getCmdSort loads a
 * base map, plus an optional map keyed by NE type, from serialized files under the runtime path.
 * getOperionByMoiAndCmdNo finds the version of an MOI, maps each command, and for MOIs other than
 * "LOCAL_MOI" replaces each code with the operation id from the role service. A version must be
 * loaded by getCmdSort before lookups, because getOperation dereferences the cached map directly.
 */
package com.talletia.ums.common.mml.osf.authen;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.role.pmu.service.RolePMUServerService;
import com.talletia.ums.api.common.role.ppu.entity.OperationInfo;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;

public class CmdOperationSort
{

    private static final DebugPrn logger = new DebugPrn(CmdOperationSort.class.getName());
	
	private static CmdOperationSort instance = null;
	
	private static HashMap sortHs = new HashMap();
	
	private static HashMap sortHsEx = new HashMap();

	public static CmdOperationSort getInstacne()
	{
		if(instance == null)
		{
			instance = new CmdOperationSort();
		}
		return instance;
	}
	
	public String getOperation(String version,int cmdNo)
	{
		synchronized (CmdOperationSort.class)
		{
			// The cached value is itself a map keyed by Integer command number.
			HashMap cmdHs = (HashMap)sortHs.get(version);
			return (String)cmdHs.get(new Integer(cmdNo));
		}
	}
	
	/**
	 * The extension map is keyed first by Long NE type and then by Integer command number. When
	 * the version, NE type or command has no entry, the base map is used instead.
	 */
	public String getOperation(String version,long netype, int cmdNo)
	{
		HashMap neTypeHs;
		synchronized (CmdOperationSort.class)
		{
			neTypeHs=(HashMap)sortHsEx.get(version);
		}
		String oper=null;
		if(neTypeHs!=null){
			HashMap cmdHs=(HashMap)neTypeHs.get(new Long(netype));
			if(cmdHs!=null){
				oper=(String)cmdHs.get(new Integer(cmdNo));
			}
		}
		if(oper==null){
			oper=getOperation(version, cmdNo);
		}
		return oper;
	}
	
	public void getCmdSort(String version)
	{
		synchronized (CmdOperationSort.class)
		{
			// An already cached version returns at once; the file is read outside the lock, so the
			// map is put only after a successful read.
			if(sortHs.containsKey(version))
			{
				return;
			}
		}
    		
    	StringBuffer localFilePath= new StringBuffer();
		String tempPath = MMLUsfConst.RUNTIME_PATH;
		
		localFilePath.append(tempPath);
		localFilePath.append("/ppus/uca.ppu/uca-mml.pmu/cmdInfo/");
		
		//非本地版本的版本号需要转一下
		String temp = version; 
		// Version strings other than "LOCAL_VERSION" go through MMLToolUtilities.convert before
		// they become part of the directory name.
		if(!version.equals("LOCAL_VERSION") ){
			temp = MMLToolUtilities.convert(version);
		}
		
		localFilePath.append("uca-mml-"+temp+"-model/");
		
		try
		{
			// If reading fails, nothing is cached and the error is only logged, so the next call
			// tries the file again.
			HashMap cmdSort = (HashMap)MMLToolUtilities.readObjectFromFile("cmd.cmdSort", localFilePath.toString()+"cmdSort/");
			synchronized (CmdOperationSort.class)
			{
				sortHs.put(version, cmdSort);
			}
		}
		catch(IOException e)
		{
			logger.error("IOException when sort cmd ",e);
		}
		catch(ClassNotFoundException e)
		{
			logger.error("ClassNotFoundException when sort cmd ",e);
		}
		//for ne type extension
		try{
			// The extension directory is optional, and any failure while loading it is logged
			// without affecting the base map.
			if(new File(localFilePath.toString()+"cmdSortEx").exists()){
				HashMap cmdSortEx = (HashMap)MMLToolUtilities.readObjectFromFile("cmd.cmdSort", localFilePath.toString()+"cmdSortEx/");
				synchronized (CmdOperationSort.class)
				{
					sortHsEx.put(version, cmdSortEx);
				}
			}
		}catch(Exception e){
			logger.error("Fail to load cmd operation ex for version: "+version,e);
		}
	}
	
	
	public String[] getOperionByMoiAndCmdNo(String strMoi,long netype,int[] cmdNo)throws CLISException
	{
		String[] strOper = new String[cmdNo.length];
	    String strVersion = OmmsInfoSvrManager.getInstance().getMoiVersion(strMoi);
		if(strVersion == null || strVersion.equals(""))
		{
			// An MOI with no known version is reported as CLISException 9036.
			throw new CLISException(9036L);
		}
		for (int i = 0; i < strOper.length; i++)
		{
			// Long.MAX_VALUE marks "no NE type" and skips the extension map.
			if(netype==Long.MAX_VALUE){
				strOper[i] = getOperation(strVersion, cmdNo[i]);
			}else{
				strOper[i] = getOperation(strVersion, netype, cmdNo[i]);
			}
			
			// 如果是网管自身，则不需要转化MML操作编码，直接使用映射表的结果
			if(strMoi != null && !strMoi.equals("LOCAL_MOI"))
			{
				RolePMUServerService rolePMUServerService = (RolePMUServerService)ServiceAccess.lookup(RolePMUServerService.ROLE);
				OperationInfo opInfo = null;
				try
				{
					opInfo = rolePMUServerService.getOperationInfoMML(strOper[i]);
				}
				catch (RemoteException e)
				{
					logger.error("Fail to finde opCode for operation:"+ strOper[i], e);
				}
				catch (ErrorCodeException e)
				{
					logger.error("Fail to finde opCode for operation:"+ strOper[i], e);
				}
				catch(Exception e)
				{
					logger.error("Fail to finde opCode for operation:"+ strOper[i], e);
				}
				// When no OperationInfo is found, the code from the map is kept unchanged and only
				// a warning is logged.
				if(opInfo == null)
				{
					logger.warn("Fail to find 4x opCode for cmd["+ cmdNo[i]+"] 3x opCode["+ strOper[i] +"]");
				}
				else
				{
					strOper[i] = opInfo.getOperationId();
				}	
			}
		}
		return strOper;
	}

	public void removeSort(String version)
	{
		synchronized (CmdOperationSort.class)
		{
			// This drops the base map, so the next getCmdSort for this version reads both files
			// again.
			sortHs.remove(version);
		}
	}
}
