package com.talletia.ums.an.commonsh.mock;

import com.talletia.ums.n3common.api.util.TelnetSession;

import de.abstrakt.mock.MockBase;
import de.abstrakt.mock.MockCore;
import java.util.ArrayList;
import java.util.List;

/**
 * Test double for TelnetSession built on the de.abstrakt mock library; every behaviour is keyed by
 * a signature string such as "send(String)", so a misspelt string silently registers against a
 * method that is never called.
 */
public class MockTelnetSession extends TelnetSession implements MockBase {

	/**
	 * Recorder used before the mock runs: each method only registers an expectation, a dummy or a
	 * delegate with MockCore and never touches a session itself.
	 */
	public static class PreMock implements MockBase {
		/**
		 * Registers one expected call of getTerminalType() with no arguments; the empty list
		 * stands for the empty argument list, which is different from the null list passed by the
		 * setDummy overloads.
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

		/**
		 * Records exactly what expectGetTerminalType(String) records; the accept and expect names
		 * reach the same MockCore call here.
		 */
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
		 * Passes null rather than an empty list as the parameters, so this dummy, unlike
		 * acceptGetTerminalTypeDummy, is not tied to a recorded argument list.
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

		/**
		 * Passes an empty parameter list where setGetTerminalTypeDummy(Throwable) passes null.
		 */
		public void acceptGetTerminalTypeDummy(Throwable valueToThrow) {
			List params = new ArrayList();
			MockCore.setDummy(
					getClassObjectMethodSignature("getTerminalType()"), params,
					valueToThrow);
		}

		/**
		 * Hands getTerminalType() to the MockCore delegate for this signature instead of a
		 * recorded value.
		 */
		public void delegateGetTerminalType() {
			MockCore
					.setDelegate(getClassObjectMethodSignature("getTerminalType()"));
		}

		/**
		 * The primitive is wrapped in a Boolean because MockCore takes return values as objects.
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
		 * Null parameter list, as in the other setXxxDummy overloads without arguments.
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
		 * Null parameter list; the returned boolean is stored as a Boolean.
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

		/**
		 * Null parameter list; the returned boolean is stored as a Boolean.
		 */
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
		 * Records the user and password in call order; the list order must match the
		 * login(String,String) parameter order or the recorded call will not line up with the real
		 * one.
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
		 * Same recording as expectLogin, but takes Object so a caller can pass something other
		 * than the literal String argument.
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
		 * Passing null as the parameter list registers the dummy for any arguments, unlike
		 * setLoginDummy(String,String,Throwable), which registers it only for one user and
		 * password pair.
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
		 * Unlike the null-list overloads, this one records the user and password, so the dummy is
		 * registered together with these exact arguments.
		 */
		public void setLoginDummy(String user, String password, Throwable toThrow) {
			List params = new ArrayList();
			params.add(user);
			params.add(password);
			MockCore.setDummy(getClassObjectMethodSignature("login(String,String)"),
					params, toThrow);
		}

		/**
		 * Same as setLoginDummy(String,String,Throwable) but with Object arguments.
		 */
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
		 * The one argument is the command text; the String is what the mocked send returns for
		 * this call.
		 */
		public void expectSend(String command, String valueToReturn) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"send(String)"), params, valueToReturn);
		}

		public void expectSend(String command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.addExpectedMethodCall(getClassObjectMethodSignature(
					"send(String)"), params, toThrow);
		}

		/**
		 * Object argument so the caller can record something other than the exact command string.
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
		 * Null parameter list: one reply registered without a command.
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
		 * Records the command together with the throwable, unlike setSendDummy(Throwable), which
		 * passes a null list.
		 */
		public void setSendDummy(String command, Throwable toThrow) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					params, toThrow);
		}

		/**
		 * Records the command together with the reply, so different commands can be given
		 * different replies.
		 */
		public void setSendDummy(String command, String toReturn) {
			List params = new ArrayList();
			params.add(command);
			MockCore.setDummy(getClassObjectMethodSignature("send(String)"),
					params, toReturn);
		}

		/**
		 * Same recording as setSendDummy(String,String), but takes the command as Object.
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
		 * No return value is given because setCmdSuffix is recorded without one; only the suffix
		 * argument is stored.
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

		/**
		 * Object argument so the caller can record something other than the literal suffix string.
		 */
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
		 * Both the parameter list and the value are null: only the dummy registration itself is
		 * recorded.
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
		 * The boolean is boxed so it can sit in the parameter list next to the objects of other
		 * signatures.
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
		 * Takes Object, so the caller passes the Boolean (or another object) that is stored in
		 * place of the boolean argument.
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

		/**
		 * Null parameters and null value, as for the other void setters.
		 */
		public void setSetCommandEchoDummy() {
			MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), null, null);
		}

		public void setSetCommandEchoDummy(Throwable toThrow) {
			MockCore.setDummy(getClassObjectMethodSignature("setCommandEcho(boolean)"), null, toThrow);
		}

		/**
		 * Boxes the flag so this dummy is registered with that one argument value.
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
		 * Signature is "setCommandSuffix(String)", distinct from "setCmdSuffix(String)" above;
		 * each is recorded separately.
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

		/**
		 * Null parameters and null value, as for the other void setters.
		 */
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
		 * The boolean is boxed before it goes into the parameter list.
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
		 * Takes Object, so the caller supplies the boxed value or another object to store.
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

		/**
		 * Null parameters and null value, as for the other void setters.
		 */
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

		/**
		 * Boxes the flag so this dummy is registered with that one argument value.
		 */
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
		 * Records the prompt string as the single argument of setLoginPrompt.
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

		/**
		 * Object argument so the caller can record something other than the literal prompt.
		 */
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

		/**
		 * Null parameters and null value, as for the other void setters.
		 */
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

		/**
		 * Registers the dummy with this prompt as its recorded argument.
		 */
		public void setSetLoginPromptDummy(String prompt, Throwable toThrow) {
			List params = new ArrayList();
			params.add(prompt);
			MockCore.setDummy(
					getClassObjectMethodSignature("setLoginPrompt(String)"),
					params, toThrow);
		}


	}

}
