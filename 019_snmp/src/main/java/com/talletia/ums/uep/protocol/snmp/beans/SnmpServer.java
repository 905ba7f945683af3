package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibException;
import com.talletia.ums.uep.protocol.snmp.mibs.MibNode;
import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SASClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SecurityProvider;
import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpGroup;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUtils;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.applet.Applet;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 该SNMP Server提供了管理Agent的接口类。通过共享的SnmpAPI和SnmpSession发送SNMP
 * Get/Get-Next/Set Requests，接收SNMP Get-Response，并管理SNMPv3的安全表。
 * MibOperations对象、SnmpAPI和SnmpSession保存在共享的snmpStore中，可被多个SnmpServer实例共用。
 */

public class SnmpServer
    implements Serializable
{

    private static final long    serialVersionUID        = 4001434268735089587L;
    int                          reqid                   = 0;
    int                          clientID                = 0;
    int                          protocol                = 1;
    ProtocolOptions              options                 = null;
    static volatile boolean      finalize_called         = false;
    boolean                      isSendPDUByGroup        = false;
    boolean                      isNotSet                = true;
    int                          count;

    /** request id of PDU that is sent to target */
    int sentreqid=0;
    /** if sent PDUs are grouped, then this table contains the grouped Server objects */
    Hashtable                   matchtable=null;
    /** List of Server objects whose request is sent by group of PDUs as one */
    Vector                      matchServ =null;
    /** List of OIDS that have to be sent as one */
    String[]                     group_oidList		 = null;
    static Hashtable             snmpStore;
    transient Vector                    targets;
    transient Vector                    session_port_targets;
    transient Vector                    session_targets;
    transient Vector                    port_targets;
    transient Vector                    nullsession_targets;

    /**
     * 轮询客户所有提交的获取参数请求 (没有要获得设置参数的请求)
     * 轮询客户作为对象
     */
    transient Vector                    pollertargets;

    /**
     * Instance of SnmpAPI(SnmpApi对象)
     */
    transient SnmpAPI                   api                     = null;
    transient SnmpSession               session                 = null;
    transient SnmpGroup                 group                   = null;
    transient MibOperations             mibOps;
    Vector                      propertylisteners       = new Vector();
    Vector                      listeners               = new Vector();
    boolean                     sendTimeoutEvents       = false;
    String                      targetHost              = "localhost";
    int                         port                    = 161;
    String                      community               = "public";
    String                      writeCommunity          = null;
    public SnmpOID[]            oidList                 = null;
    SnmpVar[]                   varList                 = null;
    int                         timeout                 = 5000;
    int                         retries                 = 0;
    int                         maxRepetitions          = 50;
    int                         nonRepeaters            = 0;
    int                         MAX_NUM_ROWS            = 1000;
    int                         version                 = 0;
    boolean                     isName                  = false;

    // SNMPV3 Data Members.
    int                         localPort               = 0;
    String                      localAddress            = null;
    String                      sessionName             = null;
    int                         pollInterval            = 1000;
    String                      principal               = "";
	byte[]                      engineID                = new byte[0];
    String                      contextName             = "";
	byte[]                      contextID               = new byte[0];
    String                      authPassword            = "";
    String                      privPassword            ="";
    byte[]                      authKey;
    int                         authProtocol            = NO_AUTH;
    int 						privProtocol;
	byte[]						privKey;
    byte                        securityLevel           = 0;
	int                         secModel                = 3;
    SnmpEngineTable             engineTable             = null;
    USMUserTable                usmTable                = null;
    Vector                      discoveryTimeSyncListener =  new Vector();
    static Applet               applet                  = null;
    boolean                     attemptPartialData      = false;
    boolean                     attemptCompleteData     = false;
    int                         varbinds_per_request    = 0;

    // internal data
    private boolean               isResourcesAllocated    = false;
    String                      error                   = SnmpUtils.getString("No error");
    int errorCode               = -1;
    int errorIndex              = 0;
    int exceptionCode           = -1;

    // public member(公有属性)
    public static final int VERSION1            = 0;
    public static final int VERSION2C           = 1;
    public static final int VERSION3            = 3;

    public static final int NO_AUTH             = 20;
    public static final int MD5_AUTH            = 21;
    public static final int SHA_AUTH            = 22;



    Hashtable   v3ErrorTable                    = null;
    static final String UNSUPP_SEC_LEVEL_OID    = ".1.3.6.1.6.3.15.1.1.1.0";
	static final String NOT_TIME_WINDOWS_OID    = ".1.3.6.1.6.3.15.1.1.2.0";
	static final String UKN_USERNAMES_OID       = ".1.3.6.1.6.3.15.1.1.3.0";
	static final String UKN_ENGINEID_OID        = ".1.3.6.1.6.3.15.1.1.4.0";
	static final String WRONG_DIGEST_OID        = ".1.3.6.1.6.3.15.1.1.5.0";
	static final String DECRYPT_ERROR_OID       = ".1.3.6.1.6.3.15.1.1.6.0";
	static final String ASN1_ERROR_OID          = ".1.3.6.1.2.1.11.6.0";

    static final String UNSUPP_SEC_LEVEL_ERR    =  SnmpUtils.getString("usmStatsUnsupportedSecurityLevel")
                                                    + "("+ UNSUPP_SEC_LEVEL_OID + ") "+ SnmpUtils.getString("Counter value = ")+" ";

    static final String NOT_TIME_WINDOWS_ERR    =  SnmpUtils.getString("usmStatsNotInTimeWindows") +"("+ NOT_TIME_WINDOWS_OID + ") "
                                                    + SnmpUtils.getString("Counter value = ")+" ";

    static final String UKN_USERNAMES_ERR       =  SnmpUtils.getString("usmStatsUnknownUserNames") + "("+ UKN_USERNAMES_OID + ") "
                                                    + SnmpUtils.getString("Counter value = ")+" ";

    static final String UKN_ENGINEID_ERR        =  SnmpUtils.getString("usmStatsUnknownEngineIDs") + "("+ UKN_ENGINEID_OID + ") "
                                                    + SnmpUtils.getString(" Counter value = ")+" ";

    static final String WRONG_DIGEST_ERR        =  SnmpUtils.getString("usmStatsWrongDigests") + "("+ WRONG_DIGEST_OID + ") "
                                                    + SnmpUtils.getString("Counter value = ")+" ";

    static final String DECRYPT_ERROR_ERR       =  SnmpUtils.getString("usmStatsDecryptionErrors") + "("+ DECRYPT_ERROR_OID + ") "
                                                    + SnmpUtils.getString("Counter value = ")+" ";

    static final String ASN1_ERROR_ERR         =  SnmpUtils.getString("snmpInASNParseErrs") + "("+ ASN1_ERROR_OID + ") "
                                                   + SnmpUtils.getString("Counter value = ")+" ";


    

    //编码字符集
    String 						enc = "ISO8859_1";


/**
 * Default constructor. All parameters need to be set before the SnmpServer
 * can be used. Each SnmpServer instance can work independently. Use this
 * constructor to send requests using SNMPV1 and V2.
 */
    SnmpServer()
    {
        initSnmpStore();
    }


    SnmpServer(int proto, ProtocolOptions protocolOpts)
    {
        protocol = proto;
        options = protocolOpts;
        initSnmpStore();
    }

/**
 * Create an instance of SnmpServer and associate a localUdpPort or name with the session
 * that sends the PDU. Use the same udpPort or name for creating more than one SnmpServer
 * that sends its PDU through the same udp port.
 * @param   aPort   a local port no.
 * @param   name    name of the session.
 */
    SnmpServer(int aPort, String name)
    {
        localPort = aPort;
        sessionName = name;
        initSnmpStore();
    }

/**
 * Create an instance of SnmpServer whose session sends from the given local address. The
 * session is shared by the SnmpServers created with the same address.
 * @param   localAddr   the local address to bind to.
 */
    SnmpServer(String localAddr)
    {
        localAddress = localAddr;
        sessionName = localAddr;
        initSnmpStore();
    }

/**
 * Default constructor with the Applet reference. All parameters need
 * to be set before the SnmpServer can be used. Each SnmpServer instance
 * can work independently.
 * @param   applet  Reference to the Applet.
 */
    SnmpServer(Applet applet)
    {
        this.applet = applet;
        initSnmpStore();
    }

/**
 * Create an instance of SnmpServer and associate an Applet object, and a localUdpPort or
 * name with the session that sends the PDU. Use the same udpPort or name for creating more
 * than one SnmpServer that sends its PDU through the same udpPort.
 * @param   applet  Reference to the Applet.
 * @param   aPort   a local port no.
 * @param   name    name of the session.
 */
    SnmpServer(Applet applet, int aPort, String name)
    {
        this.applet = applet;
        localPort = aPort;
        sessionName = name;
        initSnmpStore();
    }

    /**
     * 以异步模式在SNMP version3.0时创建必要的安全表。
     * 这个方法通过AsyncV3HandShake以异步模式进行Discovery和Time Synchronization。
     */

    public void async_create_v3_tables()
    {
        errorCode = -1;
        error = ErrorMessages.getErrorString(errorCode);
        AsyncV3HandShake handshake = new AsyncV3HandShake(this);

        // The handshake listens on the shared session, so its results arrive through this
        // session's clients.
        session.addSnmpClient(handshake);
        if (protocol == 1)
        {
            handshake.setTargetHost(targetHost);
            handshake.setTargetPort(port);
        }
        else
            handshake.setProtocolOptions(options);
        handshake.setPrincipal(principal);
        handshake.setAuthPassword(authPassword);
        handshake.setAuthProtocol(authProtocol);
        handshake.setPrivPassword(privPassword);
        handshake.setPrivProtocol(privProtocol);

        handshake.performDiscoveryTimeSync();
    }

/**
 * 注册所有必要的Snmp v3安全表。调用两个连续方法，
 * 一个方法用于Discovery Process，通过SnmpEngine寻找主机本地ID,另一个方法用于Time Synchronization，
 * 通过进行Time Synchronization得到ENGINE ID，可以得出ENGINE BOOT和ENGINE TIME.
 * @return    1  if Successful, -1 if Discovery fails, -2  if Time Synchronization fails, -3 if the user
 * is already added.
 * @see   com.talletia.ums.uep.protocol.snmp.beans.ResultListener
 * @see   com.talletia.ums.uep.protocol.snmp.beans.ResultEvent
 */
    public int create_v3_tables()
    {
        errorCode = -1;
        error = ErrorMessages.getErrorString(errorCode);
        SnmpEngineEntry ee = null;

        if (protocol == 1)
            ee = engineTable.getEntry(targetHost, port);
        else
        {
            ee = engineTable.getEntry(options.getSessionId(), -1);
        }

        byte[] engineId;

        // Returns -3 without contacting the agent when the engine ID is already known and the user
        // is already registered for it.
        if (ee != null)
        {
            if ((engineId = ee.getEngineID()).length > 0)
            {
                usmTable = (USMUserTable) api
                        .getSecurityProvider().getTable(secModel);

                USMUserEntry userEntry = usmTable.getEntry(principal.getBytes(),
                        engineId);

                if (userEntry != null)
                    return -3;
            }
        }

        try
        {
            if (protocol == 1)
                USMUtils.init_v3_parameters(principal, authProtocol, authPassword, privPassword, targetHost, port, session);
            else
                USMUtils.init_v3_parameters(principal, authProtocol, authPassword, privPassword, options.getSessionId(), session);

        }
        catch (SnmpException e)
        {
            // Only discovery and time-sync failures are mapped to a return value. Any other
            // SnmpException falls through and returns 1.
            String msg = e.getMessage();

            if (msg.indexOf(SnmpUtils.getString("Error:Discovery Failed")) != -1)
            {
                errorCode = 51;
                error = ErrorMessages.getErrorString(errorCode);
                return -1;
            }
            else if (msg.indexOf("Time Synchronization") != -1)
            {
                errorCode = 52;
                error = ErrorMessages.getErrorString(errorCode);
                return -2;
            }
        }
        
        return 1;
    }

    /**
     * used by the Garbage Collector.
     */
    protected void finalize()
        throws Throwable
    {
        // The flag makes initSnmpStore in other threads wait while shared resources are being
        // released.
        finalize_called = true;
        releaseResources();
        super.finalize();
        finalize_called = false;
    }

    /**
     * 根据收到的回应PDU生成ResultEvent，并通知所有注册的ResultListener.
     * @see   com.talletia.ums.uep.protocol.snmp.beans.ResultListener
     * @see   com.talletia.ums.uep.protocol.snmp.beans.ResultEvent
     */
    protected void genEvent(SnmpPDU pdu)
    {
        Object result = null;
        SnmpVar var = null;
        SnmpOID oid = null;

        if (listeners.size() == 0)
        {
            return;
        }

        if (pdu != null)
        {
            SnmpVarBind vb = pdu.getVariableBinding(0);
            if ((vb != null) && (vb.getVariable() != null))
            {
                var = vb.getVariable();

                result = var.toValue();
                oid = vb.getObjectID();
            }
        }

        ResultEvent event = null;

        if ((pdu != null) && (pdu.getVersion() == 3))
        {
            if (pdu.getCommand() == -88)
            {
                // Looked up only for v3 REPORT PDUs. oid is null if the report has no bound
                // variable.
                String error = (String) v3ErrorTable.get(oid.toString());

                if (error != null)
                {
                    String error_string = SnmpUtils.getString("SNMPV3 Error in Response. ")+" "
                                           + error
                                           + var.toString();

                    // Set the SnmpV3 Error in SnmpServer
                    setSnmpV3ErrorCode(error);

                    if (mibOps != null)
                        event = new ResultEvent(this, pdu, error_string, mibOps);
                    else
                        event = new ResultEvent(this, pdu, error_string);
                }
                else
                {
                    if (mibOps != null)
                        event = new ResultEvent(this, pdu, mibOps);
                    else
                        event = new ResultEvent(this, pdu);
                }
            }
            else
            {
                if (mibOps != null)
                    event = new ResultEvent(this, pdu, mibOps);
                else
                    event = new ResultEvent(this, pdu);
            }
        }
        else
        {
            if (mibOps != null)
                event = new ResultEvent(this, pdu, mibOps);
            else
                event = new ResultEvent(this, pdu);
        }

        ResultListener l;

        for (Enumeration en = listeners.elements(); en.hasMoreElements();)
        {
            l = (ResultListener) en.nextElement();
            l.setResult(event);
            // Integer and Long results are passed as numbers. Other values are formatted through
            // mibOps.
            if (result != null)
            {
                if (result instanceof Integer)
                {
                    l.setNumericResult(((Integer) result).intValue());
                }
                else if (result instanceof Long)
                {
                    l.setNumericResult(((Long) result).longValue());
                }
                else
                {
                    String sRes = mibOps.toString(var, oid);
                    l.setStringResult(sRes);
                }
            }
        }
    }

/**
 * 将结果通知给指定SnmpServer的所有listener
 */
    protected void genEvent(SnmpPDU pdu, SnmpServer s)
    {
        Object obj = null;
        SnmpVar var = null;
        SnmpOID oid = null;

        if (listeners.size() == 0)
            return;

        if (pdu != null)
        {
            SnmpVarBind vb = pdu.getVariableBinding(0);
            if ((vb != null) && (vb.getVariable() != null))
            {
                var = vb.getVariable();

                obj = var.toValue();
                oid = vb.getObjectID();
            }
        }

        // Unlike genEvent(pdu), this form never adds the v3 report text or mibOps, and it notifies
        // the listeners of s. The empty-check, however, uses this instance's list.
        ResultEvent event = new ResultEvent(this, pdu);
        ResultListener l;

        for (Enumeration en = s.listeners.elements(); en.hasMoreElements();)
        {
            l = (ResultListener) en.nextElement();
            l.setResult(event);
            if (obj != null)
            {
                if (obj instanceof Integer)
                {
                    l.setNumericResult(((Integer) obj).intValue());
                }
                else if (obj instanceof Long)
                {
                    l.setNumericResult(((Long) obj).longValue());
                }
                else
                {
                    String sRes = mibOps.toString(var, oid);
                    l.setStringResult(sRes);
                }
            }
        }
    }

 /**
 * invoked when a request fails or times out. The error events are generated
 * only if sendTimeoutEvents is true. The default is false.
 * @see   com.talletia.ums.uep.protocol.snmp.beans.ResultEvent
 */
    protected void genTimeoutEvent(SnmpPDU pdu)
    {
        if (sendTimeoutEvents == true)
        {
            if (error == null)
            {
                errorCode = 22;
                error = ErrorMessages.getErrorString(errorCode);
            }

            // Sent only when sendTimeoutEvents is set; a missing error text defaults to code 22.
            ResultEvent event = new ResultEvent(this, pdu, error, sentreqid);

            for (Enumeration en = listeners.elements(); en.hasMoreElements();)
            {
                ResultListener l = (ResultListener) en.nextElement();
                l.setResult(event);
            }
        }
    }

    /**
     * 获取与Snmp Session使用关联的字符编码配置
     *
     * @return    encoding char-encoding configured for SnmpSession
     */
        public String getCharacterEncoding() {

            // With enc set to null, the platform default charset name is reported.
            if(enc == null) {
                return java.nio.charset.Charset.defaultCharset().name();
            }
            return enc;
        }

/**
 * 获取完整的PDU (即使用多个 Sub-PDU's获取完整的 PDU数据). this is
 * invoked when attemptCompleteData is set to true. The SnmpServer gets the
 * data of a PDU in multiple PDU's by sending the PDU in multiple packets
 * to the target.
 */
    SnmpPDU getCompletePDU(SnmpPDU pdu)
    {
        // Splits a large request into sub-requests. When no per-request size is configured, it
        // first reads counter .1.3.6.1.2.1.11.31.0 with a GET (-96) as a baseline, so a missing
        // reply can be told apart from an agent-side failure.
        int vb_count = pdu.getVariableBindings().size();
        int max_vb_request = 0;
        boolean valid_req = false;
        SnmpPDU p = null;
        int index = 0;
        long limit = 0;
        SnmpPDU tmp = null;
        boolean sub_req_big_pdu_error = false;
        // set once a "VERY BIG PDU" error has been seen for any sub request
        boolean big_pdu_error_seen = false;
        int count = 5;

        if (varbinds_per_request != 0)
        {
            max_vb_request = varbinds_per_request;
        }
        else
        {
            max_vb_request = vb_count;
            p = new SnmpPDU();
            p.setVersion(pdu.getVersion());

            if (applet != null)
            {
                p.setDNSLookup(false);
                p.setRemoteHost(pdu.getRemoteHost());
                p.setDNSLookup(true);
            }
            else
                p.setRemoteHost(pdu.getRemoteHost());
            p.setRemotePort(pdu.getRemotePort());
            p.setTimeout(pdu.getTimeout());
            p.setCommunity(pdu.getCommunity());
            p.setCommand((byte) -96);
            p.addNull(new SnmpOID(".1.3.6.1.2.1.11.31.0"));

            SnmpPDU response2;

            try
            {
                p.setClientID(clientID);
                response2 = session.syncSend(p);
            }
            catch (SnmpException e1)
            {
                return null;
            }

            if (response2 == null)
            {
                return null;
            }

            int c = response2.getVersion();

            if (c == 0)
            {
                if (response2.getErrstat() == 0)
                {
                    valid_req = true;
                    limit = ((Long) (response2
                            .getVariable(0)).toValue()).longValue();
                }
            }
            else if ((c >= 1) && (response2.getErrstat() == 0)
                    && (response2.getVariableBinding(0).getErrindex() == 0))
            {
                valid_req = true;
                limit = ((Long) (response2
                        .getVariable(0)).toValue()).longValue();
            }
        }

        Vector varbinds2 = pdu.getVariableBindings();
        Vector response_varbinds = new Vector();

        for (;;)
        {
            SnmpPDU p1 = new SnmpPDU();

            //The User Name should be set for v3 PDUs
            if (pdu.getVersion() == 3)
                p1.setUserName(pdu.getUserName());

            if (applet != null)
            {
                p1.setDNSLookup(false);
                p1.setRemoteHost(pdu.getRemoteHost());
                p1.setDNSLookup(true);
            }
            else
                p1.setRemoteHost(pdu.getRemoteHost());
            p1.setRemotePort(pdu.getRemotePort());
            p1.setRetries(pdu.getRetries());
            p1.setTimeout(pdu.getTimeout());
            p1.setVersion(pdu.getVersion());
            p1.setCommunity(pdu.getCommunity());
            p1.setCommand(pdu.getCommand());
            p1.setReqid(pdu.getReqid());
            p1.setErrstat(pdu.getErrstat());
            p1.setErrindex(pdu.getErrindex());

            // After a too-big error the batch size is halved and rounded, e.g. 50 -> 25 -> 13 ->
            // 7. The loop then retries the same index.
            if (sub_req_big_pdu_error)
            {
                sub_req_big_pdu_error = false;

                // big pdu error occured, so we have to reduce: number of vb in
                // each request
                max_vb_request = Math.round(max_vb_request / 2.0F);
            }

            // Sub-request i covers the bindings [index, index+max_vb_request), clipped to
            // vb_count.
            int last_index = index + max_vb_request;

            if (last_index > vb_count)
            {
                last_index = vb_count;
            }

            for (int i = index; i < last_index; i++)
            {
                p1.addVariableBinding((SnmpVarBind) varbinds2.elementAt(i));
            }

            SnmpPDU response;

            try
            {
                p1.setClientID(clientID);
                response = session.syncSend(p1);
            }
            catch (SnmpException e1)
            {
                String msg = e1.toString();
                // A "VERY BIG PDU" send failure is retried with smaller batches. Other send
                // failures map to error codes 35/36/37/43 and end the whole attempt.
                int p1msg = msg.indexOf("Trying to allocate a VERY BIG PDU");
                if (p1msg >= 0)
                {
                    sub_req_big_pdu_error = true;
                    big_pdu_error_seen = true;
                    continue;
                }

                String resp = e1.getMessage();
                if (resp.equals(SnmpUtils.getString("No remote IP address specified.")))
                {
                    errorCode = 35;
                }
                else if (resp.equals(SnmpUtils.getString("Session Remote Host Unknown.")))
                {
                    errorCode = 36;
                }
                else if (resp.equals(SnmpUtils.getString("Security Exception connecting to remote host")))
                {
                    errorCode = 37;
                }
            else
                {
                    errorCode = 43;
                }

                error = SnmpUtils.getString("Sending PDU: ") + " " + resp;
                return null;
            }

            // Once a too-big error has been seen, a missing reply is also treated as "too big" and
            // shrinks the batch instead of failing, unless the batch is already a single binding.
            if (big_pdu_error_seen && response == null)
            {
                if (max_vb_request <= 1)
                {
                    return null;
                }
                sub_req_big_pdu_error = true;

                //another machine might support bigger packets
                continue;
            }

            // With no reply, the baseline counter is read again. If it is larger than the first
            // reading, the loop retries; from then on, batches are capped at 5 bindings and
            // varbinds_per_request is changed permanently.
            if (response == null)
            {
                if (!valid_req)
                {
                    return null;
                }

                try
                {
                    p.setClientID(clientID);
                    tmp = session.syncSend(p);
                }
                catch (SnmpException e1)
                {
                    return null;
                }

                if (tmp == null)
                {
                    return null;
                }

                if ( ( varbinds_per_request == 0 ) && ( max_vb_request > count ) )
                {
                    // limit the number of bindings per request to "count"
                    varbinds_per_request = count;
                    max_vb_request = count;
                }

                int c = tmp.getVersion();

                if (c == 0)
                {
                    if (tmp.getErrstat() == 0)
                    {
                        long currentLimit = ((Long) (tmp
                                        .getVariable(0)).toValue())
                                        .longValue();

                        if (limit < currentLimit)
                        {
                            continue;
                        }
                    }
                }
                else
                {
                    if (c >= 1)
                    {
                        if (tmp.getErrstat() == 0)
                        {
                       if ((tmp.getVariableBinding(0).getErrindex() == 0))
                       {
                           long currentLimit = ((Long) (tmp
                                   .getVariable(0)).toValue()).longValue();

                           if (limit < currentLimit)
                           {
                               continue;
                           }
                       }
                }
                        else
                        {
                            return null;
                        }
                    }
                    else
                    {
                        return null;
                    }
                }
            }

            // errstat 1 is tooBig. If only one binding was sent, the error is returned on a copy
            // of the original PDU; otherwise the batch is shrunk and retried.
            if ((byte) response.getErrstat() == 1)
            {
                Vector rsp = response.getVariableBindings();

                if (rsp.size() == 1)
                {
                    SnmpPDU pdu1 = pdu.copy();

                    if (applet != null)
                    {
                        pdu1.setDNSLookup(false);
                        pdu1.setRemoteHost(response.getRemoteHost());
                        pdu1.setDNSLookup(true);
                    }
                    else
                        pdu1.setRemoteHost(response.getRemoteHost());
                    pdu1.setRemotePort(response.getRemotePort());
                    pdu1.setCommand(response.getCommand());
                    pdu1.setErrstat(response.getErrstat());
                    pdu1.setErrindex(response.getErrindex());

                    return pdu1;
                }
                else
                {
                    sub_req_big_pdu_error = true;

                    // big req error occured;
                    continue;
                }
            }
            else
            {
                if (response.getErrstat() == 0)
                {
                    index = last_index;
                    sub_req_big_pdu_error = false;

                    Enumeration en = response.getVariableBindings().elements();

                    while (en.hasMoreElements())
                    {
                        response_varbinds.addElement((SnmpVarBind) en.nextElement());
                    }

                }
                else
                {
                    // Any other error ends the attempt. errindex is shifted by the batch
                    // start so that it points into the full request.
                    if (response.getErrstat() != 0)
                    {
                        pdu.setCommand(response.getCommand());
                        pdu.setErrstat(response.getErrstat());
                        pdu.setErrindex(index + response.getErrindex());

                        return pdu;
                    }
                }
            }

            // The combined reply is built only when every requested binding has come back. Host,
            // port, version, reqid and data are taken from the last sub-response.
            if (response_varbinds.size() == pdu.getVariableBindings().size())
            {
                SnmpPDU pdu1 = new SnmpPDU();

                if (response.getVersion() == 3)
                    pdu1.setUserName(response.getUserName());

                if (applet != null)
                {
                    pdu1.setDNSLookup(false);
                    pdu1.setRemoteHost(response.getRemoteHost());
                    pdu1.setDNSLookup(true);
                }
                else
                    pdu1.setRemoteHost(response.getRemoteHost());
                pdu1.setRemotePort(response.getRemotePort());
                pdu1.setRetries(response.getRetries());
                pdu1.setTimeout(response.getTimeout());
                pdu1.setVersion(response.getVersion());
                pdu1.setCommunity(response.getCommunity());
                pdu1.setCommand(response.getCommand());
                pdu1.setReqid(response.getReqid());
                pdu1.setErrstat(response.getErrstat());

                if (last_index == vb_count)
                {
                    pdu1.setErrindex(response.getErrindex());
                }
                else
                {
                    pdu1.setErrindex(index + response.getErrindex());
                }

                Enumeration en = response_varbinds.elements();

                while (en.hasMoreElements())
                {
                    pdu1.addVariableBinding((SnmpVarBind) en.nextElement());
                }

                byte[] local_data = response.getData();

                if (local_data != null)
                    pdu1.setData(local_data);

                return pdu1;
            }
        }
    }

/**
 * 处理控制SNMP组的获取SNMP请求, sends the grouped request and calls
 * genEvent() for each SnmpServer of the matching group
 * @param snmppdu   SnmpPDU which contains SNMP Get request data
 */
    void getGROUPSNMPResponse(SnmpPDU snmppdu)
    {
        SnmpPDU response = null;

        try
        {
            setPduParams(snmppdu);
        }
        catch (Exception e)
        {
            String msg = e.getMessage();
            if (msg.equals(SnmpUtils.getString("Invalid contextName")))
            {
                errorCode = 41;
            }
            else if (msg.equals(SnmpUtils.getString("Invalid contextID")))
            {
                errorCode = 42;
            }
            else
                errorCode = 43;

            error = SnmpUtils.getString("Error Sending PDU. ") + " " + msg;

            return;
        }

        try
        {
            if ((attemptCompleteData) && ((snmppdu.getCommand()) != (byte) 0xa3))

            {
                response = getCompletePDU(snmppdu);
            }
            else
            {
                snmppdu.setClientID(clientID);
                response = session.syncSend(snmppdu);
            }

            sentreqid = snmppdu.getReqid();
        }
        catch (Exception se)
        {
            System.out.println(SnmpUtils.getString("Error in SyncSend :") + " " + se.toString());
        }

        if (response != null)
        {
            if (response.getErrstat() != 0)
            {
                response = getPartialPDUData(snmppdu, response, session);
            }
            if (response != null)
            {
                // Each member gets a PDU holding only the bindings whose OID it asked for. A
                // member with no match gets a null-PDU event.
                for (int i = 0; i < matchServ.size(); i++)
                {
                SnmpServer temp = (SnmpServer) matchServ.elementAt(i);

                    boolean t = true;
                       
                       Vector vec=response.getVariableBindings();
                       SnmpPDU tempPDU= new SnmpPDU();
                       
                       for (int j = 0; j < vec.size(); j++)
                       {
                           for (int k = 0; k < temp.oidList.length ; k++ )
                           {
                               if (temp.oidList[k].toString().equals((((SnmpVarBind)vec.elementAt(j)).getObjectID()).toString()))
                            {
                                tempPDU.addVariableBinding(response.getVariableBinding(j));
                                t = false;
                           }
                        }
                    }
                            
                 if (t)
                       {
                           genEvent(null,temp);
                           continue;
                       
                        }
                        
                        tempPDU.setCommand(response.getCommand());
                        
                        tempPDU.setAgentAddress(response.getAgentAddress());
                        tempPDU.setCommunity(response.getCommunity());  
                        tempPDU.setData(response.getData());    
                        tempPDU.setEnterprise(response.getEnterprise());    
                        tempPDU.setErrindex(response.getErrindex());
                        tempPDU.setMaxRepetitions(response.getMaxRepetitions());    
                        tempPDU.setNonRepeaters(response.getNonRepeaters());    
                        tempPDU.setWriteCommunity(response.getWriteCommunity());    
                        tempPDU.setVersion(response.getVersion());  
                        tempPDU.setUpTime(response.getUpTime());    
                        tempPDU.setTimeout(response.getTimeout());  
                        tempPDU.setRetries(response.getRetries());  
                        tempPDU.setReqid(response.getReqid());
                        if (applet != null)
                        {
                         tempPDU.setDNSLookup(false);
                         tempPDU.setRemoteHost(response.getRemoteHost());
                         tempPDU.setDNSLookup(true);
                        }
                        else
                          tempPDU.setRemoteHost(response.getRemoteHost());
                      tempPDU.setRemotePort(response.getRemotePort());
                    genEvent(tempPDU, temp);
                }
            }
        }
    }

/**
 * Gets the IP address from a host name
 * @return    IP address as a String, for the given host name
 * If no address is found for the given host name, a null is returned.
 * @param hostName The host name whose IP address needs to be obtained
 */
    public String getHostAddress(String hostName)
    {
        // Without an SAS client the name is resolved locally; either way, any failure returns
        // null.
        SASClient sasClient = session.getSASClient();

        if (sasClient == null)
        {
            try
            {
                InetAddress addr = InetAddress.getByName(hostName);

                return addr.getHostAddress();
            }
            catch (Exception e)
            {
                return null;
            }
        }
        else
        {
            try
            {
                return sasClient.getHostAddress(hostName, 2);
            }
            catch (Exception e)
            {
                return null;
            }
        }
    }

/**
 * returns true if specific control codes are ignored, else false
 */
    public boolean getIgnoreSpecificControlCodes()
    {
        return mibOps.getIgnoreSpecificControlCodes();
    }

/**
 * MIB 模块的路径
 * @return    MIB文件路径
 */
    public String getMibPath()
    {
        return mibOps.getMibPath();
    }

    /**
     * @return                               true if the compiled MIB classes are overwritten, else false
     */
        public boolean getOverwriteCMI() {
            return mibOps.getOverwriteCMI();
        }

/**
 * 获取部分PDU数据, this is invoked when attemptPartialData is set to true
 *
 * If multiple OIDs are requested and some of them are unavailable, then the agent
 * would send an SNMP error. When an attempt is made to fetch a set of OIDs, the OIDs that
 * returned an error will still be associated with the PDU that the agent responded to with
 * an error. The errindex points to the problem OID. We fix the PDU to exclude this problem
 * OID, re-try fetching the data recursively and insert the removed binding back afterwards.
 */
    SnmpPDU getPartialPDUData(SnmpPDU sPDU, SnmpPDU response,
                              SnmpSession session)
    {
        // On an error with more than one binding, removes the binding at errindex (1-based) via
        // fix(), resends, recurses, and then puts the removed binding back at its old position, so
        // the result stays aligned with the request.
        SnmpPDU rpdu = response;

        if ((rpdu.getErrstat() != 0)
                && (rpdu.getVariableBindings().size() > 1))
        {
            int errIndex = rpdu.getErrindex();
            SnmpVarBind badBind = rpdu.getVariableBinding(errIndex - 1);

            if ((rpdu.getVariableBindings().size() > 1)
                    && (rpdu.getErrindex() != 0))
            {
                sPDU.setErrindex(rpdu.getErrindex());
            }
            else
            {
                errorCode = rpdu.getErrstat();
                error = ErrorMessages.getErrorString(errorCode);

                return null;
            }

            sPDU.fix();

            try
            {
                sPDU.setClientID(clientID);
                rpdu = session.syncSend(sPDU);
                sentreqid = sPDU.getReqid();

                if (rpdu == null)
                    return null;
            }
            catch (SnmpException se)
            {
                String resp = se.getMessage();

                if (resp
                        .equals(SnmpUtils.getString("No remote IP address specified.")))
                {
                    errorCode = 35;
                }
                else if (resp.equals(SnmpUtils.getString("Session Remote Host Unknown.")))
                {
                    errorCode = 36;
                }
                else if (resp
                        .equals(SnmpUtils.getString("Security Exception connecting to remote host")))
                {
                    errorCode = 37;
                }
                else if (resp
                        .endsWith(SnmpUtils.getString("TimeSynchronization failure could have occured")))
                {
                    errorCode = 52;
                }
                else
                {
                    errorCode = 43;
                }

                error = SnmpUtils.getString("Sending PDU: ") + " " + resp;

                return null;
            }

            rpdu = getPartialPDUData(sPDU, rpdu, session);

            if (rpdu == null)
                return null;
            else
                rpdu.getVariableBindings().insertElementAt(badBind, errIndex - 1); // insert removed OID back to vector
        }

        // Resets the request's error fields so the PDU can be reused.
        sPDU.setErrstat(0);
        sPDU.setErrindex(0);

        return rpdu;
    }

    /**
     * 通过snmp向一个远程SnmpAgent发送 get/getnext/getbulk/getall请求
     *
     * @param   cmd  -
     * the snmp command
     * @return  -
     * SnmpPDU(根据远程SnmpAgent返回的条件要求返回一个对象)
     */
    SnmpPDU getSNMPResponse(byte cmd)
    {
        if (api == null)
        {
            errorCode = 19;
            error = ErrorMessages.getErrorString(errorCode);

            return null;
        }

        // Grouped mode: servers with no listeners are dropped from the poller list. The remaining
        // servers are grouped by host, port, retries, timeout, poll interval, context and
        // principal.
        if (isSendPDUByGroup)
        {
            /** target in different groups */
            Vector temptarget = (Vector)pollertargets.clone();  
            Vector tempTarget=new Vector();
            SnmpServer temp = null;

            for (int i = 0; i < temptarget.size(); i++)
            {
                if ( ( (SnmpServer)temptarget.elementAt(i)).listeners.size()>0)
                    tempTarget.addElement( ( (SnmpServer) temptarget.elementAt(i)));
                else
                	pollertargets.removeElement( ( (SnmpServer) temptarget.elementAt(i)));
            }

            matchtable = new Hashtable();
            String returnP = null;

            for (int i = 0; i < tempTarget.size(); i++)
            {

                temp = (SnmpServer) tempTarget.elementAt(i);

                String ke = "";

                // pollInterval here is this instance's value, not temp's, so every server shares
                // it in the key.
                ke = temp.targetHost + temp.port + temp.retries + temp.timeout
                    +pollInterval
                    + new String(temp.contextID) + temp.contextName
                    + temp.principal;
                // Only the group containing the server whose count equals this one's sends; the
                // request carries the union of the group's OIDs without duplicates. Grouped mode
                // always returns null, and results go to the listeners.
                if ( temp.count==count)
                    returnP=ke ;
                if (matchtable.get(ke) != null )
                {
                    Vector val = (Vector) matchtable.get(ke);

                    val.addElement(temp);
                    matchtable.put(ke, val);

                }
                else
                {
                    Vector val2 = new Vector();

                    val2.addElement(temp);
                    matchtable.put(ke, val2);
                }

            }
            if (returnP!=null)
            {
                matchServ = (Vector) matchtable.get(returnP);

                Vector tempOid = new Vector();

                for (int i = 0; i < matchServ.size(); i++)
                {
                    SnmpServer tempServer = (SnmpServer) matchServ.elementAt(i);

                    SnmpOID[] tempoid = tempServer.oidList;

                    for (int j = 0; j < tempoid.length; j++)
                    {
                        if ( tempOid.indexOf(tempoid[j].toString())==-1)
                           tempOid.addElement(tempoid[j].toString());
                 }
                }

            group_oidList=new String[tempOid.size()];
            for (int i = 0; i < tempOid.size(); i++)
            {
                group_oidList[i]=tempOid.elementAt(i).toString();
            }

            SnmpPDU tp = new SnmpPDU();

            tp.setCommand(cmd);

            for (int i = 0; i < group_oidList.length; i++)
            {
                tp.addNull(mibOps.getSnmpOID(group_oidList[i]));
            }

                // Sends only when this server is the first member of its group, so each group is
                // polled once per cycle.
                if (((SnmpServer) matchServ.elementAt(0)).count == count)
                    getGROUPSNMPResponse(tp);
            }
            return null;
        }
        else
        {
            SnmpPDU pdu = new SnmpPDU();

            pdu.setCommand(cmd);

            for (int i = 0; i < oidList.length; i++)
            {
                pdu.addNull(oidList[i]);
                if (((cmd == -93)
                        || (cmd == -92))
                        && (varList != null) && (varList.length > i))
                {
                    pdu.getVariableBinding(i).setVariable(varList[i]);
                }
            }

            return getSNMPResponse(pdu);
        }

    }

    /**
     * 获取指定的oids得到的Snmp回应PDU.
     * @param snmppdu
     * SnmpPDU 不能为空，根据远程的SnmpAgent一个oid返回一个对象
     * @return  snmp get/getnext/getbulk/getall的回应PDU.
     */
    SnmpPDU getSNMPResponse(SnmpPDU snmppdu)
    {
        SnmpPDU response = null;

        errorCode = -1;
        error = ErrorMessages.getErrorString(errorCode);
        errorIndex = 0;

        long errCount1 = 0, errCount2 = 0;
        exceptionCode = -1;

        // The loop repeats only when a v3 send fails because the SnmpEngineEntry is missing. Every
        // other outcome breaks out or returns.
        for (;;)
        {
            try
            {
                setPduParams(snmppdu);
            }
            catch (Exception e)
            {
                String msg = e.getMessage();
                if (msg.equals(SnmpUtils.getString("Invalid contextName")))
                {
                    errorCode = 41;
                }
                else if (msg.equals(SnmpUtils.getString("Invalid contextID")))
                {
                    errorCode = 42;
                }
                else
                    errorCode = 43;

                error = SnmpUtils.getString("Error Sending PDU. ") + " " + msg;

                return null;
            }

            try
            {
                byte cmd = snmppdu.getCommand();

                // Only GET, SET, GETNEXT, GETBULK and -90 wait for a reply. Any other command is
                // sent asynchronously, and null is returned.
                if ((cmd == -96)
                        || (cmd == -93)
                        || (cmd == -95)
                        || (cmd == -91)
                        || (cmd == -90))
                {
                    // The ASN.1 parse error counter is sampled before the send, so a null reply
                    // can be reported as a parse error (code 50) rather than a timeout (code 22).
                    if (group != null)
                        errCount1 = group.getSnmpInASNParseErrs();

					if ((attemptCompleteData) && (snmppdu.getCommand() != (byte) 0xa3))
                    {
                        response = getCompletePDU(snmppdu);
                    }
                    else
                    {
                        snmppdu.setClientID(clientID);
                        response = session.syncSend(snmppdu);
                    }
                    sentreqid = snmppdu.getReqid();
                    break;
                }
                else
                {
                    snmppdu.setClientID(clientID);
                    session.send(snmppdu);
                    return null;
                }

            }
            catch (SnmpException se)
            {
                String resp = se.getMessage();
                if (resp.equals(SnmpUtils.getString("No remote IP address specified.")))
                {
                    errorCode = 35;
                }
                else if (resp.equals(SnmpUtils.getString("Session Remote Host Unknown.")))
                {
                	errorCode = 36;
                }
                else if (resp.equals(SnmpUtils.getString("Security Exception connecting to remote host")))
                {
                    errorCode = 37;
                }
                else if (resp.endsWith(SnmpUtils.getString("TimeSynchronization failure could have occured")))
                {
                    errorCode = 52;
                }
                else
                    errorCode = 43;

                String s = se.getMessage();

                // Compares 25 characters of the message starting at offset 14 with
                // "SnmpEngineEntry not found". Any other send failure raises a timeout event and
                // returns null.
                if (!s.regionMatches(14, SnmpUtils.getString("SnmpEngineEntry not found"), 0,
                                25))
                {
                    error = SnmpUtils.getString("Error Sending PDU. ") + " " + resp;
                    genTimeoutEvent(snmppdu);
                    
                    return null;
                }

                // A missing engine entry with a non-v3 PDU ends the loop with no reply, which is
                // then reported as a timeout.
                if (snmppdu.getVersion() != 3)
                {
                    break;
                }
                // Snmp V3 engine entry was missing: resend the PDU
            }
        }

        if (response == null)
        {
            if (group != null)
                errCount2 = group.getSnmpInASNParseErrs();

            if (errCount2 != errCount1)
            {
                errorCode = 50;
                error = ErrorMessages.getErrorString(errorCode) + " "
                        + SnmpUtils.getString("from") + " " + targetHost;
            }
            else
            {
                errorCode = 22;
                error = ErrorMessages.getErrorString(errorCode)
                        + SnmpUtils.getString("to") + " " + targetHost;
            }

            genTimeoutEvent(response);
            return null;
        }

        String host = "";

        if (snmppdu.getAddress() != null)
        {
            host = (snmppdu.getAddress()).getHostAddress();
        }
        else
            host = snmppdu.getRemoteHost();
        error = SnmpUtils.getString("Response PDU received from ") + " " + host;

        if (response.getVersion() == 0)
        {
            if (response.getErrstat() != 0)
            {
                errorCode = response.getErrstat();
                error = error + "\n" + SnmpUtils.getString("Error Indication in response:")
                        + " \n"
                        + ErrorMessages.getErrorString(errorCode) + "\n"
                        + SnmpUtils.getString("Errindex:") + " "
                        + response.getErrindex();
                errorIndex = response.getErrindex();
                if ((attemptPartialData) && (response.getErrindex() != 0))
                {
                    return getPartialPDUData(snmppdu, response, session);
                }
                genTimeoutEvent(response);
                return null;
            }

        }
        else if (response.getVersion() < 1)
        {
            errorCode = 20;
            error = ErrorMessages.getErrorString(errorCode);
            genTimeoutEvent(response);
            return null;
        }
        else
        {
            if (response.getErrstat() != 0)
            {
                if ((attemptPartialData) && (response.getErrindex() != 0))
                {
                    return getPartialPDUData(snmppdu, response, session);
                }
                else
                {
                    // We have some variable bindings with exceptions
                    errorCode = response.getErrstat();
                    error = error + "\n"
                            + SnmpUtils.getString("Error Indication in response: ") + "\n"
                            + ErrorMessages.getErrorString(errorCode) + "\n"
                            + SnmpUtils.getString("Errindex: ") + " " + response.getErrindex();
                    errorIndex = response.getErrindex();
                    exceptionCode = 0;
                    genTimeoutEvent(response);
                    return null;
                }
            }

            int stat = 0;
            Enumeration en = response.getVariableBindings().elements();
            SnmpVarBind vbd = null;
            // For v2c/v3, the first binding with an exception value sets exceptionCode and
            // errorIndex to its 1-based position; the reply is returned, not discarded.
            while (en.hasMoreElements())
            {
                ++stat;
                vbd = (SnmpVarBind) en.nextElement();
                if ((errorIndex = vbd.getErrindex()) != 0)
                {
                    errorCode = 0;
                    exceptionCode = errorIndex;
                    error = "\n" + SnmpUtils.getString("Error Indication in response:") + "\n"
                            + ErrorMessages.getErrorString(errorCode) + "\n"
                            + vbd.toTagString();
                    errorIndex = stat;
                    return response;
                }
            }

        }

        // A v3 REPORT (-88) whose first OID is a known USM/ASN.1 counter adds that counter to the
        // error text and sets codes 44-50.
        if ((response != null) && (response.getVersion() == 3)
                && (response.getCommand() == -88))
        {
            SnmpOID oid = response.getVariableBinding(0).getObjectID();
            String error_string = (String) v3ErrorTable.get(oid.toString());

            if (error_string != null)
            {
                error = error +" "+ SnmpUtils.getString("SNMPV3 Error in Response.") +" "
                        + error_string
                        + response.getVariable(0).toString();

                // Set the SnmpV3 Error in SnmpServer
                setSnmpV3ErrorCode(error_string);
            }
        }

        errorCode = 0;
        error = ErrorMessages.getErrorString(errorCode);
        errorIndex = response.getErrindex();
        exceptionCode = 0;
        return response;
    }

/**
 * Sends a request for the given OIDs and values and returns the response.
 * @param   oids - the OIDs to be requested
 * @param   values - the values to be assigned to the OIDs, may be null
 * @param   cmd - Command to be submitted GETNEXT, GET
 * @return    -
 * o SnmpPDU (根据远程SnmpAgent返回一个对象)
 */
    SnmpPDU getSNMPResponse(SnmpOID[] oids, SnmpVar[] values, byte cmd)
    {
        if (api == null)
        {
            errorCode = 19;
            error = ErrorMessages.getErrorString(errorCode);

            return null;
        }

        SnmpPDU pdu = new SnmpPDU();

        pdu.setCommand(cmd);
        for (int i = 0; i < oids.length; i++)
        {
            pdu.addNull(oids[i]);
            if ((values != null) && (values.length > i))
            {
                pdu.setVariable(i, values[i]);
            }
        }

        return getSNMPResponse(pdu);
    }

/**
 * Returns the security level used for time synchronization requests.
 */
    public byte getSecLevelForTimeSync()
    {
        return session.getSecLevelForTimeSync();
    }

/**
 * 获取SNMPV3 Security provider
 *
 * @return  SecurityProvider
 */
    public SecurityProvider getSecurityProvider()
    {
        return api.getSecurityProvider();
    }

    public Object getSecurityTable(int secModel)
    {
        return api.getSecurityProvider().getTable(secModel);
    }

/**
 * Returns the name of the file in which the serialized mibs are stored.
 * @return    String - The name of the serialized mib file
 */
    public String getSerializedMibFileName()
    {
        return mibOps.getSerializedMibFileName();
    }

/**
 * Get SNMPV3 Engine ID to set for the current EngineID.
 */

    public byte[] getSnmpEngineID()
    {
        return api.getSnmpEngineID();
    }

/**
 * 获取 SNMPV3 Engine Table
 *
 * @return  SnmpEngineTable.
 */
    public SnmpEngineTable getSnmpEngineTable()
    {
        return engineTable;
    }

/**
 * Returns the waiting time in milli second
 * @return    waiting time in milli second.
 */
    public int getTimeToWait()
    {
        if (session != null)
            return session.getTimeToWait();
        else
            return 0;
    }

/**
 * Returns the timeout in millisecond of this session.
 * @return    Timeout in milleseconds.
 */
    public int getTimeoutInMilliSec()
    {
        return timeout;
    }

/**
 * Gets the SNMPV3 USMUserTable.
 *
 * @return  USMUserTable for SnmpServer.
 */
    public USMUserTable getUSMTable()
    {
        return usmTable;
    }

/**
 * Returns the v3 config table name
 * @return    name of the configuration table
 */
    public String getV3ConfigTable()
    {
        return api.getV3ConfigTable();
    }

    /**
     * Returns a byte array converted using hex values. This method is used by
     * the ContextName and ContextID which can represented using standard hex
     * representation. String must have 0x or 0X in the front.
     */
    private static byte[] gethexValue(String s) {

        // Expects a "0x"/"0X" prefix and an even number of hex digits after it, e.g. "0x0A1B"
        // gives 6/2-1 = 2 bytes {0x0A, 0x1B}; an odd digit count or a non-hex pair throws, which
        // setPduParams turns into an "Invalid contextName"/"Invalid contextID" error.
        byte[] decodeval = new byte[(s.length() / 2) - 1];
        String sub = s.substring(2);
        int l = sub.length();
        for (int i = 0; i < l; i = i + 2) {
            String hex = sub.substring(i, (i + 2));
            byte b = (byte) Integer.parseInt(hex, 16);
            decodeval[i / 2] = b;
        }
        return decodeval;
    }

    /**
     * JDBC的初始化参数 (i.e, 驱动名称, DataBase URL, User Name, PassWord).
     *
     * @param   drivername  - 将被加载的JDBC驱动类名
     * @param   url  - 连接到一个给定数据库的URL.
     * @param   user  - 数据库的user id
     * @param   password  - 数据库的user password
     *
     * @exception   SQLException  如果在与数据库连接中出现一个数据库存取错误
     * @exception   ClassNotFoundException  如果在加载JDBC驱动中出现一个错误.
     */
    public void initJdbcParams(String drivername, String url, String user,
                               String password) throws SQLException,
            ClassNotFoundException
    {
        api.initJdbcParams(drivername, url, user, password);
    }

    /**
     * 根据SNMPAPI 数据库类型，初始化Jdbc参数
     *
     * @param   drivername  - 将被加载的JDBC驱动类名。
     * @param   url  - 连接到一个给定数据库的URL.
     * @param   user  - 数据库的user id
     * @param   password  - 数据库的user password
     * @param   databasetype  - 数据库类型
     *
     * @exception   SQLException  如果在与数据库连接中出现一个数据库存取错误
     * @exception   ClassNotFoundException  如果在加载JDBC驱动中出现一个错误.
     */
    public void initJdbcParams(String drivername, String url, String user,
                               String password, String databasetype)
            throws SQLException, ClassNotFoundException
    {
        api.initJdbcParams(drivername, url, user, password, databasetype);

    }

    /**
     * 初始化所有SNMPV3 security Providers.
     */
    public void initSecurityProvider() throws SnmpException
    {
        try
        {
            api.initSecurityProvider();
        }
        catch (SnmpException e)
        {
            System.out.println(SnmpUtils.getString("Error while registering securityProvider ")
                               + " "
                               + e.toString());
            throw new SnmpException(SnmpUtils.getString("Error while registering securityProvider ")
                                    + " " + e.toString());
        }

    }

/**
 * This is called in the constructor. It obtains references to the relevant
 * parameters stored in the JVM. If this is the first instance of an
 * SnmpServer, new parts are created. If the data being used is shared by
 * other instances of SnmpServer, then the shared data are just referenced.
 * The hashtable snmpStore is used to store the shared SnmpServer data.
 */
    synchronized void initSnmpStore()
    {
        String localPortExcludes = SnmpUtils.getparam("localPortExclude");
        if (localPortExcludes == null)
        {
            localPortExcludes = "null";
        }

        //Wait till finalize finishes
        while (finalize_called == true)
        {
        }

        if (snmpStore == null)
        {
            // Only Instance
            snmpStore = new Hashtable();
        }

        // All lookups and registrations in the shared store happen under its lock, so two servers
        // created at once get the same MibOperations, API and session.
        synchronized (snmpStore)
        {
            //Check if MibOperations instance already exists
            mibOps = (MibOperations) snmpStore.get("MIBS");
            if (mibOps == null)
            {
                //If not, create one and add it to hashtable
                mibOps = new MibOperations();
                snmpStore.put("MIBS", mibOps);
            }

            //Create Vector for poller targets, if necessary
            pollertargets = (Vector) snmpStore.get("POLLERTARGETS");
            if (pollertargets == null)
            {
                pollertargets = new Vector();
                snmpStore.put("POLLERTARGETS", pollertargets);
            }
            //Create Vector for targets, if necessary
            targets = (Vector) snmpStore.get("TARGETS");
            if (targets == null)
            {
                // If not, create one and add it to hashtable
                targets = new Vector();
                snmpStore.put("TARGETS", targets);
            }

            // Check session, if True, we have session and port.
            if ((sessionName != null) && (localPort != 0))
            {
                // Sessions are shared by key: "SESSION"+name+port, "SESSION"+name, "SESSION"+port
                // or plain "SESSION". The matching "_TARGETS" vector gets one "" marker per user,
                // and releaseResources closes the session only when a single marker is left.
                session = (SnmpSession) snmpStore.get("SESSION" + sessionName
                                                      + localPort);

                if (session != null)
                {
                    session_port_targets = (Vector) snmpStore
                                                   .get("SESSION" + sessionName
                                                        + localPort + "_TARGETS");

                    if (session_port_targets != null)
                    {
                        session_port_targets.addElement("");
                        snmpStore.put("SESSION" + sessionName + localPort
                                      + "_TARGETS", session_port_targets);
                    }
                }
            }

            // Check session only
            else if (sessionName != null)
            {
                session = (SnmpSession) snmpStore.get("SESSION" + sessionName);
                if (session != null)
                {
                    session_targets = (Vector) snmpStore.get("SESSION"
                                                             + sessionName + "_TARGETS");
                    if (session_targets != null)
                    {
                        session_targets.addElement("");
                        snmpStore.put("SESSION" + sessionName
                                      + "_TARGETS", session_targets);
                    }
                }
            }

            // Check Port only
            else if (localPort != 0)
            {
                session = (SnmpSession) snmpStore
                                          .get("SESSION" + localPort);
                if (session != null)
                {
                    port_targets = (Vector) snmpStore
                                              .get("SESSION" + localPort
                                                   + "_TARGETS");

                    if (port_targets != null)
                    {
                        port_targets.addElement("");
                        snmpStore.put("SESSION" + localPort + "_TARGETS",
                                      port_targets);
                    }
                }
            }

            // We dont have session name or port.
            else if (sessionName == null)
            {
                session = (SnmpSession) snmpStore.get("SESSION");

                if (session != null)
                {
                    nullsession_targets = (Vector) snmpStore
                                          .get("SESSION_TARGETS");

                    if (nullsession_targets != null)
                    {
                        nullsession_targets.addElement("");
                        snmpStore.put("SESSION_TARGETS", nullsession_targets);
                    }
                }
            }

            // A stored API or session whose thread is no longer alive is dropped and replaced
            // below, not reused.
            api = (SnmpAPI) snmpStore.get("API");

            if (api != null)
            {
                if (!api.isAlive())
                    api = null;
            }

            if (session != null)
            {
                if (!session.isAlive())
                    session = null;
            }

            if (api == null)
            {
                api = new SnmpAPI();
                snmpStore.put("API", api);
                api.start();
            }

            if (session == null)
            {
                try
                {
                    session = new SnmpSession(api, localPortExcludes);
                    if (localPort != 0)
                    {
                        session.setLocalPort(localPort);
                    }
                    if (localAddress != null)
                    {
                        session.setLocalAddresses(new String[] {localAddress});
                    }

                    if (applet != null)
                        session.open(applet);
                    else
                    {
                        if (protocol == 2)
                        {
                            session.setProtocol(2);
                            session.setProtocolOptions(options);
                        }
                        session.open();
                    }
                    session.setCommunity(null);

                    if ((sessionName != null) && (localPort != 0))
                    {
                        session_port_targets = (Vector) snmpStore
                                                          .get("SESSION" + sessionName + localPort
                                                               + "_TARGETS");
                        if (session_port_targets == null)
                        {
                            session_port_targets = new Vector();
                            snmpStore.put("SESSION" + sessionName + localPort
                                          + "_TARGETS", session_port_targets);
                        }
                        snmpStore.put("SESSION" + sessionName + localPort,
                                      session);
                        session_port_targets.addElement("");
                    }
                    else if (sessionName != null)
                    {
                        session_targets = (Vector) snmpStore.get("SESSION"
                                                                 + sessionName + "_TARGETS");

                        if (session_targets == null)
                        {
                            session_targets = new Vector();
                            snmpStore.put("SESSION" + sessionName
                                          + "_TARGETS", session_targets);
                        }
                        snmpStore.put("SESSION" + sessionName, session);
                        session_targets.addElement("");
                    }
                    else if (localPort != 0)
                    {
                        port_targets = (Vector) snmpStore
                                                  .get("SESSION" + localPort + "_TARGETS");

                        if (port_targets == null)
                        {
                            port_targets = new Vector();
                            snmpStore.put("SESSION" + localPort + "_TARGETS",
                                          port_targets);
                        }
                        snmpStore.put("SESSION" + localPort, session);
                        port_targets.addElement("");
                    }
                    else if (sessionName == null)
                    {
                        nullsession_targets = (Vector) snmpStore
                                              .get("SESSION_TARGETS");

                        if (nullsession_targets == null)
                        {
                            nullsession_targets = new Vector();
                            snmpStore.put("SESSION_TARGETS", nullsession_targets);
                        }
                        snmpStore.put("SESSION", session);
                        nullsession_targets.addElement("");
                    }
                }
                catch (SnmpException se)
                {
                    // A session that cannot be opened leaves this server unallocated: the failure
                    // is in errorCode and getErrorString, and releaseResources has nothing to free.
                    errorCode = ErrorMessages.addNewErrorString(se.getMessage());
                    error = ErrorMessages.getErrorString(errorCode);
                    se.printStackTrace();
                    return;
                }
            }

            usmTable = (USMUserTable) api.getSecurityProvider().getTable(secModel);
            engineTable = api.getSnmpEngine();
            initializeV3Errors();

            // targets holds one "" per live SnmpServer. count is this instance's position at
            // creation and is used by grouped polling to pick the leader.
            targets.addElement("");
            count=targets.size();
            isResourcesAllocated = true;
        }

        // Uses the last local address of the session to find the SnmpGroup whose ASN.1 parse error
        // counter is checked after a request with no response.
        String[] hosts = session.getLocalAddresses();
        int port = session.getLocalPort();

        group = api.getSnmpGroup(hosts[hosts.length - 1], port);
    }

/**
 * A hash table containing the error messages for various errors. The
 * hashtable is initialized for all the seven SNMPv3 report errors and the
 * error strings are mapped to the corresponding OIDs.
 */
    private void initializeV3Errors()
    {
        v3ErrorTable = new Hashtable();
        v3ErrorTable.put(SnmpServer.UNSUPP_SEC_LEVEL_OID, SnmpServer.UNSUPP_SEC_LEVEL_ERR);
        v3ErrorTable.put(SnmpServer.NOT_TIME_WINDOWS_OID, SnmpServer.NOT_TIME_WINDOWS_ERR);
        v3ErrorTable.put(SnmpServer.UKN_USERNAMES_OID, SnmpServer.UKN_USERNAMES_ERR);
        v3ErrorTable.put(SnmpServer.UKN_ENGINEID_OID, SnmpServer.UKN_ENGINEID_ERR);
        v3ErrorTable.put(SnmpServer.WRONG_DIGEST_OID, SnmpServer.WRONG_DIGEST_ERR);
        v3ErrorTable.put(SnmpServer.DECRYPT_ERROR_OID, SnmpServer.DECRYPT_ERROR_ERR);
        v3ErrorTable.put(SnmpServer.ASN1_ERROR_OID, SnmpServer.ASN1_ERROR_ERR);
    }

/**
 * MIB 模块使用编译MIB类被加载
 * @return    true if loading compiled MIBs
 */
    public boolean isLoadFromCompiledMibs()
    {
        return mibOps.isLoadFromCompiledMibs();
    }

/**
 * Returns the boolean value set by setLoadFromSerializedMibs.
 * @return    True - if mibs are being deserialized.
 * False - if mibs are being parsed.
 */
    public boolean isLoadFromSerializedMibs()
    {
        return mibOps.isLoadFromSerializedMibs();
    }

/**
 * if MibOperations object has to load mibs from database it returns true
 * @return     true value else false
*/
    public boolean isLoadMibsFromDatabase()
    {
        return mibOps.isLoadFromDatabase();
    }

/**
 * if Imported Table Mib has to be over written in database, it returns
 * true value.
 * @return     true if the table  exists it will modify; else false
 */
    public boolean isOverwriteMibsInDatabase()
    {
        return mibOps.isOverwriteDatabase();
    }

/**
 * Used to find out if MIB DESCRIPTION needs to be read or not.
 * @return    boolean which specifies whether MIB Descriptions have to be
 * read or not.
 */
    public boolean isReadDesc()
    {
        return mibOps.isReadDesc();
    }

    public boolean isSendPDUByGroup()
    {
        return isSendPDUByGroup;
    }

/**
 * Gives whether the mibs are going to be serialized or not
 * @return    true if the mibs have to be serialized else false
 */
    public boolean isSerializeMibs()
    {

        return mibOps.isSerializeMibs();
    }

/**
 * @return    whether Inform Response PDUs are sent automatically; true if there is no session
 *
 */

   public boolean isSetAutoInformResponse()
    {
        if (session != null)
        {
            return( session.isSetAutoInformResponse());
        }
       return true;
    }

    public boolean isSupportedSecurityModel(int secModel)
    {
        return api.getSecurityProvider().isSupportedSecurityModel(secModel);
    }

/**
 * if the v3 tables managment would be done using database will return true
 * @return     true value
 */
    public boolean isV3DatabaseFlag()
    {
        return api.isV3DatabaseFlag();
    }

/**
 * Loads the MIB modules given by the argument.
 */
    void loadMibs(String directory)
                       throws MibException, IOException, FileNotFoundException
    {
        if (applet != null)
        {
            mibOps.loadMibModules(applet, directory);
        }
        else
            mibOps.loadMibModules(directory);
    }

    /**
     * 管理SNMPV3安全表. 如果SnmpEngineTable中没有该目标的Engine ID，先进行Discovery；
     * 然后在USM表中添加或更新用户，并在需要认证时进行Time Synchronization。
     * 如果Time Synchronization失败，原来的相关值将被恢复。
     */
        public void manage_v3_tables()
        {
            errorCode = -1;
            error = ErrorMessages.getErrorString(errorCode);

            SnmpEngineEntry engineEntry = null;

            int oldAuthProtocol = SnmpServer.NO_AUTH;
            String oldAuthPassword = null;
            String oldPrivPassword = null;
            boolean insertedEntry = false;

            if (protocol == 1)
                engineEntry = engineTable.getEntry(targetHost, port);
            else
                engineEntry = engineTable.getEntry(options.getSessionId(), -1);

            // Discovery runs only when there is no entry or its engine ID is empty. A new entry is
            // added to the table before discovery and removed again if discovery leaves the ID
            // empty (code 51).
            if ((engineEntry == null) || (engineEntry.getEngineID().length <= 0))
            {
                if (engineEntry == null)
                {
                    if (protocol == 1)
                        engineEntry = new SnmpEngineEntry(targetHost, port);
                    else
                        engineEntry = new SnmpEngineEntry(options.getSessionId());

                    engineTable.addEntry(engineEntry);
                }
                engineEntry.discoverEngineID(session);
            }

            if (engineEntry.getEngineID().length == 0)
            {
                if (protocol == 1)
                    engineTable.removeEntry(targetHost, port);
                else
                    engineTable.removeEntry(options.getSessionId(), -1);

                errorCode = 51;
                error = ErrorMessages.getErrorString(errorCode);

                return;
            }

            // An existing user's old auth protocol and passwords are saved so they can be restored
            // if time synchronization fails.
            USMUserEntry userEntry = usmTable.getEntry(principal.getBytes(), engineEntry.getEngineID());

            if (userEntry != null)
            {
                oldAuthProtocol = userEntry.getAuthProtocol();

                oldAuthPassword = (userEntry.getAuthPassword() == null) ? null : new String(userEntry.getAuthPassword());
                oldPrivPassword = (userEntry.getPrivPassword() == null) ? null : new String(userEntry.getPrivPassword());

                updateEntry(userEntry, engineEntry, authProtocol, authPassword, privPassword);
            }
            else
            {
                insertedEntry = true;
                userEntry = new USMUserEntry(principal.getBytes(), engineEntry.getEngineID());
                updateEntry(userEntry, engineEntry, authProtocol, authPassword, privPassword);
                usmTable.addEntry(userEntry);
            }

            // Time sync is needed only when updateEntry set a non-zero security level, meaning an
            // auth key was derived.
            if (securityLevel != 0)
            {
                int old_engine_boots = engineEntry.getEngineBoots();
                int old_engine_time = engineEntry.getEngineTime();
                long start_time = 0;

                start_time = System.currentTimeMillis();

                userEntry.sendTimeSync(session);

                // In database mode the entry is reloaded after time sync, and the in-memory engine
                // entry is replaced with the stored one under the same engine ID.
                if (usmTable.isV3DatabaseFlag())
                {
                    userEntry = usmTable.getEntry(principal.getBytes(),
                            engineEntry.getEngineID());
                    byte[] userEngineId = engineEntry.getEngineID();
                    engineEntry = userEntry.getEngineEntry();
                    engineEntry.setEngineID(userEngineId);
                    engineTable.addEntry(engineEntry);
                }

                int new_engine_time = engineEntry.getEngineTime();
                long now_time = System.currentTimeMillis();

                // Elapsed seconds minus the engine time the agent reported; e.g. 2 s elapsed with
                // engine time 0 gives 2 >= 0, which counts as failure, so engine time has to be
                // larger than the elapsed seconds.
                int diff = (int) (now_time - start_time);

                diff = (diff / 1000);
                diff -= new_engine_time;
                if (diff >= 0)
                {
                    errorCode = 52;
                    error = ErrorMessages.getErrorString(errorCode);

                    // On failure, boots and time are rolled back; the user entry is removed if it
                    // was new, or restored to its old credentials otherwise.
                    engineEntry.setEngineBoots(old_engine_boots);
                    engineEntry.setEngineTime(old_engine_time);
                    if (insertedEntry)
                    {
                        usmTable.removeEntry(principal.getBytes(), engineEntry
                                             .getEngineID());
                    }
                    else
                    {
                        updateEntry(userEntry, engineEntry, oldAuthProtocol, oldAuthPassword, oldPrivPassword);
                    }
                }
            }
        }

/**
 * Registers all necessary Snmp v3 security tables. It performs the
 * Discovery Process to get the Engine Id of the target and, if the
 * security level requires it, the Time Synchronization which gives the
 * Engine Boots and the Engine Time.
 * @exception SnmpException if Discovery or Time Synchronization fails
 */
    public void managing_v3_tables() throws SnmpException
    {

        int oldAuthProtocol = NO_AUTH;
        String oldAuthPassword = null;
        String oldPrivPassword = null;
        boolean insertedEntry = false;

        SnmpEngineEntry engineEntry = null;

        if (protocol == 1)
            engineEntry = engineTable.getEntry(targetHost, port);
        else
            engineEntry = engineTable.getEntry(options.getSessionId(), -1);

        if ((engineEntry == null) || (engineEntry.getEngineID().length <= 0))
        {
            if (engineEntry == null)
            {
                if (protocol == 1)
                    engineEntry = new SnmpEngineEntry(targetHost, port);
                else
                    engineEntry = new SnmpEngineEntry(options.getSessionId());

                engineTable.addEntry(engineEntry);
            }
            engineEntry.discoverEngineID(session);
        }

        if (engineEntry.getEngineID().length < 1)
        {
            if (protocol == 1)
                engineTable.removeEntry(targetHost, port);
            else
                engineTable.removeEntry(options.getSessionId(), -1);

            errorCode = 51;
            error = ErrorMessages.getErrorString(errorCode);
            throw new SnmpException(SnmpUtils.getString("Error:Discovery Failed"));
        }

        USMUserEntry userEntry = usmTable.getEntry(principal.getBytes(), engineEntry.getEngineID());
        if (userEntry != null)
        {
            oldAuthProtocol = userEntry.getAuthProtocol();
            // Unlike manage_v3_tables, this assumes that both stored passwords are non-null.
            oldAuthPassword = new String(userEntry.getAuthPassword());
            oldPrivPassword = new String(userEntry.getPrivPassword());

            updateEntry(userEntry, engineEntry, authProtocol, authPassword, privPassword);
        }
        else
        {
            insertedEntry = true;
            userEntry = new USMUserEntry(principal.getBytes(), engineEntry.getEngineID());
            updateEntry(userEntry, engineEntry, authProtocol, authPassword, privPassword);
            usmTable.addEntry(userEntry);
        }

        if (securityLevel != 0)
        {
            int old_engine_boots = engineEntry.getEngineBoots();
            int old_engine_time = engineEntry.getEngineTime();
            long start_time = 0;

            start_time = System.currentTimeMillis();

            if (!isV3DatabaseFlag())
            {
                userEntry.sendTimeSync(session);
            }
            else
                userEntry.timeSync(session);

            int new_engine_time = engineEntry.getEngineTime();
            long now_time = 0;

            now_time = System.currentTimeMillis();

            int diff = (int) (now_time - start_time);

            diff = (diff / 1000);
            diff -= new_engine_time;

            if (diff >= 0)
            {
                errorCode = 52;
                error = ErrorMessages.getErrorString(errorCode);

                engineEntry.setEngineBoots(old_engine_boots);
                engineEntry.setEngineTime(old_engine_time);
                if (insertedEntry)
                {
                    usmTable.removeEntry(principal.getBytes(), engineEntry.getEngineID());
                }
                else
                {
                    updateEntry(userEntry, engineEntry, oldAuthProtocol, oldAuthPassword, oldPrivPassword);
                }
                throw new SnmpException(SnmpUtils.getString("Error:Time Synchronization Failed"));
            }
            else
            {
                // An existing user is written back to the table only when its protocol or
                // passwords changed and time sync succeeded.
                if (!insertedEntry)
                {
                    if ((authProtocol != oldAuthProtocol) ||
                        (!authPassword.equals(oldAuthPassword)) ||
                        (!privPassword.equals(oldPrivPassword)))
                    {
                        usmTable.modifyEntry(userEntry);
                    }
                }
            }
        }

    }

/**
 * 释放 SNMP 资源.
 */
    public void releaseResources()
    {
        // Runs at most once per instance, because the flag is cleared first; finalize() and an
        // explicit call therefore do not double-decrement the shared reference counts.
        if (isResourcesAllocated)
        {
            isResourcesAllocated = false;

            SnmpSession tmpSession = null;
            SnmpAPI tmpApi = null;

            if (targets != null)
            {
                // Removes one "" marker. When none are left, the shared MibOperations is dropped
                // from the store.
                targets.removeElement("");
                if (targets.size() == 0)
                {
                    snmpStore.remove("MIBS");
                    mibOps.setLoadFromDatabase(false);
                    mibOps = null;
                }
            }

            if ((sessionName != null) && (localPort != 0))
            {
                // A size of 1 means this instance holds the last reference, so the shared session
                // is removed and closed before its marker is taken out.
                if (session_port_targets.size() == 1)
                {
                    tmpSession = (SnmpSession) snmpStore.remove("SESSION"
                                 + sessionName + localPort);
                    if (tmpSession != null)
                        tmpSession.close();
                    tmpSession = session = null;
                }

                session_port_targets.removeElement("");
            }

            else if (sessionName != null)
            {
                if (session_targets.size() == 1)
                {
                    tmpSession = (SnmpSession) snmpStore.remove("SESSION"
                                 + sessionName);
                    if (tmpSession != null)
                        tmpSession.close();
                    tmpSession = session = null;
                }

                session_targets.removeElement("");
            }

            else if (localPort != 0)
            {
                if (port_targets.size() == 1)
                {
                    tmpSession = (SnmpSession) snmpStore
                                  .remove("SESSION" + localPort);
                    if (tmpSession != null)
                        tmpSession.close();
                    tmpSession = session = null;
                }

                port_targets.removeElement("");
            }

            else if (sessionName == null)
            {
                if (nullsession_targets.size() == 1)
                {
                    tmpSession = (SnmpSession) snmpStore.remove("SESSION");
                    if (tmpSession != null)
                        tmpSession.close();
                    tmpSession = session = null;
                }

                nullsession_targets.removeElement("");
            }

            // The shared API is closed only after the last SnmpServer has released; later
            // constructors will create a new one.
            if (targets.size() == 0)
            {
                tmpApi = (SnmpAPI) snmpStore.remove("API");
                if (tmpApi != null)
                    tmpApi.close();
                tmpApi = api = null;
            }
        }
    }

/**
 * 发送一个snmp请求到远程的Snmp Agent.
 * @param   command type of SNMP step
 * @return    -
 * 表示对于关于请求成功发送出PDU的Request Id (根据使用上下文的命令参数，这不是Snmp回应PDU，
 * 这只允许SNMP Get,SNMP Get Bulk,SNMP_GETALL返回SNMP Response REquest Id,
 * 但对于诸如 SNMP Set, SNMP Inform 和 SNMP Trap不返回SNMP Resnpose PDU )
 */
    int sendSNMPRequest(byte command)
    {
        if (api == null)
        {
            errorCode = 19;
            error = ErrorMessages.getErrorString(errorCode);

            return -1;
        }

        SnmpPDU snmppdu = new SnmpPDU();

        snmppdu.setCommand(command);

        // A non-zero reqid is written as the v3 message ID for version 3, or as the PDU request ID
        // otherwise.
        if (reqid != 0)
        {
            if (version == 3)
                ((Snmp3Message) (snmppdu.getMsg())).setMsgID(reqid);
            else
                snmppdu.setReqid(reqid);
        }

        for (int i = 0; i < oidList.length; i++)
        {
            snmppdu.addNull(oidList[i]);
            // Values are attached only for SET (-93) and -92, and only where varList has an entry
            // at the same index.
            if (((command == -93) || (command == -92))
                    && (varList != null) && (varList.length > i))
            {
                snmppdu.getVariableBinding(i).setVariable(varList[i]);
            }
        }

        // GETBULK reuses errstat/errindex as non-repeaters/max-repetitions.
        if (snmppdu.getCommand() == -91)
        {
            snmppdu.setNonRepeaters(nonRepeaters);
            snmppdu.setErrindex(maxRepetitions);
        }

        return sendSNMPRequest(snmppdu);
    }

/**
 * 发送一个SnmpPDU 到远程的SnmpAgent.
 * @param pdu - SnmpPDU to be send to the remote host query.
 * @return      -
 * rid (根据使用上下文的命令参数，这不是Snmp回应PDU，
 * 这只允许SNMP Get,SNMP Get Bulk,SNMP_GETALL返回SNMP Response REquest Id,
 * 但对于诸如 SNMP Set, SNMP Inform 和 SNMP Trap不返回SNMP Resnpose PDU )
 */
    int sendSNMPRequest(SnmpPDU pdu)
    {
        int rid = -1;

        errorCode = -1;
        error = ErrorMessages.getErrorString(errorCode);

        try
        {
            setPduParams(pdu);
        }
        catch (Exception e)
        {
            String msg = e.getMessage();
            if (msg.equals(SnmpUtils.getString("Invalid contextName")))
            {
                errorCode = 41;
            }
            else if (msg.equals(SnmpUtils.getString("Invalid contextID")))
            {
                errorCode = 42;
            }
            else
                errorCode = 43;

            error = SnmpUtils.getString("Error Sending PDU.") + msg;

            return -1;
        }

        // A send error that mentions Discovery or Time Sync is retried immediately with no limit.
        // Any other error returns -1.
        boolean redo = false;

        do
        {
            redo = false;
            try
            {
                pdu.setClientID(clientID);
                rid = session.send(pdu);
            }
            catch (SnmpException se)
            {
                String resp = se.getMessage();
                if (resp
                        .equals(SnmpUtils.getString("No remote IP address specified.")))
                {
                    errorCode = 35;
                }
                else if (resp.equals(SnmpUtils.getString("Session Remote Host Unknown.")))
                {
                    errorCode = 36;
                }
                else if (resp.equals(SnmpUtils.getString("Security Exception connecting to remote host")))
                {
                    errorCode = 37;
                }
                else
                    errorCode = 43;

                error = SnmpUtils.getString("Error Sending PDU.") + " "
                        + resp;

                String s = se.getMessage();
                boolean manageflag = false;

                if (s.indexOf("Discovery") != -1)
                    manageflag = true;
                if (s.indexOf("Time Sync") != -1)
                    manageflag = true;

                if (!manageflag)
                {
                    error = s;
                    return -1;
                }
                else
                {
                    redo = true;
                }
            }
        }
        while (redo);

        return rid;
    }

 /**
 * sends an SNMP request to the remote Snmp Agent
 * @param   oids - the OIDs to be requested
 * @param   values - the values to be assigned to the OIDs, may be null
 * @param    command type of SNMP step
 * @return   -
 * 表示对于关于请求成功发送出PDU的Request Id (根据使用上下文的命令参数，这不是Snmp回应PDU，
 * 这只允许SNMP Get,SNMP Get Bulk,SNMP_GETALL返回SNMP Response REquest Id,
 * 但对于诸如 SNMP Set, SNMP Inform 和 SNMP Trap不返回SNMP Resnpose PDU )
 */
    int sendSNMPRequest(SnmpOID[] oids, SnmpVar[] values, byte command)
    {
        if (api == null)
        {
            errorCode = 19;
            error = ErrorMessages.getErrorString(errorCode);

            return -1;
        }

        SnmpPDU pdu = new SnmpPDU();

        pdu.setCommand(command);

        if (reqid != 0)
        {
            if (version == 3)
                ((Snmp3Message) (pdu.getMsg())).setMsgID(reqid);
            else
                pdu.setReqid(reqid);
        }

        for (int i = 0; i < oids.length; i++)
        {
            pdu.addNull(oids[i]);
            if ((values != null) && (values.length > i))
            {
                pdu.setVariable(i, values[i]);
            }
        }

        return sendSNMPRequest(pdu);
    } // end sendSnmpRequest

/**
 * 发送一个SNMP Set请求到远程的SNMP Agent，此方法主要在设置getlist方法是使用.
 * @param   values which have to be assigned to the OIDs list in assending order.
 * 
 * @return    -
 * rid (根据使用上下文的命令参数，这不是Snmp回应PDU，
 * 这只允许SNMP Get,SNMP Get Bulk,SNMP_GETALL返回SNMP Response REquest Id,
 * 但对于诸如 SNMP Set, SNMP Inform 和 SNMP Trap不返回SNMP Resnpose PDU )
 */
    int sendSetRequestList(String[] values) throws DataException
    {
        if (values == null)
        {
            errorCode = 33;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException(SnmpUtils
                                      .getString("Illegal Argument Exception"));
        }

        SnmpVar[] var = new SnmpVar[values.length];
        MibNode node;

        for (int i = 0; i < values.length; i++)
        {
            // Every value needs an OID at the same index that maps to a MIB leaf; values are
            // converted with that leaf's syntax before any send.
            if ((oidList == null) || (oidList[i] == null))
            {
                errorCode = 21;
                error = ErrorMessages.getErrorString(errorCode);
                throw new DataException(SnmpUtils
                                          .getString("OID Not Specified"));
            }
            else
            {
                node = mibOps.getMibNode(oidList[i]);
                if (node == null)
                {
                    errorCode = 30;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException(SnmpUtils
                                              .getString("Error : MIB node unavailable for OID.") + oidList[i]);
                }
                else if (node.getSyntax() == null)
                {
                    errorCode = 31;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException(SnmpUtils
                                              .getString("Error : OID not a leaf node.") + oidList[i]);
                }

                try
                {
                    var[i] = node.getSyntax().createVariable(values[i]);
                }
                catch (SnmpException se1)
                {
                    errorCode = 32;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException(SnmpUtils
                                              .getString("Error : Creating variable."));
                }
            }
        }

        varList = var;
        if ((oidList != null) && (oidList.length > 0))
        {

            return sendSNMPRequest((byte) -93);
        }
        else
        {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
    }

/**
 * If this is set to true, the library initiates a SNMPV2 Inform Response PDU
 * when it receives a SNMPV2 Inform Request PDU.
 * @param   setIt - boolean value
 */
    public void setAutoInformResponse(boolean setIt)
    {
        if (session != null)
        {
            session.setAutoInformResponse(setIt);
            
        }
    }

    /**
     *将Snmp Server与一个新的字符编码进行关联
     *@param  encode character-encoding 将与输出的Snmp session 进行关联
     */

    
        public void setCharacterEncoding(String encode)
        {
            enc = encode;
        }

/**
 * 如果为"true"是, 所有的控制字符 被获取将被忽略(&#013; &#092; &#010;
 * &#015; &#009;).
 * @param spCC  用于忽略特定的控制字符
 */
    public void setIgnoreSpecificControlCodes(boolean spCC)
    {
        mibOps.setIgnoreSpecificControlCodes(spCC);
    }

/**
 * 当前的设置只应用于Mibs. set this as true if no mibcompiled classes are present.
 * @param flag  if true, does not produce mib compiled classes and
 * loads snmp mib modules from serialized files
*/
    public void setLoadFromCompiledMibs(boolean flag)
    {
        mibOps.setLoadFromCompiledMibs(flag);
    }

/**
 *通过设定参数setLoadFromSerializedMibs (true)
 * 将导致加载序列mib系列.
 * @param   flag   Set it as true if mibs are to be deserialized.
 */
    public void setLoadFromSerializedMibs(boolean flag)
    {
        mibOps.setLoadFromSerializedMibs(flag);
    }

/**
 * set  this as true for loading mibs from database
 * @param   flag   Set it as true if mibs are to be loaded from database
 */
    public void setLoadMibsFromDatabase(boolean flag)
    {
        mibOps.setLoadFromDatabase(flag);
    }

/**
 * Sets the mibOps of this SnmpServer and stores it as the shared instance.
 * The mibOps is transient and is not restored on deserialization, so it
 * must be reset before invoking getSnmpResponse() methods.
 */
    public void setMibOperations(MibOperations mibOperations)
    {
        // Replaces the shared instance for every SnmpServer in this JVM, not just this one.
        mibOps = mibOperations;
        snmpStore.put("MIBS", mibOps);
    }

    /**
     *设置MIB module的路径。
     *@param   path  代表MIB module的路径
     */
        public void setMibPath(String path) {
            mibOps.setMibPath(path);
        }

    /**
     * 是否重写mibcompiler class.
     * @param   overwrite boolean
     */
    public void setOverwriteCMI(boolean overwrite) {
        mibOps.setOverwriteCMI(overwrite);
    }

/**
 * Set it  to be true if Imported Table Mib to be over written in database
 * @param   flag   Set it as true if the table  exists it will modify
 */
    public void setOverwriteMibsInDatabase(boolean flag)
    {
        mibOps.setOverwriteDatabase(flag);

    }

/**
 * Copies the target, community, timeout and SNMPv3 parameters of this server into the PDU.
 * @param pdu  SnmpPDU
 * @exception Exception if the contextName or contextID is not valid hex
 */
    void setPduParams(SnmpPDU pdu) throws Exception
    {

        if (protocol == 1)
        {
            if (applet != null)
            {
                pdu.setDNSLookup(false);
                pdu.setRemoteHost(targetHost);
                pdu.setDNSLookup(true);
            }
            else
                pdu.setRemoteHost(targetHost);
        }
        else
        {
            pdu.setProtocolOptions(options);
		}
        pdu.setCommunity(community);
        pdu.setTimeout(timeout);
        pdu.setRetries(retries);
        pdu.setRemotePort(port);
        pdu.setVersion(version);

        if (pdu.getVersion() == 3)
        {
            pdu.setSecurityModel(secModel);
            pdu.setUserName(principal.getBytes());

            // A context name beginning with 0x is sent as raw bytes decoded from hex; any other
            // name is encoded with the configured charset, falling back to the platform default if
            // that charset is not supported.
            if (contextName.startsWith("0x") || contextName.startsWith("0X"))
            {
				try{
					pdu.setContextName(gethexValue(contextName));
				}catch(Exception exp){
					throw new Exception(SnmpUtils
						.getString("Invalid contextName"));
				}
            }
			else{
				try{
            pdu.setContextName(contextName.getBytes(enc));
				}catch(Exception exp){
					pdu.setContextName(contextName.getBytes());
				}
			}

            // Get  the string representation of contextID
			String ctxId = "";
			// contextID is decoded to text only to test for a hex prefix; without the prefix the
			// original bytes are sent unchanged.
			try{
				ctxId = new String(contextID, enc);	
			}catch(Exception exp){
          ctxId = new String(contextID);
			}

            if (ctxId.startsWith("0x") || ctxId.startsWith("0X"))
            {
                try
                {
                    // Convert the string to apprporiate Hex format and set value
					pdu.setContextID(gethexValue(ctxId));
                }
                catch (Exception e)
                {
					throw new Exception(SnmpUtils.getString("Invalid contextID"));
                }
            }
            else
            {
                pdu.setContextID(contextID);
            }
        }

        // For GETBULK (-91) the errstat and errindex fields carry non-repeaters and
        // max-repetitions, so they are overwritten here after the other parameters are set.
        if ((pdu.getCommand() == -93) && (writeCommunity != null))
            pdu.setWriteCommunity(writeCommunity);
        else if (pdu.getCommand() == -91)
        {
            pdu.setNonRepeaters(nonRepeaters);
            pdu.setErrindex(maxRepetitions);
        }
    }

/**
 * Used to set if MIB DESCRIPTION needs to be read or not.
 * When set to false, the MIB descriptions are not used. This is
 * useful when working in a memory constrained environment.
 * @param   read boolean
 */
    public void setReadDesc(boolean read)
    {
        mibOps.setReadDesc(read);
    }

    /**
     *支持分离安全级别为"time-sync" 请求. 这允许"time-sync"
     *请求使用不同于"user's configured" 的安全级别.传入的值，应为1 (authNoPriv) 或 3 (authPriv).
     * 其它的值被忽略.
     *@param   secLevel      Time Sync请求的安全级别.
     */
        public void setSecLevelForTimeSync(byte secLevel) {
            // Only 1 (authNoPriv) and 3 (authPriv) are passed on; other values are ignored without
            // any error.
            if (secLevel == 3 || secLevel == 1) {
                session.setSecLevelForTimeSync(secLevel);
            }
        }

    /**
     * Adds this server to, or removes it from, the shared poller targets whose
     * requests are sent together as one grouped PDU.
     */
    public void setSendPDUByGroup(boolean isSame)
    {
        // isNotSet prevents adding the same server to the shared poller list twice, and prevents
        // removing a server that was never added.
        if (pollertargets != null)
        {
            if (isSame)
            {
                if (isNotSet)
                {
                    isNotSet=false;

                    pollertargets.addElement(this);
                    isSendPDUByGroup = true;
                }
            }
            else
            {
                if (!isNotSet)
                {
                    isNotSet=true;

                    pollertargets.removeElement(this);
                    isSendPDUByGroup = false;
                }
            }
        }
    }

/**
 * Is used to set if the Mibs to be serialized or not.
 *
 * @param   flag   Set it true if mibs have to be serialized
 */
    public void setSerializeMibs(boolean flag)
    {
        mibOps.setSerializeMibs(flag);
    }

/**
 * Sets the name of the file in which the serialized mibs will be stored.
 * @param   name - The name of the serialized mib file
 */
    public void setSerializedMibFileName(String name)
    {
        mibOps.setSerializedMibFileName(name);
    }

/**
 * Set SNMPV3 Engine ID to set for the current EngineID.
 */

    public void setSnmpEngineID(byte[] engineid)
    {
        api.setSnmpEngineID(engineid);
    }

/**
 * Sets the SnmpV3 Error Codes
 */
    private void setSnmpV3ErrorCode(String error_string)
    {
        if (error_string != null)
        {
            if (error_string
                    .startsWith(SnmpUtils.getString("usmStatsUnsupportedSecurityLevel")))
            {
                errorCode = 44;
            }
            else if (error_string
                    .startsWith(SnmpUtils.getString("usmStatsNotInTimeWindows")))
            {
                errorCode = 45;
            }
            else if (error_string
                    .startsWith(SnmpUtils.getString("usmStatsUnknownUserNames")))
            {
                errorCode = 46;
            }
            else if (error_string
                    .startsWith(SnmpUtils.getString("usmStatsUnknownEngineIDs")))
            {
                errorCode = 47;
            }
            else if (error_string
                    .startsWith(SnmpUtils.getString("usmStatsWrongDigests")))
            {
                errorCode = 48;
            }
            else if (error_string
                    .startsWith(SnmpUtils.getString("usmStatsDecryptionErrors")))
            {
                errorCode = 49;
            }
            else if (error_string
                    .startsWith(SnmpUtils.getString("snmpInASNParseErrs")))
            {
                errorCode = 50;
            }
        }
    }

    /**
     * Sets the Time to Wait for reading the previous response of an asynchronous
     * session in Millisecs.
     * @param    time  Time to Wait
     */    
        public void setTimeToWait(int time)
        {
            if (session != null)
            {
                session.setTimeToWait(time);
            }
        }

/**
 * 用户设置会话timeout.
 * @param time -
 * Timeout in milleseconds.
 */
    public void setTimeoutInMilliSec(int time)
    {

        // Listeners are notified only when the timeout actually changes.
        if (this.timeout == time)
            return;

        this.timeout = time;
        SnmpPropertyChangeEvent pe = new SnmpPropertyChangeEvent(this,
                SnmpPropertyChangeEvent.TIMEOUT, new Integer(time));
        SnmpPropertyListener spl;

        for (Enumeration en = propertylisteners.elements(); en.hasMoreElements();)
        {
            spl = (SnmpPropertyListener) en.nextElement();
            spl.snmpPropertyChanged(pe);

        }
    }

 /**
     * 设置SNMPV3的配置表名。
     * @param    file  包含配置表名的字符串
     */
        public void setV3ConfigTable(String file) {
            api.setV3ConfigTable(file);
        }

/**
     * 设置是否使用数据库管理SNMPV3的安全表。如果设置为true，
     * 需要通过initJdbcParams配置JDBC参数。
     *
     * @param   v3Flag 
     */
        public void setV3DatabaseFlag(boolean v3Flag) {
            api.setV3DatabaseFlag(v3Flag);
        }

    void updateEntry(USMUserEntry userEntry,
                    SnmpEngineEntry engineEntry,
                    int authProtocol,
                    String authPassword,
                    String privPassword)
    {
        userEntry.setAuthProtocol(authProtocol);

        if (authPassword != null)
        {
            userEntry.setAuthPassword(authPassword.getBytes());
        }

        if (privPassword != null)
        {
            userEntry.setPrivPassword(privPassword.getBytes());
        }

    // The security level is recomputed from scratch: 0 with no auth password, 1 when an auth key
    // is derived, and 3 when a privacy key is also derived.
    securityLevel = 0;

        if ((authPassword != null) && (authPassword.length() > 0))
        {
            authKey = USMUtils.password_to_key(authProtocol, authPassword.getBytes(), authPassword.getBytes().length, engineEntry.getEngineID());

            if (authKey != null)
            {
                userEntry.setAuthKey(authKey);
            securityLevel = 1;

                if ((privPassword != null) && (privPassword.length() > 0))
                {
                    // The privacy key is derived with the auth protocol and truncated to its first
                    // 16 bytes. Privacy protocol 50 is always set.
                    byte[] tmpPrivKey= USMUtils.password_to_key(authProtocol, privPassword.getBytes(), privPassword.getBytes().length, engineEntry.getEngineID());

                if (tmpPrivKey != null)
                    {
						privKey = new byte[16];
						System.arraycopy(tmpPrivKey, 0, privKey, 0, 16);

						userEntry.setPrivKey(privKey);
                        userEntry.setPrivProtocol(50);
                        securityLevel = 3;
                }
            }
        }
        }

        userEntry.setSecurityLevel(securityLevel);
        userEntry.setEngineEntry(engineEntry);

    }


}
