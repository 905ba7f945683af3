/*
 * Runs an asynchronous SNMPv3 engine discovery and time synchronization for one user against one
 * target, then reports the outcome to the server's handshake listeners. performDiscoveryTimeSync
 * starts the exchange: when the engine ID is unknown it sends a discovery request, and the session
 * later passes the reply to callback, which moves on to performTimeSync and, if a security level
 * is set, sends a time-sync request. The setters must supply the target and credentials before
 * starting. Each finishing path stores a result message, removes this client from the session and
 * starts a thread running run, which notifies listeners and drops the table, session and server
 * references.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.ProtocolOptions;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpClient;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpSession;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserEntry;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.util.Enumeration;

class AsyncV3HandShake implements SnmpClient, Runnable

{
  String targetHost;
  int targetPort;
  String principal;
  String authPassword;
  int authProtocol;
  int privProtocol;
  String privPassword;
  SnmpServer server;
  byte[] engineID;
  long time1;
  /**
   * Engine boots, engine time, auth protocol and passwords saved before the handshake overwrites
   * them, so restoreEntry can put them back on failure.
   */
  int oldboots;
  int oldtime;
  int oldauthProtocol;
  String oldauthPassword;
  String oldprivPassword;
  boolean newEntry;
  SnmpSession session;
  SnmpEngineTable engineTable;
  USMUserTable usmTable;
  SnmpEngineEntry engineEntry;
  USMUserEntry usmUser;

  /**
   * Request IDs returned by the discovery and time-sync sends; callback matches replies against
   * them, and both stay 0 until the matching request is sent.
   */
  int discovMsgID;
  int timeSyncMsgID;

  /**
   * result holds the final message on every path; error is set only on failure and stays null on
   * success, and both go into the listener event.
   */
  String result;
  String error;

  ProtocolOptions options;

  /**
   * The port defaults to 161 and the auth protocol to 20 until the setters change them; the engine
   * table, USM table and session come from the given server and are shared with it.
   */
  AsyncV3HandShake(SnmpServer snmpServer)
  {
    this.targetHost = null;
    this.targetPort = 161;
    this.options = null;
    this.principal = "";
    this.engineID = new byte[0];
    this.authPassword = "";
    this.privPassword = "";
    this.authProtocol = 20;
    this.time1 = 0L;
    this.oldboots = 0;
    this.oldtime = 0;
    this.oldauthProtocol = 20;
    this.oldauthPassword = null;
    this.oldprivPassword = null;
    this.newEntry = false;
    this.engineTable = null;
    this.usmTable = null;
    this.engineEntry = null;
    this.usmUser = null;
    this.discovMsgID = 0;
    this.timeSyncMsgID = 0;
    this.result = null;
    this.error = null;
    this.server = snmpServer;
    this.engineTable = snmpServer.getSnmpEngineTable();
    this.usmTable = snmpServer.getUSMTable();
    this.session = snmpServer.session;
  }

  public boolean authenticate(SnmpPDU pdu, String community)
  {
    return true;
  }

  /**
   * Undoes what performTimeSync changed: it restores the saved engine boots and time, then either
   * deletes the user entry this handshake added or reapplies the saved protocol and passwords. It
   * is called only after performTimeSync has set usmUser, engineEntry and the saved values.
   */
  private void restoreEntry()
  {
    this.engineEntry.setEngineBoots(this.oldboots);
    this.engineEntry.setEngineTime(this.oldtime);

    if (this.newEntry)
      this.usmTable.removeEntry(this.principal.getBytes(), this.engineEntry.getEngineID());
    else {
      this.server.updateEntry(this.usmUser, this.engineEntry, this.oldauthProtocol, this.oldauthPassword, this.oldprivPassword);
    }
  }

  public boolean callback(SnmpSession snmpSession, SnmpPDU pdu, int requestId)
  {
    // A null PDU for one of this handshake's requests counts as failure; only a time-sync failure
    // rolls the user back, because discovery runs before performTimeSync changes anything.
    if ((pdu == null) && ( (requestId == this.discovMsgID) || (requestId == this.timeSyncMsgID) ))
    {
      if (requestId == this.timeSyncMsgID) {
        restoreEntry();
      }
      this.error = (SnmpUtils.getString("Discovery failed for user :") + " " + this.principal + " " + SnmpUtils.getString("to host :") + " " + this.engineEntry.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + this.engineEntry.getRemotePort());

      this.result = this.error;
      snmpSession.removeSnmpClient(this);

      // Listener notification runs on a new thread so callback returns at once, and returning true
      // reports the request as handled.
      Thread localThread = new Thread(this);
      localThread.start();
      return true;
    }
    if (pdu == null) {
      return false;
    }
    if (requestId == this.discovMsgID) {
      performTimeSync();
      return true;
    }
    if (requestId == this.timeSyncMsgID) {
      int i = this.engineEntry.getEngineTime();
      long now = System.currentTimeMillis();
      // Whole seconds elapsed since the time-sync request was sent, truncated: a reply after 2500
      // ms gives j = 2.
      int j = (int)(now - this.time1);
      j /= 1000;

      // Success needs the engine time now in the entry to exceed the elapsed seconds: engine time
      // 3600 with j = 2 succeeds, while engine time 0 with j = 0 fails and rolls the user entry
      // back.
      if (j - i >= 0)
      {
        restoreEntry();

        this.error = (SnmpUtils.getString("TimeSynchronization failed for user : ") + " " + this.principal + " " + SnmpUtils.getString(" to host :") + " " + this.engineEntry.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + this.engineEntry.getRemotePort());

        this.result = this.error;
      }
      else {
        this.result = (SnmpUtils.getString("TimeSynchronization succeeded for user : ") + " " + this.principal + " " + SnmpUtils.getString("to host :") + " " + this.engineEntry.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + this.engineEntry.getRemotePort());
      }

      snmpSession.removeSnmpClient(this);
      Thread localThread = new Thread(this);
      localThread.start();
      return true;
    }
    return false;
  }

  public void debugPrint(String message)
  {
    System.out.println(message);
  }

  void performDiscoveryTimeSync()
  {
    // Protocol 1 keys the engine table by host and port; any other protocol keys it by the
    // options' session ID with port -1, so setProtocolOptions must be called first in that case.
    if (this.server.protocol == 1)
      this.engineEntry = this.engineTable.getEntry(this.targetHost, this.targetPort);
    else {
      this.engineEntry = this.engineTable.getEntry(this.options.getSessionId(), -1);
    }
    // An entry without an engine ID needs discovery; a missing entry is added to the shared table
    // before the send so later lookups find it.
    if ((this.engineEntry == null) || (this.engineEntry.getEngineID().length <= 0))
    {
      if (this.engineEntry == null) {
        if (this.server.protocol == 1)
          this.engineEntry = new SnmpEngineEntry(this.targetHost, this.targetPort);
        else {
          this.engineEntry = new SnmpEngineEntry(this.options.getSessionId());
        }
        this.engineTable.addEntry(this.engineEntry);
      }

      synchronized (this.session) {
        this.discovMsgID = this.engineEntry.sendDiscoverMsg(this.session);
      }
    } else performTimeSync();
  }

  void performTimeSync()
  {
    this.usmUser = this.usmTable.getEntry(this.principal.getBytes(), this.engineEntry.getEngineID());

    if (this.usmUser == null) {
      this.usmUser = new USMUserEntry(this.principal.getBytes(), this.engineEntry.getEngineID());

      this.server.updateEntry(this.usmUser, this.engineEntry, this.authProtocol, this.authPassword, this.privPassword);

      this.usmTable.addEntry(this.usmUser);
      this.newEntry = true;
    } else {
      this.oldauthProtocol = this.usmUser.getAuthProtocol();
      this.oldauthPassword = new String(this.usmUser.getAuthPassword());
      this.oldprivPassword = new String(this.usmUser.getPrivPassword());

      this.server.updateEntry(this.usmUser, this.engineEntry, this.authProtocol, this.authPassword, this.privPassword);
    }

    // Security level 0 needs no time sync, so discovery alone ends the handshake; otherwise the
    // engine's boots and time and the send time are saved first so callback can check the reply
    // and roll back.
    if (this.server.securityLevel != 0) {
      this.oldboots = this.engineEntry.getEngineBoots();
      this.oldtime = this.engineEntry.getEngineTime();
      this.time1 = System.currentTimeMillis();
      synchronized (this.session) {
        this.timeSyncMsgID = this.usmUser.sendTimeSync(this.session);
      }
    } else {
      this.session.removeSnmpClient(this);

      this.result = (SnmpUtils.getString("Discovery succeeded for user : ") + " " + this.principal + " " + SnmpUtils.getString("to host :") + " " + this.engineEntry.getRemoteHost() + ", " + SnmpUtils.getString("port :") + " " + this.engineEntry.getRemotePort());

      Thread localThread = new Thread(this);
      localThread.start();
    }
  }

  /**
   * Builds one event from error, result, principal and target and hands it to each registered
   * listener on this thread, then clears the references, so the object must not be reused
   * afterward.
   */
  public void run()
  {
    int i = this.server.discoveryTimeSyncListener.size();
    V3HandShakeResultEvent localV3HandShakeResultEvent = new V3HandShakeResultEvent(this.error, this.result);
    localV3HandShakeResultEvent.principal = this.principal;
    localV3HandShakeResultEvent.targetHost = this.targetHost;
    localV3HandShakeResultEvent.targetPort = this.targetPort;

    if (i > 0) {
      Enumeration localEnumeration = this.server.discoveryTimeSyncListener.elements();
      while (localEnumeration.hasMoreElements()) {
        V3HandShakeResultListener localV3HandShakeResultListener = (V3HandShakeResultListener)localEnumeration.nextElement();

        localV3HandShakeResultListener.receiveHandShakeResult(localV3HandShakeResultEvent);
      }
    }

    this.engineTable = null;
    this.usmTable = null;
    this.engineEntry = null;
    this.usmUser = null;
    this.server = null;
    this.session = null;
  }

  void setAuthPassword(String password)
  {
    this.authPassword = password;
  }

  void setAuthProtocol(int protocol)
  {
    this.authProtocol = protocol;
  }

  void setPrincipal(String userName)
  {
    this.principal = userName;
  }

  void setPrivPassword(String password)
  {
    this.privPassword = password;
  }

  void setPrivProtocol(int protocol)
  {
    this.privProtocol = protocol;
  }

  void setProtocolOptions(ProtocolOptions protocolOptions)
  {
    this.options = protocolOptions;
  }

  void setTargetHost(String host)
  {
    this.targetHost = host;
  }

  void setTargetPort(int port)
  {
    this.targetPort = port;
  }
}
