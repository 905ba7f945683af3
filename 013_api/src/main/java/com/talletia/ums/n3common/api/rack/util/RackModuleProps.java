/*
 * Loads rack.properties once, at class initialization, from the deployed par given by the system
 * support service, and exposes two integer settings from it. If loading fails the table stays
 * empty, and both getters return their defaults.
 */
package com.talletia.ums.n3common.api.rack.util;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * <B>说明</B>：这里放置rack模块配置信息,从rack.properties文件读取<br>
 *
 */
public class RackModuleProps {

    static Log log = LogFactory.getLog(RackModuleProps.class);


	// rack模块版本号，用来区分整个部件在使用时采用多插框管理还是单机管理
	public final static int VERSION_COMMON = 1;
	public final static int VERSION_THIRD_PART_INTEGRATION=2;
	
	// rack模块所有配置文件的融合方式: 默认为内存融合方式
	public final static int CONF_MERGE_IN_MEMORY = 1;
	public final static int CONF_MERGE_IN_FILE = 2;
	
	private static Properties rackModuleProps = new Properties();

	static{
		// Any exception while locating or reading the file is logged and leaves the properties
		// empty instead of failing class initialization.
		try{	
			SystemSupportService systemSupportService = ServiceAccess.getSystemSupportService();
			Par par=systemSupportService.getDeployedPar(RackModuleProps.class);
			log.info("====par.getBaseDir()="+par.getBaseDir());
			File rackFile = systemSupportService.getFile(par,"rack.properties");
			log.info("====rackFile.getPath()="+rackFile.getPath());
			rackModuleProps.load(new FileInputStream(rackFile));
		} catch (Exception e) {
			log.exception("load file:rack.properties failed!", e);
			e.printStackTrace();
		}
	}
	
	public static int getVersion(){
		int rackVersion=VERSION_COMMON;
		if(rackModuleProps!=null){
			try{
				// A missing rack_version key makes parseInt(null) throw, as does a non-numeric
				// value, so VERSION_COMMON is kept.
				rackVersion = Integer.parseInt(rackModuleProps.getProperty("rack_version"));
			} catch (Exception e) {
				log.exception("parse rack_version failed!", e);
				e.printStackTrace();
			}			
		}
		return rackVersion;
	}
	
	public static int getConfFilesMergeMode(){
		int mergeMode=CONF_MERGE_IN_MEMORY;
		if(rackModuleProps!=null){
			try{
				// Same fallback as getVersion: a missing or non-numeric merge_mode keeps
				// CONF_MERGE_IN_MEMORY.
				mergeMode = Integer.parseInt(rackModuleProps.getProperty("merge_mode"));
			} catch (Exception e) {
				log.exception("parse merge_mode of all configuration files failed!", e);
				e.printStackTrace();
			}			
		}
		return mergeMode;
	}
	
	private RackModuleProps(){}	
}
