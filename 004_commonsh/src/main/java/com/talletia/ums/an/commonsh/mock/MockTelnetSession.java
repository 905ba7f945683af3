package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.util.ArrayList;
import java.util.List;

/*
 * Mock of TelnetSession. PreMock registers expected, accepted, dummy and
 * delegated calls to the telnet session's methods.
 */
public class MockTelnetSession
    extends TelnetSession
    implements MockBase

{
/**
 * The id held by the mock instance itself. It is separate from PreMock.id.
 */
private String id;

    /**
     * Both this constant and the one in PreMock name a base type outside this class's own package.
     * They are kept as plain strings, so renaming either class does not update them.
     */
    public static final String MOCK_CREATOR_BASE_TYPE =
        "com.talletia.ums.zxnm01.common.util.TelnetSession";

    /**
     * Registers behaviour on MockCore before the code under test runs. Each mocked method has
     * several forms. The expect and accept forms add an expected call with a parameter list and a
     * return value or throwable. The set...Dummy forms set a fallback with setDummy. The delegate
     * forms hand the method to setDelegate.
     */
    public static class PreMock
        implements MockBase

    {
	/**
	 * Starts as null, but every constructor assigns it, and the constructor expectation methods
	 * overwrite it.
	 */
	private String id = null;

        public static final String MOCK_CREATOR_BASE_TYPE =
            "com.talletia.ums.zxnm01.common.util.TelnetSession";

        /**
         * The given id is used as-is. Nothing in this class checks it for null or for duplicates.
         */
        public PreMock (String id)
        {
            this.id = id;
        }

        /**
         * With no id given, the id comes from MockCore.generateId with both arguments null.
         */
        public PreMock ()
        {
            this.id = (String) MockCore.generateId (null, null);
        }

        public PreMock expectCtor ()
        {
            // An empty list stands for the no-argument constructor.
            List params = new ArrayList ();
            String classname = MockTelnetSession.class.getName();
            // The id returned by MockCore replaces the one held before the call. Any later call
            // that reads __id() then sees the id of the expected constructor, so call this before
            // registering method expectations that depend on it.
            this.id = MockCore.addExpectedCtor (__id(), 
                                                classname, 
                                                params);
           return this;
        }

        public PreMock expectAnyCtor ()
        {
            String classname = MockTelnetSession.class.getName();
            // Like expectCtor, this replaces the stored id with the one MockCore returns. The null
            // throwable is cast to Throwable so the call compiles against a single
            // addExpectedAnyCtor overload.
            this.id = MockCore.addExpectedAnyCtor (__id(), 
                                                   classname, 
                                                   (Throwable)null);
           return this;
        }

        public PreMock expectAnyCtor (Throwable exc)
        {
            String classname = MockTelnetSession.class.getName();
            // Passing exc here instead of null registers a constructor expectation that carries a
            // throwable. The stored id is replaced as in the other constructor methods.
            this.id = MockCore.addExpectedAnyCtor (__id(), 
                                                   classname, 
                                                   exc);
           return this;
        }

        public void expectConnect (String host)
        {
            List params = new ArrayList ();
            params.add (host);
            // The signature string must match the mocked method exactly, with no space after
            // commas, in the form "connect(String)". A different spelling builds a different key.
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String)"), params);
        }

        public void expectConnect (String host, Throwable throwable)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String)"), params, throwable);
        }

        /**
         * The body is the same as expectConnect(String) apart from the wider Object parameter.
         * That lets a caller pass a value other than a String for the host slot, so the accept and
         * expect forms differ only in their signatures.
         */
        public void acceptConnect (Object host)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String)"), params);
        }

        public void acceptConnect (Object host, Throwable throwable)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String)"), params, throwable);
        }

        public void setConnect_StringDummy ()
        {
            // Passes null both for the parameters and for the throwable, unlike setConnectDummy,
            // which passes a list holding the host. This form registers the dummy for
            // connect(String) without tying it to a host value.
            MockCore.setDummy(getClassObjectMethodSignature("connect(String)"),null,null);
        }

        public void setConnect_StringDummy (Throwable valueToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String)"),null,valueToThrow);
        }


        /**
         * Registers the dummy only for this host value, unlike setConnect_StringDummy, which
         * passes null parameters.
         */
        public void setConnectDummy (String host, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.setDummy (getClassObjectMethodSignature("connect(String)"), params, valueToThrow);
        }

        public void acceptConnectDummy (Object host, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.setDummy (getClassObjectMethodSignature("connect(String)"), params, valueToThrow);
        }

        /**
         * After this call, connect(String) is handed to setDelegate instead of using a dummy or an
         * expectation.
         */
        public void delegateConnect_String ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("connect(String)"));
        }
        
        public void expectConnect (String host, int port)
        {
            List params = new ArrayList ();
            params.add (host);
            // The int is boxed because the parameter list holds objects. The list order, host
            // first and port second, follows the "connect(String,int)" signature string.
            params.add (new Integer(port));
            // "connect(String,int)" is a separate key from "connect(String)". Expectations for the
            // one-argument and two-argument overloads never mix.
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String,int)"), params);
        }

        public void expectConnect (String host, int port, Throwable throwable)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (new Integer(port));
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String,int)"), params, throwable);
        }

        /**
         * Port is taken as an Object and added to the list without boxing. The expect form adds
         * new Integer(port), so passing an Integer here builds the same parameter list as
         * expectConnect(String, int).
         */
        public void acceptConnect (Object host, Object port)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (port);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String,int)"), params);
        }

        public void acceptConnect (Object host, Object port, Throwable throwable)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (port);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String,int)"), params, throwable);
        }

        public void setConnect_String_intDummy ()
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),null,null);
        }

        public void setConnect_String_intDummy (Throwable valueToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),null,valueToThrow);
        }


        /**
         * The int port is boxed so that this list matches the list built by expectConnect(String,
         * int).
         */
        public void setConnectDummy (String host, int port, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (new Integer(port));
            MockCore.setDummy (getClassObjectMethodSignature("connect(String,int)"), params, valueToThrow);
        }

        public void acceptConnectDummy (Object host, Object port, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (port);
            MockCore.setDummy (getClassObjectMethodSignature("connect(String,int)"), params, valueToThrow);
        }

        public void delegateConnect_String_int ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("connect(String,int)"));
        }
        
        public void expectGetCmdSuffix (String valueToReturn)
        {
            // getCmdSuffix takes no arguments, so the expected parameter list is empty.
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToReturn);
        }

        /**
         * When a throwable is registered, the expected call throws instead of returning a value.
         */
        public void expectGetCmdSuffix (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCmdSuffix()"), params, throwable);
        }

        public void acceptGetCmdSuffix (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToReturn);
        }

        public void acceptGetCmdSuffix (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCmdSuffix()"), params, throwable);
        }

        public void setGetCmdSuffixDummy (String valueToReturn)
        {
            // This form passes null as the parameter list, while acceptGetCmdSuffixDummy passes an
            // empty list, so the two register the dummy with different parameter arguments. Keep
            // each form as it is if MockCore reads these arguments differently.
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToReturn);
        }

        public void setGetCmdSuffixDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToThrow);
        }

        /**
         * Unlike setGetCmdSuffixDummy, this passes an empty list rather than null for the
         * parameters.
         */
        public void acceptGetCmdSuffixDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToThrow);
        }

        public void delegateGetCmdSuffix ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getCmdSuffix()"));
        }
        
        /**
         * Follows the same pattern as getCmdSuffix: expect and accept share a body, the set dummy
         * forms pass null parameters, and the accept dummy form passes an empty list.
         */
        public void expectGetCommandSuffix (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCommandSuffix()"), params, valueToReturn);
        }

        public void expectGetCommandSuffix (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCommandSuffix()"), params, throwable);
        }

        public void acceptGetCommandSuffix (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCommandSuffix()"), params, valueToReturn);
        }

        public void acceptGetCommandSuffix (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCommandSuffix()"), params, throwable);
        }

        public void setGetCommandSuffixDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getCommandSuffix()"), params, valueToReturn);
        }

        public void setGetCommandSuffixDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getCommandSuffix()"), params, valueToThrow);
        }

        public void acceptGetCommandSuffixDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getCommandSuffix()"), params, valueToThrow);
        }

        public void delegateGetCommandSuffix ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getCommandSuffix()"));
        }
        
        public void expectGetLoginMessage (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginMessage()"), params, valueToReturn);
        }

        public void expectGetLoginMessage (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginMessage()"), params, throwable);
        }

        public void acceptGetLoginMessage (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginMessage()"), params, valueToReturn);
        }

        public void acceptGetLoginMessage (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginMessage()"), params, throwable);
        }

        public void setGetLoginMessageDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getLoginMessage()"), params, valueToReturn);
        }

        public void setGetLoginMessageDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getLoginMessage()"), params, valueToThrow);
        }

        public void acceptGetLoginMessageDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getLoginMessage()"), params, valueToThrow);
        }

        public void delegateGetLoginMessage ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getLoginMessage()"));
        }
        
        public void expectGetLoginPrompt (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginPrompt()"), params, valueToReturn);
        }

        public void expectGetLoginPrompt (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginPrompt()"), params, throwable);
        }

        public void acceptGetLoginPrompt (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginPrompt()"), params, valueToReturn);
        }

        public void acceptGetLoginPrompt (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getLoginPrompt()"), params, throwable);
        }

        public void setGetLoginPromptDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getLoginPrompt()"), params, valueToReturn);
        }

        public void setGetLoginPromptDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getLoginPrompt()"), params, valueToThrow);
        }

        public void acceptGetLoginPromptDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getLoginPrompt()"), params, valueToThrow);
        }

        public void delegateGetLoginPrompt ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getLoginPrompt()"));
        }
        
        public void expectGetPartialData (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
        }

        public void expectGetPartialData (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPartialData()"), params, throwable);
        }

        public void acceptGetPartialData (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
        }

        public void acceptGetPartialData (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPartialData()"), params, throwable);
        }

        public void setGetPartialDataDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
        }

        public void setGetPartialDataDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPartialData()"), params, valueToThrow);
        }

        public void acceptGetPartialDataDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getPartialData()"), params, valueToThrow);
        }

        public void delegateGetPartialData ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getPartialData()"));
        }
        
        public void expectGetPasswdPrompt (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToReturn);
        }

        public void expectGetPasswdPrompt (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPasswdPrompt()"), params, throwable);
        }

        public void acceptGetPasswdPrompt (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToReturn);
        }

        public void acceptGetPasswdPrompt (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPasswdPrompt()"), params, throwable);
        }

        public void setGetPasswdPromptDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToReturn);
        }

        public void setGetPasswdPromptDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToThrow);
        }

        public void acceptGetPasswdPromptDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getPasswdPrompt()"), params, valueToThrow);
        }

        public void delegateGetPasswdPrompt ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getPasswdPrompt()"));
        }
        
        public void expectGetPrompt (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPrompt()"), params, valueToReturn);
        }

        public void expectGetPrompt (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPrompt()"), params, throwable);
        }

        public void acceptGetPrompt (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPrompt()"), params, valueToReturn);
        }

        public void acceptGetPrompt (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPrompt()"), params, throwable);
        }

        public void setGetPromptDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPrompt()"), params, valueToReturn);
        }

        public void setGetPromptDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPrompt()"), params, valueToThrow);
        }

        public void acceptGetPromptDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getPrompt()"), params, valueToThrow);
        }

        public void delegateGetPrompt ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getPrompt()"));
        }
        
        /**
         * The return value is a String array and is registered as that array object.
         */
        public void expectGetPromptList (String[] valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPromptList()"), params, valueToReturn);
        }

        public void expectGetPromptList (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPromptList()"), params, throwable);
        }

        public void acceptGetPromptList (String[] valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPromptList()"), params, valueToReturn);
        }

        public void acceptGetPromptList (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getPromptList()"), params, throwable);
        }

        public void setGetPromptListDummy (String[] valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPromptList()"), params, valueToReturn);
        }

        public void setGetPromptListDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getPromptList()"), params, valueToThrow);
        }

        public void acceptGetPromptListDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getPromptList()"), params, valueToThrow);
        }

        public void delegateGetPromptList ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getPromptList()"));
        }
        
        public void expectGetReadBufferLength (int valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getReadBufferLength()"), params, new Integer (valueToReturn));
        }

        public void expectGetReadBufferLength (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getReadBufferLength()"), params, throwable);
        }

        public void acceptGetReadBufferLength (int valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getReadBufferLength()"), params, new Integer (valueToReturn));
        }

        public void acceptGetReadBufferLength (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getReadBufferLength()"), params, throwable);
        }

        public void setGetReadBufferLengthDummy (int valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getReadBufferLength()"), params, new Integer (valueToReturn));
        }

        public void setGetReadBufferLengthDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getReadBufferLength()"), params, valueToThrow);
        }

        public void acceptGetReadBufferLengthDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getReadBufferLength()"), params, valueToThrow);
        }

        public void delegateGetReadBufferLength ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getReadBufferLength()"));
        }
        
        /**
         * The int timeout is boxed to Integer in the same way as getReadBufferLength.
         */
        public void expectGetSocketTimeout (int valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getSocketTimeout()"), params, new Integer (valueToReturn));
        }

        public void expectGetSocketTimeout (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getSocketTimeout()"), params, throwable);
        }

        public void acceptGetSocketTimeout (int valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getSocketTimeout()"), params, new Integer (valueToReturn));
        }

        public void acceptGetSocketTimeout (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getSocketTimeout()"), params, throwable);
        }

        /**
         * Passes null parameters together with a boxed return value, so every call to
         * getSocketTimeout() gets the same value whatever its arguments.
         */
        public void setGetSocketTimeoutDummy (int valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getSocketTimeout()"), params, new Integer (valueToReturn));
        }

        public void setGetSocketTimeoutDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getSocketTimeout()"), params, valueToThrow);
        }

        public void acceptGetSocketTimeoutDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getSocketTimeout()"), params, valueToThrow);
        }

        public void delegateGetSocketTimeout ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getSocketTimeout()"));
        }
        
    }
}
