package com.talletia.ums.an.commonsh.mock;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;

/**
 * Test double for TelnetSession. Each mocked method looks up its behaviour in MockCore under a
 * signature string, such as "read(byte1D)". The method body and all its expect, accept, setDummy
 * and delegate helpers must use exactly the same string, or the prepared behaviour is never found.
 */
public class MockTelnetSession extends com.talletia.ums.n3common.api.util.TelnetSession implements MockBase {
	private String id;

	
	/**
	 * Sets a fallback for write(byte[]) with no parameter list, so it applies whatever array is
	 * passed.
	 */
	public void setWriteDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), null, toThrow);
	}

	/**
	 * Sets a fallback for write(byte[]) that applies only when the call's parameter list matches
	 * b0.
	 */
	public void setWriteDummy(byte[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), _params, toThrow);
	}

	/**
	 * Same as setWriteDummy(byte[], Throwable), but takes any Object as the expected parameter.
	 */
	public void acceptWriteDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), _params, valueToThrow);
	}

	/**
	 * Routes write(byte[]) to the real TelnetSession implementation.
	 */
	public void delegateWrite() {
		MockCore.setDelegate(getClassObjectMethodSignature("write(byte1D)"));
	}

	public int read(byte[] b0) throws java.io.IOException {
		    // The call-tracking id returned by MockCore replaces the stored one on every entry, so
		    // this line must run before any delegate or lookup branch.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	// Once delegateRead() has registered this signature, the real TelnetSession.read runs
	    	// and no prepared value is consulted.
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("read(byte1D)"))) {
	            	return super.read(b0);     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            _params.add(b0);
	            // Value-returning methods pass 0 as the last argument here and void methods pass
	            // 1. Keep that pairing when adding a method.
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("read(byte1D)"), _params, 0);
		    // A prepared Throwable comes back as the return value, so it is rethrown before any
		    // cast. IOException is checked first because it is the only checked type this
		    // signature may throw.
		    if (returnValue instanceof java.io.IOException) {
		        throw (java.io.IOException)returnValue;
		    } else if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    } else if (returnValue == null) {
			    throw MockCore.makeException("read: called but not prepared");
		    }
		    // expectRead and setReadDummy store the int as an Integer, so this cast matches what
		    // those helpers store.
		    return ((Integer)returnValue).intValue();
		}
	}

	/**
	 * Queues one expected read with b0 as its parameter. The int is stored boxed as the result.
	 */
	public void expectRead(byte[] b0, int valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), _params, new Integer(valueToReturn));
	}

	/**
	 * Queues one expected read that throws toThrow.
	 */
	public void expectRead(byte[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), _params, toThrow);
	}

	/**
	 * Same as expectRead, but takes any Object as the expected parameter instead of a byte[].
	 */
	public void acceptRead(java.lang.Object b0, int valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), _params, new Integer(valueToReturn));
	}

	public void acceptRead(java.lang.Object b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), _params, toThrow);
	}

	/**
	 * Sets a fallback result for read that applies to any parameter, because the parameter list is
	 * null.
	 */
	public void setReadDummy(int toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), null, new Integer(toReturn));
	}

	public void setReadDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), null, toThrow);
	}

	/**
	 * Sets a fallback for read that applies only to a matching b0, unlike the null-list variants.
	 */
	public void setReadDummy(byte[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), _params, toThrow);
	}

	public void setReadDummy(byte[] b0, int toReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), _params, new Integer(toReturn));
	}

	/**
	 * Same as setReadDummy(byte[], int), but takes any Object as the parameter.
	 */
	public void acceptReadDummy(java.lang.Object b0, int valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), _params, new Integer(valueToReturn));
	}

	public void acceptReadDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), _params, valueToThrow);
	}

	/**
	 * From now on read goes to the real TelnetSession.
	 */
	public void delegateRead() {
		MockCore.setDelegate(getClassObjectMethodSignature("read(byte1D)"));
	}

	public java.lang.String waitfor(java.lang.String b0) throws java.io.IOException {
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("waitfor(String)"))) {
	            	return super.waitfor(b0);     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            _params.add(b0);
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("waitfor(String)"), _params, 0);
		    if (returnValue instanceof java.io.IOException) {
		        throw (java.io.IOException)returnValue;
		    } else if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		    // Unlike read, a null result is returned as is, so an unprepared waitfor yields null
		    // rather than failing.
		    return (String)returnValue;
		}
	}

	/**
	 * Queues one expected waitfor(String) call that returns valueToReturn.
	 */
	public void expectWaitfor(java.lang.String b0, java.lang.String valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"), _params, valueToReturn);
	}

	public void expectWaitfor(java.lang.String b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"), _params, toThrow);
	}

	/**
	 * The _String suffix keeps this distinct from the String[] overload, because both accept
	 * variants take Object.
	 */
	public void acceptWaitfor_String(java.lang.Object b0, java.lang.String valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"), _params, valueToReturn);
	}

	public void acceptWaitfor_String(java.lang.Object b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"), _params, toThrow);
	}

	/**
	 * Fallback result for waitfor(String) with any argument.
	 */
	public void setWaitfor_StringDummy(java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), null, toReturn);
	}

	public void setWaitfor_StringDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), null, toThrow);
	}

	/**
	 * Fallback for waitfor(String) that applies only when the argument matches b0.
	 */
	public void setWaitforDummy(java.lang.String b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), _params, toThrow);
	}

	public void setWaitforDummy(java.lang.String b0, java.lang.String toReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), _params, toReturn);
	}

	public void acceptWaitfor_StringDummy(java.lang.Object b0, java.lang.String valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), _params, valueToReturn);
	}

	public void acceptWaitfor_StringDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), _params, valueToThrow);
	}

	public void delegateWaitfor_String() {
		MockCore.setDelegate(getClassObjectMethodSignature("waitfor(String)"));
	}

	/**
	 * This overload takes the whole String[] as one parameter and is tracked under
	 * "waitfor(String1D)", separate from the single-String overload.
	 */
	public java.lang.String waitfor(java.lang.String[] b0) throws java.io.IOException {
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("waitfor(String1D)"))) {
	            	return super.waitfor(b0);     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            _params.add(b0);
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("waitfor(String1D)"), _params, 0);
		    if (returnValue instanceof java.io.IOException) {
		        throw (java.io.IOException)returnValue;
		    } else if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		    return (String)returnValue;
		}
	}

	public void expectWaitfor(java.lang.String[] b0, java.lang.String valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), _params, valueToReturn);
	}

	public void expectWaitfor(java.lang.String[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), _params, toThrow);
	}

	/**
	 * The _String1D suffix selects the array overload, because the parameter is typed Object.
	 */
	public void acceptWaitfor_String1D(java.lang.Object b0, java.lang.String valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), _params, valueToReturn);
	}

	public void acceptWaitfor_String1D(java.lang.Object b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String1D)"), _params, toThrow);
	}

	/**
	 * Fallback result for waitfor(String[]) with any argument.
	 */
	public void setWaitfor_String1DDummy(java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), null, toReturn);
	}

	public void setWaitfor_String1DDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), null, toThrow);
	}

	public void setWaitforDummy(java.lang.String[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), _params, toThrow);
	}

	public void setWaitforDummy(java.lang.String[] b0, java.lang.String toReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), _params, toReturn);
	}

	public void acceptWaitfor_String1DDummy(java.lang.Object b0, java.lang.String valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), _params, valueToReturn);
	}

	public void acceptWaitfor_String1DDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), _params, valueToThrow);
	}

	public void delegateWaitfor_String1D() {
		MockCore.setDelegate(getClassObjectMethodSignature("waitfor(String1D)"));
	}

	public void disconnect() throws java.io.IOException {
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("disconnect()"))) {
	            	super.disconnect();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            // There is no result to return, so only a prepared Throwable has any effect. A
	            // call that returns normally does nothing.
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("disconnect()"), _params, 1);
		    if (returnValue instanceof java.io.IOException) {
		        throw (java.io.IOException)returnValue;
		    } else if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		}
	}

	/**
	 * A void expectation passes no result value, so the call simply completes.
	 */
	public void expectDisconnect() {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), _params);
	}

	public void expectDisconnect(java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), _params, toThrow);
	}

	public void acceptDisconnect() {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), _params);
	}

	public void acceptDisconnect(java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), _params, toThrow);
	}

	/**
	 * Both the parameter list and the value are null, so any disconnect call completes quietly.
	 */
	public void setDisconnectDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, null);
	}

	public void setDisconnectDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, toThrow);
	}

	/**
	 * An empty list, rather than null, makes this dummy match only a call with no arguments.
	 */
	public void acceptDisconnectDummy(java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), _params, valueToThrow);
	}

	public void delegateDisconnect() {
		MockCore.setDelegate(getClassObjectMethodSignature("disconnect()"));
	}

	public void notifyEndOfRecord() {
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("notifyEndOfRecord()"))) {
	            	super.notifyEndOfRecord();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("notifyEndOfRecord()"), _params, 1);
		    // Only unchecked throwables can be rethrown because the signature declares no checked
		    // exceptions.
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		}
	}

	/**
	 * Records one expected notifyEndOfRecord call with no result.
	 */
	public void expectNotifyEndOfRecord() {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), _params);
	}

	public void expectNotifyEndOfRecord(java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), _params, toThrow);
	}

	public void acceptNotifyEndOfRecord() {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), _params);
	}

	public void acceptNotifyEndOfRecord(java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("notifyEndOfRecord()"), _params, toThrow);
	}

	/**
	 * Lets notifyEndOfRecord be called any number of times without effect.
	 */
	public void setNotifyEndOfRecordDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), null, null);
	}

	public void setNotifyEndOfRecordDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), null, toThrow);
	}

	/**
	 * Uses an empty list, which matches the no-argument call only.
	 */
	public void acceptNotifyEndOfRecordDummy(java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), _params, valueToThrow);
	}

	public void delegateNotifyEndOfRecord() {
		MockCore.setDelegate(getClassObjectMethodSignature("notifyEndOfRecord()"));
	}

	public java.awt.Dimension getWindowSize() {
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("getWindowSize()"))) {
	            	return super.getWindowSize();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getWindowSize()"), _params, 0);
		    // getWindowSize declares no checked exception, so only RuntimeException and Error are
		    // rethrown.
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		    // If nothing is prepared, this returns null rather than a Dimension.
		    return (java.awt.Dimension)returnValue;
		}
	}

	/**
	 * Queues one expected getWindowSize call that returns valueToReturn.
	 */
	public void expectGetWindowSize(java.awt.Dimension valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), _params, valueToReturn);
	}

	public void expectGetWindowSize(java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), _params, toThrow);
	}

	public void acceptGetWindowSize(java.awt.Dimension valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), _params, valueToReturn);
	}

	public void acceptGetWindowSize(java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getWindowSize()"), _params, toThrow);
	}

	/**
	 * Fallback Dimension for any getWindowSize call.
	 */
	public void setGetWindowSizeDummy(java.awt.Dimension toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), null, toReturn);
	}

	public void setGetWindowSizeDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), null, toThrow);
	}

	/**
	 * The empty parameter list matches the no-argument call.
	 */
	public void acceptGetWindowSizeDummy(java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), _params, valueToThrow);
	}

	public void delegateGetWindowSize() {
		MockCore.setDelegate(getClassObjectMethodSignature("getWindowSize()"));
	}

	public void setLocalEcho(boolean b0) {
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("setLocalEcho(boolean)"))) {
	            	super.setLocalEcho(b0);     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            // The primitive is boxed so this parameter list compares with the Boolean that
	            // expectSetLocalEcho and setSetLocalEchoDummy store.
	            _params.add(new Boolean(b0));
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, 1);
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		}
	}

	public void expectSetLocalEcho(boolean b0) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(new Boolean(b0));
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params);
	}

	public void expectSetLocalEcho(boolean b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(new Boolean(b0));
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, toThrow);
	}

	/**
	 * Stores b0 unboxed as given. A Boolean must be passed to match the boxed parameter built in
	 * setLocalEcho.
	 */
	public void acceptSetLocalEcho(java.lang.Object b0) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params);
	}

	public void acceptSetLocalEcho(java.lang.Object b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, toThrow);
	}

	/**
	 * Lets setLocalEcho(any value) complete without effect.
	 */
	public void setSetLocalEchoDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), null, null);
	}

	public void setSetLocalEchoDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), null, toThrow);
	}

	/**
	 * Fallback throwable only for the given flag value, boxed to match the call's parameter list.
	 */
	public void setSetLocalEchoDummy(boolean b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(new Boolean(b0));
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, toThrow);
	}

	/**
	 * Same as setSetLocalEchoDummy(boolean, Throwable), but b0 is used exactly as passed.
	 */
	public void acceptSetLocalEchoDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, valueToThrow);
	}

	/**
	 * Routes setLocalEcho to the real TelnetSession.
	 */
	public void delegateSetLocalEcho() {
		MockCore.setDelegate(getClassObjectMethodSignature("setLocalEcho(boolean)"));
	}

	public void reset() {
		    // Entry bookkeeping, as in the other mocked methods.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("reset()"))) {
	            	super.reset();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            // As a void method it passes 1, and only a prepared throwable changes the outcome.
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("reset()"), _params, 1);
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		}
	}

	/**
	 * Records one expected reset call with no arguments and no result.
	 */
	public void expectReset() {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"), _params);
	}

}
