package com.talletia.ums.uep.api.pfl.printservice;

import com.talletia.ums.uep.util.print.exporter.ExportFormat;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IExportDataProvider</p>
 * <p>功能名:导出数据提供方法</p>
 * <p>功能描述: 此类主要提供给外部系统，自定义数据导出</p>
 */
@SuppressWarnings({"PMD.VariableNamingConventions",
    "PMD.MethodNamingConventions",
    "PMD.NoModifiersOnInterfaceMethodCheck"})
public interface IExportDataProvider {

    /**
     * 
     * 方法名：init
     * 功能：初始化要导出的数据
     * 参数：@param param
     * 参数：@param exportFormat
     * @exception/throws DataException
     * @return void
     */
    public void init(final Object param, final ExportFormat exportFormat)
            throws DataException;

    /**
     * 
     * 方法名：getNextData
     * 功能：获取下一页数据
     * 参数：@throws DataException
     * @exception/throws DataException
     * @return String[][]
     */
    public String[][] getNextData() throws DataException;

    /**
     * 
     * 方法名：release
     * 功能：释放资源
     * @return void
     */
    public void release();
}
