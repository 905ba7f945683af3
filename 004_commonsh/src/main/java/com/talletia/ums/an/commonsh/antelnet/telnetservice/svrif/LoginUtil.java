/*
 * Logs in to a device over telnet and keeps the session in the shared TelnetPool, keyed by the
 * object key plus an optional connection id. A pooled session is reused if it still answers an
 * empty-line probe; otherwise it is closed and dropped, and a new TelnetWrapper walks the login,
 * password and enable prompts by matching the end of each trimmed reply. The last line of the
 * final reply is stored as the enable path on the caller's TelnetLoginInfo. A new wrapper is
 * acquired when it is created, and it is released either after it goes into the pool or, on any
 * failed step, together with closing its socket.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;

/**
 * 登录设备
 * 
 */
public class LoginUtil {
    
    /**
     * 登录设备
     * 
     * <p>DESCRIPTION:</p>
     * 登录设备
     * @param login 登录信息，具体定义查看TelnetLoginInfo
     * @return boolean 是否登录成功,true:登录成功,false:失败
     * @see TelnetLoginInfo
     * 
     */
    public static boolean login(TelnetLoginInfo login) {
        // An empty connection id makes the pool key just the object key.
        return login(login,"");
    }
    
    
    /**
     * 登录设备
     * 
     * <p>DESCRIPTION:</p>
     * 登录设备
     * @param loginInfo 登录信息，具体定义查看TelnetLoginInfo
     * @param connectId 连接ID
     * @return boolean 是否登录成功,true:登录成功,false:失败
     * @see TelnetLoginInfo
     * 
     */
    public static boolean login(TelnetLoginInfo loginInfo, String connectId){
        
        // Validation also fills in a missing object key from the IP address, so it must run before
        // the pool key is built.
        if (!validateTelnetLoginInfo(loginInfo)) {
            return false;
        }
        
        printStartLogin(loginInfo);
        
        String objKey = getConnectId(loginInfo.getObjKey(), connectId);
        
        // Pool keys combine object key and connection id, for example "ne1" and "2" give "ne1_2".
        TelnetWrapper telnet = (TelnetWrapper) TelnetPool.getTelnetPool().get(objKey);
        
        if (telnet != null && telnet.getLoginInfo() != null) {
            // isTelnetLived already bumps the connect count and swaps in the new login info before
            // the probe runs.
            if (isTelnetLived(telnet, loginInfo)) {
                String testResult = executeEnterCommand(telnet);
                System.out.print(" :::: ------:::" + testResult) ;
                // A reply counts as live only if it is non-null, non-empty and not the text "null"
                // in any case.
                if (testResult != null && !testResult.equalsIgnoreCase("null") && testResult.length() > 0) {
                    return true;
                }
            }
            
            // A pooled session that is stale or gives no probe reply is closed and removed so that
            // a fresh login replaces it.
            telnet.closeTelnetSocket();
            TelnetPool.getTelnetPool().remove(objKey);
        }
        
        // The loop body returns on its first pass, so at most one login attempt is made whenever
        // the retry count is positive.
        for (int tried = 0; tried < loginInfo.getRetryTimes(); tried++) {
            telnet = doProcessLogin(loginInfo);
            if (telnet == null) {
                return false;
            }
            
            // The session is pooled before its connection info is filled and before it is
            // released.
            TelnetPool.getTelnetPool().put(objKey, telnet);
            
            doProcessAfterLogin(loginInfo, telnet, "1", connectId);
            
            telnet.release();
            return true;
        }
        
        // Reached only when the retry count is zero or less; telnet then refers to the pooled
        // wrapper closed above, if there was one, and it is marked state "0" and released.
        if (telnet != null) {
            doProcessAfterLogin(loginInfo, telnet, "0", connectId);
            releaseConnect(telnet);
        }
        return false;
    }


    /**
     * Returns an acquired, logged-in wrapper, or null after releasing it when a prompt check
     * fails.
     */
    private static TelnetWrapper doProcessLogin(TelnetLoginInfo loginInfo) {
        String rtnStr;
        
        TelnetWrapper telnet = new TelnetWrapper(loginInfo);
        telnet.acquire();
        
        EnvLoginInfo loginInfoEnv = isLoginPromptProcessSuccess(loginInfo, telnet);
        rtnStr = loginInfoEnv.rtnStr;
        if (!loginInfoEnv.isProcesOk) {
            releaseConnect(telnet);
            return null;
        }
        
        // The device went straight to the enable prompt, so the user and password steps are
        // skipped; for example the reply "Welcome\nRouter#" gives the enable path "Router#".
        if (loginInfoEnv.isFinished) {
            int rowPos = rtnStr.lastIndexOf('\n');
            String enPath = (rowPos >= 0) ? rtnStr.substring(rowPos) : rtnStr;
            enPath = enPath.trim();
            loginInfo.setEnablePath(enPath);
            return telnet;
        }
        
        // Sends the user name, and continues only if the reply ends with the configured password
        // prompt.
        if (!isPassPromptProcessSuccess(loginInfo, telnet)) {
            releaseConnect(telnet);
            return null;
        }
        
        rtnStr = doPasswordProcess(loginInfo, telnet);
        
        return doProcessLoginIfLoginFinished(loginInfo, telnet, rtnStr);
    }


    /**
     * After the password, a reply that ends with the user prompt takes the normal path (enable
     * command plus enable password). Any other reply takes the other path, which expects the
     * enable prompt. The last line of the final reply becomes the enable path.
     */
    private static TelnetWrapper doProcessLoginIfLoginFinished(TelnetLoginInfo loginInfo, TelnetWrapper telnet, String rtnStr) {
        EnvLoginFinish loginFinishEnv = new EnvLoginFinish(false, rtnStr);
        if (isFakeUserPrompt(loginInfo, rtnStr)) {
            loginFinishEnv = doFakeUserProcess(loginInfo, rtnStr, telnet);
        } else {
            loginFinishEnv = doNormalUserProcess(loginInfo, loginFinishEnv, telnet);
        }
        
        if (!loginFinishEnv.isLoginFinish) {
            return null;
        }
        
        int rowPos = loginFinishEnv.rtnStr.lastIndexOf('\n');
        String enPath = (rowPos >= 0) ? loginFinishEnv.rtnStr.substring(rowPos) : loginFinishEnv.rtnStr;
        enPath = enPath.trim();
        loginInfo.setEnablePath(enPath);
        return telnet;
    }


    /**
     * Sends the enable command, expecting the enable-password prompt, then sends the enable
     * password, expecting the enable prompt; each failure closes and releases the wrapper.
     */
    private static EnvLoginFinish doNormalUserProcess(TelnetLoginInfo loginInfo, EnvLoginFinish loginFinishEnv, TelnetWrapper telnet) {
        
        // Without an enable password the normal-user path fails and releases the connection.
        if(!validateEnablePassword(loginInfo.getEnablePassword())){
            releaseConnect(telnet);
            loginFinishEnv = new EnvLoginFinish(false, loginFinishEnv.rtnStr);
            return loginFinishEnv;    
        }
        
        loginFinishEnv = isEnPassPromptProcessSuccess(loginInfo, telnet);
        if (!loginFinishEnv.isLoginFinish) {
            releaseConnect(telnet);
            return loginFinishEnv;
        }
        
        loginFinishEnv = isEnPromptProcessSuccess(loginInfo, telnet);
        if (!loginFinishEnv.isLoginFinish) {
            releaseConnect(telnet);
            return loginFinishEnv;
        }
        return loginFinishEnv;
    }
    
    
    /**
     * 判断enable password是否合法值 
     * 非空或非空串判断
     */
    private static boolean validateEnablePassword(String enablePassword){
        // An empty string fails here just as null does.
        if(enablePassword == null || "".equalsIgnoreCase(enablePassword)){
            return false;    
        }
        return true;
    }


    /**
     * Fills the wrapper's connection info; state "1" records the local client address and port,
     * while any other state clears them to "" and 0.
     */
    private static void doProcessAfterLogin(TelnetLoginInfo loginInfo, TelnetWrapper telnet, String state, String connectId) {
        telnet.getConnInfo().setObjKey(loginInfo.getObjKey());
        telnet.getConnInfo().setConnectId(connectId);
        telnet.getConnInfo().setConnTime(System.currentTimeMillis());
        telnet.getConnInfo().setNeIpAddr(loginInfo.getIpAddress());
        
        if ("1".equalsIgnoreCase(state)) {
            telnet.getConnInfo().setConnState("1");
            telnet.getConnInfo().setLocalIpAddr(telnet.getTelnetClientAddress());
            telnet.getConnInfo().setLocalPort(telnet.getTelnetClientPort());
        } else {
            telnet.getConnInfo().setConnState("0");
            telnet.getConnInfo().setLocalIpAddr("");
            telnet.getConnInfo().setLocalPort(0);
        }
    }


    /**
     * Sends the enable password; success needs a non-empty enable prompt that ends the trimmed
     * reply.
     */
    private static EnvLoginFinish isEnPromptProcessSuccess(TelnetLoginInfo loginInfo, TelnetWrapper telnet) {
        String rtnStr = telnet.executeCommand(loginInfo.getEnablePassword()).trim();
        
        String enPrompt = loginInfo.getEnablePrompt();
        enPrompt = (enPrompt != null) ? enPrompt : "";
        
        if (!enPrompt.equals("") && rtnStr.endsWith(enPrompt)) {
            return new EnvLoginFinish(true, rtnStr);
        }
        return new EnvLoginFinish(false, rtnStr);
    }


    /**
     * Sends the enable command and checks the reply for the enable-password prompt.
     */
    private static EnvLoginFinish isEnPassPromptProcessSuccess(TelnetLoginInfo loginInfo, TelnetWrapper telnet) {
        String cmd = loginInfo.getEnableCommand();
        String enPassPrompt = loginInfo.getEnPasswordPrompt();
        String rtnStr = telnet.executeCommand(cmd).trim();
        // A null enable password prompt here counts as a failure.
        if (enPassPrompt == null || !rtnStr.endsWith(enPassPrompt)) {
            return new EnvLoginFinish(false, rtnStr);
        }
        return new EnvLoginFinish(true, rtnStr);
    }


    /**
     * Succeeds only when the user prompt is configured and the post-password reply already ends
     * with the enable prompt. With no enable password, that reply is taken as final; otherwise the
     * enable command is run. The wrapper is released when the first check fails.
     */
    private static EnvLoginFinish doFakeUserProcess(TelnetLoginInfo loginInfo, String rtnStr,
            TelnetWrapper telnet) {
        boolean loginFinished = false;
        String rtnStr1 = "";
        if (isEnPromptProcessSuccess(loginInfo, rtnStr)) {
            String enPass = loginInfo.getEnablePassword();
            if ( enPass != null) {
                EnvLoginFinish envLogFin = doFakeUserProcessIfEnPassNotNull(loginInfo, telnet,loginFinished, enPass);
                loginFinished = envLogFin.isLoginFinish;
                rtnStr1 = envLogFin.rtnStr;
            } else {
                rtnStr1 = rtnStr;
                loginFinished = true;
            }
        } else {
            releaseConnect(telnet);
        }
        
        EnvLoginFinish loginFinishEnv = new EnvLoginFinish(loginFinished, rtnStr1);
        return loginFinishEnv;
    }


    /**
     * The loginFinished argument arrives false and is set true only on success. If the enable
     * command brings back the enable prompt directly, no enable password is sent. Every other
     * failing reply releases the wrapper.
     */
    private static EnvLoginFinish doFakeUserProcessIfEnPassNotNull(TelnetLoginInfo loginInfo,
            TelnetWrapper telnet,
            boolean loginFinished,
            String enPass) {
        
        String rtnStr;
        String cmd = loginInfo.getEnableCommand();
        rtnStr= telnet.executeCommand(cmd).trim();
        String enPassPrompt = loginInfo.getEnPasswordPrompt();
        if (enPassPrompt != null && rtnStr.endsWith(enPassPrompt)) {
            rtnStr = telnet.executeCommand(enPass).trim();
            if (rtnStr.endsWith(loginInfo.getEnablePrompt())) {
                loginFinished = true;
            } else {
                releaseConnect(telnet);
            }
        } else if (rtnStr.endsWith(loginInfo.getEnablePrompt())) {
            loginFinished = true;
        } else {
            releaseConnect(telnet);
        }
        
        EnvLoginFinish envLogFin = new EnvLoginFinish(loginFinished, rtnStr);
        
        return envLogFin;
        
    }


    /**
     * A session is reused only if its stored login info does not ask for a relogin and keep-active
     * is on; reuse also increments the connect count.
     */
    private static boolean isTelnetLived(TelnetWrapper telnet, TelnetLoginInfo loginInfo) {
        if (telnet.getLoginInfo().needRelogin() || !telnet.isKeepActive()) {
            return false;
        }
        
        telnet.setConnectNum(telnet.getConnectNum() + 1);
        telnet.setLoginInfo(loginInfo);
        return true;
    }


    private static String getConnectId(String objKey, String connectId) {
        return (connectId == null || connectId.equals("")) ? objKey : (objKey + "_" + connectId);
    }


    /**
     * Closes the socket before releasing the wrapper.
     */
    private static void releaseConnect(TelnetWrapper telnet) {
        telnet.closeTelnetSocket();
        telnet.release();
        telnet = null;
    }


    private static void printStartLogin(TelnetLoginInfo loginInfo) {
    }


    /**
     * Needs non-null info and a non-empty IP address; an empty object key is replaced in place by
     * the IP address, which changes the caller's object.
     */
    private static boolean validateTelnetLoginInfo(TelnetLoginInfo loginInfo) {
        if (loginInfo == null) {
            return false;
        }
        
        String ipAddr = loginInfo.getIpAddress();
        if (ipAddr == null || ipAddr.equals("")) {
            return false;
        }
        
        if (loginInfo.getObjKey() == null || "".equals(loginInfo.getObjKey())) {
            loginInfo.setObjKey(ipAddr);
        }
        
        return true;
    }


    /**
     * The reply to connect is overwritten by the reply to an empty line, and only that second
     * reply is matched. A login prompt gives (ok, not finished), an enable prompt gives (ok,
     * finished), and anything else gives a failure.
     */
    private static EnvLoginInfo isLoginPromptProcessSuccess(TelnetLoginInfo loginInfo, TelnetWrapper telnet) {
        EnvLoginInfo env = null;
        String loginPrompt = getLoginPrompt(loginInfo.getLoginPrompt());
        String rtnStr = telnet.connect().trim();
        rtnStr = executeEnterCommand(telnet);
        
        if (!loginPrompt.equals("") && rtnStr.endsWith(loginPrompt)) {
            env = new EnvLoginInfo(true, false, rtnStr);
            return env;
        }
        
        String enPrompt = loginInfo.getEnablePrompt();
        enPrompt = (enPrompt != null) ? enPrompt : "";
        // Like the login prompt, a null enable prompt is defaulted to an empty string.
        if (!enPrompt.equals("") && rtnStr.endsWith(enPrompt)) {
            env = new EnvLoginInfo(true, true, rtnStr);
            return env;
        }
        
        env = new EnvLoginInfo(false, false, rtnStr);
        return env;
    }


    /**
     * An unset or empty password prompt always fails this check.
     */
    private static boolean isPassPromptProcessSuccess(TelnetLoginInfo loginInfo, TelnetWrapper telnet) {
        String cmd = loginInfo.getUserName();
        String passPrompt = loginInfo.getPasswordPrompt();
        passPrompt = (passPrompt != null) ? passPrompt : "";
        
        String rtnStr = telnet.executeCommand(cmd).trim();
        if (!passPrompt.equals("") && rtnStr.endsWith(passPrompt)) {
            return true;
        }
        return false;
    }


    /**
     * Checks an already-received reply and sends nothing; both the user prompt and the enable
     * prompt must be configured.
     */
    private static boolean isEnPromptProcessSuccess(TelnetLoginInfo loginInfo, String rtnStr) {
        String enPrompt = loginInfo.getEnablePrompt();
        enPrompt = (enPrompt != null) ? enPrompt : "";
        
        String userPrompt = loginInfo.getUserPrompt();
        userPrompt = (userPrompt != null) ? userPrompt : "";
        
        if (!userPrompt.equals("") && !enPrompt.equals("") && rtnStr.endsWith(enPrompt)) {
            return true;
        }
        return false;
    }


    /**
     * Returns false only when a user prompt is configured and the reply ends with it, so an unset
     * user prompt always selects the other path.
     */
    private static boolean isFakeUserPrompt(TelnetLoginInfo loginInfo, String rtnStr) {
        String userPrompt = loginInfo.getUserPrompt();
        userPrompt = (userPrompt != null) ? userPrompt : "";
        if (!userPrompt.equals("") && rtnStr.endsWith(userPrompt)) {
            return false;
        }
        return true;
    }


    private static String doPasswordProcess(TelnetLoginInfo loginInfo, TelnetWrapper telnet) {
        String rtnStr = telnet.executeCommand(loginInfo.getPassword()).trim();
        return rtnStr;
    }


    /**
     * Sends an empty command and returns the trimmed reply, which serves both as the liveness
     * probe and as the first prompt read after connect.
     */
    private static String executeEnterCommand(TelnetWrapper telnet) {
        String rtnStr = telnet.executeCommand("").trim();
        return rtnStr;
    }


    private static String getLoginPrompt(String loginPrompt) {
        String prompt = (loginPrompt != null) ? loginPrompt : "";
        return prompt;
    }
    
}
