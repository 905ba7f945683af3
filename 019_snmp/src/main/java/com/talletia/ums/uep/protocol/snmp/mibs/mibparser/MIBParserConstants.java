/*
 * Fixes the integer kind of each token the MIB lexer and parser produce and, in tokenImage, the
 * text shown for each kind in error messages. The kind number is the index into tokenImage, so the
 * two must stay in step: adding or renumbering a kind means putting its image at the same
 * position. ParseException reads tokenImage by kind to print the tokens it expected, and treats
 * kind 0 as end of input.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

public interface MIBParserConstants {

  /**
   * Kind 0 marks end of input; ParseException stops printing found tokens when it meets this kind
   * and appends no "..." after an expected sequence ending in it.
   */
  int EOF = 0;
  int SPCCHAR = 1;
  int WHITESPACE = 2;
  int UNICODESKIP = 3;
  int INVALIDTOKENS = 4;
  int TOK_OCTETSTRING = 5;
  int TOK_IPV4ADDRESS = 6;
  int TOK_NETWORKADDRESS = 7;
  int TOK_TIMETICKS = 8;
  int TOK_UNSIGNED32 = 9;
  int TOK_COUNTER32 = 10;
  int TOK_COUNTER64 = 11;
  int TOK_BITS = 12;
  int TOK_BITSTRING = 13;
  int TOK_OPAQUE = 14;
  int TOK_INTEGER32 = 15;
  int TOK_INTEGER = 16;
  int TOK_GAUGE32 = 17;
  int TOK_GAUGE = 18;
  int TOK_COUNTER = 19;
  int TOK_STATUS = 20;
  int TOK_MAX_ACCESS = 21;
  int TOK_ACCESS = 22;
  int TOK_MIN_ACCESS = 23;
  int TOK_MAX = 24;
  int TOK_MIN = 25;
  int TOK_AGENT_CAPABILITIES = 26;
  int TOK_PRODUCT_RELEASE = 27;
  int TOK_SUPPORTS = 28;
  int TOK_INCLUDES = 29;
  int TOK_CREATION_REQUIRES = 30;
  int TOK_GROUP = 31;
  int TOK_TRAP_TYPE = 32;
  int TOK_ENTERPRISE = 33;
  int TOK_VARIABLES = 34;
  int TOK_DEFINITIONS = 35;
  int TOK_NOTIFICATION_TYPE = 36;
  int TOK_NOTIFICATION_GROUP = 37;
  int TOK_NOTIFICATIONS = 38;
  int TOK_MANDATORY_GROUPS = 39;
  int TOK_WRITE_SYNTAX = 40;
  int TOK_VARIATION = 41;
  int TOK_DEFVAL = 42;
  int TOK_IMPLIED = 43;
  int TOK_REFERENCE = 44;
  int TOK_TEXTUAL_CONVENTION = 45;
  int TOK_OBJECT_IDENTITY = 46;
  int TOK_MODULE_IDENTITY = 47;
  int TOK_LAST_UPDATED = 48;
  int TOK_ORGANIZATION = 49;
  int TOK_CONTACT_INFO = 50;
  int TOK_REVISION = 51;
  int TOK_OBJECT_TYPE = 52;
  int TOK_IMPLICIT = 53;
  int TOK_IMPORTS = 54;
  int TOK_SEQUENCE = 55;
  int TOK_SEQUENCE_OF = 56;
  int TOK_CHOICE = 57;
  int TOK_OBJECT_IDENTIFIER = 58;
  int TOK_OBJECT_GROUP = 59;
  int TOK_OBJECTS = 60;
  int TOK_OBJECT = 61;
  int TOK_DISPLAY_HINT = 62;
  int UNITS = 63;
  int TOK_INDEX = 64;
  int TOK_SIZE = 65;
  int TOK_AUGMENTS = 66;
  int TOK_DESCRIPTION = 67;
  int TOK_FROM = 68;
  int TOK_MACRO = 69;
  int TOK_MODULE_COMPLIANCE = 70;
  int TOK_MODULE = 71;
  int TOK_SYNTAX = 72;
  int TOK_BEGIN = 73;
  int TOK_END = 74;
  int TOK_QUOTED_STRING = 75;
  /**
   * Images in angle brackets only name a kind whose text varies, such as these numbers, while
   * quoted images give the exact text of a keyword.
   */
  int NUMBER = 76;
  int HEXNUMBER = 77;
  int BINNUMBER = 78;
  int ASSIGNMENT = 79;
  int TOK_SMI = 80;
  int VALUE_NOTATION = 81;
  int TYPE_NOTATION = 82;
  int TOK_APPLICATION = 83;
  int TOK_UNIVERSAL = 84;
  int TOK_NSAPADDRESS = 85;
  int TOK_UINTEGER32 = 86;
  int SINGLE_LINE_COMMENT = 87;
  /**
   * Kinds 88 to 97 have no constant here; they are the punctuation tokens whose images follow
   * SINGLE_LINE_COMMENT in tokenImage, ";" at 88 through "." at 97, which is why the name kinds
   * start at 98.
   */
  int TOK_UCNAME = 98;
  int TOK_LCNAME = 99;

  /**
   * DEFAULT is declared apart from the token kinds and, although it equals EOF's value 0, it has
   * no entry of its own in tokenImage.
   */
  int DEFAULT = 0;

  /**
   * Indexed by token kind, with 100 entries for kinds 0 to 99; for example tokenImage[TOK_SYNTAX]
   * is the quoted word SYNTAX and tokenImage[79] is the assignment symbol.
   */
  String tokenImage[] =
  {
    "<EOF>",
    "<SPCCHAR>",
    "<WHITESPACE>",
    "<UNICODESKIP>",
    "<INVALIDTOKENS>",
    "<TOK_OCTETSTRING>",
    "\"IpAddress\"",
    "\"NetworkAddress\"",
    "\"TimeTicks\"",
    "\"Unsigned32\"",
    "\"Counter32\"",
    "\"Counter64\"",
    "\"BITS\"",
    "<TOK_BITSTRING>",
    "\"Opaque\"",
    "\"Integer32\"",
    "\"INTEGER\"",
    "\"Gauge32\"",
    "\"Gauge\"",
    "\"Counter\"",
    "\"STATUS\"",
    "\"MAX-ACCESS\"",
    "\"ACCESS\"",
    "\"MIN-ACCESS\"",
    "\"MAX\"",
    "\"MIN\"",
    "\"AGENT-CAPABILITIES\"",
    "\"PRODUCT-RELEASE\"",
    "\"SUPPORTS\"",
    "\"INCLUDES\"",
    "\"CREATION-REQUIRES\"",
    "\"GROUP\"",
    "\"TRAP-TYPE\"",
    "\"ENTERPRISE\"",
    "\"VARIABLES\"",
    "\"DEFINITIONS\"",
    "\"NOTIFICATION-TYPE\"",
    "\"NOTIFICATION-GROUP\"",
    "\"NOTIFICATIONS\"",
    "\"MANDATORY-GROUPS\"",
    "\"WRITE-SYNTAX\"",
    "\"VARIATION\"",
    "\"DEFVAL\"",
    "\"IMPLIED\"",
    "\"REFERENCE\"",
    "\"TEXTUAL-CONVENTION\"",
    "\"OBJECT-IDENTITY\"",
    "\"MODULE-IDENTITY\"",
    "\"LAST-UPDATED\"",
    "\"ORGANIZATION\"",
    "\"CONTACT-INFO\"",
    "\"REVISION\"",
    "\"OBJECT-TYPE\"",
    "\"IMPLICIT\"",
    "\"IMPORTS\"",
    "\"SEQUENCE\"",
    "<TOK_SEQUENCE_OF>",
    "\"CHOICE\"",
    "<TOK_OBJECT_IDENTIFIER>",
    "\"OBJECT-GROUP\"",
    "\"OBJECTS\"",
    "\"OBJECT\"",
    "\"DISPLAY-HINT\"",
    "\"UNITS\"",
    "\"INDEX\"",
    "\"SIZE\"",
    "\"AUGMENTS\"",
    "\"DESCRIPTION\"",
    "\"FROM\"",
    "\"MACRO\"",
    "\"MODULE-COMPLIANCE\"",
    "\"MODULE\"",
    "\"SYNTAX\"",
    "\"BEGIN\"",
    "\"END\"",
    "<TOK_QUOTED_STRING>",
    "<NUMBER>",
    "<HEXNUMBER>",
    "<BINNUMBER>",
    "\"::=\"",
    "<TOK_SMI>",
    "<VALUE_NOTATION>",
    "<TYPE_NOTATION>",
    "\"APPLICATION\"",
    "\"UNIVERSAL\"",
    "\"NsapAddres\"",
    "\"UInteger32\"",
    "<SINGLE_LINE_COMMENT>",
    "\";\"",
    "\",\"",
    "\"(\"",
    "\"|\"",
    "\")\"",
    "\"{\"",
    "\"}\"",
    "\"-\"",
    "\"..\"",
    "\".\"",
    "<TOK_UCNAME>",
    "<TOK_LCNAME>",
  };

}
