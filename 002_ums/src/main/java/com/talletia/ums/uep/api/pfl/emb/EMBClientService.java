/*
 * Contract for registering notification listeners by name, with filters given as strings, a Path
 * or an EMBUrl, and for loading configuration XML. Each registration returns a
 * NotificationRegistryInfo handle, which is later passed to unrigisterNotification to remove it.
 */
package com.talletia.ums.uep.api.pfl.emb;

import com.talletia.ums.api.usf.bsf.system.Path;

import java.net.URL;

public abstract interface EMBClientService
{
  /**
   * This is the same role string EMBService declares.
   */
  public static final String ROLE = "uep.pfl.embservice";
  /**
   * The file-type codes accepted as the fileType argument of putEmbXmlFile.
   */
  public static final int EMB_COMMAND_CODE_FILE = 1;
  public static final int EMB_ACTION_FILE = 2;
  public static final int EMB_DIRECT_FILE = 3;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, String value1, String value2, String value3 )
    throws EMBException;

  public abstract void unrigisterNotification( NotificationRegistryInfo registryInfo );

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, Path path )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, EMBUrl url )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, EMBUrl url, String value )
    throws EMBException;

  /**
   * Unlike the single form, this returns an array of registration handles for one call.
   */
  public abstract NotificationRegistryInfo[] registerNotifications( String name, NotificationListener listener, String value1, String value2, String value3 )
    throws EMBException;

  public abstract void putEmbXmlFile( URL firstUrl, URL secondUrl, int fileType )
    throws EMBException;
}
