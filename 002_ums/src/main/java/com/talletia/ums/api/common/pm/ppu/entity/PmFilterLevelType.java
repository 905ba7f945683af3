/*
 * Names the level at which a query filters or groups objects. It holds an int filterType
 * (constants 0 to 6), a string filterLevelId (with predefined IDs for the all, NE, multi-MO and
 * multi-MO-type levels) and a display name. Equality looks only at filterLevelId, through
 * PmCommonLocation.isObjectEqual, while clone copies all three fields and toString shows only the
 * name.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 用于指定查询什么层级的分组
 */
public class PmFilterLevelType implements Serializable, Cloneable {

    /**
     * uid.
     */
    private static final long serialVersionUID = -3211711083667912351L;

    /**
     * 所有对象分组查询的标识.
     */
    public static final int FILTERTYPE_ALL = 0;

    /**
     * 网元分组查询的标识.
     */
    public static final int FILTERTYPE_NEGROUP = 1;

    /**
     * 网元查询的标识.
     */
    public static final int FILTERTYPE_NE = 2;

    /**
     * Mo分组查询的标识.
     */
    public static final int FILTERTYPE_MOGROUP = 3;

    /**
     * Mo性能的标识.
     */
    public static final int FILTERTYPE_MO = 4;

    /**
     * 配置库多Mo性能查询的标识.
     */
    public static final int FILTERTYPE_MULTI_LEVEL = 5;

    /**
     * 配置库多Mo性能查询的标识.
     */
    public static final int FILTERTYPE_MULTIMOTYPES_LEVEL = 6;

    /**
     * 所有对象分组查询的层级标识.
     */
    public static final String FILTERLEVEL_ALL = "==filterType_all==";

    /**
     * 网元对象的层级标识.
     */
    public static final String FILTERLEVEL_NE = "==filterType_ne==";

    /**
     * 多Mo层级标识.
     */
    public static final String FILTERLEVEL_MULTMO = "==filterType_multmo==";

    /**
     * 多Mo（可以是类型，也可以是实例）层级标识.
     */
    public static final String FILTERLEVEL_MULTMOTYPES = "==filterType_multmoTypes==";

    /**
     * PmFilterLevelType constructor.
     * 
     * @param filterType
     *            filterType
     * @param filterLevelId
     *            filterLevelId
     */
    public PmFilterLevelType(int filterType, String filterLevelId) {
        // The two-argument form leaves filterLevelName null.
        super();
        this.filterType = filterType;
        this.filterLevelId = filterLevelId;
    }

    /**
     * PmFilterLevelType constructor.
     * 
     * @param filterType
     *            filterType
     * @param filterLevelId
     *            filterLevelId
     * @param filterLevelName
     *            filterLevelName
     */
    public PmFilterLevelType(int filterType, String filterLevelId, String filterLevelName) {
        // Delegates to the two-argument constructor, then sets the name through its setter.
        this(filterType, filterLevelId);
        this.setFilterLevelName(filterLevelName);
    }

    /**
     * getFilterType.
     * 
     * @return filterType
     */
    public int getFilterType() {
        return filterType;
    }

    /**
     * setFilterType.
     * 
     * @param filterType
     *            filterType
     */
    public void setFilterType(int filterType) {
        // No check against the FILTERTYPE constants is made.
        this.filterType = filterType;
    }

    /**
     * getFilterLevelId.
     * 
     * @return filterLevelId
     */
    public String getFilterLevelId() {
        return filterLevelId;
    }

    /**
     * setFilterLevelId.
     * 
     * @param filterLevelId
     *            filterLevelId
     */
    public void setFilterLevelId(String filterLevelId) {
        // Changing the ID changes the result of equals against other instances.
        this.filterLevelId = filterLevelId;
    }

    /**
     * getFilterLevelName.
     * 
     * @return filterLevelName
     */
    public String getFilterLevelName() {
        return filterLevelName;
    }

    /**
     * setFilterLevelName.
     * 
     * @param filterLevelName
     *            filterLevelName
     */
    public void setFilterLevelName(String filterLevelName) {
        this.filterLevelName = filterLevelName;
    }

    /**
     * 比较这个PmFilterLevelType对象与别的对象的相等性，只比较分组唯一标识filterLevelId.
     * 
     * @param obj
     *            参与比较的对象
     * @return 如果相同返回true,如果不同返回false
     */
    @Override
    public boolean equals(Object obj) {
        // A null or non-PmFilterLevelType argument gives false; subclasses are accepted.
        if (obj == null || !(obj instanceof PmFilterLevelType)) {
            return false;
        } else {
            PmFilterLevelType other = (PmFilterLevelType) obj;
            // filterType and the name are ignored. For example, (FILTERTYPE_NE, FILTERLEVEL_NE)
            // equals (FILTERTYPE_ALL, FILTERLEVEL_NE), and two null IDs are equal.
            return PmCommonLocation.isObjectEqual(this.filterLevelId, other.filterLevelId);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {
        // Builds a new instance instead of calling super.clone; the strings are shared, which is
        // harmless because they are immutable.
        return new PmFilterLevelType(this.filterType, this.filterLevelId, this.filterLevelName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns null when no name was set, for example after the two-argument constructor.
        return this.filterLevelName;
    }

    /**
     * 对象分组查询类型.
     */
    private int filterType;

    /**
     * 分组唯一标识.
     */
    private String filterLevelId;

    /**
     * 分组名称.
     */
    private String filterLevelName;
}
