/*
 * Keeps this process's OMM registry in two synchronized, insertion-ordered maps keyed by OID: one
 * holds each OMM's bean and the other its MainAdaptor. addOmm first tears down any earlier entry
 * for the OID, builds and creates the sub-adaptors, and registers the bean and the adaptor. It
 * starts them only for an active OMM, and removeOmm stops and destroys them. The queries read the
 * bean map and treat "active" as management state Run. For an unknown OID, some return null or
 * false and others throw with ERROR_OMM_NOT_EXIST.
 */
package com.talletia.ums.common.amf.entry;

import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.VersionInfo;
import com.talletia.ums.common.amf.api.adaptor.ISubAdaptor;
import com.talletia.ums.common.amf.api.adaptor.MainAdaptor;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.common.amf.api.service.AmfServerService;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The AMF server of this process: the OMM resources added to it, each with a main adaptor whose
 * sub-adaptors are made from the bean's sub-adaptor class names (each class has a constructor
 * taking the BaseOmmMocBean), created, and started while the OMM is active. This EMS manages no
 * lower EMS.
 */
public class AmfServerServiceImpl implements AmfServerService {

    /** The OMM is not known to this AMF. */
    public static final int ERROR_OMM_NOT_EXIST = 1001101;

    /** This EMS has no lower EMS. */
    public static final int ERROR_NO_LOWER_EMS = 1001152;

    private static DebugPrn dMsg = new DebugPrn(AmfServerServiceImpl.class.getName());

    /**
     * Holds the same OID keys as adaptors, since addOmm and removeOmm write both maps. The array
     * copies below lock this map while toArray iterates it.
     */
    private final Map beans = Collections.synchronizedMap(new LinkedHashMap());

    private final Map adaptors = Collections.synchronizedMap(new LinkedHashMap());

    /**
     * Adds (or replaces) an OMM and builds its adaptors.
     */
    public void addOmm(BaseOmmMocBean bean) throws AmfException {
        // Removing first makes addOmm a replace. If the step fails later, the OID is left
        // unregistered, because the old entry is already gone.
        removeOmm(bean.getOid());
        MainAdaptor main = new MainAdaptor(bean.getOid());
        // A null or empty class list gives a main adaptor with no sub-adaptors, and the OMM is
        // still registered.
        String[] classes = bean.getSubAdpClsNams();
        for (int i = 0; classes != null && i < classes.length; i++) {
            ISubAdaptor sub;
            try {
                // Each name is trimmed before loading. getConstructor finds only a public
                // constructor taking BaseOmmMocBean, and the instance must be an ISubAdaptor.
                sub = (ISubAdaptor) Class.forName(classes[i].trim()).getConstructor(BaseOmmMocBean.class)
                        .newInstance(bean);
            } catch (Exception e) {
                // Any failure while loading, casting or constructing is reported with
                // ERROR_OMM_NOT_EXIST, with the OID and the untrimmed class name as arguments.
                throw new AmfException(e, ERROR_OMM_NOT_EXIST, new String[] { bean.getOid(), classes[i] });
            }
            try {
                sub.create();
            } catch (HmfException e) {
                // The HmfException's code and arguments are carried over unchanged.
                throw new AmfException(e, e.getErrorCode(), e.getArguments());
            }
            // Sub-adaptors are keyed by scope, so a later class with the same scope replaces an
            // earlier one in the main adaptor.
            main.addSubAdaptor(sub);
        }
        // Registration happens only after every sub-adaptor was created, so a failure above leaves
        // neither map holding this OID.
        beans.put(bean.getOid(), bean);
        adaptors.put(bean.getOid(), main);
        // Starting follows registration. If one start fails, the exception propagates, the OMM
        // stays registered, and the sub-adaptors after it are not started.
        if (isActive(bean)) {
            ISubAdaptor[] subs = main.getSubAdaptors();
            for (int i = 0; i < subs.length; i++) {
                try {
                    subs[i].start();
                } catch (HmfException e) {
                    throw new AmfException(e, e.getErrorCode(), e.getArguments());
                }
            }
        }
    }

    /**
     * Stops and destroys the OMM's adaptors and forgets it.
     */
    public void removeOmm(String oid) {
        // An unknown OID does nothing.
        beans.remove(oid);
        MainAdaptor main = (MainAdaptor) adaptors.remove(oid);
        if (main != null) {
            ISubAdaptor[] subs = main.getSubAdaptors();
            for (int i = 0; i < subs.length; i++) {
                try {
                    // Each sub-adaptor is stopped and then destroyed. A failure is logged and the
                    // loop goes on to the next one, but a failed stop skips that adaptor's
                    // destroy.
                    subs[i].stop();
                    subs[i].destroy();
                } catch (Exception e) {
                    dMsg.warn("Fail to stop sub adaptor " + subs[i].getScope() + " of " + oid, e);
                }
            }
        }
    }

    public String[] getAllOmmOid() {
        synchronized (beans) {
            return (String[]) beans.keySet().toArray(new String[beans.size()]);
        }
    }

    public String[] getActvieOmmis() {
        // Filters a snapshot, so concurrent adds and removes do not disturb the loop.
        BaseOmmMocBean[] all = getOmmSubMocBeans();
        List oids = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (isActive(all[i])) {
                oids.add(all[i].getOid());
            }
        }
        return (String[]) oids.toArray(new String[oids.size()]);
    }

    public BaseOmmMocBean[] getOmmSubMocBeans() {
        synchronized (beans) {
            return (BaseOmmMocBean[]) beans.values().toArray(new BaseOmmMocBean[beans.size()]);
        }
    }

    /**
     * userName is not read: every active OMM is returned.
     */
    public BaseOmmMocBean[] getActiveOmmBeanIsOfUser(String userName) {
        BaseOmmMocBean[] all = getOmmSubMocBeans();
        List active = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (isActive(all[i])) {
                active.add(all[i]);
            }
        }
        return (BaseOmmMocBean[]) active.toArray(new BaseOmmMocBean[active.size()]);
    }

    public BaseOmmMocBean[] getAllOmmOfAllLowerEms() throws AmfException {
        // Always throws, so callers must handle ERROR_NO_LOWER_EMS.
        throw new AmfException(ERROR_NO_LOWER_EMS, "This EMS manages no lower EMS");
    }

    public BaseOmmMocBean getBaseOmmMocBean(String oid) {
        return (BaseOmmMocBean) beans.get(oid);
    }

    public boolean isOmmActive(String oid) throws AmfException {
        // An unknown OID throws here instead of giving false.
        return isActive(getBean(oid));
    }

    public boolean isOmmActiveAndLinked(String oid) {
        BaseOmmMocBean bean = getBaseOmmMocBean(oid);
        // An unknown OID gives false. For example, a bean in Run that is not Connected also gives
        // false.
        return bean != null && isActive(bean)
                && bean.getConnectionState() == BaseOmmMocBean.ConnectionState_Connected;
    }

    public EMBUrl getEMBUrl(String oid) throws AmfException {
        BaseOmmMocBean bean = getBean(oid);
        return new EMBUrl(bean.getIpAddress(), bean.getPort());
    }

    public MainAdaptor getMainAdaptor(String oid) throws AmfException {
        // Reads the adaptor map, not the bean map.
        MainAdaptor main = (MainAdaptor) adaptors.get(oid);
        if (main == null) {
            throw new AmfException(ERROR_OMM_NOT_EXIST, "OMM not exist: " + oid);
        }
        return main;
    }

    /**
     * @return a client logged in to the OMM's FTP server, or null when the OMM is unknown or the
     *         login fails
     */
    public FtpClient getFtpClient(String oid) {
        BaseOmmMocBean bean = getBaseOmmMocBean(oid);
        if (bean == null) {
            return null;
        }
        try {
            return FtpClntServiceImpl.getInstance().getFtpClientForUEP(
                    new FtpContext(bean.getIpAddress(), bean.getFtpPort(), bean.getFtpUserName(), bean
                            .getFtpPassWord()));
        } catch (Exception e) {
            // Any failure while logging in is logged, and null is returned, as for an unknown OID.
            dMsg.warn("Fail to log in to the FTP server of " + oid, e);
            return null;
        }
    }

    public VersionInfo getVersion(String oid) throws EMBException {
        BaseOmmMocBean bean = getBaseOmmMocBean(oid);
        if (bean == null) {
            // Throws EMBException, the type this method declares, with the AMF error code and the
            // OID as the argument.
            throw new EMBException(ERROR_OMM_NOT_EXIST, "OMM not exist: " + oid, new String[] { oid });
        }
        // Null when the version string does not parse.
        return VersionInfo.getInstanceByString(bean.getVersion());
    }

    private BaseOmmMocBean getBean(String oid) throws AmfException {
        BaseOmmMocBean bean = getBaseOmmMocBean(oid);
        if (bean == null) {
            throw new AmfException(ERROR_OMM_NOT_EXIST, "OMM not exist: " + oid);
        }
        return bean;
    }

    private static boolean isActive(BaseOmmMocBean bean) {
        // Only the management state counts; the connection state is not checked.
        return bean.getManagementState() == BaseOmmMocBean.ManagementState_Run;
    }
}
