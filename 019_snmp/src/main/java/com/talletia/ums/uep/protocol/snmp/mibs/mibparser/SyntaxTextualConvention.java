/*
 * Holds one parsed textual-convention definition and the syntax it refines, which may itself be
 * another convention. Setters fill it during parsing. writeElements then splits it across two
 * streams, with structural fields going to out and descriptive text going to text. writeType
 * records any syntax's type, convention name and range.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class SyntaxTextualConvention implements BaseSyntax, MIBConstants {
	public String identity = "";
	public String displayHint = "";
	public int status = 1;
	public String description = "";
	public String reference = "";
	public BaseSyntax syntax;
	public CommentClass commentObj;

	RangeList rangeObject = null;

	SyntaxTextualConvention() {
	}

	/**
	 * Shallow copy: it shares the parent syntax object and leaves the range and comment object
	 * unset.
	 */
	public SyntaxTextualConvention copy() {
		SyntaxTextualConvention t = new SyntaxTextualConvention();
		t.identity = identity;
		t.displayHint = displayHint;
		t.status = status;
		t.description = description;
		t.reference = reference;
		t.syntax = syntax;
		return t;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayHint() {
		return displayHint;
	}

	public String getName() {
		return identity;
	}

	public BaseSyntax getParentSyntax() {
		return syntax;
	}

	public RangeList getRange() {
		return rangeObject;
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

	/**
	 * Returns 2 when no parent is set; otherwise it delegates, so a chain of conventions reports
	 * the type of its base syntax.
	 */
	public int getType() {
		if (syntax == null) {
			return 2;
		} else {
			return syntax.getType();
		}
	}

	/**
	 * Takes every field of t except identity and rangeObject, so this object keeps its own name
	 * and range.
	 */
	public void merge(SyntaxTextualConvention t) {
		syntax = t.syntax;
		status = t.status;
		displayHint = t.displayHint;
		reference = t.reference;
		description = t.description;
		commentObj = t.commentObj;
	}

	public void setDescription(String srt) {
		description = srt;
	}

	public void setDisplayHint(String str) {
		displayHint = str;
	}

	public void setName(String str) {
		identity = str;
	}

	public void setRange(RangeList range) {
		rangeObject = range;
	}

	public void setReference(String str) {
		reference = str;
	}

	public void setStatus(int state) {
		status = state;
	}

	public void setSyntax(BaseSyntax syntax) {
		this.syntax = syntax;
	}

	/**
	 * Each stream must be read back in write order. out gets name, display hint, status and the
	 * type record; text gets reference, any range text, description and six comment strings.
	 * commentObj must be set before this call.
	 */
	public void writeElements(DataOutputStream out, DataOutputStream text)
			throws IOException {
		out.writeUTF(getName());
		out.writeUTF(displayHint);
		out.writeInt(status);
		text.writeUTF(reference);
		writeType(syntax, out, text);
		text.writeUTF(description);
		// comment text
		text.writeUTF(commentObj.node);
		text.writeUTF(commentObj.status);
		text.writeUTF(commentObj.description);
		text.writeUTF(commentObj.reference);
		text.writeUTF(commentObj.syntax);
		text.writeUTF(commentObj.dispHint);
	}

	public static void writeType(BaseSyntax BaseSyntax,
			DataOutputStream out, DataOutputStream textOut) throws IOException {
		BaseSyntax t = BaseSyntax;
		out.writeInt(t.getType());
		// The flag, followed by the name when true, lets a reader tell a named convention from a
		// plain syntax of the same type.
		boolean isConv = (t instanceof SyntaxTextualConvention);
		out.writeBoolean(isConv);
		if (isConv) {
			out.writeUTF(((SyntaxTextualConvention) t).getName());
		}
		// The flag tells a reader whether range data follows.
		boolean hasRange = (t.getRange() != null);
		out.writeBoolean(hasRange);
		if (hasRange) {
			t.getRange().writeElements(out, textOut);
		}
	}
}
