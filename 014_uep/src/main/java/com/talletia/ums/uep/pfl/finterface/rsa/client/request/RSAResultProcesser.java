/*
 * Decides whether a login result needs an RSA follow-up by reading its first error code. Code 5
 * builds an RSAClientRequest from local client details and opens the set-PIN dialog. Code 6 shows
 * the first error description in the next-token dialog. Any other code returns NOT_RSA.
 * isRSALoginMode separately asks the server's RSAManager whether RSA login is on, and reports
 * false on any failure. Every member is static.
 */
package com.talletia.ums.uep.pfl.finterface.rsa.client.request;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.pfl.finterface.common.LoginResultAdapter;
import com.talletia.ums.uep.pfl.finterface.rsa.client.view.RSASetNextTokenDialog;
import com.talletia.ums.uep.pfl.finterface.rsa.client.view.RSASetPinDialog;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAInfo;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManager;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManagerHome;
import com.talletia.ums.uep.pfl.finterface.wsf.ClientUtil;
import com.talletia.ums.uep.util.cipher.api.CipherService;

import java.awt.Window;
import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

public class RSAResultProcesser {
    /**
     * setNewPin always yields RSA_OTHER and unknown codes yield NOT_RSA; the value for code 6 is
     * whatever RSASetNextTokenDialog.setToken returns.
     */
    public static enum CheckResult {
        RSA_NEXT_TOKEN, RSA_OTHER, NOT_RSA
    }

    public static String nextToken = null;

    public static CheckResult checkRSAResult(Window parent, SmLoginResult result, String serverAddress,
            String userName, boolean encryptmode, boolean assignSession) {
        // The SmLoginResult is converted to a LoginResult so both overloads share the same code
        // check.
        LoginResult fiLoginResult = LoginResultAdapter.convert2LoginResult(result);
        return checkRSAResult(parent, fiLoginResult, serverAddress, userName, encryptmode, assignSession);
    }

    public static CheckResult checkRSAResult(Window parent, LoginResult result, String serverAddress, String userName,
            boolean encryptmode, boolean assignSession) {
        // Only the first error code counts. An empty code array throws
        // ArrayIndexOutOfBoundsException here.
        short errResult = result.getAllErrResult()[0];
        switch (errResult) {
        case (short) 5:
            return setNewPin(parent, result, serverAddress, userName, encryptmode, assignSession);
        case (short) 6:
            return setNextToken(parent, result);
        default:
            return CheckResult.NOT_RSA;
        }
    }

    private static CheckResult setNewPin(Window parent, LoginResult result, String serverAddress, String userName,
            boolean encryptmode, boolean assignSession) {
        RSAInfo rsaInfo = getRSAInfoForSetPin(userName, encryptmode, assignSession);
        RSAClientRequest rsaClientRequest = new RSAClientRequest(result, serverAddress, rsaInfo);
        // RSA_OTHER is returned after setPin returns; the method does not inspect what happened in
        // the dialog.
        RSASetPinDialog.setPin(parent, rsaClientRequest);
        return CheckResult.RSA_OTHER;
    }

    private static CheckResult setNextToken(Window parent, LoginResult result) {
        // The first error description becomes the text passed to the next-token dialog.
        String info = result.getAllErrDesc()[0];
        return RSASetNextTokenDialog.setToken(parent, info);
    }

    private static RSAInfo getRSAInfoForSetPin(String userName, boolean encryptmode, boolean assignSession) {
        // If the system property is unset, clientIp is null and is passed on as is.
        String clientIp = System.getProperty("ums.jndi.connect.clientip");
        String clientMac = null;
        try {
            // Any Throwable, Errors included, is swallowed here, so a failed MAC lookup never
            // blocks setting a PIN.
            clientMac = ClientUtil.getClientMACAddress(clientIp);
        } catch (Throwable e) {
            // MAC address is optional; leave it null
        }
        String algorithmName = null;
        String secretKeyAlias = null;
        // The algorithm name and key alias are only filled in encrypt mode; otherwise both go into
        // RSAInfo as null.
        if (encryptmode) {
            algorithmName = CipherService.getInstance().getAlgorithmName();
            secretKeyAlias = CipherService.getInstance().getSecretKeyAlias();
        }
        RSAInfo rsaInfo = new RSAInfo(clientIp, userName, null, clientMac, null, assignSession, algorithmName,
                secretKeyAlias, 1);
        return rsaInfo;
    }

    public static boolean isRSALoginMode() {
        try {
            Hashtable props = new Hashtable();
            // The provider URL is the server IP that the client service currently reports.
            props.put(Context.PROVIDER_URL, ServiceAccess.getFClientService().getSvrIP());
            Context ctx = new InitialContext(props);
            RSAManagerHome home = (RSAManagerHome) ctx.lookup("osf/RSAManager");
            RSAManager rsaManager = home.create();
            HashMap requestMap = new HashMap();
            requestMap.put("cmd", "RSA_QUERY_CMD");
            HashMap responseMap = rsaManager.request(requestMap);
            // The reply is read from RSA_QUERY_RESULT. If it is missing, unboxing the null Boolean
            // on return throws NullPointerException, which the catch below turns into false.
            Boolean rsaoginMode = (Boolean) responseMap.get("RSA_QUERY_RESULT");
            return rsaoginMode;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
