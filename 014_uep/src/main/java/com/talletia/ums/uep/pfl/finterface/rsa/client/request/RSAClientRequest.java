/*
 * Carries a login result, a server address and an RSAInfo for one RSA follow-up step. sendCommand
 * looks up the RSAManager at the server address through JNDI and sends the RSAInfo under the
 * RSA_COMMAND command. It returns the SmLoginResult found in the response map. The setters replace
 * the fields, so a later sendCommand uses the new address and info. sendCommand never reads
 * result; it is only carried for callers.
 */
package com.talletia.ums.uep.pfl.finterface.rsa.client.request;

import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAInfo;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManager;
import com.talletia.ums.uep.pfl.finterface.rsa.server.ejb.RSAManagerHome;

import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

public class RSAClientRequest {
    private LoginResult result;
    private String serverAddress;
    private RSAInfo rsaInfo;

    public RSAClientRequest(LoginResult result, String serverAddress, RSAInfo rsaInfo) {
        this.result = result;
        this.serverAddress = serverAddress;
        this.rsaInfo = rsaInfo;
    }

    /**
     * Naming, creation and remote call errors are not caught here; every one of them reaches the
     * caller.
     */
    public SmLoginResult sendCommand() throws Throwable {
        Hashtable props = new Hashtable();
        // Only the provider URL is set; any other InitialContext settings come from the JNDI
        // environment defaults.
        props.put(Context.PROVIDER_URL, serverAddress);
        Context ctx = new InitialContext(props);
        RSAManagerHome home = (RSAManagerHome) ctx.lookup("osf/RSAManager");
        RSAManager rsaManager = home.create();
        HashMap requestMap = new HashMap();
        requestMap.put("cmd", "RSA_COMMAND");
        requestMap.put("RSA_REQUEST_INFO", rsaInfo);
        // The server reads the command name from "cmd" and the payload from RSA_REQUEST_INFO.
        HashMap responseMap = rsaManager.request(requestMap);
        // If the response has no RSA_RESPONSE_SMRESULT entry, get returns null and so does this
        // method.
        SmLoginResult smLoginResult = (SmLoginResult) responseMap.get("RSA_RESPONSE_SMRESULT");
        return smLoginResult;
    }

    /**
     * @return the result
     */
    public LoginResult getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(LoginResult result) {
        this.result = result;
    }

    /**
     * @return the serverAddress
     */
    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * @param serverAddress the serverAddress to set
     */
    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    /**
     * @return the rsaInfo
     */
    public RSAInfo getRsaInfo() {
        return rsaInfo;
    }

    /**
     * @param rsaInfo the rsaInfo to set
     */
    public void setRsaInfo(RSAInfo rsaInfo) {
        this.rsaInfo = rsaInfo;
    }
}
