package com.talletia.ums.uep.api.pfl.printservice;

import com.talletia.ums.uep.util.print.printer.PrintFormat;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IPrintDataProvider</p>
 * <p>功能名:打印数据提供方法</p>
 * <p>功能描述: 此类主要提供给外部系统，自定义数据打印</p>
 */
@SuppressWarnings({"PMD.VariableNamingConventions",
    "PMD.MethodNamingConventions",
    "PMD.NoModifiersOnInterfaceMethodCheck"})
public interface IPrintDataProvider {

    /**
     * 
     * 方法名：init
     * 功能：初始化要打印的数据
     * 参数：@param param
     * 参数：@param printFormat 
     * @exception/throws DataException
     * @return void
     */
    public void init(final Object param, final PrintFormat printFormat)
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
