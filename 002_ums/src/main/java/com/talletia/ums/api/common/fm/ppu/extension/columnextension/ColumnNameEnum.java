/*
 * Enum of column names a comparison provider can target; it declares one constant.
 */
package com.talletia.ums.api.common.fm.ppu.extension.columnextension;

public enum ColumnNameEnum {
    SUBPOSITION1;
}
