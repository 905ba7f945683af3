package com.talletia.ums.uep.api.psl.systemmonitor;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface, so every call can fail with RemoteException across the network.
 */
public interface BackupSupportService extends EJBObject {

    /**
     * the role of backupsupportService.
     */
    public static final String ROLE = BackupSupportService.class.getName();

    /**
     * 备份数据库后，在经过oss层处理时，需要锁定数据库，本函数用于锁定。
     *
     * @param user 锁定的用户。
     * @return boolean 锁定是否成功。
     * @throws RemoteException
     */
    public boolean startBackup(String user) throws RemoteException;

    /**
     * 备份服务完成，配合startBackup用。
     *
     * @param user 锁定的用户
     * @return boolean 是否成功。
     * @throws RemoteException
     */
    public boolean finishBackup(String user) throws RemoteException;

}
