package com.talletia.ums.common.amf.api.service;

import com.talletia.ums.common.amf.api.AmfException;
import com.talletia.ums.common.amf.api.VersionInfo;
import com.talletia.ums.common.amf.api.adaptor.MainAdaptor;
import com.talletia.ums.common.amf.api.resource.mocbean.BaseOmmMocBean;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;

/**
 * AMF server service: the OMM resources this EMS manages, their state, addresses and adaptors.
 */
public interface AmfServerService {

    /**
     * Equals the interface's fully qualified name.
     */
    public static final String ROLE = AmfServerService.class.getName();

    /** @return the OIDs of all OMMs of this EMS */
    public String[] getAllOmmOid();

    /** @return the OIDs of the active OMMs */
    public String[] getActvieOmmis();

    /** @return the beans of all OMMs of this EMS */
    public BaseOmmMocBean[] getOmmSubMocBeans();

    /** @return the active OMMs that this user may use */
    public BaseOmmMocBean[] getActiveOmmBeanIsOfUser(String userName);

    /** @return the OMMs of all lower EMSs; AmfException when this EMS has none */
    public BaseOmmMocBean[] getAllOmmOfAllLowerEms() throws AmfException;

    /** @return the OMM's bean, or null */
    public BaseOmmMocBean getBaseOmmMocBean(String oid);

    /**
     * Throws for an unknown OMM rather than answering false.
     */
    public boolean isOmmActive(String oid) throws AmfException;

    /**
     * Declares no checked exception, so an unknown OMM has to be answered with false.
     */
    public boolean isOmmActiveAndLinked(String oid);

    /** @return the EMB address of the OMM */
    public EMBUrl getEMBUrl(String oid) throws AmfException;

    /** @return the OMM's main adaptor */
    public MainAdaptor getMainAdaptor(String oid) throws AmfException;

    /** @return an FTP client logged in to the OMM's FTP server */
    public FtpClient getFtpClient(String oid);

    /** @return the OMM's version */
    public VersionInfo getVersion(String oid) throws EMBException;
}
