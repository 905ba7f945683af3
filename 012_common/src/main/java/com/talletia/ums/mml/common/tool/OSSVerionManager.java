package com.talletia.ums.mml.common.tool;

import java.util.HashMap;

/**
 * A version tool manager.
 */
public class OSSVerionManager {
	
	/**
	 * The instance is created lazily without synchronization, and the map is an unsynchronized
	 * HashMap.
	 */
	private static OSSVerionManager instance=null;
	private HashMap<String, String> moiToVersion = new HashMap<String, String>();
	
	/**
	 * get singleton instance of OSSVerionManager.
	 * 
	 * @return OSSVerionManager instance
	 */
	public static OSSVerionManager getInstance()
	{
		if(instance==null)
			instance = new OSSVerionManager();
		return instance;
	}
	
	/**
	 * get the version according to a mo instance.
	 * 
	 * @param strMoi the MOI
	 * @return the text of version
	 */
	public String getVersion(String strMoi)
	{
		// Returns null for an MOI that has never been set.
		return moiToVersion.get(strMoi);
	}
	
	/**
	 * set the version of a mo instance.
	 * @param strMoi
	 * @param strVersion
	 */
	public void setVersion(String strMoi,String strVersion)
	{
		// Setting an MOI again replaces its earlier version.
		moiToVersion.put(strMoi, strVersion);
	}
}
