package com.talletia.ums.uep.api.pfl.printservice;

import com.talletia.ums.uep.util.print.importer.ImportException;

import java.awt.Component;

/**
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.ImportService</p>
 * <p>功能名:导入提供方法</p>
 * <p>功能描述: 此类主要提供外部系统调用，导入数据</p>
 */
@SuppressWarnings({"PMD.VariableNamingConventions",
    "PMD.MethodNamingConventions",
    "PMD.NoModifiersOnInterfaceMethodCheck"})
public interface ImportService {

    /**
     * role 用于获取组件的工作句柄。
     */
    public static final String ROLE = ImportService.class.getName();

    /** 导入文件类型 -- Csv类型. */
    public static final int csvFileType = 1;

    /** 导入文件类型 -- Excel类型. */
    public static final int xlsFileFilter = 2;
    
    /** 导入文件类型 -- Xlsx类型. */
    public static final int xlsxFileFilter = 3;
    
    /**
     * 
     * 方法名：importFileForNoGui
     * 功能：不带界面。
     * 参数： @param type
     * 参数： @param fileName
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return void
     */
    public abstract void importFileForNoGui(final int type,
            final String fileName) throws ImportException;

    /**
     * 
     * 方法名：importFile
     * 功能：弹出一个对话框，要求选择一个文件（zip格式），并保存在预定目录下
     * 参数： @param callerView
     * 参数： @return
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return boolean
     */
    public abstract boolean importFile(final Component callerView)
            throws ImportException;

    /**
     * 
     * 方法名：getImportDataTitle
     * 功能：获取导入数据的数据域title
     * 参数： @return
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return String
     */
    public abstract String getImportDataTitle() throws ImportException;

    /**
     * 
     * 方法名：getImportDataHeader
     * 功能：获取导入数据的数据域header
     * 参数： @return
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return String[]
     */
    public abstract String[] getImportDataHeader() throws ImportException;

    /**
     * 
     * 方法名：getNextImportData
     * 功能：读取下一页的数据的数据域
     * 参数： @param strData
     * 参数： @return
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return int
     */
    public abstract int getNextImportData(final StringBuffer[][] strData)
            throws ImportException;

    /**
     * 
     * 方法名：release
     * 功能：释放资源
     * @exception/throws ImportException
     * @return void
     */
    public abstract void release() throws ImportException;

    /**
     * 
     * 方法名：setInitRowNum
     * 功能：初始化行数
     * 参数： @param titleNum
     * 参数： @param headerNum
     * 参数： @param dataNum
     * @exception/throws ImportException
     * @return void
     */
    public abstract void setInitRowNum(final int titleNum,
            final int headerNum, final int dataNum) throws ImportException;

    /**
     * 
     * 方法名：setCurrentSheet
     * 功能：设置当前的sheet名称
     * 参数： @param sheetName
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return void
     */
    public abstract void setCurrentSheet(final String sheetName)
            throws ImportException;

    /**
     * 
     * 方法名：getSheetName
     * 功能：获得Excel的sheet name
     * 参数： @return
     * @return String[]
     */
    public abstract String[] getSheetName();

    /**
     * 
     * 方法名：getSpeCell
     * 功能：获取指定的单元格内容
     * 参数： @param cellCol
     * 参数： @param cellRow
     * 参数： @return
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return String
     */
    public abstract String getSpeCell(final int cellCol, final int cellRow)
            throws ImportException;

    /**
     * 
     * 方法名：getSelectedFileName
     * 功能：获得选择文件的全路径
     * 参数： @return
     * @exception/throws ImportException
     * @return String
     */
    public abstract String getSelectedFileName() throws ImportException;

    /**
     * 
     * 方法名：removeFileFilter
     * 功能：移除文件过滤器
     * 参数： @param type
     * 参数： @throws ImportException
     *  @exception/throws ImportException
     * @return void
     */
    public abstract void removeFileFilter(final int type)
            throws ImportException;
    /**
     * 
     * 方法名：addFileFilter
     * 功能：添加文件过滤器
     * 参数： @param type
     * 参数： @throws ImportException
     *  @exception/throws ImportException
     * @return void
     */
    public abstract void addFileFilter(final int type)
            throws ImportException;
    
    
    /**
     * 
     * 方法名：resetFileFilter
     * 功能：重新设置文件导入过滤器（设置默认值）
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return void
     */
    public abstract void resetFileFilter() throws ImportException;

    /**
     * 
     * 方法名：setExcelFileFilterOnly
     * 功能：设置只有Excel导入格式
     * 参数： @throws ImportException
     * @exception/throws ImportException
     * @return void
     */
    public abstract void setExcelFileFilterOnly() throws ImportException;
}
