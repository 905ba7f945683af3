/*
 * Gathers the criteria of one measurement task: NE and MO types, task type and status, the chosen
 * granularity, the begin, end and creation times, date and interval masks, matching POIDs,
 * location logic and a task name. It is a plain bean filled through setters in any order, and no
 * method checks that the values fit together, for example that beginDate comes before endDate.
 * equals compares every field and hashCode mixes a subset of those fields, so equal conditions
 * always hash alike. The class implements neither Serializable nor Cloneable.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.util.Arrays;

public class PmMeasureTaskCondition
{
    /** 对象类型 */
    private String               neType;

    /** MO类型 */
    private String               moType;

    /** 任务类型 */
    private int                  taskType;

    /** 数据筛选层级信息 */
    private PmFilterLevelType    filterLevelType   = null;

    /** 选中的粒度 */
    private int                  granularity;

    /** 测量开始时间 */
    private long                 beginDate;

    /** 测量结束时间 */
    private long                 endDate;

    /** 创建测量任务操作的时间 */
    private long                 createTime;

    /** 日期掩码 */
    private String               dateMask;

    /** 日期粒度 */
    private String               intervalMask;

    /** 位置符合条件的POID */
    private String[]             poIds;

    /** 位置逻辑信息 */
    private PmCommonLocation[]   pmCommonLocations = null;

    /** 测量任务名称 */
    private String               taskName;

    /** 活动状态 */
    public static final int      ACTIVE_STATUS     = 0;

    /** 停用状态 */
    public static final int      SUSPEND_STATUS    = 1;

    /** 测量任务状态 */
    private int                  taskStatus;

    /***************************************************************************
     * 构造函数
     **************************************************************************/
    public PmMeasureTaskCondition()
    {

    }

    /** 普通任务 */
    public static final int      NORMAL_TASK             = 0;

    /** 全局任务 */
    public static final int      ALL_PO_TASK             = 3;

    /**
     * The values count seconds: 300 is 5 × 60, 900 is 15 × 60, 1800 is 30 × 60 and 3600 is 60 ×
     * 60; setGranularity still accepts any int, not only these.
     */
    public static final int      FIVE_MINUTE_GRALARITY   = 300;
    public static final int      QUATER_GRALARITY        = 900;
    public static final int      HALF_HOUR_GRALARITY     = 1800;
    public static final int      HOUR_GRALARITY          = 3600;

    /**
     * The three time fields are plain longs with no unit fixed in this class; equals compares them
     * exactly and hashCode folds each one to 32 bits.
     */
    public long getBeginDate()
    {
        return beginDate;
    }

    public void setBeginDate(long beginDate)
    {
        this.beginDate = beginDate;
    }

    /**
     * createTime is kept apart from the measurement window and takes part in equals, so two
     * conditions with the same window but different creation times are unequal.
     */
    public long getCreateTime()
    {
        return createTime;
    }

    public long getEndDate()
    {
        return endDate;
    }

    public void setEndDate(long endDate)
    {
        this.endDate = endDate;
    }

    /**
     * Stored as given; equals and hashCode both include it.
     */
    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    /***************************************************************************
     * @return dateMask
     **************************************************************************/
    public String getDateMask()
    {
        return dateMask;
    }

    /***************************************************************************
     * @param dateMask
     *            要设置的 dateMask
     **************************************************************************/
    public void setDateMask(String dateMask)
    {
        // Stored as given; a null mask is allowed and equals treats two null masks as equal.
        this.dateMask = dateMask;
    }

    /***************************************************************************
     * @return granularity
     **************************************************************************/
    public int getGranularity()
    {
        return granularity;
    }

    /***************************************************************************
     * @param granularity
     *            要设置的 granularity
     **************************************************************************/
    public void setGranularity(int granularity)
    {
        // No check against the GRALARITY constants; any int, including zero or a negative value,
        // is stored.
        this.granularity = granularity;
    }

    /***************************************************************************
     * @return intervalMask
     **************************************************************************/
    public String getIntervalMask()
    {
        return intervalMask;
    }

    /***************************************************************************
     * @param intervalMask
     *            要设置的 intervalMask
     **************************************************************************/
    public void setIntervalMask(String intervalMask)
    {
        // Stored as given; null is allowed and equals treats two nulls as equal.
        this.intervalMask = intervalMask;
    }

    /***************************************************************************
     * @return filterLevelType
     **************************************************************************/
    public PmFilterLevelType getFilterLevelType()
    {
        return filterLevelType;
    }

    /***************************************************************************
     * @param filterLevelType
     *            要设置的 filterLevelType
     **************************************************************************/
    public void setFilterLevelType(PmFilterLevelType filterLevelType)
    {
        // Starts out null; equals compares it through PmFilterLevelType's own equals when set.
        this.filterLevelType = filterLevelType;
    }

    /***************************************************************************
     * @return taskType
     **************************************************************************/
    public int getTaskType()
    {
        return taskType;
    }

    /***************************************************************************
     * @param taskType
     *            要设置的 taskType
     **************************************************************************/
    public void setTaskType(int taskType)
    {
        // Any int is stored; NORMAL_TASK (0) and ALL_PO_TASK (3) are the task types declared in
        // this class.
        this.taskType = taskType;
    }

    /***************************************************************************
     * @return moType
     **************************************************************************/
    public String getMoType()
    {
        return moType;
    }

    /***************************************************************************
     * @param moType
     *            要设置的 moType
     **************************************************************************/
    public void setMoType(String moType)
    {
        // Stored as given; compared with String.equals in equals.
        this.moType = moType;
    }

    /***************************************************************************
     * @return neType
     **************************************************************************/
    public String getNeType()
    {
        return neType;
    }

    /***************************************************************************
     * @param neType
     *            要设置的 neType
     **************************************************************************/
    public void setNeType(String neType)
    {
        // Stored as given; compared with String.equals in equals.
        this.neType = neType;
    }

    /**
     * Returns the internal array itself, so writes into it change this condition and its equality.
     */
    public PmCommonLocation[] getPmCommonLocation()
    {
        return pmCommonLocations;
    }

    /***************************************************************************
     * @param pmCommonLocations
     *            要设置的 pmCommonLocations
     **************************************************************************/
    public void setPmCommonLocation(PmCommonLocation[] pmCommonLocations)
    {
        // Keeps the caller's array by reference without copying it.
        this.pmCommonLocations = pmCommonLocations;
    }

    /***************************************************************************
     * @return poIds
     **************************************************************************/
    public String[] getPoIds()
    {
        // Returns the internal array, so writes into it change this condition and its hash code.
        return poIds;
    }

    /***************************************************************************
     * @param poIds
     *            要设置的 poIds
     **************************************************************************/
    public void setPoIds(String[] poIds)
    {
        // Keeps the caller's array by reference; a caller that later edits it changes this
        // condition.
        this.poIds = poIds;
    }

    /***************************************************************************
     * @return taskName
     **************************************************************************/
    public String getTaskName()
    {
        return taskName;
    }

    /***************************************************************************
     * @param taskName
     *            要设置的 taskName
     **************************************************************************/
    public void setTaskName(String taskName)
    {
        this.taskName = taskName;
    }

    /***************************************************************************
     * @return taskStatus
     **************************************************************************/
    public int getTaskStatus()
    {
        // An int field defaults to 0, so a new condition reads as ACTIVE_STATUS until
        // SUSPEND_STATUS (1) is set.
        return taskStatus;
    }

    /***************************************************************************
     * @param taskStatus
     *            要设置的 taskStatus
     **************************************************************************/
    public void setTaskStatus(int taskStatus)
    {
        // Any int is stored; no check against ACTIVE_STATUS or SUSPEND_STATUS.
        this.taskStatus = taskStatus;
    }

    /***************************************************************************
     * @param obj
     * @return
     * @see java.lang.Object#equals(java.lang.Object)
     **************************************************************************/
    public boolean equals(Object obj)
    {
        // Same reference needs no field checks.
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class, which keeps equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }

        PmMeasureTaskCondition other = (PmMeasureTaskCondition)obj;
        if (beginDate != other.beginDate)
        {
            return false;
        }

        if (createTime != other.createTime)
        {
            return false;
        }

        // Null-safe pattern used for each object field: two nulls are equal, null against a value
        // is unequal, otherwise the field's own equals decides.
        if (dateMask == null)
        {
            if (other.dateMask != null)
            {
                return false;
            }
        }
        else if (!dateMask.equals(other.dateMask))
        {
            return false;
        }

        if (endDate != other.endDate)
        {
            return false;
        }

        // filterLevelType is compared through its own equals, so its notion of equality decides
        // this step.
        if (filterLevelType == null)
        {
            if (other.filterLevelType != null)
            {
                return false;
            }
        }
        else if (!filterLevelType.equals(other.filterLevelType))
        {
            return false;
        }

        if (granularity != other.granularity)
        {
            return false;
        }

        if (taskType != other.taskType)
        {
            return false;
        }

        if (intervalMask == null)
        {
            if (other.intervalMask != null)
            {
                return false;
            }
        }
        else if (!intervalMask.equals(other.intervalMask))
        {
            return false;
        }

        if (moType == null)
        {
            if (other.moType != null)
            {
                return false;
            }
        }
        else if (!moType.equals(other.moType))
        {
            return false;
        }

        if (neType == null)
        {
            if (other.neType != null)
            {
                return false;
            }
        }
        else if (!neType.equals(other.neType))
        {
            return false;
        }

        // Arrays.equals needs the same length and then compares the elements pair by pair, in
        // order, with each element's equals.
        if (pmCommonLocations == null)
        {
            if (other.pmCommonLocations != null)
            {
                return false;
            }
        }
        else if (!Arrays.equals(pmCommonLocations, other.pmCommonLocations))
        {
            return false;
        }

        // Arrays.equals already treats two null arrays as equal and null against non-null as
        // unequal, so no separate null check is needed.
        if (!Arrays.equals(poIds, other.poIds))
        {
            return false;
        }

        if (taskName == null)
        {
            if (other.taskName != null)
            {
                return false;
            }
        }
        else if (!taskName.equals(other.taskName))
        {
            return false;
        }

        return true;
    }

    /***************************************************************************
     * @return
     * @see java.lang.Object#hashCode()
     **************************************************************************/
    public int hashCode()
    {
        // Uses only fields compared in equals; filterLevelType and pmCommonLocations are left out
        // because their own hash codes are defined elsewhere.
        final int prime = 31;
        // Starts at 1, and for each field multiplies by 31 and adds that field's hash, so the
        // result depends on the order in which fields are mixed.
        int result = 1;
        // Folds the long into an int the way Long.hashCode does: for beginDate = 4294967297 (2^32
        // + 1), the upper half 1 XOR the lower half 1 leaves 2^32, and the cast to int gives 0.
        result = prime * result + (int)(beginDate ^ (beginDate >>> 32));
        result = prime * result + (int)(createTime ^ (createTime >>> 32));
        result = prime * result + ((dateMask == null) ? 0 : dateMask.hashCode());
        result = prime * result + (int)(endDate ^ (endDate >>> 32));
        result = prime * result + granularity;
        result = prime * result + taskType;
        result = prime * result + ((intervalMask == null) ? 0 : intervalMask.hashCode());
        result = prime * result + ((moType == null) ? 0 : moType.hashCode());
        result = prime * result + ((neType == null) ? 0 : neType.hashCode());
        // Arrays.hashCode returns 0 for a null array and otherwise hashes the entries in order,
        // consistent with the Arrays.equals check on poIds.
        result = prime * result + Arrays.hashCode(poIds);
        result = prime * result + ((taskName == null) ? 0 : taskName.hashCode());
        // Every field mixed in here is also compared in equals, so equal conditions always produce
        // equal hash codes.
        return result;
    }

}
