/*
 * Abstract extension that maps a column cell's string to its underlying value and names the
 * ColumnNameEnum column it serves.
 */
package com.talletia.ums.api.common.fm.ppu.extension.columnextension;

public abstract class AlarmColumnComparaProvider {
    /**
     * The extension key is the fully qualified class name.
     */
    public static String EXTENSION_ID = AlarmColumnComparaProvider.class.getName();

    /**
     * 获取某一列底层值，通过传入的值
     *
     * @param cellValue 列的值
     * @return
     */
    public abstract String getColumnComparaValue(String cellValue);

    /**
     * 获取格式化后的列名枚举类
     *
     * @return 列名枚举
     */
    public abstract ColumnNameEnum getColumnName();

}
