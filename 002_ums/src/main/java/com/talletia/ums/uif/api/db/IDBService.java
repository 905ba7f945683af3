package com.talletia.ums.uif.api.db;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

import java.util.Set;

/**
 * <pre>
 * 说    明： 数据库操作统一服务接口
 * </pre>
 */
public interface IDBService {
    /**
     * 初始化基础数据
     * 
     * @param userSetValue 用户设置
     * @throws InstallException 初始化失败
     */
    public void init(UserSetValue userSetValue) throws InstallException;
    
    /**
     * 数据处理
     * 
     * @param dbConfigs 数据库相关配置信息
     * @throws InstallException 业务处理失败
     */
    public Set<String> execute(Set<DBConfig> dbConfigs) throws InstallException;
}
