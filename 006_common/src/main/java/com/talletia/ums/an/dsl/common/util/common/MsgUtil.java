/*
 * Routes messages either to a test mocker or to the platform's client and server messaging
 * services, depending on TestDebug.isDebug(). requestx sends and waits for a reply, requestxAsyn
 * hands the reply to a listener, and responseMessage publishes a server-side reply for an incoming
 * message. All three share the static mocker, which only the debug path uses.
 */
package com.talletia.ums.an.dsl.common.util.common;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FServerService;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

public class MsgUtil
{
	/**
	 * Static and shared by every caller; setTestMocker must be called before any call made while
	 * TestDebug.isDebug() is true, or the debug branches dereference null.
	 */
	private static TestMocker mocker = null;
	
	public static void setTestMocker(TestMocker mocker){ MsgUtil.mocker = mocker; }
/**
 * 模块内的消息同步发送接口
 * 本模块发送的消息由于是同步的，所以必须保证消息的回应消息是synchronus = true 类型的消息，
 * 否则可能造成正在执行的task的阻塞，继通导致线程占用而崩溃。
 * 
 */
	public static FIMessage requestx( FIMessage inmessage )throws FIException
	{
		FIMessage rtnmesage = null;
		if(TestDebug.isDebug()){
			// In debug mode the mocker's reply is returned as is, and the platform service is not
			// looked up at all.
			rtnmesage = mocker.requestx(inmessage);
		}else{
			try
			{
				// A failed lookup or an FIException from the request is caught and ignored, so the
				// caller gets null rather than an exception.
				FClientService f = (FClientService) ServiceAccess.lookup( FClientService.ROLE );
				rtnmesage = f.requestx( inmessage );
			}
			catch(ServiceNotFoundException ex){}
			catch(FIException ex){}
		}
		return rtnmesage;
	}
	
	/**
	 * Returns immediately; the reply, if any, reaches the listener. If the client service cannot
	 * be found, nothing is sent and the listener is never called.
	 */
	public static void requestxAsyn(
			FIMessage inMessage, final ResponseListener listener)
	{
		if(TestDebug.isDebug()){
			mocker.requestxAsyn(inMessage, listener);
		}else{
			try
			{
				((FClientService) ServiceAccess.lookup( FClientService.ROLE ))
					.requestxAsyn(inMessage, listener);
			}
			catch(ServiceNotFoundException ex){}
		}
	}
	
	/**
	 * Pairs an incoming message with its reply; in debug mode the pair goes to the mocker's
	 * onResponse instead of being published.
	 */
	public static void responseMessage(FIMessage inmessage, FIMessage rtnmessage)
	{
		if(TestDebug.isDebug()){
			mocker.onResponse(inmessage, rtnmessage);
		}else{
	        /**
			 * 发布服务端返回消息
			 */
	        
			try
			{
				// A missing service here, or any Throwable from publish, ends up in the catch
				// below, so the caller never sees an error.
				FServerService f = (FServerService) ServiceAccess.lookup(FServerService.ROLE);
				ServiceAccess.getFServerService().publish(inmessage,rtnmessage);
			}
			catch(Throwable e)
			{
				// Failures are only printed to standard error and are not reported back to the
				// caller.
				e.printStackTrace();
			}
		}
	}
}
