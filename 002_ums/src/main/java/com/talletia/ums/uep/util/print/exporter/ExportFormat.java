/*
 * Holds the settings for one export. Per-column arrays for widths, minimum and maximum widths, and
 * headers are sized by the constructor's column count. Alongside them sit default width bounds,
 * the output type and file name, the title, and many flags and arrays for appended KPI
 * information, extra sheets, templates and multi-sheet writing. Setters clamp the default widths
 * and the per-column minimum and maximum widths to at least 40, and explicit column widths to at
 * least 1. The column count is read from colMaxWidth's length. clone gives the copy fresh
 * per-column arrays but shares every other array with the original.
 */
package com.talletia.ums.uep.util.print.exporter;

import java.awt.Color;

/**
 * 导出的字段的属性。<br>
 * 如： 字段宽度。<br>
 */
public class ExportFormat implements Cloneable
{
   
    /**
     * Starting values for the default width bounds; the setters below never let either bound drop
     * under WIDTHLIMIT.
     */
    private static final float DEFAULTMINWIDTH = 100;
    private static final float DEFAULTMAXWIDTH = 200;
    /**
     * Floor for the default and per-column minimum and maximum widths, e.g. a request for 25 is
     * stored as 40.
     */
    private static final float WIDTHLIMIT = 40;
    
    public static final int EXCELROWLIMIT = 65025;
    public static final int EXCELCOLLIMIT = 256;
    public static final int WORDCOLLIMIT = 63;
    
    /**
     * Output type codes 0 to 9 for setExportType, which stores any int without checking it against
     * these.
     */
    public static final int TYPE_EXCEL = 0;
    public static final int TYPE_TXT = 1;
    public static final int TYPE_HTM = 2;
    public static final int TYPE_PDF = 3;
    public static final int TYPE_CSV = 4;
    public static final int TYPE_RTF = 5;
    public static final int TYPE_XML = 6;
    public static final int TYPE_EXCEL_EXPRESS = 7;
    public static final int TYPE_TXT_TAB = 8;
    public static final int TYPE_XLSX = 9;
    
    /** 用作标题的行数 */
    public int headRowCount = 0;
    
    private String fileName = "";
    
    private String title = "Export Service";
    
    private float defaultMinColWidth = DEFAULTMINWIDTH;
    
    private float defaultMaxColWidth = DEFAULTMAXWIDTH;
    
    private float[] colsWidth = null;
    
    private float[] colMinWidth = null;
    
    private float[] colMaxWidth = null;
    
    private String[] colsHeaders = null;
    
    private int ExportType = TYPE_EXCEL;
    
    /** 最大内存限制 */
    public static final int MAXMEMORYLIMIT = 40;
    
    private boolean isSetAppendInfo = false;
    
    /** * 导出KPI报表時的附加信息标签 */
    private String[] arrayAppendLable = new String[0];
    
    /** * 导出KPI报表時的附加信息 */
    private String[] arrayAppendInfo = new String[0];
    
    /** * 导出KPI报表時的附加信息是否导出 */
    private boolean[] arrayBoolAppendInfoSelected = new boolean[0];
    
    /** 导出数据的属性设置 */
    private ExcelPmRenderFormat[] excelPmRenderFormats = null;
    
    /** * 附加统计信息放在表格之前 */
    public static final int APPEDND_BEFORE_TABLE = 0;
    
    /** * 附加统计信息放在表格之后 */
    public static final int APPEDND_AFTER_TABLE = 1;
    
    /** * 附加统计信息的描述 */
    private String strAppednInfoDesc = new String();
    
    /** * 是否附加导出KPI报表的统计信息 */
    private boolean isExportKpiInfo = false;
    
    /** * 导出KPI报表時的附加信息 */
    private String[] arrayKpiInfo = new String[0];
    
    /** * 导出KPI时，需要附加的统计信息的位置 */
    private int appendKpiInfoPos = 0;
    
    /** * 导出EXCEL是是否允许影响函数，面向KPI。 */
    private boolean isExpressFunc = false;
    
    /** * 是否启用模板选择 */
    private boolean isEnableTemplateChooser = false;
    
    /** * 模板导出时EXCEL的生成sheet的index */
    private int sheetIndex = 0;
    
    /** * 模板导出时EXCEL的生成sheet的名字 */
    private String sheetName = "sheet1";
    
    /**
     * Per-column type and format arrays, null until set; clone leaves them shared between the
     * original and the copy.
     */
    private int[] colDataType = null;
    
    private String[] colDataFormat = null;
    
    /** * 列数据类型--Long */
    public static final int DATATYPE_LONG = 2;
    
    /** * 列数据类型--Double */
    public static final int DATATYPE_DOUBLE = 2;
    
    /** * 百分号显示数据格式 */
    public static final int DATATYPE_PERCENT = 7;
    
    /** * 列数据类型--String */
    public static final int DATATYPE_STR = 1;
    
    /** * 列数据类型--需要检查 */
    public static final int DATATYPE_NEEDCHECK = 0;
    
    private Color titleBackCol = null;
    
    /** * 表头标题是否固定 */
    private boolean isTitleFrozen = false;
    
    /** EXCEL导出时可能添加附加的sheet */
    private boolean isAddSheetForKpi = false;
    
    /**
     * Set together with isAddSheetForKpi by setAddSheetInfo.
     */
    private String[][] addSheetInfo = null;
    
    private int[] boldTypeIndex = null;
    
    /**
     * Package-private, so same-package code can read or write it without the setter.
     */
    String addSheetName = null;
    
    /**
     * Separator character, a comma unless changed.
     */
    private char csvSeperator = ',';
    
    private int exportTaskId = 0;
    
    /**
     * With the defaults below, a single sheet counts as both first and last and not part of a
     * multi-sheet export.
     */
    private boolean isLastSheet = true;
    
    private boolean isMultipleSheet = false;
    
    private boolean isFirstSheet = true;

    private boolean isEndWithoutWrite = false;

    /**
     * Holds -1 until set; the setter stores any value without checking it.
     */
    private int exportRowNumLimit = -1;
    
    
    
    public void setExportRowNumLimit(int iNum)
    {
        this.exportRowNumLimit = iNum;
    }
    public int getExportRowNumLimit()
    {
        return  this.exportRowNumLimit;
    }
    public int getExportTaskId()
    {
        return exportTaskId;
    }
    
    public void setExportTaskId(int exportTaskId)
    {
        this.exportTaskId = exportTaskId;
    }
    
    public boolean isLastSheet()
    {
        return isLastSheet;
    }
    
    public void setLastSheet(boolean isLastSheet)
    {
        this.isLastSheet = isLastSheet;
    }                                                                                                                        
    
    public boolean isMultipleSheet()
    {
        return isMultipleSheet;
    }
    
    public void setMultipleSheet(boolean isMultipleSheet)
    {
        this.isMultipleSheet = isMultipleSheet;
    }
    
    public char getCsvSeperator()
    {
        return csvSeperator;
    }
    
    public void setCsvSeperator(char csvSeperator)
    {
        this.csvSeperator = csvSeperator;
    }
    
    public Color getTitleBackCol()
    {
        return titleBackCol;
    }
    
    public void setTitleBackCol(Color titleBackCol)
    {
        this.titleBackCol = titleBackCol;
    }
    
    public boolean isTitleFrozen()
    {
        return isTitleFrozen;
    }
    
    public void setTitleFrozen(boolean isTitleFrozen)
    {
        this.isTitleFrozen = isTitleFrozen;
    }
    
    public int[] getBoldTypeIndex()
    {
        return boldTypeIndex;
    }
    
    public void setBoldTypeIndex(int[] boldTypeIndex)
    {
        this.boldTypeIndex = boldTypeIndex;
    }
    
    public String[][] getAddSheetInfo()
    {
        return addSheetInfo;
    }
    
    /**
     * Storing sheet data always switches isAddSheetForKpi on, even for null; turning it off needs
     * setAddSheetForKpi(false) afterwards.
     */
    public void setAddSheetInfo(String[][] addSheetInfo)
    {
        this.addSheetInfo = addSheetInfo;
        isAddSheetForKpi = true;
    }
    
    /**
     * Also records the bold row indexes and the extra sheet's name in one call.
     */
    public void setAddSheetInfo(String[][] addSheetInfo, String sheetName, int[] boldTypeRowIndex)
    {
        this.addSheetInfo = addSheetInfo;
        isAddSheetForKpi = true;
        this.boldTypeIndex = boldTypeRowIndex;
        this.addSheetName = sheetName;
    }
    
    public String getAddSheetName()
    {
        return addSheetName;
    }
    
    public void setAddSheetName(String addSheetName)
    {
        this.addSheetName = addSheetName;
    }
    
    public boolean isAddSheetForKpi()
    {
        return isAddSheetForKpi;
    }
    
    public void setAddSheetForKpi(boolean isAddSheetForKpi)
    {
        this.isAddSheetForKpi = isAddSheetForKpi;
    }
    
    public String[] getColDataFormat()
    {
        return colDataFormat;
    }
    
    public void setColDataFormat(String[] colDataFormat)
    {
        this.colDataFormat = colDataFormat;
    }
    
    public int[] getColDataType()
    {
        return colDataType;
    }
    
    public void setColDataType(int[] colDataType)
    {
        this.colDataType = colDataType;
    }
    
    public ExcelPmRenderFormat[] getExcelPmRenderFormats()
    {
        return excelPmRenderFormats;
    }
    
    public void setExcelPmRenderFormats(ExcelPmRenderFormat[] excelPmRenderFormats)
    {
        this.excelPmRenderFormats = excelPmRenderFormats;
    }
    
    public String getSheetName()
    {
        return sheetName;
    }
    
    public void setSheetName(String sheetName)
    {
        this.sheetName = sheetName;
    }
    
    public int getSheetIndex()
    {
        return sheetIndex;
    }
    
    public void setSheetIndex(int sheetIndex)
    {
        this.sheetIndex = sheetIndex;
    }
    
    public boolean isEnableTemplateChooser()
    {
        return isEnableTemplateChooser;
    }
    
    public void setEnableTemplateChooser(boolean isEnableTemplateChooser)
    {
        this.isEnableTemplateChooser = isEnableTemplateChooser;
    }
    
    /**
     * A flag separate from isAddSheetForKpi; neither setter changes the other.
     */
    boolean isAddSheet = false;
    
    public boolean isAddSheet()
    {
        return isAddSheet;
    }
    
    public void setAddSheet(boolean isAddSheet)
    {
        this.isAddSheet = isAddSheet;
    }
    
    /**
     * Empty until a template file name is set.
     */
    private String templateFileName = "";
    
    public String getTemplateFileName()
    {
        return templateFileName;
    }
    
    public void setTemplateFileName(String templateFileName)
    {
        this.templateFileName = templateFileName;
    }
    
    /**
     * 创建导出字段属性。<br>
     * 默认的列宽度为 -1。<br>
     * 
     * @param colCount 列个数
     */
    public ExportFormat(int colCount) throws ExportException
    {
        // A count of zero or less fails with code 7, whose message comes from ExportErrorMsgUitl.
        if (colCount <= 0)
            throw new ExportException(ExportException.COL_NUM_MUST_MORE_THAN_ZERO);
        
        // All four per-column arrays share this length, which getColCount and clone rely on.
        this.colsWidth = new float[colCount];
        this.colMinWidth = new float[colCount];
        this.colMaxWidth = new float[colCount];
        this.colsHeaders = new String[colCount];
        for (int i = 0; i < colCount; i++)
        {
            // -1 marks "not set". It bypasses the clamping setters, so only the constructor can
            // produce it.
            this.colsWidth[i] = -1;
            this.colMinWidth[i] = -1;
            this.colMaxWidth[i] = -1;
            // Default headers use the index: a count of 3 gives "col0", "col1" and "col2".
            this.colsHeaders[i] = "col" + i;
        }
    }
    
    /**
     * 获取页面标题。
     * 
     * @return 标题
     */
    public String getTitle()
    {
        return title;
    }
    
    /**
     * 设置页面标题。
     * 
     * @param str 标题
     */
    public void setTitle(String str)
    {
        // A null title is stored as "", so getTitle never returns null once set; the default is
        // "Export Service".
        if (str == null)
            this.title = "";
        else
            this.title = str;
    }
    
    /**
     * 获得默认列的最小宽度。
     * 
     * @return 默认列的最小宽度
     */
    public float getDefaultMinColWidth()
    {
        return defaultMinColWidth;
    }
    
    /**
     * 设置默认列的最小宽度。
     * 
     * @param i 默认最小宽度
     */
    public void setDefaultMinColWidth(float i)
    {
        // e.g. 25 is stored as 40 and 120 as given; it is not checked against the default maximum.
        if (i < WIDTHLIMIT)
        {
            this.defaultMinColWidth = WIDTHLIMIT;
        }
        else
        {
            this.defaultMinColWidth = i;
        }
    }
    
    /**
     * 获取制定列的宽度。
     * 
     * @param index 列号
     * 
     * @return 获取制定列的宽度
     */
    public float getColWidth(int index)
    {
        // Valid indexes are 0 to column count minus one; others throw
        // ArrayIndexOutOfBoundsException.
        return this.colsWidth[index];
    }
    
    /**
     * 设置指定列的宽度。
     * 
     * @param index 列号
     * @param width 宽度
     */
    public void setColWidth(int index, float width)
    {
        // Anything below 1, including 0, negatives and 0.5, is stored as 1, so a set width can
        // never return to the -1 marker.
        if (width < 1)
        {
            this.colsWidth[index] = 1;
        }
        else
        {
            this.colsWidth[index] = width;
        }
    }
    
    /**
     * 获取指定列的列表头。
     * 
     * @param index 列号
     * 
     * @return 列号指定列的列表头
     */
    public String getColHeader(int index)
    {
        return this.colsHeaders[index];
    }
    
    /**
     * 设置指定列的列表头。
     * 
     * @param index 列号
     * @param header 列表头
     */
    public void setColHeader(int index, String header)
    {
        // A null header is stored as "", which keeps headers non-null for clone's String.valueOf
        // copy.
        if (header == null)
            this.colsHeaders[index] = "";
        else
            this.colsHeaders[index] = header;
    }
    
    /**
     * 获取默认列的最大宽度。
     * 
     * @return 默认列的最大宽度
     */
    public float getDefaultMaxColWidth()
    {
        return defaultMaxColWidth;
    }
    
    /**
     * 设置默认列的最大宽度。
     * 
     * @param i 默认列的最大宽度
     */
    public void setDefaultMaxColWidth(float i)
    {
        // Same floor as the default minimum, e.g. 10 becomes 40; neither setter keeps maximum
        // above minimum.
        if (i < WIDTHLIMIT)
        {
            this.defaultMaxColWidth = WIDTHLIMIT;
        }
        else
        {
            this.defaultMaxColWidth = i;
        }
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies every field shallowly; the lines below then replace the per-column
        // arrays so edits to the copy's columns do not reach the original.
        ExportFormat format = (ExportFormat) super.clone();
        // Sized from colMaxWidth, whose length is the column count.
        format.colsWidth = new float[this.colMaxWidth.length];
        format.colMinWidth = new float[this.colMaxWidth.length];
        format.colMaxWidth = new float[this.colMaxWidth.length];
        format.colsHeaders = new String[this.colMaxWidth.length];
        format.title = this.title;
        format.fileName = this.fileName;
        format.defaultMinColWidth = this.defaultMinColWidth;
        format.defaultMaxColWidth = this.defaultMaxColWidth;
        for (int i = 0; i < format.colMaxWidth.length; i++)
        {
            // Headers are never null, since the constructor and setColHeader both ensure a string,
            // so this yields equal text rather than "null".
            format.colsHeaders[i] = String.valueOf(this.colsHeaders[i]);
            format.colsWidth[i] = this.colsWidth[i];
            format.colMaxWidth[i] = this.colMaxWidth[i];
            format.colMinWidth[i] = this.colMinWidth[i];
        }
        // Arrays such as colDataType, arrayAppendInfo and addSheetInfo are still shared with the
        // original at this point.
        return format;
    }
    
    /**
     * 获取指定列的最大宽度。
     * 
     * @param index 列号
     * 
     * @return 最大宽度
     */
    public float getColMaxWidth(int index)
    {
        return this.colMaxWidth[index];
    }
    
    /**
     * 获取指定列的最小宽度。
     * 
     * @param index 列号
     * 
     * @return 最小宽度
     */
    public float getColMinWidth(int index)
    {
        return this.colMinWidth[index];
    }
    
    /**
     * 设置指定列的最大宽度。
     *
     * @param index 列号
     * @param width 最大宽度
     */
    public void setColMaxWidth(int index, float width)
    {
        // Values under 40 are raised to 40, e.g. 30 becomes 40; it is not compared with the
        // column's minimum.
        if (width < WIDTHLIMIT)
        {
            this.colMaxWidth[index] = WIDTHLIMIT;
        }
        else
        {
            this.colMaxWidth[index] = width;
        }
    }
    
    /**
     * 设置指定列的最小宽度
     * 
     * @param index index 列索引 
     * @param width 最小宽度 
     */
    public void setColMinWidth(int index, float width)
    {
        // Same floor as the maximum: 12 becomes 40, 55 stays 55.
        if (width < WIDTHLIMIT)
        {
            this.colMinWidth[index] = WIDTHLIMIT;
        }
        else
        {
            this.colMinWidth[index] = width;
        }
    }
    
    /**
     * 获取字段切个数
     * 
     * @return 字段切个数
     */
    public int getColCount()
    {
        // Counts columns by colMaxWidth's length; all four per-column arrays have this length.
        return this.colMaxWidth.length;
    }
    
    /**
     * 获取导出的格式类型。<br>
     * 默认为TYPE_EXCEL。<br>
     * 
     * @return 导出格式类型
     */
    public int getExportType()
    {
        return ExportType;
    }
    
    /**
     * 设置导出的格式类型。<br>
     *
     * @param i 导出的格式类型
     */
    public void setExportType(int i)
    {
        // Stored as given; callers should pass one of the TYPE_ constants.
        this.ExportType = i;
    }
    
    /**
     * 获取定制的输出文件名称
     * 
     * @return 获取定制的输出文件名称
     */
    public String getOutputFile()
    {
        return this.fileName;
    }
    
    /**
     * 设置定制的输出文件名称
     * 
     *  @param fileName 输出文件名称
     */
    public void setOutputFile(String fileName)
    {
        // Stored as given, so null is kept, unlike setTitle.
        this.fileName = fileName;
    }
    
    /**
     * 是否自定导出添加的数据信息
     * 
     * @return 是否自定导出添加的数据信息
     */
    public boolean isSetAppendInfo()
    {
        return isSetAppendInfo;
    }
    
    /**
     * 设置是否导出EXCEL是是否启动影响函数功能，一般面向KPI.
     * 
     *  @param isEanbale 是否启动影响函数 
     */
    public void setIsEnableExpress(boolean isEanbale)
    {
        this.isExpressFunc = isEanbale;
    }
    
    /**
     * 获得导出的EXCEL是是否启动影响函数功能，一般面向KPI.
     * 
     * @return 导出的EXCEL是是否启动影响函数功能，一般面向KPI.
     */
    public boolean isEanbleExpress()
    {
        return isExpressFunc;
    }
    
    /* * 设置导出KPI报表的附加信息。 * @param desc 描述 * @param appendKpiInfo 附加信息 * @param
     * position 附加信息放置的位置:表格之前，表格之后。 */
    public void setAppendKpiInfo(String desc, String[] appendKpiInfo, int position)
    {
        // Storing KPI information also turns isExportKpiInfo on. The position is stored without
        // checking it against APPEDND_BEFORE_TABLE or APPEDND_AFTER_TABLE.
        this.strAppednInfoDesc = desc;
        this.isExportKpiInfo = true;
        this.arrayKpiInfo = appendKpiInfo;
        this.appendKpiInfoPos = position;
    }
    
    /**
     * 获得导出KPI报表的附加信息。
     * 
     * @return 导出KPI报表的附加信息
     */
    public String[] getAppendKpiInfo()
    {
        return arrayKpiInfo;
    }
    
    /**
     * 获得附加信息的位置
     * 
     * @return 附加信息的位置
     */
    public int getAppendKpiPosition()
    {
        return appendKpiInfoPos;
    }
    
    /**
     * 返回导出KPI报表的附加信息的描述。
     * 
     * @return 导出KPI报表的附加信息的描述
     */
    public String getAppendKpiDesc()
    {
        return strAppednInfoDesc;
    }
    
    /**
     * 设置是否需要导出KPI报表的附加信息。
     * 
     * @param isExport 否需要导出KPI报表的附加信息
     */
    public void setIsAppendKpiInfo(boolean isExport)
    {
        // Lets the flag be switched off again after setAppendKpiInfo without clearing the stored
        // information.
        this.isExportKpiInfo = isExport;
    }
    
    public boolean isAppendKpiInfo()
    {
        return isExportKpiInfo;
    }
    
    /**
     * 设置是否自定导出添加的数据信息
     * 
     * @param isSetAppendInfo 是否自定导出添加的数据信息
     */
    public void setSetAppendInfo(boolean isSetAppendInfo)
    {
        this.isSetAppendInfo = isSetAppendInfo;
    }
    
    /**
     * 获取导出的信息
     * 
     * @return 导出的信息
     */
    public String[] getArrayAppendInfo()
    {
        return arrayAppendInfo;
    }
    
    public void setArrayAppendInfo(String[] arrayAppendInfo)
    {
        this.arrayAppendInfo = arrayAppendInfo;
    }
    
    public String[] getArrayAppendLable()
    {
        return arrayAppendLable;
    }
    
    public void setArrayAppendLable(String[] arrayAppendLable)
    {
        // Rebuilds the selection flags to match the labels, all true: 3 labels give {true, true,
        // true}. Any earlier selection is lost, so setArrayBoolAppendInfoSelected must be called
        // after this. A null argument throws NullPointerException here.
        arrayBoolAppendInfoSelected = new boolean[arrayAppendLable.length];
        for (int li = 0; li < arrayAppendLable.length; li++)
        {
            arrayBoolAppendInfoSelected[li] = true;
        }
        this.arrayAppendLable = arrayAppendLable;
    }
    
    public boolean[] getArrayBoolAppendInfoSelected()
    {
        return arrayBoolAppendInfoSelected;
    }
    
    public void setArrayBoolAppendInfoSelected(boolean[] arrayBoolAppendInfoSelected)
    {
        // Stored as given; its length is not checked against the label array.
        this.arrayBoolAppendInfoSelected = arrayBoolAppendInfoSelected;
    }
    
    public void getHead()
    {
    }
    
    /**
     * 是否第一个SHEET标号
     * @param isFirstSheet 是否
     */
    public void setFirstSheet(boolean isFirstSheet)
    {
        // Stored only; this class does not read the sheet flags itself.
        this.isFirstSheet = isFirstSheet;
    }
    
    /**
     * 獲取是否設置了第一個sheet
     * @return 獲取是否設置了第一個sheet
     */
    public boolean isFirstSheet()
    {
        return isFirstSheet;
    }

	public void setEndWithoutWrite(boolean isEndWithoutWrite)
	{
		this.isEndWithoutWrite = isEndWithoutWrite;
	}


	/**
	 * False unless set.
	 */
	public boolean isEndWithoutWrite()
	{
		return this.isEndWithoutWrite;
	}
}
