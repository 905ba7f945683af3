/*
 * Holds the filter for a topology performance query: network element type, MO type, location,
 * filter level, grouping and product subtypes. It behaves as a value: equals and hashCode both
 * cover all six fields, and the product array is compared by content through Arrays. Two
 * separately built conditions with the same settings therefore match as map keys. clone copies the
 * three nested objects and the array, so the copy can be edited without touching the source; the
 * two strings are shared. How nested fields compare, hash and copy depends on those classes' own
 * equals, hashCode and clone.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;
import java.util.Arrays;

public class PmTopoQueryCondition implements Serializable, Cloneable
{

    private static final long serialVersionUID = 1L;

    /** 网元类型 */
    private String neTypeId = null;

    /** MO类型 */
    private String moTypeId = null;

    /** 位置信息 */
    private PmCommonLocation commonLocation = null;

    /** 过滤条件 */
    private PmFilterLevelType filterLevel = null;

    /**分组信息*/
    private PmQueryGroupConditon groupLevel = null;

    /**
     * 用于指定产品型号/子类型
     */
    private String[] filterProducts = new String[0];

    /**
     * Stores every argument as given, including the array reference. Passing null replaces the
     * default empty array, and a null array and an empty one then compare unequal and hash
     * differently: 0 versus 1.
     */
    public PmTopoQueryCondition(String neTypeId, String moTypeId, PmCommonLocation commonLocation,
            PmFilterLevelType filterLevel, PmQueryGroupConditon groupLevel, String[] filterProducts)
    {
        this.neTypeId = neTypeId;
        this.moTypeId = moTypeId;
        this.commonLocation = commonLocation;
        this.filterLevel = filterLevel;
        this.groupLevel = groupLevel;
        this.filterProducts = filterProducts;
    }

    public String getNeTypeId()
    {
        return neTypeId;
    }

    public void setNeTypeId(String neTypeId)
    {
        this.neTypeId = neTypeId;
    }

    public String getMoTypeId()
    {
        return moTypeId;
    }

    public void setMoTypeId(String moTypeId)
    {
        this.moTypeId = moTypeId;
    }

    public PmCommonLocation getCommonLocation()
    {
        return commonLocation;
    }

    public void setCommonLocation(PmCommonLocation commLocation)
    {
        this.commonLocation = commLocation;
    }

    public PmFilterLevelType getFilterLevel()
    {
        return filterLevel;
    }

    public void setFilterLevel(PmFilterLevelType filterLevel)
    {
        this.filterLevel = filterLevel;
    }

    /**
     * @return the groupLevel
     */
    public PmQueryGroupConditon getGroupLevel()
    {
        return groupLevel;
    }

    /**
     * @param groupLevel the groupLevel to set
     */
    public void setGroupLevel(PmQueryGroupConditon groupLevel)
    {
        this.groupLevel = groupLevel;
    }

    /**
     * @return the filterProducts
     */
    public String[] getFilterProducts()
    {
        // Returns the live array. Writing into it changes equals and hashCode, so do not edit it
        // while the condition is a map key or a set element.
        return filterProducts;
    }

    /**
     * @param filterProducts the filterProducts to set
     */
    public void setFilterProducts(String[] filterProducts)
    {
        this.filterProducts = filterProducts;
    }

    @Override
    public int hashCode()
    {
        // Folds each field into result as result = 31 * result + h. With every reference null and
        // filterProducts empty, the values run 1, 31, 961, then 961*31+1 = 29792 for the empty
        // array, then 923552, 28630112 and 887533472.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((commonLocation == null) ? 0 : commonLocation.hashCode());
        result = prime * result + ((filterLevel == null) ? 0 : filterLevel.hashCode());
        result = prime * result + Arrays.hashCode(filterProducts);
        result = prime * result + ((groupLevel == null) ? 0 : groupLevel.hashCode());
        result = prime * result + ((moTypeId == null) ? 0 : moTypeId.hashCode());
        result = prime * result + ((neTypeId == null) ? 0 : neTypeId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Returns at once for the same instance. Otherwise each field is compared in turn, and the
        // first mismatch returns false.
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // instanceof also accepts subclasses, and only the six fields declared here are compared.
        if (! (obj instanceof PmTopoQueryCondition))
        {
            return false;
        }
        PmTopoQueryCondition other = (PmTopoQueryCondition) obj;
        // The same null-safe check is used for each object field: both null counts as equal,
        // exactly one null counts as unequal, and otherwise that field's own equals decides.
        if (commonLocation == null)
        {
            if (other.commonLocation != null)
            {
                return false;
            }
        }
        else if (!commonLocation.equals(other.commonLocation))
        {
            return false;
        }
        if (filterLevel == null)
        {
            if (other.filterLevel != null)
            {
                return false;
            }
        }
        else if (!filterLevel.equals(other.filterLevel))
        {
            return false;
        }
        // Compares element by element. Two null arrays count as equal, but a null array and an
        // empty one do not.
        if (!Arrays.equals(filterProducts, other.filterProducts))
        {
            return false;
        }
        if (groupLevel == null)
        {
            if (other.groupLevel != null)
            {
                return false;
            }
        }
        else if (!groupLevel.equals(other.groupLevel))
        {
            return false;
        }
        if (moTypeId == null)
        {
            if (other.moTypeId != null)
            {
                return false;
            }
        }
        else if (!moTypeId.equals(other.moTypeId))
        {
            return false;
        }
        if (neTypeId == null)
        {
            if (other.neTypeId != null)
            {
                return false;
            }
        }
        else if (!neTypeId.equals(other.neTypeId))
        {
            return false;
        }
        return true;
    }

    @Override
    public Object clone()
    {
        PmTopoQueryCondition newCond = null;
        try
        {
            // super.clone() first copies every field by reference; the steps below then replace
            // the nested objects and the array with copies.
            newCond = (PmTopoQueryCondition) super.clone();
        }
        catch(CloneNotSupportedException cloneException)
        {
            return null;
        }

        // Each nested object is cloned only when it is present, so a null stays null instead of
        // causing a failure.
        if (this.commonLocation != null)
        {
            newCond.commonLocation = (PmCommonLocation) this.commonLocation.clone();
        }

        if (this.filterLevel != null)
        {
            newCond.filterLevel = (PmFilterLevelType) this.filterLevel.clone();
        }

        if (this.groupLevel != null)
        {
            newCond.groupLevel = (PmQueryGroupConditon) this.groupLevel.clone();
        }

        if (this.filterProducts != null)
        {
            // The array clone copies the slots but shares the String elements, which is enough
            // because a String cannot change.
            newCond.filterProducts = this.filterProducts.clone();
        }

        // super.clone() already copied these two strings, so these lines keep the same shared
        // values.
        newCond.moTypeId = this.moTypeId;
        newCond.neTypeId = this.neTypeId;

        return newCond;
    }

}
