package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.util.ArrayList;
import java.util.List;

/**
 * Mock telnet session that records expected calls, dummies and delegation
 * through MockCore.
 */
public class MockTelnetSession extends TelnetSession implements MockBase {
	/**
	 * The per-instance MockCore id. It is refreshed on every mocked call, and every signature key
	 * is built from it.
	 */
	private String id;

	/**
	 * Holds expectations for an instance before it is built. It keys them with the same
	 * "class#id#method" signature the instance will use later, so the two sides match only while
	 * both build the key identically.
	 */
	public static class PreMock implements MockBase {
		private String id;
		/**
		 * Sets a fallback answer for transpose with any arguments. Passing null for params matches
		 * every call, while a list limits the dummy to calls with those arguments.
		 */
		public void setTransposeDummy(final Throwable toThrow) {
			MockCore
					.setDummy(
							getClassObjectMethodSignature("transpose(byte1D)"),
							null, toThrow);
		}

		public void setTransposeDummy(final byte b_arr[],
				final Throwable toThrow) {
			List params = new ArrayList();
			params.add(b_arr);
			MockCore.setDummy(
					getClassObjectMethodSignature("transpose(byte1D)"), params,
					toThrow);
		}

		/**
		 * The accept variants take Object, so a test can pass a MockCore matcher object where a
		 * concrete argument would otherwise go.
		 */
		public void acceptTransposeDummy(final Object o,
				final Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(o);
			MockCore.setDummy(
					getClassObjectMethodSignature("transpose(byte1D)"), params,
					valueToThrow);
		}

		/**
		 * After this call, invocations are routed to the real TelnetSession code instead of being
		 * answered by the mock.
		 */
		public void delegateTranspose() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("transpose(byte1D)"));
		}

		/**
		 * Each expect adds one call to MockCore's list of recorded expectations. Calling it twice
		 * expects two calls.
		 */
		public void expectSetCRLF(final String str) {
			List params = new ArrayList();
			params.add(str);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCRLF(String)"), params);
		}

		public void expectSetCRLF(final String str, final Throwable toThrow) {
			List params = new ArrayList();
			params.add(str);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCRLF(String)"), params,
					toThrow);
		}

		public void acceptSetCRLF(final Object o) {
			List params = new ArrayList();
			params.add(o);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCRLF(String)"), params);
		}

		public void acceptSetCRLF(final Object o, final Throwable toThrow) {
			List params = new ArrayList();
			params.add(o);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCRLF(String)"), params,
					toThrow);
		}

		public void setSetCRLFDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"),
					null, null);
		}

		public void setSetCRLFDummy(final Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"),
					null, toThrow);
		}

		public void setSetCRLFDummy(final String str, final Throwable toThrow) {
			List params = new ArrayList();
			params.add(str);
			MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"),
					params, toThrow);
		}

		public void acceptSetCRLFDummy(final Object o,
				final Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(o);
			MockCore.setDummy(getClassObjectMethodSignature("setCRLF(String)"),
					params, valueToThrow);
		}

		public void delegateSetCRLF() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("setCRLF(String)"));
		}

		public void expectSetCR(final String str) {
			List params = new ArrayList();
			params.add(str);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCR(String)"), params);
		}

		public void expectSetCR(final String str, final Throwable toThrow) {
			List params = new ArrayList();
			params.add(str);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCR(String)"), params,
					toThrow);
		}

		public void acceptSetCR(final Object o) {
			List params = new ArrayList();
			params.add(o);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCR(String)"), params);
		}

		public void acceptSetCR(final Object o, final Throwable toThrow) {
			List params = new ArrayList();
			params.add(o);
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("setCR(String)"), params,
					toThrow);
		}

		public void setSetCRDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"),
					null, null);
		}

		public void setSetCRDummy(final Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"),
					null, toThrow);
		}

		public void setSetCRDummy(final String str, final Throwable toThrow) {
			List params = new ArrayList();
			params.add(str);
			MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"),
					params, toThrow);
		}

		public void acceptSetCRDummy(final Object o,
				final Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(o);
			MockCore.setDummy(getClassObjectMethodSignature("setCR(String)"),
					params, valueToThrow);
		}

		public void delegateSetCR() {
			MockCore.setDelegate(getClassObjectMethodSignature("setCR(String)"));
		}

		public PreMock(final String id) {
			this.id = id;
		}

		public String __id() {
			return id;
		}

		/**
		 * The key is made of the class name, the instance id and the method text. The method text
		 * must match the string used at call time exactly, for example "setCR(String)", or
		 * MockCore treats it as a different method.
		 */
		private String getClassObjectMethodSignature(final String method) {
			return "com.talletia.ums.an.commonsh.mock.MockTelnetSession#" + __id()
					+ "#" + method;
		}
	}

	/**
	 * Each construction asks MockCore for the next instance id, passing an empty list because this
	 * constructor takes no arguments.
	 */
	public MockTelnetSession() {
		List params = new ArrayList();
		Object newId = MockCore.generateId(
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", params);
		// MockCore reports an unexpected or failing construction by returning a Throwable in place
		// of an id. Runtime exceptions are rethrown as they are; checked ones are wrapped, which
		// keeps only the message, because a constructor without a throws clause cannot raise them.
		if (newId instanceof Throwable) {
			if (newId instanceof RuntimeException) {
				throw (RuntimeException) newId;
			} else {
				throw new RuntimeException(((Throwable) newId).getMessage());
			}
		} else if (id != null && !id.equals(newId)) {
			throw new RuntimeException("expected construction of mock#" + id
					+ " but constructed #" + newId);
		}
		id = (String) newId;
	}

	/**
	 * Registers an expected no-argument construction and returns a PreMock bound to the id
	 * MockCore hands out. Expectations for the instance must be set through that PreMock, because
	 * the real object does not exist yet.
	 */
	public static PreMock expectCtor() {
		List params = new ArrayList();
		String id = MockCore.addExpectedCtor(null,
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", params);
		return new PreMock(id);
	}

	/**
	 * Accepts construction with any arguments. Passing null records the construction without a
	 * Throwable for it to raise.
	 */
	public static PreMock expectAnyCtor() {
		String id = MockCore.addExpectedAnyCtor(null,
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", null);
		return new PreMock(id);
	}

	/**
	 * Same as expectAnyCtor(), but the given Throwable is raised when the construction happens,
	 * through the Throwable branch of the constructor.
	 */
	public static PreMock expectAnyCtor(Throwable th) {
		String id = MockCore.addExpectedAnyCtor(null,
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", th);
		return new PreMock(id);
	}

	/**
	 * This is the pattern shared by every mocked method. It reports entry to MockCore and adopts
	 * the id MockCore returns, then either delegates to the superclass or asks for a scripted
	 * result. That result is thrown if it is a Throwable the method may raise; for a void method
	 * anything else is ignored.
	 */
	public void connect(java.lang.String p1) throws java.io.IOException {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore
				.isDelegate(getClassObjectMethodSignature("connect(String)"))) {
			super.connect(p1);
			return;
		}
		List params = new ArrayList();
		params.add(p1);
		// The final argument passed to getReturnValue is 1 for the void connect methods and 0 for
		// the getters.
		returnValue = MockCore.getReturnValue(
				getClassObjectMethodSignature("connect(String)"), params, 1);
		// A checked exception other than IOException that is scripted here is neither thrown nor
		// reported, so the call returns normally.
		if (returnValue instanceof java.io.IOException)
			throw (java.io.IOException) returnValue;
		else if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
	}

	public void expectConnect(final java.lang.String p1) {
		List params = new ArrayList();
		params.add(p1);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("connect(String)"),
				params);
	}

	public void expectConnect(final java.lang.String p1,
			final Throwable toThrow) {
		List params = new ArrayList();
		params.add(p1);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("connect(String)"),
				params, toThrow);
	}

	public void acceptConnect(final Object p1) {
		List params = new ArrayList();
		params.add(p1);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("connect(String)"),
				params);
	}

	public void acceptConnect(final Object p1, final Throwable toThrow) {
		List params = new ArrayList();
		params.add(p1);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("connect(String)"),
				params, toThrow);
	}

	/**
	 * This name carries the parameter types because the connect overloads would otherwise clash on
	 * the no-argument and Throwable-only setter forms.
	 */
	public void setConnect_StringDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String)"), null,
				null);
	}

	public void setConnect_StringDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String)"), null,
				toThrow);
	}

	public void setConnectDummy(final java.lang.String p1,
			final Throwable toThrow) {
		List params = new ArrayList();
		params.add(p1);
		MockCore.setDummy(getClassObjectMethodSignature("connect(String)"), params,
				toThrow);
	}

	public void acceptConnectDummy(final Object p1,
			final Throwable valueToThrow) {
		List params = new ArrayList();
		params.add(p1);
		MockCore.setDummy(getClassObjectMethodSignature("connect(String)"), params,
				valueToThrow);
	}

	public void delegateConnect_String() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("connect(String)"));
	}

	public void connect(java.lang.String p1, int p2) throws java.io.IOException {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"connect(String,int)"))) {
			super.connect(p1, p2);
			return;
		}
		List params = new ArrayList();
		params.add(p1);
		// The primitive is boxed so that it can sit in the parameter list; expectConnect boxes it
		// the same way, so both sides compare Integer to Integer.
		params.add(new Integer(p2));
		returnValue = MockCore
				.getReturnValue(
						getClassObjectMethodSignature("connect(String,int)"),
						params, 1);
		if (returnValue instanceof java.io.IOException)
			throw (java.io.IOException) returnValue;
		else if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
	}

	public void expectConnect(final java.lang.String p1, final int p2) {
		List params = new ArrayList();
		params.add(p1);
		params.add(new Integer(p2));
		MockCore
				.addExpectedMethodCall(
						getClassObjectMethodSignature("connect(String,int)"),
						params);
	}

	public void expectConnect(final java.lang.String p1, final int p2,
			final Throwable toThrow) {
		List params = new ArrayList();
		params.add(p1);
		params.add(new Integer(p2));
		MockCore
				.addExpectedMethodCall(
						getClassObjectMethodSignature("connect(String,int)"),
						params, toThrow);
	}

	/**
	 * Both arguments are taken as Object here, which allows a matcher in the int position.
	 */
	public void acceptConnect(final Object p1, final Object p2) {
		List params = new ArrayList();
		params.add(p1);
		params.add(p2);
		MockCore
				.addExpectedMethodCall(
						getClassObjectMethodSignature("connect(String,int)"),
						params);
	}

	public void acceptConnect(final Object p1, final Object p2,
			final Throwable toThrow) {
		List params = new ArrayList();
		params.add(p1);
		params.add(p2);
		MockCore
				.addExpectedMethodCall(
						getClassObjectMethodSignature("connect(String,int)"),
						params, toThrow);
	}

	public void setConnect_String_intDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),
				null, null);
	}

	public void setConnect_String_intDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),
				null, toThrow);
	}

	public void setConnectDummy(final java.lang.String p1, final int p2,
			final Throwable toThrow) {
		List params = new ArrayList();
		params.add(p1);
		params.add(new Integer(p2));
		MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),
				params, toThrow);
	}

	public void acceptConnectDummy(final Object p1, final Object p2,
			final Throwable valueToThrow) {
		List params = new ArrayList();
		params.add(p1);
		params.add(p2);
		MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),
				params, valueToThrow);
	}

	public void delegateConnect_String_int() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("connect(String,int)"));
	}

	/**
	 * A scripted Throwable is thrown. Any other value is cast to String, so scripting a value of
	 * another type fails with a ClassCastException at the call site, and null returns null.
	 */
	public java.lang.String getCmdSuffix() {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"getCmdSuffix()"))) {
			return super.getCmdSuffix();
		}
		List params = new ArrayList();
		returnValue = MockCore.getReturnValue(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, 0);
		if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
		return (String) returnValue;
	}

	/**
	 * The String and Throwable overloads share one MockCore slot. The type of that slot is what
	 * decides between returning the value and throwing it.
	 */
	public void expectGetCmdSuffix(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, valueToReturn);
	}

	public void expectGetCmdSuffix(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, toThrow);
	}

	public void acceptGetCmdSuffix(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, valueToReturn);
	}

	public void acceptGetCmdSuffix(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, toThrow);
	}

	/**
	 * A dummy answers any number of calls with no expected count. It is used when a call is not
	 * matched by an expectation.
	 */
	public void setGetCmdSuffixDummy(final java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getCmdSuffix()"), null, toReturn);
	}

	public void setGetCmdSuffixDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getCmdSuffix()"), null, toThrow);
	}

	/**
	 * This variant passes an empty list instead of null, so it matches only calls with no
	 * arguments rather than calls with any arguments. For a no-argument getter the two come to the
	 * same thing.
	 */
	public void acceptGetCmdSuffixDummy(final Throwable valueToThrow) {
		List params = new ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, valueToThrow);
	}

	public void delegateGetCmdSuffix() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("getCmdSuffix()"));
	}

	public java.lang.String getCommandSuffix() {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"getCommandSuffix()"))) {
			return super.getCommandSuffix();
		}
		List params = new ArrayList();
		returnValue = MockCore.getReturnValue(getClassObjectMethodSignature(
				"getCommandSuffix()"), params, 0);
		if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
		return (String) returnValue;
	}

	public void expectGetCommandSuffix(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCommandSuffix()"), params, valueToReturn);
	}

	public void expectGetCommandSuffix(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCommandSuffix()"), params, toThrow);
	}

	public void acceptGetCommandSuffix(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCommandSuffix()"), params, valueToReturn);
	}

	public void acceptGetCommandSuffix(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getCommandSuffix()"), params, toThrow);
	}

	public void setGetCommandSuffixDummy(final java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getCommandSuffix()"), null, toReturn);
	}

	public void setGetCommandSuffixDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getCommandSuffix()"), null, toThrow);
	}

	public void acceptGetCommandSuffixDummy(final Throwable valueToThrow) {
		List params = new ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature(
				"getCommandSuffix()"), params, valueToThrow);
	}

	public void delegateGetCommandSuffix() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("getCommandSuffix()"));
	}

	public java.lang.String getLoginMessage() {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"getLoginMessage()"))) {
			return super.getLoginMessage();
		}
		List params = new ArrayList();
		returnValue = MockCore.getReturnValue(getClassObjectMethodSignature(
				"getLoginMessage()"), params, 0);
		if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
		return (String) returnValue;
	}

	public void expectGetLoginMessage(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginMessage()"), params, valueToReturn);
	}

	public void expectGetLoginMessage(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginMessage()"), params, toThrow);
	}

	public void acceptGetLoginMessage(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginMessage()"), params, valueToReturn);
	}

	public void acceptGetLoginMessage(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginMessage()"), params, toThrow);
	}

	public void setGetLoginMessageDummy(final java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getLoginMessage()"), null, toReturn);
	}

	public void setGetLoginMessageDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getLoginMessage()"), null, toThrow);
	}

	public void acceptGetLoginMessageDummy(final Throwable valueToThrow) {
		List params = new ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature(
				"getLoginMessage()"), params, valueToThrow);
	}

	public void delegateGetLoginMessage() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("getLoginMessage()"));
	}

	public java.lang.String getLoginPrompt() {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"getLoginPrompt()"))) {
			return super.getLoginPrompt();
		}
		List params = new ArrayList();
		returnValue = MockCore.getReturnValue(getClassObjectMethodSignature(
				"getLoginPrompt()"), params, 0);
		if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
		return (String) returnValue;
	}

	public void expectGetLoginPrompt(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginPrompt()"), params, valueToReturn);
	}

	public void expectGetLoginPrompt(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginPrompt()"), params, toThrow);
	}

	public void acceptGetLoginPrompt(final java.lang.String valueToReturn) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginPrompt()"), params, valueToReturn);
	}

	public void acceptGetLoginPrompt(final Throwable toThrow) {
		List params = new ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
				"getLoginPrompt()"), params, toThrow);
	}

	public void setGetLoginPromptDummy(final java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getLoginPrompt()"), null, toReturn);
	}

	public void setGetLoginPromptDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature(
				"getLoginPrompt()"), null, toThrow);
	}

	public void acceptGetLoginPromptDummy(final Throwable valueToThrow) {
		List params = new ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature(
				"getLoginPrompt()"), params, valueToThrow);
	}

	public void delegateGetLoginPrompt() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("getLoginPrompt()"));
	}

	public java.lang.String getPartialData() {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"getPartialData()"))) {
			return super.getPartialData();
		}
		List params = new ArrayList();
		returnValue = MockCore.getReturnValue(getClassObjectMethodSignature(
				"getPartialData()"), params, 0);
		if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
		return (String) returnValue;
	}

}
