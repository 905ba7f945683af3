/*
 * Contract for the message bus: synchronous and asynchronous requests with their replies, named
 * notifications with registration and removal, and factories that build EMessage instances from
 * codes, names, paths or URLs. Registration methods return a NotificationRegistryInfo handle that
 * is later given to unrigisterNotification.
 */
package com.talletia.ums.uep.api.pfl.emb;

import com.talletia.ums.api.usf.bsf.system.Path;

import java.net.URL;

public interface EMBService
{
  /**
   * This is the same role string EMBClientService declares.
   */
  public static final String ROLE = "uep.pfl.embservice";
  /**
   * The file-type codes accepted as the fileType argument of putEmbXmlFile.
   */
  public static final int EMB_COMMAND_CODE_FILE = 1;
  public static final int EMB_ACTION_FILE = 2;
  public static final int EMB_DIRECT_FILE = 3;

  /**
   * Returns the reply message, or throws EMBException.
   */
  public abstract EMessage syncRequest( EMessage message )
    throws EMBException;

  /**
   * The listener receives the outcome through onMessage, onFinished or onException.
   */
  public abstract void asyncRequest( EMessage message, AsyncMessageListener listener )
    throws EMBException;

  /**
   * This overload takes no listener.
   */
  public abstract void asyncRequest( EMessage message )
    throws EMBException;

  /**
   * Takes the original request together with its reply.
   */
  public abstract void asyncResponse( EMessage request, EMessage response )
    throws EMBException;

  /**
   * Takes the original request together with the failure to report for it.
   */
  public abstract void asyncException( EMessage request, EMBException exception )
    throws EMBException;

  public abstract void sendAsyncAndSyncResponse( EMessage request, EMessage response, boolean flag )
    throws EMBException;

  /**
   * The returned handle is what unrigisterNotification accepts.
   */
  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, String value )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, Path path, String value )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, Path path )
    throws EMBException;

  /**
   * Takes the handle returned by a registerNotification call.
   */
  public abstract void unrigisterNotification( NotificationRegistryInfo registryInfo );

  /**
   * Publishes a message under a notification name.
   */
  public abstract void sendNotification( String name, EMessage message )
    throws EMBException;

  /**
   * Factories that build new messages from a code, a name, paths, an EMBUrl or binary data.
   */
  public abstract EMessage newEMessage( int code );

  public abstract EMessage newEMessage( int code, Path firstPath, Path secondPath );

  public abstract EMessage newEMessage( String name, Path firstPath, Path secondPath );

  public abstract EMessage new3XEMessage( int code, EMBUrl url );

  public abstract EMessage newBinEMessage( int code, Path firstPath, Path secondPath, byte[] data );

  /**
   * Returns an int size for the given message.
   */
  public abstract int getMsgSize( EMessage message );

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, EMBUrl url )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, EMBUrl url, String value )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, EMBUrl url, String value, boolean flag )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, Path path, int number )
    throws EMBException;

  public abstract void putEmbXmlFile( URL firstUrl, URL secondUrl, int fileType )
    throws EMBException;

  /**
   * Sends several messages in one call, which fits BatchNotificationListener's array callback.
   */
  public abstract void sendBatchNotifications( EMessage[] messages, String name, Path firstPath, Path secondPath )
    throws EMBException;

  /**
   * These overloads also take a NotificationDiscardListener alongside the normal listener.
   */
  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, NotificationDiscardListener dropListener, String value )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, NotificationDiscardListener dropListener, Path path, String value )
    throws EMBException;

  public abstract NotificationRegistryInfo registerNotification( String name, NotificationListener listener, NotificationDiscardListener dropListener, EMBUrl url, String value )
    throws EMBException;
}
