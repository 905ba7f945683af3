package com.talletia.ums.uep.api.psl.cache;

import org.jboss.system.ui.SystemException;

/**
 * Description: 此类提供缓存服务的接口；<br>
 */
public interface ServerCacheService {
    /**
     * Description: 新功能服务组件的名字；<br>
     */
    public static final String ROLE="uep.pfl.cacheService";

    /**
     * Description: 获取缓存中key指定的数据；<br>
     * 
     * @param key
     *            缓存中数据的key
     * @return byte[] key对应的数据；如果key对应的数据不存在，那么返回null；
     * @throws SystemException
     */
    public byte[] getItem(String key) throws SystemException;

    /**
     * Description: 获取key对应数据的签名信息；<br>
     * 
     * @param key
     *            缓存中数据的key
     * @return byte[] key对应数据的签名信息；如果key对应的数据不存在，那么返回null；
     * @throws SystemException
     */
    public byte[] getSign(String key) throws SystemException;

    /**
     * Description: 移除缓存中key指定的数据；<br>
     * 
     * @param key
     *            缓存中数据的key
     * @return byte[] 被删除的key对应的数据；如果key对应的数据不存在，那么返回null；
     * @throws SystemException 
     */
    public byte[] removeItem(String key) throws SystemException;

    /**
     * Description: 创建或修改缓存中key对应的数据；<br>
     * 
     * @param key
     *            缓存中数据的key
     * @param val
     *            缓存中key对应的数据
     * @param sign
     *            对val的签名
     * @return byte[] 被替换的key对应的数据；如果key对应的数据不存在，那么返回null；
     * @throws SystemException
     */
    public byte[] createOrUpdateItem(String key, byte[] val, byte[] sign) throws SystemException;
}
