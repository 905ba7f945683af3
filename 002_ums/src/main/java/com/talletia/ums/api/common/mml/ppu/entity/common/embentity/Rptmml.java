/*
 * Carries one MML report, either a request encoding or a response encoding as chosen by rpttype.
 * It holds session, element id and type, broadcast type, target id, private parameters, time zone
 * data and a display flag. Accessors and toString are its only behavior. The RPTTYPE constants
 * name the two rpttype values, but setRpttype accepts any int.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common.embentity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**<p>Title: Rptmml</p>
 * <p>Description: 同步以及异步MML上报实体类</p>
 */

public class Rptmml implements EMessageObject {
	private static final long serialVersionUID = -8505318784201650003L;

	private long sessionid;
	private int neid; // 网元id
	private long netypeid; // 网元类型
	private String mml;

	/**
	 * Starts at 0, which equals RPTTYPE_REQUEST, so a report built without calling setRpttype
	 * reads as a request encoding.
	 */
	private int rpttype; // 编码类型：0-请求编码，1-响应编码。
	/**
	 * Has no note here; it reads 0 until set and is printed as BCTYPE by toString.
	 */
	private int broadcasttype;

	private String ommid;
	private String ommPrivatePara;// 网元由命令构造包时所需要但网管侧没有的信息

	private int timezoneOffset = -1;  //调用命令所在的时区偏移量
	
	private int dstOffset = -1;  //夏时令偏移值， 单位：毫秒
    
    private String timezoneID;  //命令所在的时区ID
    
    /**
     * Defaults to false, so a report reads as non-display unless setDisplayRpt(true) is called.
     */
    private boolean displayRpt; //是否是显示类消息
	
	public static final int RPTTYPE_REQUEST = 0;
	public static final int RPTTYPE_RESPONSE = 1;

	public int getBroadcasttype() {
		return broadcasttype;
	}

	public void setBroadcasttype(int broadcasttype) {
		this.broadcasttype = broadcasttype;
	}

	public int getRpttype() {
		return rpttype;
	}

	public void setRpttype(int rpttype) {
		this.rpttype = rpttype;
	}

	public long getNetypeid() {
		return netypeid;
	}

	public void setNetypeid(long netypeid) {
		this.netypeid = netypeid;
	}

	public String getMml() {
		return mml;
	}

	public void setMml(String mml) {
		this.mml = mml;
	}

	public long getSessionid() {
		return sessionid;
	}

	public void setSessionid(long sessionid) {
		this.sessionid = sessionid;
	}

	/**
	 * 取数据所有者
	 * 
	 * @return
	 */
	public final int getNeid() {
		return neid;
	}

	/**
	 * 设置数据所有者
	 * 
	 * @param neid
	 */
	public final void setNeid(int neid) {
		this.neid = neid;
	}

	/**
	 * For example, sessionid 7, netypeid 3, neid 12, rpttype 1, broadcasttype 0 and mml "X" give
	 * SESSION[7]-NETYPEID[3]-NEID[12]-RPTTYPE[1]-BCTYPE[0]-RPTMML[X]; time zone and display fields
	 * are omitted.
	 */
	public String toString() {
		return "SESSION[" + this.sessionid + "]-NETYPEID[" + this.netypeid
				+ "]-NEID[" + this.neid + "]" + "-RPTTYPE[" + this.rpttype
				+ "]-BCTYPE[" + this.broadcasttype + "]-RPTMML[" + this.mml
				+ "]";
	}

	public String getOmmid() {
		return ommid;
	}

	public void setOmmid(String ommid) {
		this.ommid = ommid;
	}

	public String getOmmPrivatePara() {
		return ommPrivatePara;
	}

	public void setOmmPrivatePara(String ommPrivatePara) {
		this.ommPrivatePara = ommPrivatePara;
	}

	public void setTimezoneOffset(int timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}
	
	public int getTimezoneOffset() {
		return timezoneOffset;
	}

	public int getDstOffset() {
		return dstOffset;
	}

	public void setDstOffset(int dstOffset) {
		this.dstOffset = dstOffset;
	}

	public String getTimezoneID() {
		return timezoneID;
	}

	public void setTimezoneID(String timezoneID) {
		this.timezoneID = timezoneID;
	}

	public boolean getDisplayRpt() {
		return displayRpt;
	}

	public void setDisplayRpt(boolean displayRpt) {
		this.displayRpt = displayRpt;
	}
}
