/*
 * Answers version questions about managed devices. A table of ModuleVersionStruct keyed by device
 * type and a Properties map from device type to parser class name are loaded lazily into fields
 * and then reused; getSingletonObject loads both at once and returns this instance. The version
 * lookups fetch the device's SnmpNode by object key from the server or client service, take its
 * type and NE version, pick the part of the version around a '+' by parser name and module or
 * choice flag, and ask the matching ModuleVersionStruct for the result. The range checks compare
 * version strings with String.compareTo.
 */
package com.talletia.ums.n3common.api.rack.svr;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.util.ModuleVersionReader;
import com.talletia.ums.n3common.api.util.ModuleVersionStruct;
import com.talletia.ums.n3common.api.util.NeVersionParserReader;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

public class MultVerHelperImpl implements IMultVerHelper, ISingletonHandler {
	/**
	 * Compared with the module argument in getModuleVer: MODULE_RACK and MODULE_FAULT take the
	 * part of the version before '+', any other module the part after it.
	 */
	private final int MODULE_RACK = 1;                                         // 设备管理模块版本
	private final int MODULE_PERF = 2;                                         // 性能管理模块版本
	private final int MODULE_CONFIG = 3;                                       // 配置管理模块版本
    private final int MODULE_FAULT = 4; 
    
	/**
	 * Values of oneVer in getRouterModuleVerByOneVer: PLATFORMVER takes the part before '+',
	 * PROJECTVER the part after, PLATFORMANDPROJECTVER the whole string.
	 */
	private final int PLATFORMVER = 1;
	private final int PROJECTVER = 2;
	private final int PLATFORMANDPROJECTVER=3;
	
    /**
     * Both tables stay null until first needed; if a loader gives back null, the next call tries
     * to load again.
     */
    private Properties neVerParserProp = null;
	private Hashtable moduleVerHash = null;
	
	/**
	 * Returns true only when the module version table has an entry for the given type, the same
	 * key getModuleVer reads from node.getMoc(); Hashtable rejects a null key with a
	 * NullPointerException.
	 */
	public boolean isSupportedDevType(String type){
		boolean bSupportedResult = false;
		
		if(moduleVerHash == null) {
			ModuleVersionReader reader = new ModuleVersionReader();
			if(reader == null)
				return bSupportedResult;
			moduleVerHash = reader.getModuleVar();
		}
        if(moduleVerHash == null)
        	return bSupportedResult;
        
        Object moduleVer = moduleVerHash.get(type);
        if (moduleVer == null) {
        	return bSupportedResult;
        }

        bSupportedResult = true;
        return bSupportedResult;
	}
	
	public String getClientModuleVer(String objkey, int module) {	
		return getModuleVer(objkey, module, false);
	}
	
    /**
     * The empty string is the answer when the table, node, type, version or table entry is
     * missing, or when the node lookup throws.
     */
    public String getModuleVer(String objkey, int module, boolean isServer) {
        
        String ver = "";
        
        if(moduleVerHash == null) {
            ModuleVersionReader reader = new ModuleVersionReader();
            if(reader == null)
                return ver;
            moduleVerHash = reader.getModuleVar();
        }
        if(moduleVerHash == null)
            return ver;
        
        SnmpNode node = null;
        try {
        	// isServer picks the server-side or client-side SnmpNode service; any exception there
        	// is printed and ends the call with an empty string.
        	if (isServer)
                node = ServiceAccess.getSnmpNodeServerService()
                                    .getObjByKey(objkey);
        	else 
        		node = ServiceAccess.getSnmpNodeClientService()
                                    .getObjByKey(objkey);	
		} catch (Exception ex) {
			ex.printStackTrace();
            return ver;
		} 
		
        if(node == null){
            return ver;
        }
        String type = node.getMoc();
        String devicetype = type;
        
        if(type == null) {
            return ver;
        }
        
        String version = node.getNeVersion();
        
        if(version == null) {
        	return ver;
        }
        ModuleVersionStruct moduleVerStruct = (ModuleVersionStruct)moduleVerHash.get(type);
        
        if(moduleVerStruct == null) {
            return ver;
        }
        
        if(neVerParserProp == null) {
            NeVersionParserReader neVerParser = new NeVersionParserReader();
            if(neVerParser == null)
                return ver;
            neVerParserProp = neVerParser.getDevParser();
        }
        
        if(neVerParserProp == null)
            return ver;
		// The parser is looked up by the same moc used for the table entry.
		String parser = neVerParserProp.getProperty(devicetype);
        if (parser != null) {
        	// For these two parsers the NE version is split at its first '+'. Example: ' V1.0+P2 '
        	// trims to 'V1.0+P2'; MODULE_RACK then asks for 'V1.0' and MODULE_CONFIG for 'P2'. A
        	// version without '+' is passed whole for any module.
        	if (parser.equals("com.talletia.ums.ip.api.commonip.device.versionparser.Lay3SwitchParser") || 
        			parser.equals("com.talletia.ums.ip.api.commonip.device.versionparser.RouterParser")) {
                if(module == MODULE_RACK || module == MODULE_FAULT){
                    if(version == null)
                        version = "";
                    version = version.trim();
                    if(version.indexOf("+") == -1) {
                        ver = moduleVerStruct.getModuleVer(version, module);
            		} else {            		
                        version = version.substring(0, version.indexOf("+"));
                        ver = moduleVerStruct.getModuleVer(version, module);
            		}
        		} else {		/* 其他模块取"+"之后的版本 */
                    if(version == null)
                        return ver;
                    version = version.trim();
                    if(version.indexOf("+") == -1) {
                        ver = moduleVerStruct.getModuleVer(version, module);
            		} else {
						version = version.substring(version.indexOf("+")+1);
						ver = moduleVerStruct.getModuleVer(version, module);
					}
        		}
        	} else {
                // Any other registered parser uses the whole trimmed version.
                if(version == null)
                    return ver;
                version = version.trim();
                ver = moduleVerStruct.getModuleVer(version, module);
        	}
        } else {
            // With no parser registered for the type, the NE version is ignored and the table's
            // default for the module is returned.
            if(version == null)
                version = "";
            version = version.trim();
            ver = moduleVerStruct.getDefault(module);
        }
        return ver;			
    }
	
	/**
	 * Works like getModuleVer, but oneVer rather than the module picks the part of the version,
	 * and it uses a different pair of parser names.
	 */
	public String getRouterModuleVerByOneVer(String objkey, int module, boolean isServer, int oneVer)
	{
		String ver = "";
				
		if(moduleVerHash == null) {
			ModuleVersionReader reader = new ModuleVersionReader();
			if(reader == null)
				return ver;
			moduleVerHash = reader.getModuleVar();
		}
        if(moduleVerHash == null)
        	return ver;
        
        SnmpNode node = null;
		try {
			if (isServer)
				node = ServiceAccess.getSnmpNodeServerService()
                                    .getObjByKey(objkey);
			else 
				node = ServiceAccess.getSnmpNodeClientService()
                                    .getObjByKey(objkey);
		} catch (Exception ex) {
			ex.printStackTrace();
            return ver;
		} 
		
        if(node == null)
        	return ver;
        
        String type = node.getMoc();
        String version = node.getNeVersion();
        ModuleVersionStruct moduleVerStruct = (ModuleVersionStruct)moduleVerHash.get(type);
        
        if(moduleVerStruct == null)
            return ver;
       
        if(neVerParserProp == null) {
            NeVersionParserReader neVerParser = new NeVersionParserReader();
            if(neVerParser == null)
                return ver;
            neVerParserProp = neVerParser.getDevParser();
        }
        
        if(neVerParserProp == null)
            return ver;
        
		String parser = neVerParserProp.getProperty(type);
        if (parser != null) {
        	// Only these two parser names yield a module version here; any other registered parser
        	// gives an empty string.
        	if (parser.equals("com.talletia.ums.zxnm01.ip.common.cluster.util.Lay3SwitchParser") || 
        			parser.equals("com.talletia.ums.zxnm01.ip.common.cluster.util.RouterParser")) {                
                if(version == null)
                    version = "";
                version = version.trim();
                // Example with version 'V1.0+P2': oneVer 1 asks for 'V1.0', 2 for 'P2', 3 for
                // 'V1.0+P2', and any other value leaves the empty string. A version without '+' is
                // passed whole whatever oneVer is.
                if(version.indexOf("+") == -1) {
                    ver = moduleVerStruct.getModuleVer(version, module);
    			} else 
                    if (oneVer == PLATFORMVER) {
                        version = version.substring(0, version.indexOf("+"));
                        ver = moduleVerStruct.getModuleVer(version, module);
                    } else if (oneVer == PROJECTVER) {
						version = version.substring(version.indexOf("+")+1);
						ver = moduleVerStruct.getModuleVer(version, module);
                    } else if (oneVer == PLATFORMANDPROJECTVER) {
                        ver = moduleVerStruct.getModuleVer(version, module);
                    }
        	} else
        		return ver;        
        } else {
            // With no registered parser, the table's default for the module is returned, as in
            // getModuleVer.
            if(version == null)
                version = "";
            version = version.trim();
            ver = moduleVerStruct.getDefault(module);
        }
        // Logs the type and result to standard output on every path that reaches here.
        System.out.println("in getModuleVer,type="+type+",ver="+ver);
        return ver;			
	}
    
    public String getServerModuleVer(String objkey, int module) {	
		return getModuleVer(objkey, module, true);
	}
    
    /**
     * 判断一个版本号是否在给出的版本号范围内
     */
    public boolean isInVerRange(String compVer, String startVer, String endVer)
    {
    	// True when startVer <= compVer <= endVer under String.compareTo, bounds included. The
    	// order follows character codes, so 'V10' sorts before 'V9'. Example: 'V2' between 'V1'
    	// and 'V3' gives true, 'V4' gives false. A null argument throws a NullPointerException.
    	boolean isInRange=false;
    	//判断是否版本最小的
    	if (isOneLessThanAnother(startVer,compVer))
    	{
    		//判断是否版本最大的
    		if (isOneLessThanAnother(compVer,endVer))
    		{
    			isInRange=true;
    		}
    	}
		
    	return isInRange;
    }
    
    /**
     * True when one sorts before or equal to another, character by character; no part of the
     * string is read as a number.
     */
    private boolean isOneLessThanAnother(String one,String another)
    {
    	int step=one.compareTo(another);
    	if (step<=0)
    	{    		
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }

	/**
	 * Loads both tables if they are still null and returns this object itself, so a caller
	 * receives an instance with its tables loaded.
	 */
	public Serializable getSingletonObject() {
		if(moduleVerHash == null) {
			ModuleVersionReader reader = new ModuleVersionReader();
			moduleVerHash = reader.getModuleVar();
		}
		
		if(neVerParserProp == null) {
            NeVersionParserReader neVerParser = new NeVersionParserReader();
            neVerParserProp = neVerParser.getDevParser();
		}
		return this;
	}

	public String toString() {
		return "moduleVerHash="+moduleVerHash+"neVerParserProp="+neVerParserProp;
	}
	
	public Properties getNeVerParserProp(){
		return neVerParserProp;
	}
	
	/**
	 * 判断一个版本号是否在给出的版本号范围内,和isInVerRange不同的是，这个函数仅仅检查某一边的边界，
	 * 即如果只有起始点或者只有中止点，也能得出正确结果
	 * @param compVer
	 * @param startVer
	 * @param endVer
	 * @return boolean
	 */
	public boolean isVerInRange(String compVer, String startVer, String endVer) {
		// A bound counts as blank when it is null or only whitespace; blank bounds are never
		// compared. Example: compVer 'V2' with startVer 'V1' and a blank endVer gives true, while
		// a blank compVer gives true only when both bounds are blank too. Non-blank values are
		// compared untrimmed, so ' V2' sorts before 'V1'.
		boolean isInRange=false;
		
		// 判断版本号之间是否有关联
    	if ( (compVer==null) || (compVer.trim().equals("")) )
    	{
    		// 所给的版本号信息为空，必须同时满足没有上下边界
    		if ( ((startVer==null) || (startVer.trim().equals(""))) 
    		  && ((endVer==null) || (endVer.trim().equals("")))) 
    			return true;
    		else
    			return false;
    	}    	
    	
    	
    	if ( ((startVer==null) || (startVer.trim().equals("")))
    	  && ((endVer==null)  || (endVer.trim().equals(""))) )
    	{
    		// 起始点和中止点都为空，默认满足范围
    		return true;
    	}
    	
    	if ( ((startVer!=null) && (!startVer.trim().equals("")))
    	  && ((endVer==null)  || (endVer.trim().equals(""))) )
    	{
    		// 只有起点没有中止点,只要满足起点即可
    		if (isOneLessThanAnother(startVer,compVer))
    			isInRange=true;
    		else
    			isInRange=false;
    	}
    	else if ( ((endVer!=null)  && (!endVer.trim().equals("")))
    	       && ((startVer==null) || (startVer.trim().equals(""))) )
    	{
    		// 只有中止点没有起点,只要满足中止点即可
    		if (isOneLessThanAnother(compVer,endVer))
    			isInRange=true;
    		else
    			isInRange=false;
    	}
    	else
    	{
    		
    		//判断是否版本最小的
    		if (isOneLessThanAnother(startVer,compVer))
    		{
    			//判断是否版本最大的
    			if (isOneLessThanAnother(compVer,endVer))
    			{
    				isInRange=true;
    			}
    		}
    	}

    	return isInRange;
	}

}
