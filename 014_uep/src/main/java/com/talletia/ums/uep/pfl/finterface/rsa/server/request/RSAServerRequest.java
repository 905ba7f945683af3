/*
 * Sends an RSA login request to the server and checks whether RSA login is enabled. sendCommand2
 * copies the fields of an RSAInfo into an MML command, turns it into an EMessage addressed from
 * and to the "usf" path, and sends it with a blocking request. sendCommand then reads the first
 * object of the reply as the SmLoginResult. isRSALoginMode asks the user role service whether the
 * "RSASecurID" authentication type is configured.
 */
package com.talletia.ums.uep.pfl.finterface.rsa.server.request;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.common.user.pmu.service.UserPMUServerService;
import com.talletia.ums.api.common.user.ppu.entity.EMBCommand;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.env.SystemEnvService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBService;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.pfl.embmml.ParseMMLUtil;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAInfo;

/**
 * This class sent request to server.
 */
public class RSAServerRequest {
    /**
     * isRSALoginMode
     * @return boolean true (is RSA Login Mode) or false
     */
    public static boolean isRSALoginMode() {
        UserPMUServerService roleService = (UserPMUServerService) ServiceAccess.lookup(UserPMUServerService.ROLE);
        Boolean RSALoginEnable = roleService.isContainAuthenticationType("RSASecurID");
        return RSALoginEnable.booleanValue();
    }

    /**
     * Send the command to server to do login.
     * @param rsaInfo the RSAInfo
     * @return SmLoginResult
     * @throws Throwable：exception
     */
    public static SmLoginResult sendCommand(RSAInfo rsaInfo) throws Throwable {
        EMessage responseEMessage = sendCommand2(rsaInfo);

        // The first message object must be the SmLoginResult; if the reply carries no objects,
        // get(0) throws rather than returning null.
        SmLoginResult result = (SmLoginResult) responseEMessage.getAllMessageObject().get(
                0);
        return result;
    }

    /**
     * Send the command to server.
     * @param rsaInfo the RSAInfo
     * @return EMessage
     * @throws Throwable exception
     */
    public static EMessage sendCommand2(RSAInfo rsaInfo) throws Throwable {
        SystemEnvService service = (SystemEnvService) ServiceAccess.lookup(SystemEnvService.ROLE);
        // One path serves as both source and destination when the EMessage is built below.
        Path usfPath = service.getPath("usf", "usf", "usf");
        EMBMmlService embmmlservice = FrameServiceAccess.getEMBMmlService();

        ParseMMLUtil util = embmmlservice.newParseMMLUtil();
        // Every field goes into parameter group 0 except assignSession, which goes into group 1.
        util.addPara(0, "ip", rsaInfo.getClientIp());
        util.addPara(0, "type", String.valueOf(1));
        util.addPara(0, "userName", rsaInfo.getUserName());

        util.addPara(0, "passcode", rsaInfo.getEncryptPasscode());

        // Optional fields are added only when non-null, so an absent value is left out of the MML
        // instead of being sent as text.
        if (rsaInfo.getAlgorithmName() != null) {
            util.addPara(0, "algorithmName", rsaInfo.getAlgorithmName());
        }

        if (rsaInfo.getSecretKeyAlias() != null) {
            util.addPara(0, "secretKeyAlias", rsaInfo.getSecretKeyAlias());
        }

        if (rsaInfo.getClientMac() != null) {
            util.addPara(0, "clientMac", rsaInfo.getClientMac());
        }

        // operateType is always sent, as its String.valueOf form.
        util.addPara(0, "operateType",
                String.valueOf(rsaInfo.getOperateType()));

        if (rsaInfo.getEncryptPin() != null) {
            util.addPara(0, "newPIN", rsaInfo.getEncryptPin());
        }

        util.addPara(1, "assignSession",
                String.valueOf(rsaInfo.getAssignSession()));

        // The command code must be set before toMML, which builds the text from the code and the
        // parameters added above.
        util.setCommandCode(String.valueOf(EMBCommand.EMB_REQ_LOCALE_RSA_AUTHICATE_PCD));
        String mml = util.toMML();

        EMBService embService = FrameServiceAccess.getEMBService();
        EMessage emessage = embService.newEMessage(mml, usfPath, usfPath);
        // syncRequest blocks until the server replies, so this method returns only after the RSA
        // check has finished.
        EMessage responseEMessage = embService.syncRequest(emessage);

        return responseEMessage;
    }
}
