/*
 * Holds the settings of one SNMP request: destination host, port and transport address, the
 * encoded bytes, version, command and request id, timeout and retries, the calling client and its
 * id, inter-packet delay and broadcast flag.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

class SimplePDU {

  ProtocolOptions protocolOptions = null;
  String remoteHost = null;
  /**
   * The constructor overwrites these defaults with its arguments; only time_sent, time_expires and
   * enqueue keep their initial 0 and false.
   */
  int remotePort = 161;
  TransportAddress transportAddress = null;
  byte[] data = null;
  int version = 0;
  int command;
  int reqid;
  int timeout = 5000; //timeout in milliseconds
  int retries = 0;
  int originalRetriesValue=0;
  SnmpClient caller = null;
  int clientId = 0;
  int interPacketDelay = -1;
  long time_sent; // in milliseconds;
  long time_expires; // in milliseconds (time_send +timeout);

  boolean broadCast = false;
  boolean enqueue = false;

  SimplePDU(ProtocolOptions protocolOptions, String remoteHost, int remotePort,
            TransportAddress transportAddress, byte[] data, int version,
            int command, int reqid, int timeout, int retries,
            SnmpClient caller, int clientId, int interPacketDelay,
            boolean broadCast) {

    this.protocolOptions = protocolOptions;
    this.remoteHost = remoteHost;
    this.remotePort = remotePort;
    this.transportAddress = transportAddress;
    this.data = data;
    this.version = version;
    this.command = command;
    this.reqid = reqid;
    this.timeout = timeout;
    this.retries = retries;
    // Keeps the retry count passed in, so it stays available even if retries is later changed.
    this.originalRetriesValue = retries;
    this.caller = caller;
    this.clientId = clientId;
    this.interPacketDelay = interPacketDelay;
    this.broadCast = broadCast;
  }

}
