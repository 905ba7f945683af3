package com.talletia.ums.uep.api.pfl.printservice;

/** 
 * 
 * <p>类名:com.talletia.ums.uep.api.pfl.printservice.IRenderDataProvider</p>
 * <p>功能名:导出数据提供方法</p>
 * <p>功能描述: 此类主要提供给外部系统，自定义数据导出</p>
 */
@SuppressWarnings({"PMD.VariableNamingConventions",
    "PMD.MethodNamingConventions",
    "PMD.NoModifiersOnInterfaceMethodCheck"})
public interface IRenderDataProvider extends IExportDataProvider {


    /**
     * 
     * 方法名：getNextDataInfo
     * 功能：获取下一页所有数据信息
     * 参数：@throws DataException 
     * @exception/throws DataException
     * @return Data2Color
     */
    public Data2Color getNextDataInfo() throws DataException;

}
