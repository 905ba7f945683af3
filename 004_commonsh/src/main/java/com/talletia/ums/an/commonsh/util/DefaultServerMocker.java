/*
 * Stands in for the server by running commands locally: each message's command code selects an
 * object from IExecutorFactory that is executed directly or, when TestDebug mock mode is on, first
 * fed objects from a data provider class the factory names. sendFMsgToServer does this on an
 * ExecuteThread and answers through the listener; sendFMsgToServerSync does it on the caller's
 * thread and returns the reply.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class DefaultServerMocker implements IDecouple {
   private Logger logger = ZXLogger.getLogger(getClass().getName());

   /**
    * Static and overwritten by each asynchronous send, so callClient reaches only the listener of
    * the most recent send across all instances.
    */
   private static ResponseListener client = null;

   public void sendFMsgToServer(FIMessage fIMessage, ResponseListener responseListener) {
      client = responseListener;
      ExecuteThread thread = new ExecuteThread(fIMessage, responseListener);
      thread.start();

   }

   public static void callClient(FIMessage fIMessage) {
      if (client != null) {
         client.onResponse(fIMessage);
      }
   }

   public FIMessage sendFMsgToServerSync(Component component, FIMessage fIMessage) throws FIException {

      int cmdCode = fIMessage.getCommandCode();
      // The factory's object must implement IExecutor, and in mock mode IMockable as well, or the
      // casts below throw.
      Object serverServiceObj = IExecutorFactory.getInstance().factory(cmdCode);

      FIMessage rtnFIMessage = null;

      if (!TestDebug.isMock()) {
         rtnFIMessage = ((IExecutor) serverServiceObj).execute(fIMessage);
         

         return rtnFIMessage;
      }
      

      // In mock mode, feed the executor with objects produced by the configured data provider methods
      try {
         Class dataProviderClass = Class.forName(IExecutorFactory.getInstance().getDataProviderClassName(
            fIMessage.getCommandCode()));
         Object dataProvider = dataProviderClass.newInstance();
         String strMethod = IExecutorFactory.getInstance().getDataProviderMethodName(fIMessage.getCommandCode());
         // Method names are comma-separated and called with no arguments in order: "a,b" calls a()
         // then b(), passing each result to setMockObject.
         StringTokenizer st = new StringTokenizer(strMethod, ",");
         while (st.hasMoreTokens()) {
            String methodName = st.nextToken();
            Method dataProviderMethod = dataProviderClass.getDeclaredMethod(methodName);
            Object rtnMockObj = dataProviderMethod.invoke(dataProvider);
            ((IMockable) serverServiceObj).setMockObject(rtnMockObj);
         }
      } catch (Exception ex) {
         logger.error("get MockObject Exception : ", ex);
         // Any failure while preparing mock objects returns null without running the executor.
         return null;
      }

      rtnFIMessage = ((IExecutor) serverServiceObj).execute(fIMessage);
      

      return rtnFIMessage;
   }

}
