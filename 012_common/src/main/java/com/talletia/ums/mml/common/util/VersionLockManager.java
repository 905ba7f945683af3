/*
 * Keeps one lock object per version string behind a single global instance. Callers that
 * synchronize on the returned object serialize work for the same version, while different versions
 * proceed independently.
 */
package com.talletia.ums.mml.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * @see 按照主机环境的版本分别返回锁对象
 *
 */
public class VersionLockManager
{
    //全局共享实例
    private static VersionLockManager instance = new VersionLockManager();
    
    //保存主机版本与锁对象的对应关系
    private Map<String, Object> versionLockMap = new HashMap<String, Object>();
    
    /**
     * @see 获取共享实例
     */
    public static VersionLockManager getVersionLockManager()
    {
        return instance;
    }
    
    /**
     * @see 根据主机环境的版本号获取对应的锁对象
     */
    public synchronized Object getLockForVersion(String version)
    {
        //尝试查找已经存在的该版本的锁
        Object obj = versionLockMap.get(version);
        
        //如果还不存在，则为该版本创建一个锁对象，放到map中
        if (obj == null)
        {
            // The synchronized method makes the lookup and insert atomic, so concurrent first
            // requests for a version get the same object. Entries are never removed.
            obj = new Object();
            versionLockMap.put(version, obj);
        }
        
        return obj;
    }
}
