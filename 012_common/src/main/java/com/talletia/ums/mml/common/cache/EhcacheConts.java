/*
 * Integer error codes that CmdAllInfoCache hands to CLISException when cache setup or a cache read
 * fails.
 */
package com.talletia.ums.mml.common.cache;

/**
 * ehcache exception constants
 * 
 * 
 */
public class EhcacheConts {
	/**
	 * Thrown when the first init fails and no recovery is given, or when the retry fails.
	 */
	public static int ERROR_INIT_CACHE_MANAGER = 9056;

	static int ERROR_GET_ENUMINFO_FROM_EHCACHE = 9057;

	static int ERROR_GET_ERRORINFO_FROM_EHCACHE =9058;

	static int ERROR_GET_CMDINFO_FROM_EHCACHE =9059;

	static int ERROR_GET_CMDTREE_FROM_EHCACHE = 9060;
}
