/*
 * Callbacks handed to EMBService.asyncRequest to receive messages, completion and EMBException
 * failures.
 */
package com.talletia.ums.uep.api.pfl.emb;

public abstract interface AsyncMessageListener
{
  public abstract void onMessage( EMessage message );

  public abstract void onFinished();

  public abstract void onException( EMBException exception );
}
