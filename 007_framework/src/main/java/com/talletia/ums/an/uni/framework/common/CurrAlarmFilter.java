/*
 * Filters current alarms for one moc and position. accept requires an exact moc match, an alarm
 * code in the configured list, and a position check; a null or empty code list lets every code
 * pass. When subPosition2 is blank, the alarm's sub-position must start with subPosition1;
 * otherwise it must end with subPosition1 or subPosition2. In both modes position1 must equal the
 * alarm's position exactly.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;

import java.util.ArrayList;

/**
 * 当前告警的过滤器
 * 
 */
public class CurrAlarmFilter implements AlarmDataFilter {
    private String moc = "";
    private String position1 = "";
    private String subPosition1 = "";
    private String subPosition2 = "";
    /**
     * Codes are looked up as strings, so entries must be String values such as "1001"; a Long 1001
     * entry would never match.
     */
    private ArrayList alarmCodeList = new ArrayList(); 
    
    public CurrAlarmFilter(String moc, String position1, String subPosition1) {
        this.moc 		= moc;
        this.position1 	= position1;
        this.subPosition1 = subPosition1;
    }
    
    public CurrAlarmFilter(String moc, String position1, String subPosition1, String subPosition2,
    		ArrayList alarmCodeList) {
        this.moc 		= moc;
        this.position1 	= position1;
        this.subPosition1 = subPosition1;
        this.subPosition2 = subPosition2;
        this.alarmCodeList = alarmCodeList;
    }
    
    public boolean accept(AlarmData ad) {
    	boolean result = false;
        // A null moc on the filter rejects every alarm; the alarm's own moc is called directly, so
        // it must be non-null.
        if (this.moc != null && ad.getMoc().equals(this.moc)
        		&& filteByCode(ad.getProbableCause().getCode()) 
        		&& filteByPosition(ad.getPosition1(), ad.getSubPosition1())) {
            result =  true;
        }
        return result;
    }
    
    private boolean filteByCode(long alarmCode) {
    	boolean result = true;
    	
    	if(null != alarmCodeList && alarmCodeList.size() > 0) {
    		if(!alarmCodeList.contains(String.valueOf(alarmCode))) {
    			result = false;
    		}
    	}
    	return result;
    }
    
    private boolean filteByPosition(String position, String subPosition) {
    	// The three-argument constructor leaves subPosition2 empty, so filters built with it
    	// always use prefix matching.
    	if(subPosition2.trim().length() > 0)
    		return filteBySubPosition1OrSubPosition2(position, subPosition);
    	else 
    		return filteBySubPosition1(position, subPosition);
    }
    
    private boolean filteBySubPosition1 (String position, String subPosition) {
    	boolean result = false;
    	if (position != null && this.position1 != null && position.equals(this.position1) 
    			&& subPosition != null && this.subPosition1 != null && subPosition.startsWith(this.subPosition1)) {
    		result = true;
    	}
    	return result;
    }
    
    private boolean filteBySubPosition1OrSubPosition2(String position, String subPosition) {
    	boolean result = false;
    	if(isValidPosition(position) && isValidSubPosition(subPosition))
    		result = true;
    	return result;
    }
    
    private boolean isValidSubPosition(String subPosition) {
    	// Suffix match, for example: with subPosition1 "3" and subPosition2 "4", a sub-position
    	// "x4" passes and "x5" fails.
    	return (subPosition != null && this.subPosition1 != null && this.subPosition2 != null 
    			&& (subPosition.endsWith(this.subPosition1) || subPosition.endsWith(this.subPosition2)));
    }
    
    private boolean isValidPosition(String position) {
    	return (position != null && this.position1 != null && position.equals(this.position1));
    }
}
