/*
 * Groups the SAF constants: adaptor lifecycle states, scope names, adaptor type IDs, error codes,
 * and message property keys with their values.
 */
package com.talletia.ums.api.usf.saf;

/**
 * SAF常量
 */
public class SAFConst {
	/**
	 * 状态
	 */
	public static final class STATE{
		/**
		 * States are numbered 1 to 4 in lifecycle order, matching ISAFAdaptor's create, start,
		 * stop and destroy.
		 */
		public static final int CREATE=1;
		public static final int START=2;
		public static final int STOP=3;
		public static final int DESTROY=4;
	}
	
	/**
	 * 扩展点
	 */
	public static class SCOPE{
		public static final String SINGLE="single";
		public static final String FM="fm";
		public static final String PM="pm";
		public static final String RM="rm";
		public static final String CM="cm";
		public static final String MML="mml";
	}
	
	/**
	 * typeID
	 */
	public static class TYPE{
		public static final int NE=1;
		public static final int OMM=2;
		public static final int EMS=3;
	}
	
	public static class ErrorCode{
		/**
		 * The base value and SAFSERVICE_NOTFOUND are both 7900, so the code alone cannot tell them
		 * apart; the codes after it run 7901 and 7902.
		 */
		public static final int SAF_BASE_ERR=7900;
		public static final int SAFSERVICE_NOTFOUND=7900;
		public static final int SAFADAPTOR_NOTFOUND=7901;
		public static final int SAFADAPTOR_ID_NULL=7902;
	}
	public static final String KEY_SAFMSG_NEID="usf.saf.msgneid";
    
    /**
     *  Emfkernel moId 转发扩展点设定key
     */
    public static final String KEY_SAFMSG_SCOPE="usf.saf.msg.scope";
	
	/**
	 * 不进行消息类型检查
	 */
	public static final String KEY_SAFMSG_NOCHECK="usf.saf.msgcheck";
	
	/**
	 * 
	 * 不进行消息类型检查
	 */
	public static final String VALUE_SAFMSG_NOCHECK="1";
}
