/*
 * Base class for database services whose final init stores the user settings first and then calls
 * the subclass's own init, so that init can already read userSetValue.
 */
package com.talletia.ums.uif.api.db;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

/**
 * <pre>
 * 说    明： 数据库操作抽象服务类
 * </pre>
 */
public abstract class AbstractDBService implements IDBService {
    
    protected UserSetValue userSetValue;

    @Override
    public final void init(UserSetValue userSetValue) throws InstallException {
        this.userSetValue = userSetValue;
        init();
    }
    
    protected abstract void init() throws InstallException;

}
