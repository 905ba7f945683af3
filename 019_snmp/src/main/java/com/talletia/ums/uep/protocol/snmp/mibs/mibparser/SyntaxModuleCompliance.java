/*
 * Holds status, description, reference and a vector of MCModule entries, and serializes them with
 * numbers to out and text to textOut; the range methods do nothing.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SyntaxModuleCompliance extends SyntaxOID {
	/**
	 * Starts empty so writeUTF can write it even if no setter ran; description does the same.
	 */
	String reference = "";

	String description = "";

	int status;

	Vector mList;

	public String getDescription() {
		return description;
	}

	public Vector getModuleList() {
		return mList;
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

	public int getType() {
		return 38;
	}

	public void setDescription(String string) {
		description = string;
	}

	public void setModuleList(Vector vect) {
		this.mList = vect;
	}

	public void setRange(RangeList rangeList) {
	}

	public void setReference(String string) {
		reference = string;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Writes status, description, reference, the MCModule count and each module, then the
	 * commentObj texts. mList must be set beforehand.
	 */
	public void writeSyntaxRelated(DataOutputStream out,
			DataOutputStream textOut) throws IOException {
		out.writeInt(this.getStatus());
		textOut.writeUTF(this.getDescription());

		textOut.writeUTF(this.getReference());

		int size = mList.size();
		out.writeInt(size);

		MCModule mc;
		Enumeration enu = mList.elements();
		while (enu.hasMoreElements()) {
			mc = (MCModule) enu.nextElement();
			mc.writeElements(out, textOut);
		}

		textOut.writeUTF(commentObj.node);
		textOut.writeUTF(commentObj.objType);
		textOut.writeUTF(commentObj.status);
		textOut.writeUTF(commentObj.description);
		textOut.writeUTF(commentObj.reference);
		textOut.writeUTF(commentObj.commentStr);

	}
}
