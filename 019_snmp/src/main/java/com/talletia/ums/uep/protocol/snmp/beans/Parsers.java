/*
 * Turns SNMP trap PDUs into text and matches trap fields against simple patterns. parseTrapDefn
 * walks a user template, copying literal text and replacing $ and @ references with PDU fields,
 * variable binding values or OIDs. For whole-list references it calls allVarBinds, which writes
 * into the same buffer. matchField trims a pattern with clearWhiteSpace, then tests a value
 * against its literal parts, * wildcards and an optional leading ! that inverts the answer. The
 * static source field is shared by all callers and is what $Source prints, so it must be set
 * before parsing.
 */
package com.talletia.ums.uep.protocol.snmp.beans;

import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;
import com.talletia.ums.uep.protocol.snmp.mibs.MibTrap;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpPDU;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVarBind;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class Parsers {
	/**
	 * Shared by every call and thread. Only the $Source reference reads it, and a null value is
	 * appended as the text null.
	 */
	public static String source;

	/* Append all the VarBinds to the buffer */
	static void allVarBinds(Vector<SnmpVarBind> varbinds, StringBuffer buff,
			boolean names, boolean values) {
		// Each binding adds an optional "oid: " prefix and, when values is set, its value.
		// Non-string values get a trailing ", " but string values do not, so consecutive strings
		// run together.
		String temp;
		SnmpOID pp;
		for (Enumeration<SnmpVarBind> e = varbinds.elements(); e.hasMoreElements();) {
			SnmpVarBind v = e.nextElement();
			if (names && v.getObjectID().toString() != null) {
				buff = buff.append(v.getObjectID().toString() + ": ");
			}
			if (values) {
				SnmpVar temp2 = v.getVariable();
				// Type 4 values are cast to SnmpString. They are printed with toByteString for the
				// three OID prefixes below, or when the tag string contains a NUL character, and
				// with toTagString otherwise.
				if (temp2.getType() == 4) {
					temp = temp2.toTagString();
					pp = v.getObjectID();
					if ((pp.toString().startsWith(".1.3.6.1.2.1.3.1.1.2"))
							|| (pp.toString().startsWith(".1.3.6.1.2.1.4.22.1.2"))
							|| (pp.toString().startsWith(".1.3.6.1.2.1.2.2.1.6"))) {
						temp = ((SnmpString) temp2).toByteString();
					} else {
						if (temp.indexOf(0) != -1)
							temp = ((SnmpString) temp2).toByteString();
					}
					buff = buff.append(temp);
				} else {
					buff = buff.append(v.getVariable().toTagString() + ", ");
				}
			}
		}
	}

	/* Clear White Space surrounding a string */
	public static String clearWhiteSpace(String data) {
		// Returns null for null, empty or all-whitespace input; otherwise trims both ends, e.g.
		// "  ab " gives "ab".
		if (data == null || data.equals("")) {
			return null;
		} else {
			int spaceOff = 0, strlen = data.length();
			int i = 0;
			while (i < data.length() && Character.isWhitespace(data.charAt(i))) {
				i++;
				spaceOff++;
			}
			if (spaceOff == data.length())
				return null;
			i = data.length();
			int j = data.length();
			// Scans back from the end and stops at the last non-blank character, which must exist
			// because the all-blank case already returned null.
			while (i > 0 && Character.isWhitespace(data.charAt(i - 1))) {
				i--;
				j--;
			}
			strlen = j;
			return data.substring(spaceOff, strlen);
		}
	}

	/*
	 * Match the value of a field within a trap with a definition within a trap
	 * definition
	 */
	public static boolean matchField(String defn, String value) {

		// A null, empty or blank pattern matches everything, as does a lone *. A lone ! matches
		// nothing.
		defn = clearWhiteSpace(defn);
		if (defn == null)
			return true;
		if (defn.equals("!"))
			return false;
		if (defn.equals("*"))
			return true;
		// Delimiters come back as tokens, so "ab*cd" splits into ab, *, cd. Only a leading !
		// negates; a ! later in the pattern is compared as literal text.
		StringTokenizer s = new StringTokenizer(defn, "!*", true);
		if (!s.hasMoreTokens())
			return false;
		String tok = s.nextToken();
		boolean neg = false;
		int idx;
		if (tok.equals("!")) {
			if (!s.hasMoreTokens())
				return false;
			tok = s.nextToken();
			neg = true;
		}

		while (true) {
			// After a run of stars, the next literal is searched for anywhere in the rest of
			// value, and matching resumes after its first occurrence. A trailing star accepts
			// whatever remains.
			if (tok != null && tok.equals("*")) {
				while (tok.equals("*")) {
					if (!s.hasMoreTokens())
						return (neg) ? false : true;
					tok = s.nextToken();
				}
				if ((idx = value.indexOf(tok)) == -1) {
					return neg;
				} else
					value = value.substring(idx + tok.length());
			} else {
				// Without a preceding star, the literal must sit at the current start of value.
				if (value == null || !value.startsWith(tok))
					return neg;
				else
					value = value.substring(tok.length());
			}
			// When the pattern runs out the match succeeds even if value has characters left, so
			// "ab" matches "abc". Trace "ab*cd" on "abxxcd": ab leaves "xxcd", cd is found at
			// index 2 leaving "", so the result is true, or false with a leading !.
			if (!s.hasMoreTokens())
				return neg ? false : true;
			tok = s.nextToken();
		}
	}

	/*
	 * A function that takes a pdu given a definition string contining a user
	 * definition of a trap and attempt to place in the relevant fields from the
	 * pdu into the definition string
	 */
	public static String parseTrapDefn(MibOperations mibs, String defn,
			SnmpPDU pdu) {
		// $, @ and backslash come back as single tokens. Text between them arrives as runs that
		// the final else branch copies verbatim.
		StringTokenizer m = new StringTokenizer(defn, "$@\\", true);
		StringBuffer str = new StringBuffer();
		if (!m.hasMoreTokens())
			return str.toString();
		String token = m.nextToken();
		String temp;
		int num = 0;
		MibTrap mobj;
		SnmpVarBind var;
		while (true) {
			// A backslash copies the whole next token literally, so a delimiter after it loses its
			// meaning.
			if (token.equals("\\")) {
				if (!m.hasMoreTokens())
					break;
				token = m.nextToken();
				str.append(token);
			} else if (token.equals("$")) {

				// The keyword is read from the front of the next token. For fixed keywords, the
				// text after the keyword is fed back through the loop via continue, so "$Agent is
				// down" yields the lowercased agent address followed by " is down". For * and #,
				// and for an unknown keyword, the rest of that token is not copied.
				if (!m.hasMoreTokens())
					break;
				token = m.nextToken();
				if (token.startsWith("*")) {
					allVarBinds(pdu.getVariableBindings(), str, true, true);
				} else if (token.startsWith("#")) {
					allVarBinds(pdu.getVariableBindings(), str, false, true);
				} else if (token.startsWith("Community")) {
					str.append(pdu.getCommunity());
					if (token.length() > 9) {
						token = token.substring(9);
						continue;
					}
				} else if (token.startsWith("TrapDefinition")) {
					temp = "";
					if (mibs != null) {
						// The description is looked up by enterprise, generic type and specific
						// type. With no MibOperations, no match or a null description, an empty
						// string is inserted.
						mobj = mibs.getMibTrap(pdu.getEnterprise(),
								pdu.getTrapType(), pdu.getSpecificType());
						if (mobj != null)
							temp = mobj.getDescription();
					}
					if (temp == null)
						temp = "";
					str.append(temp);
					if (token.length() > 14) {
						token = token.substring(14);
						continue;
					}
				} else if (token.startsWith("Source")) {
					str.append(source);
					if (token.length() > 6) {
						token = token.substring(6);
						continue;
					}
				} else if (token.startsWith("Enterprise")) {
					str.append(pdu.getEnterprise().toString());
					if (token.length() > 10) {
						token = token.substring(10);
						continue;
					}
				} else if (token.startsWith("Agent")) {
					str.append(pdu.getAgentAddress().getHostAddress().toLowerCase());
					if (token.length() > 5) {
						token = token.substring(5);
						continue;
					}
				} else if (token.startsWith("SpecificType")) {
					str.append(pdu.getSpecificType());
					if (token.length() > 12) {
						token = token.substring(12);
						continue;
					}
				} else if (token.startsWith("GenericType")) {
					str.append(pdu.getTrapType());
					if (token.length() > 11) {
						token = token.substring(11);
						continue;
					}
				} else if (token.startsWith("Uptime")) {
					str.append(pdu.getUpTime());
					if (token.length() > 6) {
						token = token.substring(6);
						continue;
					}
				} else if (Character.isDigit(token.charAt(0))) {
					num = 0;
					int i = 0;
					StringBuffer key = new StringBuffer();
					while (i < token.length()
							&& Character.isDigit(token.charAt(i)))
						key.append(token.charAt(i++));
					try {
						num = Integer.parseInt(key.toString());
						var = (SnmpVarBind) pdu.getVariableBindings().elementAt(
								num);
						str
								.append(var.getVariable()
										.toString());
						if (token.length() > i) {
							token = token.substring(i);
							continue;
						}
					} catch (Exception X) {
					}
				}

			} else if (token.equals("@")) {

				if (!m.hasMoreTokens())
					break;
				token = m.nextToken();
				// @* lists OIDs only. @N inserts the OID of binding N under the same digit rules
				// as $N.
				if (token.startsWith("*")) {
					allVarBinds(pdu.getVariableBindings(), str, true, false);
				} else if (Character.isDigit(token.charAt(0))) {
					num = 0;
					int i = 0;
					StringBuffer key = new StringBuffer();
					while (i < token.length()
							&& Character.isDigit(token.charAt(i)))
						key.append(token.charAt(i++));
					try {
						num = Integer.parseInt(key.toString());
						var = (SnmpVarBind) pdu.getVariableBindings().elementAt(
								num);
						if (var.getObjectID().toString() != null)
							str.append(var.getObjectID().toString());
						else
							str
									.append(var.getObjectID()
											.toString());
						if (token.length() > i) {
							token = token.substring(i);
							continue;
						}
					} catch (Exception X) {
					}
				}
			} else {
				str.append(token);
			}
			if (!m.hasMoreTokens())
				break;
			token = m.nextToken();
		}
		return str.toString();
	}

	/**
	 * Without MibOperations, $TrapDefinition always expands to an empty string.
	 */
	public static String parseTrapDefn(String defn, SnmpPDU pdu) {
		return parseTrapDefn(null, defn, pdu);
	}

}
