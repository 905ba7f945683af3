/*
 * Holds one row of a query result table: row number, time cost, begin and end times, period, MO
 * type, two position strings, and two maps of counter values, one keyed by name and one by ID.
 * moduleType tells whether the row comes from a current query or a straight query, and defaults to
 * CURR_QUERY_TYPE. Every field is a plain accessor pair with no checks, and the maps are stored
 * and returned by reference.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.util.HashMap;

public class PmCurrTableDate {
    /**
     * public static final int CURR_QUERY_TYPE public static final int STRAIGHT_QUERY_TYPE.
     */
    public static final int CURR_QUERY_TYPE = 0;
    /**
     * The two values meant for moduleType: 0 for a current query and 1 for a straight query.
     */
    public static final int STRAIGHT_QUERY_TYPE = 1;

    private int moduleType = CURR_QUERY_TYPE;
    /**
     * An int field, so it is 0 until setRowNum is called.
     */
    private int rowNum;
    /**
     * The time fields are kept as text, so no parsing or ordering between begin and end is done
     * here.
     */
    private String timeCost;
    private String beginTime;
    private String endTime;
    private String period;
    private String moType;
    private String position1;
    private String subPosition1;
    /**
     * Both maps are null until set, so callers must check for null before reading counters.
     */
    private HashMap<String, String> counterNameandValue;
    private HashMap<String, String> counterIdandValue;

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(String timeCost) {
        this.timeCost = timeCost;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String time) {
        this.period = time;
    }

    /**
     * Reads the value written by setPosition1.
     */
    public String getposition1() {
        return position1;
    }

    public void setPosition1(String location1) {
        this.position1 = location1;
    }

    public String getSubPosition1() {
        return subPosition1;
    }

    public void setSubPosition1(String moId) {
        this.subPosition1 = moId;
    }

    /**
     * Keeps the caller's map, so later puts into it change this row too.
     */
    public void setCounterNameandValue(HashMap<String, String> counterNameandValue) {
        this.counterNameandValue = counterNameandValue;
    }

    public HashMap<String, String> getCounterNameandValue() {
        return this.counterNameandValue;
    }

    public void setCounterIdandValue(HashMap<String, String> counterIdandValue) {
        this.counterIdandValue = counterIdandValue;
    }

    public HashMap<String, String> getCounterIdandValue() {
        return this.counterIdandValue;
    }

    /**
     * The parameter name MoType does not shadow the field moType, because the case differs.
     */
    public void setMoType(String MoType) {
        this.moType = MoType;
    }

    public String getMoType() {
        return this.moType;
    }

    /**
     * setModuleType.
     * 
     * @param moduleType
     *            moduleType
     */
    public void setModuleType(int moduleType) {
        // Any int is stored, not only the two constants.
        this.moduleType = moduleType;
    }

    /**
     * getModuleType.
     * 
     * @return moduleType
     */
    public int getModuleType() {
        return moduleType;
    }

    /**
     * setBeginTime.
     * 
     * @param beginTime
     *            beginTime
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * getBeginTime.
     * 
     * @return beginTime
     */
    public String getBeginTime() {
        return this.beginTime;
    }

    /**
     * setEndTime.
     * 
     * @param endTime
     *            endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * getEndTime.
     * 
     * @return endTime
     */
    public String getEndTime() {
        return this.endTime;
    }
}
