package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * Login outcome sent back to the client; the result field and the ErrResult codes are two separate
 * scales.
 */
public interface SmLoginResult extends EMessageObject
{
    /**
     * Default session ID<BR>
     */
    public static final short INVALID_SESSIONID = -1;
    /**
     * Login result
     */
    public static final short RESULT_SUCCESS = 1;
    /**
     * These values go with getResult; with getErrResult, 0 means success instead.
     */
    public static final short RESULT_FAILURE = 0;

    /**
     * These values go with getErrResult; failures are 4 and 41, and codes 1, 2, 3, 5, 6 and 7 are
     * successes that carry a warning or need a further step.
     */
    public static final short ErrResult_LOGIN_SUCCESS = 0;
    public static final short ErrResult_LOGIN_FAILURE = 4;

    public static final short ErrResult_LOGIN_SUCCESS_WARN = 1;
    public static final short ErrResult_LOGIN_SUCCESS_PASSWORD_WARN = 2;
    public static final short ErrResult_LOGIN_SUCCESS_PASSWORD_MUSTCHANGE = 3;
    /**
     * Code 5 pairs with RSALoginInfo.OPTTYPE_NEWPIN and code 6 pairs with OPTTYPE_NEXTTOKEN for
     * the follow-up request.
     */
    public static final short ErrResult_LOGIN_SUCCESS_PIN_MUSTSET = 5;
    public static final short ErrResult_LOGIN_SUCCESS_NEXTTOKEN_NEED = 6;
    public static final short ErrResult_LOGIN_SUCCESS_PIN_SETSUCCESS = 7;
    public static final short ErrResult_LOGIN_FAILURE_PASSWORDPROTECT_WARN = 41;

    /**
     * Get the user's ID
     *
     * @return the user's ID
     */
    int getUserID();

    /**
     * Get the user's role list
     *
     * @return the user's role list
     */
    String[] getRole();

    /**
     * Get the user's role set list
     *
     * @return the user's role set list
     */
    String[] getRoleSet();

    /**
     * Get the user's name
     *
     * @return the user's name
     */
    String getUserName();

    /**
     * Get the session ID
     *
     * @return the session ID
     */
    short getSessionID();

    /**
     * Get the user's login time
     *
     * @return the user's login time
     */
    long getLoginDate();

    /**
     * Get error ID of user login
     *
     * @return error ID
     */
    int getErrID();

    /**
     * Get description of the user login result
     *
     * @return description of the user login result
     */
    String getErrDesc();

    /**
     * Get result of user login result
     *
     * @return result of user login
     */
    short getErrResult();

    /**
     * Get all error ID of user login result
     *
     * @return error ID
     */
    int[] getAllErrID();

    /**
     * Get description of the user login result
     *
     * @return description of the user login
     */
    String[] getAllErrDesc();

    /**
     * Get all result of user login
     *
     * @return result of user login
     */
    short[] getAllErrResult();

    /**
     * Get login result<BR>
     *
     * @return <UL type="box">
     * <LI>RESULT_FAILURE,0,failure
     * <LI>RESULT_SUCCESS,1,success
     * </UL>
     */
    int getResult();

    /**
     * Get the user's token
     *
     * @return the user's token
     */
    String getUserToken();

    /**
     * Get the authorization server
     *
     * @return the authorization server
     */
    String getAuthServer();

    /**
     *
     * @return id of SecurityLog.
     */
    long getSecLogId();

    /**
     * <p/>
     * Get the session code
     * </p>
     *
     * @return the session code
     */
    String getSessionCode();

}
