package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

/**
 * One token of a MIB file as MIBParserTokenManager reads it. next links the tokens the parser
 * has looked at; specialToken holds the comments that came before this token.
 */
public class Token {

	/** The kind, one of the constants in MIBParserConstants. */
	public int kind;

	/**
	 * Counted from 1 by read(); begin is the first character and end is where reading stopped.
	 */
	public int beginLine, beginColumn, endLine, endColumn;

	public String image;

	public Token next;

	public Token specialToken;

	public String toString() {
		return image;
	}
}
