/*
 * Declares the full accessor set of a rack alarm record, which TrapInfo implements. The members up
 * to the port number are met by TrapInfo's superclass, and the rest, from the alarm type on, by
 * TrapInfo's own fields. The interface holds no logic and sets no ranges for the numbers it
 * carries.
 */
package com.talletia.ums.n3common.api.rack.entity;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.n3common.api.rack.cnst.AlarmType;
import com.talletia.ums.n3common.api.rack.cnst.RackEntityCategory;

public interface TrapInfo_I {
    /**
     * Column names pair with the row returned by getTrapInfo; nothing here checks that the two
     * arrays have the same length.
     */
    public void setColNames(String[] colNames);
    /**
     * 取得列名
     */
    public String[] getColNames();
    
    public void setTrapInfo(String[] trapInfo);
    /**
     * 取得一行数据
     */
    public String[] getTrapInfo();
    
    /**
     * <pre>
     * 设置级别，取值为Macro里的level值
     * @param level
     * </pre>
     */
    public void setLevel(int level) ;
    /**
     * <pre>
     * 取得级别，返回Macro里的level值
     * @return int
     * </pre>
     */
    public int getLevel();
    
    /**
     * <pre>
     * 设置机架唯一序列号
     * @param serial
     * </pre>
     */
    public void setSerial(String serial);
    /**
     * <pre>
     * 取得机架唯一序列号
     * @return String
     * </pre>
     */
    public String getSerial();
    
    /**
     * These four numbers locate the alarming component within the rack; TrapInfo.toString prints
     * all four.
     */
    public void setRackNo(int rackNo);
    public int getRackNo() ;
    public void setShelfNo(int shelfNo);
    public int getShelfNo();

	public void setCardNo(int cardNo);
	public int getCardNo();

	public void setPortNo(int portNo);
	public int getPortNo();

	public AlarmType getAlarmType();

	public void setAlarmType(AlarmType alarmType);

	public EntityInfo_I getEntityInfo();

	public void setEntityInfo(EntityInfo_I entityInfo);

	public String getDescription();

	public void setDescription(String description);

	public String getTime();

	public void setTime(String time);
	
	/**
	 * Each related-entity array may be null, which is TrapInfo's starting value.
	 */
	public void setRelativeRacksInfo(EntityInfo_I[] relativeRacksInfo);
	public EntityInfo_I[] getRelativeRacksInfo();
	
	public void setRelativeShelfsInfo(EntityInfo_I[] relativeShelfsInfo);
	public EntityInfo_I[] getRelativeShelfsInfo();
	
	public void setRelativeCardsInfo(EntityInfo_I[] relativeCardsInfo);
	public EntityInfo_I[] getRelativeCardsInfo();
	
	public void setRelativePortsInfo(EntityInfo_I[] relativePortsInfo);
	public EntityInfo_I[] getRelativePortsInfo();
	
	public RackEntityCategory getRackEntityCategory();
	public void setRackEntityCategory(RackEntityCategory rackEntityCategory);
	
	public AlarmData getUepAlarmData();
	public void setUepAlarmData(AlarmData uepAlarmData);

}
