/*
 * Runs one command on its own thread for DefaultServerMocker: it gets the executor for the
 * message's command code, prepares mock objects first when mock mode is on, executes, and reports
 * through the listener. An FIException from execute goes to onException and a completed run goes
 * to onResponse. When preparing mock objects fails, the error is only logged and the listener
 * receives neither callback.
 */
package com.talletia.ums.an.commonsh.util;

import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

class ExecuteThread extends Thread {
   private Logger logger = ZXLogger.getLogger(getClass().getName());

   private FIMessage fIMessage = null;

   private ResponseListener responseListener;

   public ExecuteThread(FIMessage fIMessage, ResponseListener responseListener) {
      // The thread name is the class name, so every such thread carries the same name.
      setName(getClass().getName());
      this.fIMessage = fIMessage;
      this.responseListener = responseListener;
   }

   public void run() {
      FIMessage rtnFIMessage = null;
      

      int cmdCode = fIMessage.getCommandCode();
      // Runtime exceptions from the factory or from the casts below end the thread without
      // notifying the listener.
      Object serverServiceObj = IExecutorFactory.getInstance().factory(cmdCode);

      if (!TestDebug.isMock()) {
         try {
            rtnFIMessage = ((IExecutor) serverServiceObj).execute(fIMessage);
         } catch (FIException ex1) {
            responseListener.onException(ex1);
            return;
         }


      } else {
         try {
            Class dataProviderClass = Class.forName(IExecutorFactory.getInstance().getDataProviderClassName(
               fIMessage.getCommandCode()));
            Object dataProvider = dataProviderClass.newInstance();
            String strMethod = IExecutorFactory.getInstance().getDataProviderMethodName(fIMessage.getCommandCode());
            // The same comma-separated method list as in DefaultServerMocker, invoked in order
            // with no arguments.
            StringTokenizer st = new StringTokenizer(strMethod, ",");
            while (st.hasMoreTokens()) {
               String methodName = st.nextToken();
               Method dataProviderMethod = dataProviderClass.getDeclaredMethod(methodName);
               Object rtnMockObj = dataProviderMethod.invoke(dataProvider);
               ((IMockable) serverServiceObj).setMockObject(rtnMockObj);
            }
         } catch (Exception ex) {
            logger.error("get MockObject Exception : ", ex);
            return;
         }

         try {
            rtnFIMessage = ((IExecutor) serverServiceObj).execute(fIMessage);
         } catch (FIException ex2) {
            responseListener.onException(ex2);
            return;
         }

      }
      // A null reply from the executor is passed on as is.
      responseListener.onResponse(rtnFIMessage);
   }

}
