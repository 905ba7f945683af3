/*
 * Keeps the names, states and sizes of the master and slave boards' versions together with the
 * application, boot and MIB version strings, as serializable public fields with a one-line
 * toString.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

/**
 * VersionInfo is used to keep version info 
 */
public class VersionInfo implements Serializable {

  public String masterName = "";  //主用板名；
  public String slaveName = "";   //备用板名；
  public int masterState = 0;   //主用版本状态；
  public int slaveState = 0;      //备用版本状态；
  public int masterSize = 0;    //主用版本大小；
  public int slaveSize = 0;       //备用版本大小；
  public String appVersion = "";
  public String bootVersion = "";
  public String mibVersion = "";
  public VersionInfo() {
    
  }
  
  /**
   * 构造版本信息字符串
   */
  public String toString() {
    // Produces a single bracketed line of comma-separated name=value pairs with no trailing
    // newline; a string field that a caller set to null is appended as the text null.
    return new StringBuffer()
    .append("[")
    .append("masterName=").append(this.masterName).append(", ")
    .append("slaveName=").append(this.slaveName).append(", ")
    .append("masterState=").append(this.masterState).append(", ")
    .append("slaveState=").append(this.slaveState).append(", ")
    .append("masterSize=").append(this.masterSize).append(", ")
    .append("slaveSize=").append(this.slaveSize).append(", ")
    .append("appVersion=").append(this.appVersion).append(", ")
    .append("bootVersion=").append(this.bootVersion).append(", ")
    .append("mibVersion=").append(this.mibVersion)
    .append("]")
    .toString();
  }
}
