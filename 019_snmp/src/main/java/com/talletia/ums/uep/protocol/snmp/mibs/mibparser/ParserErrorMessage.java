/*
 * Turns parser failures into message text. The string form of getMessage handles names in a fixed
 * order. A name containing "tok" becomes a missing-keyword sentence. An ACCESS or STATUS name
 * becomes a list of the keys in the parser's access or status table. Any other name is looked up
 * in the flat errorMessage table. The Token form walks a token chain to find the last OBJECT-TYPE
 * clause keyword. Depending on whether tokens followed that keyword, it either returns a
 * clause-specific sentence or delegates to the string form.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.util.Enumeration;

/**
 * Has no instance state; every member is static and package-visible or public data.
 */
class ParserErrorMessage {
	// pairs of parser element name followed by its error message
	static final String errorMessage[] = {
	        "lcName",
	        "The identifier should startwith lowercase letter",
	        "ucName",
	        "The identifier Module " + "name or TEXTUAL-CONVENTION should " + "startwith uppercase letter.",
	        "lcConstruct",
	        "The MACRO definition ( OBJECT-TYPE,"
	                + "TRAP-TYPE, ...) may be missing. or The " + "identifier may be " + "invalid.",
	        "ucConstruct",
	        "1. The identifier should not " + "start with uppercase "
	                + "letter or\n2. In case of " + "TEXTUAL-CONVENTION/SEQUENCE "
	                + "construct the keyword " + "ASSIGNMENT (::=) may be "
	                + "missing",

	        "imports", "",
	        "importsFrom",
	        "\nThe reason  may be the following:\n" + "1. The imported "
	                + "item should be "
	                + "separated by the symbol "
	                + "comma.\n" + "2. The IMPORTS "
	                + "construct should be "
	                + "terminated with the "
	                + "symbol semicolon.\n" + "3. The keyword 'FROM' "
	                + "may be missing.",
	        "moduleIdentifier",
	        "\nModule name should start " + "with the uppercase "
	                + "letter.(and usually "
	                + "contains no lowercase "
	                + "letters).",
	        "importsName",
	        "\nThe name of the Imported " + "item should be\n" + "1. lowercase "
	                + "name or\n2. uppercase "
	                + "name,if TEXTUAL-CONVENTION"
	                + "\n3. SnmpConstructOrTypeName, "
	                + "which is the name of an "
	                + "SNMP type or construct "
	                + "defined in one of the SMI"
	                + " MIB modules;",
	        "snmpConstructOrTypeName", "",
	        "definedElements", "",
	        "subType", "",
	        "subTypeWithoutSIZE", "",
	        "signed", "",
	        "number", "",
	        "integer_type", "",
	        "range", "",
	        "value", "",
	        "named_list", "",
	        "nameNumber",
	        "The OID component value should " + "be enclosed within brackets " + "or the OID construct may " + "not end with right brace.",
	        "object_idenitifier_type", "",
	        "oidValue", "",
	        "items", "",
	        "wellKnownName", "",
	        "itemWithOIDvalue", "",
	        "firstItem", "\n1. The subOID may be " + "missing.\n"
	                + "2. The OID value reference should start with "
	                + "lowercase letter.\n"
	                + "3. The OID value reference may start with modulename "
	                + "and should be seperated with \".\". "
	                + "(The module name should always "
	                + "start with uppercase letter.)",
	        "item", "\n1. The  " + "subOID may be "
	                + "missing.\n"
	                + "2. The OID value reference should start with "
	                + "lowercase letter.\n"
	                + "3. The OID value reference may start with "
	                + "modulename and should be seperated with \".\". "
	                + "(The module name should start "
	                + "with uppercase letter.)",
	        "object_group_construct", "",
	        "lcObject", "\nAtleast one object should " + "present in this construct, "
	                + "and\n" + "1. The object should start "
	                + "with lowercase letter.\n" + "2. The object may start "
	                + "with Modulename and should " + "be separated with period "
	                + "(ModuleName.objectName).\n" + "3. The objects should "
	                + "be separated by comma.",
	        "entLcObject", "The Enterprise name should start " + "with lowercase letter or may "
	                + "start with Module name and "
	                + "should be separated with period "
	                + "(ModuleName.enterprisesName).",
	        "ogStatusV2", "",
	        "module_identity_construct", "",
	        "revItem", "",
	        "object_identifier_construct", "",
	        "object_idenitity_construct", "",
	        "textual_convention_construct", "",
	        "tcType", "",
	        "simpleSyntax", "",
	        "synType", "",
	        "simpleEnumOrBit", "",
	        "seqBits", "",
	        "object_type_construct", "",
	        "statusV1", "",
	        "indexOrAugments",
	        "The keyword 'INDEX' or 'AUGMENTS' " + "may be missing.",
	        "baseRow", "",
	        "indexItem", "",
	        "defVal", "\nIn the DEFVAL construct," + "\n1.The default value should be " + "enclosed with curly brackets.\n"
	                + "2. The default value should be " + "within single quotes.",
	        "dottedOID", "",
	        "agent_capabilities_construct", "",
	        "acModule", "",
	        "variation", "",
	        "ACCESS", "",
	        "noAccess", "",
	        "module_compliance_construct", "",
	        "mcModule", "",
	        "conditionalGroupOrException", "",
	        "notification_group_construct", "",
	        "notification_type_construct", "",
	        "trap_type_construct", "",
	        "sequence_construct",
	        "The open brace may be missing.",
	        "seqMember",
	        "An additional comma may present in " + "the SEQUENCE construct.",
	        "seqEnum", "",
	        "quotedString",
	        "Quoted string is expected.",
	        "trapNumber",
	        "Non-negative integer is expected.",
	        "DEFVAL",
	        "The default value is not correct",
	        "OBJECT-TYPE",
	        "The keyword 'SYNTAX' or "
	                + "'SEQUENCE OF' may be missing.",
	        "SYNTAX",
	        "\n1.The keyword 'ACCESS' or "
	                + "'MAX-ACCESS'may be missing. or\n"
	                + "2. The keyword 'SEQUENCE OF' "
	                + "may be missing. or\n"
	                + "3. The syntax with invalid "
	                + "subType construct.",
	        "DESCRIPTION",
	        "Quoted string is expected.",
	        "REFERENCE",
	        "Quoted string is expected.",
	        "::=",
	        "Invalid oid construct in the " + "OBJECT-TYPE construct.",
	        "leftBrace",
	        "Expecting the left brace.",
	        "rightBrace",
	        "Expecting the right brace.",
	        "TRAP", "The keyword 'VARIABLES, DESCRIPTION, "
	                + "REFERENCE or ASSIGNMENT (::=)' " + "may be missing",
	        "NOTIFICATION-TYPE", "The keyword 'OBJECTS' or 'STATUS' "
	                + "may be missing.",
	        "NOTI-REFERENCE", "The keyword 'REFERENCE' or "
	                + "'ASSIGNMENT (::=)' may be missing.",
	        "MODULE-COMPLIANCE-REF",
	        "The keyword 'REFERENCE' or 'MODULE' " + "may be missing",
	        "MCMODULE", "Expecting MANDATORY-GROUPS or "
	                + "GROUP/OBJECT keyword", "GROUPOROBJECT",
	        "1. In case of OBJECT construct " + "'SYNTAX' , 'WRITE-SYNTAX', "
	                + "'MIN-ACCESS' or 'DESCRIPTION' " + "may be missing.\n" + "2. In case of GROUP construct keyword "
	                + "DESCRIPTION may be missing. ",
	        "MODULE-IDENTITY", "The keyword 'REVISION' may be missing.", "AC",
	        "One of these keyword 'REFERENCE'  "
	                + "'SUPPORTS', 'VARIATIONS' or " + "ASSIGNMENT (::=) may be missing.", "VARIATION",
	        "One of these keyword 'SYNTAX' , "
	                + "'WRITE-SYNTAX', 'ACCESS' , "
	                + "'CREATION-REQUIRES' or 'DEFVAL' " + "may be missing.", "seqBaseSyntax",
	        "Only the base datatype and TEXTUAL-CONVENTIONs are allowed as syntax in the SEQUENCE construct. Invalid name (character comma) may present as syntax." };

	/**
	 * Clause keywords the Token form of getMessage looks for. Index 0 doubles as the fallback:
	 * when no keyword is seen, index stays 0 and the OBJECT-TYPE entry of errorMessage is
	 * returned.
	 */
	static final String objectTypeConstruct[] = {
	        "OBJECT-TYPE",
	        "SYNTAX",
	        "SEQUENCE",
	        "ACCESS",
	        "STATUS",
	        "MAX-ACCESS",
	        "DESCRIPTION",
	        "REFERENCE",
	        "DEFVAL",
	        "UNITS",
	        "::="
	};

	/**
	 * Example: for a chain OBJECT-TYPE, SYNTAX, INTEGER, ACCESS, read-only and one final token,
	 * loop ends at 5 and position at 4, so construct is ACCESS and the message listing the STATUS
	 * values is returned.
	 */
	static String getMessage(Token token) {
		String construct = "";
		// loop counts examined tokens and position records loop at the last keyword match, so loop
		// greater than position means tokens followed that keyword.
		int index = 0, i, loop = 0, position = 0;
		// find the last OBJECT-TYPE clause keyword seen in the token chain
		while (token.next != null) {
			loop++;
			for (i = 0; i < objectTypeConstruct.length; i++) {
				// No break: a later match overwrites an earlier one, so the last keyword in the
				// chain wins.
				if (objectTypeConstruct[i].equals(token.image)) {
					construct = objectTypeConstruct[i];
					index = i;
					position = loop;
				}
			}

			token = token.next;

		}
		if (loop > position) {
			// indexOf matches both ACCESS and MAX-ACCESS; after an access clause the hint lists
			// the allowed STATUS values.
			if (construct.indexOf("ACCESS") != -1) {
				return getMessage("STATUS");
			} else if (construct.equals("STATUS")) {
				return SnmpUtils.getString("The keyword 'DESCRIPTION' or "
				        + "'REFERENCE' may be missing.");
			} else if (construct.equals("DESCRIPTION")
			        || construct.equals("REFERENCE")) {
				// Joins two sentences with a newline: one about a missing assignment or DEFVAL,
				// one about a table entry whose access is not not-accessible.
				return new StringBuffer().append(
				        SnmpUtils.getString(
				                "The 'ASSIGNMENT' or 'DEFVAL' " + " keyword may be missing. or"))
				        .append("\n").append(
				                SnmpUtils.getString("In case of table entry, the ACCESS value may be other than 'not-accessible'."))
				        .toString();

			} else if (construct.equals("DEFVAL")) {
				return SnmpUtils.getString(
				        "The ASSIGNMENT keyword may be missing.");
			}
		}
		// Reached when the keyword was the last examined token, when construct has no sentence
		// above (SYNTAX, SEQUENCE, UNITS, OBJECT-TYPE, ::=), or when no keyword was found and
		// index is 0.
		return getMessage(objectTypeConstruct[index]);
	}

	static String getMessage(String name) {
		String message = "";
		// Any name containing tok lands here and loses its first three characters, so tok is
		// expected as a prefix: tokSYNTAX gives The keyword SYNTAX is missing.
		if (name.indexOf("tok") != -1) {
			return new StringBuffer().append(SnmpUtils.getString("The keyword")).append(" ").append(name.substring(3)).append(
			        " ").append(SnmpUtils.getString("is missing.")).toString();
		} else if ((name.indexOf("ACCESS") != -1) || (name.equals("STATUS"))) {
			Enumeration enu;
			// A name containing ACCESS (ACCESS, MAX-ACCESS) lists the access table keys; exactly
			// STATUS lists the status table keys, in the tables' enumeration order.
			if (name.indexOf("ACCESS") != -1) {
				enu = MIBParser.accessTable.keys();
			} else {
				enu = MIBParser.statusTable.keys();
			}
			while (enu.hasMoreElements()) {
				// Each key is followed by " , ", so two keys a and b build "a , b , ".
				message = new StringBuffer().append(message).append(
				        (String) enu.nextElement()).append(" , ").toString();
			}

			String str = "The";
			// Access values get an extra leading sentence about table and row objects; status
			// keeps the plain "The".
			if (name.indexOf("ACCESS") != -1) {
				str = SnmpUtils.getString(
				        "For the table and row OBJECT-TYPE construct the ACCESS value should be 'not-accessible'. For other constructs the");
			}

			// substring drops the last two characters of the trailing separator before the list is
			// wrapped in double quotes.
			return new StringBuffer().append(str).append(" ").append(name).append(" ").append(SnmpUtils.getString(
			        "should contain one of these values :")).append(" \"").append(
			        message.substring(0, message.length() - 2)).append("\"").toString();
		}

		// len is length minus one so errorMessage[i + 1] stays in bounds; every slot is compared,
		// keys and messages alike, and the first hit wins.
		for (int i = 0, len = errorMessage.length - 1; i < len; i++) {
			if (errorMessage[i].equals(name)) {
				return errorMessage[i + 1];
			}
		}
		// An unknown name is returned unchanged, so the caller at least gets the element name.
		return name.equals("") ? "" : name;

	}
}
