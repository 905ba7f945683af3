package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

// Mock of TelnetSession. The nested PreMock registers expectations, dummies and
// delegates for the session's methods, keyed by their method signatures.
public class MockTelnetSession extends TelnetSession implements MockBase {
	/**
	 * Every method here builds a signature string for one session method and registers it with
	 * MockCore. The string must match the signature text the mock side asks for exactly, so a typo
	 * registers behaviour that no call will ever reach.
	 */
	public static class PreMock implements MockBase {

		/**
		 * Registers one expected call of disconnect() with no arguments and no value to throw.
		 */
		public void expectDisconnect() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), params);
		}

		/**
		 * Same registration as expectDisconnect(), but carries a Throwable for the call.
		 */
		public void expectDisconnect(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), params, toThrow);
		}

		/**
		 * Makes the same MockCore call as expectDisconnect(), so the accept and expect forms
		 * register identical data for this no-argument method.
		 */
		public void acceptDisconnect() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), params);
		}

		public void acceptDisconnect(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setDisconnectDummy() {
			// A null params list is passed here, while acceptDisconnectDummy passes an empty list.
			// Whatever MockCore does with each, the two calls hand it different arguments, so
			// don't swap one for the other.
			MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setDisconnectDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, toThrow);
		}

		/**
		 * Registers the dummy with an empty params list, which matches the zero arguments of
		 * disconnect(). The set...Dummy variants pass null instead.
		 */
		public void acceptDisconnectDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), params, valueToThrow);
		}

		/**
		 * Marks disconnect() for delegation, so the mock is told to pass the call through instead
		 * of answering it itself.
		 */
		public void delegateDisconnect() {
			MockCore.setDelegate(getClassObjectMethodSignature("disconnect()"));
		}

		public void expectNotifyEndOfRecord() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), params);
		}

		public void expectNotifyEndOfRecord(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), params, toThrow);
		}

		public void acceptNotifyEndOfRecord() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), params);
		}

		public void acceptNotifyEndOfRecord(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setNotifyEndOfRecordDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setNotifyEndOfRecordDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), null, toThrow);
		}

		public void acceptNotifyEndOfRecordDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), params, valueToThrow);
		}

		public void delegateNotifyEndOfRecord() {
			MockCore.setDelegate(getClassObjectMethodSignature("notifyEndOfRecord()"));
		}

		/**
		 * getWindowSize() returns a Dimension, so the expectation carries the value to return in
		 * the same slot the Throwable variant uses.
		 */
		public void expectGetWindowSize(Dimension valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), params, valueToReturn);
		}

		public void expectGetWindowSize(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), params, toThrow);
		}

		public void acceptGetWindowSize(Dimension valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), params, valueToReturn);
		}

		public void acceptGetWindowSize(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), params, toThrow);
		}

		/**
		 * The dummy is registered without params (null), so it is not tied to any argument list.
		 */
		public void setGetWindowSizeDummy(Dimension toReturn) {
			MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), null, toReturn);
		}

		public void setGetWindowSizeDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), null, toThrow);
		}

		public void acceptGetWindowSizeDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), params, valueToThrow);
		}

		public void delegateGetWindowSize() {
			MockCore.setDelegate(getClassObjectMethodSignature("getWindowSize()"));
		}

		public void expectSetLocalEcho(boolean enable) {
			List params = new ArrayList();
			// Primitive arguments are boxed into the params list, so the recorded expectation
			// holds a Boolean rather than a boolean.
			params.add(new Boolean(enable));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), params);
		}

		public void expectSetLocalEcho(boolean enable, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(enable));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), params, toThrow);
		}

		/**
		 * The accept variants take Object and add it to params as given, with no boxing. This lets
		 * a caller pass any object in the argument's place, while the expect variant above only
		 * takes a concrete boolean.
		 */
		public void acceptSetLocalEcho(Object enable) {
			List params = new ArrayList();
			params.add(enable);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), params);
		}

		public void acceptSetLocalEcho(Object enable, Throwable toThrow) {
			List params = new ArrayList();
			params.add(enable);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setSetLocalEchoDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setSetLocalEchoDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), null, toThrow);
		}

		/**
		 * The thrown exception is dependant on the specified parameters
		 */
		public void setSetLocalEchoDummy(boolean enable, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(enable));
			MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), params, toThrow);
		}

		public void acceptSetLocalEchoDummy(Object enable, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(enable);
			MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), params, valueToThrow);
		}

		public void delegateSetLocalEcho() {
			MockCore.setDelegate(getClassObjectMethodSignature("setLocalEcho(boolean)"));
		}

		public void expectReset() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"), params);
		}

		public void expectReset(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"), params, toThrow);
		}

		public void acceptReset() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"), params);
		}

		public void acceptReset(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setResetDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("reset()"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setResetDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("reset()"), null, toThrow);
		}

		public void acceptResetDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("reset()"), params, valueToThrow);
		}

		public void delegateReset() {
			MockCore.setDelegate(getClassObjectMethodSignature("reset()"));
		}

		/**
		 * Array parameters are spelled with a "1D" suffix in the key, as in "negotiate(byte1D)".
		 * Keep that spelling when adding methods that take arrays.
		 */
		public void expectNegotiate(byte[] bytes, int valueToReturn) {
			List params = new ArrayList();
			// The byte array is added as the object itself, with no copy, so the list holds the
			// caller's array reference.
			params.add(bytes);
			// Primitive return values are boxed before registration. Here negotiate's int becomes
			// an Integer, so it can be stored beside a Throwable in the same argument position.
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(valueToReturn));
		}

		public void expectNegotiate(byte[] bytes, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"), params, toThrow);
		}

		public void acceptNegotiate(Object bytes, int valueToReturn) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(valueToReturn));
		}

		public void acceptNegotiate(Object bytes, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"), params, toThrow);
		}

		/**
		 * This dummy returns int / int
		 */
		public void setNegotiateDummy(int toReturn) {
			MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), null, new Integer(toReturn));
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setNegotiateDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), null, toThrow);
		}

		/**
		 * The thrown exception is dependant on the specified parameters
		 */
		public void setNegotiateDummy(byte[] bytes, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, toThrow);
		}

		/**
		 * Binds the Integer return value to a specific byte array argument.
		 */
		public void setNegotiateDummy(byte[] bytes, int toReturn) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(toReturn));
		}

		/**
		 * Method should accept some parameters but do not throw an Exception
		 */
		public void acceptNegotiateDummy(Object bytes, int valueToReturn) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(valueToReturn));
		}

		public void acceptNegotiateDummy(Object bytes, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, valueToThrow);
		}

		public void delegateNegotiate() {
			MockCore.setDelegate(getClassObjectMethodSignature("negotiate(byte1D)"));
		}

		/**
		 * Both arguments go into params in declaration order, array first, then the boxed length.
		 * The list order must follow the parameter order in "inputfeed(byte1D,int)".
		 */
		public void expectInputfeed(byte[] bytes, int length) {
			List params = new ArrayList();
			params.add(bytes);
			params.add(new Integer(length));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params);
		}

		public void expectInputfeed(byte[] bytes, int length, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			params.add(new Integer(length));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params, toThrow);
		}

		/**
		 * Both arguments are added as the given objects, in the same order as in expectInputfeed.
		 */
		public void acceptInputfeed(Object bytes, Object length) {
			List params = new ArrayList();
			params.add(bytes);
			params.add(length);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params);
		}

		public void acceptInputfeed(Object bytes, Object length, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			params.add(length);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setInputfeedDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setInputfeedDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), null, toThrow);
		}

		/**
		 * The thrown exception is dependant on the specified parameters
		 */
		public void setInputfeedDummy(byte[] bytes, int length, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			params.add(new Integer(length));
			MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params, toThrow);
		}

		public void acceptInputfeedDummy(Object bytes, Object length, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(bytes);
			params.add(length);
			MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params, valueToThrow);
		}

		public void delegateInputfeed() {
			MockCore.setDelegate(getClassObjectMethodSignature("inputfeed(byte1D,int)"));
		}

		public void expectSendTelnetControl(byte command) {
			List params = new ArrayList();
			// The command byte is boxed to a Byte before it is stored.
			params.add(new Byte(command));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"), params);
		}

		public void expectSendTelnetControl(byte command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Byte(command));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, toThrow);
		}

		public void acceptSendTelnetControl(Object command) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"), params);
		}

		public void acceptSendTelnetControl(Object command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setSendTelnetControlDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setSendTelnetControlDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), null, toThrow);
		}

		/**
		 * The thrown exception is dependant on the specified parameters
		 */
		public void setSendTelnetControlDummy(byte command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Byte(command));
			MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, toThrow);
		}

		public void acceptSendTelnetControlDummy(Object command, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, valueToThrow);
		}

		public void delegateSendTelnetControl() {
			MockCore.setDelegate(getClassObjectMethodSignature("sendTelnetControl(byte)"));
		}

		public void expectStartup() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"), params);
		}

		public void expectStartup(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"), params, toThrow);
		}

		public void acceptStartup() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"), params);
		}

		public void acceptStartup(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setStartupDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("startup()"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setStartupDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("startup()"), null, toThrow);
		}

		public void acceptStartupDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("startup()"), params, valueToThrow);
		}

		public void delegateStartup() {
			MockCore.setDelegate(getClassObjectMethodSignature("startup()"));
		}

		/**
		 * transpose(byte1D) only has a no-argument void dummy here. There is no Throwable or
		 * per-argument dummy overload for it.
		 */
		public void expectTranspose(byte[] bytes) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"), params);
		}

		public void expectTranspose(byte[] bytes, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"), params, toThrow);
		}

		public void acceptTranspose(Object bytes) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"), params);
		}

		public void acceptTranspose(Object bytes, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"), params, toThrow);
		}

		/**
		 * This dummy returns void / void
		 */
		public void setTransposeDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("transpose(byte1D)"), null, null);
		}

		/**
		 * The "_String" suffix tells this overload apart from the String[] form below. Its key is
		 * "waitfor(String)", not "waitfor(String1D)".
		 */
		public void acceptWaitfor_StringDummy(Object pattern, String valueToReturn) {
			List params = new ArrayList();
			params.add(pattern);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), params, valueToReturn);
		}

		public void acceptWaitfor_StringDummy(Object pattern, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(pattern);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), params, valueToThrow);
		}

		/**
		 * Delegates only the single-String waitfor. The array form has its own delegate method.
		 */
		public void delegateWaitfor_String() {
			MockCore.setDelegate(getClassObjectMethodSignature("waitfor(String)"));
		}

		/**
		 * The patterns array is stored as one element of params, not spread out. A call with three
		 * patterns still gives params a size of 1.
		 */
		public void expectWaitfor(String[] patterns, String valueToReturn) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), params, valueToReturn);
		}

		public void expectWaitfor(String[] patterns, Throwable toThrow) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), params, toThrow);
		}

		/**
		 * Same key and params shape as expectWaitfor, but the patterns can be any object.
		 */
		public void acceptWaitfor_String1D(Object patterns, String valueToReturn) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), params, valueToReturn);
		}

		public void acceptWaitfor_String1D(Object patterns, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), params, valueToThrow);
		}

		/**
		 * Method should return something but throw no Exception
		 */
		public void setWaitfor_String1DDummy(String toReturn) {
			// Registers a String return for any waitfor(String[]) call, because params is null.
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), null, toReturn);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setWaitfor_String1DDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), null, toThrow);
		}

		/**
		 * The thrown exception is dependant on the specified parameters
		 */
		public void setWaitforDummy(String[] patterns, Throwable toThrow) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), params, toThrow);
		}

		/**
		 * Method should return something but throw no Exception
		 */
		public void setWaitforDummy(String[] patterns, String toReturn) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), params, toReturn);
		}

		/**
		 * Method should accept some parameters but do not throw an Exception
		 */
		public void acceptWaitfor_String1DDummy(Object patterns, String valueToReturn) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), params, valueToReturn);
		}

		/**
		 * Registers the Throwable against the given patterns object through setDummy, not as an
		 * expected call.
		 */
		public void acceptWaitfor_String1DDummy(Object patterns, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), params, valueToThrow);
		}

		/**
		 * Delegates only waitfor(String[]) calls.
		 */
		public void delegateWaitfor_String1D() {
			MockCore.setDelegate(getClassObjectMethodSignature("waitfor(String1D)"));
		}
	}
}
