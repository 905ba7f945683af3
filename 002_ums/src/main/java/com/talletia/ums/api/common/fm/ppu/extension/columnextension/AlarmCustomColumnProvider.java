package com.talletia.ums.api.common.fm.ppu.extension.columnextension;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

/**
 * 该扩展主要用于自定义列。
 */
public interface AlarmCustomColumnProvider {

    /**
     * Cell values are looked up by the identifier that ExtensionTableColumn.getIdentifier returns,
     * so identifiers must be unique across the columns.
     */
    public static String EXTENSION_ID = AlarmCustomColumnProvider.class.getName();

    /**
     * 增加自定义列。
     *
     * @return 扩展的列
     */
    public ExtensionTableColumn[] getExtensionColumns();

    /**
     * @param columnIdentifier 自定义列的标示。
     * @param alarmData        告警数据
     * @return 列中显示的值
     */
    public String getDisplayCellValue(String columnIdentifier, AlarmData alarmData);
}
