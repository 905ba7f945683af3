/*
 * Wraps one SnmpSession from the uep snmp2 library for a single agent. open creates or adopts an
 * SnmpAPI and a MibOperations, builds the session and loads defaults through resume; the setters
 * and setSnmpSession then adjust version, communities, port, retries, timeout, peer and v3 USM
 * data. Most request methods build an SnmpPDU, copy the v3 user and context when the session
 * version is 3, send it synchronously and wrap the reply bindings as StandardSnmpVariable objects
 * whose text comes from MibOperations. The walk methods repeat GETNEXT or bulk requests from the
 * last returned OID until the replies leave the requested subtree, and the interface helpers turn
 * a three-column walk into name/index tables. open must run before the other calls, since session
 * stays null until then.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpAPI;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class StandardSnmpSession
{
  /**
   * Default timeout that resume hands to setTimeout; setTimeout multiplies by 1000 before storing
   * it in the session, so this 1 is held there as 1000.
   */
  private static final int TIMEOUT = 1;

  /**
   * Set when open built the SnmpAPI itself; close shuts the SnmpAPI down only in that case and
   * leaves one supplied by the caller to its owner.
   */
  private boolean initSnmpAPIbySelf = false;
  private SnmpAPI snmpAPI;

  private boolean initMibOperbySelf = false;
  /**
   * Formats returned values for StandardSnmpVariable.setMibResult and receives modules from
   * loadMibModule; null until open runs.
   */
  private MibOperations mibOper;
  /**
   * Created in open; the getters, setters and requests dereference it, so calling them before open
   * throws NullPointerException.
   */
  private SnmpSession session;

  /**
   * Becomes true only after open finishes without error; from then on setDaemon and another open
   * throw IllegalStateException.
   */
  private boolean isStarted;
  /**
   * Daemon flag given to an SnmpAPI that open creates and to the session; it has to be set before
   * open, because setDaemon refuses changes once started.
   */
  private boolean isDaemon = true;

  /**
   * Starts unopened with no API, MIB handler or session, so open must follow before any other use.
   */
  public StandardSnmpSession()
  {
    isDaemon = true;
    isStarted = false;
    snmpAPI = null;
    mibOper = null;
    session = null;
  }

  public boolean isDaemon()
  {
    return isDaemon;
  }

  public void setDaemon(boolean daemon)
  {
    if (isStarted)
    {
      throw new IllegalStateException("The pool started.");
    }
    isDaemon = daemon;
  }

  public void open()
  {
    // Passing nulls makes open create and start its own SnmpAPI and MibOperations.
    open(null, null);
  }

  /**
   * Throws IllegalStateException if already started, or if building, configuring or opening the
   * session fails.
   */
  public void open(SnmpAPI snmpAPI, MibOperations mibOper)
  {
    if (isStarted)
    {
      throw new IllegalStateException("The pool started.");
    }

    // A supplied SnmpAPI is used as it is; only an SnmpAPI created here receives the daemon flag
    // and is started.
    if (snmpAPI == null)
    {
      initSnmpAPIbySelf = true;

      snmpAPI = new SnmpAPI();
      snmpAPI.setDaemon(isDaemon());
      snmpAPI.start();
    }
    this.snmpAPI = snmpAPI;

    if (mibOper == null)
    {
      initMibOperbySelf = true;
      mibOper = new MibOperations();
    }
    this.mibOper = mibOper;

    try
    {
      // The session has to exist before resume, because resume's setters write straight into it;
      // this puts the defaults in place before session.open.
      session = new SnmpSession(snmpAPI);
      session.setDaemon(isDaemon());

      //set the default snmp parameters;
      resume();
      session.open();
    }
    catch (Exception ex)
    {
      // On failure the partly built session is closed and the cause is rethrown as
      // IllegalStateException carrying only its message, so isStarted stays false.
      if (session != null)
      {
        session.close();
      }
      throw new IllegalStateException(ex.getMessage());
    }

    isStarted = true;
  }

  public void close()
  {
    // Closes the session first, then the SnmpAPI only if open created it; an exception from
    // closing the SnmpAPI is printed and swallowed.
    if (session != null)
    {
      session.close();
    }
    if (initSnmpAPIbySelf)
    {
      try
      {
        if (snmpAPI != null)
          snmpAPI.close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Reads SNMPVERSION, COMMUNITY, WRITECOMMUNITY, SNMPPORT, SNMPRETRIES, SNMPTIMEOUT and DEVICEID,
   * then the v3 keys when SNMPVERSION is v3. Missing keys fall back through the setters: a null
   * version is stored as 1, null communities become public and private, and a null DEVICEID keeps
   * the current peer. A null Properties changes nothing.
   */
  public void setSnmpSession(Properties params)
  {
    if (params == null )
      return;

    String s = params.getProperty("SNMPVERSION");
    setVersion(s);

    s = params.getProperty("COMMUNITY");
    setCommunity(s);

    s = params.getProperty("WRITECOMMUNITY");
    setWriteCommunity(s);

    // An unparsable SNMPPORT is printed and leaves the port as it was; a missing one is skipped.
    s = params.getProperty("SNMPPORT");
    if (s != null)
    {
      try
      {
        setRemotePort(Integer.parseInt(s));
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    s = params.getProperty("SNMPRETRIES");
    // Retries are 2 when the key is missing or unparsable, because a failed parse never assigns;
    // SNMPRETRIES=abc still ends in setRetries(2).
    int retries = 2;
    if (s != null)
    {
      try
      {
        retries = Integer.parseInt(s);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    setRetries(retries);

    s = params.getProperty("SNMPTIMEOUT");
    // The timeout here is in seconds: SNMPTIMEOUT=5 passes 5 to setTimeout, which stores 5000 in
    // the session. A missing or bad value gives 1.
    int timeout = 1;
    if (s != null)
    {
      try
      {
        timeout = Integer.parseInt(s);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    setTimeout(timeout);

    s = params.getProperty("DEVICEID");
    // The peer has to be set before the v3 block, because that block reads the peer name and
    // remote port back from the session for USMUtils.
    setPeername(s);

    //begin v3
    if (params.getProperty("SNMPVERSION") != null
        && params.getProperty("SNMPVERSION").trim().equalsIgnoreCase("v3"))
    {
      String userName = params.getProperty("USERNAME");
      setUserName(userName);

      String contextName = params.getProperty("CONTEXTNAME");
      setContextName(contextName);

      // Maps the protocol name, ignoring case, to the code passed to USMUtils: NO_AUTH or a
      // missing value gives 20, MD5_AUTH gives 21, SHA_AUTH gives 22, and any other name also
      // stays 20.
      int authProtocolInt = 20;
      String authProtocol = params.getProperty("AUTHPROTOCOL");
      if (authProtocol == null || authProtocol.equalsIgnoreCase("NO_AUTH"))
      {
        authProtocolInt = 20;
      }
      else if (authProtocol.equalsIgnoreCase("MD5_AUTH"))
      {
        authProtocolInt = 21;
      }
      else if (authProtocol.equalsIgnoreCase("SHA_AUTH"))
      {
        authProtocolInt = 22;
      }
      String authPass = params.getProperty("AUTHPASS");
      String privPass = params.getProperty("PRIVPASS");
      // A failure in the USM setup is printed and swallowed, so the method returns normally even
      // when the v3 parameters were not initialised.
      try
      {
        USMUtils.init_v3_parameters(userName,
                                    authProtocolInt,
                                    authPass,
                                    privPass,
                                    session.getPeername(),
                                    session.getRemotePort(),
                                    session);
      }
      catch (Exception e3)
      {
        e3.printStackTrace();
      }

    }
    //end v3

  }

  /**
   * Same order as the Properties overload: plain parameters first, so that the v3 setup can read
   * peer and port from the session. Here the auth protocol code is passed straight from params
   * instead of being looked up by name, and the setters still drop negative retries and
   * non-positive timeouts.
   */
  public void setSnmpSession(StandardSnmpParam params)
  {
    if (params == null )
      return;

    setVersion(params.getVersion());
    setCommunity(params.getCommunity());
    setWriteCommunity(params.getWriteCommunity());
    setRemotePort(params.getRemotePort());
    setRetries(params.getRetries());
    setTimeout(params.getTimeout());
    setPeername(params.getPeername());

    // Requires params.getVersion() to be non-null, because trim is called on it.
    if (params != null && params.getVersion().trim().equalsIgnoreCase("v3"))
    {
      setUserName(params.getUserName());
      setContextName(params.getContextName());
      try
      {
        USMUtils.init_v3_parameters(params.getUserName(),
                                    params.getAuthProtocol(),
                                    params.getAuthPass(),
                                    params.getPrivPass(),
                                    session.getPeername(),
                                    session.getRemotePort(),
                                    session);
      }
      catch (Exception e3)
      {
        e3.printStackTrace();
      }

    }
  }

  /**
   * Restores the defaults open depends on: version string v2 (stored as 1), communities public and
   * private, port 161, 2 retries, TIMEOUT seconds and peer 127.0.0.1. A v3 user or context set
   * earlier is left untouched.
   */
  public void resume()
  {
    setVersion("v2");

    setCommunity("public");

    setWriteCommunity("private");

    setRemotePort(161);

    setRetries(2);

    setTimeout(TIMEOUT);
    setPeername("127.0.0.1");
  }

  public String getPeername()
  {
    return session.getPeername();
  }

  /**
   * A null host is ignored and the previous peer is kept; setSnmpSession relies on this when
   * DEVICEID is absent.
   */
  public void setPeername(String hostName)
  {
    if (hostName != null)
      session.setPeername(hostName);
  }

  public String getCommunity()
  {
    return session.getCommunity();
  }

  /**
   * A null community falls back to public rather than clearing the value.
   */
  public void setCommunity(String community)
  {
    if (community == null)
      session.setCommunity("public");
    else
      session.setCommunity(community);
  }

  public String getWriteCommunity()
  {
    return session.getWriteCommunity();
  }

  /**
   * A null write community falls back to private.
   */
  public void setWriteCommunity(String writeCommunity)
  {
    if (writeCommunity == null)
      session.setWriteCommunity("private");
    else
      session.setWriteCommunity(writeCommunity);
  }

  public String getVersion()
  {
    // Reverse of setVersion: 0 reads as v1, 3 as v3, and any other stored value, 1 included, as
    // v2.
    if (0 == session.getVersion())
      return "v1";
    else if (3 == session.getVersion())
      return "v3";
    else
      return "v2";
  }

  public void setVersion(String version)
  {
    // v1 must match exactly in lower case, while v3 is matched ignoring case; every other string,
    // null included, stores version 1. So "V1" stores 1 and getVersion then returns v2.
    if (version != null && version.equals("v1"))
      session.setVersion(0);
    else if (version != null && version.equalsIgnoreCase("v3"))
      session.setVersion(3);
    else
      session.setVersion(1);
  }

  public int getRemotePort()
  {
    return session.getRemotePort();
  }

  public void setRemotePort(int remotePort)
  {
    session.setRemotePort(remotePort);
  }

  public int getTimeout()
  {
    return session.getTimeout();
  }

  public void setTimeout(int timeout)
  {
    // Non-positive values are ignored. The argument is scaled by 1000, so setTimeout(3) makes
    // getTimeout return 3000, not 3.
    if (timeout > 0)
      session.setTimeout(timeout * 1000);
  }

  public int getRetries()
  {
    return session.getRetries();
  }

  public void setRetries(int retries)
  {
    // Negative counts are ignored; 0 is accepted and passed on.
    if (retries >= 0)
      session.setRetries(retries);
  }

  public void setUserName(String userName)
  {
    // Converted with getBytes, which uses the platform default charset; null leaves the current
    // user name.
    if (userName != null)
      session.setUserName(userName.getBytes());
  }

  public byte[] getUserName()
  {
    return session.getUserName();
  }

  public void setContextName(String contextName)
  {
    // Same conversion as setUserName; null leaves the current context name.
    if (contextName != null)
      session.setContextName(contextName.getBytes());
  }

  public byte[] getContextName()
  {
    return session.getContextName();
  }

  /**
   * Loads from the relative path mibs.
   */
  public void loadMibModule(String mib)
  {
    loadMibModule("mibs", mib);
  }

  public void loadMibModule(String mibPath, String mib)
  {
    // Errors from setting the path or loading are printed and swallowed, so callers cannot tell
    // from here whether the module loaded.
    try
    {
      mibOper.setMibPath(mibPath);
      mibOper.loadMibModule(mib);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Liveness is a full snmpPing, so an agent that answers with an error status makes this throw
   * rather than return false.
   */
  public boolean checkSessionAlive()
  {
    return snmpPing();
  }

  /**
   * Judges each walk reply after the first: null means no answer and throws, status -128 returns
   * false so the walk ends quietly, status 0 continues unless a v2 or v3 agent sent SnmpNull, and
   * any status with no case label throws. The default label sits mid-switch, but Java still checks
   * every case label before falling to it.
   */
  private boolean oidEnable(SnmpPDU pdu)
  {
    if (pdu == null)
    {
      throw new IllegalStateException(
          session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
    }

    switch (pdu.getErrstat())
    {
      case -128:
        return false;

      default:
        throw new IllegalStateException(
            session.getPeername() +
            " response error message.\r\n" +
            pdu.getError());

      case -127:
      case -126:
      case 2:
        return initSnmpAPIbySelf;

      case 0:
        if (0 != session.getVersion ())
        {
            if (pdu.getVariable(0) instanceof SnmpNull)
            {
                return false;
            }
        }
        return true;
    }
  }

  public StandardSnmpVariable snmpGet(String oid) throws IllegalArgumentException,
      SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid +
                                         "]");

    // Builds a one-binding request holding a null value under the OID; for v3 the user and context
    // are taken from the session.
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -96);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    pdu.addNull(new SnmpOID(oid));
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    // A null reply is reported as no response from the peer and thrown as IllegalStateException.
    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");

    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    // For v2 and v3 an SnmpNull value in the reply counts as a missing object and throws; v1
    // replies skip this check.
    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid);
        }
    }
    // The result holds the raw variable, the MIB-formatted text, the OID as text and its integer
    // array form, all taken from the reply rather than from the argument.
    StandardSnmpVariable var = new StandardSnmpVariable(pdu.getVariable(0));
    var.setMibResult(mibOper.toString(pdu.getVariable(0), pdu.getObjectID(0)));
    var.setOid("" + pdu.getObjectID(0));
    var.setOidIntValue(pdu.getObjectID(0).toIntArray());

    return var;
  }

  public StandardSnmpVariable[] snmpGets(String[] oids) throws
      IllegalArgumentException, SnmpException
  {
    if (oids == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oids[" +
                                         oids + "]");

    // All OIDs go in one PDU, and result i is read from reply binding i, so the output keeps the
    // order of oids.
    int total = oids.length;
    StandardSnmpVariable[] vars = new StandardSnmpVariable[total];

    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -96);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }

    for (int i = 0; i < total; i++)
    {
      pdu.addNull(new SnmpOID(oids[i]));
    }
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");

    }
    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    // Only binding 0 is checked for SnmpNull; later bindings are wrapped whatever their type.
    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oids[0]);
        }
    }

    for (int i = 0; i < total; i++)
    {
      vars[i] = new StandardSnmpVariable(pdu.getVariable(i));
      vars[i].setMibResult(mibOper.toString(pdu.getVariable(i), pdu.getObjectID(i)));
      vars[i].setOid("" + pdu.getObjectID(i));
      vars[i].setOidIntValue(pdu.getObjectID(i).toIntArray());
    }
    return vars;
  }

  public StandardSnmpVariable snmpGetNext(String oid) throws IllegalArgumentException,
      SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid +
                                         "]");

    SnmpPDU pdu = new SnmpPDU();
    // Same flow as snmpGet but with the next-object command, so the returned OID is the agent's
    // successor of oid, not oid itself.
    pdu.setCommand((byte) -95);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    pdu.addNull(new SnmpOID(oid));
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid);
        }
    }
    StandardSnmpVariable var = new StandardSnmpVariable(pdu.getVariable(0));
    var.setMibResult(mibOper.toString(pdu.getVariable(0), pdu.getObjectID(0)));
    var.setOid("" + pdu.getObjectID(0));
    var.setOidIntValue(pdu.getObjectID(0).toIntArray());

    return var;
  }

  public StandardSnmpVariable[] snmpGetNexts(String[] oids) throws
      IllegalArgumentException, SnmpException
  {
    if (oids == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oids[" +
                                         oids + "]");

    // Steps every OID one position in a single request; result i is the successor of oids[i].
    int total = oids.length;
    StandardSnmpVariable[] vars = new StandardSnmpVariable[total];
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -95);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    for (int i = 0; i < total; i++)
    {
      pdu.addNull(new SnmpOID(oids[i]));
    }
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oids[0]);
        }
    }

    for (int i = 0; i < total; i++)
    {
      vars[i] = new StandardSnmpVariable(pdu.getVariable(i));
      vars[i].setMibResult(mibOper.toString(pdu.getVariable(i), pdu.getObjectID(i)));
      vars[i].setOid("" + pdu.getObjectID(i));
      vars[i].setOidIntValue(pdu.getObjectID(i).toIntArray());
    }
    return vars;

  }

  //only support SNMP v2c or v3
  public StandardSnmpVariable[] snmpBulk(String oid) throws
      IllegalArgumentException, SnmpException
  {
    // Passes 0, which the two-argument form turns into 50 repetitions.
    return snmpBulk(oid,0);
  }

  public StandardSnmpVariable[] snmpBulk(String oid,int maxRepetitions) throws
      IllegalArgumentException, SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid +
                                         "]");

    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -91);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    // No non-repeaters, so the single OID is repeated; maxRepetitions of 0 or less becomes 50.
    pdu.setNonRepeaters(0);
    if(maxRepetitions<=0){
      maxRepetitions=50;
    }
    pdu.setMaxRepetitions(maxRepetitions);
    pdu.addNull(new SnmpOID(oid));
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid);
        }
    }

    // The array length follows the reply's binding count, which can differ from maxRepetitions, so
    // callers should size loops by vars.length.
    Vector datas = pdu.getVariableBindings();
    int total = datas.size();

    StandardSnmpVariable[] vars = new StandardSnmpVariable[total];
    for (int i = 0; i < total; i++)
    {
      vars[i] = new StandardSnmpVariable(pdu.getVariable(i));
      vars[i].setMibResult(mibOper.toString(pdu.getVariable(i), pdu.getObjectID(i)));
      vars[i].setOid("" + pdu.getObjectID(i));
      vars[i].setOidIntValue(pdu.getObjectID(i).toIntArray());
    }
    return vars;
  }

  //only support SNMP v2c or v3
  public StandardSnmpVariable[] snmpBulks(String[] oid) throws
      IllegalArgumentException, SnmpException
  {
    // Defaults: no non-repeaters and 50 repetitions for each OID.
    return snmpBulks(oid,0,50);
  }

  //only support SNMP v2c or v3
  public StandardSnmpVariable[] snmpBulks(String[] oid,int nonRepeaters,int maxRepetitions) throws
      IllegalArgumentException, SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid +
                                         "]");

    // Version 0 is refused before any PDU is built.
    if(0==session.getVersion()){
      throw new IllegalArgumentException("Invalid Input Parameter:the snmp v1 can't do SNMP BULK.");
    }
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -91);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    pdu.setNonRepeaters(nonRepeaters);
    if(maxRepetitions<=0){
      maxRepetitions=50;
    }
    pdu.setMaxRepetitions(maxRepetitions);
    // OIDs are added in order; the repeated bindings of the reply come back interleaved by OID,
    // which snmpQuickWalks relies on when it slices the reply into rows of oid.length bindings.
    int total=oid.length;
    for(int i=0;i<total;i++){
      pdu.addNull(new SnmpOID(oid[i]));
    }
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid[0]);
        }
    }

    Vector datas = pdu.getVariableBindings();
    // total is reused for the reply size; with 3 OIDs and 10 repetitions it can reach 30.
    total = datas.size();

    StandardSnmpVariable[] vars = new StandardSnmpVariable[total];
    for (int i = 0; i < total; i++)
    {
      vars[i] = new StandardSnmpVariable(pdu.getVariable(i));
      vars[i].setMibResult(mibOper.toString(pdu.getVariable(i), pdu.getObjectID(i)));
      vars[i].setOid("" + pdu.getObjectID(i));
      vars[i].setOidIntValue(pdu.getObjectID(i).toIntArray());
    }

    return vars;
  }

  //SNMP V1 using snmpwalks, otherwise using snmpbulks
  public Vector snmpQuickWalks(String[] oids) throws IllegalArgumentException,
      SnmpException
  {
    // Version 0 has no bulk request, so it falls back to the GETNEXT-based snmpWalks; other
    // versions page through snmpBulks.
    if (0 == session.getVersion())
    {
      return snmpWalks(oids);
    }
    else
    {
      if (oids == null)
        throw new IllegalArgumentException("Invalid Input Parameter:oid[" +
                                           oids + "]");

      int total=oids.length;
      if(total<=0)
	throw new IllegalArgumentException("Invalid Input Parameter:not contains any oid");
      // Every column is repeated. The repetition count keeps each reply near 100 bindings: 3
      // columns give 100/3 = 33 repetitions, 99 bindings, while 150 columns give 0, which the next
      // check raises to 1.
      int nonRepeaters=0;
      //0<maxRepetitions<=100/total
      int maxRepetitions=100/total;
      if(maxRepetitions<=0){
	maxRepetitions=1;
      }

      // Each element is one row, an array of total variables with one entry per input column.
      Vector allData = new Vector(5, 5);

      StandardSnmpVariable[] vars = snmpBulks(oids,nonRepeaters,maxRepetitions);

      StandardSnmpVariable[] currVars=null;
      StandardSnmpVariable[] oldVars=null;
      String[] currOids=new String[total];
      boolean running=true;
      while(running){
        // The reply is read as vars.length/total rows, row i holding bindings i*total through
        // i*total+total-1; 100 bindings over 3 columns give 33 rows, and the one leftover binding
        // is dropped by the integer division.
        for(int i=0;running&&(i<vars.length/total);i++){
          currVars=new StandardSnmpVariable[total];
          for(int j=0;running&&(j<total);j++){
            currVars[j]=vars[i*total+j];

            //a null result value ends the walk.
            if((currVars[j].getType()==5)){
              running=false;
            }

            //the first result oid is equals the old oid, end walk.
            if(oldVars!=null){
              if(currVars[0].getOid().equals(oldVars[0].getOid())){
                running=false;
              }
            }else{
              //the first result oid is equals the input first oid, end walk.
              if(currVars[0].getOid().equals(oids[0])){
                running=false;
              }
            }

            //the first result oid is not starts with the input first oid. end walk.
            if(!(currVars[0].getOid().startsWith(oids[0]))){
              running=false;
            }
          }
          // A row is kept only when no stop rule fired for it; the row that triggered a stop is
          // dropped.
          if(running){
            allData.addElement(currVars);
            oldVars=currVars;
          }else{
            break;
          }
        }
        // The next page starts from the OIDs of the last row read, so each column continues after
        // its own last value.
        if(running){
          for(int j=0;j<total;j++){
            currOids[j]=currVars[j].getOid();
          }
          vars=snmpBulks(currOids,nonRepeaters,maxRepetitions);
        }else{
          break;
        }

      }
      return allData;
    }

  }

  public Vector snmpWalk(String oid) throws IllegalArgumentException,
      SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid + "]");

    // One PDU variable serves the whole walk: after the first send the reply itself, carrying the
    // OID the agent just returned, becomes the next request.
    SnmpPDU pdu = new SnmpPDU();
    pdu.addNull(new SnmpOID(oid));
    String currentOid=oid;

    Vector vec = new Vector(5, 5);
    StandardSnmpVariable var=null;
    SnmpOID oldOid=null;
    boolean firstGetNext=true;

    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }

    while (true)
    {
       // Captured before sending, as the point of comparison for the reply's OID.
       oldOid=pdu.getObjectID(0);
      pdu.setCommand((byte) -95);
      pdu.setReqid(0);
      // Command, request id and port are set again each round because the PDU being reused is the
      // previous reply.
      pdu.setRemotePort(session.getRemotePort());

      pdu = session.syncSend(pdu);
      // Only the first reply is checked strictly and throws; later replies go through the private
      // oidEnable, where status -128 returns what has been collected so far.
      if(firstGetNext){
        firstGetNext=false;
        if (pdu == null)
        {
          throw new IllegalStateException(session.getPeername() +
              " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
        }

        if (pdu.getErrstat() != 0)
        {
          throw new IllegalStateException(session.getPeername() +
              " response error message.\r\n" + pdu.getError());
        }

        if ( 0 != session.getVersion ())
        {
            if (pdu.getVariable(0) instanceof SnmpNull)
            {
                throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid);
            }
        }

      }else{
        if(!oidEnable(pdu)){
          return vec;
        }
      }

      currentOid = "" + pdu.getObjectID(0);

      // The variable is built before the end checks but is added only when it passes them.
      var = new StandardSnmpVariable(pdu.getVariable(0));
      var.setMibResult(mibOper.toString(pdu.getVariable(0), pdu.getObjectID(0)));
      var.setOid(currentOid);
      var.setOidIntValue(pdu.getObjectID(0).toIntArray());

      //the agent returned the same oid again: end of the MIB view
      if (oldOid.equals(pdu.getObjectID(0)))
      {
      	break;
      }

      // Plain string prefix test against the starting OID; the first OID outside it ends the walk
      // without being added.
      if (currentOid.startsWith(oid))
      {
        vec.addElement(var);
      }
      else
      {
        break;

      }
    }

    return vec;
  }

  //walks several columns together with GETNEXT
  public Vector snmpWalks(String[] oids) throws IllegalArgumentException,
      SnmpException
  {
    String temp="";
    if (oids == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oids[" + oids + "]");

    // All columns travel in one GETNEXT PDU. Only column 0 drives the end conditions; the other
    // columns are followed for as long as column 0 stays in its subtree.
    int total=oids.length;

    SnmpPDU pdu = new SnmpPDU();
    for(int i=0;i<total;i++){
      pdu.addNull(new SnmpOID(oids[i]));
    }
    String currentOid=oids[0];

    Vector vec = new Vector(5, 5);
    StandardSnmpVariable[] vars=null;
    SnmpOID oldOid=null;
    boolean firstGetNext=true;

    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }

    while (true)
    {
      oldOid=pdu.getObjectID(0);
      pdu.setCommand((byte) -95);
      pdu.setReqid(0);
      pdu.setRemotePort(session.getRemotePort());

      //send the pdu to the session.
      pdu = session.syncSend(pdu);

      if(firstGetNext){
        firstGetNext=false;

        if (pdu == null)
        {
          throw new IllegalStateException(session.getPeername() +
              " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
        }

        if (pdu.getErrstat() != 0)
        {
          throw new IllegalStateException(session.getPeername() +
              " response error message.\r\n" + pdu.getError());
        }

        if ( 0 != session.getVersion ())
        {
            if (pdu.getVariable(0) instanceof SnmpNull)
            {
                throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oids[0]);
            }
        }


      }else{
        if(!oidEnable(pdu)){
          return vec;
        }
      }

      currentOid = "" + pdu.getObjectID(0);

      if (oldOid.equals(pdu.getObjectID(0)))
      {
        break;
      }

      if (currentOid.startsWith(oids[0]))
      {
        vars=new StandardSnmpVariable[total];
        for(int i=0;i<total;i++){
          // A column whose successor has left its own prefix gets a placeholder with empty text
          // and OID and the int array {0}, so every row keeps total entries and the column
          // positions stay aligned.
          temp= "" + pdu.getObjectID(i);
          if(!(temp.startsWith(oids[i]))){
            //this column is exhausted: fill with an empty string value
            vars[i]=new StandardSnmpVariable(SnmpVar.createVariable("",(byte) 4));

            vars[i].setMibResult("");
            vars[i].setOid("");
            vars[i].setOidIntValue(new int[1]);
          }else{
            vars[i]=new StandardSnmpVariable(pdu.getVariable(i));
            vars[i].setMibResult(mibOper.toString(pdu.getVariable(i), pdu.getObjectID(i)));
            vars[i].setOid("" + pdu.getObjectID(i));
            vars[i].setOidIntValue(pdu.getObjectID(i).toIntArray());
          }
        }
        // Rows are added in walk order; each row is one GETNEXT step over all columns.
        vec.addElement(vars);
      }
      else
      {
        break;
      }
    }

    return vec;
  }

  public StandardSnmpVariable snmpSet(String oid,
                                      byte type,
                                      String value
                                      ) throws
      IllegalArgumentException, SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid +
                                         "]");

    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -93);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }

    // type selects how SnmpVar.createVariable reads the value string.
    SnmpVar var = SnmpVar.createVariable(value, type);

    SnmpVarBind varbind = new SnmpVarBind(new SnmpOID(oid), var);
    pdu.addVariableBinding(varbind);
    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");

    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid);
        }
    }

    // Built from the reply's first binding rather than from the value that was sent.
    StandardSnmpVariable result = new StandardSnmpVariable(pdu.getVariable(0));
    result.setMibResult(mibOper.toString(pdu.getVariable(0), pdu.getObjectID(0)));
    result.setOid("" + pdu.getObjectID(0));
    result.setOidIntValue(pdu.getObjectID(0).toIntArray());
    return result;
  }

  public StandardSnmpVariable[] snmpSets(
      String[] oid,
      byte[] type,
      String[] value) throws
      IllegalArgumentException, SnmpException
  {
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:oid[" + oid +
                                         "]");
    if (type == null)
      throw new IllegalArgumentException("Invalid Input Parameter:type[" +
                                         type + "]");
    if (value == null)
      throw new IllegalArgumentException("Invalid Input Parameter:value[" +
                                         value + "]");

    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -93);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }

    // Only the shortest of the three arrays is used: 3 OIDs, 2 types and 4 values send 2 bindings,
    // and the extra entries are ignored.
    int total = oid.length;
    if (total > type.length)
    {
      total = type.length;
    }
    if (total > value.length)
    {
      total = value.length;
    }
    SnmpVar var = null;
    SnmpVarBind varbind = null;

    byte[] byteArray = null;


    for (int i = 0; i < total; i++)
    {
      SnmpVar o;
      //type 71: the value is given as a hex string
      if (type[i] == 71)
      {
        // Hex text is converted by getByteArrayFromHexString and sent as an SnmpString of the raw
        // bytes; the value "0a1b" becomes the two bytes 10 and 27.
        byteArray = getByteArrayFromHexString(value[i]);

        o = new SnmpString(byteArray);
      }
      else
      {
        o = SnmpVar.createVariable(value[i], type[i]);
      }

      varbind = new SnmpVarBind(new SnmpOID(oid[i]), o);
      pdu.addVariableBinding(varbind);
    }

    pdu.setReqid(0);

    pdu = session.syncSend(pdu);

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");

    }

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
          " response error message.\r\n" + pdu.getError());
    }

    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException("There is no such variable name in this MIB.\nOID is " + oid[0]);
        }
    }

    // Returns total results, one for each binding sent, read by position from the reply.
    StandardSnmpVariable[] vars = new StandardSnmpVariable[total];
    for (int i = 0; i < total; i++)
    {
      vars[i] = new StandardSnmpVariable(pdu.getVariable(i));
      vars[i].setMibResult(mibOper.toString(pdu.getVariable(i), pdu.getObjectID(i)));
      vars[i].setOid("" + pdu.getObjectID(i));
      vars[i].setOidIntValue(pdu.getObjectID(i).toIntArray());
    }
    return vars;
  }

  /**
   * Unlike the private overload, every error-status case listed returns false and only other
   * statuses throw. For v3 the session's user and context are copied onto this PDU.
   */
  public boolean oidEnable(String oid) throws IllegalArgumentException,
      SnmpException
  {
    // Probes one OID with a single get. A send failure becomes IllegalStateException, so only the
    // argument check throws IllegalArgumentException.
    if (oid == null)
      throw new IllegalArgumentException("Invalid Input Parameter:NULL");

    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -96);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    pdu.addNull(new SnmpOID(oid));
    pdu.setReqid(0);

    try
    {
      pdu = session.syncSend(pdu);
    }
    catch (SnmpException ex)
    {
      throw new IllegalStateException(session.getPeername() +
                                      " exception sebd this SNMP PDU.");
    }

    if (pdu == null)
    {
      throw new IllegalStateException(session.getPeername() +
          " not response this SNMP PDU.\r\nBecause of community error or NMS can't achieve this agent.");
    }

    switch (pdu.getErrstat())
    {
      case -128:
      case -127:
      case -126:
      case 2:
        return false;
      // Status 0 still gives false when a v2 or v3 agent returns SnmpNull in place of a value.
      case 0:
        if (0 != session.getVersion ())
        {
            if (pdu.getVariable(0) instanceof SnmpNull)
            {
                return false;
            }
        }
        return true;
      default:
        throw new IllegalStateException(
            session.getPeername() + " response error message.\r\n" +
            pdu.getError());

    }

  }

  public boolean snmpPing()
  {
    return snmpPing(true);
  }

  /**
   * Sends a get for the fixed OID 1.1.0; isFull selects whether the reply's status and value are
   * also checked.
   */
  public boolean snmpPing(boolean isFull)
  {
    SnmpPDU pdu = new SnmpPDU();
    pdu.setCommand((byte) -96);
    if (session.getVersion() == 3)
    {
      pdu.setUserName(session.getUserName());
      pdu.setContextName(session.getContextName());
    }
    pdu.addNull(new SnmpOID("1.1.0"));
    pdu.setReqid(0);
    try
    {
      // The peer name is resolved first, so an unresolvable name prints a message and returns
      // false without sending anything.
      InetAddress.getByName(getPeername());
      pdu = session.syncSend(pdu);

    }
    catch (UnknownHostException ex)
    {
      System.err.println("UnknownHostException " + ex.getMessage());
      return false;
    }
    catch (SnmpException ex3)
    {
      throw new IllegalStateException(session.getPeername() +
                                      ex3.getMessage());
    }

    // No reply means not alive and returns false rather than throwing.
    if (pdu == null)
    {
      return false;
    }

    // A quick ping accepts any reply, even one with an error status; the full ping also needs
    // status 0 and, for v2 or v3, a value that is not SnmpNull, and throws otherwise.
    if (!isFull)
      return true;

    if (pdu.getErrstat() != 0)
    {
      throw new IllegalStateException(session.getPeername() +
                                      " response error message.\r\n" +
                                      pdu.getError());
    }
    if ( 0 != session.getVersion ())
    {
        if (pdu.getVariable(0) instanceof SnmpNull)
        {
            throw new IllegalStateException(
                "There is no such variable name in this MIB OID is 1.1.0");
        }
    }

    return true;

  }

  //VPRN
  public boolean mplsVpnMibEnable() throws IllegalArgumentException,
      SnmpException
  {
    //"   1.3.6.1.3.118.1.1.1.0  mplsVpnConfiguredVrfs(Gauge32,read-only)"
    return oidEnable(".1.3.6.1.3.118.1.1.1.0");
  }

  /**
   * Returns whatever the public oidEnable reports for the OID below, so unlisted error statuses
   * throw instead of returning false.
   */
  public boolean rfc1213MibEnable() throws IllegalArgumentException,
      SnmpException
  {
    //1.3.6.1.2.1.2.1.0 ifNumber
    return oidEnable(".1.3.6.1.2.1.2.1.0");
  }

  /**
   * Passes this OID string unchanged to oidEnable and returns its result.
   */
  public boolean ifxMibEnable() throws IllegalArgumentException, SnmpException
  {
    return oidEnable("31.1.5.0");
  }

  /**
   *
   * @return Vector, each element holds three variables:ifIndex,ifDescr,ifType
   */
  protected Vector getAllInfNameAndInfIndex() throws IllegalArgumentException,
      SnmpException
  {
    boolean enableIfxMib = ifxMibEnable();
    enableIfxMib = false;
    String[] oids = null;
    if (enableIfxMib)
    {
      oids = new String[]{".1.3.6.1.2.1.2.2.1.1", ".1.3.6.1.2.1.31.1.1.1.1"
          ,".1.3.6.1.2.1.2.2.1.3"};
    }
    else
    {
      oids = new String[]{".1.3.6.1.2.1.2.2.1.1", ".1.3.6.1.2.1.2.2.1.2"
          ,".1.3.6.1.2.1.2.2.1.3"};
    }
    // Column order matters: infNames and infIndexs read position 0 as the index, 1 as the name and
    // 2 as the type.
    return snmpQuickWalks(oids);
  }

  /**
   *
   * @return Hashtable , key is name,item is index.
   */
  public Hashtable infNames() throws IllegalArgumentException, SnmpException
  {
    Vector result = getAllInfNameAndInfIndex();
    Hashtable indexs = new Hashtable(10, 10);

    if (result == null)
    { //no interfaces
      return indexs;
    }
    int resultSize = result.size();
    StandardSnmpVariable[] vars = null;

    for (int i = 0; i < resultSize; i++)
    {
      vars = (StandardSnmpVariable[])result.
          elementAt(i);
      //name is "descr(type)"; duplicates get a ",#n" suffix
      String infName = ""+vars[1].toString().trim()+"("+vars[2]+")";
      // Searches upward from #1 for the first free suffix: a third "eth(6)" finds "eth(6)" and
      // "eth(6),#1" taken and uses "eth(6),#2".
      if (indexs.containsKey(infName))
      {
        int j = 1;
        while(indexs.containsKey(infName + ",#"+j)){
          j=j+1;
        }
        indexs.put(infName + ",#"+j, vars[0].toString());
      }
      else
      {
        // Each value is the index text from column 0 of the row.
        indexs.put(infName, vars[0].toString());
      }
    }
    return indexs;
  }

  /**
   *
   * @return Hashtable ,key is index, item is name.
   */
  public Hashtable infIndexs() throws IllegalArgumentException, SnmpException
  {
    Vector result = getAllInfNameAndInfIndex();
    Hashtable indexs = new Hashtable(10, 10);

    if (result == null)
    { //no interfaces
      return indexs;
    }
    int resultSize = result.size();
    StandardSnmpVariable[] vars = null;
    for (int i = 0; i < resultSize; i++)
    {
      vars = (StandardSnmpVariable[])result.
          elementAt(i);
      //name is "descr(type)"; duplicates get a ",#n" suffix
      String infName = ""+vars[1].toString().trim()+"("+vars[2]+")";
      // Duplicates are found with containsValue, which scans the whole table on each check, so the
      // same suffix search as infNames runs against values here.
      if (indexs.containsValue(infName))
      {
        int j = 1;
        while(indexs.containsValue(infName +",#"+ j)){
          j=j+1;
        }
        indexs.put(vars[0].toString(), infName +",#"+ j);
      }
      else
      {
        // An index seen twice replaces the earlier entry, because Hashtable.put overwrites an
        // existing key.
        indexs.put(vars[0].toString(), infName);
      }
    }
    return indexs;
  }

  /**
   * Parses pairs of hex digits into bytes. Null or empty input becomes "00" and gives one byte 0;
   * an odd length gets a leading zero, so "abc" becomes "0abc" and yields the bytes 10 and -68. A
   * non-hex character makes Integer.parseInt throw NumberFormatException.
   */
  public static byte[] getByteArrayFromHexString(String str)
  {
    if (str == null || str.equals(""))
      str = "00";

    int length = 0;
    byte[] valueByte = null;

    if (str.length() % 2 != 0)
      str = "0" + str;

    length = str.length() / 2;
    System.out.println("length is " + length);

    valueByte = new byte[length];
    for (int i = 0; i < length; i++)
    {
      // Each pair is parsed as an int from 0 to 255 and then narrowed to byte, so values above 127
      // come out negative, as 0xbc does.
      valueByte[i] = (byte)Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
    }

    return valueByte;
  }

  public static void main(String[] args) throws IllegalArgumentException
  {
  }
}
