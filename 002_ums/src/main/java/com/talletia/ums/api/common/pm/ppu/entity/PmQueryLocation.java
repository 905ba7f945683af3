/*
 * Holds a location as parallel arrays of column names and column values, for example the NEDN and
 * MODN columns named by the constants. setArguments keeps the two arrays either both null or both
 * set with the same length. The lookup and update methods walk the names and use the matching
 * position in the values. Both arrays are held by reference, so setColumnValue writes into the
 * array the caller passed in.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

public class PmQueryLocation implements Serializable, Cloneable
{
    /**
     * Fixes the serialized form's version; changing it breaks reading objects stored under the old
     * value.
     */
    private static final long serialVersionUID = 7180896541620125558L;

    /** 位置列-网元DN */
    public static final String COLUMNNAME_NEDN = "NEDN";

    /** 位置列-MO DN */
    public static final String COLUMNNAME_MODN = "MODN";

    /***************************************************************************
     * 构造函数
     * 
     * @param columnNames 列名
     * @param columnValues 列值
     **************************************************************************/
    public PmQueryLocation(String[] columnNames, String[] columnValues)
    {
        // Goes through setArguments so the same rules hold, and a length mismatch throws
        // IllegalArgumentException straight out of the constructor.
        this.setArguments(columnNames, columnValues);
    }

    /***************************************************************************
     * 设置列名和列值
     * 
     * @param columnNames 列名
     * @param columnValues 列值
     **************************************************************************/
    public void setArguments(String[] columnNames, String[] columnValues)
    {
        // If either argument is null, both fields are cleared: names given with null values leave
        // both null, so the object is never half set.
        if (columnNames == null || columnValues == null)
        {
            this.columnNames = null;
            this.columnValues = null;
        }
        else
        {
            // Equal lengths guarantee that any index found in the names is also valid in the
            // values.
            if (columnNames.length != columnValues.length)
            {
            	throw new IllegalArgumentException("The length of argument 'columnNames' must be equals " +
						"with the argument 'columnValues'.");

            }

            // Stores the caller's arrays without copying them.
            this.columnNames = columnNames;
            this.columnValues = columnValues;
        }
    }

    /***************************************************************************
     * 返回列名和列值
     * 
     * @return 包含列名和列值的二维数组（0位为列名、1位为列值）
     **************************************************************************/
    public String[][] getArguments()
    {
        String[][] returnArg = null;

        // Returns null when no arrays are set; otherwise a new two-row outer array whose rows are
        // the internal arrays, so writing into a row changes this location.
        if ((this.columnNames != null) && (this.columnValues != null))
        {
            returnArg = new String[2][];

            returnArg[0] = this.columnNames;
            returnArg[1] = this.columnValues;
        }

        return returnArg;
    }

    /***************************************************************************
     * 返回列值
     * 
     * @param columnName 列名
     * @return 对应列名的列值
     **************************************************************************/
    public String getColumnValue(String columnName)
    {
        if ((columnName != null) && (this.columnNames != null) && (this.columnValues != null))
        {
            // Linear scan where the first match wins: for names {"NEDN","MODN"} and values
            // {"a","b"}, asking for "MODN" returns "b". An unknown or null column name also
            // returns null, which cannot be told apart from a stored null value.
            for (int i = 0; i < this.columnNames.length; i++)
            {
                if (columnName.equals(this.columnNames[i]))
                {
                    return this.columnValues[i];
                }
            }
        }

        return null;
    }

    /***************************************************************************
     * 设置列值
     * 
     * @param columnName 列名
     * @param columnValue 列值
     * 
     * @return 是否设置成功
     **************************************************************************/
    public boolean setColumnValue(String columnName, String columnValue)
    {
        // Only replaces the value of an existing column and cannot add one; it returns false when
        // the name is absent, null, or no arrays are set.
        if ((columnName != null) && (this.columnNames != null) && (this.columnValues != null))
        {
            for (int i = 0; i < this.columnNames.length; i++)
            {
                if (columnName.equals(this.columnNames[i]))
                {
                    // Writes into the shared values array, so the caller's array sees the change
                    // too.
                    this.columnValues[i] = columnValue;

                    return true;
                }
            }
        }

        return false;
    }

    /***************************************************************************
     * 判断两个PmQueryLocation对象的值是否一样。
     * 
     * @param obj 要判断的对象
     * @return 值一样返回true,否则返回false
     **************************************************************************/
    public boolean equals(Object obj)
    {
        if ((obj == null) || (obj instanceof PmQueryLocation == false))
        {
            return false;
        }

        PmQueryLocation other = (PmQueryLocation)obj;

        // Names are checked before values; a true result from isObjectsChanged means that pair of
        // arrays differs.
        if (PmCommonLocation.isObjectsChanged(this.columnNames, other.columnNames))
        {
            return false;
        }

        if (PmCommonLocation.isObjectsChanged(this.columnValues, other.columnValues))
        {
            return false;
        }

        return true;
    }

    /***************************************************************************
     * 复制本对象到一个新对象，同时复制本对象的所有成员的值。
     * 
     * @return 若成功则返回一个新的PmQueryLocation对象
     **************************************************************************/
    public Object clone()
    {
        // setArguments sets both arrays together, so a non-null columnNames means columnValues is
        // non-null as well; both are cloned, so setColumnValue on the copy leaves this object
        // alone.
        if (this.columnNames != null)
        {
            return new PmQueryLocation(this.columnNames.clone(), this.columnValues.clone());
        }

        // With no arrays the copy is also empty.
        return new PmQueryLocation(null, null);
    }

    /** 列名 */
    private String[] columnNames = null;

    /** 列值 */
    private String[] columnValues = null;
}
