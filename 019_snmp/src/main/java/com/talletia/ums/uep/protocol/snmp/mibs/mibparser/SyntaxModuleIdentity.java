/*
 * Stores last-updated, organization, contact and description values plus a list of revisions, each
 * paired with a description, and writes them across two streams. addRevision fills both revision
 * vectors together, which keeps their indexes aligned.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxModuleIdentity extends SyntaxOID implements MIBConstants {
	String last_updated;

	String organization;

	String contact_info;

	String description;

	/**
	 * Parallel to revisionDescriptions: entry i in both belongs to the same revision.
	 */
	Vector revisions = new Vector();

	public Vector revisionDescriptions = new Vector();

	public void addRevision(String revision, String revisionDescription) {
		this.revisions.addElement(revision);
		this.revisionDescriptions.addElement(revisionDescription);
	}

	public String getContactInfo() {
		return contact_info;
	}

	public String getDescription() {
		return description;
	}

	public String getLastUpdated() {
		return last_updated;
	}

	public String getOrganization() {
		return organization;
	}

	public RangeList getRange() {
		return null;
	}

	/**
	 * Returns the revision and its description as a two-element array, or null past the end; with
	 * two revisions, index 2 gives null.
	 */
	public String[] getRevision(int index) {
		if (index >= revisions.size()) {
			return null;
		} else {
			String[] rev = new String[2];
			rev[0] = (String) revisions.elementAt(index);
			rev[1] = (String) revisionDescriptions.elementAt(index);
			return rev;
		}
	}

	public int getRevisionCount() {
		return revisions.size();
	}

	public BaseSyntax getSyntax() {
		return this;
	}

	public int getType() {
		return 34;
	}

	public void setContactInfo(String contact) {
		contact_info = contact;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRange(RangeList rangeList) {

	}

	public void setLastUpdated(String timeStamp) {
		last_updated = timeStamp;
	}

	public void setOrganization(String org) {
		organization = org;
	}

	/**
	 * Description and contact go to textOut, while last-updated and organization go to out. All
	 * four must be non-null because writeUTF throws on null.
	 */
	void writeSyntaxRelated(DataOutputStream out, DataOutputStream textOut)
			throws IOException {
		textOut.writeUTF(description);
		out.writeUTF(last_updated);
		out.writeUTF(organization);
		textOut.writeUTF(contact_info);

		int loop;
		int size;
		size = revisions.size();
		// Each revision count goes to out with write(int), a single byte, while the strings
		// themselves go to textOut.
		out.write(size);
		for (loop = 0; loop < size; loop++) {
			textOut.writeUTF((String) revisions.elementAt(loop));
		}
		size = revisionDescriptions.size();
		out.write(size);
		for (loop = 0; loop < size; loop++) {
			textOut.writeUTF((String) revisionDescriptions.elementAt(loop));
		}

		textOut.writeUTF(commentObj.node);
		textOut.writeUTF(commentObj.objType);
		textOut.writeUTF(commentObj.lastUpd);
		textOut.writeUTF(commentObj.org);
		textOut.writeUTF(commentObj.conInfo);
		textOut.writeUTF(commentObj.description);
		textOut.writeUTF(commentObj.commentStr);

	}
}
