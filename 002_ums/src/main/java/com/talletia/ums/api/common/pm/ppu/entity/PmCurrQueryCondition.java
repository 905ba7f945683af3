/*
 * Carries the parameters of a performance query: NE type IDs, the MO type, query item IDs, a
 * filter level, a location type, common and extended locations, granularity, an auto-execute flag,
 * a threshold flag, an origin type and a template ID. Every member is a plain accessor pair;
 * arrays and objects are stored and returned by reference, not copied. Defaults: granularity 60 *
 * 15 * 1000 = 900000 (15 minutes if read as milliseconds), isAutoExe true, isShowCounterThreshold
 * false, origin type QUERY_ORIGIN_TYPE_DEFULT (0), and null for every reference field.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 *性能查询前台参数
 */
public class PmCurrQueryCondition implements Serializable {
    /**
     * 默认的查询
     */
    public static final int QUERY_ORIGIN_TYPE_DEFULT = 0;

    /**
     * E2E的查询
     */
    public static final int QUERY_ORIGIN_TYPE_E2E = 1;

    /**
     * getIsAutoExe.
     * 
     * @return isAutoExe
     */
    public boolean getIsAutoExe() {
        // Returns true unless setIsAutoExe(false) has been called.
        return isAutoExe;
    }

    /**
     * setIsAutoExe.
     * 
     * @param isAutoExe
     *            isAutoExe
     */
    public void setIsAutoExe(boolean isAutoExe) {
        this.isAutoExe = isAutoExe;
    }

    /**
     * getGranularity.
     * 
     * @return granularity
     */
    public int getGranularity() {
        // Returns 900000 until it is set.
        return granularity;
    }

    /**
     * setGranularity.
     * 
     * @param granularity
     *            granularity
     */
    public void setGranularity(int granularity) {
        // Any int is accepted, including 0 or negative values.
        this.granularity = granularity;
    }

    /**
     * getLocations.
     * 
     * @return locations
     */
    public PmCommonLocation[] getLocations() {
        // Returns the stored array itself, or null if none was set.
        return locations;
    }

    /**
     * setLocations.
     * 
     * @param locations
     *            locations
     */
    public void setLocations(PmCommonLocation[] locations) {
        // The array is kept by reference; PmCommonLocation.clone is not applied here, so a caller
        // wanting independence must clone each element itself.
        this.locations = locations;
    }

    /**
     * getExtendLocation.
     * 
     * @return extendLocation
     */
    public PmExtendLocation[] getExtendLocation() {
        return extendLocation;
    }

    /**
     * setExtendLocation.
     * 
     * @param extendLocation
     *            extendLocation
     */
    public void setExtendLocation(PmExtendLocation[] extendLocation) {
        // Kept by reference, like setLocations; null is allowed and is also the default.
        this.extendLocation = extendLocation;
    }

    /**
     * getMotypeId.
     * 
     * @return motypeId
     */
    public String getMotypeId() {
        return motypeId;
    }

    /**
     * setMotypeId.
     * 
     * @param motypeId
     *            motypeId
     */
    public void setMotypeId(String motypeId) {
        this.motypeId = motypeId;
    }

    /**
     * getNetypeId.
     * 
     * @return netypeId
     */
    public String[] getNetypeId() {
        // Returns the stored array itself, or null by default.
        return netypeId;
    }

    /**
     * setNetypeId.
     * 
     * @param netypeId
     *            netypeId
     */
    public void setNetypeId(String[] netypeId) {
        this.netypeId = netypeId;
    }

    /**
     * getPmFilterLevelType.
     * 
     * @return pmFilterLevelType
     */
    public PmFilterLevelType getPmFilterLevelType() {
        // Any PmFilterLevelType compared with this value through equals matches on filterLevelId
        // alone.
        return pmFilterLevelType;
    }

    /**
     * setPmFilterLevelType.
     * 
     * @param pmFilterLevelType
     *            pmFilterLevelType
     */
    public void setPmFilterLevelType(PmFilterLevelType pmFilterLevelType) {
        this.pmFilterLevelType = pmFilterLevelType;
    }

    /**
     * getQueryItemIds.
     * 
     * @return queryItemIds
     */
    public String[] getQueryItemIds() {
        return queryItemIds;
    }

    /**
     * setQueryItemIds.
     * 
     * @param queryItemIds
     *            queryItemIds
     */
    public void setQueryItemIds(String[] queryItemIds) {
        // Kept by reference, with no check for duplicates or null entries.
        this.queryItemIds = queryItemIds;
    }

    /**
     * getLocationType.
     * 
     * @return loactionType
     */
    public int getLocationType() {
        // Backed by the field loactionType, which defaults to 0.
        return loactionType;
    }

    /**
     * setLocationType.
     * 
     * @param loactionType
     *            loactionType
     */
    public void setLocationType(int loactionType) {
        // Any int is stored; no constant set is checked.
        this.loactionType = loactionType;
    }

    /**
     * setShowCounterThreshold.
     * 
     * @param isShowCounterThreshold
     *            isShowCounterThreshold
     */
    public void setShowCounterThreshold(boolean isShowCounterThreshold) {
        // Defaults to false when never called.
        this.isShowCounterThreshold = isShowCounterThreshold;
    }

    /**
     * isShowCounterThreshold.
     * 
     * @return isShowCounterThreshold
     */
    public boolean isShowCounterThreshold() {
        return this.isShowCounterThreshold;
    }

    /**
     * setQueryOriginType.
     * 
     * @param queryOriginType
     *            queryOriginType
     */
    public void setQueryOriginType(int queryOriginType) {
        // Any int is accepted; only QUERY_ORIGIN_TYPE_DEFULT (0) and QUERY_ORIGIN_TYPE_E2E (1) are
        // defined here.
        this.queryOriginType = queryOriginType;
    }

    /**
     * getQueryOriginType.
     * 
     * @return queryOriginType
     */
    public int getQueryOriginType() {
        return this.queryOriginType;
    }

    /**
     * getCommonTemplateId.
     * 
     * @return commonTemplateId
     */
    public String getCommonTemplateId() {
        // Returns null until a template ID is set.
        return commonTemplateId;
    }

    /**
     * setCommonTemplateId.
     * 
     * @param commonTemplateId
     *            commonTemplateId
     */
    public void setCommonTemplateId(String commonTemplateId) {
        this.commonTemplateId = commonTemplateId;
    }

    /**
     * 网元类型
     */
    private String[] netypeId = null;

    /**
     * 当前查询的MO类型唯一标识
     */
    private String motypeId = null;

    /**
     * 查询项的标识
     */
    private String[] queryItemIds = null;

    /**
     * 查询的对象层级类型
     */
    private PmFilterLevelType pmFilterLevelType = null;

    /**
     * 查询的位置类型
     */
    private int loactionType = 0;

    /**
     * 影响网元和对象的条件
     */
    private PmCommonLocation[] locations = null;

    /**
     * 影响查询对象的另外的条件
     */
    private PmExtendLocation[] extendLocation = null;

    /**
     * 查询的实际时间粒度
     */
    private int granularity = 60 * 15 * 1000;

    /**
     * 是否执行
     */
    private boolean isAutoExe = true;

    /**
     * 是否显示阀值
     */
    private boolean isShowCounterThreshold = false;

    /**
     * 查询的标识
     */
    private int queryOriginType = QUERY_ORIGIN_TYPE_DEFULT;

    /**
     * 模版ID
     */
    private String commonTemplateId = null;
}
