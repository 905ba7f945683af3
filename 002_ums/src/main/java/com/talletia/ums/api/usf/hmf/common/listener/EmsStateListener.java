/*
 * Callback contract for EmsStateEvent notifications, with the Listener name methods.
 */
package com.talletia.ums.api.usf.hmf.common.listener;

import java.io.Serializable;

public abstract interface EmsStateListener extends Listener, Serializable
{
  public abstract void stateChanged(EmsStateEvent event);
}
