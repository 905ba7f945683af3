/*
 * Collects the parameters of one performance query: the locations and NE and MO types to query,
 * the selected item IDs and result fields, a time window both as long times and as date strings,
 * the granularity, an optional group condition, a filter level, an origin type and a common
 * template ID. It is a plain bean whose fields can all be set in any order, and no method keeps
 * related fields in step. Arrays and nested objects are kept by reference, so a condition shares
 * them with whoever set them. Most fields start as null or zero; the client time zone, the dialog
 * flag and the origin type have their own defaults.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;
import java.util.TimeZone;

/**
 * 此类用来存放查询条件
 */
public class PmQueryCondition implements Serializable
{
    public String getEndDate()
    {
        return endDate;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    /**
     * Defaults to the default time-zone ID of the JVM that constructs the object; for a
     * deserialized object, field initializers do not run, so the value read from the stream is
     * kept.
     */
    public String getClientTimeZoneID()
    {
        return clientTimeZoneID;
    }

    public void setClientTimeZoneID(String clientTimeZoneID)
    {
        this.clientTimeZoneID = clientTimeZoneID;
    }

    public String getStartUserDate()
    {
        return startUserDate;
    }

    public void setStartUserDate(String startUserDate)
    {
        this.startUserDate = startUserDate;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    /**
     * beginTime and endTime default to 0 and are separate from the startDate and endDate strings;
     * setting one pair does not update the other.
     */
    public long getBeginTime()
    {
        return beginTime;
    }

    public void setBeginTime(long beginTime)
    {
        this.beginTime = beginTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    /**
     * Defaults to 0; any int is stored without a check.
     */
    public int getGranularity()
    {
        return granularity;
    }

    public void setGranularity(int granularity)
    {
        this.granularity = granularity;
    }

    /**
     * Null by default; the group condition is held by reference, so later changes to it show
     * through this query.
     */
    public PmQueryGroupConditon getGroupcon()
    {
        return groupcon;
    }

    public void setGroupcon(PmQueryGroupConditon groupcon)
    {
        this.groupcon = groupcon;
    }

    /**
     * 定义PmCommonLocation类型的内部成员
     */
    private PmCommonLocation[] locations = null;

    /**
     * Returns the internal array, so writes into it change this query.
     */
    public PmCommonLocation[] getLocations()
    {
        return locations;
    }

    public void setLocations(PmCommonLocation[] locations)
    {
        this.locations = locations;
    }

    /**
     * 定义查询条件的内部成员
     */
    private String             motypeId  = null;

    public String getMotypeId()
    {
        return motypeId;
    }

    public void setMotypeId(String motypeId)
    {
        this.motypeId = motypeId;
    }

    /**
     * 定义查询条件的内部成员
     */
    private String[]             netypeId  = null;

    /**
     * A query can carry several NE type IDs but only one MO type ID.
     */
    public String[] getNetypeId()
    {
        return netypeId;
    }

    public void setNetypeId(String[] netypeId)
    {
        this.netypeId = netypeId;
    }

    /**
     * 定义查询条件的内部成员
     */
    private PmFilterLevelType pmFilterLevelType = null;

    public PmFilterLevelType getPmFilterLevelType()
    {
        return pmFilterLevelType;
    }

    public void setPmFilterLevelType(PmFilterLevelType pmFilterLevelType)
    {
        this.pmFilterLevelType = pmFilterLevelType;
    }

    /**
     * 定义被选中查询项目ID的内部成员
     */
    private String[]           queryItemIds = null;

    /**
     * Returns the internal array of selected item IDs; null by default.
     */
    public String[] getQueryItemIds()
    {
        return queryItemIds;
    }

    public void setQueryItemIds(String[] queryItemIds)
    {
        this.queryItemIds = queryItemIds;
    }

    /** 表示是否为从条件对话框过来的查询，默认值为true */
    private boolean isShowQryDialog = true;

    /**
     * Defaults to true until setShowQryDialog(false) is called.
     */
    public boolean isShowQryDialog()
    {
        return isShowQryDialog;
    }

    public void setShowQryDialog(boolean isShowQryDialog)
    {
        this.isShowQryDialog = isShowQryDialog;
    }

    /**
     * Kept apart from queryItemIds; both can be set on their own and nothing keeps them aligned.
     */
    private PmResultField[] queryItems = null;

    public PmResultField[] getQueryItems()
    {
        return queryItems;
    }

    public void setQueryItems(PmResultField[] queryItems)
    {
        this.queryItems = queryItems;
    }

    /** 开始时间 */
    private long               beginTime = 0;

    /** 结束时间 */
    private long               endTime   = 0;

    /*** 表示查询日期***/
    private String startUserDate = null;
    /** 开始日期 */
    private String               startDate = null;

    /** 结束日期 */
    private String               endDate   = null;
    
    /**客户端时区**/
	private String clientTimeZoneID = TimeZone.getDefault().getID();

    /*** 粒度 ***/
    private int granularity = 0;
    /*** 分组条件 ***/
    private PmQueryGroupConditon groupcon = null;
    
    /** 描述：查询条件来源类型*/
    private int queryOriginType = QUERY_ORIGIN_TYPE_DEFULT;

    /**
     * QUERY_ORIGIN_TYPE_DEFULT (0) is the default of queryOriginType; being a compile-time
     * constant lets the field initializer use it above this declaration.
     */
    public final static int QUERY_ORIGIN_TYPE_DEFULT = 0;
    public final static int QUERY_ORIGIN_TYPE_E2E = 1;

    public void setQueryOriginType(int originType)
    {
        // Any int is stored; the class declares QUERY_ORIGIN_TYPE_DEFULT (0) and
        // QUERY_ORIGIN_TYPE_E2E (1).
        this.queryOriginType = originType;
    }

    public int getQueryOriginType()
    {
        return queryOriginType;
    }

    /**
     * Null unless set; stored and returned as given.
     */
    private String commonTemplateId = null;

    public String getCommonTemplateId()
    {
        return commonTemplateId;
    }

    public void setCommonTemplateId(String commonTemplateId)
    {
        this.commonTemplateId = commonTemplateId;
    }
    
}
