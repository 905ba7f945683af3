package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the mock expectation, acceptance, dummy and delegate helpers for
 * several TelnetSession getters and the overridden getter bodies that consult
 * the mock core.
 */
public class MockTelnetSession extends TelnetSession
implements MockBase {
    /**
     * Token passed to and returned by MockCore.enteredMethodBody on every overridden getter call;
     * it is replaced each time.
     */
    private String id;

    /** GETTER METHODS **/
    /** getPartialData **/
    public void expectGetPartialData(String valueToReturn) {
        // An empty list, since getPartialData takes no arguments; the signature string must match
        // the one the getter uses when it asks the mock core for a value.
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
    }

    public void expectGetPartialData(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, toThrow);
    }

    /**
     * This registers the call the same way expectGetPartialData does; the accept and expect forms
     * differ only in name.
     */
    public void acceptGetPartialData(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
    }

    public void acceptGetPartialData(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, toThrow);
    }

    /**
     * The null params, unlike the empty list used by the Throwable accept form below, mark a dummy
     * that answers any call to this getter after the expectations.
     */
    public void setGetPartialDataDummy(String toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getPartialData()"), null, toReturn);
    }

    public void setGetPartialDataDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getPartialData()"), null, toThrow);
    }

    /**
     * This registers a throwing dummy with an empty params list, unlike setGetPartialDataDummy,
     * which passes null.
     */
    public void acceptGetPartialDataDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getPartialData()"), params, valueToThrow);
    }

    /**
     * With delegation on, the overriding getter forwards to the real TelnetSession code.
     */
    public void delegateGetPartialData() {
      MockCore.setDelegate(getClassObjectMethodSignature("getPartialData()"));
    }

    /** getPasswdPrompt **/
    public String getPasswdPrompt() {
        // The entry is recorded before the delegate check, so a delegated call still passes
        // through the mock core's bookkeeping for this instance.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        // Delegation wins over any queued expectation or dummy: once delegateGetPasswdPrompt has
        // been called, the real TelnetSession getter runs and the mock core is not asked for a
        // value.
        if(MockCore.isDelegate(getClassObjectMethodSignature("getPasswdPrompt()"))) {
            return super.getPasswdPrompt();
        }

        List params = new ArrayList();
        // The empty params list matches the expectations registered for this no-argument method;
        // the expect and accept methods also pass an empty list, so the lookup and the
        // registration must keep the same signature string.
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getPasswdPrompt()"), params, 0);
        // Only unchecked throwables can be rethrown from a getter that declares no checked
        // exceptions; a checked Throwable handed to expectGetPasswdPrompt(Throwable) reaches the
        // String cast and fails there with a ClassCastException.
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // A null result is allowed here and returned as is, so an unprepared String getter yields
        // null instead of failing.
        return (String) returnValue;
    }

    public void expectGetPasswdPrompt(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToReturn);
    }

    public void expectGetPasswdPrompt(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPasswdPrompt()"), params, toThrow);
    }

    public void acceptGetPasswdPrompt(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToReturn);
    }

    public void acceptGetPasswdPrompt(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPasswdPrompt()"), params, toThrow);
    }

    public void setGetPasswdPromptDummy(String toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getPasswdPrompt()"), null, toReturn);
    }

    public void setGetPasswdPromptDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getPasswdPrompt()"), null, toThrow);
    }

    public void acceptGetPasswdPromptDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToThrow);
    }

    public void delegateGetPasswdPrompt() {
      MockCore.setDelegate(getClassObjectMethodSignature("getPasswdPrompt()"));
    }

    /** getPrompt **/
    public String getPrompt() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getPrompt()"))) {
            return super.getPrompt();
        }

        List params = new ArrayList();
        // A Throwable stored with expectGetPrompt(Throwable) is handed back here as the return
        // value and thrown below instead of returned.
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getPrompt()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        return (String) returnValue;
    }

    public void expectGetPrompt(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPrompt()"), params, valueToReturn);
    }

    public void expectGetPrompt(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPrompt()"), params, toThrow);
    }

    public void acceptGetPrompt(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPrompt()"), params, valueToReturn);
    }

    public void acceptGetPrompt(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPrompt()"), params, toThrow);
    }

    public void setGetPromptDummy(String toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getPrompt()"), null, toReturn);
    }

    public void setGetPromptDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getPrompt()"), null, toThrow);
    }

    public void acceptGetPromptDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getPrompt()"), params, valueToThrow);
    }

    public void delegateGetPrompt() {
      MockCore.setDelegate(getClassObjectMethodSignature("getPrompt()"));
    }

    /** getPromptList **/
    public String[] getPromptList() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getPromptList()"))) {
            return super.getPromptList();
        }

        List params = new ArrayList();
        // Either an array or a Throwable comes back; anything else fails at the String[] cast.
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getPromptList()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // The stored array is returned itself, not copied, so a test that changes it afterwards
        // changes what later calls see.
        return (String[]) returnValue;
    }

    public void expectGetPromptList(String[] valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPromptList()"), params, valueToReturn);
    }

    public void expectGetPromptList(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPromptList()"), params, toThrow);
    }

    public void acceptGetPromptList(String[] valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPromptList()"), params, valueToReturn);
    }

    public void acceptGetPromptList(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPromptList()"), params, toThrow);
    }

    public void setGetPromptListDummy(String[] toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getPromptList()"), null, toReturn);
    }

    public void setGetPromptListDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getPromptList()"), null, toThrow);
    }

    public void acceptGetPromptListDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getPromptList()"), params, valueToThrow);
    }

    public void delegateGetPromptList() {
      MockCore.setDelegate(getClassObjectMethodSignature("getPromptList()"));
    }

    /** getReadBufferLength **/
    public int getReadBufferLength() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getReadBufferLength()"))) {
            return super.getReadBufferLength();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getReadBufferLength()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // Unlike the String and array getters, a primitive return cannot carry null, so an
        // unprepared call fails here instead of returning a default 0.
        if (returnValue == null) throw MockCore.makeException("getReadBufferLength: called but not prepared");
        return ((Integer) returnValue).intValue();
    }

    public void expectGetReadBufferLength(int valueToReturn) {
        List params = new ArrayList();
        // The int is boxed because the mock core stores values as Objects; getReadBufferLength
        // unboxes it with an Integer cast, so the value must stay an Integer.
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getReadBufferLength()"), params, new Integer (valueToReturn));
    }

    public void expectGetReadBufferLength(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getReadBufferLength()"), params, toThrow);
    }

    public void acceptGetReadBufferLength(int valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getReadBufferLength()"), params, new Integer (valueToReturn));
    }

    public void acceptGetReadBufferLength(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getReadBufferLength()"), params, toThrow);
    }

    public void setGetReadBufferLengthDummy(int toReturn) {
      // The dummy is boxed as an Integer to match the cast in getReadBufferLength; storing any
      // other number type would fail at that cast.
      MockCore.setDummy(getClassObjectMethodSignature("getReadBufferLength()"), null, new Integer(toReturn));
    }

    public void setGetReadBufferLengthDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getReadBufferLength()"), null, toThrow);
    }

    public void acceptGetReadBufferLengthDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getReadBufferLength()"), params, valueToThrow);
    }

    public void delegateGetReadBufferLength() {
      MockCore.setDelegate(getClassObjectMethodSignature("getReadBufferLength()"));
    }

    /** getSocketTimeout **/
    public int getSocketTimeout()
      throws SocketException {
        // Recorded before the delegate check, as in the other getters.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getSocketTimeout()"))) {
            // The real getter may throw SocketException itself, which this method declares.
            return super.getSocketTimeout();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getSocketTimeout()"), params, 0);
        // SocketException is checked first because it is the only checked exception this getter
        // may declare; any other checked Throwable is neither rethrown nor returned, and then
        // fails at the Integer cast.
        if(returnValue instanceof SocketException) {
            throw (SocketException) returnValue;
        }

        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // Same rule as getReadBufferLength: with no prepared value, the int cannot be unboxed, so
        // the call fails with a message naming the method.
        if (returnValue == null) throw MockCore.makeException("getSocketTimeout: called but not prepared");
        return ((Integer) returnValue).intValue();
    }

    public void expectGetSocketTimeout(int valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getSocketTimeout()"), params, new Integer (valueToReturn));
    }

    public void expectGetSocketTimeout(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getSocketTimeout()"), params, toThrow);
    }

    public void acceptGetSocketTimeout(int valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getSocketTimeout()"), params, new Integer (valueToReturn));
    }

    public void acceptGetSocketTimeout(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getSocketTimeout()"), params, toThrow);
    }

    public void setGetSocketTimeoutDummy(int toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getSocketTimeout()"), null, new Integer(toReturn));
    }

    public void setGetSocketTimeoutDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getSocketTimeout()"), null, toThrow);
    }

    public void acceptGetSocketTimeoutDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getSocketTimeout()"), params, valueToThrow);
    }

    public void delegateGetSocketTimeout() {
      MockCore.setDelegate(getClassObjectMethodSignature("getSocketTimeout()"));
    }

    /** getTerminalType **/
    public String getTerminalType() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getTerminalType()"))) {
            return super.getTerminalType();
        }

        List params = new ArrayList();
        // Same lookup as getPrompt; a null answer is returned to the caller unchanged.
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getTerminalType()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        return (String) returnValue;
    }

    public void expectGetTerminalType(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getTerminalType()"), params, valueToReturn);
    }

    public void expectGetTerminalType(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getTerminalType()"), params, toThrow);
    }

    public void acceptGetTerminalType(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getTerminalType()"), params, valueToReturn);
    }

    public void acceptGetTerminalType(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getTerminalType()"), params, toThrow);
    }

    public void setGetTerminalTypeDummy(String toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getTerminalType()"), null, toReturn);
    }

    public void setGetTerminalTypeDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getTerminalType()"), null, toThrow);
    }

    public void acceptGetTerminalTypeDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getTerminalType()"), params, valueToThrow);
    }

    public void delegateGetTerminalType() {
      MockCore.setDelegate(getClassObjectMethodSignature("getTerminalType()"));
    }

    /** isSetCommandEcho **/
    public boolean isSetCommandEcho() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("isSetCommandEcho()"))) {
            return super.isSetCommandEcho();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("isSetCommandEcho()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // A boolean getter has no null result, so a missing expectation or dummy throws rather
        // than quietly returning false.
        if (returnValue == null) throw MockCore.makeException("isSetCommandEcho: called but not prepared");
        return ((Boolean) returnValue).booleanValue();
    }

    public void expectIsSetCommandEcho(boolean valueToReturn) {
        List params = new ArrayList();
        // Boxed as Boolean to match the Boolean cast in isSetCommandEcho.
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetCommandEcho()"), params, new Boolean (valueToReturn));
    }

    public void expectIsSetCommandEcho(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetCommandEcho()"), params, toThrow);
    }

    public void acceptIsSetCommandEcho(boolean valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetCommandEcho()"), params, new Boolean (valueToReturn));
    }

    public void acceptIsSetCommandEcho(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetCommandEcho()"), params, toThrow);
    }

    public void setIsSetCommandEchoDummy(boolean toReturn) {
      // The dummy must also be a Boolean, or the getter's cast fails.
      MockCore.setDummy(getClassObjectMethodSignature("isSetCommandEcho()"), null, new Boolean(toReturn));
    }

    public void setIsSetCommandEchoDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("isSetCommandEcho()"), null, toThrow);
    }

    public void acceptIsSetCommandEchoDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("isSetCommandEcho()"), params, valueToThrow);
    }

    public void delegateIsSetCommandEcho() {
      MockCore.setDelegate(getClassObjectMethodSignature("isSetCommandEcho()"));
    }

    /** isSetDebug **/
    public boolean isSetDebug() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("isSetDebug()"))) {
            return super.isSetDebug();
        }

        List params = new ArrayList();
        // An answer registered with a non-Boolean value makes the cast below fail.
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("isSetDebug()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        if (returnValue == null) throw MockCore.makeException("isSetDebug: called but not prepared");
        return ((Boolean) returnValue).booleanValue();
    }

    public void expectIsSetDebug(boolean valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetDebug()"), params, new Boolean (valueToReturn));
    }

    public void expectIsSetDebug(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetDebug()"), params, toThrow);
    }

    public void acceptIsSetDebug(boolean valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetDebug()"), params, new Boolean (valueToReturn));
    }

    public void acceptIsSetDebug(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetDebug()"), params, toThrow);
    }

    public void setIsSetDebugDummy(boolean toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("isSetDebug()"), null, new Boolean(toReturn));
    }

    public void setIsSetDebugDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("isSetDebug()"), null, toThrow);
    }

    public void acceptIsSetDebugDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("isSetDebug()"), params, valueToThrow);
    }

    public void delegateIsSetDebug() {
      MockCore.setDelegate(getClassObjectMethodSignature("isSetDebug()"));
    }

    /** isSetPromptEcho **/
    public boolean isSetPromptEcho() {
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("isSetPromptEcho()"))) {
            return super.isSetPromptEcho();
        }

        List params = new ArrayList();
        // Answers come from the expectations and dummies registered by the helpers for
        // isSetPromptEcho.
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("isSetPromptEcho()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        if (returnValue == null) throw MockCore.makeException("isSetPromptEcho: called but not prepared");
        return ((Boolean) returnValue).booleanValue();
    }

    public void expectIsSetPromptEcho(boolean valueToReturn) {
        List params = new ArrayList();
        // Boxed so that isSetPromptEcho can unbox it with a Boolean cast.
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetPromptEcho()"), params, new Boolean (valueToReturn));
    }

}
