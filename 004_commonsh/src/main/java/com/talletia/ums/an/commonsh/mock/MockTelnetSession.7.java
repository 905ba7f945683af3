package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each mocked method is keyed by the string passed to getClassObjectMethodSignature, such as
 * "send(String)". The overriding method and every expect, accept, dummy and delegate method for it
 * must pass exactly the same string, so renaming or retyping one means changing all of them
 * together.
 */
public class MockTelnetSession extends TelnetSession implements MockBase {

    /*
     * id of this mock instance, handed to MockCore on each mocked call
     * and replaced by the value MockCore returns.
     */
    private String id;

    /* mock for boolean isSetPromptEcho()
     * 
     * set the expected exception to be thrown
     */
    public void expectIsSetPromptEcho(Throwable toThrow) {
        // An empty list because isSetPromptEcho takes no arguments.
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
        // The boolean is boxed because the result is passed as an object.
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
        // The dummy is registered with a null parameter list.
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
        // The dummy is registered with an empty list instead of the null used in
        // setIsSetPromptEchoDummy, so the two methods register different parameter keys.
        List params = new ArrayList();
        MockCore.setDummy(getClassObjectMethodSignature("isSetPromptEcho()"), params, valueToThrow);
    }

    /* delegate */
    public void delegateIsSetPromptEcho() {
        // Calls under this signature are flagged for delegation. Only the overridden methods in
        // this class check that flag before calling super.
        MockCore.setDelegate(getClassObjectMethodSignature("isSetPromptEcho()"));
    }

    /* mock for public void login(String username, String password) throws IOException
     * 
     * this is a mock method call
     */
    public void login(String username, String password) throws IOException {
        // This runs before the delegate check, so MockCore sees every call, delegated or not. The
        // id it returns replaces the stored one and is handed back on the next call.
        this.id = MockCore.enteredMethodBody(this.id);
        // Stays null when nothing is configured for the call. In that case none of the throw
        // checks match and the method returns normally.
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("login(String,String)"))) {
            // call with super and return:
            super.login(username, password);
            return;
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        // Username comes before password, the same order as the parameters. expectLogin,
        // acceptLogin and the login dummies build their lists in this order, so the lists line up.
        params.add(username);
        params.add(password);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("login(String,String)"),
                params, 1);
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
    }

    /*  mock for public void login(String username, String password) throws IOException
     * 
     * set the expectations, to used next login() - call of this mock implementation  
     */
    public void expectLogin(String username, String password) {
        // The list must hold the same values, in the same order, that login puts in its own list.
        // Otherwise the expectation is built for a different parameter list than the call.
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
        // toThrow is what login later gets back from getReturnValue. It is thrown only if it is an
        // IOException, a RuntimeException or an Error.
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
        // Objects are stored as given instead of Strings. This lets a test put any object in a
        // slot; how it is compared with the real argument is up to MockCore.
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
        // Both the parameter list and the result are null, so no throw check in login matches and
        // login returns normally.
        MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"), null, null);
    }

    public void setLoginDummy(Throwable toThrow) {
        // A null parameter list here, unlike the list built in setLoginDummy(String, String,
        // Throwable), does not tie the dummy to particular arguments.
        MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"), null, toThrow);
    }

    public void setLoginDummy(String username, String password, Throwable toThrow) {
        // The list is built the same way login builds its own, so the dummy is keyed on the same
        // parameter layout.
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
        // Once set, login checks this before building its list and hands the call to the real
        // TelnetSession.
        MockCore.setDelegate(getClassObjectMethodSignature("login(String,String)"));
    }

    /* mock for public String send(String command) throws IOException
     * 
     * this is a mock method call
     */
    public String send(String command) throws IOException {
        // As in login, this runs before the delegate check, so delegated sends are seen by
        // MockCore too.
        this.id = MockCore.enteredMethodBody(this.id);
        Object returnValue = null;
        // check, if it eventually have to run as delegate:
        if (MockCore.isDelegate(getClassObjectMethodSignature("send(String)"))) {
            // call with super and return:
            return super.send(command);
        }
        // not delegate, build the parameterlist:
        List params = new ArrayList();
        // send has a single parameter, so its list holds only the command.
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
        // The String that an expectation or dummy recorded as its return value is returned to the
        // caller here.
        return (String) returnValue;
    }

    /*  mock for public String send(String command) throws IOException
     * 
     * set the expectations, to used next send() - call of this mock implementation  
     */
    public void expectSend(String command, String valueToReturn) {
        // valueToReturn is stored as the result that send later returns through the cast to
        // String.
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
        // For send, a configured Throwable is thrown only if it is an IOException, a
        // RuntimeException or an Error.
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
        // With a null parameter list the same reply is given for any command.
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), null, toReturn);
    }

    /*  dummy for public String send(String command)
     *  
     *  set that mocked instance return always the exception,
     *  without return value    
     */
    public void setSendDummy(Throwable toThrow) {
        // Only an IOException, a RuntimeException or an Error set here is thrown by send. Any
        // other Throwable reaches the String cast.
        MockCore.setDummy(getClassObjectMethodSignature("send(String)"), null, toThrow);
    }

    /*  dummy for public String send(String command)
     *  
     *  set that mocked instance return always the exception,
     *  without return value    
     */
    public void setSendDummy(String command, Throwable toThrow) {
        // Unlike setSendDummy(Throwable), this dummy is keyed on one given command.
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
        // This registers a reply for one command. Registering another command gives each command
        // its own dummy key.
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
        // Once set, send returns the real session's reply.
        MockCore.setDelegate(getClassObjectMethodSignature("send(String)"));
    }

    /* mock for public void setCmdSuffix(String suffix)
     * 
     * this is a mock method call
     */
    public void setCmdSuffix(String suffix) {
        // setCmdSuffix declares no checked exception, so further down only unchecked throwables
        // can be rethrown.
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
        // The suffix is stored as given, null included.
        params.add(suffix);
        // call the mockcore with the name of the method and the param-list
        returnValue = MockCore.getReturnValue(getClassObjectMethodSignature("setCmdSuffix(String)"),
                params, 1);
        // check if it is a Throwable to throw
        if (returnValue instanceof RuntimeException) {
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
        // Must match the list built in setCmdSuffix, which is the suffix alone.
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
        // A null result makes setCmdSuffix return without throwing.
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
        // The dummy is keyed on this suffix, in the same list layout the mocked method builds.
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
        // Once set, setCmdSuffix calls the real setter.
        MockCore.setDelegate(getClassObjectMethodSignature("setCmdSuffix(String)"));
    }

    /* mock for public void setCommandEcho(boolean echo)
     * 
     * this is a mock method call
     */
    public void setCommandEcho(boolean echo) {
        // Every call is recorded before the delegate check, the same as in the other mocks.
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
        // The primitive is boxed to Boolean because the list holds objects. The expect and dummy
        // methods box it the same way, so both sides hold Boolean values, and Boolean.equals
        // compares them by value.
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
        // Boxed the same way as in setCommandEcho, so the recorded value has the same type as the
        // value the call builds.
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
        // echo is stored as given without boxing. A Boolean passed here has the same type as the
        // value setCommandEcho builds, while any other object stays as it is.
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
        // A null result makes setCommandEcho return without throwing.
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
        // Boxed to Boolean to match the list that setCommandEcho builds.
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
        // Once set, setCommandEcho calls the real setter.
        MockCore.setDelegate(getClassObjectMethodSignature("setCommandEcho(boolean)"));
    }

    /* mock for public void setCommandSuffix(String suffix)
     * 
     * this is a mock method call
     */
    public void setCommandSuffix(String suffix) {
        // Same pattern as setCmdSuffix, but under its own signature string, so expectations for
        // one do not apply to the other.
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
        // The signature string must be exactly "setCommandSuffix(String)", the one the mocked
        // method uses.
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
        // Null result: setCommandSuffix returns normally.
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
        // Once set, setCommandSuffix calls the real setter.
        MockCore.setDelegate(getClassObjectMethodSignature("setCommandSuffix(String)"));
    }

    /* mock for public void setDebug(boolean debug)
     * 
     * this is a mock method call
     */
    public void setDebug(boolean debug) {
        // Records the call before deciding whether to delegate.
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
        // Boxed so the list holds a Boolean, matching expectSetDebug and setSetDebugDummy.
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
        // Boxed the same way as in setDebug.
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
        // Stored as given. A Boolean passed here has the same type as the value setDebug builds.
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
        // Null result: setDebug returns normally.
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
        // Boxed to Boolean to match the list that setDebug builds.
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
        // Once set, setDebug calls the real setter.
        MockCore.setDelegate(getClassObjectMethodSignature("setDebug(boolean)"));
    }

    /* mock for public void setLoginPrompt(String prompt)
     * 
     * this is a mock method call
     */
    public void setLoginPrompt(String prompt) {
        // Records the call before the delegate check.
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
        // The prompt is added as given, null included.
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
        // Must match the single-element list that setLoginPrompt builds.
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
        // Null result: setLoginPrompt returns normally.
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
        // The dummy is keyed on this prompt in the same list layout as the mocked call.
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
        // Once set, setLoginPrompt calls the real setter.
        MockCore.setDelegate(getClassObjectMethodSignature("setLoginPrompt(String)"));
    }

}
