/*
 * Holds the integer command codes for map-link operations as public static final ints, so sender
 * and receiver can match on a shared number. These are compile-time constants, so their values are
 * inlined into callers, and changing one means rebuilding those callers.
 */
package com.talletia.ums.n3common.api.maplink.msg.data.emb;

/**
 * maplink命令常量类
 */
public class MaplinkCmdConst
{

  
	public static final int	CODE_ADDLINK = 1001;
	public static final int	CODE_CREATELINK	= 1003;
	
	public static final int	CODE_DELETELINK	= 1004;
	
	public static final int	CODE_EXPTSLINKS	= 1005;
	public static final int	CODE_FINDSLINK	= 1006;
	
	public static final int	CODE_GETALLLINK	= 1007;
	
	public static final int	CODE_GETLINK = 1008;
	
	public static final int	CODE_GETRELMAPLINK = 1009;
	
	public static final int	CODE_GETRELMAPLINKVEC = 1010;
	
	public static final int	CODE_GETRELMAPLINKS = 1011;
	
	public static final int	CODE_HASLINK = 1012;
	
	public static final int	CODE_IMPTLINKS = 1013;
	
	public static final int	CODE_UPDATESTATUS = 1014;
	
	public static final int	CODE_UPDATELINK = 1015;
	
	public static final int	CODE_GETMAPLINK = 1016;
	
	public static final int	CODE_GETRELMAPLINKMOI = 1017;
}
