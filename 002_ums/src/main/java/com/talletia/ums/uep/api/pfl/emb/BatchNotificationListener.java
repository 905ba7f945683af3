/*
 * Adds to NotificationListener a callback that receives several messages in one array.
 */
package com.talletia.ums.uep.api.pfl.emb;

public abstract interface BatchNotificationListener extends NotificationListener
{
  public abstract void onMessage( EMessage[] messages );
}
