/*
 * Holds status, description, reference and the names of the objects a notification lists, and
 * writes them across out and textOut. The range and syntax setters do nothing.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxNotification extends SyntaxOID implements MIBConstants {
	int status;

	String description;

	String reference;

	/**
	 * Elements are cast to String when written, so the vector must hold only Strings.
	 */
	public Vector objects = new Vector();

	public String getDescription() {
		return description;
	}

	public RangeList getRange() {
		return null;
	}

	public String getReference() {
		return reference;
	}

	public int getStatus() {
		return status;
	}

	public BaseSyntax getSyntax() {
		return this;
	}

	public int getType() {
		return 36;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setObjects(Vector objlist) {
		objects = objlist;

	}

	public void setRange(RangeList rangeList) {

	}

	public void setReference(String reference) {
		this.reference = reference;

	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSyntax(BaseSyntax syntax) {

	}

	void writeSyntaxRelated(DataOutputStream out, DataOutputStream textOut)
			throws IOException {
		int loop;
		int size;
		out.writeInt(this.getStatus());
		textOut.writeUTF(this.getDescription());
		// A missing reference is written as an empty string so textOut keeps its field order.
		// Description gets no such default and must be set.
		if (this.getReference() != null) {
			textOut.writeUTF(this.getReference());
		} else {
			textOut.writeUTF("");
		}
		size = objects.size();
		out.writeInt(size);
		for (loop = 0; loop < size; loop++) {
			out.writeUTF((String) objects.elementAt(loop));
		}
		textOut.writeUTF(commentObj.node);
		textOut.writeUTF(commentObj.objType);
		textOut.writeUTF(commentObj.objects);
		textOut.writeUTF(commentObj.status);
		textOut.writeUTF(commentObj.description);
		textOut.writeUTF(commentObj.reference);
		textOut.writeUTF(commentObj.commentStr);

	}
}
