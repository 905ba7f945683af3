/*
 * Lazily created singleton that forwards to EncryptToolKit's static encrypt and decrypt calls and
 * turns each EncryptException into an AccountManagerException with an empty message and the
 * original exception passed along. getInstance is synchronized on the class, so concurrent first
 * calls create one instance; the instance holds no state of its own.
 */
package com.talletia.ums.api.common.inner;

import com.talletia.ums.uep.api.psl.systemsupport.AccountManagerException;

import org.jboss.util.encrypt.EncryptException;
import org.jboss.util.encrypt.EncryptToolKit;

/**
 * 
 * 专业加密、解密类,获取实例的方法是同步的.
 */

public class CipherManager {

    /**
     * 单例模式
     */
    private static CipherManager instance = null;

    /**
     * 获得实例
     * 
     * @return CipherManager
     */
    public static synchronized CipherManager getInstance() {
        // The null check runs inside the synchronized method, so every call takes the class lock,
        // not just the first.
        if (instance == null) {
            instance = new CipherManager();
        }
        return instance;
    }

    /**
     * 解密方法,调用工具类完成
     * 
     * @param enString:待解密的密文串
     * @return 解密后的明文串
     * @throws AccountManagerException
     */
    public String decrypt(String enString) throws AccountManagerException {
        try {
            return EncryptToolKit.decrypt(enString);
        } catch (EncryptException ex) {
            throw new AccountManagerException("", ex);
        }
    }

    /**
     * 加密方法,调用工具类完成
     * 
     * @param deString:待加密的明文串
     * @return 加密后的密文串
     * @throws AccountManagerException
     */
    public String encrypt(String deString) throws AccountManagerException {
        try {
            return EncryptToolKit.encrypt(deString);
        } catch (EncryptException ex) {
            throw new AccountManagerException("", ex);
        }
    }
}
