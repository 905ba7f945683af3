/*
 * Collects static helpers for command handling: a process-wide map from session id to an
 * invalid-session listener, reading batch command files and stripping their comments, @-macro
 * substitution, port sums, building addressing paths, looking up device versions and localising
 * error codes. The listener map is shared by all callers and wrapped as a synchronized map, so
 * each single put, get and remove is synchronized on it. Version lookups fall back in a fixed
 * order: AMF server then OSSVerionManager on the server side, and OMM bean then HMF client on the
 * client side.
 */
package com.talletia.ums.mml.common.tool;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.common.amf.api.VersionInfo;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfClientUtil;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 类描述:包含一些CLIS模块通用工具函数 
 */
public class MMLCLISTool 
{
	//Map用于保存Session无效时需要通知的监听器
	//K=sessionId(Long)
	//V=监听器(Object)
	private static Map invalidSessionListenerMap = Collections
			.synchronizedMap(new HashMap());
	
	/**
	 * 添加SessionId和对应监听器的对应关系
	 * @param session
	 * @param invalidListener
	 */
	public static void addInvalidSessionListener(ICmdSession session, Object invalidListener)
	{
		// One listener per session id; adding again for the same session replaces the earlier
		// listener.
		invalidSessionListenerMap.put(new Long(session.getSessionId()),invalidListener);
	}
	
	/**
	 * 移去SessionId和对应监听器的对应关系
	 * @param session
	 */
	public static void removeInvalidSessionListener(ICmdSession session)
	{
		invalidSessionListenerMap.remove(new Long(session.getSessionId()));
	}
	
	/**
	 * 根据CmdSession返回对应Invalid监听器，返回null表示对应监听器已经不存在
	 * @param session
	 * @return
	 */
	public static Object getInvalidSessionListener(ICmdSession session)
	{
		// Returns null when no listener was added for this session or it has been removed.
		return invalidSessionListenerMap.get(new Long(session.getSessionId()));
	}
	
	/**
	 * 从批处理命令文件中获取命令
	 * @param batchFile批处理命令文件句柄
	 * @return 批处理命令文件中每条命令为String类型的数组
	 */
	public static String[] getCmdArrayFromBatchFile(File batchFile)
	throws CLISException
	{
		Vector vec = new Vector();
		boolean canAdd = true;
		/* 不是批处理命令文件抛出异常8786 */
		if (!batchFile.getName().toLowerCase().endsWith(".txt"))
		{
			throw new CLISException(8786L);
		}
		try
		{
			FileReader cmdFileReader;
			cmdFileReader = new FileReader(batchFile);
			BufferedReader bufferPool;
			bufferPool = new BufferedReader(cmdFileReader);
			LineNumberReader lineRead = new LineNumberReader(bufferPool);
			String tmpCmd = new String();
			while ((tmpCmd = lineRead.readLine()) != null)
			{
				tmpCmd = tmpCmd.trim();
				/* 去除注释行 */
				if ((tmpCmd.concat("\n").equals("\n")
						&& tmpCmd.equals(""))
						|| tmpCmd.startsWith("//"))
				{
					continue;
				}
				/* 块注释开始 */
				if (tmpCmd.startsWith("/*"))
				{
					canAdd = false;
				}
				/* 块注释之外的行 */
				if (canAdd)
				{
					vec.add(tmpCmd);
				}
				/* 块注释结束 */
				if (tmpCmd.endsWith("*/"))
				{
					canAdd = true;
				}
			}
			lineRead.close();
			bufferPool.close();
			cmdFileReader.close();
		} 
		catch (FileNotFoundException e)
		{
			// A missing file maps to error 8776, any other read error to 8786.
			throw new CLISException(8776L);
		}
		catch (IOException e)
		{
			throw new CLISException(8786L);
		}

		return (String[]) vec.toArray(new String[0]);
	}
	/**
	 * 去除批处理文件中的注释
	 * @param src 原始批处理文件句柄
	 * @return  File 去除注释后的文件句柄
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static File deleteComment(File src) throws FileNotFoundException,
			IOException
	{
		if (src == null)
		{
			return null;
		}

		// The result goes to a new temporary file with prefix Csp and suffix txt; the caller gets
		// that file and the source file is not written.
		File rtnFile = File.createTempFile("Csp", "txt");
		StringBuffer content = new StringBuffer();
		StringBuffer output1 = new StringBuffer();
		StringBuffer output2 = new StringBuffer();
		String temp;
		int start = 0;
		int from = 0;
		BufferedReader br = new BufferedReader(new FileReader(src));
		BufferedWriter bw = new BufferedWriter(new FileWriter(rtnFile));

		while ((temp = br.readLine()) != null)
		{
			// Each line is trimmed and rejoined with a newline, so leading and trailing spaces are
			// lost in the output.
			content.append(temp.trim());
			content.append("\n"); //$NON-NLS-1$
		}

		// First pass: copies text up to each // and resumes at the next newline, so the rest of
		// that line is dropped but its newline kept; e.g. the lines A // x and B become A followed
		// by a space, then B.
		while ((start = content.indexOf("//", start)) != -1) //$NON-NLS-1$
		{
			output1.append(content.substring(from, start));
			from = content.indexOf("\n", start); //$NON-NLS-1$

			if (from == -1)
			{
				from = output1.length();
				break;
			} else
			{
				start = from;
			}
		}

		output1.append(content.substring(from));
		start = 0;
		from = 0;

		while ((start = output1.indexOf("/*", start)) != -1) //$NON-NLS-1$
		{
			int index = output1.indexOf("*/", start); //$NON-NLS-1$

			if (index == -1)
			{
				break;
			} else
			{
				output2.append(output1.substring(from, start));
				from = index + 2;

				start = from;
			}
		}

		output2.append(output1.substring(from));
		bw.write(output2.toString());
		br.close();
		bw.close();

		return rtnFile;
	}
	/**
	 * 宏替换函数
	 * @param cmd 原始命令字串
	 * @param macroValue 名=值序列
	 * @return   String 宏替换后的命令字串 
	 */
	public static String replaceCmdMacro(String cmd, Hashtable macroValue)
	{
		// With no macros the command is returned unchanged.
		if (macroValue.isEmpty())
		{
			return cmd;
		}

		Set keys = macroValue.keySet();
		Iterator it = keys.iterator();

		while (it.hasNext())
		{
			String key = (String) it.next();
			String value = (String) macroValue.get(key);

			// Every occurrence of @key is replaced by its value; e.g. key PORT with value 80 turns
			// SET @PORT into SET 80. Keys are applied in Hashtable iteration order, so when one
			// key is a prefix of another, such as A and AB, that order decides which of them
			// replaces @AB.
			if (cmd.indexOf("@" + key) >= 0)
			{
				cmd = cmd.replace("@" + key, value);
			}
		}

		return cmd;
	}
	/**
	 * 根据线程id构造key
	 * @param threadno
	 * @return
	 */
	public static String getThreadKey(long threadno)
	{
		// For example, thread 42 gives Thread:42.
		return "Thread:" + String.valueOf(threadno);
	}
	
	/**
	 *得到OSS的Path信息
	 * @return Path信息
	 */
	public static Path getLocalPath()
	{			
		//返回目的地址
		Path thePath = new Path();
			
		//取得SystemLocalService服务   
		SystemLocalService localService = ServiceAccess.getSystemLocalService();	
		// The UMS id and node id come from the local system service; the PPU, PMU and function
		// names are fixed.
		thePath.setUmsId(localService.getUMSId() );
		thePath.setNodeId(localService.getNodeId());
		thePath.setPpuName("uca");
		thePath.setPmuName("uca-mml");
		thePath.setPmuFunctionName("osf");
		return thePath;
	}
	
	//获取转发地址
	public static Path getDesPath(String ppuName,String pmuName,String pmuFuncName)
	{
		// Resolves the path through the SystemEnvService found by its role.
		SystemEnvService service = (SystemEnvService)ServiceAccess.lookup(SystemEnvService.ROLE);
		Path thePath = service.getPath(ppuName,pmuName,pmuFuncName);
		return thePath;
	}
	
	public static String pasePort(String port) 
	{
		// Adds a base+offset expression, e.g. 8000 + 5 gives 8005; a value without a plus sign,
		// null included, is returned unchanged. Both sides must parse as an int after trimming,
		// otherwise NumberFormatException is thrown.
		if (port != null && port.indexOf("+") != -1)
		{
			int base_int = Integer.parseInt(port.substring(0,port.indexOf("+")).trim());
		    int temp_int = Integer.parseInt(port.substring(port.indexOf("+") + 1,port.length()).trim());
		    return String.valueOf(base_int + temp_int);
		}
		return port;
	}
	
	
	private static DebugPrn dMsg = new DebugPrn(MMLCLISTool.class.getName());
	
	/**
	 * 接口从模板管理获取逻辑设备版本
	 * @param moi  moi
	 * @return String 版本号信息
	 * @throws CLISException
	 */
	public static  String getVersion(String moi) 
		throws CLISException 
    { 
        dMsg.info("transfer moi:"+moi+" to find version at server!");
        
        //如果传入为空或""，说明是本地命令，返回本地版本
        if(moi==null || "".equals(moi) 
				 || moi.equals("LOCAL_MOI"))      
        {
        	return "LOCAL_VERSION";
        }    
        
        VersionInfo versionInfo=null;
        try
		{
			// Asks the AMF server first; only an EMBException triggers the OSSVerionManager
			// fallback, and if that also has no version a CLISException carrying the original
			// cause is thrown.
			versionInfo= AmfServiceAccess.getAmfServerService().getVersion(moi);
		} catch (EMBException e)
		{
			String strVersion = OSSVerionManager.getInstance().getVersion(moi);
			if(strVersion != null)
			{
				return strVersion;
			}else
			{
				throw new CLISException(MMLUsfConst.ERROR_AMF_INVOKE_FAILED, e);
			}
		}
        return getOmmVersion(versionInfo);
    }   
       

	public static  String getVersionForClnt(String moi) 
    { 
        dMsg.info("transfer moi:"+moi+" to find version at client!");
        //如果传入为空或""，说明是本地命令，返回本地版本
        if(moi==null || "".equals(moi) 
				 || moi.equals("LOCAL_MOI"))      
        {
        	return "LOCAL_VERSION";
        }    
        String tempVersion="";
        BaseOmmMocBean baseBean = AmfClientUtil.getOmmBeanByOid(moi);       
    	// Without an OMM bean the version comes from the HMF client; HMF or service lookup
    	// failures are logged and an empty string is returned.
    	if(baseBean==null)//获取不到近保留原有方式 
    	{
    		try
			{
    			tempVersion = ServiceAccess.getHMFClientService().getEmsAgentModelVer(moi);
    			return  tempVersion;
			}catch (HmfException e) 
			{
				 dMsg.error("getVersionForClnt HmfException",e);
			} catch (ServiceNotFoundException e)
			{
				 dMsg.error("getVersionForClnt ServiceNotFoundException",e);
			} 
			return  tempVersion;
    	}
    	
    	tempVersion = baseBean==null?"":baseBean.getVersion();
    	
    	// The bean's version string is parsed into a VersionInfo and formatted the same way as on
    	// the server side.
    	VersionInfo versionInfo = VersionInfo.getInstanceByString(tempVersion);
        return getOmmVersion(versionInfo);
    } 

	public static  String getOmmVersion(VersionInfo versionInfo) 
	{
			StringBuffer version = new StringBuffer();
			
			// The format is product, underscore, main, then patch with no separator, with slashes
			// in the product turned into dots; e.g. product A/B, main V1, patch P2 gives A.B_V1P2.
			// A null product appends the text null, and a null VersionInfo yields an empty string.
			if (versionInfo!= null)
			{
				String name = versionInfo.getProduct();
				if(name!=null)
				{
					name = name.replace('/','.');
				}	
				
				version.append(name);
				version.append("_");
				version.append(versionInfo.getMain());
				if (versionInfo.getPatch()!= null)
				{
					version.append(versionInfo.getPatch());
				}				
				return version.toString();
			}
			else
			{
				return "";
			}
	}
    
	/**
	 * 获取错误码的本地化信息
	 * @param moi 网元标识
	 * @param errorCode 错误码
	 * @return 错误码本地信息
	 */
	public static String getErrorInfoLabel(String moi,long errorCode){
		MmlPPUInfoService infoService = MMLSupportToolService.getMmlPPUInfoService();
		// A missing info service, a RemoteException or a CLISException falls back to the error
		// code in decimal, e.g. 1234 becomes the text 1234.
		if(infoService != null){
			try {
				return infoService.getErrorLocalInfo(moi, errorCode);
			} catch (RemoteException e) {
				dMsg.warn("RemoteException occur when getErrorInfoLabel by errorCode:" + errorCode);
				return String.valueOf(errorCode);
			} catch (CLISException e) {
				dMsg.warn("CLISException occur when getErrorInfoLabel by errorCode:" + errorCode);
				return String.valueOf(errorCode);
			}
		}else{
			return String.valueOf(errorCode);
		}
		
	}
}
