/*
 * Holds a PM query result as a typed table in which each row keeps three primitive arrays (double,
 * String, long) instead of one Object per cell. init gives each column a type code and a slot in
 * one of those arrays, and records that slot in colMap as a range-encoded offset. Every typed
 * getter and setter decodes that offset before touching a row. Rows arrive from a JDBC ResultSet,
 * from "##"-delimited text, as ready-made PmResultRow objects, or through setters that extend the
 * table. All of these share the rows array, which ensureCapacity grows.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * PM查询结果集(二维表)
 */
public class PmResultDataSet implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 默认行数
     */
    private static final int DEFAULT_ROW_SIZE = 100;

    /**
     * 行数扩大倍数
     */
    private static final double DELTA_ROW = 2;

    /**
     * 各类型值在值数组中的序号区间
     */
    private static final int ARRAY_DOUBLE = 0;
    /**
     * Each storage kind owns a block of 10000 codes, and colMap stores the block base plus the
     * slot index. For example, 20002 means longData[2] and 10000 means stringData[0]. So one kind
     * can map at most 10000 columns.
     */
    private static final int ARRAY_DOUBLE_MAX = 9999;
    private static final int ARRAY_STRING = 10000;
    private static final int ARRAY_STRING_MAX = 19999;
    private static final int ARRAY_LONG = 20000;
    private static final int ARRAY_LONG_MAX = 29999;
    /**
     * This code lies above every block, so each getter falls through to its no-value result for
     * such a column, and each setter ignores it.
     */
    private static final int ARRAY_INVALID = 99999;
    /**
     * Holds the type code of each column, copied from its field. init rewrites any code outside
     * the handled set to -1.
     */
    private int[] colDataType = null;

    /**
     * 每列对应值数组中的序号
     */
    private int[] colMap = null;

    /**
     * 数组长度
     */
    private int doubelLength = 0;

    /**
     * Counts string slots per row. It also gains one slot for each unknown-type column, even
     * though colMap never points at that slot.
     */
    private int stringLength = 0;

    private int longLength = 0;

    /**
     * 列数
     */
    private int columnCount = 0;

    /**
     * 行数
     */
    private int rowCount = 0;

    /**
     * 行数据
     */
    private PmResultRow[] rows = null;

    /**
     * Set to cloned fields by the two field-array constructors but shared by reference in the copy
     * constructor. addRow(ResultSet) reads its field types.
     */
    private PmResultField[] fieldset = null;
    /**
     * 非时间列在一列数组中的序列
     */
    private int noneTimeFieldIndex;
    /**
     * 定位状态结束时间 在结果场中排列下标
     */
    private int LocEndIndex;
    /**
     * GMT时区时间Calendar
     */
    private Calendar cal = null;
    /**
     * 上下边界
     */
    private static double maxValue = 9.223372036854776E09;

    private static double minValue = -9.223372036854776E09;

    private static DecimalFormat dfdouble = new DecimalFormat("###0.000000000");

    /**
     * 创建指定大小的结果集
     * 
     * @param fieldSet
     *            字段数组
     * @param rowNum
     *            指定行数
     */
    public PmResultDataSet(PmResultField[] fieldSet, int rowNum) {
        // Works on copies made by clonePmFieldArray rather than on the caller's array.
        PmResultField[] temp = clonePmFieldArray(fieldSet);
        init(temp);
        rowCount = rowNum;

        // Allocates exactly rowNum slots and pre-creates a row in each, so rowCount equals
        // capacity and getRows hands back the internal array. With rowNum 0, the first growth
        // yields capacity 1.
        rows = new PmResultRow[rowCount];
        for (int i = 0; i < rowCount; i++) {
            rows[i] = new PmResultRow(doubelLength, stringLength, longLength);
        }
    }

    /**
     * 创建结果集
     * 
     * @param fieldSet
     *            字段数组
     */
    public PmResultDataSet(PmResultField[] fieldSet) {
        PmResultField[] temp = clonePmFieldArray(fieldSet);
        init(temp);

        rowCount = 0;
        // Starts empty with 100 null slots, which the add methods and setters fill.
        rows = new PmResultRow[DEFAULT_ROW_SIZE];
    }

    /**
     * 初始化结果集的长度，类型
     * 
     * @param fieldSet
     */
    private void init(PmResultField[] fieldSet) {

        boolean isMultiZone = false;
        this.fieldset = fieldSet;
        // 初始化字段数组
        columnCount = fieldSet.length;
        colDataType = new int[columnCount];

        for (int i = 0; i < columnCount; i++) {

            PmResultField field = fieldSet[i];
            colDataType[i] = field.getFieldDataType();

        }

        // 计算每列在值数组中的值
        colMap = new int[columnCount];

        // This second pass gives each column the next free slot of its kind. For example, types
        // [2, 0, 3, 2] give colMap [0, 10000, 20000, 1], with two double slots, one string slot
        // and one long slot.
        for (int i = 0; i < columnCount; i++) {
            int dataType = colDataType[i];

            switch (dataType) {
            case 0:
                colMap[i] = ARRAY_STRING + stringLength;
                stringLength++;
                break;

            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                colMap[i] = ARRAY_LONG + longLength;
                longLength++;
                break;
            case 2:
            case 7:
            case 8:
            case 21:
                colMap[i] = ARRAY_DOUBLE + doubelLength;
                doubelLength++;
                break;

            default:
                // 无效类型,按照String类型处理
                colDataType[i] = -1;
                colMap[i] = ARRAY_INVALID;
                // The extra string slot keeps row arrays sized as if the column were a string, but
                // colMap holds ARRAY_INVALID, so no access reaches it.
                stringLength++;
                break;
            }
        } // for

    }

    /**
     * 复制结果集
     * 
     * @param another
     *            原结果集
     */
    public PmResultDataSet(PmResultDataSet another) {
        // Copies only the column layout, so the new table starts empty with capacity 100. fieldset
        // is shared, not cloned.
        columnCount = another.columnCount;

        colDataType = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            colDataType[i] = another.colDataType[i];
        }

        colMap = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            colMap[i] = another.colMap[i];
        }

        doubelLength = another.doubelLength;
        stringLength = another.stringLength;
        longLength = another.longLength;

        rowCount = 0;
        rows = new PmResultRow[DEFAULT_ROW_SIZE];

        fieldset = another.fieldset;
    }

    /**
     * 取表行数
     * 
     * @return 表行数
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * 取表列数
     * 
     * @return 表列数
     */
    public int getColumnCount() {
        return columnCount;
    }

    /**
     * 取表列数据类型
     * 
     * @return 表列数据类型
     */
    public int[] getColDataType() {
        return colDataType;
    }

    /**
     * 取指定行列的值
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @return 指定行列的值
     */
    public Object getObjectValue(int row, int column) {
        // Returns null for out-of-range cells. In-range cells holding NaN (double) or
        // Long.MIN_VALUE (long slot) are also reported as null.
        if (row < 0 || row >= rowCount || column < 0
                || column >= columnCount) {
            return null;
        }

        int col = colMap[column];
        if (col >= ARRAY_DOUBLE && col <= ARRAY_DOUBLE_MAX) {
            // double
            double d = rows[row].doubleData[col - ARRAY_DOUBLE];
            if (Double.isNaN(d)) {
                return null;
            }
            return new Double(d);
            
        } else if (col <= ARRAY_STRING_MAX) {
            // String
            String str = rows[row].stringData[col - ARRAY_STRING];
            return str;
           
        } else if (col <= ARRAY_LONG_MAX) {
            // Date/Long
            long l = rows[row].longData[col - ARRAY_LONG];
            if (l == Long.MIN_VALUE) {
                return null;
            }
            int dataType = colDataType[column];
            // Long-slot columns of type 3 or 6 come back as Date built from epoch milliseconds.
            // Other long-slot types come back as Long.
            if (dataType == 3 || dataType == 6) {
                // Date
                return new Date(l);
                
            } else {
                // Long
                return new Long(l);
            }
        } else {
            return null;
        }

    }

    /**
     * 取指定行列的Double值
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @return 指定行列的值
     */
    public double getDoubleValue(int row, int column) {
        // Double.MAX_VALUE is the "no value" marker here. It is returned for out-of-range cells,
        // string or invalid columns, and long slots holding Long.MIN_VALUE. A double slot is
        // returned as stored, NaN included.
        if (row < 0 || row >= rowCount || column < 0
                || column >= columnCount) {
            return Double.MAX_VALUE;
        }

        int col = colMap[column];
        if (col >= ARRAY_DOUBLE && col <= ARRAY_DOUBLE_MAX) {
            // double
            double d = rows[row].doubleData[col - ARRAY_DOUBLE];
            return d;
        } else if (col >= ARRAY_LONG && col <= ARRAY_LONG_MAX) {
            // long

            long l = rows[row].longData[col - ARRAY_LONG];
            if (l == Long.MIN_VALUE) {
                return Double.MAX_VALUE;
            }
            // The long is widened to double, so magnitudes above 2^53 may lose precision.
            return l;
        } else {
            return Double.MAX_VALUE;
        }

    }

    /**
     * 取指定行列的Long值
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @return 指定行列的值
     */
    public long getIntValue(int row, int column) {
        // Returns the raw long slot, including Date milliseconds and Long.MIN_VALUE, without
        // conversion. Any non-long column gives Long.MIN_VALUE.
        if (row < 0 || row >= rowCount || column < 0
                || column >= columnCount) {
            return Long.MIN_VALUE;
        }

        int col = colMap[column];
        if (col >= ARRAY_LONG && col <= ARRAY_LONG_MAX) {
            // long
            long l = rows[row].longData[col - ARRAY_LONG];
            return l;
        } else {
            return Long.MIN_VALUE;
        }

    }

    /**
     * 取指定行列的String值
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @return 指定行列的值
     */
    public String getStringValue(int row, int column) {
        if (row < 0 || row >= rowCount || column < 0
                || column >= columnCount) {
            return null;
        }

        int col = colMap[column];
        if (col >= ARRAY_STRING && col <= ARRAY_STRING_MAX) {
            // String
            String str = rows[row].stringData[col - ARRAY_STRING];
            return str;
        } else {
            return null;
        }
    }

    /**
     * 取指定行列的时间值
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @return 指定行列的值
     */
    public Date getTimeValue(int row, int column) {
        if (row < 0 || row >= rowCount || column < 0
                || column >= columnCount) {
            return null;
        }

        int col = colMap[column];

        // Any long-slot column, not only date types, is turned into a Date from its value.
        if (col >= ARRAY_LONG && col <= ARRAY_LONG_MAX) {
            // Date/Long
            long l = rows[row].longData[col - ARRAY_LONG];
            if (l == Long.MIN_VALUE) {
                return null;
            }
            return new Date(l);
        } else {
            return null;
        }
    }

    /**
     * 设置指定行列值（行号超出时自动扩展）
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @param value
     *            指定值
     */
    public void setDoubleValue(int row, int column, double value) {
        // Negative rows and bad columns are ignored. A row at or past rowCount raises rowCount to
        // row + 1, even when the column's kind later turns out not to match.
        if (row < 0 || column < 0 || column >= columnCount) {
            return;
        }

        // 扩展空间
        if (row >= rowCount) {
            ensureCapacity(row + 1);
            rowCount = row + 1;
        }
        // Only the target row is created. For example, with rowCount 2, a call for row 5 leaves
        // slots 2 to 4 null while rowCount becomes 6.
        if (rows[row] == null) {
            rows[row] = new PmResultRow(doubelLength, stringLength,
                    longLength);
        }

        // 设置值
        int col = colMap[column];
        // A column of another kind is silently skipped. Each setter writes only its own storage
        // kind.
        if (col >= ARRAY_DOUBLE && col <= ARRAY_DOUBLE_MAX) {
            rows[row].doubleData[col - ARRAY_DOUBLE] = value;
        } else {
            return;
        }
    }

    /**
     * 设置指定行列值（行号超出时自动扩展）
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @param value
     *            指定值
     */
    public void setIntValue(int row, int column, long value) {
        if (row < 0 || column < 0 || column >= columnCount) {
            return;
        }

        // 扩展空间
        if (row >= rowCount) {
            ensureCapacity(row + 1);
            rowCount = row + 1;
        }
        if (rows[row] == null) {
            rows[row] = new PmResultRow(doubelLength, stringLength,
                    longLength);
        }

        // 设置值
        int col = colMap[column];
        if (col >= ARRAY_LONG && col <= ARRAY_LONG_MAX) {
            rows[row].longData[col - ARRAY_LONG] = value;
        } else {
            return;
        }
    }

    /**
     * 设置指定行列值（行号超出时自动扩展）
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @param value
     *            指定值
     */
    public void setStringValue(int row, int column, String value) {
        if (row < 0 || column < 0 || column >= columnCount) {
            return;
        }

        // 扩展空间
        if (row >= rowCount) {
            ensureCapacity(row + 1);
            rowCount = row + 1;
        }
        if (rows[row] == null) {
            rows[row] = new PmResultRow(doubelLength, stringLength,
                    longLength);
        }

        // 设置值
        int col = colMap[column];
        if (col >= ARRAY_STRING && col <= ARRAY_STRING_MAX) {
            rows[row].stringData[col - ARRAY_STRING] = value;
        } else {
            return;
        }
    }

    /**
     * 设置指定行列值（行号超出时自动扩展）
     * 
     * @param row
     *            指定行
     * @param column
     *            指定列
     * @param value
     *            指定值
     */
    public void setTimeValue(int row, int column, Date value) {
        if (row < 0 || column < 0 || column >= columnCount) {
            return;
        }

        // 扩展空间
        if (row >= rowCount) {
            ensureCapacity(row + 1);
            rowCount = row + 1;
        }
        if (rows[row] == null) {
            rows[row] = new PmResultRow(doubelLength, stringLength,
                    longLength);
        }

        // 设置值
        int col = colMap[column];

        if (col >= ARRAY_LONG && col <= ARRAY_LONG_MAX) {
            // Date/Long
            if (value == null) {
                rows[row].longData[col - ARRAY_LONG] = Long.MIN_VALUE;
            } else {
                rows[row].longData[col - ARRAY_LONG] = value.getTime();
            }
        } else {
            return;
        }
    }

    /**
     * 设置指定行列值(Number对象)（不检查值的合法性）
     * 
     * @param row
     *            指定行
     * @param column
     * @param num
     */
    public void setNumberValue(int row, int column, Number num)
    {
        // Does no bounds or null checks. The row must already exist in rows, and the column's type
        // must match the switch, or the slot index is wrong for the array.
        long l;
        double d, d2;
        int col = colMap[column];

        int dataType = colDataType[column];

        switch (dataType) {
        case 1:
        case 4:
            d = num.doubleValue();

            // Rounds half away from zero. For example, 2.5 gives 3, -2.5 gives -3, and 4.0 stays 4
            // through the plain cast.
            l = d != (long) d ? d >= 0.0 ? (long) (d + 0.5) : (long) (d - 0.5)
                    : (long) (d);

            rows[row].longData[col - ARRAY_LONG] = l;
            break;

        case 5:
            d = num.doubleValue();

            // Type 5 is reduced to a flag. Any value at or below 0 becomes 0, and anything above
            // becomes 1.
            if (d <= 0) {
                rows[row].longData[col - ARRAY_LONG] = 0;
            } else {
                rows[row].longData[col - ARRAY_LONG] = 1;
            }
            break;

        case 2:
            d = num.doubleValue();
            rows[row].doubleData[col - ARRAY_DOUBLE] = d;
            break;

        case 21:
            d = num.doubleValue();
            rows[row].doubleData[col - ARRAY_DOUBLE] = d;
            break;

        case 7:
            d = num.doubleValue();
            rows[row].doubleData[col - ARRAY_DOUBLE] = d;
            break;

        case 8:
            d = num.doubleValue();
            // Divides by 100 and caps at 1. For example, 40 gives 0.4 and 150 gives 1. Negative
            // values are not floored.
            d2 = d / 100;

            // 上限为1
            if (d2 > 1) {
                d2 = 1;
            }
            rows[row].doubleData[col - ARRAY_DOUBLE] = d2;
            break;
        default:
            break;
        }
    }

    /**
     * 取行结果集
     * 
     * @return 行结果集
     */
    public PmResultRow[] getRows() {
        // When the array is exactly full, the internal array itself is returned, so writes into it
        // change this table. Otherwise a trimmed copy is returned; the row objects are shared in
        // both cases.
        if (rowCount == rows.length) {
            return rows;
        } else {
            PmResultRow[] result = new PmResultRow[rowCount];
            System.arraycopy(rows, 0, result, 0, rowCount);
            return result;
        }
    }

    /**
     * 取指定行的值
     * 
     * @param row
     *            表行号
     * @return 指定行的值
     */
    public PmResultRow getRow(int row) {
        if (row < 0 || row >= rowCount) {
            return null;
        }

        return rows[row];
    }

    /**
     * 添加一组结果集
     * 
     * @param values
     *            结果集
     */
    public void addRows(PmResultRow[] values) {
        if (values == null || values.length == 0) {
            return;
        }

        // Appends the row references themselves, so later changes to those rows show up here.
        ensureCapacity(rowCount + values.length);
        System.arraycopy(values, 0, rows, rowCount, values.length);
        rowCount += values.length;
    }

    /**
     * 添加一组结果集到数组头部
     * 
     * @param values
     *            结果集
     */
    public void addRowsForFirst(PmResultRow[] values) {
        if (values == null || values.length == 0) {
            return;
        }

        // Grows with the same rule as ensureCapacity, but without copying. The two copies below
        // both fill the new array.
        int oldCapacity = rows.length;
        int minCapacity = rowCount + values.length;
        PmResultRow[] oldRows = rows;
        if (minCapacity > oldCapacity) {
            int newCapacity = (int) (oldCapacity * DELTA_ROW) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            rows = new PmResultRow[newCapacity];
        }
        // Existing rows shift right before the new ones go in front. Reversing the order would
        // overwrite the old front rows when the array is reused. For example, 3 rows plus 2 new
        // ones gives old rows at 2 to 4 and new ones at 0 and 1.
        System.arraycopy(oldRows, 0, rows, values.length, rowCount);
        System.arraycopy(values, 0, rows, 0, values.length);
        rowCount += values.length;
    }

    /**
     * 添加一行结果集
     * 
     * @param values
     *            结果集
     */
    public void addRow(PmResultRow values) {
        if (values == null) {
            return;
        }

        // A null row is ignored. Otherwise the reference is stored as is.
        ensureCapacity(rowCount + 1);
        rows[rowCount] = values;
        rowCount++;
    }

    /**
     * 从结果集当前行添加一行记录
     */
    public void addRow(ResultSet rs) throws SQLException {
        if (rs == null) {
            return;
        }

        // 针对时间为空的记录不做处理
        Date date = rs.getTimestamp(1);
        if (date == null) {
            return;
        }
        ensureCapacity(rowCount + 1);

        rows[rowCount] = new PmResultRow(doubelLength, stringLength,
                longLength);
        rowCount++;

        int row = rowCount - 1;
        // JDBC columns are 1-based, so column i maps to colDataType[i - 1] and colMap[i - 1].
        for (int i = 1; i <= columnCount; i++) {
            int dataType = colDataType[i - 1];
            int col = colMap[i - 1];

            switch (dataType) {
            case 0:

                String str = rs.getString(i);
                if (str == null) {
                    // A SQL NULL string is stored as a single space, not null.
                    str = " ";
                }
                rows[row].stringData[col - ARRAY_STRING] = str;
                break;
            case 1:
            case 4:
                // long
                double temp = rs.getDouble(i);
                // wasNull reports on the getDouble just made. Math.round rounds half up, so 2.5
                // gives 3 but -2.5 gives -2, unlike setNumberValue.
                long l = Math.round(temp);
                if (!rs.wasNull()) {
                    rows[row].longData[col - ARRAY_LONG] = l;
                } else if (rs.wasNull()
                        && this.fieldset[i - 1].getFieldType() == 16) {
                    // A NULL is written as 0 only when the field type is 16. Otherwise the slot
                    // keeps whatever the new row started with.
                    rows[row].longData[col - ARRAY_LONG] = 0;
                }
                break;

            case 3:
                // date
                Date date2 = rs.getTimestamp(i, this.cal);
                if (!rs.wasNull()) {
                    rows[row].longData[col - ARRAY_LONG] = date2.getTime();
                }
                break;

            case 6:
                if (!(rs.wasNull())) {

                }
                break;
            case 2:
                // double
                double dTemp = rs.getDouble(i);
                if (!rs.wasNull()) {
                    rows[row].doubleData[col - ARRAY_DOUBLE] = dTemp;
                }
                break;
            case 21:
                // double
                double d = rs.getDouble(i);

                if (!rs.wasNull()) {
                    rows[row].doubleData[col - ARRAY_DOUBLE] = d;
                }

                break;
            case 7:
                // double
                double dTemp2 = rs.getDouble(i);

                if (!rs.wasNull()) {
                    rows[row].doubleData[col - ARRAY_DOUBLE] = dTemp2;
                }

                break;
            case 8:

                // double
                double dTemp3 = rs.getDouble(i);

                if (!rs.wasNull()) {

                    // The value is scaled by 1/100 with no cap. For example, 85 is stored as 0.85.
                    dTemp3 = dTemp3 / 100;
                    rows[row].doubleData[col - ARRAY_DOUBLE] = dTemp3;
                }
                break;

            default:
                break;
            }

        }
    }

    /**
     * 从以"##"分隔的字符串添加一行记录
     */
    public void addRow(String dataString) {
        if (dataString == null || dataString.equals("")) {
            return;
        }

        // split drops trailing empty fields, so the text must supply a field for every column up
        // to the last one.
        String[] splitString = dataString.split("##");

        ensureCapacity(rowCount + 1);
        rows[rowCount] = new PmResultRow(doubelLength, stringLength,
                longLength);
        rowCount++;

        int row = rowCount - 1;

        for (int i = 0; i < columnCount; i++) {
            int dataType = colDataType[i];
            int col = colMap[i];

            switch (dataType) {
            case 0:

                String str = splitString[i];
                if (str == null) {
                    str = " ";
                }
                rows[row].stringData[col - ARRAY_STRING] = str;
                break;
            case 1:
            case 4:
            case 5:
                // long
                if (splitString[i].trim().equals("")) {
                    break;
                }
                long l;
                try {
                    l = Long.parseLong(splitString[i]);
                } catch (Exception exception) {
                    // Any non-numeric text is stored as 0.
                    l = 0;
                }

                rows[row].longData[col - ARRAY_LONG] = l;
                break;

            case 3:
            {
                long time = 0;
                try 
                {
                    // Plain epoch milliseconds are tried first, then the slash-separated date-time
                    // pattern. If both fail, the current time is used.
                    time=Long.parseLong(splitString[i]);
                } 
                catch (NumberFormatException e) 
                {
                    try {
                        SimpleDateFormat dateFormat=new SimpleDateFormat(
                                                        "yyyy/MM/dd HH:mm:ss");
                        time=dateFormat.parse(splitString[i]).getTime();
                    } catch (ParseException pe) {
                        time=new Date().getTime();
                    }
                    
                    
                }
                
                rows[row].longData[col - ARRAY_LONG] = time;
                break;
            }
            case 2:
            case 21:
                // double
                if (splitString[i].trim().equals("")) {
                    break;
                }
                // Non-numeric text here throws NumberFormatException to the caller, unlike the
                // long columns.
                double dTemp = Double.parseDouble(splitString[i]);
                rows[row].doubleData[col - ARRAY_DOUBLE] = dTemp;
                break;
            case 7:
                if (splitString[i].trim().equals("")) {
                    break;
                }
                double d = Double.parseDouble(splitString[i]);
                rows[row].doubleData[col - ARRAY_DOUBLE] = d;
                break;
            case 8:
                if (splitString[i].trim().equals("")) {
                    break;
                }
                // Stored unscaled, whereas the ResultSet path divides type 8 by 100.
                double d2 = Double.parseDouble(splitString[i]);
                rows[row].doubleData[col - ARRAY_DOUBLE] = d2;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Reads until the cursor ends or maxRowRecord valid rows are taken; a value of 0 or less means
     * no limit. Returns true when rows remain.
     */
    public boolean addRows(ResultSet rs, int maxRowRecord)
            throws SQLException {
        boolean result;
        int row = 0;
        while (rs.next()) {
            // Rows whose first column is null are skipped and not counted toward the limit.
            if (rs.getTimestamp(1) == null) { // 取到的行的首列都不是时间
                                              // 即此行数据不合法
                continue;
            }
            if (maxRowRecord > 0) {
                if (row < maxRowRecord) {
                    addRow(rs);
                    row++;
                } else {
                    // Reached on the first valid row after the limit. That row has been consumed
                    // but not added, and true signals more data.
                    return true;
                }
            } else {
                addRow(rs);
                row++;
            }
        }

        // 判断是否还有剩余行
        result = rs.next();
        return result;
    }

    /**
     * 确保数组空间足够
     * 
     * @param minCapacity
     *            实际行数
     */
    public void ensureCapacity(int minCapacity) {
        // Grows to twice the old capacity plus one, or to minCapacity if that is larger. For
        // example, 100 becomes 201, and a request for 500 from 100 becomes 500.
        int oldCapacity = rows.length;
        if (minCapacity > oldCapacity) {
            PmResultRow oldRows[] = rows;
            int newCapacity = (int) (oldCapacity * DELTA_ROW) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = minCapacity;
            }
            rows = new PmResultRow[newCapacity];
            // Only the first rowCount references are copied, so slots past rowCount are dropped.
            System.arraycopy(oldRows, 0, rows, 0, rowCount);
        }
    }

    /**
     * Returns the internal array, not a copy.
     */
    public PmResultField[] getFieldset() {
        return this.fieldset;
    }

    /**
     * Each field is copied through its own clone() so the table does not hold the caller's field
     * objects.
     */
    private PmResultField[] clonePmFieldArray(PmResultField[] oldFields) {
        PmResultField[] newFields = new PmResultField[oldFields.length];
        for (int i = 0; i < oldFields.length; i++) {
            newFields[i] = (PmResultField) oldFields[i].clone();
        }
        return newFields;
    }
}
