/*
 * Declares the result of an authentication as a message object: the user name, a success or
 * failure code, a result id and description, and a security log id.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public interface AuthenticationResult extends EMessageObject {
    /**
     * getResult returns these codes: 0 for success and -1 for failure.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = -1;
    
    /**
     * 如果认证成功，那么该用户的userName与被认证的用户的userName相同
     * @return
     */
    public String getUserName();
    
    public int getResult();
    
    public int getResultId();
    
    public String getResultDesc();
    
    public long getSecLogId();
}
