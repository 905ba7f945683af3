/*
 * An immutable, serializable value that pairs a column index with the cell background colour used
 * when performance data is exported to Excel. Both are fixed at construction.
 */
package com.talletia.ums.uep.util.print.exporter;

import java.awt.Color;
import java.io.Serializable;

/**
 * Excel导出时一列性能数据的着色设置：列序号和单元格背景色。
 */
public class ExcelPmRenderFormat implements Serializable
{
    private static final long serialVersionUID = 7410598164203365014L;

    private final int column;

    private final Color backColor;

    public ExcelPmRenderFormat(int column, Color backColor)
    {
        this.column = column;
        this.backColor = backColor;
    }

    public int getColumn()
    {
        return column;
    }

    public Color getBackColor()
    {
        return backColor;
    }
}
