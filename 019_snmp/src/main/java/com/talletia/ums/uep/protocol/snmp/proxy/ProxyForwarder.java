package com.talletia.ums.uep.protocol.snmp.proxy;

import com.talletia.ums.uep.protocol.snmp.snmp2.Snmp3Message;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpProxyEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpProxyModule;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpProxyTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetAddrTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetParamsEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTargetParamsTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Scanner;
import java.util.Vector;

/**
 * This class is a simple implementation of a SnmpProxy. It listens to
 * incoming requests on the agent session, looks up a matching entry in the
 * proxy table and forwards the request to the target agent found in the
 * target address table. The response is sent back to the originator. PDUs
 * that fail authentication are dropped.
 */

public class ProxyForwarder extends Thread implements SnmpClient
    {

    SnmpAPI api;

    SnmpSession managerSession; // outgoing

    SnmpSession agentSession;// incoming

    Vector queue;

    int local_port;

    SnmpTargetAddrTable addrTable = null;

    SnmpProxyTable proxyTable = null;

    SnmpTargetParamsTable paramsTable = null;

    public ProxyForwarder(int port)
        {
        api = new SnmpAPI();
        api.start();
        api.setCommunityAuthentication(true);
        agentSession = new SnmpSession(api);
        agentSession.setLocalPort(port);
        try
            {
            agentSession.open();
            }
        catch (SnmpException e)
            {
            System.out.println("Error in open : " + e.getMessage());
            }
        init(agentSession, false);
        }

    public ProxyForwarder(SnmpSession subagentSession, boolean debug)
        {
        agentSession = subagentSession;
        init(agentSession, debug);
        }

    // Custom authentication method.
    public boolean authenticate(SnmpPDU pdu, String community)
        {
        if (((Snmp3Message) pdu.getMsg()).isAuthenticationFailed())
            {
            System.out.println("In ProxyForwarder authenticate: failed. Dropping PDU.");
            return false;
            }
        return true;
        }

    /*
     * Queues every authenticated PDU received on the agent session; run()
     * forwards it.
     */
    public boolean callback(SnmpSession session, SnmpPDU pdu, int rid)
        {
        if (pdu == null || !authenticate(pdu, pdu.getCommunity()))
            {
            return true;
            }
        enQ(queue, pdu);
        return true;
        }

    /**
     * dequeues a snmpPDU from SnmpPDU vector
     * 
     * @return SnmpPDU
     */
    private synchronized SnmpPDU deQ()
        {
        Enumeration enumVar = queue.elements();
        if ( enumVar.hasMoreElements())
            {
            SnmpPDU pdu = (SnmpPDU) enumVar.nextElement();
            queue.removeElement(pdu);
            return (pdu);
            }
        return (null);
        } // deQ

    public void debugPrint(String s)
        {
        System.out.println(s);
        }

    /**
     * enqueues a snmpPDU into SnmpPDU vector
     * 
     * @param vec
     *            Vector
     * @param pdu
     *            SnmpPDU
     */
    private synchronized void enQ(Vector vec, SnmpPDU pdu)
        {
        vec.addElement(pdu);
        notifyAll();
        }

    /**
     * gets the debug on the api.
     * 
     * @return boolean
     */
    public boolean getDebug()
        {
        return (api.getDebug());
        }

    /**
     * retrieves the proxy table.
     * 
     * @return SnmpProxyTable
     */
    public SnmpProxyTable getSnmpProxyTable()
        {
        return proxyTable;
        }

    /**
     * initializes the ProxyForwarder.
     * 
     * @param agentSession
     *            SnmpSession
     * @param debugflag
     *            boolean
     */
    private void init(SnmpSession agentSession, boolean debugflag)
        {
        api = agentSession.getSnmpAPI(); // shared API
        api.setDebug(debugflag);
        managerSession = new SnmpSession(api);
        agentSession.setAutoInformResponse(false);
        try
            {
            managerSession.open();
            }
        catch (SnmpException e)
            {
            System.out.println("Error in open : " + e.getMessage());
            }
        queue = new Vector();
        SnmpProxyModule module = new SnmpProxyModule();

        if (proxyTable == null)
            {
            proxyTable = module.getSnmpProxyTable();
            proxyTable.deSerialize();
            }
        if (paramsTable == null)
            {
            paramsTable = module.getTargetParamsTable();
            paramsTable.deSerialize();
            }
        if (addrTable == null)
            {
            addrTable = api.getTargetAddrTable();
            }

        // 3 is the USM security model
        USMUserTable userTable = (USMUserTable) api.getSecurityProvider().getTable(3);
        userTable.deSerialize();
        Enumeration en = userTable.getEnumeration();
        while (en.hasMoreElements())
            {
            USMUserEntry entry = (USMUserEntry) en.nextElement();
            entry.timeSync(managerSession);
            }
        start(); // starts run(), which forwards the queued PDUs
        agentSession.addSnmpClient(this);
        }

    /**
     * restores the SnmpPDU parameters saved by storePduParams (such as
     * request id. etc.) so that the PDU can be sent back to the originator.
     * 
     * @param oldpdu
     *            SnmpPDU
     * @param str
     *            String
     * @return SnmpPDU
     */
    private SnmpPDU restorePduParams(SnmpPDU oldpdu, String str)
        {
        Scanner st = new Scanner(str).useDelimiter("##"); // keeps empty fields, such as the default empty context name
        oldpdu.setReqid(new Integer(st.next()));
        oldpdu.setRemoteHost(st.next());
        oldpdu.setRemotePort(new Integer(st.next()));
        int oldVersion = oldpdu.getVersion();
        oldpdu.setVersion(new Integer(st.next()));
        oldpdu.setCommunity(st.next());
        try
            {
            oldpdu.setContextID(st.next().getBytes("ISO8859_1"));
            }
        catch (UnsupportedEncodingException e)
            {
            oldpdu.setContextID(st.next().getBytes());
            }
        try
            {
            oldpdu.setContextName(st.next().getBytes("ISO8859_1"));
            }
        catch (UnsupportedEncodingException e)
            {
            oldpdu.setContextName(st.next().getBytes());
            }
        try
            {
            oldpdu.setUserName(st.next().getBytes("ISO8859_1"));
            }
        catch (UnsupportedEncodingException e)
            {
            oldpdu.setUserName(st.next().getBytes());
            }
        ((Snmp3Message) oldpdu.getMsg()).setMsgFlags(new Byte(st.next()));
        int securityModel = new Integer(st.next()).intValue();
        oldpdu.setSecurityModel(securityModel);
        if (oldVersion == 1 && oldpdu.getSecurityModel() == 1)
            {
            // translate error to v1
            int errorStatus = oldpdu.getErrstat();
            if (errorStatus != 0)
                {
                int v1_errorStatus = ErrorMapping.getErrorMap(errorStatus);
                if (v1_errorStatus != -1)
                    oldpdu.setErrstat(v1_errorStatus);
                }
            }
        return oldpdu;
        } // restorePduParams

    /**
     * Takes the queued PDUs and forwards them to the target agents.
     */
    public void run()
        {
        System.out.println("ProxyForwarder: Ready to process requests ");
        while (true)
            {
            SnmpPDU pdu = null;

            pdu = deQ();
            if (pdu == null)
                wait_for_v3pdus();
            if (pdu == null)
                pdu = deQ();

            if (pdu != null)
                {
                // search prox table and find target
                boolean iscomparable = false;
                SnmpProxyEntry proxyentry = null;
                Enumeration proxyEnum = proxyTable.getEnumeration();
                while (proxyEnum.hasMoreElements())
                    {
                    proxyentry = (SnmpProxyEntry) proxyEnum.nextElement();
                    iscomparable = proxyentry.ifProxyEntryMatches(pdu, paramsTable);
                    if (iscomparable)
                        break;
                    } // while

                if (iscomparable)
                    {
                    byte[] target = proxyentry.getProxySingleTargetOut();
                    SnmpTargetAddrEntry targetEntry = addrTable.getEntry(target);
                    String restoreParam = storePduParams(pdu);

                    // Convert the pdu and fill in proper parameters
                    if (targetEntry != null)
                        {
                        pdu.setRemoteHost(targetEntry.getTargetHost());
                        pdu.setRemotePort(targetEntry.getTargetPort());
                        pdu.setRetries(targetEntry.getTargetAddrRetryCount());
                        pdu.setTimeout(targetEntry.getTargetAddrTimeout());

                        // translate
                        SnmpTargetParamsEntry targetparamEntry = targetEntry.getTargetAddrParams();
                        int paramsModel = targetparamEntry.getParamsMPModel();
                        // To translate a SNMPv1 trap into an SNMPv2 Trap PDU
                        if ( (pdu.getCommand() == -92) && (pdu.getSecurityModel() == 1)
                                && (paramsModel != 0))
                            {
                            TrapTranslation trap = new TrapTranslation();
                            pdu = trap.convertV1toV2Trap(pdu);
                            }

                        // To translate a SNMPv2 trap into an SNMPv1 Trap PDU
                        else
                            if ( (pdu.getCommand() == -89) && (pdu.getSecurityModel() != 1)
                                    && (paramsModel == 0))
                                {
                                TrapTranslation trap = new TrapTranslation();
                                pdu = trap.convertV2toV1Trap(pdu);
                                }

                        // a v1 target has no GetBulk, so it is sent as GetNext
                        if ( (pdu.getCommand() == -91)
                                && (targetparamEntry.getParamsMPModel() == 0))
                            {
                            pdu.setVersion(targetparamEntry.getParamsMPModel());
                            pdu.setCommand((byte) -95);
                            pdu.setErrindex(0);
                            pdu.setErrstat(0);
                            }
                        pdu.setVersion(targetparamEntry.getParamsMPModel());
                        ((Snmp3Message) pdu.getMsg()).setMsgFlags(targetparamEntry
                                .getParamsSecurityLevel());
                        pdu.setSecurityModel(targetparamEntry.getParamsSecurityModel());
                        pdu.setUserName(targetparamEntry.getParamsSecurityName());
                        } // if targetEntry not null

                    // an inform request cannot be forwarded as v1; drop it
                    if ( (pdu.getVersion() == 0)
                            && (pdu.getCommand() == -90))
                        {
                        continue;
                        }

                    boolean createdAnotherPdu = false;
                    if (pdu.getVersion() == 1)
                        {
                        // a Counter64 value (type 70) in the first varbind
                        // is answered with a noSuchName error
                        Vector vars = pdu.getVariableBindings();
                        Enumeration varEnum = vars.elements();
                        int count = -1;
                        if (varEnum.hasMoreElements())
                            {
                            count++;
                            SnmpVarBind vb = (SnmpVarBind) varEnum.nextElement();
                            SnmpVar var = vb.getVariable();
                            if (var.getType() == 70)
                                {
                                createdAnotherPdu = true;
                                // send err_resp to agent
                                pdu = restorePduParams(pdu, restoreParam);
                                pdu.setErrstat(2); // noSuchName
                                pdu.setErrindex(count);
                                try
                                    {
                                    // send this new pdu back to originator
                                    agentSession.send(pdu);
                                    }
                                catch (SnmpException e)
                                    {
                                    System.out.println("Error while sending : " + e.getMessage());
                                    }
                                } // if (Counter64)
                            } // if (varEnum)
                        if (createdAnotherPdu)
                            continue;
                        }

                    // give the forwarded pdu a fresh request id
                    int requestID = api.genReqID();
                    pdu.setReqid(requestID);
                    if ( (pdu.getCommand() != -92) // v1 trap
                            && (pdu.getCommand() != -89)) // v2 trap
                        {
                        // here, posting requests..
                        try
                            {
                            api.setCommunityAuthentication(false);
                            pdu = managerSession.syncSend(pdu);
                            } // try
                        catch (SnmpException e)
                            {
                            System.err.println("Session's send : " + e.getMessage());
                            continue;
                            }
                        finally
                            {
                            api.setCommunityAuthentication(true);
                            }

                        if (pdu == null)
                            {
                            continue;
                            }

                        // let's check if it looks like a v3 response and there is an error
                        if ( (pdu.getVersion() == 3) && (pdu.getErrstat() != 0))
                            continue; // swallow the response. No one to send it to

                        // if synch response - restore params and send pdu again...
                        pdu = restorePduParams(pdu, restoreParam);
                        }
                    try
                        {
                        // send this new pdu back to originator
                        agentSession.send(pdu);
                        }
                    catch (SnmpException e)
                        {
                        System.out.println("Error while sending : " + e.getMessage());
                        } // catch snmpException

                    } // search proxy table

                } // if pdu returned from dequ. is not null
            } // while (true)
        } // run

    /**
     * Sets the debug on the API.
     * 
     * @param val
     *            boolean
     */
    public void setDebug(boolean val)
        {
        if (api != null)
            api.setDebug(val);
        } // setDebug(boolean val)

    /**
     * Stores the important parameters of an incoming pdu (such as request id.
     * etc.)
     * 
     * @param adapteePDU
     *            SnmpPDU
     * @return String
     */
    private String storePduParams(SnmpPDU adapteePDU)
        {
        int reqid = adapteePDU.getReqid();
        String remoteHost = adapteePDU.getRemoteHost();
        int remotePort = adapteePDU.getRemotePort();
        int authversion = adapteePDU.getVersion();
        String community = adapteePDU.getCommunity();
        String contextID;
        try
            {
            contextID = new String(adapteePDU.getContextID(), "ISO8859_1");
            }
        catch (UnsupportedEncodingException e)
            {
            contextID = new String(adapteePDU.getContextID());
            }
        String contextName;
        try
            {
            contextName = new String(adapteePDU.getContextName(), "ISO8859_1");
            }
        catch (UnsupportedEncodingException e)
            {
            contextName = new String(adapteePDU.getContextName());
            }
        String userName;
        try
            {
            userName = new String(adapteePDU.getUserName(), "ISO8859_1");
            }
        catch (UnsupportedEncodingException e)
            {
            userName = new String(adapteePDU.getUserName());
            }
        byte msgFlags = ((Snmp3Message) adapteePDU.getMsg()).getMsgFlags();
        int securityModel = adapteePDU.getSecurityModel();
        StringBuffer st = new StringBuffer(Integer.toString(reqid));
        st.append("##");
        st.append(remoteHost);
        st.append("##");
        st.append(Integer.toString(remotePort));
        st.append("##");
        st.append(Integer.toString(authversion));
        st.append("##");
        st.append(community);
        st.append("##");
        st.append(contextID);
        st.append("##");
        st.append(contextName);
        st.append("##");
        st.append(userName);
        st.append("##");
        st.append(new Byte(msgFlags).toString());
        st.append("##");
        st.append(Integer.toString(securityModel));

        return st.toString();
        } // storePduParams

    private synchronized void wait_for_v3pdus()
        {
        try
            {
            if (queue.size() <= 0)
                wait();
            } // if
        catch (InterruptedException t)
            {
            }
        } // wait_for_v3pdus
    }
