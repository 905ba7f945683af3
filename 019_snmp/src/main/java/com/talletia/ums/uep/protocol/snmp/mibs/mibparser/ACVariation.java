/*
 * Describes one variation of an object inside an agent capabilities module: its name, access, read
 * and write syntax, creation objects, default value and description. writeElements puts the
 * description in descFile and everything else in file. Each optional part is preceded by a boolean
 * presence flag, so the reader must consume the fields in the same order.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ACVariation {
	/**
	 * A value of -1 means no access was given, and writeElements then writes a false flag with no
	 * int after it.
	 */
	public int access = -1; // -1 if not used

	public Vector creationObjects;

	String name;

	public BaseSyntax syntax;

	public BaseSyntax writeSyntax; // write syntax for the object

	String description;
	/**
	 * This starts as the empty string so that writeUTF at the end of writeElements succeeds even
	 * when no default was set.
	 */
	public String defVal = ""; // default value for the object

	public Vector getCreationObjects() {
		return creationObjects;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public BaseSyntax getSyntax() {
		return syntax;
	}

	public BaseSyntax getWriteSyntax() {
		return writeSyntax;
	}

	public void setAccess(int access) {
		this.access = access;
	}

	public void setCreationObjects(Vector creationObjects) {
		this.creationObjects = creationObjects;
	}

	public void setDefVal(String defVal) {
		this.defVal = defVal;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSyntax(BaseSyntax syntax) {
		this.syntax = syntax;
	}

	public void setWriteSyntax(BaseSyntax writeSyntax) {
		this.writeSyntax = writeSyntax;
	}

	/**
	 * The order is name, then access, syntax and write syntax each behind its own flag, then
	 * creation objects and the default value. Name and description must be non-null, because
	 * writeUTF throws on null.
	 */
	public void writeElements(DataOutputStream file, DataOutputStream descFile) throws IOException {
		file.writeUTF(name);
		descFile.writeUTF(description);
		boolean boolAccess = (access != -1);
		boolean boolSyntax = (syntax != null);
		boolean boolWriteSyntax = (writeSyntax != null);
		file.writeBoolean(boolAccess);
		if (boolAccess)
			file.writeInt(access);
		file.writeBoolean(boolSyntax);
		if (boolSyntax)
			SyntaxTextualConvention.writeType(syntax, file, descFile);
		file.writeBoolean(boolWriteSyntax);
		if (boolWriteSyntax)
			SyntaxTextualConvention.writeType(writeSyntax, file, descFile);

		// A null creation-object list is written as a count of 0 with no flag, so on reading it
		// cannot be told apart from an empty list.
		if (creationObjects == null) {
			file.writeInt(0);
		} else {
			file.writeInt(creationObjects.size());
			Enumeration enumarate = creationObjects.elements();

			while (enumarate.hasMoreElements()) {
				file.writeUTF((String) enumarate.nextElement());
			}
		}
		file.writeUTF(defVal);

	}

}
