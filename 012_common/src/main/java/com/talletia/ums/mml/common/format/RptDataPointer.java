package com.talletia.ums.mml.common.format;

/**
 * Where one output parameter's data sits in a report: its length in UTF-8 bytes, the width of a
 * row, and the number and widths of its columns. RptFormatCmdOut fills one per parameter and
 * RptTableOutputFormat writes them into the report's pointer head.
 */
public class RptDataPointer {

    private int dataLength;

    private int rowOffset;

    private int columnNumber;

    /**
     * Kept as given (not copied), so a later change to the caller's array shows here too.
     */
    private int[] columnOffset = new int[0];

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public void setRowOffset(int rowOffset) {
        this.rowOffset = rowOffset;
    }

    public int getColumnNumber() {
        return columnNumber;
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    public int[] getColumnOffset() {
        return columnOffset;
    }

    public void setColumnOffset(int[] columnOffset) {
        this.columnOffset = columnOffset;
    }
}
