/*
 * Replaces a TelnetSession in tests. Each overridden session method reports its call to the shared
 * MockCore registry. It then runs the real TelnetSession code if that signature is delegated;
 * otherwise it takes the outcome MockCore hands back, throwing it if it is a suitable Throwable
 * and returning it otherwise. Entries are keyed by strings of the form class name#id#method
 * signature, so an instance and the nested PreMock share entries whenever they hold the same id.
 * The usual order is a static expectCtor or expectAnyCtor, configuration on the returned PreMock,
 * construction of the mock, then more configuration through the instance's own methods.
 */
package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.awt.Dimension;
import java.io.IOException;
import java.net.SocketException;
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
 * Key that ties this instance to its MockCore entries; it is part of every signature string built
 * by getClassObjectMethodSignature. Each mocked method replaces it with the result of
 * MockCore.enteredMethodBody before building any key. It has no initializer, so a value assigned
 * while the TelnetSession constructor runs (for instance by an overridden method that constructor
 * calls) is still present when the constructor body below compares it with the generated id.
 */
private String id;

    public static final String MOCK_CREATOR_BASE_TYPE =
        "com.talletia.ums.zxnm01.common.util.TelnetSession";

    /**
     * Configures calls for a mock that may not exist yet. It holds only an id and writes entries
     * into MockCore under the same key prefix MockTelnetSession uses, so registrations made here
     * are found by the instance whose id matches. Its methods mirror the instance-side expect,
     * accept, dummy and delegate methods of MockTelnetSession, but it extends nothing and never
     * runs TelnetSession code.
     */
    public static class PreMock
        implements MockBase

    {
	/**
	 * Every registration method reads this through __id() when it builds its key. If it is null,
	 * for example after new PreMock(null), the id part of each key is the text null, because Java
	 * string concatenation turns a null reference into that text.
	 */
	private String id = null;

        public static final String MOCK_CREATOR_BASE_TYPE =
            "com.talletia.ums.zxnm01.common.util.TelnetSession";

        /**
         * Binds to an id that MockCore has already issued. The static factories of
         * MockTelnetSession use this constructor with the id returned by addExpectedCtor or
         * addExpectedAnyCtor, so everything configured afterwards lands under that id.
         */
        public PreMock (String id)
        {
            this.id = id;
        }

        /**
         * Asks MockCore for a fresh id, with null for both the class name and the parameter list,
         * and casts the result straight to String. The PreMock then has an id but no construction
         * registered for it until expectCtor or expectAnyCtor is called on it.
         */
        public PreMock ()
        {
            this.id = (String) MockCore.generateId (null, null);
        }

        /**
         * Registers an expected no-argument construction of MockTelnetSession, passing the current
         * id so MockCore can relate the registration to it. The PreMock then adopts whatever id
         * MockCore returns, so registrations made afterwards use the returned id. Returning this
         * allows chains such as new PreMock().expectCtor().
         */
        public PreMock expectCtor ()
        {
            // Empty because the only constructor MockTelnetSession declares takes no arguments;
            // this is the same empty list the mock's constructor passes to generateId.
            List params = new ArrayList ();
            // MockTelnetSession.class.getName() yields exactly the class name that the static
            // factories pass as a literal, com.talletia.ums.an.commonsh.mock.MockTelnetSession, so
            // constructions registered by either path name the same class.
            String classname = MockTelnetSession.class.getName();
            this.id = MockCore.addExpectedCtor (__id(), 
                                                classname, 
                                                params);
           return this;
        }

        /**
         * Registers a construction through addExpectedAnyCtor rather than addExpectedCtor, and
         * passes no parameter list. The null is cast to Throwable so its intended parameter type
         * is explicit. As in expectCtor, the id MockCore returns replaces this PreMock's id.
         */
        public PreMock expectAnyCtor ()
        {
            String classname = MockTelnetSession.class.getName();
            this.id = MockCore.addExpectedAnyCtor (__id(), 
                                                   classname, 
                                                   (Throwable)null);
           return this;
        }

        /**
         * Like expectAnyCtor() but hands MockCore a Throwable along with the construction. If
         * MockCore returns that Throwable from generateId, the MockTelnetSession constructor
         * rethrows a RuntimeException unchanged and replaces any other Throwable with a new
         * RuntimeException that carries only its message.
         */
        public PreMock expectAnyCtor (Throwable exc)
        {
            String classname = MockTelnetSession.class.getName();
            this.id = MockCore.addExpectedAnyCtor (__id(), 
                                                   classname, 
                                                   exc);
           return this;
        }

        /**
         * Hands addExpectedMethodCall the key ending in connect(String) and a one-element list
         * holding the host. The mock's connect(String) override builds exactly the same key and
         * list shape for the same id, which is how the two meet. No outcome is passed, which suits
         * a void method.
         */
        public void expectConnect (String host)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String)"), params);
        }

        /**
         * Same key and list, plus an outcome. When the mock's connect(String) receives this
         * Throwable from MockCore, it throws it if it is an IOException, RuntimeException or
         * Error. Any other checked Throwable falls through those checks and connect returns
         * normally.
         */
        public void expectConnect (String host, Throwable throwable)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String)"), params, throwable);
        }

        /**
         * Makes the same MockCore call as expectConnect(String); the only difference is the Object
         * parameter type, so the caller can put a value of any type in the list instead of a
         * String.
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

        /**
         * Standing dummy for connect(String) with null in place of both the parameter list and the
         * outcome. The suffix _String in the name is needed because setConnect_String_intDummy()
         * also takes no arguments, and two overloads with identical empty parameter lists cannot
         * share a name.
         */
        public void setConnect_StringDummy ()
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String)"),null,null);
        }

        /**
         * Dummy whose outcome is the given Throwable. The list is still null, so no host is named.
         * The mock throws the Throwable only if it is an IOException, RuntimeException or Error.
         */
        public void setConnect_StringDummy (Throwable valueToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String)"),null,valueToThrow);
        }


        /**
         * Host-specific dummy: the list names one host, unlike the null list of
         * setConnect_StringDummy. For example, setConnectDummy(h, e) passes [h] with e, while
         * setConnect_StringDummy(e) passes null with e. A null valueToThrow gives a host-specific
         * dummy with nothing to throw.
         */
        public void setConnectDummy (String host, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.setDummy (getClassObjectMethodSignature("connect(String)"), params, valueToThrow);
        }

        /**
         * Object-typed twin of setConnectDummy(String, Throwable); the MockCore call is identical.
         */
        public void acceptConnectDummy (Object host, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            MockCore.setDummy (getClassObjectMethodSignature("connect(String)"), params, valueToThrow);
        }

        /**
         * Marks connect(String) for this id as delegated. The mock's connect(String) checks
         * MockCore.isDelegate before anything else and then calls TelnetSession.connect, so
         * entries registered for that key are not consulted while delegation applies.
         */
        public void delegateConnect_String ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("connect(String)"));
        }
        
        /**
         * Two-argument form. The port is boxed into an Integer because the mock's
         * connect(String,int) boxes it the same way; for host h and port 23, both sides therefore
         * build the list [h, Integer 23] under the key ending in connect(String,int).
         */
        public void expectConnect (String host, int port)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (new Integer(port));
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String,int)"), params);
        }

        /**
         * Same list as expectConnect(String, int), with an outcome the mock's two-argument connect
         * throws if it is an IOException, RuntimeException or Error.
         */
        public void expectConnect (String host, int port, Throwable throwable)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (new Integer(port));
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("connect(String,int)"), params, throwable);
        }

        /**
         * Both arguments are Objects, so the caller does the boxing. acceptConnect(h,
         * Integer.valueOf(23)) puts the same list into MockCore as expectConnect(h, 23); a Long or
         * String port puts a list with different contents.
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

        /**
         * Standing dummy for the two-argument connect, with null for both the list and the
         * outcome; the mock then finds nothing to throw.
         */
        public void setConnect_String_intDummy ()
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),null,null);
        }

        public void setConnect_String_intDummy (Throwable valueToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),null,valueToThrow);
        }


        /**
         * Dummy restricted to one host and port pair; the port is boxed exactly as the mock boxes
         * it, so setConnectDummy(h, 23, e) stores the list [h, Integer 23] with e.
         */
        public void setConnectDummy (String host, int port, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (new Integer(port));
            MockCore.setDummy (getClassObjectMethodSignature("connect(String,int)"), params, valueToThrow);
        }

        /**
         * Object-typed form of the call above; the caller supplies the port already boxed.
         */
        public void acceptConnectDummy (Object host, Object port, Throwable valueToThrow)
        {
            List params = new ArrayList ();
            params.add (host);
            params.add (port);
            MockCore.setDummy (getClassObjectMethodSignature("connect(String,int)"), params, valueToThrow);
        }

        /**
         * Delegates only the two-argument connect; connect(String) keeps its own setting because
         * the keys end in different signature text.
         */
        public void delegateConnect_String_int ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("connect(String,int)"));
        }
        
        /**
         * For a method without parameters the list is empty and the third argument is the value to
         * return. The mock's getCmdSuffix casts MockCore's answer to String, so registering null
         * here makes that call return null.
         */
        public void expectGetCmdSuffix (String valueToReturn)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToReturn);
        }

        /**
         * Chosen over the String overload by the static type of the argument. The mock's
         * getCmdSuffix throws a RuntimeException or Error it receives; it declares no checked
         * exception, so a checked Throwable reaches its String cast and ends in
         * ClassCastException.
         */
        public void expectGetCmdSuffix (Throwable throwable)
        {
            List params = new ArrayList ();
            MockCore.addExpectedMethodCall
                  (getClassObjectMethodSignature("getCmdSuffix()"), params, throwable);
        }

        /**
         * With no parameters there is nothing for an Object type to loosen, so this performs the
         * same MockCore call as expectGetCmdSuffix(String).
         */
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

        /**
         * Standing answer for getCmdSuffix: a null list and the given String as outcome. A local
         * params variable holding null is passed where other overloads pass a list.
         */
        public void setGetCmdSuffixDummy (String valueToReturn)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToReturn);
        }

        public void setGetCmdSuffixDummy (Throwable valueToThrow)
        {
            List params = null;
            MockCore.setDummy (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToThrow);
        }

        /**
         * Differs from setGetCmdSuffixDummy(Throwable) only in passing an empty list instead of
         * null. No accept dummy overload takes a String to return; only this Throwable form
         * exists.
         */
        public void acceptGetCmdSuffixDummy (Throwable valueToThrow)
        {
            List params = new ArrayList ();
            MockCore.setDummy (getClassObjectMethodSignature("getCmdSuffix()"), params, valueToThrow);
        }

        /**
         * Delegating lets getCmdSuffix return whatever TelnetSession itself holds, so the value
         * depends on earlier setCmdSuffix calls reaching the real class.
         */
        public void delegateGetCmdSuffix ()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("getCmdSuffix()"));
        }
        
        /**
         * Same pattern for getCommandSuffix, a separate signature from getCmdSuffix: entries made
         * here never answer getCmdSuffix calls, because the keys end in different method text.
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

        /**
         * Standing answer for getCommandSuffix with a null list; compare
         * acceptGetCommandSuffixDummy, which passes an empty list.
         */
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
        
        /**
         * Prepares the String getLoginMessage returns; the mock casts MockCore's answer to String,
         * so a non-String value registered through another path fails that cast.
         */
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
        
        /**
         * Prepares the String the mock's getLoginPrompt returns. Like the other String getters, a
         * null answer is returned unchanged rather than rejected.
         */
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
        
        /**
         * Prepares the String getPartialData returns; the list is empty because the method has no
         * parameters.
         */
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
        
        /**
         * Prepares the String the mock's getPasswdPrompt returns.
         */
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
        
        /**
         * Prepares the String the mock's getPrompt returns; getPromptList is a separate signature
         * with its own entries.
         */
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
         * The value is a whole String array and is handed to MockCore as one object; the mock's
         * getPromptList casts the answer back to String[].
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

        /**
         * Standing answer for getPromptList. The array is passed as it stands, so changes a test
         * makes to it afterwards affect the same array object.
         */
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
        
        /**
         * The int is boxed into an Integer because MockCore deals in Objects. The mock's
         * getReadBufferLength unboxes it with intValue, so registering 4096 here makes that call
         * return 4096.
         */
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

        /**
         * The dummy value is boxed as well. This matters because the mock's getReadBufferLength
         * throws MockCore.makeException when MockCore answers null, and an int argument can never
         * produce a null here.
         */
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

        /**
         * Empty list rather than null, and a Throwable only; there is no accept dummy form taking
         * an int.
         */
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
         * Boxed as in getReadBufferLength. The mock's getSocketTimeout also declares
         * SocketException, so a SocketException registered through the Throwable overload is
         * thrown rather than reaching the Integer cast.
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
         * Standing int answer for getSocketTimeout, boxed so the mock can unbox it; for example
         * 5000 becomes Integer 5000 and comes back as 5000.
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

		/**
		 * Prepares the String the mock's getTerminalType returns.
		 */
		public void expectGetTerminalType(String valueToReturn) {
			List params = new ArrayList();
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("getTerminalType()"),
							params, valueToReturn);
		}

		public void expectGetTerminalType(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("getTerminalType()"), params,
					toThrow);
		}

		public void acceptGetTerminalType(String valueToReturn) {
			List params = new ArrayList();
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("getTerminalType()"),
							params, valueToReturn);
		}

		public void acceptGetTerminalType(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("getTerminalType()"), params,
					toThrow);
		}

		/**
		 * Passes null directly instead of through a params variable; the MockCore call is the same
		 * as in the other set...Dummy getters.
		 */
		public void setGetTerminalTypeDummy(String toReturn) {
			MockCore
					.setDummy(
							getClassObjectMethodSignature("getTerminalType()"),
							null, toReturn);
		}

		public void setGetTerminalTypeDummy(Throwable toThrow) {
			MockCore.setDummy(
					getClassObjectMethodSignature("getTerminalType()"), null,
					toThrow);
		}

		public void acceptGetTerminalTypeDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(
					getClassObjectMethodSignature("getTerminalType()"), params,
					valueToThrow);
		}

		public void delegateGetTerminalType() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("getTerminalType()"));
		}

		/**
		 * The boolean is boxed into a Boolean; the mock's isSetCommandEcho unboxes it with
		 * booleanValue, and it throws MockCore.makeException when the answer is null.
		 */
		public void expectIsSetCommandEcho(boolean valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetCommandEcho()"),
					params, new Boolean(valueToReturn));
		}

		public void expectIsSetCommandEcho(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetCommandEcho()"),
					params, toThrow);
		}

		public void acceptIsSetCommandEcho(boolean valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetCommandEcho()"),
					params, new Boolean(valueToReturn));
		}

		public void acceptIsSetCommandEcho(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetCommandEcho()"),
					params, toThrow);
		}

		/**
		 * Standing boolean answer, boxed, with a null list; setIsSetCommandEchoDummy(true) stores
		 * Boolean true.
		 */
		public void setIsSetCommandEchoDummy(boolean toReturn) {
			MockCore
					.setDummy(
							getClassObjectMethodSignature("isSetCommandEcho()"),
							null, new Boolean(toReturn));
		}

		public void setIsSetCommandEchoDummy(Throwable toThrow) {
			MockCore.setDummy(
					getClassObjectMethodSignature("isSetCommandEcho()"), null,
					toThrow);
		}

		/**
		 * Only a Throwable form exists for the empty-list accept dummy of this getter.
		 */
		public void acceptIsSetCommandEchoDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore
					.setDummy(
							getClassObjectMethodSignature("isSetCommandEcho()"),
							params, valueToThrow);
		}

		public void delegateIsSetCommandEcho() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("isSetCommandEcho()"));
		}

		/**
		 * Same boxing rule for isSetDebug: register a boolean, and the mock hands it back unboxed.
		 */
		public void expectIsSetDebug(boolean valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetDebug()"), params,
					new Boolean(valueToReturn));
		}

		public void expectIsSetDebug(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetDebug()"), params,
					toThrow);
		}

		public void acceptIsSetDebug(boolean valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetDebug()"), params,
					new Boolean(valueToReturn));
		}

		public void acceptIsSetDebug(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetDebug()"), params,
					toThrow);
		}

		/**
		 * Standing boxed answer for isSetDebug.
		 */
		public void setIsSetDebugDummy(boolean toReturn) {
			MockCore.setDummy(getClassObjectMethodSignature("isSetDebug()"),
					null, new Boolean(toReturn));
		}

		public void setIsSetDebugDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("isSetDebug()"),
					null, toThrow);
		}

		public void acceptIsSetDebugDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("isSetDebug()"),
					params, valueToThrow);
		}

		public void delegateIsSetDebug() {
			MockCore.setDelegate(getClassObjectMethodSignature("isSetDebug()"));
		}

		/**
		 * Same boxing rule for isSetPromptEcho.
		 */
		public void expectIsSetPromptEcho(boolean valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetPromptEcho()"), params,
					new Boolean(valueToReturn));
		}

		public void expectIsSetPromptEcho(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetPromptEcho()"), params,
					toThrow);
		}

		public void acceptIsSetPromptEcho(boolean valueToReturn) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetPromptEcho()"), params,
					new Boolean(valueToReturn));
		}

		public void acceptIsSetPromptEcho(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(
					getClassObjectMethodSignature("isSetPromptEcho()"), params,
					toThrow);
		}

		public void setIsSetPromptEchoDummy(boolean toReturn) {
			MockCore
					.setDummy(
							getClassObjectMethodSignature("isSetPromptEcho()"),
							null, new Boolean(toReturn));
		}

		public void setIsSetPromptEchoDummy(Throwable toThrow) {
			MockCore.setDummy(
					getClassObjectMethodSignature("isSetPromptEcho()"), null,
					toThrow);
		}

		public void acceptIsSetPromptEchoDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(
					getClassObjectMethodSignature("isSetPromptEcho()"), params,
					valueToThrow);
		}

		public void delegateIsSetPromptEcho() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("isSetPromptEcho()"));
		}

		/**
		 * Both credentials go into the list in call order, user then password, exactly as the
		 * mock's login builds it. expectLogin(u, p) and a call login(p, u) therefore produce
		 * different lists.
		 */
		public void expectLogin(String user, String password) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"login(String,String)"), params);
		}

		public void expectLogin(String user, String password,
				Throwable toThrow) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"login(String,String)"), params, toThrow);
		}

		/**
		 * Object-typed counterpart; the list order is still user, then password.
		 */
		public void acceptLogin(Object user, Object password) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"login(String,String)"), params);
		}

		public void acceptLogin(Object user, Object password, Throwable toThrow) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"login(String,String)"), params, toThrow);
		}

		/**
		 * Dummy for login with a null list and no outcome, so no credentials are named and the
		 * mock finds nothing to throw.
		 */
		public void setLoginDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"),
					null, null);
		}

		public void setLoginDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"),
					null, toThrow);
		}

		/**
		 * Dummy restricted to one credential pair. The list [user, password] is built in the same
		 * order the mock uses.
		 */
		public void setLoginDummy(String user, String password, Throwable toThrow) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"),
					params, toThrow);
		}

		public void acceptLoginDummy(Object user, Object password, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"),
					params, valueToThrow);
		}

		public void delegateLogin() {
			MockCore.setDelegate(getClassObjectMethodSignature("login(String,String)"));
		}

		/**
		 * One argument and one result. The list holds the command and the third argument is the
		 * String send returns; for example, expectSend("show", "ok") prepares send("show") to
		 * return "ok".
		 */
		public void expectSend(String command, String valueToReturn) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"send(String)"), params, valueToReturn);
		}

		/**
		 * Same list, with a Throwable instead of a result. The mock's send throws an IOException,
		 * RuntimeException or Error; other checked Throwables reach its String cast.
		 */
		public void expectSend(String command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"send(String)"), params, toThrow);
		}

		/**
		 * Object-typed command, same result handling as expectSend(String, String).
		 */
		public void acceptSend(Object command, String valueToReturn) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"send(String)"), params, valueToReturn);
		}

		public void acceptSend(Object command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"send(String)"), params, toThrow);
		}

		/**
		 * Standing answer for send with a null list, so it is not tied to one command.
		 */
		public void setSendDummy(String toReturn) {
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					null, toReturn);
		}

		public void setSendDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					null, toThrow);
		}

		/**
		 * The two overloads setSendDummy(String, Throwable) and setSendDummy(String, String)
		 * differ only in the second parameter's type, which decides whether the dummy throws or
		 * returns for that command.
		 */
		public void setSendDummy(String command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					params, toThrow);
		}

		/**
		 * Command-specific standing answer: the list is [command] and the outcome is the String
		 * that send returns.
		 */
		public void setSendDummy(String command, String toReturn) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					params, toReturn);
		}

		/**
		 * Object-typed form of setSendDummy(String, String).
		 */
		public void acceptSendDummy(Object command, String valueToReturn) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					params, valueToReturn);
		}

		public void acceptSendDummy(Object command, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					params, valueToThrow);
		}

		public void delegateSend() {
			MockCore.setDelegate(getClassObjectMethodSignature("send(String)"));
		}

		/**
		 * Registers setCmdSuffix with its suffix; the void mock ignores any non-Throwable outcome,
		 * so no return value overload exists.
		 */
		public void expectSetCmdSuffix(String suffix) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCmdSuffix(String)"),
							params);
		}

		public void expectSetCmdSuffix(String suffix, Throwable toThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCmdSuffix(String)"),
							params, toThrow);
		}

		public void acceptSetCmdSuffix(Object suffix) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCmdSuffix(String)"),
							params);
		}

		public void acceptSetCmdSuffix(Object suffix, Throwable toThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCmdSuffix(String)"),
							params, toThrow);
		}

		/**
		 * Dummy for setCmdSuffix with null list and outcome.
		 */
		public void setSetCmdSuffixDummy() {
			MockCore.setDummy(
					getClassObjectMethodSignature("setCmdSuffix(String)"),
					null, null);
		}

		public void setSetCmdSuffixDummy(Throwable toThrow) {
			MockCore.setDummy(
					getClassObjectMethodSignature("setCmdSuffix(String)"),
					null, toThrow);
		}

		/**
		 * Dummy for one suffix; null toThrow gives a suffix-specific dummy that throws nothing.
		 */
		public void setSetCmdSuffixDummy(String suffix, Throwable toThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.setDummy(
					getClassObjectMethodSignature("setCmdSuffix(String)"),
					params, toThrow);
		}

		public void acceptSetCmdSuffixDummy(Object suffix, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.setDummy(
					getClassObjectMethodSignature("setCmdSuffix(String)"),
					params, valueToThrow);
		}

		public void delegateSetCmdSuffix() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("setCmdSuffix(String)"));
		}

		/**
		 * The boolean is boxed into a Boolean, matching the list the mock's setCommandEcho builds
		 * from its argument.
		 */
		public void expectSetCommandEcho(boolean echo) {
			List params = new ArrayList();
			params.add(new Boolean(echo));
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCommandEcho(boolean)"),
							params);
		}

		public void expectSetCommandEcho(boolean echo, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(echo));
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCommandEcho(boolean)"),
							params, toThrow);
		}

		/**
		 * The caller boxes the value; acceptSetCommandEcho(Boolean.TRUE) yields the same list
		 * contents as expectSetCommandEcho(true).
		 */
		public void acceptSetCommandEcho(Object echo) {
			List params = new ArrayList();
			params.add(echo);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCommandEcho(boolean)"),
							params);
		}

		public void acceptSetCommandEcho(Object echo, Throwable toThrow) {
			List params = new ArrayList();
			params.add(echo);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setCommandEcho(boolean)"),
							params, toThrow);
		}

		public void setSetCommandEchoDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), null, null);
		}

		public void setSetCommandEchoDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), null, toThrow);
		}

		/**
		 * Dummy for one boolean value, boxed the same way the mock boxes it.
		 */
		public void setSetCommandEchoDummy(boolean echo, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(echo));
			MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), params, toThrow);
		}

		public void acceptSetCommandEchoDummy(Object echo, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(echo);
			MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), params, valueToThrow);
		}

		public void delegateSetCommandEcho() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("setCommandEcho(boolean)"));
		}

		/**
		 * Registers setCommandSuffix, a separate signature from setCmdSuffix, so the two never
		 * share entries.
		 */
		public void expectSetCommandSuffix(String suffix) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), params);
		}

		public void expectSetCommandSuffix(String suffix, Throwable toThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), params, toThrow);
		}

		public void acceptSetCommandSuffix(Object suffix) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), params);
		}

		public void acceptSetCommandSuffix(Object suffix, Throwable toThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), params, toThrow);
		}

		public void setSetCommandSuffixDummy() {
			MockCore.setDummy(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), null, null);
		}

		public void setSetCommandSuffixDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), null, toThrow);
		}

		public void setSetCommandSuffixDummy(String suffix, Throwable toThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.setDummy(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), params, toThrow);
		}

		public void acceptSetCommandSuffixDummy(Object suffix, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(suffix);
			MockCore.setDummy(getClassObjectMethodSignature(
					"setCommandSuffix(String)"), params, valueToThrow);
		}

		public void delegateSetCommandSuffix() {
			MockCore.setDelegate(getClassObjectMethodSignature(
					"setCommandSuffix(String)"));
		}

		/**
		 * Boxes the flag into a Boolean to match the list the mock's setDebug builds.
		 */
		public void expectSetDebug(boolean debug) {
			List params = new ArrayList();
			params.add(new Boolean(debug));
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setDebug(boolean)"),
							params);
		}

		public void expectSetDebug(boolean debug, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(debug));
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setDebug(boolean)"),
							params, toThrow);
		}

		/**
		 * Caller-boxed form; pass Boolean.TRUE or Boolean.FALSE to match what the mock records.
		 */
		public void acceptSetDebug(Object debug) {
			List params = new ArrayList();
			params.add(debug);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setDebug(boolean)"),
							params);
		}

		public void acceptSetDebug(Object debug, Throwable toThrow) {
			List params = new ArrayList();
			params.add(debug);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setDebug(boolean)"),
							params, toThrow);
		}

		public void setSetDebugDummy() {
			MockCore.setDummy(
					getClassObjectMethodSignature("setDebug(boolean)"), null,
					null);
		}

		public void setSetDebugDummy(Throwable toThrow) {
			MockCore.setDummy(
					getClassObjectMethodSignature("setDebug(boolean)"), null,
					toThrow);
		}

		public void setSetDebugDummy(boolean debug, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(debug));
			MockCore.setDummy(
					getClassObjectMethodSignature("setDebug(boolean)"), params,
					toThrow);
		}

		public void acceptSetDebugDummy(Object debug, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(debug);
			MockCore.setDummy(
					getClassObjectMethodSignature("setDebug(boolean)"), params,
					valueToThrow);
		}

		public void delegateSetDebug() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("setDebug(boolean)"));
		}

		/**
		 * Registers setLoginPrompt with its prompt text.
		 */
		public void expectSetLoginPrompt(String prompt) {
			List params = new ArrayList();
			params.add(prompt);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setLoginPrompt(String)"),
							params);
		}

		public void expectSetLoginPrompt(String prompt, Throwable toThrow) {
			List params = new ArrayList();
			params.add(prompt);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setLoginPrompt(String)"),
							params, toThrow);
		}

		public void acceptSetLoginPrompt(Object prompt) {
			List params = new ArrayList();
			params.add(prompt);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setLoginPrompt(String)"),
							params);
		}

		public void acceptSetLoginPrompt(Object prompt, Throwable toThrow) {
			List params = new ArrayList();
			params.add(prompt);
			MockCore
					.addExpectedMethodCall(
							getClassObjectMethodSignature("setLoginPrompt(String)"),
							params, toThrow);
		}

		public void setSetLoginPromptDummy() {
			MockCore.setDummy(
					getClassObjectMethodSignature("setLoginPrompt(String)"),
					null, null);
		}

		public void setSetLoginPromptDummy(Throwable toThrow) {
			MockCore.setDummy(
					getClassObjectMethodSignature("setLoginPrompt(String)"),
					null, toThrow);
		}

		public void setSetLoginPromptDummy(String prompt, Throwable toThrow) {
			List params = new ArrayList();
			params.add(prompt);
			MockCore.setDummy(
					getClassObjectMethodSignature("setLoginPrompt(String)"),
					params, toThrow);
		}

        /**
         * Object-typed dummy for setLoginPrompt; exception becomes the outcome for calls with this
         * prompt.
         */
        public void acceptSetLoginPromptDummy(Object obj_loginPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_loginPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setLoginPrompt(String)"), params, exception);
        }
        
        public void delegateSetLoginPrompt()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setLoginPrompt(String)"));
        }

        /**
         * Registers setPasswdPrompt with its prompt text; the setter is void, so the only possible
         * outcome is a Throwable.
         */
        public void expectSetPasswdPrompt(String loginPasswdPrompt)
        {
            List params = new ArrayList();
            params.add(loginPasswdPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params);
        }
        public void expectSetPasswdPrompt(String loginPasswdPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(loginPasswdPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, exception);
        }
        public void acceptSetPasswdPrompt(Object obj_loginPasswdPrompt)
        {
            List params = new ArrayList();
            params.add(obj_loginPasswdPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params);
        }
        public void acceptSetPasswdPrompt(Object obj_loginPasswdPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_loginPasswdPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, exception);
        }
        
        public void setSetPasswdPromptDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), null, null);
        }
        public void setSetPasswdPromptDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), null, exceptionToThrow);
        }
        public void setSetPasswdPromptDummy(String loginPasswdPrompt, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(loginPasswdPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, exceptionToThrow);
        }
        
        public void acceptSetPasswdPromptDummy(Object obj_loginPasswdPrompt,
                                                    Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_loginPasswdPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetPasswdPrompt()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPasswdPrompt(String)"));
        }
        
        /**
         * Registers setPrompt with its prompt; setPromptList and setPromptEcho are separate keys.
         */
        public void expectSetPrompt(String customPrompt)
        {
            List params = new ArrayList();
            params.add(customPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params);
        }
        public void expectSetPrompt(String customPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(customPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params, exception);
        }
        public void acceptSetPrompt(Object obj_customPrompt)
        {
            List params = new ArrayList();
            params.add(obj_customPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params);
        }
        public void acceptSetPrompt(Object obj_customPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_customPrompt);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPrompt(String)"), params, exception);
        }
        
        public void setSetPromptDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), null, null);
        }
        public void setSetPromptDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), null, exceptionToThrow);
        }
        public void setSetPromptDummy(String customPrompt, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(customPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), params, exceptionToThrow);
        }
        
        public void acceptSetPromptDummy(Object obj_customPrompt, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_customPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetPrompt()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPrompt(String)"));
        }
        
        /**
         * Boxes promptEcho into a Boolean as the mock's setPromptEcho does.
         */
        public void expectSetPromptEcho(boolean promptEcho)
        {
            List params = new ArrayList();
            params.add(new Boolean(promptEcho));
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params);
        }
        public void expectSetPromptEcho(boolean promptEcho, Throwable exception)
        {
            List params = new ArrayList();
            params.add(new Boolean(promptEcho));
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, exception);
        }
        public void acceptSetPromptEcho(Object obj_promptEcho)
        {
            List params = new ArrayList();
            params.add(obj_promptEcho);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params);
        }
        public void acceptSetPromptEcho(Object obj_promptEcho, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_promptEcho);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, exception);
        }
        
        public void setSetPromptEchoDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), null, null);
        }
        public void setSetPromptEchoDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), null, exceptionToThrow);
        }
        public void setSetPromptEchoDummy(boolean promptEcho, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(new Boolean(promptEcho));
            
            MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), params, exceptionToThrow);
        }
        
        public void acceptSetPromptEchoDummy(Object obj_promptEcho, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_promptEcho);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetPromptEcho()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPromptEcho(boolean)"));
        }
        
        /**
         * The array is added as a single list element, matching the mock's setPromptList. In the
         * key, String1D denotes the String[] parameter type.
         */
        public void expectSetPromptList(String[] promptList)
        {
            List params = new ArrayList();
            params.add(promptList);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"), params);
        }
        public void expectSetPromptList(String[] promptList, Throwable exception)
        {
            List params = new ArrayList();
            params.add(promptList);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"),
                                           params,
                                           exception);
        }
        /**
         * Object-typed; the caller may put any value, not only a String[], into the single list
         * slot.
         */
        public void acceptSetPromptList(Object obj_promptList)
        {
            List params = new ArrayList();
            params.add(obj_promptList);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"), params);
        }
        public void acceptSetPromptList(Object obj_promptList, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_promptList);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPromptList(String1D)"),
                                           params,
                                           exception);
        }
        
        public void setSetPromptListDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"), null, null);
        }
        public void setSetPromptListDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"),
                              null,
                              exceptionToThrow);
        }
        /**
         * Dummy for one specific array object, which is stored as the list's only element.
         */
        public void setSetPromptListDummy(String[] promptList, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(promptList);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"),
                              params,
                              exceptionToThrow);
        }
        
        public void acceptSetPromptListDummy(Object obj_promptList, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_promptList);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPromptList(String1D)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetPromptList()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPromptList(String1D)"));
        }
        
        /**
         * Boxes the length into an Integer, matching the mock's setReadBufferLength; for example
         * 4096 becomes Integer 4096 on both sides.
         */
        public void expectSetReadBufferLength(int readBufferLength)
        {
            List params = new ArrayList();
            params.add(new Integer(readBufferLength));
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"), params);
        }
        public void expectSetReadBufferLength(int readBufferLength, Throwable exception)
        {
            List params = new ArrayList();
            params.add(new Integer(readBufferLength));
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"),
                                           params,
                                           exception);
        }
        /**
         * Caller-boxed form; Integer.valueOf(4096) matches what expectSetReadBufferLength(4096)
         * registers.
         */
        public void acceptSetReadBufferLength(Object obj_readBufferLength)
        {
            List params = new ArrayList();
            params.add(obj_readBufferLength);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"), params);
        }
        public void acceptSetReadBufferLength(Object obj_readBufferLength, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_readBufferLength);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setReadBufferLength(int)"),
                                           params,
                                           exception);
        }
        
        public void setSetReadBufferLengthDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"), null, null);
        }
        public void setSetReadBufferLengthDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"),
                              null,
                              exceptionToThrow);
        }
        public void setSetReadBufferLengthDummy(int readBufferLength, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(new Integer(readBufferLength));
            
            MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"),
                              params,
                              exceptionToThrow);
        }
        
        public void acceptSetReadBufferLengthDummy(Object obj_readBufferLength, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_readBufferLength);
            
            MockCore.setDummy(getClassObjectMethodSignature("setReadBufferLength(int)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetReadBufferLength()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setReadBufferLength(int)"));
        }
        
        /**
         * Boxes the timeout into an Integer. The mock's setSocketTimeout declares SocketException,
         * so a SocketException outcome is thrown as such.
         */
        public void expectSetSocketTimeout(int timeoutValInMsec)
        {
            List params = new ArrayList();
            params.add(new Integer(timeoutValInMsec));
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"), params);
        }
        public void expectSetSocketTimeout(int timeoutValInMsec, Throwable exception)
        {
            List params = new ArrayList();
            params.add(new Integer(timeoutValInMsec));
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"),
                                           params,
                                           exception);
        }
        /**
         * Caller-boxed form of the timeout registration.
         */
        public void acceptSetSocketTimeout(Object obj_timeoutValInMsec)
        {
            List params = new ArrayList();
            params.add(obj_timeoutValInMsec);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"), params);
        }
        public void acceptSetSocketTimeout(Object obj_timeoutValInMsec, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_timeoutValInMsec);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setSocketTimeout(int)"),
                                           params,
                                           exception);
        }
        
        public void setSetSocketTimeoutDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), null, null);
        }
        public void setSetSocketTimeoutDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), null, exceptionToThrow);
        }
        public void setSetSocketTimeoutDummy(int timeoutValInMsec, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(new Integer(timeoutValInMsec));
            
            MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"),
                              params,
                              exceptionToThrow);
        }
        
        public void acceptSetSocketTimeoutDummy(Object obj_timeoutValInMsec, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_timeoutValInMsec);
            
            MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetSocketTimeout()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setSocketTimeout(int)"));
        }
        
        /**
         * Registers setTerminalType with its terminal type string.
         */
        public void expectSetTerminalType(String terminaltype)
        {
            List params = new ArrayList();
            params.add(terminaltype);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"), params);
        }
        public void expectSetTerminalType(String terminaltype, Throwable exception)
        {
            List params = new ArrayList();
            params.add(terminaltype);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"),
                                           params,
                                           exception);
        }
        public void acceptSetTerminalType(Object obj_terminaltype)
        {
            List params = new ArrayList();
            params.add(obj_terminaltype);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"), params);
        }
        public void acceptSetTerminalType(Object obj_terminaltype, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_terminaltype);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setTerminalType(String)"),
                                           params,
                                           exception);
        }
        
        public void setSetTerminalTypeDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"), null, null);
        }
        public void setSetTerminalTypeDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"),
                              null,
                              exceptionToThrow);
        }
        public void setSetTerminalTypeDummy(String terminaltype, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(terminaltype);
            
            MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"),
                              params,
                              exceptionToThrow);
        }
        
        public void acceptSetTerminalTypeDummy(Object obj_terminaltype, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_terminaltype);
            
            MockCore.setDummy(getClassObjectMethodSignature("setTerminalType(String)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateSetTerminalType()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setTerminalType(String)"));
        }
        
        /**
         * Registers write with its buffer. byte1D in the key denotes the byte[] parameter, and the
         * array is the list's single element.
         */
        public void expectWrite(byte[] buffer)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params);
        }
        public void expectWrite(byte[] buffer, Throwable exception)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params, exception);
        }
        /**
         * Object-typed form; any object can occupy the buffer slot of the list.
         */
        public void acceptWrite(Object obj_buffer)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params);
        }
        public void acceptWrite(Object obj_buffer, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("write(byte1D)"), params, exception);
        }
        
        public void setWriteDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), null, null);
        }
        public void setWriteDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), null, exceptionToThrow);
        }
        public void setWriteDummy(byte[] buffer, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), params, exceptionToThrow);
        }
        
        public void acceptWriteDummy(Object obj_buffer, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"),
                              params,
                              exceptionToThrow);
        }
        
        public void delegateWrite()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("write(byte1D)"));
        }
        
        /**
         * The list holds the buffer and the third argument is read's int result, boxed. For
         * example, expectRead(buf, 10) prepares read(buf) to return 10.
         */
        public void expectRead(byte[] buffer, int valueToReturn)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"),
                                           params,
                                           new Integer(valueToReturn));
        }
        public void expectRead(byte[] buffer, Throwable exception)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), params, exception);
        }
        /**
         * Object-typed buffer with a boxed int result.
         */
        public void acceptRead(Object obj_buffer, int valueToReturn)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"),
                                           params,
                                           new Integer(valueToReturn));
        }
        public void acceptRead(Object obj_buffer, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), params, exception);
        }
        
        /**
         * Standing count for any read, since the list is null. A boxed Integer is required,
         * because the mock's read rejects a null answer with MockCore.makeException.
         */
        public void setReadDummy(int valueToReturn)
        {
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"),
                              null,
                              new Integer(valueToReturn));
        }
        public void setReadDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), null, exceptionToThrow);
        }
        public void setReadDummy(byte[] buffer, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), params, exceptionToThrow);
        }
        /**
         * Standing count for one specific buffer object.
         */
        public void setReadDummy(byte[] buffer, int valueToReturn)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"),
                              params,
                              new Integer(valueToReturn));
        }
        
        public void acceptReadDummy(Object obj_buffer, int valueToReturn)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"),
                              params,
                              new Integer(valueToReturn));
        }
        public void acceptReadDummy(Object obj_buffer, Throwable valueToThrow)
        {
            List params = new ArrayList();
            params.add(obj_buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), params, valueToThrow);
        }
        
        public void delegateRead()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("read(byte1D)"));
        }
        
        /**
         * waitfor is overloaded on String and String[]. This form uses the key waitfor(String);
         * the String[] forms further down use waitfor(String1D).
         */
        public void expectWaitfor(String expected, String valueToReturn)
        {
            List params = new ArrayList();
            params.add(expected);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"),
                                           params,
                                           valueToReturn);
        }
        public void expectWaitfor(String expected, Throwable exception)
        {
            List params = new ArrayList();
            params.add(expected);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"),
                                           params,
                                           exception);
        }
        /**
         * The _String suffix is needed because acceptWaitfor_String1D takes the same (Object,
         * String) parameters; without different names the two Object-typed overloads would
         * collide.
         */
        public void acceptWaitfor_String(Object obj_expected, String valueToReturn)
        {
            List params = new ArrayList();
            params.add(obj_expected);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"),
                                           params,
                                           valueToReturn);
        }
        public void acceptWaitfor_String(Object obj_expected, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_expected);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("waitfor(String)"),
                                           params,
                                           exception);
        }
        /**
         * For the same reason, setWaitfor_StringDummy(String) and setWaitfor_String1DDummy(String)
         * need different names, since both take a single String.
         */
        public void setWaitfor_StringDummy(String valueToReturn)
        {
            MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), null, valueToReturn);
        }
        public void setWaitfor_StringDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), null, exceptionToThrow);
        }
        
        /**
         * Pattern-specific dummy for waitfor(String), with a Throwable outcome.
         */
        public void setWaitforDummy(String expected, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(expected);
            
            MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"),
                              params,
                              exceptionToThrow);
        }
        
        /**
         * Pattern-specific dummy that makes waitfor(expected) return valueToReturn.
         */
        public void setWaitforDummy(String expected, String valueToReturn)
        {
            List params = new ArrayList();
            params.add(expected);
            
            MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), params, valueToReturn);
        }

		/**
		 * No-argument void method: an empty list and no outcome.
		 */
		public void expectDisconnect() {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), params);
		}

		public void expectDisconnect(Throwable toThrow) {
			List params = new ArrayList();
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("disconnect()"), params, toThrow);
		}

		/**
		 * Same call as expectDisconnect(); there are no parameters for Object typing to loosen.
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
			// Passes null for both the list and the outcome, whereas acceptDisconnectDummy passes
			// an empty list.
			MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, null);
		}

		/**
		 * Method should not return anything but throw an Exception
		 */
		public void setDisconnectDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, toThrow);
		}

		/**
		 * Empty list with a Throwable outcome.
		 */
		public void acceptDisconnectDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), params, valueToThrow);
		}

		public void delegateDisconnect() {
			MockCore.setDelegate(getClassObjectMethodSignature("disconnect()"));
		}

		/**
		 * Registers notifyEndOfRecord; the mock's version declares no checked exception, so only
		 * RuntimeException and Error outcomes take effect.
		 */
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
		 * The Dimension registered here is what the mock's getWindowSize returns after casting.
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
		 * Standing Dimension answer with a null list; a null toReturn makes getWindowSize return
		 * null.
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

		/**
		 * Boxes enable into a Boolean, matching the mock's setLocalEcho.
		 */
		public void expectSetLocalEcho(boolean enable) {
			List params = new ArrayList();
			params.add(new Boolean(enable));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), params);
		}

		public void expectSetLocalEcho(boolean enable, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Boolean(enable));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLocalEcho(boolean)"), params, toThrow);
		}

		/**
		 * The caller supplies a Boolean so the list matches the mock's boxed argument.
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

		/**
		 * Registers reset, a void method with no parameters.
		 */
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
		 * negotiate takes a byte array and returns an int. The array fills the list and the result
		 * is boxed; for example, expectNegotiate(buf, 3) prepares negotiate(buf) to return 3.
		 */
		public void expectNegotiate(byte[] bytes, int valueToReturn) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"), params, new Integer(valueToReturn));
		}

		public void expectNegotiate(byte[] bytes, Throwable toThrow) {
			List params = new ArrayList();
			params.add(bytes);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"), params, toThrow);
		}

		/**
		 * Object-typed buffer; the int result is still boxed here.
		 */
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
			// Standing int for any negotiate call. The mock unboxes it and throws
			// MockCore.makeException if it receives null instead.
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
		 * Standing int for one specific buffer object.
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
		 * The list is [bytes, Integer length], in the same order the mock's inputfeed builds it;
		 * for example, expectInputfeed(buf, 8) registers [buf, Integer 8].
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
		 * Both arguments are Objects, so the caller boxes the length.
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

		/**
		 * The byte is boxed into a Byte, as the mock's sendTelnetControl does. Passing
		 * Integer.valueOf(5) through acceptSendTelnetControl would not produce the same list as
		 * this method's Byte 5.
		 */
		public void expectSendTelnetControl(byte command) {
			List params = new ArrayList();
			params.add(new Byte(command));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"), params);
		}

		public void expectSendTelnetControl(byte command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(new Byte(command));
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature("sendTelnetControl(byte)"), params, toThrow);
		}

		/**
		 * Caller-boxed form; use Byte.valueOf to match the mock's list.
		 */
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

		/**
		 * Registers startup, a void method with no parameters.
		 */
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
		 * Registers transpose with its buffer.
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
			// Dummy for transpose with null list and outcome; the other transpose dummy overloads
			// appear further down.
			MockCore.setDummy(getClassObjectMethodSignature("transpose(byte1D)"), null, null);
		}

		/**
		 * Object-typed pattern dummy for waitfor(String) returning a String.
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

		public void delegateWaitfor_String() {
			MockCore.setDelegate(getClassObjectMethodSignature("waitfor(String)"));
		}

		/**
		 * String[] overload of waitfor, keyed as waitfor(String1D); the array is the list's only
		 * element.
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
		 * The suffix _String1D separates this from acceptWaitfor_String, which has the same
		 * (Object, String) parameters.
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
			// Standing answer for waitfor(String[]), not tied to particular patterns.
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

		public void acceptWaitfor_String1DDummy(Object patterns, Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(patterns);
			MockCore.setDummy(getClassObjectMethodSignature("waitfor(String1D)"), params, valueToThrow);
		}

		public void delegateWaitfor_String1D() {
			MockCore.setDelegate(getClassObjectMethodSignature("waitfor(String1D)"));
		}

		/**
		 * Dummy for transpose with a Throwable outcome and a null list.
		 */
		public void setTransposeDummy(final Throwable toThrow) {
			MockCore
					.setDummy(
							getClassObjectMethodSignature("transpose(byte1D)"),
							null, toThrow);
		}

		/**
		 * Dummy for one buffer object, stored as the list's single element.
		 */
		public void setTransposeDummy(final byte b_arr[],
				final Throwable toThrow) {
			List params = new ArrayList();
			params.add(b_arr);
			MockCore.setDummy(
					getClassObjectMethodSignature("transpose(byte1D)"), params,
					toThrow);
		}

		public void acceptTransposeDummy(final Object o,
				final Throwable valueToThrow) {
			List params = new ArrayList();
			params.add(o);
			MockCore.setDummy(
					getClassObjectMethodSignature("transpose(byte1D)"), params,
					valueToThrow);
		}

		public void delegateTranspose() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("transpose(byte1D)"));
		}

		/**
		 * Registers setCRLF; setCR is a separate key.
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

		/**
		 * Registers setCR with its string.
		 */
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

		/**
		 * Returns the current id. This can differ from the constructor argument once expectCtor or
		 * expectAnyCtor has replaced it.
		 */
		public String __id() {
			return id;
		}

		/**
		 * Builds the MockCore key as the mock's fully qualified class name, #, the id, #, then the
		 * method text. With id X and "send(String)" the key is
		 * com.talletia.ums.an.commonsh.mock.MockTelnetSession#X#send(String). This is the same
		 * format as the mock's own helper, which is what lets a PreMock address the mock's
		 * entries. The id is read on each call, so keys follow later id changes.
		 */
		private String getClassObjectMethodSignature(final String method) {
			return "com.talletia.ums.an.commonsh.mock.MockTelnetSession#" + __id()
					+ "#" + method;
		}
        
    }

	/**
	 * Obtains this instance's id from MockCore.generateId, passing the class name and the empty
	 * argument list of this constructor. A Throwable result makes construction fail. Otherwise the
	 * result becomes the id every later key contains.
	 */
	public MockTelnetSession() {
		List params = new ArrayList();
		Object newId = MockCore.generateId(
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", params);
		// A Throwable here comes from MockCore in place of an id.
		if (newId instanceof Throwable) {
			if (newId instanceof RuntimeException) {
				// Passed on unchanged, since unchecked exceptions need no declaration.
				throw (RuntimeException) newId;
			} else {
				// The constructor declares no checked exception, so any other Throwable is
				// replaced by a RuntimeException that keeps only its message; its type and stack
				// trace are not carried over.
				throw new RuntimeException(((Throwable) newId).getMessage());
			}
		} else if (id != null && !id.equals(newId)) {
			// Reached only if id was already set before this body ran and differs from the
			// generated one. The message names both, for example: expected construction of mock#A
			// but constructed #B.
			throw new RuntimeException("expected construction of mock#" + id
					+ " but constructed #" + newId);
		}
		// By this point the result is known not to be a Throwable, so it is taken as the String
		// id.
		id = (String) newId;
	}

	/**
	 * Registers a construction before any instance exists, with a null id argument so that
	 * MockCore chooses the id, and returns a PreMock bound to that id. Calls configured on the
	 * PreMock reach the instance only if its constructor receives the same id from generateId.
	 */
	public static PreMock expectCtor() {
		List params = new ArrayList();
		String id = MockCore.addExpectedCtor(null,
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", params);
		return new PreMock(id);
	}

	/**
	 * Like expectCtor but through addExpectedAnyCtor, with null for the Throwable argument; the
	 * returned PreMock carries MockCore's id.
	 */
	public static PreMock expectAnyCtor() {
		String id = MockCore.addExpectedAnyCtor(null,
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", null);
		return new PreMock(id);
	}

	/**
	 * Registers a construction together with th; see the constructor for how a Throwable coming
	 * back from generateId is thrown.
	 */
	public static PreMock expectAnyCtor(Throwable th) {
		String id = MockCore.addExpectedAnyCtor(null,
				"com.talletia.ums.an.commonsh.mock.MockTelnetSession", th);
		return new PreMock(id);
	}

	/**
	 * Mocked connect(String). It reports entry to MockCore, then either runs TelnetSession.connect
	 * or asks MockCore for the outcome prepared for this host. The trailing 1 passed to
	 * getReturnValue is what every void method of this class passes; value-returning ones pass 0.
	 */
	public void connect(java.lang.String p1) throws java.io.IOException {
		// Called before the delegate check, so MockCore is told about delegated calls too; the
		// returned id is the one used for every key below.
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		// The key is built with the id just returned, so a delegation set under the earlier id
		// applies only if MockCore kept the same id.
		if (MockCore
				.isDelegate(getClassObjectMethodSignature("connect(String)"))) {
			// Delegated path: TelnetSession does the real work and nothing is looked up for this
			// call.
			super.connect(p1);
			return;
		}
		// The host in a one-element list, the shape PreMock.expectConnect(String) and
		// expectConnect(String) register.
		List params = new ArrayList();
		params.add(p1);
		returnValue = MockCore.getReturnValue(
				getClassObjectMethodSignature("connect(String)"), params, 1);
		// A Throwable is thrown only if it fits connect's throws clause or is unchecked. A
		// non-Throwable result, or a checked Throwable other than IOException, is ignored and
		// connect returns normally.
		if (returnValue instanceof java.io.IOException)
			throw (java.io.IOException) returnValue;
		else if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
	}

	/**
	 * Instance-side registration with the same MockCore call as PreMock.expectConnect(String),
	 * keyed by this instance's current id; use it once the mock exists.
	 */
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

	/**
	 * Same call as expectConnect(String) with an Object-typed host.
	 */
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
	 * Standing dummy for connect(String): null list, nothing to throw.
	 */
	public void setConnect_StringDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String)"), null,
				null);
	}

	public void setConnect_StringDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String)"), null,
				toThrow);
	}

	/**
	 * Host-specific dummy; a null toThrow gives a dummy for that host that throws nothing.
	 */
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

	/**
	 * From here on, connect(String) runs TelnetSession's code for this instance.
	 */
	public void delegateConnect_String() {
		MockCore
				.setDelegate(getClassObjectMethodSignature("connect(String)"));
	}

	/**
	 * Mocked two-argument connect; same flow as connect(String) under the key connect(String,int).
	 */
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
		// The port is boxed so the list can match registrations: connect(h, 23) looks up [h,
		// Integer 23].
		params.add(new Integer(p2));
		returnValue = MockCore
				.getReturnValue(
						getClassObjectMethodSignature("connect(String,int)"),
						params, 1);
		// Same throwing rules as connect(String): IOException, RuntimeException and Error are
		// thrown, and anything else is ignored.
		if (returnValue instanceof java.io.IOException)
			throw (java.io.IOException) returnValue;
		else if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
	}

	/**
	 * Boxes the port exactly as the mock does, so both sides hold the same list.
	 */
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
	 * The caller boxes the port; Integer.valueOf(p) matches what the mock records for p.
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

	/**
	 * Standing dummy for the two-argument connect.
	 */
	public void setConnect_String_intDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),
				null, null);
	}

	public void setConnect_String_intDummy(final Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("connect(String,int)"),
				null, toThrow);
	}

	/**
	 * Dummy for one host and port pair, with the port boxed.
	 */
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
	 * Value-returning mock: passes 0 to getReturnValue and casts the answer to String.
	 */
	public java.lang.String getCmdSuffix() {
		id = MockCore.enteredMethodBody(id);
		Object returnValue = null;
		// When delegated, the real suffix held by TelnetSession is returned.
		if (MockCore.isDelegate(getClassObjectMethodSignature(
				"getCmdSuffix()"))) {
			return super.getCmdSuffix();
		}
		List params = new ArrayList();
		// Empty list, because the method has no parameters.
		returnValue = MockCore.getReturnValue(getClassObjectMethodSignature(
				"getCmdSuffix()"), params, 0);
		// Only unchecked Throwables can be thrown, since getCmdSuffix declares no checked
		// exception.
		if (returnValue instanceof RuntimeException)
			throw (RuntimeException) returnValue;
		else if (returnValue instanceof Error)
			throw (Error) returnValue;
		// A null answer is returned as null. A checked Throwable or any other non-String value
		// fails this cast with ClassCastException.
		return (String) returnValue;
	}

	/**
	 * Registers the String that getCmdSuffix on this instance returns.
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
	 * Standing answer with a null list.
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
	 * Empty list and a Throwable only.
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

	/**
	 * Same flow as getCmdSuffix under the key getCommandSuffix(), which is a separate entry from
	 * getCmdSuffix().
	 */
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
		// null passes through unchanged, so an unprepared answer of null shows up as a null suffix
		// rather than an error.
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

	/**
	 * Same flow for getLoginMessage: delegate, or take MockCore's answer and cast it to String.
	 */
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
		// A non-String, non-Throwable answer fails here with ClassCastException.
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

	/**
	 * Same flow for getLoginPrompt.
	 */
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

	/**
	 * Same flow for getPartialData.
	 */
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
		// Cast to String; null is returned as it is.
		return (String) returnValue;
	}

    /** GETTER METHODS **/
    /** getPartialData **/
    public void expectGetPartialData(String valueToReturn) {
        // Registers the String getPartialData returns; the instance-side twin of the PreMock
        // method.
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
    }

    public void expectGetPartialData(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, toThrow);
    }

    public void acceptGetPartialData(String valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, valueToReturn);
    }

    public void acceptGetPartialData(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("getPartialData()"), params, toThrow);
    }

    public void setGetPartialDataDummy(String toReturn) {
      MockCore.setDummy(getClassObjectMethodSignature("getPartialData()"), null, toReturn);
    }

    public void setGetPartialDataDummy(Throwable toThrow) {
      MockCore.setDummy(getClassObjectMethodSignature("getPartialData()"), null, toThrow);
    }

    public void acceptGetPartialDataDummy(Throwable valueToThrow) {
      List params = new ArrayList();
      MockCore.setDummy(getClassObjectMethodSignature("getPartialData()"), params, valueToThrow);
    }

    public void delegateGetPartialData() {
      MockCore.setDelegate(getClassObjectMethodSignature("getPartialData()"));
    }

    /** getPasswdPrompt **/
    public String getPasswdPrompt() {
        // Same flow for getPasswdPrompt, written as separate if statements rather than an else
        // chain, with the same result.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        // Delegation is checked after enteredMethodBody, as in every mocked method here.
        if(MockCore.isDelegate(getClassObjectMethodSignature("getPasswdPrompt()"))) {
            return super.getPasswdPrompt();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getPasswdPrompt()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // A null answer yields a null prompt.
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
        // Same flow for getPrompt.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getPrompt()"))) {
            return super.getPrompt();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getPrompt()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // Cast to String; null passes through.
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
        // Same flow for getPromptList, which returns an array.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getPromptList()"))) {
            return super.getPromptList();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getPromptList()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // The answer is cast to String[]; a plain String answer fails this cast.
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
        // Int-returning mock. Unlike the String getters, it cannot return null, so a missing
        // answer becomes an error.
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
        // An int cannot carry null, so an unprepared call is reported through
        // MockCore.makeException with the method name in the message.
        if (returnValue == null) throw MockCore.makeException("getReadBufferLength: called but not prepared");
        // Unboxes the Integer; for example, an answer of Integer 4096 returns 4096. An answer of
        // another type, such as a Long, fails the cast.
        return ((Integer) returnValue).intValue();
    }

    public void expectGetReadBufferLength(int valueToReturn) {
        List params = new ArrayList();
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
        // Int-returning mock that also declares SocketException.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getSocketTimeout()"))) {
            return super.getSocketTimeout();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getSocketTimeout()"), params, 0);
        // Checked before the unchecked types, so a SocketException registered as the outcome
        // reaches the caller as declared.
        if(returnValue instanceof SocketException) {
            throw (SocketException) returnValue;
        }

        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // Same null rule as getReadBufferLength: an unprepared call is reported rather than
        // unboxed.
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
        // Same flow for getTerminalType, returning a String.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("getTerminalType()"))) {
            return super.getTerminalType();
        }

        List params = new ArrayList();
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
        // Boolean-returning mock. A null answer is rejected and a Boolean is unboxed.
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
        // Without this check, unboxing null would end in NullPointerException; here the failure
        // carries the method name.
        if (returnValue == null) throw MockCore.makeException("isSetCommandEcho: called but not prepared");
        return ((Boolean) returnValue).booleanValue();
    }

    public void expectIsSetCommandEcho(boolean valueToReturn) {
        List params = new ArrayList();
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
        // Same boolean flow for isSetDebug.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("isSetDebug()"))) {
            return super.isSetDebug();
        }

        List params = new ArrayList();
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("isSetDebug()"), params, 0);
        if(returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }

        if(returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        if (returnValue == null) throw MockCore.makeException("isSetDebug: called but not prepared");
        // Unboxes the Boolean; an Integer answer fails the cast.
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
        // Same boolean flow for isSetPromptEcho.
        id = MockCore.enteredMethodBody(id);

        Object returnValue = null;

        if(MockCore.isDelegate(getClassObjectMethodSignature("isSetPromptEcho()"))) {
            return super.isSetPromptEcho();
        }

        List params = new ArrayList();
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
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetPromptEcho()"), params, new Boolean (valueToReturn));
    }

    /* mock for boolean isSetPromptEcho()
     * 
     * set the expected exception to be thrown
     */
    public void expectIsSetPromptEcho(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetPromptEcho()"), params,
                toThrow);
    }

    /* mock for boolean isSetPromptEcho()
     * 
     * set the return value, to be returned from the mock
     */
    public void acceptIsSetPromptEcho(boolean valueToReturn) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetPromptEcho()"), params,
                new Boolean(valueToReturn));
    }

    /* mock for boolean isSetPromptEcho()
     * 
     * set the expected exception to be thrown
     */
    public void acceptIsSetPromptEcho(Throwable toThrow) {
        List params = new ArrayList();
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("isSetPromptEcho()"), params,
                toThrow);
    }

    /* Dummy for boolean isSetPromptEcho()
     * 
     * set the return value, to be always returned from the dummy
     */
    public void setIsSetPromptEchoDummy(boolean toReturn) {
        MockCore.setDummy(getClassObjectMethodSignature("isSetPromptEcho()"), null, new Boolean(
                toReturn));
    }

    /* Dummy for boolean isSetPromptEcho()
     * 
     * set the exception, to be always thrown from the dummy
     */
    public void setIsSetPromptEchoDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("isSetPromptEcho()"), null, toThrow);
    }

    /* Dummy for boolean isSetPromptEcho()
     * 
     * set the exception, to be always thrown from the dummy for an empty parameter list
     */
    public void acceptIsSetPromptEchoDummy(Throwable valueToThrow) {
        List params = new ArrayList();
        MockCore.setDummy(getClassObjectMethodSignature("isSetPromptEcho()"), params, valueToThrow);
    }

    /* delegate */
    public void delegateIsSetPromptEcho() {
        MockCore.setDelegate(getClassObjectMethodSignature("isSetPromptEcho()"));
    }

    /* mock for public void login(String username, String password) throws IOException
     * 
     * this is a mock method call
     */
    public void login(String username, String password) throws IOException {
        // Reports entry and takes the possibly new id before the delegate check below.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("login(String,String)"))) {
            // call with super and return:
            super.login(username, password);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        // Username first, then password: the same order the expectLogin and acceptLogin
        // registrations use.
        params.add(username);
        params.add(password);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("login(String,String)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof IOException) {
            // IOException is checked first because login declares it. Later checks cover the
            // unchecked types, and anything else is ignored.
            throw (IOException) returnValue;
        }
        if (returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
    }

    /*  mock for public void login(String username, String password) throws IOException
     * 
     * set the expectations, to used next login() - call of this mock implementation  
     */
    public void expectLogin(String username, String password) {
        // Same MockCore call as PreMock.expectLogin(String, String), under this instance's id.
        List params = new ArrayList();
        params.add(username);
        params.add(password);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("login(String,String)"), params);
    }

    /*  mock for public void login(String username, String password)
     * 
     * set the expectations with exception, to used next login() - call of this mock implementation  
     */
    public void expectLogin(String username, String password, Throwable toThrow) {
        List params = new ArrayList();
        params.add(username);
        params.add(password);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("login(String,String)"), params,
                toThrow);
    }

    /*  mock for public void login(String username, String password)
     * 
     * set the expectations with parameters given as objects, 
     * next login() - call of this mock implementation  
     */
    public void acceptLogin(Object username, Object password) {
        List params = new ArrayList();
        params.add(username);
        params.add(password);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("login(String,String)"), params);

    }

    /* 
     * mock for public void login(String username, String password)
     * 
     * set the expectations with exception and parameters given as objects, 
     * next login() - call of this mock implementation  
     */
    public void acceptLogin(Object username, Object password, Throwable toThrow) {
        List params = new ArrayList();
        params.add(username);
        params.add(password);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("login(String,String)"), params,
                toThrow);
    }

    /*  dummy for public void login(String username, String password)
     *  
     *  set that mocked instance always returns without exception    
     */
    public void setLoginDummy() {
        // Null list and null outcome, so no credentials are named and nothing is thrown.
        MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"), null, null);
    }

    public void setLoginDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"), null, toThrow);
    }

    public void setLoginDummy(String username, String password, Throwable toThrow) {
        List params = new ArrayList();
        params.add(username);
        params.add(password);
        MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"), params, toThrow);
    }

    /* 
     * dummy for public void login(String username, String password)
     * 
     * set that mocked instance always throws the exception
     * for the given parameters
     */
    public void acceptLoginDummy(Object username, Object password, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(username);
        params.add(password);
        MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"), params, valueToThrow);
    }

    /*  delegate */
    public void delegateLogin() {
        MockCore.setDelegate(getClassObjectMethodSignature("login(String,String)"));
    }

    /* mock for public String send(String command) throws IOException
     * 
     * this is a mock method call
     */
    public String send(String command) throws IOException {
        // Reports entry for send, then delegates or asks MockCore for the prepared result.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("send(String)"))) {
            // call with super and return:
            return super.send(command);
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        // The command is the list's only element.
        params.add(command);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("send(String)"), params, 0);
        // check if it is a Throwable to throw
        if (returnValue instanceof IOException) {
            throw (IOException) returnValue;
        }
        if (returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
        // A null answer returns null. A non-String, non-Throwable answer fails this cast, and so
        // does a checked Throwable other than IOException.
        return (String) returnValue;
    }

    /*  mock for public String send(String command) throws IOException
     * 
     * set the expectations, to used next send() - call of this mock implementation  
     */
    public void expectSend(String command, String valueToReturn) {
        List params = new ArrayList();
        params.add(command);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("send(String)"), params,
                valueToReturn);
    }

    /*  mock for public String send(String command)
     * 
     * set the expectations with exception, to used next send() - call of this mock implementation  
     */
    public void expectSend(String command, Throwable toThrow) {
        List params = new ArrayList();
        params.add(command);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("send(String)"), params, toThrow);
    }

    /*  mock for public String send(String command)
     * 
     * set the expectations with parameter given as object, 
     * next send() - call of this mock implementation
     */
    public void acceptSend(Object command, String valueToReturn) {
        List params = new ArrayList();
        params.add(command);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("send(String)"), params,
                valueToReturn);
    }

    /* 
     * mock for public String send(String command)
     * 
     * set the expectations with exception and parameter given as object, 
     * next send() - call of this mock implementation  
     */
    public void acceptSend(Object command, Throwable toThrow) {
        List params = new ArrayList();
        params.add(command);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("send(String)"), params, toThrow);
    }

    /*  dummy for public String send(String command)
     *  
     *  set that mocked instance return always the return value, 
     *  without exception    
     */
    public void setSendDummy(String toReturn) {
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), null, toReturn);
    }

    /*  dummy for public String send(String command)
     *  
     *  set that mocked instance return always the exception,
     *  without return value    
     */
    public void setSendDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), null, toThrow);
    }

    /*  dummy for public String send(String command)
     *  
     *  set that mocked instance return always the exception,
     *  without return value    
     */
    public void setSendDummy(String command, Throwable toThrow) {
        List params = new ArrayList();
        params.add(command);
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), params, toThrow);
    }

    /*  dummy for public String send(String command)
     *  
     *  set that mocked instance return always the return value
     *  for the given parameter    
     */
    public void setSendDummy(String command, String toReturn) {
        List params = new ArrayList();
        params.add(command);
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), params, toReturn);
    }

    /* 
     * dummy for public String send(String command)
     * 
     * set that mocked instance return always the return value
     * for the given parameter
     */
    public void acceptSendDummy(Object command, String valueToReturn) {
        List params = new ArrayList();
        params.add(command);
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), params, valueToReturn);
    }

    /* 
     * dummy for public String send(String command)
     * 
     * set that mocked instance return always the exception
     * instead of return_value
     */
    public void acceptSendDummy(Object command, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(command);
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), params, valueToThrow);
    }

    /*  delegate */
    public void delegateSend() {
        MockCore.setDelegate(getClassObjectMethodSignature("send(String)"));
    }

    /* mock for public void setCmdSuffix(String suffix)
     * 
     * this is a mock method call
     */
    public void setCmdSuffix(String suffix) {
        // Void setter mock: delegate, or look up the outcome for this suffix and throw it if it is
        // unchecked.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("setCmdSuffix(String)"))) {
            // call with super and return:
            super.setCmdSuffix(suffix);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        params.add(suffix);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setCmdSuffix(String)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof RuntimeException) {
            // Only RuntimeException and Error can be thrown here, since setCmdSuffix declares no
            // checked exception; any other answer is ignored.
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
    }

    /*  mock for public void setCmdSuffix(String suffix)
     * 
     * set the expectations, to used next setCmdSuffix() - call of this mock implementation  
     */
    public void expectSetCmdSuffix(String suffix) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCmdSuffix(String)"), params);
    }

    /*  mock for public void setCmdSuffix(String suffix)
     * 
     * set the expectations with exception, to used next setCmdSuffix() - call of this mock implementation  
     */
    public void expectSetCmdSuffix(String suffix, Throwable toThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCmdSuffix(String)"), params,
                toThrow);
    }

    /*  mock for public void setCmdSuffix(String suffix)
     * 
     * set the expectations with parameter given as object, 
     * next setCmdSuffix() - call of this mock implementation
     */
    public void acceptSetCmdSuffix(Object suffix) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCmdSuffix(String)"), params);
    }

    /* 
     * mock for public void setCmdSuffix(String suffix)
     * 
     * set the expectations with exception and parameter given as object, 
     * next setCmdSuffix() - call of this mock implementation  
     */
    public void acceptSetCmdSuffix(Object suffix, Throwable toThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCmdSuffix(String)"), params,
                toThrow);
    }

    /*  dummy for public void setCmdSuffix(String suffix)
     *  
     *  set that mocked instance always returns without exception    
     */
    public void setSetCmdSuffixDummy() {
        MockCore.setDummy(getClassObjectMethodSignature("setCmdSuffix(String)"), null, null);
    }

    /*  dummy for public void setCmdSuffix(String suffix)
     *  
     *  set that mocked instance always throws the exception    
     */
    public void setSetCmdSuffixDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("setCmdSuffix(String)"), null, toThrow);
    }

    /*  dummy for public void setCmdSuffix(String suffix)
     *  
     *  set that mocked instance always throws the exception
     *  for the given parameter    
     */
    public void setSetCmdSuffixDummy(String suffix, Throwable toThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.setDummy(getClassObjectMethodSignature("setCmdSuffix(String)"), params, toThrow);
    }

    /* 
     * dummy for public void setCmdSuffix(String suffix)
     * 
     * set that mocked instance always throws the exception
     * for the given parameter
     */
    public void acceptSetCmdSuffixDummy(Object suffix, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.setDummy(getClassObjectMethodSignature("setCmdSuffix(String)"), params, valueToThrow);
    }

    /*  delegate */
    public void delegateSetCmdSuffix() {
        MockCore.setDelegate(getClassObjectMethodSignature("setCmdSuffix(String)"));
    }

    /* mock for public void setCommandEcho(boolean echo)
     * 
     * this is a mock method call
     */
    public void setCommandEcho(boolean echo) {
        // Void setter mock for setCommandEcho.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("setCommandEcho(boolean)"))) {
            // call with super and return:
            super.setCommandEcho(echo);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        // Boxed into a Boolean so that registrations made with expectSetCommandEcho(boolean) hold
        // the same contents.
        params.add(new Boolean(echo));
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setCommandEcho(boolean)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
    }

    /*  mock for public void setCommandEcho(boolean echo)
     * 
     * set the expectations, to used next setCommandEcho() - call of this mock implementation  
     */
    public void expectSetCommandEcho(boolean echo) {
        List params = new ArrayList();
        params.add(new Boolean(echo));
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandEcho(boolean)"), params);
    }

    /*  mock for public void setCommandEcho(boolean echo)
     * 
     * set the expectations with exception, to used next setCommandEcho() - call of this mock implementation  
     */
    public void expectSetCommandEcho(boolean echo, Throwable toThrow) {
        List params = new ArrayList();
        params.add(new Boolean(echo));
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandEcho(boolean)"), params,
                toThrow);
    }

    /*  mock for public void setCommandEcho(boolean echo)
     * 
     * set the expectations with parameter given as object, 
     * next setCommandEcho() - call of this mock implementation
     */
    public void acceptSetCommandEcho(Object echo) {
        List params = new ArrayList();
        params.add(echo);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandEcho(boolean)"), params);
    }

    /* 
     * mock for public void setCommandEcho(boolean echo)
     * 
     * set the expectations with exception and parameter given as object, 
     * next setCommandEcho() - call of this mock implementation  
     */
    public void acceptSetCommandEcho(Object echo, Throwable toThrow) {
        List params = new ArrayList();
        params.add(echo);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandEcho(boolean)"), params,
                toThrow);
    }

    /*  dummy for public void setCommandEcho(boolean echo)
     *  
     *  set that mocked instance always returns without exception    
     */
    public void setSetCommandEchoDummy() {
        MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), null, null);
    }

    /*  dummy for public void setCommandEcho(boolean echo)
     *  
     *  set that mocked instance always throws the exception    
     */
    public void setSetCommandEchoDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), null, toThrow);
    }

    /*  dummy for public void setCommandEcho(boolean echo)
     *  
     *  set that mocked instance always throws the exception
     *  for the given parameter    
     */
    public void setSetCommandEchoDummy(boolean echo, Throwable toThrow) {
        List params = new ArrayList();
        params.add(new Boolean(echo));
        MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), params, toThrow);
    }

    /* 
     * dummy for public void setCommandEcho(boolean echo)
     * 
     * set that mocked instance always throws the exception
     * for the given parameter
     */
    public void acceptSetCommandEchoDummy(Object echo, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(echo);
        MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), params,
                valueToThrow);
    }

    /*  delegate */
    public void delegateSetCommandEcho() {
        MockCore.setDelegate(getClassObjectMethodSignature("setCommandEcho(boolean)"));
    }

    /* mock for public void setCommandSuffix(String suffix)
     * 
     * this is a mock method call
     */
    public void setCommandSuffix(String suffix) {
        // Void setter mock for setCommandSuffix, keyed separately from setCmdSuffix.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("setCommandSuffix(String)"))) {
            // call with super and return:
            super.setCommandSuffix(suffix);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        params.add(suffix);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setCommandSuffix(String)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
    }

    /*  mock for public void setCommandSuffix(String suffix)
     * 
     * set the expectations, to used next setCommandSuffix() - call of this mock implementation  
     */
    public void expectSetCommandSuffix(String suffix) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandSuffix(String)"),
                params);
    }

    /*  mock for public void setCommandSuffix(String suffix)
     * 
     * set the expectations with exception, to used next setCommandSuffix() - call of this mock implementation  
     */
    public void expectSetCommandSuffix(String suffix, Throwable toThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandSuffix(String)"),
                params, toThrow);
    }

    /*  mock for public void setCommandSuffix(String suffix)
     * 
     * set the expectations with parameter given as object, 
     * next setCommandSuffix() - call of this mock implementation
     */
    public void acceptSetCommandSuffix(Object suffix) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandSuffix(String)"),
                params);
    }

    /* 
     * mock for public void setCommandSuffix(String suffix)
     * 
     * set the expectations with exception and parameter given as object, 
     * next setCommandSuffix() - call of this mock implementation  
     */
    public void acceptSetCommandSuffix(Object suffix, Throwable toThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setCommandSuffix(String)"),
                params, toThrow);
    }

    /*  dummy for public void setCommandSuffix(String suffix)
     *  
     *  set that mocked instance always returns without exception    
     */
    public void setSetCommandSuffixDummy() {
        MockCore.setDummy(getClassObjectMethodSignature("setCommandSuffix(String)"), null, null);
    }

    /*  dummy for public void setCommandSuffix(String suffix)
     *  
     *  set that mocked instance always throws the exception    
     */
    public void setSetCommandSuffixDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("setCommandSuffix(String)"), null, toThrow);
    }

    /*  dummy for public void setCommandSuffix(String suffix)
     *  
     *  set that mocked instance always throws the exception
     *  for the given parameter    
     */
    public void setSetCommandSuffixDummy(String suffix, Throwable toThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.setDummy(getClassObjectMethodSignature("setCommandSuffix(String)"), params, toThrow);
    }

    /* 
     * dummy for public void setCommandSuffix(String suffix)
     * 
     * set that mocked instance always throws the exception
     * for the given parameter
     */
    public void acceptSetCommandSuffixDummy(Object suffix, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(suffix);
        MockCore.setDummy(getClassObjectMethodSignature("setCommandSuffix(String)"), params,
                valueToThrow);
    }

    /*  delegate */
    public void delegateSetCommandSuffix() {
        MockCore.setDelegate(getClassObjectMethodSignature("setCommandSuffix(String)"));
    }

    /* mock for public void setDebug(boolean debug)
     * 
     * this is a mock method call
     */
    public void setDebug(boolean debug) {
        // Void setter mock for setDebug, with the flag boxed before lookup.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("setDebug(boolean)"))) {
            // call with super and return:
            super.setDebug(debug);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        // true is recorded as Boolean true, which is the value expectSetDebug(true) registers.
        params.add(new Boolean(debug));
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setDebug(boolean)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
    }

    /*  mock for public void setDebug(boolean debug)
     * 
     * set the expectations, to used next setDebug() - call of this mock implementation  
     */
    public void expectSetDebug(boolean debug) {
        List params = new ArrayList();
        params.add(new Boolean(debug));
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setDebug(boolean)"), params);
    }

    /*  mock for public void setDebug(boolean debug)
     * 
     * set the expectations with exception, to used next setDebug() - call of this mock implementation  
     */
    public void expectSetDebug(boolean debug, Throwable toThrow) {
        List params = new ArrayList();
        params.add(new Boolean(debug));
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setDebug(boolean)"), params,
                toThrow);
    }

    /*  mock for public void setDebug(boolean debug)
     * 
     * set the expectations with parameter given as object, 
     * next setDebug() - call of this mock implementation
     */
    public void acceptSetDebug(Object debug) {
        List params = new ArrayList();
        params.add(debug);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setDebug(boolean)"), params);
    }

    /* 
     * mock for public void setDebug(boolean debug)
     * 
     * set the expectations with exception and parameter given as object, 
     * next setDebug() - call of this mock implementation  
     */
    public void acceptSetDebug(Object debug, Throwable toThrow) {
        List params = new ArrayList();
        params.add(debug);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setDebug(boolean)"), params,
                toThrow);
    }

    /*  dummy for public void setDebug(boolean debug)
     *  
     *  set that mocked instance always returns without exception    
     */
    public void setSetDebugDummy() {
        MockCore.setDummy(getClassObjectMethodSignature("setDebug(boolean)"), null, null);
    }

    /*  dummy for public void setDebug(boolean debug)
     *  
     *  set that mocked instance always throws the exception    
     */
    public void setSetDebugDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("setDebug(boolean)"), null, toThrow);
    }

    /*  dummy for public void setDebug(boolean debug)
     *  
     *  set that mocked instance always throws the exception
     *  for the given parameter    
     */
    public void setSetDebugDummy(boolean debug, Throwable toThrow) {
        List params = new ArrayList();
        params.add(new Boolean(debug));
        MockCore.setDummy(getClassObjectMethodSignature("setDebug(boolean)"), params, toThrow);
    }

    /* 
     * dummy for public void setDebug(boolean debug)
     * 
     * set that mocked instance always throws the exception
     * for the given parameter
     */
    public void acceptSetDebugDummy(Object debug, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(debug);
        MockCore.setDummy(getClassObjectMethodSignature("setDebug(boolean)"), params, valueToThrow);
    }

    /*  delegate */
    public void delegateSetDebug() {
        MockCore.setDelegate(getClassObjectMethodSignature("setDebug(boolean)"));
    }

    /* mock for public void setLoginPrompt(String prompt)
     * 
     * this is a mock method call
     */
    public void setLoginPrompt(String prompt) {
        // Void setter mock for setLoginPrompt.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("setLoginPrompt(String)"))) {
            // call with super and return:
            super.setLoginPrompt(prompt);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        params.add(prompt);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setLoginPrompt(String)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof RuntimeException) {
            throw (RuntimeException) returnValue;
        }
        if (returnValue instanceof Error) {
            throw (Error) returnValue;
        }
    }

    /*  mock for public void setLoginPrompt(String prompt)
     * 
     * set the expectations, to used next setLoginPrompt() - call of this mock implementation  
     */
    public void expectSetLoginPrompt(String prompt) {
        List params = new ArrayList();
        params.add(prompt);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLoginPrompt(String)"),
                params);
    }

    /*  mock for public void setLoginPrompt(String prompt)
     * 
     * set the expectations with exception, to used next setLoginPrompt() - call of this mock implementation  
     */
    public void expectSetLoginPrompt(String prompt, Throwable toThrow) {
        List params = new ArrayList();
        params.add(prompt);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLoginPrompt(String)"),
                params, toThrow);
    }

    /*  mock for public void setLoginPrompt(String prompt)
     * 
     * set the expectations with parameter given as object, 
     * next setLoginPrompt() - call of this mock implementation
     */
    public void acceptSetLoginPrompt(Object prompt) {
        List params = new ArrayList();
        params.add(prompt);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLoginPrompt(String)"),
                params);
    }

    /* 
     * mock for public void setLoginPrompt(String prompt)
     * 
     * set the expectations with exception and parameter given as object, 
     * next setLoginPrompt() - call of this mock implementation  
     */
    public void acceptSetLoginPrompt(Object prompt, Throwable toThrow) {
        List params = new ArrayList();
        params.add(prompt);
        MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setLoginPrompt(String)"),
                params, toThrow);
    }

    /*  dummy for public void setLoginPrompt(String prompt)
     *  
     *  set that mocked instance always returns without exception    
     */
    public void setSetLoginPromptDummy() {
        MockCore.setDummy(getClassObjectMethodSignature("setLoginPrompt(String)"), null, null);
    }

    /*  dummy for public void setLoginPrompt(String prompt)
     *  
     *  set that mocked instance always throws the exception    
     */
    public void setSetLoginPromptDummy(Throwable toThrow) {
        MockCore.setDummy(getClassObjectMethodSignature("setLoginPrompt(String)"), null, toThrow);
    }

    /*  dummy for public void setLoginPrompt(String prompt)
     *  
     *  set that mocked instance always throws the exception
     *  for the given parameter    
     */
    public void setSetLoginPromptDummy(String prompt, Throwable toThrow) {
        List params = new ArrayList();
        params.add(prompt);
        MockCore.setDummy(getClassObjectMethodSignature("setLoginPrompt(String)"), params, toThrow);
    }

    /* 
     * dummy for public void setLoginPrompt(String prompt)
     * 
     * set that mocked instance always throws the exception
     * for the given parameter
     */
    public void acceptSetLoginPromptDummy(Object prompt, Throwable valueToThrow) {
        List params = new ArrayList();
        params.add(prompt);
        MockCore.setDummy(getClassObjectMethodSignature("setLoginPrompt(String)"), params,
                valueToThrow);
    }

    /*  delegate */
    public void delegateSetLoginPrompt() {
        MockCore.setDelegate(getClassObjectMethodSignature("setLoginPrompt(String)"));
    }

  public void setPasswdPrompt(String par0) {
	    // Void setter mock for setPasswdPrompt. It uses r for the answer but follows the same
	    // steps as the other setters.
	    id = MockCore.enteredMethodBody(id);
	    Object r = null;

	    if (MockCore.isDelegate(getClassObjectMethodSignature("setPasswdPrompt(String)"))) {
	      super.setPasswdPrompt(par0);
	      return;
	    }

	    List params = new ArrayList();
	    params.add(par0);
	    r = MockCore.getReturnValue(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, 1);

	    // Any answer other than a RuntimeException or Error, including null, lets the method
	    // return normally.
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

	  public void delegateSetPasswdPrompt() {

	    MockCore.setDelegate(getClassObjectMethodSignature("setPasswdPrompt(String)"));
	  }

  public void setPrompt(String par0) {

    // Void setter mock for setPrompt.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setPrompt(String)"))) {
      super.setPrompt(par0);
      return;
    }

    List params = new ArrayList();
    params.add(par0);
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setPrompt(String)"), params, 1);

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

  public void setPromptEcho(boolean par0) {

    // Void setter mock for setPromptEcho, with the flag boxed into a Boolean.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setPromptEcho(boolean)"))) {
      super.setPromptEcho(par0);
      return;
    }

    List params = new ArrayList();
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

  public void setPromptList(String[] par0) {

    // Void setter mock for setPromptList; the whole array is one list element.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setPromptList(String1D)"))) {
      super.setPromptList(par0);
      return;
    }

    List params = new ArrayList();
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

  public void setReadBufferLength(int par0) {

    // Void setter mock for setReadBufferLength, with the length boxed into an Integer.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setReadBufferLength(int)"))) {
      super.setReadBufferLength(par0);
      return;
    }

    List params = new ArrayList();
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

  public void setSocketTimeout(int par0) throws SocketException {

    // Void setter mock that also declares SocketException.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("setSocketTimeout(int)"))) {
      super.setSocketTimeout(par0);
      return;
    }

    List params = new ArrayList();
    params.add(new Integer(par0));
    r = MockCore.getReturnValue(getClassObjectMethodSignature("setSocketTimeout(int)"), params, 1);

    // Checked first so that a registered SocketException is thrown as declared.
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

  public void setTerminalType(String par0) {

    // Void setter mock for setTerminalType.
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

  public void write(byte[] par0) throws IOException {

    // Void mock for write, which declares IOException.
    id = MockCore.enteredMethodBody(id);
    Object r = null;

    if (MockCore.isDelegate(getClassObjectMethodSignature("write(byte1D)"))) {
      super.write(par0);
      return;
    }

    List params = new ArrayList();
    params.add(par0);
    r = MockCore.getReturnValue(getClassObjectMethodSignature("write(byte1D)"), params, 1);

    // A registered IOException is thrown, which lets a test simulate a failing write.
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

  public void setWriteDummy() {

    MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), (List)null, (Throwable)null);
  }

	
	public void setWriteDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), null, toThrow);
	}

	public void setWriteDummy(byte[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), _params, toThrow);
	}

	public void acceptWriteDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), _params, valueToThrow);
	}

	public void delegateWrite() {
		MockCore.setDelegate(getClassObjectMethodSignature("write(byte1D)"));
	}

	public int read(byte[] b0) throws java.io.IOException {
		    // Int-returning mock for read; same delegate-or-lookup flow, written as if/else.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("read(byte1D)"))) {
	            	return super.read(b0);     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            _params.add(b0);
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("read(byte1D)"), _params, 0);
		    if (returnValue instanceof java.io.IOException) {
		        throw (java.io.IOException)returnValue;
		    } else if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    } else if (returnValue == null) {
			    // read returns an int, so a missing answer is reported instead of unboxed.
			    throw MockCore.makeException("read: called but not prepared");
		    }
		    // For example, an answer of Integer 10 makes read return 10; the buffer's contents are
		    // not changed here.
		    return ((Integer)returnValue).intValue();
		}
	}

	public void expectRead(byte[] b0, int valueToReturn) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), _params, new Integer(valueToReturn));
	}

	public void expectRead(byte[] b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), _params, toThrow);
	}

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

	public void setReadDummy(int toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), null, new Integer(toReturn));
	}

	public void setReadDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"), null, toThrow);
	}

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

	public void delegateRead() {
		MockCore.setDelegate(getClassObjectMethodSignature("read(byte1D)"));
	}

	public java.lang.String waitfor(java.lang.String b0) throws java.io.IOException {
		    // String-returning mock for waitfor(String).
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
		    // Unlike read, a null answer is returned as null.
		    return (String)returnValue;
		}
	}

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

	public void setWaitfor_StringDummy(java.lang.String toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), null, toReturn);
	}

	public void setWaitfor_StringDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), null, toThrow);
	}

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

	public java.lang.String waitfor(java.lang.String[] b0) throws java.io.IOException {
		    // Same flow for the String[] overload, keyed as waitfor(String1D).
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
		    // Void mock for disconnect, written as if/else: the delegated path falls through to
		    // the end instead of returning early.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("disconnect()"))) {
	            	// Real TelnetSession disconnect; nothing is looked up on this path.
	            	super.disconnect();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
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

	public void setDisconnectDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, null);
	}

	public void setDisconnectDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), null, toThrow);
	}

	public void acceptDisconnectDummy(java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature("disconnect()"), _params, valueToThrow);
	}

	public void delegateDisconnect() {
		MockCore.setDelegate(getClassObjectMethodSignature("disconnect()"));
	}

	public void notifyEndOfRecord() {
		    // Void mock for notifyEndOfRecord. It declares no checked exception, so only unchecked
		    // answers are thrown.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("notifyEndOfRecord()"))) {
	            	super.notifyEndOfRecord();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("notifyEndOfRecord()"), _params, 1);
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		}
	}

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

	public void setNotifyEndOfRecordDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), null, null);
	}

	public void setNotifyEndOfRecordDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), null, toThrow);
	}

	public void acceptNotifyEndOfRecordDummy(java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature("notifyEndOfRecord()"), _params, valueToThrow);
	}

	public void delegateNotifyEndOfRecord() {
		MockCore.setDelegate(getClassObjectMethodSignature("notifyEndOfRecord()"));
	}

	public java.awt.Dimension getWindowSize() {
		    // Mock returning a Dimension; a null answer is returned as null.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("getWindowSize()"))) {
	            	return super.getWindowSize();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("getWindowSize()"), _params, 0);
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		    // A non-Dimension, non-Throwable answer fails this cast.
		    return (java.awt.Dimension)returnValue;
		}
	}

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

	public void setGetWindowSizeDummy(java.awt.Dimension toReturn) {
		MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), null, toReturn);
	}

	public void setGetWindowSizeDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), null, toThrow);
	}

	public void acceptGetWindowSizeDummy(java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		MockCore.setDummy(getClassObjectMethodSignature("getWindowSize()"), _params, valueToThrow);
	}

	public void delegateGetWindowSize() {
		MockCore.setDelegate(getClassObjectMethodSignature("getWindowSize()"));
	}

	public void setLocalEcho(boolean b0) {
		    // Void mock for setLocalEcho, with the flag boxed into a Boolean before lookup.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("setLocalEcho(boolean)"))) {
	            	super.setLocalEcho(b0);     
		} else {
	            java.util.List _params = new java.util.ArrayList();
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

	public void setSetLocalEchoDummy() {
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), null, null);
	}

	public void setSetLocalEchoDummy(java.lang.Throwable toThrow) {
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), null, toThrow);
	}

	public void setSetLocalEchoDummy(boolean b0, java.lang.Throwable toThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(new Boolean(b0));
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, toThrow);
	}

	public void acceptSetLocalEchoDummy(java.lang.Object b0, java.lang.Throwable valueToThrow) {
		java.util.List _params = new java.util.ArrayList();
		_params.add(b0);
		MockCore.setDummy(getClassObjectMethodSignature("setLocalEcho(boolean)"), _params, valueToThrow);
	}

	public void delegateSetLocalEcho() {
		MockCore.setDelegate(getClassObjectMethodSignature("setLocalEcho(boolean)"));
	}

	public void reset() {
		    // Void mock for reset with no parameters.
		    id = MockCore.enteredMethodBody(id);
	    	Object returnValue = null;
	    	if (MockCore.isDelegate(getClassObjectMethodSignature("reset()"))) {
	            	super.reset();     
		} else {
	            java.util.List _params = new java.util.ArrayList();
	            returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("reset()"), _params, 1);
		    if (returnValue instanceof java.lang.RuntimeException) {
		        throw (java.lang.RuntimeException)returnValue;
		    } else if (returnValue instanceof java.lang.Error) {
		        throw (java.lang.Error)returnValue;
		    }
		}
	}

	public void expectReset() {
		java.util.List _params = new java.util.ArrayList();
		MockCore.addExpectedMethodCall(getClassObjectMethodSignature("reset()"), _params);
	}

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

		public void setResetDummy() {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("reset()"), null, null);
		}

		public void setResetDummy(Throwable toThrow) {
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("reset()"), null, toThrow);
		}

		public void acceptResetDummy(Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("reset()"), params, valueToThrow);
		}

		public void delegateReset() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("reset()"));
		}
		
		/**
		 * Int-returning mock for negotiate. It declares IOException, so that type is thrown too,
		 * and a null answer is reported through MockCore.makeException.
		 */
		@Override
		public int negotiate(byte[] cmdBuffer) throws IOException {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("negotiate(byte1D)"))) {
				return super.negotiate(cmdBuffer);
			}
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);

			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("negotiate(byte1D)"), params, 0);
			if (returnValue instanceof IOException) {
				throw (IOException) returnValue;
			} else if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else if (returnValue == null) {
				// Reached only when MockCore answers null; an int result cannot represent it.
				throw de.abstrakt.mock.MockCore.makeException("negotiate: called but not prepared");
			} else {
				// Unboxes the Integer answer; for example, 3 yields 3.
				return ((Integer) returnValue).intValue();
			}

		}

		public void expectNegotiate(byte[] cmdBuffer, int valueToReturn) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"),params  , new Integer(valueToReturn) );
		}

		public void expectNegotiate(byte[] cmdBuffer, Throwable toThrow) {
			java.util.List params = new java.util.ArrayList();
			params.add(cmdBuffer);
			de.abstrakt.mock.MockCore.addExpectedMethodCall(getClassObjectMethodSignature("negotiate(byte1D)"),params  , toThrow);
		}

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

		/**
		 * Void mock for inputfeed; the list is [buffer, Integer len].
		 */
		@Override
		public void inputfeed(byte[] buffer,int len) {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("inputfeed(byte1D,int)"))) {
				super.inputfeed(buffer,len);
				return;
			}
			java.util.List params = new java.util.ArrayList();
			// Both elements are added on one line, buffer first, then the boxed length;
			// expectInputfeed registers them in the same order.
			params.add(buffer);			params.add(new Integer(len));

			returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("inputfeed(byte1D,int)"), params,1);
			if (returnValue instanceof RuntimeException) {
				throw (RuntimeException) returnValue;
			} else if (returnValue instanceof Error) {
				throw (Error) returnValue;
			} else {
				return ;
			}

		}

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
	
		/**
		 * Void mock for sendTelnetControl, with the byte boxed into a Byte before lookup.
		 */
		@Override
		public void sendTelnetControl(byte operation) throws IOException {
		id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
		Object returnValue = null;
		if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("sendTelnetControl(byte)"))) {
		super.sendTelnetControl(operation);
			return;
		}
		java.util.List params = new java.util.ArrayList();
		// Boxed as a Byte, so registrations that put an Integer in the list have different
		// contents.
		params.add(new Byte(operation));
		returnValue = de.abstrakt.mock.MockCore.getReturnValue(getClassObjectMethodSignature("sendTelnetControl(byte)"), params,1);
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

		/**
		 * Void mock for startup, which declares IOException.
		 */
		@Override
		public void startup() throws IOException {
			id = de.abstrakt.mock.MockCore.enteredMethodBody(id);
			Object returnValue = null;
			if (de.abstrakt.mock.MockCore.isDelegate(getClassObjectMethodSignature("startup()"))) {
				super.startup();
				return;
			}
			java.util.List params = new java.util.ArrayList();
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

		public void acceptStartupDummy(Throwable valueToThrow) {
			java.util.List params = new java.util.ArrayList();
			de.abstrakt.mock.MockCore.setDummy(getClassObjectMethodSignature("startup()"), params, valueToThrow);
		}

		public void delegateStartup() {
			de.abstrakt.mock.MockCore.setDelegate(getClassObjectMethodSignature("startup()"));
		}

		/**
		 * Void mock for transpose, which declares IOException.
		 */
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

		/**
		 * Void mock for setCRLF; only unchecked answers are thrown.
		 */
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

		/**
		 * Void mock for setCR; only unchecked answers are thrown.
		 */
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
	 * Same key format as PreMock's helper, built from this instance's current id. For id X and
	 * "reset()" it yields com.talletia.ums.an.commonsh.mock.MockTelnetSession#X#reset().
	 */
	private String getClassObjectMethodSignature(String method) {
		return "com.talletia.ums.an.commonsh.mock.MockTelnetSession#"+__id()+"#"+method;
	}

	/**
	 * Returns the id that each key of this instance contains; mocked methods update it on entry.
	 */
	public String __id() {
		return id;
	}
}
