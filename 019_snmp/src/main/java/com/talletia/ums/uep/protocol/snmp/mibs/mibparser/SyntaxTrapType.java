/*
 * Holds one parsed trap definition: its name, description, reference, enterprise OID, variable
 * names and trap number. Setters fill it during parsing, and writeElements serialises it over a
 * structural stream and a text stream. A trap never carries a range, so setRange discards its
 * argument and getRange returns null.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxTrapType implements BaseSyntax, MIBConstants {
	String identity;
	String description;
	String reference;
	SyntaxOID enterprise = null;
	Vector varItem;
	int trapNum;
	public CommentClass commentObj;

	SyntaxTrapType() {
	}

	public String getDescription() {
		return description;
	}

	public SyntaxOID getEnterprise() {
		return enterprise;
	}

	public String getName() {
		return identity;
	}

	public int getNumber() {
		return trapNum;
	}

	public RangeList getRange() {
		return null;
	}

	public String getReference() {
		return reference;
	}

	public BaseSyntax getSyntax() {
		return this;
	}

	public int getType() {
		return 3;
	}

	public Vector getVariables() {
		return varItem;
	}

	public void setDescription(String srt) {
		description = srt;
	}

	public void setEnterprise(SyntaxOID oid) {
		enterprise = oid;
	}

	public void setName(String str) {
		identity = str;
	}

	public void setNumber(int num) {
		trapNum = num;
	}

	public void setRange(RangeList range) {
	}

	public void setReference(String str) {
		reference = str;
	}

	public void setVariables(Vector vars) {
		varItem = vars;
	}

	/**
	 * The enterprise and the variable list must be set, and each variable must be a String or the
	 * cast fails. The variable count is written before the names so a reader knows how many
	 * strings to read, and the trap number follows them.
	 */
	public void writeElements(DataOutputStream out, DataOutputStream text)
			throws IOException {
		out.writeUTF(getName());
		text.writeUTF(getDescription());
		text.writeUTF(getReference());
		out.writeUTF(getEnterprise().getName());
		out.writeInt(varItem.size());
		for (int i = 0; i < varItem.size(); i++) {
			out.writeUTF((String) varItem.elementAt(i));
		}
		out.writeInt(trapNum);
		// comment text
		text.writeUTF(commentObj.node);
		text.writeUTF(commentObj.objType);
		text.writeUTF(commentObj.description);
		text.writeUTF(commentObj.reference);
		text.writeUTF(commentObj.commentStr);
	}
}
