/*
 * Runs one MML command against several network elements, one "multine" complex value per element,
 * and merges the results into a single response. Some command numbers are handed to another IApp,
 * looked up by name, after each element's info is recorded in the response. Command 165 runs the
 * command on each element in turn and keeps only the NAME values that all of them report. All
 * other commands start one ConcurrentThread per element and wait until a shared counter drops to
 * zero. The threads fill a shared path buffer, a set of distinct elements and a map of
 * sub-responses, which then set the session entity's type, label and mode.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdWriteRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplSysParaRequest;
import com.talletia.ums.mml.common.impl.MultiNeInterfaceEntity;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ImplMultiNeCmdDealApp implements IApp {

    private static DebugPrn dMsg = new DebugPrn(ImplMultiNeCmdDealApp.class.getName());
    /**
     * Static lock whose monitor guards only the counter decrement in ConcurrentThread, so threads
     * from every instance share it; a zero-length array is enough because only the monitor is
     * used.
     */
    private static byte[] numberlock = new byte[0];
    /**
     * Supplies the TRUNCATION_LENGTH message attached to sub-responses whose lists were cut.
     */
    private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
    /**
     * Total row budget split evenly across the target elements, e.g. 4 elements get 5000/4 = 1250
     * rows per result list each.
     */
    private static final int MAX_LIMIT_LENGTH=5000;
    /**
     * Pairs one NAME value with how many times it was seen across the elements; used only by the
     * command 165 branch.
     */
    class unite {
        private int number = 0;
        private IParaValue value = null;

        public unite( IParaValue paraValue, int number) {
            value = paraValue;
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public IParaValue getIParaValue() {
            return value;
        }

        /**
         * Takes no argument and adds one to the count.
         */
        public void setNumber() {
            number++;
        }
    }

    /**
     * Maps "ems", trimmed and in any case, to LOCAL_MOI; any other name must exactly match an OMM
     * sub-MOC bean name, untrimmed and case-sensitive, and that bean's OID is returned; with no
     * match or no beans it throws CLISException 8790.
     */
    private String getAmoMoiByName( String name) throws CLISException {
        if ("ems".equalsIgnoreCase(name.trim())) {
            return "LOCAL_MOI";
        } else {
            AmfServerService service = AmfServiceAccess.getAmfServerService();
            BaseOmmMocBean[] omms = service.getOmmSubMocBeans();
            if (omms != null && omms.length > 0) {
                for (int i = 0; i < omms.length; i++) {
                    if (name.equals(omms[i].getName())) {
                        return omms[i].getOid();
                    }
                }
            }
        }
        throw new CLISException(8790L);
    }

    /**
     * Builds the suffix that follows the element id in getNewNeInfos keys, e.g. a MOI whose bean
     * is named X gives -"X"; a null, empty or LOCAL_MOI value gives -"ems"; an empty name or any
     * exception gives "".
     */
    private String addAmoName( String moi) throws CLISException {
        try {
            String name = "";
            if (moi == null || moi.equals("") || "LOCAL_MOI".equals(moi)) {
                name = "ems";
            } else {
                BaseOmmMocBean baseOmmMocBean = AmfServiceAccess.getAmfServerService().getBaseOmmMocBean(moi);
                name = baseOmmMocBean.getName();
            }
            if (name == null || name.equals("")) {
                return "";
            } else {
                return "-\"" + name + "\"";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public void dealSyn( ICmdRequest request, ICmdResponse response) throws CLISException {
        ImplCmdSession session = (ImplCmdSession) request.getCmdSession();
        ImplSysParaRequest sysParaRequest = (ImplSysParaRequest) session.getSessionICmdRequest();
        // One complex value per target element, each carrying at least "id" and optionally
        // "amoname"; the session's interface entity maps each value to its sub-session id.
        IComplexParaValue[] vs = request.getIComplexParaValueByName("multine");
        // Stays true only if no delegating branch and no completed 165 branch ran; it selects the
        // concurrent path below.
        boolean flag = true;
        // Long.MAX_VALUE is used throughout as the no-known-type value.
        long type = java.lang.Long.MAX_VALUE;

        String mml = ((ImplCmdWriteRequest) request).getSelfMML();
        // A RUNMML attribute replaces the request's own MML text for every element.
        if (((ImplCmdWriteRequest) request).getAttribute("RUNMML") != null) {
            mml = ((ImplCmdWriteRequest) request).getAttribute("RUNMML").toString();
        }

        String appName = request.getCmdInfo().getCmdGeneralInfo().getCommandRunAppName();
        int cmdno = request.getCmdInfo().getCmdGeneralInfo().getCmdno();
        // These command numbers, and the sysinformclient app, are handed to the app named in the
        // command info instead of being run per element here.
        if (cmdno == 198 || cmdno == 212
                || cmdno == 200 || cmdno == 150
                || cmdno == 160 || cmdno == 188
                || cmdno == 170 || cmdno == 190
                || cmdno == 155
                || appName.equals("mml.sysinformclient")) {

            // SMS commands go to clis.smsapp whatever app name the command info gives.
            if (request.getCmdInfo().getCmdGeneralInfo().isIssms()) {
                appName = "clis.smsapp";
            }
            dMsg.info("app name is:" + appName);
            IApp app = (IApp) IAppTypeGet.getInstace().getType(appName);
            if (app == null) {
                CLISException e = new CLISException(8736L);
                e.setArgs(new String[] {appName});
                throw e;
            }

            // Commands 198 and 212 delegate without recording element infos; the others record
            // each element under its id plus the addAmoName suffix, resolved against the request's
            // OMM MOI.
            if (cmdno != 198 && cmdno != 212) {
                ManagedElementInfo newNeInfo = null;
                for (int i = 0; i < vs.length; i++) {
                    int neid = vs[i].getIParaValue("id").getInt();
                    newNeInfo = MMLToolUtilities.getNeinfoById(neid, request.getOmmMoi());
                    newNeInfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
                    ((ImplCmdResponse) response).getNewNeInfos().put(
                            String.valueOf(neid) + this.addAmoName(newNeInfo.getOmmMoi()), newNeInfo);

                }
            }
            // flag is cleared only if deal returns; an exception from deal leaves dealSyn
            // directly.
            app.deal(request, response);
            flag = false;

        } else if (cmdno == 197 || cmdno == 105
                || cmdno == 191) {
            // For 197, 105 and 191 each element may name its own OMM through "amoname"; otherwise
            // the request's OMM MOI is used.
            flag = false;

            IApp app = (IApp) IAppTypeGet.getInstace().getType(appName);
            dMsg.info("app name is:" + appName);
            if (app == null) {
                CLISException e = new CLISException(8736L);
                e.setArgs(new String[] {appName});
                throw e;
            }

            ManagedElementInfo newNeInfo = null;
            for (int i = 0; i < vs.length; i++) {
                int neid = vs[i].getIParaValue("id").getInt();
                String amoName = null;
                if (vs[i].getIParaValue("amoname") != null) {
                    amoName = vs[i].getIParaValue("amoname").toString();
                }
                if (amoName != null && !amoName.trim().equals("")) {
                    // An unknown name throws here, so app.deal is never reached.
                    String moi = this.getAmoMoiByName(amoName);
                    newNeInfo = MMLToolUtilities.getNeinfoById(neid, moi);
                } else {
                    newNeInfo = MMLToolUtilities.getNeinfoById(neid, request.getOmmMoi());
                }
                newNeInfo.setManagedElementType(request.getCmdSession().getCurNetypeId());
                ((ImplCmdResponse) response).getNewNeInfos().put(
                        String.valueOf(neid) + this.addAmoName(newNeInfo.getOmmMoi()), newNeInfo);

            }
            app.deal(request, response);
        } else if (cmdno == 165) {

            // If anything in this block throws, the exception is dropped and flag stays true, so
            // the concurrent path below runs instead.
            try {

                // A HIGHT_VERSION_OMM attribute redirects both request and response to that OMM
                // MOI.
                String omm = (String) request.getAttribute("HIGHT_VERSION_OMM");
                if (omm != null) {
                    ((ICmdWriteRequest) request).setOmmMoi(omm);
                    response.setOmmMoi(omm);
                }
                MultiNeInterfaceEntity entify = (MultiNeInterfaceEntity) ((ImplCmdSession) request.getCmdSession())
                        .getLastInterfaceEntity();

                int i = 0;
                // Keyed by the NAME text, so equal names merge into one unite and the result comes
                // out in sorted name order.
                TreeMap map = new TreeMap();
                for (i = 0; i < vs.length; i++) {
                    long sessionid = ((Long) entify.getAttribute(vs[i])).longValue();
                    ICmdResponse oneResponse = ImplMultiNe.executeRequest(request, sessionid, mml);

                    IParaValue[] value = oneResponse.getIParaValueByName("NAME");
                    for (int j = 0; j < value.length; j++) {
                        // Each occurrence adds one, so a name listed twice by one element also
                        // counts twice.
                        if (map.containsKey(value[j].toString())) {
                            unite u = (unite) map.get(value[j].toString());
                            u.setNumber();
                        } else {
                            map.put(value[j].toString(), new unite( value[j], 1));
                        }
                    }
                }
                Collection coll = map.values();
                Object[] object = coll.toArray();

                // keep only the names reported by every NE
                List list = new ArrayList();
                for (i = 0; i < object.length; i++) {
                    unite u = (unite) object[i];
                    // With 3 elements a name counted 3 times is kept, and one counted 2 times is
                    // dropped.
                    if (u.getNumber() == vs.length) {
                        list.add(u.getIParaValue());
                    }
                }
                // The result may be an empty array when the elements share no name.
                response.setIParaValue("NAME", (IParaValue[]) list.toArray(new IParaValue[0]));
                flag = false;

            } catch (Exception e) {}

        }

        if (flag) {
            // Holds the string form of each element value whose result was accepted, so its size
            // shows how many distinct elements answered.
            Set s = Collections.synchronizedSet(new HashSet());
            // 186 clears the session's disable-broadcast flag and 187 sets it, before any element
            // runs.
            if (cmdno == 186) {
                ((ImplCmdSession) request.getCmdSession()).setDisableBroadcast(false);
            } else if (cmdno == 187) {
                ((ImplCmdSession) request.getCmdSession()).setDisableBroadcast(true);
            }
            try {

                String omm = (String) request.getAttribute("HIGHT_VERSION_OMM");
                if (omm != null) {
                    ((ICmdWriteRequest) request).setOmmMoi(omm);
                    response.setOmmMoi(omm);
                }
                MultiNeInterfaceEntity entify = (MultiNeInterfaceEntity) session.getLastInterfaceEntity();
                // Collects each accepted element's current path followed by "|"; the result
                // becomes the entity label.
                StringBuffer sb = new StringBuffer();
                // Long.MIN_VALUE marks the mode ID as mixed across elements.
                long subResponseModeID = Long.MIN_VALUE;
                // Insertion order is thread completion order, so the first entry seeds type and
                // mode in the merge loop.
                Map subResponses = Collections.synchronizedMap(new LinkedHashMap());

                dMsg.info("ConcurrentThread start");
                // Starts at the element count; every thread decrements it in its finally block, so
                // it reaches zero even when some threads fail.
                IntegerCounter number = new IntegerCounter(vs.length);
                // Integer division, e.g. 3 elements get 1666 rows each; with no elements the
                // ArithmeticException is caught and logged below.
                int neDataMaxLength=MAX_LIMIT_LENGTH/vs.length; 
                for (int i = 0; i < vs.length; i++) {
                    ConcurrentThread concurrentThread = new ConcurrentThread( entify, sb, vs[i], mml, request,
                            sysParaRequest, response, s, subResponses, number,neDataMaxLength);
                    concurrentThread.start();
                }

                // wait until every NE thread has finished
                while (number.getInt() != 0) {
                    try {
                        // Polls every 50 ms; an interrupt is only logged and polling goes on.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        dMsg.error(e);
                    }

                }

                dMsg.info("ConcurrentThread end");

                // Folds the sub-responses: the first sets type and mode, and each later one
                // narrows type by bitwise AND and keeps the mode only while every mode matches.
                int j = 0;
                Iterator it = subResponses.keySet().iterator();
                while (it.hasNext()) {
                    IComplexParaValue cxv = (IComplexParaValue) it.next();
                    ICmdResponse sResponse = (ICmdResponse) subResponses.get(cxv);
                    long newtype = sResponse.getCmdSession().getCurNetypeId();
                    if (j == 0) {
                        type = newtype;
                    }
                    // E.g. types 6 and 3 give 6 & 3 = 2; if the running type is valid but the new
                    // one is not positive or is MAX_VALUE, the new one replaces it; a type already
                    // invalid stays as it is.
                    if (type > 0 && newtype > 0 && newtype != Long.MAX_VALUE && type != Long.MAX_VALUE) {
                        type = type & newtype;
                    } else if (type > 0 && type != Long.MAX_VALUE) {
                        type = newtype;
                    }

                    if (j == 0) {
                        subResponseModeID = sResponse.getCmdSession().getCurModeTypeID();
                    } else if (subResponseModeID != sResponse.getCmdSession().getCurModeTypeID()) {
                        subResponseModeID = Long.MIN_VALUE;
                    }
                    j++;
                }
                dMsg.info("ConcurrentThread4");

                // Types with no bits in common AND to 0, which is turned back into the
                // no-known-type value.
                if (type == 0) {
                    type = java.lang.Long.MAX_VALUE;
                }

                // Drops one trailing separator, so "p1|p2|" becomes "p1|p2".
                if (sb.toString().endsWith("|")) {
                    String tempStr = sb.toString();
                    tempStr = tempStr.substring(0, tempStr.length() - 1);
                    sb = new StringBuffer(tempStr);
                }

                dMsg.info("ConcurrentThread5");
                // A label made only of separators means no element added a path, so the entity,
                // session mode and multine set are left unchanged.
                if (sb.toString().matches("^[|]+$")) {
                } else {
                    (entify).setType(type);
                    (entify).setLabel(sb.toString());
                    // Stores the changed type and label in the session.
                    session.modifyInterfaceEntity();

                    // Re-reads the session from the request before setting the merged mode on it
                    // and on the response.
                    session = (ImplCmdSession) request.getCmdSession();
                    session.setCurModeTypeID(subResponseModeID);
                    if (response instanceof ImplCmdResponse) {
                        ((ImplCmdResponse) response).setCurModeTYpeid(subResponseModeID);
                    }

                    // Fewer entries than element values, because of duplicates or threads that
                    // failed before adding, re-runs "set multine:" with the distinct values joined
                    // by "&", e.g. a, b, a gives a command naming only a and b.
                    if (s.size() != vs.length) {

                        StringBuffer sb1 = new StringBuffer();
                        sb1.append("set multine:");
                        Iterator it1 = s.iterator();
                        while (it1.hasNext()) {
                            sb1.append(it1.next().toString() + "&");

                        }
                        sb1.deleteCharAt(sb1.length() - 1);
                        MmlPPUServerService service = MMLSupportToolService.getMmlPPUServerService();
                        service.execute(sb1.toString(), request.getSessionId(), 0);
                    }
                }
                dMsg.info("ConcurrentThread6");

            } catch (Exception e) {
                dMsg.info("excute mml failed when ImplMultiNeCmdDealApp", e);
            }
        }


    }

    /**
     * Runs the MML on one element's sub-session; every field except vs and maxLimit is shared with
     * the other threads and with dealSyn.
     */
    public class ConcurrentThread extends Thread {
        MultiNeInterfaceEntity entify = null;
        StringBuffer sb = null;
        IComplexParaValue vs = null;
        String mml = null;
        ICmdRequest request = null;
        ImplSysParaRequest sysParaRequest = null;
        ICmdResponse response = null;
        Set s = null;
        Map subResponses = null;
        IntegerCounter num = null;
        /**
         * This default is always replaced by the constructor's per-element share.
         */
        int maxLimit=1000;

        public ConcurrentThread( MultiNeInterfaceEntity entify, StringBuffer sb, IComplexParaValue vs,
                String mml, ICmdRequest request, ImplSysParaRequest sysParaRequest, ICmdResponse response,
                Set s, Map subResponses, IntegerCounter numb , int maxDataLimit) {
            this.entify = entify;
            this.sb = sb;
            this.vs = vs;
            this.mml = mml;
            this.request = request;
            this.sysParaRequest = sysParaRequest;
            this.response = response;
            this.s = s;
            this.subResponses = subResponses;
            this.num = numb;
            this.maxLimit = maxDataLimit;
        }

        @Override
        public void run() {
            try {

                // The sub-session id comes from the interface entity, and the resource OID from
                // the map ImplMultiNe keeps by session id.
                long sessionid = ((Long) entify.getAttribute(vs)).longValue();
                String resourceOid = ImplMultiNe.getNeInfoSessionMap(sessionid + "");

                ICmdSession subSession = ClisFactory.getICmdSessionManager().getCmdSession(sessionid, -1);
                ((ImplCmdSession) subSession).setCurModeTypeID(request.getCmdSession().getCurModeTypeID());
                ImplSysParaRequest subSysParaRequest = (ImplSysParaRequest) subSession.getSessionICmdRequest();

                subSysParaRequest.getSysPramMap().putAll(sysParaRequest.getSysPramMap());

                ICmdResponse oneResponse;
                // A fresh write request on the sub-session carries over user, address, version,
                // client type and user name.
                try {
                    ImplCmdWriteRequest oneRequest = new ImplCmdWriteRequest( request.getUserId(), request
                            .getRemoteAddress(), request.getVersion(), sessionid, 0);
                    oneRequest.setClienttype(((ImplCmdWriteRequest) request).getClienttype());
                    oneRequest.init();
                    oneRequest.setUserName(request.getUserName());

                    // On CLISException an error response is built by hand with the same request
                    // fields.
                    oneResponse = ImplClisServerService.getInstance()
                            .executeNoCLISException( oneRequest, mml);

                } catch (CLISException e) {
                    ImplCmdWriteRequest oneRequest = new ImplCmdWriteRequest( request.getUserId(), request
                            .getRemoteAddress(), request.getVersion(), sessionid, 0);
                    oneRequest.setClienttype(((ImplCmdWriteRequest) request).getClienttype());
                    oneRequest.init();
                    oneRequest.setUserName(request.getUserName());

                    oneResponse = new ImplCmdResponse( request.getCmdInfo(), oneRequest.getCmdSession(),
                            oneRequest.getRandomkey());
                    long errorCode = e.getErrorcode();
                    String headInfo;

                    // A non-zero code takes its title from OmmsInfoSvrManager; a zero code becomes
                    // -2 with the exception's own title, so a failed element never reports code 0.
                    if (errorCode != 0) {
                        headInfo = OmmsInfoSvrManager.getInstance().getErrorTitle( e);
                    } else {
                        errorCode = -2;
                        headInfo = e.getErrorTitle();
                    }
                    ((ImplCmdResponse) oneResponse).setErrorHeadInfo(headInfo);
                    oneResponse.setErrorDetailInfo(e.getDetailInfo());
                    oneResponse.setResultCode(errorCode);
                    // The runtime element info is set here so that the non-async branch below can
                    // read getRuntimeNeInfo from an error response too.
                    int clisNeid = ((ImplCmdSession) oneResponse.getCmdSession()).getCurNeid();
                    long clisNewtype = ((ImplCmdSession) oneResponse.getCmdSession()).getCurNetypeId();
                    ManagedElementInfo neinfo = MMLToolUtilities.getNeinfoById( clisNeid, oneResponse
                            .getCmdSession().getCurOMMMOI());
                    neinfo.setManagedElementType(clisNewtype);
                    neinfo.setOmmMoi(oneResponse.getOmmMoi());
                    neinfo.setResourceOid(resourceOid);
                    ((ImplCmdResponse) oneResponse).setRuntimeNeInfo(neinfo);

                }

                // truncate every result list longer than this NE's share of the data limit
                Map dataMap = ((ImplCmdResponse) oneResponse).getParaValueMap();
                // Each list longer than maxLimit is replaced by its first maxLimit entries after
                // the loop; the message reports only the first cut list, e.g. 4000 rows cut to
                // 1666 gives arguments "4000" and "1666".
                Map easyMap=new HashMap();
                int tempSize = 0;
                int allDataSize = 0;
                for (Iterator iter = dataMap.keySet().iterator(); iter.hasNext();) {

                    Object key = iter.next();
                    List value = (List) dataMap.get(key);
                    if (value.size() > maxLimit) {
                        ArrayList needsaveList = new ArrayList();
                        for (int k = 0; k < maxLimit; k++)
                        {
                            needsaveList.add(value.get(k));
                        }
                        easyMap.put(key,needsaveList);
                        if (tempSize == 0) {
                            tempSize = maxLimit;
                            allDataSize = value.size();
                        }
                    }
                    
                }
                dataMap.putAll(easyMap);
                if (tempSize != 0)
                    oneResponse.setAttribute("TRUNCATION_LENGTH", i18n.getLabelValue( "TRUNCATION_LENGTH",
                            new String[] {String.valueOf(allDataSize), String.valueOf(tempSize)}));


                // Copies the request's format parameter and the parent response's client type onto
                // the sub-response.
                oneResponse.setAttribute("format", request.getIParaValueByName("format"));
                oneResponse.setAttribute("clienttype", response.getAttribute("clienttype"));

                int neid = ((ImplCmdSession) oneResponse.getCmdSession()).getCurNeid();
                ManagedElementInfo newNeInfo = MMLToolUtilities.getNeinfoById( neid, oneResponse.getCmdSession()
                        .getCurOMMMOI());
                long newtype = oneResponse.getCmdSession().getCurNetypeId();
                newNeInfo.setManagedElementType(newtype);
                newNeInfo.setOmmMoi(oneResponse.getOmmMoi());

                newNeInfo.setResourceOid(resourceOid);

                // Async commands carry their outcome in output parameters 2002 to 2004; a non-zero
                // 2002 becomes the result code, with 2003 and 2004 as head and detail text.
                if (request.getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
                    ((ImplCmdResponse) oneResponse).setRuntimeNeInfo(newNeInfo);

                    IParaValue[] out2002 = oneResponse.getIParaValueByNo(2002);
                    if ((out2002.length > 0) && (out2002[0].getLong() != 0)) {
                        String msg = "";
                        String detail = null;
                        IParaValue[] errMsg = ((ImplCmdResponse) oneResponse)
                                .getIParaValueByNo(2003);
                        IParaValue[] errDetail = ((ImplCmdResponse) oneResponse)
                                .getIParaValueByNo(2004);
                        if (errMsg != null && errMsg.length > 0) {
                            msg = errMsg[0].toString();
                        }
                        if (errDetail != null && errDetail.length > 0) {
                            detail = errDetail[0].toString();
                        }
                        ((ImplCmdResponse) oneResponse).setResultCode(out2002[0].getLong());
                        ((ImplCmdResponse) oneResponse).setErrorHeadInfo(msg);
                        ((ImplCmdResponse) oneResponse).setErrorDetailInfo(detail);
                    }

                    // Sub-responses are keyed by session id followed by the managed element ID.
                    ICmdResponse response1 = ((ImplCmdResponse) oneResponse).convert();
                    ((ImplCmdResponse) response).getSubResponses().put(
                            sessionid + String.valueOf(newNeInfo.getManagedElementID()), response1);
                } else {

                    ICmdResponse response1 = ((ImplCmdResponse) oneResponse).convert();
                    ((ImplCmdResponse) response).getSubResponses().put(
                            sessionid + String.valueOf(oneResponse.getRuntimeNeInfo().getManagedElementID()),
                            response1);
                }
                ((ImplCmdResponse) response).appendICmdResponse(vs.toString(), oneResponse);
                // The value's "id" is overwritten with the element the sub-session ended on, so
                // its string form, used as the duplicate key below, names the real element.
                vs.setValue("id", String.valueOf(neid));
                // The check, add and label update run under the set's lock, so two threads for
                // the same NE cannot both pass.
                synchronized (s) {
                    // A later duplicate deletes the last "|" and then appends it again, so no new
                    // segment appears: "p1|" becomes "p1" and then "p1|" again; on an empty buffer
                    // the delete throws and is ignored.
                    if (!s.contains(vs.toString())) {
                        s.add(vs.toString());
                        ((ImplCmdResponse) response).getNewNeInfos().put(
                                String.valueOf(neid) + addAmoName(newNeInfo.getOmmMoi()), newNeInfo);
                        sb.append(((ImplCmdSession) oneResponse.getCmdSession()).getCurPath());
                    } else
                        try {
                            sb.deleteCharAt(sb.length() - 1);
                        } catch (Exception e) {}
                    sb.append("|");
                }
                // Every element that gets this far is stored, duplicates included, keyed by its
                // own value object.
                subResponses.put(vs, oneResponse);

            } catch (CLISException e) {
                // A CLISException leaves this element out of the set, the label and the
                // sub-responses; the finally block still counts it down.
                dMsg.error(e);

            } finally {
                // The read, decrement and write run under the static lock so decrements from
                // parallel threads are not lost.
                synchronized (numberlock) {
                    int value = num.getInt();
                    --value;
                    num.setInt(value);
                }
            }

        }

    }

    @Override
    public void deal( ICmdRequest request, ICmdResponse response) throws CLISException {
        // Async commands report an element count of 1 on the response before running.
        if (((ImplCmdWriteRequest) request).getCmdInfo().getCmdGeneralInfo().isAsyncmd()) {
            response.setAttribute("ASYN_CMD_NE_COUNT", 1);
        }
        dealSyn(request, response);
    }

    /**
     * Plain mutable int shared by the threads; its methods do no locking of their own, so
     * decrements rely on numberlock.
     */
    private class IntegerCounter {
        int number = 0;

        public IntegerCounter( int count) {
            number = count;
        }

        public int getInt() {
            return number;
        }

        public void setInt( int count) {
            number = count;
        }

    }

}
