/*
 * Stand-in for de.abstrakt.mock.MockCore of the MockCreator test-double framework (not on Maven
 * Central), used by 004_commonsh mock/MockTelnetSession. It keeps, for each method key
 * ("class#id#method(types)"), the calls expected in order with the value each returns or throws,
 * a dummy answer for calls not expected, and whether the call goes to the real code; and, for
 * each class, the constructions expected in order. Only the members the mocks call are here.
 */
package de.abstrakt.mock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MockCore {

	/** One expected call (or construction): its arguments and what it returns or throws. */
	private static class Expectation {
		final List params;
		final Object result;
		final String id;

		Expectation(List params, Object result, String id) {
			this.params = params;
			this.result = result;
			this.id = id;
		}
	}

	private static int lastId = 0;

	private static final Map<String, LinkedList<Expectation>> expectedCalls = new HashMap<String, LinkedList<Expectation>>();

	private static final Map<String, List<Expectation>> dummies = new HashMap<String, List<Expectation>>();

	private static final Set<String> delegates = new HashSet<String>();

	private static final Map<String, LinkedList<Expectation>> expectedCtors = new HashMap<String, LinkedList<Expectation>>();

	private MockCore() {
	}

	private static synchronized String newId() {
		return String.valueOf(++lastId);
	}

	/**
	 * The id of a new mock object: that of the next construction expected for the class (or the
	 * Throwable that construction is to raise), else a new id. With expectations left for the
	 * class, construction with other arguments is an error.
	 */
	public static synchronized Object generateId(String className, List params) {
		LinkedList<Expectation> ctors = className == null ? null : expectedCtors.get(className);
		if (ctors == null || ctors.isEmpty()) {
			return newId();
		}
		Expectation e = ctors.removeFirst();
		if (e.params != null && !paramsEqual(e.params, params)) {
			return makeException("unexpected construction of " + className + params + ", expected " + e.params);
		}
		return e.result instanceof Throwable ? e.result : e.id;
	}

	/** Expects the next construction of className with these arguments; returns its id. */
	public static synchronized String addExpectedCtor(String id, String className, List params) {
		return addCtor(id, className, params == null ? new ArrayList() : params, null);
	}

	/** Expects the next construction of className with any arguments, raising th if not null. */
	public static synchronized String addExpectedAnyCtor(String id, String className, Throwable th) {
		return addCtor(id, className, null, th);
	}

	private static String addCtor(String id, String className, List params, Throwable th) {
		String ctorId = id != null ? id : newId();
		LinkedList<Expectation> ctors = expectedCtors.get(className);
		if (ctors == null) {
			ctors = new LinkedList<Expectation>();
			expectedCtors.put(className, ctors);
		}
		ctors.add(new Expectation(params, th, ctorId));
		return ctorId;
	}

	public static void addExpectedMethodCall(String signature, List params) {
		addExpectedMethodCall(signature, params, null);
	}

	/** Expects one call of the method with these arguments, answering result (value or Throwable). */
	public static synchronized void addExpectedMethodCall(String signature, List params, Object result) {
		LinkedList<Expectation> calls = expectedCalls.get(signature);
		if (calls == null) {
			calls = new LinkedList<Expectation>();
			expectedCalls.put(signature, calls);
		}
		calls.add(new Expectation(params == null ? new ArrayList() : params, result, null));
	}

	/**
	 * Answer for any number of calls that are not expected: with params null for any arguments,
	 * else only for these. A later dummy for the same arguments replaces the earlier one.
	 */
	public static synchronized void setDummy(String signature, List params, Object result) {
		List<Expectation> list = dummies.get(signature);
		if (list == null) {
			list = new ArrayList<Expectation>();
			dummies.put(signature, list);
		}
		for (int i = 0; i < list.size(); i++) {
			List p = list.get(i).params;
			if (p == null ? params == null : params != null && paramsEqual(p, params)) {
				list.remove(i);
				break;
			}
		}
		list.add(new Expectation(params, result, null));
	}

	/** From now on the method runs the real code of the mocked class. */
	public static synchronized void setDelegate(String signature) {
		delegates.add(signature);
	}

	public static synchronized boolean isDelegate(String signature) {
		return delegates.contains(signature);
	}

	/** Called on entry to each mocked method; an object made without an id gets one here. */
	public static String enteredMethodBody(String id) {
		return id != null ? id : newId();
	}

	/**
	 * The answer to a call: the next expected call's value or Throwable when its arguments match,
	 * else the dummy for these arguments, else (or on other arguments) a RuntimeException to throw.
	 * For a void method (isVoid 1) only a Throwable is answered.
	 */
	public static synchronized Object getReturnValue(String signature, List params, int isVoid) {
		Object result;
		LinkedList<Expectation> calls = expectedCalls.get(signature);
		if (calls != null && !calls.isEmpty() && paramsEqual(calls.getFirst().params, params)) {
			result = calls.removeFirst().result;
		}
		else {
			Expectation dummy = findDummy(signature, params);
			if (dummy != null) {
				result = dummy.result;
			}
			else if (calls != null && !calls.isEmpty()) {
				return makeException("unexpected call " + signature + params + ", expected " + calls.getFirst().params);
			}
			else {
				return makeException("unexpected call " + signature + params);
			}
		}
		return isVoid == 1 && !(result instanceof Throwable) ? null : result;
	}

	private static Expectation findDummy(String signature, List params) {
		List<Expectation> list = dummies.get(signature);
		if (list == null) {
			return null;
		}
		Expectation any = null;
		for (Expectation e : list) {
			if (e.params == null) {
				any = e;
			}
			else if (paramsEqual(e.params, params)) {
				return e;
			}
		}
		return any;
	}

	private static boolean paramsEqual(List expected, List actual) {
		List a = actual == null ? new ArrayList() : actual;
		return Arrays.deepEquals(expected.toArray(), a.toArray());
	}

	/** The exception a mock throws when a call was not prepared. */
	public static RuntimeException makeException(String message) {
		return new IllegalStateException(message);
	}
}
