package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import java.io.IOException;

/**
 * Mock of TelnetSession: each overridden method either delegates to the real superclass or plays
 * back a value or throwable registered through the matching expect/accept/setDummy methods, keyed
 * by a signature string that embeds this instance's id.
 */
public class MockTelnetSession extends TelnetSession implements MockBase {

	private String id;

		/**
		 * Registers one expected reset() call with no arguments that throws the given throwable
		 * when it happens.
		 */
		public void expectReset(Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"),params , toThrow);
		}

		public void acceptReset() {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"),params);
		}

		public void acceptReset(Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"),params , toThrow);
		}

		/**
		 * Passing null parameters registers a dummy that answers any call regardless of arguments,
		 * unlike the variants that pass a parameter list.
		 */
		public void setResetDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("reset()"), null, null);
		}

		public void setResetDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("reset()"), null, toThrow);
		}

		/**
		 * An empty parameter list is passed here instead of null, so this dummy is keyed on the
		 * exact no-argument call.
		 */
		public void acceptResetDummy(Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("reset()"), params, valueToThrow);
		}

		/**
		 * After this, reset() calls on this instance are routed to the real superclass
		 * implementation.
		 */
		public void delegateReset() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("reset()"));
		}
		
		@Override
		public int negotiate(byte[] cmdBuffer) throws IOException {
			// The id must be refreshed before any signature is built, because every lookup below
			// embeds it; building a signature first would use the previous or null id.
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			// When delegation was switched on for this signature, the real superclass runs and no
			// expectation is consumed or checked.
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("negotiate(byte1D)"))) {
				return super.negotiate(cmdBuffer);
			}
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);

			// The registered value decides the outcome: throwables are rethrown by type, an
			// Integer is returned, and anything else fails the cast below.
			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("negotiate(byte1D)"), params, 0);
			if (returnValue instanceof IOException) {
				throw (IOException) returnValue;
			} else if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else if (returnValue == null) {
				throw de.abstrakt.mock.MockCore.makeException("negotiate: called but not prepared");
			} else {
				// Values are stored boxed by the expect/accept/setDummy methods, so this unboxing
				// only works with values registered through the int overloads.
				return ((Integer) returnValue).intValue();
			}

		}

		public void expectNegotiate(byte[] cmdBuffer, int valueToReturn) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			// The int is boxed so the generic playback in negotiate can recognise it as a return
			// value rather than a throwable.
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"),params  , new Integer(valueToReturn) );
		}

		public void expectNegotiate(byte[] cmdBuffer, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"),params  , toThrow);
		}

		/**
		 * Takes Object instead of byte[] so a test can pass a matcher or other placeholder for the
		 * buffer argument.
		 */
		public void acceptNegotiate(Object cmdBuffer, int valueToReturn) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"),params  , new Integer(valueToReturn) );
		}

		public void acceptNegotiate(Object cmdBuffer, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"),params  , toThrow);
		}

		/**
		 * Null parameters make this dummy answer negotiate for any buffer with the same value.
		 */
		public void setNegotiateDummy(int toReturn) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), null, new Integer(toReturn));
		}

		public void setNegotiateDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), null, toThrow);
		}

		public void setNegotiateDummy(byte[] cmdBuffer,Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, toThrow);
		}

		public void setNegotiateDummy(byte[] cmdBuffer,int toReturn) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(toReturn));
		}

		public void acceptNegotiateDummy(Object cmdBuffer, int valueToReturn) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(valueToReturn));
		}

		public void acceptNegotiateDummy(Object cmdBuffer, Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("negotiate(byte1D)"), params, valueToThrow);
		}

		public void delegateNegotiate() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("negotiate(byte1D)"));
		}

		@Override
		public void inputfeed(byte[] buffer,int len) {
			// Same playback scheme as negotiate, but void: only throwables are acted on and any
			// other registered value, including none, just returns.
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("inputfeed(byte1D,int)"))) {
				super.inputfeed(buffer,len);
				return;
			}
			java.util.List params = new java.util.ArrayList();
			// The length is boxed so it can be compared with the Integer added by expectInputfeed.
			params.add(buffer);			params.add(new Integer(len));

			// Unlike negotiate, this passes 1 as the last argument, used by every void method in
			// this class.
			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params,1);
			if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}

		}

		/**
		 * The parameter order buffer then len must match the order inputfeed builds its list, or
		 * the call will not match.
		 */
		public void expectInputfeed(byte[] buffer, int len) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			params.add(new Integer(len));
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"),params);
		}

		public void expectInputfeed(byte[] buffer, int len, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);		params.add(new Integer(len));
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"),params  , toThrow);
		}

		/**
		 * Both arguments are Object so each can be a placeholder instead of a concrete buffer or
		 * length.
		 */
		public void acceptInputfeed(Object buffer, Object len) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);			params.add(len);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"),params);
		}

		public void acceptInputfeed(Object buffer, Object len, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);			params.add(len);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("inputfeed(byte1D,int)"),params  , toThrow);
		}

		public void setInputfeedDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), null, null);
		}

		public void setInputfeedDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), null, toThrow);
		}

		public void setInputfeedDummy(byte[] buffer, int len,Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);			params.add(new Integer(len));
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params, toThrow);
		}

		public void acceptInputfeedDummy(Object buffer, Object len, Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);		params.add(len);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params, valueToThrow);
		}

		public void delegateInputfeed() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("inputfeed(byte1D,int)"));
		}
	
		@Override
		public void sendTelnetControl(byte operation) throws IOException {
		// Refreshes the id before building the signature, as in negotiate.
		id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("sendTelnetControl(byte)"))) {
		super.sendTelnetControl(operation);
			return;
		}
		java.util.List params = new java.util.ArrayList();
		// The byte is boxed as Byte, so expectations for this method must also supply a Byte, as
		// expectSendTelnetControl does.
		params.add(new Byte(operation));
		returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("sendTelnetControl(byte)"), params,1);
		// IOException is checked, so it is rethrown only from the methods whose signature declares
		// it; setCR and setCRLF cannot throw it.
		if (returnValue instanceof IOException) {
		throw (IOException) returnValue;
			} else if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}
			
		}

		public void expectSendTelnetControl(byte operation) {
			java.util.List params = new java.util.ArrayList();
			params.add(new Byte(operation));
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"),params);
		}

		public void expectSendTelnetControl(byte operation, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(new Byte(operation));
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"),params  , toThrow);
		}

		/**
		 * Takes Object so a test can supply a Byte or a placeholder instead of a raw byte.
		 */
		public void acceptSendTelnetControl(Object operation) {
			java.util.List params = new java.util.ArrayList();
			params.add(operation);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"),params);
		}

		public void acceptSendTelnetControl(Object operation, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(operation);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"),params  , toThrow);
		}

		public void setSendTelnetControlDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), null, null);
		}

		public void setSendTelnetControlDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), null, toThrow);
		}

		public void setSendTelnetControlDummy(byte operation,Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(new Byte(operation));
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, toThrow);
		}

		public void acceptSendTelnetControlDummy(Object operation, Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(operation);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, valueToThrow);
		}

		public void delegateSendTelnetControl() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("sendTelnetControl(byte)"));
		}

		@Override
		public void startup() throws IOException {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("startup()"))) {
				super.startup();
				return;
			}
			java.util.List params = new java.util.ArrayList();
			// startup takes no arguments, so an empty list is what expectStartup and
			// acceptStartupDummy register.
			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("startup()"), params,1);
			if (returnValue instanceof IOException) {
				throw (IOException) returnValue;
			} else if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}

		}

		public void expectStartup() {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"),params);
		}

		public void expectStartup(Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"),params , toThrow);
		}

		public void acceptStartup() {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"),params);
		}

		public void acceptStartup(Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("startup()"),params , toThrow);
		}

		public void setStartupDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("startup()"), null, null);
		}

		public void setStartupDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("startup()"), null, toThrow);
		}

		/**
		 * The empty list, not null, keys this dummy on the no-argument call.
		 */
		public void acceptStartupDummy(Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("startup()"), params, valueToThrow);
		}

		public void delegateStartup() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("startup()"));
		}

		@Override
		public void transpose(byte[] buffer) throws IOException {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("transpose(byte1D)"))) {
				super.transpose(buffer);
				return;
			}
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			// The buffer is matched as given; a test must register the same array argument for the
			// call to match.
			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("transpose(byte1D)"), params,1);
			if (returnValue instanceof IOException) {
				throw (IOException) returnValue;
			} else if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}

		}

		public void expectTranspose(byte[] buffer) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"),params);
		}

		public void expectTranspose(byte[] buffer, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"),params  , toThrow);
		}

		public void acceptTranspose(Object buffer) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"),params);
		}

		public void acceptTranspose(Object buffer, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("transpose(byte1D)"),params  , toThrow);
		}

		public void setTransposeDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("transpose(byte1D)"), null, null);
		}

		public void setTransposeDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("transpose(byte1D)"), null, toThrow);
		}

		public void setTransposeDummy(byte[] buffer,Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("transpose(byte1D)"), params, toThrow);
		}

		public void acceptTransposeDummy(Object buffer, Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(buffer);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("transpose(byte1D)"), params, valueToThrow);
		}

		public void delegateTranspose() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("transpose(byte1D)"));
		}

		@Override
		public void setCRLF(String crlf) {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("setCRLF(String)"))) {
				super.setCRLF(crlf);
				return;
			}
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("setCRLF(String)"), params,1);
			// Only unchecked throwables can surface here because setCRLF declares no checked
			// exception.
			if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}

		}

		public void expectSetCRLF(String crlf) {
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCRLF(String)"),params);
		}

		public void expectSetCRLF(String crlf, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCRLF(String)"),params  , toThrow);
		}

		public void acceptSetCRLF(Object crlf) {
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCRLF(String)"),params);
		}

		public void acceptSetCRLF(Object crlf, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCRLF(String)"),params  , toThrow);
		}

		public void setSetCRLFDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"), null, null);
		}

		public void setSetCRLFDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"), null, toThrow);
		}

		/**
		 * Registers a dummy for this crlf string only; other strings fall through to other
		 * registrations.
		 */
		public void setSetCRLFDummy(String crlf,Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"), params, toThrow);
		}

		public void acceptSetCRLFDummy(Object crlf, Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(crlf);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"), params, valueToThrow);
		}

		public void delegateSetCRLF() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("setCRLF(String)"));
		}

		@Override
		public void setCR(String cr) {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("setCR(String)"))) {
				super.setCR(cr);
				return;
			}
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("setCR(String)"), params,1);
			// As with setCRLF, a registered IOException is not rethrown and the call just returns.
			if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}

		}

		public void expectSetCR(String cr) {
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCR(String)"),params);
		}

		public void expectSetCR(String cr, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCR(String)"),params  , toThrow);
		}

		public void acceptSetCR(Object cr) {
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCR(String)"),params);
		}

		public void acceptSetCR(Object cr, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCR(String)"),params  , toThrow);
		}

		public void setSetCRDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"), null, null);
		}

		public void setSetCRDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"), null, toThrow);
		}

		public void setSetCRDummy(String cr,Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"), params, toThrow);
		}

		public void acceptSetCRDummy(Object cr, Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cr);
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"), params, valueToThrow);
		}

		public void delegateSetCR() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("setCR(String)"));
		}

	/**
	 * Signatures combine the class name, this instance's id and the method, e.g.
	 * "...MockTelnetSession#<id>#startup()", so expectations stay separate per mock instance.
	 */
	private String getClassObjectMethodSignature(String method) {
		return "com.talletia.ums.an.commonsh.mock.MockTelnetSession#"+__id()+"#"+method;
	}

	/**
	 * Returns the id last set on entry to an overridden method; it is null until one of them has
	 * run.
	 */
	public String __id() {
		return id;
	}

}
