/*
 * Declares what a customizer must provide to set up SNMPv3 security: credentials, target host and
 * port, security level and SNMP version, a check of supported security models, and access to the
 * USM user and engine tables. initSecurityProvider is the only method declared to throw the
 * checked SnmpException.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpEngineTable;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.usm.USMUserTable;

public abstract interface CustomizerTemplate
{
  public abstract int create_v3_tables();

  public abstract void manage_v3_tables();

  public abstract void initSecurityProvider()
    throws SnmpException;

  public abstract boolean isSerialize();

  public abstract boolean isSupportedSecurityModel(int securityModel);

  public abstract void setAuthPassword(String password);

  public abstract void setAuthProtocol(int protocol);

  public abstract String getTargetHost();

  public abstract int getTargetPort();

  public abstract void setPrincipal(String principal);

  public abstract void setPrivPassword(String password);

  public abstract void setSecurityLevel(byte securityLevel);

  public abstract void setTargetHost(String host);

  public abstract void setTargetPort(int port);

  public abstract void setSnmpVersion(int version);

  public abstract USMUserTable getUSMTable();

  public abstract SnmpEngineTable getSnmpEngineTable();
}
