package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.EnumItem;
import com.talletia.ums.api.common.mml.ppu.entity.common.ErrorInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUInfoService;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.mml.common.cache.CmdAllInfo;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Facade over OmmsInfoSvrManager that fixes the network-management identifier to "LOCAL_MOI" for
 * overloads without a moi argument. Most lookups catch CLISException, pass it to getErrorInfo(e),
 * and return null, so callers must treat null as "lookup failed" rather than expect the exception.
 */
public class ImplClientInfoService implements MmlPPUInfoService
{
    /**
     * ImplClientInfoService单例
     */
    private static ImplClientInfoService service = null;

    /**
     * 获取ImplClientInfoService单例
     * 
     * @return 返回ImplClientInfoService单例对象
     */
    public static ImplClientInfoService getInstance()
    {
        // The null check and assignment are not synchronized, so two threads calling this at first
        // use can each create an instance; only the last one assigned stays in the field.
        if (service == null)
        {
            service = new ImplClientInfoService();
            return service;
        }
        return service;
    }

    /**
     * 通过命令号获取CmdInfo
     * 
     * @param cmdno 命令号
     * @throws CLISException 加载命令元数据抛出的异常
     * @return 返回命令号对应的CmdInfo对象
     */
    @Override
    public CmdInfo getCmdInfo(int cmdno) throws CLISException
    {
        // Stays null when the lookup throws CLISException, so a caller sees null rather than the
        // exception despite the throws clause.
        CmdInfo cmdInfo = null;
        try
        {
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo("LOCAL_MOI", cmdno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfo;
    }

    /**
     * 通过命令名称，NETYPEID，MODETYPEID获取CmdInfo
     * 
     * @param netypeid 网元类型
     * @param modetypeid 厂家类型
     * @param cmdName 命令名称
     * @throws CLISException 解析命令元数据抛出的异常
     * @return 返回CmdInfo对象
     */
    public CmdInfo getCmdInfo(long netypeid, long modetypeid, String cmdName) throws CLISException
    {
        CmdInfo cmdInfo = null;
        try
        {
            // The final true requests matching as in the five-argument overload's isMatch
            // parameter; this overload always matches that way.
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo("LOCAL_MOI", netypeid, modetypeid,
                    cmdName, true);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfo;
    }

    /**
     * 通过网管标识，网元类型，厂家类型，命令名称获取CmdInfo对象
     * 
     * @param moi 网管标识
     * @param netypeid 网元类型
     * @param modetypeid 厂家类型
     * @param cmdName 命令名称
     * @param isMatch 是否模糊匹配
     * @throws CLISException 解析命令元数据抛出的异常
     * @return 返回CmdInfo对象
     */
    public CmdInfo getCmdInfo(String moi, long netypeid, long modetypeid, String cmdName, boolean isMatch)
            throws CLISException
    {
        CmdInfo cmdInfo = null;
        try
        {
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modetypeid, cmdName, isMatch);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfo;
    }

    /**
     * 通过网元类型，厂家类型，命令名称获取命令名集合
     * 
     * @param netypeid 网元类型
     * @param modetypeid 厂家类型
     * @param cmdName 命令名称
     * @throws CLISException 解析命令元数据抛出的异常
     * @return 命令名集合
     */
    public String[] getCmdInfos(long netypeid, long modetypeid, String cmdName) throws CLISException
    {
        // Null is returned both when the lookup fails and when the manager itself returns null.
        String cmds[] = null;

        try
        {
            cmds = OmmsInfoSvrManager.getInstance().getCmdInfos("LOCAL_MOI", netypeid, modetypeid,
                    cmdName);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmds;
    }

    /**
     * 通过网元类型，厂家类型获取CmdInfo对象数组
     * 
     * @param netypeid 网元类型
     * @param modetypeid 厂家类型
     * @throws CLISException 解析命令元数据抛出的异常
     * @return CmdInfo对象数组
     */
    public CmdInfo[] getCmdInfos(long netypeid, long modetypeid) throws CLISException
    {
        CmdInfo cmdInfos[] = null;
        try
        {
            cmdInfos = OmmsInfoSvrManager.getInstance().getCmdInfos("LOCAL_MOI", netypeid, modetypeid);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfos;
    }

    /**
     * 获取命令返回错误号对应的描述错误原因的对象
     * 
     * @param errorno 错误号
     * @throws CLISException 加载数据库抛出的异常
     * @return 错误号对应的描述错误原因的对象
     */
    public ErrorInfo getErrorInfo(long errorno) throws CLISException
    {

        // On CLISException the exception is handed to the manager's getErrorInfo(e) and this
        // method returns null.
        ErrorInfo errorInfo = null;
        try
        {
            errorInfo = OmmsInfoSvrManager.getInstance().getErrorInfo("LOCAL_MOI", errorno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorInfo;
    }

    /**
     * 获取命令返回错误号对应的错误原因描述(英文环境是英文，中文环境是中文）
     * 
     * @param errorno 错误号
     * @throws CLISException 根据错误号获取错误原因时加载数据库产生的异常
     * @return 错误号对应的错误原因描述(英文环境是英文，中文环境是中文）
     */
    public String getErrorLocalInfo(long errorno) throws CLISException
    {

        String errorInfoLabel = null;
        try
        {
            errorInfoLabel = OmmsInfoSvrManager.getInstance().getErrorLocalInfo("LOCAL_MOI", errorno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorInfoLabel;
    }

    /**
     * 获取命令返回错误号和参数列表对应的错误原因描述(英文环境是英文，中文环境是中文）
     * 
     * @param errorno 错误号
     * @param args 参数列表
     * @throws CLISException 获取错误原因描述时加载数据库产生的异常
     * @return 错误原因描述(英文环境是英文，中文环境是中文）
     */
    public String getErrorLocalInfo(long errorno, String[] args) throws CLISException
    {
        String errorInfoLabel = null;
        try
        {
            // The args array is passed through unchanged to fill the localized error text.
            errorInfoLabel = OmmsInfoSvrManager.getInstance().getErrorLocalInfo(
                    "LOCAL_MOI",
                    errorno,
                    args);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorInfoLabel;
    }

    /**
     * 根据枚举Id获取枚举信息
     * 
     * @param id 枚举id
     * @throws CLISException 获取枚举信息时加载数据库异常
     * @return 枚举信息
     */
    public EnumInfo getEnumInfo(int id) throws CLISException
    {
        EnumInfo enumInfo = null;
        try
        {
            enumInfo = OmmsInfoSvrManager.getInstance().getEnumInfo("LOCAL_MOI", id);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumInfo;
    }

    /**
     * 通过枚举id及枚举名称获取EnumItem对象
     * 
     * @param id 枚举id
     * @param param 枚举名称
     * @throws CLISException 加载枚举抛出的异常
     * @return 枚举id及枚举名称对应的EnumItem对象
     */
    @Override
    public EnumItem getEnumItem(int id, String param) throws CLISException
    {
        // Only CLISException is caught; if getEnumInfo returns null, the getItem call throws
        // NullPointerException to the caller.
        EnumItem enumItem = null;

        try
        {
            // The item is looked up by name within the enum; the result is null when getEnumInfo
            // throws CLISException.
            enumItem = OmmsInfoSvrManager.getInstance().getEnumInfo("LOCAL_MOI", id)
                    .getItem(param);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }

        return enumItem;
    }

    /**
     * 根据命令Id获取命令输入的所有系统参数
     * 
     * @param cmdno 命令id
     * @throws CLISException 根据命令号加载数据库时异常
     * @return 命令输入的所有系统参数
     */
    public IParaDef[] getAllCmdInputSysParas(int cmdno) throws CLISException
    {
        IParaDef iParaDefs[] = null;
        try
        {
            iParaDefs = OmmsInfoSvrManager.getInstance().getAllCmdInputSysParas("LOCAL_MOI", cmdno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return iParaDefs;
    }

    /**
     * 根据命令id获取命令返回所有的系统参数
     * 
     * @param cmdno 命令no
     * @throws CLISException 根据命令号加载数据库时异常
     * @return 所有的回显系统参数
     */
    public IParaDef[] getAllCmdOutputSysParas(int cmdno) throws CLISException
    {
        IParaDef iParaDefs[] = null;
        try
        {
            iParaDefs = OmmsInfoSvrManager.getInstance().getAllCmdOutputSysParas("LOCAL_MOI", cmdno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return iParaDefs;
    }

    /**
     * 获取命令所属应用名称
     * 
     * @param cmdno 命令号
     * @return 命令所属应用名称
     */
    public String getAppName(int cmdno)
    {
        // Unlike most lookups here, the exception is swallowed without passing it to getErrorInfo,
        // and null is returned.
        try
        {
            return OmmsInfoSvrManager.getInstance().getAppName("LOCAL_MOI", cmdno);
        }
        catch (CLISException e)
        {
            return null;
        }
    }

    /**
     * 判断此命令名称是否全局命令
     * 
     * @param cmdName 命令名称
     * @return 是否为全局命令
     */
    public boolean isGlobalCommand(String cmdName)
    {
        // A failed lookup reads as "not global": false is returned whether the command is
        // non-global or the query threw.
        try
        {
            return OmmsInfoSvrManager.getInstance().isGlobalCommand("LOCAL_MOI", cmdName);
        }
        catch (CLISException e)
        {
            return false;
        }
    }

    /**
     * 根据网元类型以及厂家类型获取命令的metadata元数据描述
     * 
     * @param netypeid 网元类型
     * @param modetypeid 厂家类型
     * @throws CLISException 根据网元类型，厂家类型加载数据库抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 获取命令的metadata元数据描述
     */
    public CmdInfo[] getAllCmdInfoByNeTypeIDAndModeTypeID(long netypeid, long modetypeid) throws CLISException,
            RemoteException
    {
        CmdInfo cmdInfos[] = null;
        try
        {
            // Same lookup as getCmdInfos(long, long); RemoteException is declared but never thrown
            // here.
            cmdInfos = OmmsInfoSvrManager.getInstance().getCmdInfos("LOCAL_MOI", netypeid, modetypeid);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfos;
    }

    /**
     * 根据网元类型和命令名获取命令的metadata元数据描述
     * 
     * @param netypeid 网元类型
     * @param cmdName 命令抽象名称
     * @throws CLISException 根据网元类型和命令名加载数据库时异常
     * @throws RemoteException 远程调用异常
     * @return 命令的metadata元数据描述
     */
    public CmdInfo getCmdInfo(long netypeid, String cmdName) throws CLISException, RemoteException
    {
        CmdInfo cmdInfo = null;
        try
        {
            // Long.MIN_VALUE is passed as the vendor type because this overload takes none.
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(
                    "LOCAL_MOI",
                    netypeid,
                    Long.MIN_VALUE,
                    cmdName,
                    true);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfo;
    }

    /**
     * 根据命令码获取命令的MetaData元数据描述
     * 
     * @param moi 网管标识
     * @param cmdno 命令码
     * @throws CLISException 加载命令元数据抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 命令对应的命令的MetaData元数据描述
     */
    @Override
    public CmdInfo getCmdInfo(String moi, int cmdno) throws CLISException, RemoteException
    {
        CmdInfo cmdInfo = null;
        try
        {
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(moi, cmdno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfo;
    }

    /**
     * 根据网元类型和命令名获取多个命令名称
     * 
     * @param netypeid 网元类型
     * @param cmdName 命令名称
     * @throws CLISException 根据网元类型，命令名称加载数据库抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 对应抽象名字的所有名字
     */
    public String[] getCmdInfos(long netypeid, String cmdName) throws CLISException, RemoteException
    {
        String cmds[] = null;
        try
        {
            // Long.MIN_VALUE fills the vendor-type position, as in getCmdInfo(long, String).
            cmds = OmmsInfoSvrManager.getInstance().getCmdInfos(
                    "LOCAL_MOI",
                    netypeid,
                    Long.MIN_VALUE,
                    cmdName);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmds;
    }

    /**
     * 根据网管标识、网元类型（NeTypeID），输入命令请求级，字符串格式的XML，返回输入命令请求级
     * 
     * @param ommMoi 网管标识
     * @param netypeid 网元类型ID号
     * @param request parseRpt方法中传递的需要进行事后处理的输入ICmdWriteRequest类型的对象。
     * @param mml 来自NE的XML参数形式产生的RPT事件数据，进入系统前转换成字符串。
     * @throws CLISException 根据网元类型以及现有的输入命令请求级及字符串格式的XML，将XML解析成与实体相对应的ICmdWriteRequest
     * @return 与实体相对应的ICmdWriteRequest
     */
    public ICmdWriteRequest parseRpt(String ommMoi, long netypeid, ICmdWriteRequest request, String mml)
            throws CLISException
    {
        // Always returns null; the request and mml arguments are not read.
        return null;
    }

    /**
     * 根据网管标识、网元类型（NeTypeID），输入命令回显级，字符串格式的XML，返回输入命令回显级
     * 
     * @param ommMoi 网管标识
     * @param netypeid 网元类型ID号
     * @param response parseRpt方法中传递的需要进行事后处理的输入ICmdResponse类型的对象。
     * @param mml 来自NE的XML参数形式产生的RPT事件数据，进入系统前转换成字符串。
     * @throws CLISException 根据网元类型以及现有的命令输入级，XML参数来解析出来一个新的RPT命令回显级
     * @return 与实体相对应的ICmdResponse
     */
    public ICmdResponse parseRpt(String ommMoi, long netypeid, ICmdResponse response, String mml) throws CLISException
    {
        // Always returns null; the response and mml arguments are not read.
        return null;
    }

    /**
     * 根据命令名获取命令的MetaData元数据描述
     * 
     * @param moi 网管标识
     * @param netypeid 网元类型
     * @param modeTypeid 厂家类型
     * @param cmdName 命令名称
     * @throws CLISException 加载命令元数据时抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 命令名对应的命令的MetaData元数据描述
     */
    public CmdInfo getCmdInfo(String moi, long netypeid, long modeTypeid, String cmdName) throws CLISException,
            RemoteException
    {
        CmdInfo cmdInfo = null;
        try
        {
            cmdInfo = OmmsInfoSvrManager.getInstance().getCmdInfo(moi, netypeid, modeTypeid, cmdName, true);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return cmdInfo;
    }

    /**
     * 根据枚举Id加载枚举的具体描述信息
     * 
     * @param moi 网管标识
     * @param enumno 枚举id
     * @throws CLISException 根据枚举Id加载枚举的具体描述信息时抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 枚举id对应的具体描述枚举对象
     */
    public EnumInfo getEnumInfo(String moi, int enumno) throws CLISException, RemoteException
    {
        EnumInfo enumInfo = null;
        try
        {
            // This overload reads the enum through ImplCfgReaderService rather than
            // OmmsInfoSvrManager, while errors still go to OmmsInfoSvrManager.
            enumInfo = ImplCfgReaderService.getInstance().getEnumInfo(moi, enumno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumInfo;
    }

    /**
     * 根据版本号和枚举id加载枚举具体信息
     * 
     * @param version 版本号
     * @param enumno 枚举id号
     * @throws CLISException 加载枚举具体信息抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 版本号及枚举id对应的枚举描述信息对象
     */
    public EnumInfo getEnumInfoByVersion(String version, int enumno) throws CLISException, RemoteException
    {
        EnumInfo enumInfo = null;
        try
        {
            // Looks up by version string instead of moi; on CLISException the result is null.
            enumInfo = OmmsInfoSvrManager.getInstance().getEnumInfoByVersion(version, enumno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return enumInfo;
    }

    /**
     * 根据错误ID加载错误描述
     * 
     * @param moi 网管标识
     * @param errorno 错误号
     * @throws CLISException 根据错误号加载错误描述抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 错误号对应的错误描述对象
     */
    public ErrorInfo getErrorInfo(String moi, long errorno) throws CLISException, RemoteException
    {
        ErrorInfo errorInfo = null;
        try
        {
            errorInfo = OmmsInfoSvrManager.getInstance().getErrorInfo(moi, errorno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }
        return errorInfo;
    }

    /**
     * 根据错误ID获取当前语言的错误描述
     * 
     * @param moi 网管标识
     * @param errorno 错误号
     * @throws CLISException 根据错误号获取当前语言的错误描述时抛出的异常
     * @throws RemoteException 远程调用抛出的异常
     * @return 当前语言的错误描述
     */
    public String getErrorLocalInfo(String moi, long errorno) throws CLISException, RemoteException
    {
        String errorInfoLabel = null;

        try
        {
            errorInfoLabel = OmmsInfoSvrManager.getInstance().getErrorLocalInfo(moi, errorno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);

        }
        return errorInfoLabel;
    }

    /**
     * Has an empty body; the list argument is ignored.
     */
    public void setLicenseRestraintList(List list)
    {
    }

    public CmdInfo getCmdInfoByVersion(String version, int cmdno) throws CLISException, RemoteException
    {
        try
        {
            // Reads the static CmdAllInfo cache by version and command number; null is returned if
            // it throws CLISException.
            return CmdAllInfo.getCmdInfo(version, cmdno);
        }
        catch (CLISException e)
        {
            OmmsInfoSvrManager.getInstance().getErrorInfo(e);
        }

        return null;
    }
}
