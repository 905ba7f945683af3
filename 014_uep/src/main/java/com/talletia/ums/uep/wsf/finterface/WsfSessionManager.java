/*
 * Static facade that forwards login, logout and session queries to an FClientService looked up
 * through ServiceAccess under FClientService.ROLE on every call, holding no state of its own.
 * Failures become sentinel values: -1 for numeric results, an empty string for text results, and
 * logout always reports true.
 */
package com.talletia.ums.uep.wsf.finterface;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;

public final class WsfSessionManager {

    /**
     * 登录功能
     */
    public static LoginResult login(String userName, String passwd,
                                    String srvIP) {

        LoginResult retResult = new LoginResult();
        try {
            // The service's returned code is stored as the error ID, while the description is set
            // to "success" whenever no exception is thrown.
            int errId = ((FClientService) ServiceAccess.lookup(FClientService.ROLE))
                    .login(userName, passwd, srvIP);

            retResult.setErrID(errId);
            retResult.setErrDesc("success");
            // Session ID and user name are read back from the service after its login call, each
            // through a fresh lookup.
            retResult
                    .setSessionID(((FClientService) ServiceAccess.lookup(FClientService.ROLE))
                            .getSessionID());
            retResult
                    .setUserName(((FClientService) ServiceAccess.lookup(FClientService.ROLE))
                            .getUserName());
        } catch (FIException ex) {

            retResult.setErrDesc(ex.getMessage());
            retResult.setErrID(ex.getErrorCode());
            // On a login failure the session ID is reset to 0 and the user name stays unset.
            retResult.setSessionID((short) 0);
        } catch (ServiceNotFoundException e) {

            retResult.setErrDesc(e.getMessage());
            // The service could not be found, so there is no service error code and -1 is used
            // instead.
            retResult.setErrID(-1);
            retResult.setSessionID((short) 0);
        }
        return retResult;
    }

    /**
     * 登出功能
     */
    public static boolean logout() {
        // Any Throwable from the lookup or the logout is swallowed, so callers get true even if
        // logout failed.
        try {
            ((FClientService) ServiceAccess.lookup(FClientService.ROLE))
                    .logout();
        } catch (Throwable t) {
            //忽略不处理
        }

        return true;

    }

    /**
     * 获取会话状态
     */
    public static int getSessionState() {
        try {
            FClientService SessionManage = (FClientService) ServiceAccess
                    .lookup(FClientService.ROLE);
            return SessionManage.getSessionState();
        } catch (ServiceNotFoundException e) {
            return -1;
        }
    }

    /**
     * 获取用户sessionID
     */
    public static int getSessionID() {
        FClientService ucService = null;
        try {
            ucService = (FClientService) ServiceAccess.lookup(
                    FClientService.ROLE);
            // Unlike the other getters, this catches every Exception, so any failure from the
            // service also yields -1.
            return ucService.getSessionID();
        } catch (Exception ex) {

            return -1;
        }
    }

    public static String getSvrIP() {
        try {
            FClientService SessionManage = (FClientService) ServiceAccess
                    .lookup(FClientService.ROLE);
            return SessionManage.getSvrIP();
        } catch (ServiceNotFoundException e) {
            return "";
        }
    }

    public static String getUserName() {
        try {
            return ((FClientService) ServiceAccess.lookup(FClientService.ROLE))
                    .getUserName();
        } catch (ServiceNotFoundException e) {
            return "";
        }
    }

}
