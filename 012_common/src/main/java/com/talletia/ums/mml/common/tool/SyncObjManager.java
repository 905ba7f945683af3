package com.talletia.ums.mml.common.tool;

import java.util.HashMap;
import java.util.Map;

public class SyncObjManager{

	/**
	 * Zero-length arrays used only as monitors. Callers synchronize on the returned objects, so
	 * these references must stay the same for the life of the class.
	 */
	private static Object resSyncObj = new byte[0];
	private static Object largeFileSynObj = new byte[0];
	private static Map v4LargeObjMap = new HashMap();
	
	/**
	 * get the shared resource sync object
	 */
	public static Object getResSyncObj(){
		return resSyncObj;
	}
	
	/**
	 * get the sync object for large files
	 */
	public static Object getLargeFileSynObj(){
		return largeFileSynObj;
	}
	
	/**
	 * get the sync object for V4 with ftpURL
	 */
	public static synchronized Object getV4SynObj(String ftpURL){
		Object synObj = null;
		if(v4LargeObjMap.get(ftpURL) != null){
			synObj = v4LargeObjMap.get(ftpURL);
			((int[])synObj)[0]++;
		}else{
			synObj = new int[]{1};
			v4LargeObjMap.put(ftpURL, synObj);	
		}
		return synObj;	
	}
	
	/**
	 * release the sync object for V4 with ftpURL
	 */
	public static synchronized void realeaseV4Obj(String ftpURL){
		if(v4LargeObjMap.get(ftpURL) != null){
			int[] count = (int[])v4LargeObjMap.get(ftpURL);
			if(count[0]==1){
				v4LargeObjMap.remove(ftpURL);
			}else{
				count[0]--;
			}
		}
	}
	
}
