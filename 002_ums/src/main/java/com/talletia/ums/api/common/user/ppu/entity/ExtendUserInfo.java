/*
 * Carries one user's ACL-top flag and operation limits together with the user ID and user name. It
 * is Serializable, so the whole object can be sent or stored as one unit. The only constructor
 * sets all six fields, and the getters and setters then read or change the limits, the ID and the
 * flag.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import java.io.Serializable;

public class ExtendUserInfo implements Serializable 
{

	/**
	 * A fixed serialVersionUID keeps old serialized forms readable after compatible changes to the
	 * class, as long as this number stays the same.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Field initializers run before this body, so their defaults (false, 0 and -1) are always
	 * replaced by the arguments. Because this is the only constructor, every caller must supply
	 * all six values.
	 */
	public ExtendUserInfo(int userID, boolean isAclTop, 
			int stationNumber, int opStationNumber, int mmlBatchNumber, String userName)
	{
		this.userID = userID;
		this.isAclTop = isAclTop;
		this.stationNumber = stationNumber;
		this.opStationNumber = opStationNumber;
		this.mmlBatchNumber = mmlBatchNumber;
		this.userName = userName;
	}
	
	private boolean isAclTop=false; //是否是ACL主员，默认为普通管理员
	
	private int stationNumber=0; //预留

	/**
	 * Zero means no limit. Any nonzero value is the number of network elements the user may
	 * operate on at once.
	 */
	private int opStationNumber=0; //最多同时操作的网元数，默认为不限制
	
	private int mmlBatchNumber=0; //最大MML批量指令数，默认为不限制

        private int 		userID= -1; //用户ID
        
        private String  userName;
	/**

	 * 获取允许对应用户同时操作的网元个数 (0-无限制；非0-允许的网元个数)

	 * 

	 * @return

	 */

	public int getStationNumber() {

		return stationNumber;

	}


	/**

	 * 设置允许对应用户同时操作的网元个数 (0-无限制；非0-允许的网元个数)

	 * 

	 * @param stationNumber

	 */

	public void setStationNumber(int stationNumber) {

		this.stationNumber = stationNumber;

	}


	/**

	 * 获取允许对应角色用户同时操作的网元个数(0-无限制；非0-允许的网元个数)

	 * 

	 * @return

	 */

	public int getOpStationNumber() {

		return opStationNumber;

	}


	/**

	 * 设置允许对应角色用户同时操作的网元个数(0-无限制；非0-允许的网元个数)

	 * 

	 * @param opStationNumber

	 */

	public void setOpStationNumber(int opStationNumber) {

		this.opStationNumber = opStationNumber;

	}


	/**

	 * 获取允许对应用户同时批量操作的个数 (0-无限制；非0-允许的个数)

	 * 

	 * @return

	 */

	public int getMmlBatchNumber() {

		return mmlBatchNumber;

	}


	/**

	 * 设置允许对应用户同时批量操作的个数(0-无限制；非0-允许的个数)

	 * 

	 * @param mmlBatchNumber

	 */

	public void setMmlBatchNumber(int mmlBatchNumber) {

		this.mmlBatchNumber = mmlBatchNumber;

	}

	/**
	 * 获取用户识别ID
	 */
	public int getUserID() {
		return userID;
	}

	/**
	 * 设置用户识别ID
	 */
	public void setUserID(int userID) {
		this.userID = userID;
	}


	public boolean isAclTop() {
		return isAclTop;
	}


	public void setAclTop(boolean isAclTop) {
		this.isAclTop = isAclTop;
	}
}
