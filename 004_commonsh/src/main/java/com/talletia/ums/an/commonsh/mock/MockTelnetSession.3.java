package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.util.ArrayList;
import java.util.List;

/**
 * Test double for TelnetSession; it implements MockBase so MockCore can record and route calls on
 * it, and the nested PreMock class sets up how each call should behave.
 */
public class MockTelnetSession extends TelnetSession implements MockBase
{
    /**
     * Setup half of the mock. Every method here builds a signature string plus an optional
     * argument list and hands both to MockCore, so the signature text has to match the one the
     * mock side looks up exactly, or the setup never applies.
     */
    public static class PreMock implements MockBase
    {
        public void acceptSetLoginPromptDummy(Object obj_loginPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(obj_loginPrompt);
            
            // The argument list holds one element because setLoginPrompt takes one String; passing
            // the object unchanged lets a caller pass any value that MockCore will compare.
            MockCore.setDummy(getClassObjectMethodSignature("setLoginPrompt(String)"), params, exception);
        }
        
        public void delegateSetLoginPrompt()
        {
            // Sends setLoginPrompt calls to the real TelnetSession behaviour instead of a recorded
            // expectation or a dummy.
            MockCore.setDelegate(getClassObjectMethodSignature("setLoginPrompt(String)"));
        }

        /**
         * Queues one expected setPasswdPrompt call with this exact prompt; calls are matched
         * against the queue that addExpectedMethodCall builds up.
         */
        public void expectSetPasswdPrompt(String loginPasswdPrompt)
        {
            List params = new ArrayList();
            params.add(loginPasswdPrompt);
            
            // The signature is written as "name(ParamType)", and the same literal is used by every
            // setPasswdPrompt helper below, so changing it in one place alone would split
            // expectations from dummies.
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params);
        }
        public void expectSetPasswdPrompt(String loginPasswdPrompt, Throwable exception)
        {
            List params = new ArrayList();
            params.add(loginPasswdPrompt);
            
            // The three-argument form also stores the Throwable, so the matched call is set up
            // with that exception instead of completing normally.
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, exception);
        }
        /**
         * Same as expectSetPasswdPrompt, but the parameter is typed Object, so the caller can pass
         * a value other than a String, such as a matcher, and MockCore compares it.
         */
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
        
        /**
         * A null argument list, unlike the one-element lists elsewhere, is what separates this
         * dummy from the argument-specific ones below. It is registered for setPasswdPrompt with
         * no exception.
         */
        public void setSetPasswdPromptDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), null, null);
        }
        /**
         * Like the no-argument dummy, but registers exceptionToThrow for setPasswdPrompt.
         */
        public void setSetPasswdPromptDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), null, exceptionToThrow);
        }
        /**
         * Registers a dummy only for this prompt value, unlike the null-list forms above.
         */
        public void setSetPasswdPromptDummy(String loginPasswdPrompt, Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(loginPasswdPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"), params, exceptionToThrow);
        }
        
        /**
         * Object-typed form of the argument-specific dummy; the value goes into the list
         * unchanged.
         */
        public void acceptSetPasswdPromptDummy(Object obj_loginPasswdPrompt,
                                                    Throwable exceptionToThrow)
        {
            List params = new ArrayList();
            params.add(obj_loginPasswdPrompt);
            
            MockCore.setDummy(getClassObjectMethodSignature("setPasswdPrompt(String)"),
                              params,
                              exceptionToThrow);
        }
        
        /**
         * Sends setPasswdPrompt to the real implementation.
         */
        public void delegateSetPasswdPrompt()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPasswdPrompt(String)"));
        }
        
        /**
         * Queues an expected setPrompt call with the given prompt. Its helpers follow the same
         * expect, accept, dummy and delegate pattern as setPasswdPrompt.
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
        /**
         * Object-typed expectation, so the caller can pass a non-String value for MockCore to
         * compare.
         */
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
        
        /**
         * Dummy for setPrompt with a null argument list and no exception.
         */
        public void setSetPromptDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), null, null);
        }
        public void setSetPromptDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPrompt(String)"), null, exceptionToThrow);
        }
        /**
         * Dummy for setPrompt limited to one prompt value.
         */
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
        
        /**
         * Sends setPrompt to the real implementation.
         */
        public void delegateSetPrompt()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPrompt(String)"));
        }
        
        /**
         * The primitive boolean is boxed because MockCore's argument list holds objects. The
         * accept forms below take an Object, so the caller must supply the boxed value.
         */
        public void expectSetPromptEcho(boolean promptEcho)
        {
            List params = new ArrayList();
            params.add(new Boolean(promptEcho));
            
            // The signature names the primitive type "boolean", not "Boolean"; it has to match the
            // real method's parameter.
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
        
        /**
         * Dummy for setPromptEcho with a null argument list and no exception.
         */
        public void setSetPromptEchoDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), null, null);
        }
        public void setSetPromptEchoDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setPromptEcho(boolean)"), null, exceptionToThrow);
        }
        /**
         * Boxes promptEcho the same way as the expect forms, so a dummy for true and one for false
         * register different lists.
         */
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
        
        /**
         * Sends setPromptEcho to the real implementation.
         */
        public void delegateSetPromptEcho()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPromptEcho(boolean)"));
        }
        
        /**
         * The array reference itself is stored, not a copy; any element changes the caller makes
         * after this call happen before the comparison.
         */
        public void expectSetPromptList(String[] promptList)
        {
            List params = new ArrayList();
            params.add(promptList);
            
            // Array parameters use the "Type1D" form, so String[] is written "String1D"; the other
            // array helpers must use the same spelling.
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
         * Object-typed form, so the caller can pass something other than a String[] for MockCore
         * to compare.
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
        
        /**
         * Dummy for setPromptList with a null argument list and no exception.
         */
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
         * Dummy for setPromptList limited to this array argument.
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
        
        /**
         * Sends setPromptList to the real implementation.
         */
        public void delegateSetPromptList()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setPromptList(String1D)"));
        }
        
        /**
         * readBufferLength is boxed to an Integer for the argument list; the signature keeps the
         * primitive name "int".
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
        
        /**
         * Dummy for setReadBufferLength with a null argument list and no exception.
         */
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
        /**
         * Dummy limited to one buffer length, boxed the same way as in the expect form.
         */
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
        
        /**
         * Sends setReadBufferLength to the real implementation.
         */
        public void delegateSetReadBufferLength()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setReadBufferLength(int)"));
        }
        
        /**
         * The timeout is boxed to an Integer; going by the parameter name, it is in milliseconds.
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
        
        /**
         * Dummy for setSocketTimeout with a null argument list and no exception.
         */
        public void setSetSocketTimeoutDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), null, null);
        }
        public void setSetSocketTimeoutDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("setSocketTimeout(int)"), null, exceptionToThrow);
        }
        /**
         * Dummy limited to one timeout value.
         */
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
        
        /**
         * Sends setSocketTimeout to the real implementation.
         */
        public void delegateSetSocketTimeout()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setSocketTimeout(int)"));
        }
        
        /**
         * Queues an expected setTerminalType call with this terminal type string.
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
        
        /**
         * Dummy for setTerminalType with a null argument list and no exception.
         */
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
        /**
         * Dummy limited to one terminal type value.
         */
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
        
        /**
         * Sends setTerminalType to the real implementation.
         */
        public void delegateSetTerminalType()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("setTerminalType(String)"));
        }
        
        /**
         * The byte array is stored by reference under the "byte1D" signature; its contents at the
         * time of comparison are what count.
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
        
        /**
         * Dummy for write with a null argument list and no exception.
         */
        public void setWriteDummy()
        {
            MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), null, null);
        }
        public void setWriteDummy(Throwable exceptionToThrow)
        {
            MockCore.setDummy(getClassObjectMethodSignature("write(byte1D)"), null, exceptionToThrow);
        }
        /**
         * Dummy for write limited to this buffer argument.
         */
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
        
        /**
         * Sends write to the real implementation.
         */
        public void delegateWrite()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("write(byte1D)"));
        }
        
        /**
         * read returns a value, so the third argument here is the boxed result to return, not an
         * exception. The same call slot carries either an Integer or a Throwable, depending on the
         * overload.
         */
        public void expectRead(byte[] buffer, int valueToReturn)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"),
                                           params,
                                           new Integer(valueToReturn));
        }
        /**
         * Same slot as the return value above; passing a Throwable sets up the matched read to
         * fail instead.
         */
        public void expectRead(byte[] buffer, Throwable exception)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.addExpectedMethodCall(getClassObjectMethodSignature("read(byte1D)"), params, exception);
        }
        /**
         * Object-typed form of expectRead; the boxed valueToReturn is what the matched call should
         * return.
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
         * Dummy for read with a null argument list, set to return valueToReturn, for example 0
         * when there is nothing to read.
         */
        public void setReadDummy(int valueToReturn)
        {
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"),
                              null,
                              new Integer(valueToReturn));
        }
        /**
         * Dummy for read with a null argument list, set up to throw exceptionToThrow.
         */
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
         * Dummy for read limited to this buffer argument and returning the boxed count.
         */
        public void setReadDummy(byte[] buffer, int valueToReturn)
        {
            List params = new ArrayList();
            params.add(buffer);
            
            MockCore.setDummy(getClassObjectMethodSignature("read(byte1D)"),
                              params,
                              new Integer(valueToReturn));
        }
        
        /**
         * Object-typed dummy; the parameter is named valueToThrow in the next overload but serves
         * the same purpose as exceptionToThrow.
         */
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
        
        /**
         * Sends read to the real implementation.
         */
        public void delegateRead()
        {
            MockCore.setDelegate(getClassObjectMethodSignature("read(byte1D)"));
        }
        
        /**
         * waitfor returns a String, so valueToReturn is stored in the result slot that holds a
         * Throwable in the overload below.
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
         * The _String suffix keeps this Object-typed form apart from expectWaitfor. A plain
         * acceptWaitfor(Object, String) would be a different overload, so the suffix makes the
         * target clear.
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
         * Dummy for waitfor with a null argument list, returning valueToReturn.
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
         * Dummy limited to one expected string, set up to throw. The name drops the _String suffix
         * used by the null-list forms above, but it targets the same signature.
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
         * Dummy limited to one expected string, returning valueToReturn.
         */
        public void setWaitforDummy(String expected, String valueToReturn)
        {
            List params = new ArrayList();
            params.add(expected);
            
            MockCore.setDummy(getClassObjectMethodSignature("waitfor(String)"), params, valueToReturn);
        }
    }
}
