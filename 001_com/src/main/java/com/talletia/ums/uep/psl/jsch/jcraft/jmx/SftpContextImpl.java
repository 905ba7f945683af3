/*
 * Serializable holder of an SFTP endpoint and its credentials that formats them as a login URL.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jmx;

import java.io.Serializable;

public class SftpContextImpl
  implements Serializable
{
  private static final long serialVersionUID = 5492015512897672656L;
  private String serverAddress;
  private short serverPort;
  private String userName;
  private String userPassword;
  
  /**
   * This has a return type, so it is an ordinary method, not a constructor: the fields stay null
   * and 0 until it is called.
   */
  public void SFtpContextImpl(String serverAddress, short serverPort, String userName, String userPassword)
  {
    this.serverAddress = serverAddress;
    this.serverPort = serverPort;
    this.userName = userName;
    this.userPassword = userPassword;
  }
  
  public String getLoginUrl()
  {
    String result = "sftp://";
    result = result + this.userName + ":" + this.userPassword;
    
    result = result + "@" + this.serverAddress + ":" + String.valueOf(this.serverPort);
    
    return result;
  }
}
