package com.talletia.ums.uuf.api;

import com.talletia.ums.api.usf.bsf.system.Pmu;
import com.talletia.ums.api.usf.bsf.system.Ppu;
import com.talletia.ums.uuf.api.model.DatabaseContext;
import com.talletia.ums.uuf.api.model.IUpdateInfo;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jdom.Element;

/**
 * The update context doubles as a Map, so steps can pass arbitrary values to each other through
 * it.
 */
public interface IUpdateContext extends Map<Object, Object> 
{

    /**
     * Values for getUpdateScore: server and client, server only, or client only.
     */
    public String SERVER_AND_CLIENT = "server_client";
    public String ONLY_SERVER = "server";
    public String ONLY_CLIENT = "client";

    /**
     * Values for getUpdateType.
     */
    public String TYPE_WHOLE_UPDATE = "whole";
    public String TYPE_VERSION_UPDATE = "version";
    public String TYPE_PATCH_SET = "patchset";
    public String TYPE_PATCH_UPDATE = "patch";

    
    public Locale getLocale();
    
    public void setLocale(Locale loc);
    
    /**
     *
     * 功能说明: 取得升级的类型
     * 输入参数: @return 无
     *
     */
    public String getUpdateType();

    /**
     *
     * 功能说明: 升级的对象： 服务器或是客户端
     * 输入参数: @return 无
     *
     */
    public String getUpdateScore();

    /**
     *
     * 功能说明: 取得ums路径
     * 输入参数: @return 无
     *
     */
    public String getUmsPath();

    /**
     * 功能说明: 取得temp路径
     * 输入参数: @return String
     *
     */
    public String getTempPath();

    /**
     * 功能说明: 取得备份路径
     * 输入参数: @return String
     *
     */
    public String getBackupPath();

    /**
     *
     * 功能说明: 是否是多节点(主节点)
     * 输入参数: @return 无
     *
     */
    public boolean hasMainNode();

    /**
     *
     * 功能说明: 取得数据库上下文
     * 输入参数: @param name
     * 输入参数: @return 无
     *
     */
    public DatabaseContext getDatabaseContextByName(String name);

    /**
     * Database context used for operations that need elevated database rights.
     */
    public DatabaseContext getSuperDatabaseContext();

    /**
     *
     * 功能说明:
     * 输入参数: @param context
     * 输入参数: @return Connection
     *
     */
    public Connection getDatabaseConnect(DatabaseContext context) throws Exception;

    /**
     *
     * 功能说明:
     * 输入参数: @param type
     * 输入参数: @return IDBDelegate
     *
     */
    public IDBDelegate getDBDelegate(String type) throws Exception;
    
    /**
     * 
     * 功能说明: 返回相关目标和表空间的大小
     * 输入参数: @param dataSName
     * 输入参数: @return 无
     *
     */
    public Map<String,Long> getFreeSpaceByDataSourceName(String dataSName) throws Exception;

    /**
     *
     * 功能说明: 取得执行命令列表
     * 输入参数: @return 无
     *
     */
    public List<IUpdateInfo> getExecuteList();

    /**
     *
     * 功能说明: 取得需要升级的文件组
     * 输入参数: @return 无
     *
     */
    public List<File> getUpdateFiles();

    /**
     *
     * 功能说明: 是否是静默模式
     * 输入参数: @return 无
     *
     */
    public boolean isSlientMode();

    /**
     *
     * 功能说明: 取得自动模式的参数
     * 输入参数: @return 无
     *
     */
    public Element getAutoPara();

    /**
     * Parent window for dialogs.
     */
    public Window getMainFrame();
    
    /**
     * Removes an entry placed in the context during initialisation.
     */
    public void removeInitKey(String key);
    
    public Ppu getPpu(String bizObject);
    
    public Pmu getPmu(String bizObject, String pmuName);

    public boolean supportEmsDba();
}
