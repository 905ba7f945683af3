/*
 * Carries status, product release, description, reference and a vector of ACModule entries, and
 * writes them across two streams: numbers and structure to out, free text to textOut. It has no
 * value constraint, so getRange returns null and setRange ignores its argument.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SyntaxAgentCapabilities extends SyntaxOID implements MIBConstants {
	String productRelease;

	String reference;

	String description;

	int status;

	Vector supports;

	public String getDescription() {
		return description;
	}

	public String getProductRelease() {
		return productRelease;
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

	public Vector getSupportModule() {
		return supports;
	}

	public BaseSyntax getSyntax() {
		return this;
	}

	public int getType() {
		return 33;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProductRelease(String string) {
		productRelease = string;
	}

	public void setRange(RangeList rangeList) {

	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSupportModule(Vector vect) {
		this.supports = vect;
	}

	/**
	 * The write order is the record format. First status and release go to out, then description
	 * and reference to textOut. Next come the ACModule count and each module, which writes into
	 * both streams, and last the inherited commentObj texts. writeUTF throws on null, so every
	 * string field and supports must be set first.
	 */
	public void writeSyntaxRelated(DataOutputStream out,
			DataOutputStream textOut) throws IOException {
		out.writeInt(this.getStatus());
		out.writeUTF(this.getProductRelease());
		textOut.writeUTF(this.getDescription());
		textOut.writeUTF(this.getReference());

		ACModule ac;
		int size = supports.size();
		out.writeInt(size);
		Enumeration enu = supports.elements();
		while (enu.hasMoreElements()) {
			ac = (ACModule) enu.nextElement();
			ac.writeElements(out, textOut);
		}

		textOut.writeUTF(commentObj.node);
		textOut.writeUTF(commentObj.objType);
		textOut.writeUTF(commentObj.prodRel);
		textOut.writeUTF(commentObj.status);
		textOut.writeUTF(commentObj.description);
		textOut.writeUTF(commentObj.reference);
		textOut.writeUTF(commentObj.commentStr);

	}
}
