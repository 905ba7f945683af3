/*
 * Listener that ignores both configuration-finished and sub-step events and reports no task ID. It
 * suits callers that must pass a listener but want no results.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import com.talletia.ums.an.dsl.common.conf.common.IpmsConfigOverEvent;
import com.talletia.ums.an.dsl.common.conf.common.IpmsConfigOverListener;

import java.rmi.RemoteException;

/**
 * <p>Title: AN4 Product</p>
 *
 */
public class NullListener implements IpmsConfigOverListener{

          public void onConfigOver(IpmsConfigOverEvent ev) throws RemoteException{
          }

          public void onSubStepConfigOver(IpmsConfigOverEvent ev) throws RemoteException{
          }

          public String getTaskID() throws RemoteException{
                  return null;
          }

}
