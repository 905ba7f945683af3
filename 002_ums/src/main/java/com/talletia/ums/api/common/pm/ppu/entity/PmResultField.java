/*
 * Holds the metadata for one result column: its id, database column, display name and description,
 * a data type code from the DATATYPE_ constants, a kind code, a statistic code, a default value
 * and optional limits. Callers either build it empty or use the nine-argument constructor, then
 * fill in the rest through setters. The DATATYPE_INVALID code also serves as an invalid flag:
 * isInvalid reads it and toInvalid sets it. Instances are identified by fieldId alone, so they can
 * sit in hash sets and maps while every other property changes. clone gives a separate object, but
 * that object still shares the arrays and the map.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Describes one column of a performance result: its identity, data type, statistic kind, defaults
 * and display limits. Equality and hashCode are by fieldId alone.
 */
public class PmResultField implements Serializable, Cloneable
{

    private static final long serialVersionUID = 1L;

    /**
     * These values are for fieldType. fieldType starts at 1, so a new field counts as COUNTER_ITEM
     * until it is set otherwise.
     */
    public static final int COUNTER_ITEM = 1;

    public static final int KPI_ITEM = 2;

    public static final int KEYWORD_ITEM = 7;

    public static final int INVALID_ITEM = 0; // 非法的列ID

    // 统计类型
    public static final int SUMMED_ITEM = 1;

    /**
     * SUMMED_ITEM shares the value 1 with COUNTER_ITEM, and AVERGE_ITEM shares 2 with KPI_ITEM. A
     * bare int therefore cannot tell a statistic code from a kind code; only the field it came
     * from tells them apart.
     */
    public static final int AVERGE_ITEM = 2;

    public static final int MAXIUM_ITEM = 3;

    public static final int MINIUM_ITEM = 4;
    
    public static final int Custom_ITEM = 61;

    // 列的数据类型
    public static final int DATATYPE_STRING = 0;

    public static final int DATATYPE_BOOL = 5;
    
    /**
     * The data type codes are not listed in numeric order: the values 0 to 8 are spread over this
     * list, -1 marks invalid, and DATATYPE_DOUBLE_INT is 21. Look codes up by name rather than
     * assuming a range.
     */
    public static final int DATATYPE_DATE = 3;

    public static final int DATATYPE_DOUBLE = 2;

    public static final int DATATYPE_INT = 1;
    public static final int DATATYPE_DOUBLE_INT = 21;
    public static final int DATATYPE_PMDATE = 6;  // PM的时间类型

    public static final int DATATYPE_INVALID = -1;
    
    public static final int DATATYPE_LONG = 4;
    
    public static final int DATATYPE_PERCENT = 7;
    
    public static final int DATATYPE_PERCENT_COUNTER = 8;

    public static final int TIME_DSTSAVING = 16;

    private String fieldId = null;

    private String fieldDBColumn = null;

    private String fieldName = null;

    private String fieldDescript = null;

    /**
     * Starts at DATATYPE_INVALID, so a field made by the no-argument constructor reports
     * isInvalid() as true until setFieldDataType is called.
     */
    private int fieldDataType = DATATYPE_INVALID;

    /**
     * Starts at Double.MAX_VALUE, the same value PmResultRow writes into every double cell it has
     * not filled.
     */
    private double defaulValue = Double.MAX_VALUE;

    private int fieldType = 1; // 记录 Counter 还是 KPI，1 Counter，2 Kpi;

    private String[] strMoTypeIds = null;
    
    /**
     * Read only by hasProperty. Because super.clone() copies the reference, a clone shares this
     * same map instance.
     */
    private HashMap<String, String> propertyMap = new HashMap<String, String>();
    
    // 统计类型
    private int iCalcType;

    private int timeCountType = 1;// 时间统计标识

    private int locationCountType = 0;// 0 数字 1 列字符 2 行字符 3 组合字符

    private String PoId = "";
    
    private String[] Poids = null;
    
    private String MocId = "";

    private boolean isEnum=false;
    
    private boolean isNeedExtend = false;
    
    private boolean isInternationalize = true;
    
    private String format ="";
    
    private boolean isBlankinPage=false;

    /**
     * The upper limit defaults to 9.99999999E06, which is 9,999,999.99, and the lower limit
     * defaults to 0.
     */
    private double enableMaxValue = 9.99999999E06;
    private double enableMinValue = 0;

    /**
     * These switches for the two limits are kept as int rather than boolean. Both start at 0, and
     * clone carries them over along with the limits.
     */
    private int isEnableMaxValue = 0 ;
    private int isEnableMinValue = 0;
    
    // 自定义分组实现类
    private String tGroupImplementClass = null;
     
    public String gettGroupImplementClass()
    {
        return tGroupImplementClass;
    }
    
    // 层次性分组实现类
    private String lGroupImplementClass = null;

    public String getlGroupImplementClass()
    {
      return lGroupImplementClass;
    }
    
    private int showSpecialValue = 0;
    
    public int getShowSpecialValue()
    {
        return showSpecialValue;
    }

    public void setShowSpecialValue(int showSpecialValue)
    {
        this.showSpecialValue = showSpecialValue;
    }

    public PmResultField()
    {

    }

    /**
     * super.clone() already copies every field, including the flags, Poids, iCalcType and
     * propertyMap that the assignments below do not list, so those assignments set the same values
     * again. The copy is shallow: strMoTypeIds, Poids and propertyMap stay shared, so changing an
     * element or a map entry through one object shows in the other. The null return cannot be
     * reached while the class implements Cloneable.
     */
    public Object clone()
    {
        PmResultField pmField = null;
        try
        {
            pmField = (PmResultField) super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            return null;
        }

        pmField.fieldId = this.fieldId;
        pmField.fieldDBColumn = this.fieldDBColumn;
        pmField.fieldName = this.fieldName;
        pmField.fieldDescript = this.fieldDescript;
        pmField.fieldDataType = this.fieldDataType;
        pmField.defaulValue = this.defaulValue;
        pmField.fieldType = this.fieldType;
        pmField.timeCountType = this.timeCountType;
        pmField.locationCountType = this.locationCountType;
        pmField.PoId = this.PoId;
        pmField.MocId = this.MocId;
        pmField.format = this.format;
        pmField.strMoTypeIds = this.strMoTypeIds;
        pmField.enableMaxValue = this.enableMaxValue;
        pmField.enableMinValue = this.enableMinValue;
        pmField.isEnableMaxValue = this.isEnableMaxValue ;
        pmField.isEnableMinValue = this.isEnableMinValue;
        pmField.showSpecialValue = this.showSpecialValue;
        
        pmField.lGroupImplementClass = this.lGroupImplementClass;
        pmField.tGroupImplementClass = this.tGroupImplementClass;
        
        return pmField;
    }

    /**
     * Sets the nine given properties; every other property keeps its field default, for example
     * format "", PoId "", isInternationalize true and Poids null.
     */
    public PmResultField(String fieldId, String fieldDBColumn, String fieldName, String fieldDescript,
                         int fieldDataType, double defaulValue, int fieldType, int timeCountType, int locationCountType)
    {
        this.fieldId = fieldId;
        this.fieldDBColumn = fieldDBColumn;
        this.fieldName = fieldName;
        this.fieldDescript = fieldDescript;
        this.fieldDataType = fieldDataType;
        this.defaulValue = defaulValue;
        this.fieldType = fieldType;
        this.timeCountType = timeCountType;
        this.locationCountType = locationCountType;
    }

    public String getFieldDBColumn()
    {
        return fieldDBColumn;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public String getFieldDescript()
    {
        return fieldDescript;
    }

    public double getDefaulValue()
    {
        return defaulValue;
    }

    public void setFieldDBColumn(String col)
    {
        fieldDBColumn = col;
    }

    public void setFieldName(String name)
    {
        this.fieldName = name;
    }

    public void setFieldDescript(String Descript)
    {
        this.fieldDescript = Descript;
    }

    public void setDefaulValue(double value)
    {
        this.defaulValue = value;
    }

    /**
     * True only for the code DATATYPE_INVALID (-1). toInvalid sets that code and leaves every
     * other property unchanged, so an invalidated field still compares equal to fields with the
     * same id.
     */
    public boolean isInvalid()
    {
        return fieldDataType == DATATYPE_INVALID;
    }

    public void toInvalid()
    {
        this.fieldDataType = DATATYPE_INVALID;
    }

    /**
     * Shows only the name. The name is null for a field built empty and never named, so string
     * concatenation then prints "null".
     */
    public String toString()
    {
        return fieldName;
    }

    public int getLocationCountType()
    {
        return locationCountType;
    }

    public void setLocationCountType(int locationCountType)
    {
        this.locationCountType = locationCountType;
    }

    public int getTimeCountType()
    {
        return timeCountType;
    }

    public void setTimeCountType(int timeCountType)
    {
        this.timeCountType = timeCountType;
    }

    public String getFieldId()
    {
        return fieldId;
    }

    public void setFieldId(String fieldId)
    {
        this.fieldId = fieldId;
    }

    public int getFieldDataType()
    {
        return fieldDataType;
    }

    public void setFieldDataType(int fieldDataType)
    {
        this.fieldDataType = fieldDataType;
    }

    public int getFieldType()
    {
        return fieldType;
    }

    public void setFieldType(int fieldType)
    {
        this.fieldType = fieldType;
    }

    /**
     * Two fields are equal exactly when their fieldId strings are equal. Name, type, default and
     * limits play no part, so a clone and its source stay equal however their other properties are
     * edited.
     */
    public boolean equals(Object obj)
    {
        if(obj instanceof PmResultField)
        {
            PmResultField item = (PmResultField) obj;
            return fieldId.equals(item.fieldId) ? true : false;
        }
        return false;
    }

    /**
     * Hashes only fieldId, which keeps it consistent with equals, and gives 0 for a null id. If
     * fieldId changes while the object is a set element or a map key, the object stays filed under
     * its old hash.
     */
    public int hashCode()
    {
        return fieldId == null ? 0 : fieldId.hashCode();
    }

    public String getPoId()
    {
        return PoId;
    }

    public void setPoId(String poId)
    {
        PoId = poId;
    }

    public int getICalcType()
    {
        return iCalcType;
    }

    public void setICalcType(int calcType)
    {
        iCalcType = calcType;
    }

    /**
     * Returns a new empty array in place of null, so callers can loop without a null check. A
     * non-null array is returned as it is, not copied.
     */
    public String[] getPoids()
    {
        if(Poids==null)
        {
            return new String[0];
        }
        return Poids;
    }

    public void setPoids(String[] poids)
    {
        Poids = poids;
    }

    public boolean isEnum()
    {
        return isEnum;
    }

    public void setEnum(boolean isEnum)
    {
        this.isEnum = isEnum;
    }

    public boolean isNeedExtend()
    {
        return isNeedExtend;
    }

    public void setNeedExtend(boolean isNeedExtend)
    {
        this.isNeedExtend = isNeedExtend;
    }

    public boolean isInternationalize()
    {
        return isInternationalize;
    }

    public void setInternationalize(boolean isInternationalize)
    {
        this.isInternationalize = isInternationalize;
    }

    public String getFormat()
    {
        return format;
    }

    public void setFormat(String format)
    {
        this.format = format;
    }

    public String getMocId()
    {
        return MocId;
    }

    public void setMocId(String mocId)
    {
        MocId = mocId;
    }

    /**
     * Unlike getPoids, this returns null when no type ids have been set.
     */
    public String[] getStrMoTypeIds()
    {
        return strMoTypeIds;
    }

    public void setStrMoTypeIds(String[] strMoTypeIds)
    {
        this.strMoTypeIds = strMoTypeIds;
    }

    public Object formatValue(Object value)
    {
        
        return null;
    }

    public void setBlankinPage(boolean isBlankinPage)
    {
        this.isBlankinPage = isBlankinPage;
    }

    public boolean isBlankinPage()
    {
        return isBlankinPage;
    }

	  /**
		 * 获取 enableMinValue 属性值
		 * @return  enableMinValue 属性值
		 */
	  public double getEnableMinValue() {
		return enableMinValue;
	  }

	  /**
		 * 设置 enableMinValue 属性值
		 * @param enableMinValue  enableMinValue 属性值
		 */
	  public void setEnableMinValue(double enableMinValue) {
		this.enableMinValue = enableMinValue;
	  }

	  /**
		 * 获取 enableMaxValue 属性值
		 * @return  enableMaxValue 属性值
		 */
	  public double getEnableMaxValue() {
		return enableMaxValue;
	  }

	  /**
		 * 设置 enableMaxValue 属性值
		 * @param enableMaxValue  enableMaxValue 属性值
		 */
	  public void setEnableMaxValue(double enableMaxValue) {
		this.enableMaxValue = enableMaxValue;
	  }


  public int getIsEnableMaxValue()
  {
    return isEnableMaxValue;
  }

  public void setIsEnableMaxValue(int isEnableMaxValue)
  {
    this.isEnableMaxValue = isEnableMaxValue;
  }

  public int getIsEnableMinValue()
  {
    return isEnableMinValue;
  }

  public void setIsEnableMinValue(int isEnableMinValue)
  {
    this.isEnableMinValue = isEnableMinValue;
  }
  
    /**
     * Returns false for a null or empty map without doing a lookup. Otherwise it reports whether
     * the key is present, even when that key maps to a null value.
     */
    public boolean hasProperty(String property)
    {
        if (propertyMap != null && propertyMap.size() > 0)
        {
            return propertyMap.containsKey(property);
        }
        return false;
        
    }
}
