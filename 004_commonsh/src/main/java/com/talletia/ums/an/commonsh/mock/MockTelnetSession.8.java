package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mock of TelnetSession built on MockCore. Each mocked method has a family of helpers keyed by the
 * same signature string: expect/accept add calls to the expected list, setXDummy registers a
 * standing reply, delegateX routes the call to the real superclass. The signature string in a
 * helper must match the one in the mocked method exactly, or the setup never applies to that call.
 */
public class MockTelnetSession extends TelnetSession implements MockBase {

  /**
   * Token handed to MockCore.enteredMethodBody on every mocked call and replaced by its result, so
   * every mocked method shares it.
   */
  private String id;

  public void setPasswdPrompt(String par0) {
	    // Must run before the delegate check so that delegated calls also pass through
	    // enteredMethodBody.
	    id = MockCore.enteredMethodBody(id);
	    Object r = null;

	    // In delegate mode the real TelnetSession method runs and no recorded reply is looked up.
	    if (MockCore.isDelegate(getClassObjectMethodSignature("setPasswdPrompt(String)"))) {
	      super.setPasswdPrompt(par0);
	      return;
	    }

	    // The argument list must line up with the one built in expectSetPasswdPrompt and
	    // setSetPasswdPromptDummy, since MockCore matches recorded calls against it.
	    List params = new ArrayList();
	    params.add(par0);
	    r = MockCore.getReturnValue(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, 1);

	    // A void method can only turn a registered Throwable into behaviour. Unchecked ones are
	    // rethrown here, and any other result, including null, makes the call return normally.
	    if (r instanceof RuntimeException)
	    {
	      throw (RuntimeException) r;
	    }
	    if (r instanceof Error)
	    {
	      throw (Error) r;
	    }
	  }

	  /** Use this method to add calls to list of expected calls */
	  public void expectSetPasswdPrompt(String par0) {

	    List params = new ArrayList();
	    params.add(par0);
	    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params);
	  }

	  public void expectSetPasswdPrompt(String par0, Throwable e) {
	    List params = new ArrayList();
	    params.add(par0);
	    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, e);
	  }

	  /**
	   * Takes Object rather than String so a test can pass a non-String value as the expected
	   * argument; it is still recorded under setPasswdPrompt(String).
	   */
	  public void acceptSetPasswdPrompt(Object par0) {

	    List params = new ArrayList();
	    params.add(par0);
	    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params);
	  }

	  public void acceptSetPasswdPrompt(Object par0, Throwable e) {

	    List params = new ArrayList();
	    params.add(par0);
	    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, e);
	  }

	  /**
	   * A null parameter list registers the dummy for any argument, where the two-argument form
	   * below ties it to one value.
	   */
	  public void setSetPasswdPromptDummy() {

	    MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), (List)null, (Throwable)null);
	  }

	  public void setSetPasswdPromptDummy(Throwable e) {

	    MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), (List)null, e);
	  }

	  public void setSetPasswdPromptDummy(String par0, Throwable e) {

	    List params = new ArrayList();
	    params.add(par0);
	    MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, e);
	  }

	  public void acceptSetPasswdPromptDummy(Object par0, Throwable valueToThrow) {

	    List params = new ArrayList();
	    params.add(par0);
	    MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, valueToThrow);
	  }

	  /**
	   * From this call on, setPasswdPrompt runs the real superclass code; see the isDelegate check
	   * above.
	   */
	  public void delegateSetPasswdPrompt() {

	    MockCore.setDelegate(getClassObjectMethodSignature("setPasswdPrompt(String)"));
	  }

  public void setPrompt(String par0) {

    // Same pattern as setPasswdPrompt: enter, delegate check, then replay a recorded reply.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setPrompt(String)"))) {
      super.setPrompt(par0);
      return;
    }

    List params = new ArrayList();
    params.add(par0);
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setPrompt(String)"), params, 1);

    // Only unchecked throwables can escape because setPrompt declares no checked exception.
    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectSetPrompt(String par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params);
  }

  public void expectSetPrompt(String par0, Throwable e) {
    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params, e);
  }

  public void acceptSetPrompt(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params);
  }

  public void acceptSetPrompt(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params, e);
  }

  public void setSetPromptDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), (List)null, (Throwable)null);
  }

  public void setSetPromptDummy(Throwable e) {

    MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), (List)null, e);
  }

  public void setSetPromptDummy(String par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), params, e);
  }

  public void acceptSetPromptDummy(Object par0, Throwable valueToThrow) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), params, valueToThrow);
  }

  public void delegateSetPrompt() {

    MockCore.setDelegate(getClassObjectMethodSignature("setPrompt(String)"));
  }

  /**
   * Same pattern as setPasswdPrompt, for setPromptEcho.
   */
  public void setPromptEcho(boolean par0) {

    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setPromptEcho(boolean)"))) {
      super.setPromptEcho(par0);
      return;
    }

    List params = new ArrayList();
    // The boolean is boxed because the parameter list holds only objects. Expectations must box
    // the same way, as expectSetPromptEcho does, for the arguments to match.
    params.add(new Boolean(par0));
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, 1);

    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectSetPromptEcho(boolean par0) {

    List params = new ArrayList();
    params.add(new Boolean(par0));
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params);
  }

  public void expectSetPromptEcho(boolean par0, Throwable e) {
    List params = new ArrayList();
    params.add(new Boolean(par0));
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, e);
  }

  /**
   * A test passing a raw Object here should pass a Boolean so it matches the boxed value recorded
   * at call time.
   */
  public void acceptSetPromptEcho(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params);
  }

  public void acceptSetPromptEcho(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, e);
  }

  public void setSetPromptEchoDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), (List)null, (Throwable)null);
  }

  public void setSetPromptEchoDummy(Throwable e) {

    MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), (List)null, e);
  }

  public void setSetPromptEchoDummy(boolean par0, Throwable e) {

    List params = new ArrayList();
    params.add(new Boolean(par0));
    MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, e);
  }

  public void acceptSetPromptEchoDummy(Object par0, Throwable valueToThrow) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, valueToThrow);
  }

  public void delegateSetPromptEcho() {

    MockCore.setDelegate(getClassObjectMethodSignature("setPromptEcho(boolean)"));
  }

  /**
   * Same pattern as setPasswdPrompt, for setPromptList.
   */
  public void setPromptList(String[] par0) {

    id = MockCore.enteredMethodBody(id);
    Object r = null;

    // "String1D" marks a one-dimensional String array in the signature key; every helper for this
    // method uses the same string.
    if (MockCore.isDelegate(getClassObjectMethodSignature("setPromptList(String1D)"))) {
      super.setPromptList(par0);
      return;
    }

    List params = new ArrayList();
    // The array itself is stored, not its elements, so matching depends on how MockCore compares
    // array arguments.
    params.add(par0);
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setPromptList(String1D)"), params, 1);

    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectSetPromptList(String[] par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"), params);
  }

  public void expectSetPromptList(String[] par0, Throwable e) {
    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"), params, e);
  }

  public void acceptSetPromptList(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"), params);
  }

  public void acceptSetPromptList(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"), params, e);
  }

  public void setSetPromptListDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"), (List)null, (Throwable)null);
  }

  public void setSetPromptListDummy(Throwable e) {

    MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"), (List)null, e);
  }

  public void setSetPromptListDummy(String[] par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"), params, e);
  }

  public void acceptSetPromptListDummy(Object par0, Throwable valueToThrow) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"), params, valueToThrow);
  }

  public void delegateSetPromptList() {

    MockCore.setDelegate(getClassObjectMethodSignature("setPromptList(String1D)"));
  }

  /**
   * Same pattern as setPasswdPrompt, for setReadBufferLength.
   */
  public void setReadBufferLength(int par0) {

    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setReadBufferLength(int)"))) {
      super.setReadBufferLength(par0);
      return;
    }

    List params = new ArrayList();
    // Boxed to Integer so it matches the Integer stored by expectSetReadBufferLength, for example
    // 4096 on both sides.
    params.add(new Integer(par0));
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setReadBufferLength(int)"), params, 1);

    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectSetReadBufferLength(int par0) {

    List params = new ArrayList();
    params.add(new Integer(par0));
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"), params);
  }

  public void expectSetReadBufferLength(int par0, Throwable e) {
    List params = new ArrayList();
    params.add(new Integer(par0));
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"), params, e);
  }

  public void acceptSetReadBufferLength(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"), params);
  }

  public void acceptSetReadBufferLength(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"), params, e);
  }

  public void setSetReadBufferLengthDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"), (List)null, (Throwable)null);
  }

  public void setSetReadBufferLengthDummy(Throwable e) {

    MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"), (List)null, e);
  }

  public void setSetReadBufferLengthDummy(int par0, Throwable e) {

    List params = new ArrayList();
    params.add(new Integer(par0));
    MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"), params, e);
  }

  public void acceptSetReadBufferLengthDummy(Object par0, Throwable valueToThrow) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"), params, valueToThrow);
  }

  public void delegateSetReadBufferLength() {

    MockCore.setDelegate(getClassObjectMethodSignature("setReadBufferLength(int)"));
  }

  /**
   * Same pattern as setPasswdPrompt, for setSocketTimeout.
   */
  public void setSocketTimeout(int par0) throws SocketException {

    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setSocketTimeout(int)"))) {
      // The real setSocketTimeout may throw SocketException, which propagates unchanged from here.
      super.setSocketTimeout(par0);
      return;
    }

    List params = new ArrayList();
    params.add(new Integer(par0));
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setSocketTimeout(int)"), params, 1);

    // SocketException is checked before the unchecked types so that a recorded SocketException can
    // be thrown legally from this declared signature. Any other checked exception in r is ignored
    // and the call returns normally.
    if (r instanceof SocketException)
    {
      throw (SocketException) r;
    }
    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectSetSocketTimeout(int par0) {

    List params = new ArrayList();
    params.add(new Integer(par0));
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"), params);
  }

  public void expectSetSocketTimeout(int par0, Throwable e) {
    List params = new ArrayList();
    params.add(new Integer(par0));
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"), params, e);
  }

  public void acceptSetSocketTimeout(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"), params);
  }

  public void acceptSetSocketTimeout(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"), params, e);
  }

  public void setSetSocketTimeoutDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), (List)null, (Throwable)null);
  }

  public void setSetSocketTimeoutDummy(Throwable e) {

    MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), (List)null, e);
  }

  public void setSetSocketTimeoutDummy(int par0, Throwable e) {

    List params = new ArrayList();
    params.add(new Integer(par0));
    MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), params, e);
  }

  public void acceptSetSocketTimeoutDummy(Object par0, Throwable valueToThrow) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), params, valueToThrow);
  }

  public void delegateSetSocketTimeout() {

    MockCore.setDelegate(getClassObjectMethodSignature("setSocketTimeout(int)"));
  }

  /**
   * Same pattern as setPasswdPrompt, for setTerminalType.
   */
  public void setTerminalType(String par0) {

    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setTerminalType(String)"))) {
      super.setTerminalType(par0);
      return;
    }

    List params = new ArrayList();
    params.add(par0);
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setTerminalType(String)"), params, 1);

    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectSetTerminalType(String par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"), params);
  }

  public void expectSetTerminalType(String par0, Throwable e) {
    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"), params, e);
  }

  public void acceptSetTerminalType(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"), params);
  }

  public void acceptSetTerminalType(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"), params, e);
  }

  public void setSetTerminalTypeDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"), (List)null, (Throwable)null);
  }

  public void setSetTerminalTypeDummy(Throwable e) {

    MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"), (List)null, e);
  }

  public void setSetTerminalTypeDummy(String par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"), params, e);
  }

  public void acceptSetTerminalTypeDummy(Object par0, Throwable valueToThrow) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"), params, valueToThrow);
  }

  public void delegateSetTerminalType() {

    MockCore.setDelegate(getClassObjectMethodSignature("setTerminalType(String)"));
  }

  /**
   * Same pattern as setPasswdPrompt, for write.
   */
  public void write(byte[] par0) throws IOException {

    id = MockCore.enteredMethodBody(id);
    Object r = null;

    // "byte1D" marks a byte array parameter in the signature key.
    if (MockCore.isDelegate(getClassObjectMethodSignature("write(byte1D)"))) {
      super.write(par0);
      return;
    }

    List params = new ArrayList();
    // The byte array is recorded as a single parameter; an expected array must match it the way
    // MockCore compares arrays.
    params.add(par0);
    r = MockCore.getReturnValue(getClassObjectMethodSignature("write(byte1D)"), params, 1);

    // IOException comes first because write declares it; a recorded IOException is thrown as is,
    // covering subclasses too.
    if (r instanceof IOException)
    {
      throw (IOException) r;
    }
    if (r instanceof RuntimeException)
    {
      throw (RuntimeException) r;
    }
    if (r instanceof Error)
    {
      throw (Error) r;
    }
  }

  /** Use this method to add calls to list of expected calls */
  public void expectWrite(byte[] par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params);
  }

  public void expectWrite(byte[] par0, Throwable e) {
    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params, e);
  }

  public void acceptWrite(Object par0) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params);
  }

  public void acceptWrite(Object par0, Throwable e) {

    List params = new ArrayList();
    params.add(par0);
    MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params, e);
  }

  /**
   * Registers write as a dummy for any argument with nothing to throw, so write calls simply
   * return.
   */
  public void setWriteDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), (List)null, (Throwable)null);
  }

}
