/*
 * Resolves a notification target, given as a path or as a ppuName/pmuName/pmuFunc triple, into one
 * or more EMBUrl values by sending a request through the finterface client service. It then hands
 * each URL to the RemoteRegIgnore singleton, which performs the registration. Each lookup builds
 * an FIMessage with one parameter section and expects the first section of the reply to be an
 * FIObjectSection carrying the result. A null reply, or any exception from the request, becomes an
 * EMBException with UNKNOWN_ERROR. The overload that takes an EMBUrl skips the lookup.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.AsyncMessageListener;
import com.talletia.ums.uep.api.pfl.emb.EMBClientService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.NotificationListener;
import com.talletia.ums.uep.api.pfl.emb.NotificationRegistryInfo;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

/** 
 * EMBClientService接口的实现，方法说明见EMBClientService。
 * @see com.talletia.ums.uep.api.pfl.emb.EMBClientService
 */
public class EmbClientServiceImpl extends EmbServiceImpl implements EMBClientService {

    /* 调试工具类 */
    public DebugPrn dMsg = new DebugPrn(EmbClientServiceImpl.class.getName());

    /* 默认本地Url */
    final EMBUrl defaultLocalUrl = EmbInit.getDefaultTranport().getLocalUrl();

    /**
     * Request codes sent to finterface: 6001 asks for one URL by path, 6002 for one URL by the
     * module triple, and 6003 for an array of URLs by the same triple.
     */
    private static final int FIMsgCode_Path_To_EMBUrl = 6001;
    private static final int FIMsgCode_ModuleName_To_EMBUrl = 6002;
    private static final int FIMsgCode_ModuleName_To_EMBUrls = 6003;

    /**
     * Looks up the URL for destPath and registers the listener on it with no marker and mode value
     * 1.
     */
    @Override
    public NotificationRegistryInfo registerNotification(String mailBoxName,
                                                         NotificationListener listener, Path destPath)
            throws EMBException {

        FIMessage rtnMessage = null;

        try {

            FIMessage msg = new FIMessage(FIMsgCode_Path_To_EMBUrl); //调用finterface根据path来获得EMBUrl
            FIParaSection paraSection = new FIParaSection();
            // The path travels as its string form; a null destPath fails here inside the try and
            // is rethrown as an EMBException.
            paraSection.setSimpleParaValue("path", destPath.toString());
            msg.addFISection(paraSection);

            rtnMessage = ServiceAccess.getFClientService().requestx(msg);

            // The EMBException thrown for a null reply is raised inside the try, so the catch
            // below wraps it again with UNKNOWN_ERROR.
            if (rtnMessage == null) {
                dMsg.warn("can not get the EMBUrl by path, and the FIMessage code is 2853");
                throw new EMBException(0, "The return of Finterface message is null");
            }

        } catch (Exception ignore) { //调用finterface出错
            // Any failure of the lookup request is logged and rethrown as an EMBException that
            // carries the cause, so callers see only EMBException.
            dMsg.warn("get EMBUrl by path failed, ignore", ignore);
            throw new EMBException(ignore, EMBConst.UNKNOWN_ERROR);
        }

        // This is outside the try, so if the reply has no sections or its first section is not an
        // FIObjectSection holding an EMBUrl, the runtime exception reaches the caller unwrapped.
        EMBUrl emburl = (EMBUrl) ((FIObjectSection) rtnMessage.getAllSection().get(0)).
                        getObject();
        if (emburl == null) { //转换不成功
            dMsg.warn("can not convert  path to url！");
            throw new EMBException(EMBConst.UNKNOWN_ERROR, "can not convert the path to url");
        }

        // Path and module registrations pass mode value 1 and a null marker; only the URL overload
        // passes 2 and the caller's marker.
        return com.talletia.ums.uep.pfl.emb.service.RemoteRegIgnore.getInstance().
                                        registerNotification(mailBoxName, listener, emburl, null, 1, null,
                                                             0);

    }


    /**
     * Same flow as the path variant, but the three module strings are sent as separate parameters
     * and the reply must hold a single EMBUrl.
     */
    public NotificationRegistryInfo registerNotification(String mailBoxName,
                                                         NotificationListener listener,
                                                         String ppuName, String pmuName,
                                                         String pmuFunc) throws EMBException {

        FIMessage rtnMessage = null;

        try {

            FIMessage msg = new FIMessage(FIMsgCode_ModuleName_To_EMBUrl); //调用finterface根据module名来获得EMBUrl

            FIParaSection paraSection = new FIParaSection();
            paraSection.setSimpleParaValue("ppuName", ppuName);
            paraSection.setSimpleParaValue("pmuName", pmuName);
            paraSection.setSimpleParaValue("pmuFunc", pmuFunc);

            msg.addFISection(paraSection);

            rtnMessage = ServiceAccess.getFClientService().requestx(msg);

            if (rtnMessage == null) {
                dMsg.warn("can not get the EMBUrl by path, and the FIMessage code is 2854");
                throw new EMBException(EMBConst.UNKNOWN_ERROR,
                                       "The return of Finterface message is null");
            }

        } catch (Exception ignore) { //调用finterface出错

            dMsg.warn("get EMBUrl by path failed, ignore", ignore);
            throw new EMBException(ignore, EMBConst.UNKNOWN_ERROR);
        }

        EMBUrl emburl = (EMBUrl) ((FIObjectSection) rtnMessage.getAllSection().get(0)).
                        getObject();

        if (emburl == null) {

            dMsg.warn("can not convert ppuName，pmuName and pmuFunc to url!");
            throw new EMBException(EMBConst.UNKNOWN_ERROR,
                                   "can not convert ppuName，pmuName and pmuFunc to url!");
        }

        // The URL returned by finterface is registered exactly as in the path variant.
        return com.talletia.ums.uep.pfl.emb.service.RemoteRegIgnore.getInstance().
                    registerNotification(mailBoxName, listener, emburl, null, 1, null,
                                         0);

    }


    /**
     * Registers the listener on every URL that finterface returns for the module triple; the reply
     * object must be an EMBUrl array.
     */
    public NotificationRegistryInfo[] registerNotifications(String mailBoxName,
                                                            NotificationListener listener,
                                                            String ppuName,
                                                            String pmuName,
                                                            String pmuFunc) throws
            EMBException {

        FIMessage rtnMessage = null;

        try {

            FIMessage msg = new FIMessage(FIMsgCode_ModuleName_To_EMBUrls); //调用finterface根据module名来获得EMBUrl

            FIParaSection paraSection = new FIParaSection();
            paraSection.setSimpleParaValue("ppuName", ppuName);
            paraSection.setSimpleParaValue("pmuName", pmuName);
            paraSection.setSimpleParaValue("pmuFunc", pmuFunc);

            msg.addFISection(paraSection);

            rtnMessage = ServiceAccess.getFClientService().requestx(msg);

            if (rtnMessage == null) {

                dMsg.warn("can not get the EMBUrl by path, and the FIMessage code is 2855");
                throw new EMBException(EMBConst.UNKNOWN_ERROR,
                                       "The return of Finterface message is null");
            }

        } catch (Exception ignore) { //调用finterface出错
            dMsg.warn("get EMBUrl by path failed, ignore", ignore);
            throw new EMBException(ignore, EMBConst.UNKNOWN_ERROR);
        }

        // An array reply is expected here, so a reply holding a single EMBUrl fails the cast with
        // a runtime exception.
        EMBUrl[] emburls = (EMBUrl[]) ((FIObjectSection) rtnMessage.getAllSection().get(0)).
                           getObject();
        if (emburls == null) { //转换不成功
            dMsg.warn("can not convert ppuName，pmuName and pmuFunc to url!");
            throw new EMBException(EMBConst.UNKNOWN_ERROR,
                                   "can not convert ppuName，pmuName and pmuFunc to url!");
        }

        // The results line up with the URLs: three URLs give a three-element array in the same
        // order, and an empty array gives an empty result.
        NotificationRegistryInfo[] infos = new NotificationRegistryInfo[emburls.
                                           length];
        int i = 0;

        // If one registration throws, the loop stops and the exception propagates, so the partly
        // filled array is never returned.
        for (EMBUrl url : emburls) {
            infos[i++] = com.talletia.ums.uep.pfl.emb.service.RemoteRegIgnore.getInstance().
                         registerNotification(mailBoxName, listener, url, null, 1, null,
                                              0);
        }

        return infos;
    }


    /**
     * Registers directly on the given URL with the caller's marker and mode value 2, without any
     * finterface lookup.
     */
    @Override
    public NotificationRegistryInfo registerNotification(String mailBoxName,
                                                         NotificationListener listener,
                                                         EMBUrl url,
                                                         String marker) throws
            EMBException {

        return com.talletia.ums.uep.pfl.emb.service.RemoteRegIgnore.getInstance().
                    registerNotification(mailBoxName, listener, url, marker, 2, null,
                                         0);
    }

    /**
     * 空实现的AsyncMessageListener，用于只想得到异步响应、
     * 但是不关心不处理异步响应的情况。
     */
    static class EmptyAsyncMessageListener implements AsyncMessageListener {

        /**
         * Discards every response, completion and exception, so the caller can ask for an
         * asynchronous reply without handling it.
         */
        @Override
        public void onMessage(EMessage response) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onException(EMBException ex) {
        }

    }

}
