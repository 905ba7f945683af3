/*
 * Management interface through which the container exposes the SFTP user credentials and the
 * resolved server endpoint, plus show for logging them. Lifecycle operations come from
 * ServiceMBean.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jmx;

import org.jboss.system.ServiceMBean;

public abstract interface SFTPServerJMXMBean
  extends ServiceMBean
{
  public abstract void setUserName(String userName);
  
  public abstract String getUserName();
  
  public abstract void setUserPassword(String userPassword);
  
  public abstract String getUserPassword();
  
  public abstract String getServerAddress()
    throws Exception;
  
  public abstract int getServerPort()
    throws Exception;
  
  public abstract void show();
}
