/*
 * Base detection action that stores the user-set values, then calls the subclass init hook.
 */
package com.talletia.ums.uif.api.check;

import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.stepplugin.service.parameter.UserSetValue;

/**
 * 检测动作抽象类<br>
 * 提供给业务用<br>
 * 
 */
public abstract  class AbstractDetectAction implements IDetectAction
{
    protected UserSetValue userSetValue;

    /**
     * The field is assigned before init() runs, so the hook can read userSetValue.
     */
    public void init(UserSetValue userSetValue){
    	this.userSetValue = userSetValue;
    	init();
    }
    
    protected abstract void init();

    /**
     * Passes without checking anything unless overridden.
     */
    public boolean execute() throws InstallException{
    	return true;
    }
}
