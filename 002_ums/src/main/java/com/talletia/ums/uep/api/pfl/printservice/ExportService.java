package com.talletia.ums.uep.api.pfl.printservice;

import com.talletia.ums.uep.util.print.exporter.ExportException;
import com.talletia.ums.uep.util.print.exporter.ExportFormat;

import java.awt.Component;

import javax.swing.JTable;

/**
 * 
 * <p>
 * 类名:com.talletia.ums.uep.api.pfl.printservice.ExportService
 * </p>
 * <p>
 * 功能名:导出对象
 * </p>
 * <p>
 * 功能描述: 此类主要提供外部系统调用
 * </p>
 */
@SuppressWarnings({"PMD.VariableNamingConventions",
        "PMD.MethodNamingConventions",
        "PMD.NoModifiersOnInterfaceMethodCheck"})
public interface ExportService {

    /**
     * role 用于获取组件的工作句柄。
     */
    public static final String ROLE = ExportService.class.getName();

    /** 导出文件类型 -- CSV文件类型. */
    public static final int csvFileType = 1;

    /** 导出文件类型 -- Xls类型. */
    public static final int xlsFileFilter = 2;

    /** 导出文件类型 -- Pdf类型. */
    public static final int pdfFileType = 3;

    /** 导出文件类型 -- Html类型. */
    public static final int htmlFileFilter = 4;

    /** 导出文件类型 -- 文本类型. */
    public static final int txtFileFilter = 5;

    /** 导出文件类型 -- Rtf类型. */
    public static final int rtfFileFilter = 6;

    /** 导出文件类型 -- Xml类型. */
    public static final int xmlFileFilter = 7;

    /** 文本导出(Tab). */
    public static final int txtTabFileFilter = 8;
    
    
    /** 导出文件类型 -- Xlsx类型. */
    public static final int xlsxFileFilter = 9;

    /**
     * 
     * 方法名：exportWithMultiThread
     * 功能：执行导出，支持多线程。
     * 注意！导出有限的数据那将使用单线程，根据数据的大小来决定哪一种模式.
     * 参数： @param parent 
     * 参数： @param dataProvider
     *             定义了框架如何对导出的数据进行快速查找的工作
     * 参数： @param lsener
     *             监听
     * 参数： @param exportFormat 导出类型
     * 参数： @param param 参数
     * 参数： @param exportType
     *             导出类型
     * 参数： @param visibleColumn
     *             是否全部列导出 或 是否表格列导出
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void exportWithMultiThread(final Component parent,
            final IExportDataProvider dataProvider, final IListener lsener,
            final ExportFormat exportFormat, final Object param,
            final int exportType, final boolean visibleColumn)
            throws ExportException;

    /**
     * 
     * 方法名：export
     * 功能：执行导出
     * 参数： @param parent
     * 参数： @param dataProvider
     *             定义了框架如何对导出的数据进行快速查找的工作
     * 参数： @param lsener
     *             监听
     * 参数： @param exportFormat 导出类型
     * 参数： @param param 参数
     * 参数： @param exportType
     *             导出类型
     * 参数： @param isAllColumn
     *             是否全部列导出 或 是否表格列导出
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void export(final Component parent,
            final IExportDataProvider dataProvider, final IListener lsener,
            final ExportFormat exportFormat, final Object param,
            final int exportType, final boolean isAllColumn)
            throws ExportException;

    /**
     * 
     * 方法名：export
     * 功能：简单处理方式（只能导出到Excel）
     * 参数： @param parent
     * 参数： @param table
     * 参数： @param lsener
     * 参数： @param strName
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void export(final Component parent, final JTable table,
            final IListener lsener, final String strName)
            throws ExportException;


    /**
     * 
     * 方法名：export
     * 功能：简单处理方式，可选择导出格式
     * 参数： @param parent
     * 参数： @param table
     * 参数： @param lsener
     * 参数： @param strName
     * 参数： @param exportFormat
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void export(final Component parent, final JTable table,
            final IListener lsener, final String strName, final ExportFormat exportFormat)
            throws ExportException;
    /**
     * 方法名：exportMultiSheet
     * 功能：简单处理方式(使用多页表格处理，只能导出到Excel)
     * 参数： @param parent
     * 参数： @param tables
     * 参数： @param lsener
     * 参数： @param strName
     * 参数： @param excelName
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void exportMultiSheet(final Component parent,
            final JTable[] tables, final IListener lsener,
            final String[] strName, final String excelName)
            throws ExportException;

    
    /**
     * 
     * 方法名：removeFileFilter
     * 功能：移除文件过滤器
     * 参数： @param type
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void removeFileFilter(final int type)
            throws ExportException;
    
    /**
     * 
     * 方法名：addFileFilter
     * 功能：添加文件过滤器
     * 参数： @param type
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void addFileFilter(final int type)
            throws ExportException;
    
    

    /**
     * 
     * 方法名：resetFileFilter
     * 功能：重新设置文件导出过滤器（设置默认值）
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void resetFileFilter() throws ExportException;

    /**
     * 
     * 方法名：setExcelFileFilterOnly
     * 功能：设置只有Excel导出格式
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void setExcelFileFilterOnly() throws ExportException;

    /**
     * 
     * 方法名：showExcelManager
     * 功能：显示Excel文件管理器
     * 参数： @throws ExportException
     * @exception/throws ExportException
     * @return void
     */
    public abstract void showExcelManager() throws ExportException;

    /**
     * 获得Excel文件sheet信息
     * 
     * @param fileName
     * @return sheet信息
     * @throws ExportException
     */
    public abstract String[] getSheetInfo(String fileName)
            throws ExportException;


    /**
     * 
     * 方法名：getTemplateFile
     * 功能：指定模板文件名称，但是该文件没有值。（导入的时候可以用）
     * 用户如果有自己的模板需要使用这个方法
     *  参数： @param callerView
     *  参数： @return
     * @exception/throws ExportException
     * @return String
     */
    public abstract String getTemplateFile(final Component callerView)
            throws ExportException;

}
