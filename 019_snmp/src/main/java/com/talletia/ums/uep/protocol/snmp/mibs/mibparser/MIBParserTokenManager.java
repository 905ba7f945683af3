package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;

/**
 * Splits MIB text into the tokens of MIBParserConstants. "--" comments are handed on as
 * special tokens of the next token; white space, other special characters (such as the
 * brackets of [APPLICATION n]) and non-ASCII characters are skipped. The two-word keywords
 * (OCTET STRING, BIT STRING, SEQUENCE OF, OBJECT IDENTIFIER, VALUE NOTATION, TYPE NOTATION)
 * come as one token.
 */
public class MIBParserTokenManager implements MIBParserConstants {

	static final Hashtable keywords = new Hashtable();

	static {
		// every keyword whose spelling is quoted in tokenImage
		for (int i = 5; i < tokenImage.length; i++) {
			String s = tokenImage[i];
			if (s.startsWith("\"") && s.length() > 2) {
				String w = s.substring(1, s.length() - 1);
				if (Character.isLetter(w.charAt(0)))
					keywords.put(w, new Integer(i));
			}
		}
		// put() replaces any entry the loop made, so NsapAddress always maps to TOK_NSAPADDRESS.
		keywords.put("NsapAddress", new Integer(TOK_NSAPADDRESS));
	}

	Reader in;

	int line = 1, column = 0;

	/**
	 * Stack of characters given back by unread(); read() takes from it before it takes from the
	 * Reader, so the last character put back is read first.
	 */
	int[] pushback = new int[4096];

	int pushed = 0;

	int tokLine, tokColumn;

	public MIBParserTokenManager(Reader in) {
		this.in = in;
	}

	int read() throws IOException {
		int c = pushed > 0 ? pushback[--pushed] : in.read();
		if (c == '\n') {
			line++;
			column = 0;
		} else if (c != -1) {
			column++;
		}
		return c;
	}

	void unread(int c) {
		if (c == -1)
			return;
		pushback[pushed++] = c;
		if (c == '\n')
			line--;
		else
			column--;
	}

	int peekChar() throws IOException {
		int c = read();
		unread(c);
		return c;
	}

	public Token getNextToken() {
		try {
			return next();
		} catch (IOException e) {
			throw new TokenMgrError(e.toString(), TokenMgrError.LEXICAL_ERROR);
		}
	}

	private Token make(int kind, String image) {
		Token t = new Token();
		t.kind = kind;
		t.image = image;
		t.beginLine = tokLine;
		t.beginColumn = tokColumn;
		t.endLine = line;
		t.endColumn = column;
		return t;
	}

	private Token next() throws IOException {
		Token special = null;
		while (true) {
			int c = read();
			// Recorded after the read, so a token begins at the column of its first character,
			// counting from 1.
			tokLine = line;
			tokColumn = column;
			if (c == -1) {
				Token t = make(EOF, "<EOF>");
				t.specialToken = special;
				return t;
			}
			// Two dashes start a comment even where one dash would be the "-" token; a single dash
			// falls through to token().
			if (c == '-' && peekChar() == '-') {
				read();
				Token comment = make(SINGLE_LINE_COMMENT, readComment());
				comment.specialToken = special;
				special = comment;
				continue;
			}
			Token t = token(c);
			if (t == null)
				continue;
			t.specialToken = special;
			return t;
		}
	}

	/** Reads a comment up to the end of the line or the next "--". */
	private String readComment() throws IOException {
		StringBuffer sb = new StringBuffer("--");
		while (true) {
			int c = read();
			// The line end is consumed here, not put back; it would be skipped as white space
			// anyway.
			if (c == -1 || c == '\n' || c == '\r') {
				break;
			}
			// A comment also ends at the next "--", so in "-- a -- x" the x is read as a token.
			if (c == '-' && peekChar() == '-') {
				read();
				sb.append("--");
				break;
			}
			sb.append((char) c);
		}
		return sb.toString();
	}

	/** The token starting with c, or null for a character that is skipped. */
	private Token token(int c) throws IOException {
		switch (c) {
		case ';':
			return make(88, ";");
		case ',':
			return make(89, ",");
		case '(':
			return make(90, "(");
		case '|':
			return make(91, "|");
		case ')':
			return make(92, ")");
		case '{':
			return make(93, "{");
		case '}':
			return make(94, "}");
		case '-':
			return make(95, "-");
		case '.':
			if (peekChar() == '.') {
				read();
				return make(96, "..");
			}
			return make(97, ".");
		case ':':
			if (peekChar() == ':') {
				read();
				if (peekChar() == '=') {
					read();
					return make(ASSIGNMENT, "::=");
				}
				unread(':');
			}
			return null;
		case '"':
			return quoted();
		case '\'':
			return binOrHex();
		}
		if (c >= '0' && c <= '9') {
			StringBuffer sb = new StringBuffer();
			sb.append((char) c);
			// Digits only. A minus sign is its own "-" token, so "-5" gives "-" then NUMBER "5".
			while ((c = read()) >= '0' && c <= '9')
				sb.append((char) c);
			unread(c);
			return make(NUMBER, sb.toString());
		}
		if (c < 128 && Character.isLetter((char) c)) {
			String w = word(c);
			// Lookup is case-sensitive. A word not in the table is a name, its kind set by the
			// case of its first letter.
			Integer k = (Integer) keywords.get(w);
			if (k == null) {
				int kind = Character.isUpperCase(w.charAt(0)) ? TOK_UCNAME : TOK_LCNAME;
				int two = twoWord(w);
				if (two >= 0)
					return make(two, image);
				return make(kind, w);
			}
			int two = twoWord(w);
			if (two >= 0)
				return make(two, image);
			return make(k.intValue(), w);
		}
		// white space, special and non-ASCII characters are skipped
		return null;
	}

	private String image;

	/** Joins OCTET STRING and the other two-word keywords; -1 when w does not start one. */
	private int twoWord(String w) throws IOException {
		String second;
		int kind;
		if (w.equals("OCTET")) {
			second = "STRING";
			kind = TOK_OCTETSTRING;
		} else if (w.equals("BIT")) {
			second = "STRING";
			kind = TOK_BITSTRING;
		} else if (w.equals("SEQUENCE")) {
			second = "OF";
			kind = TOK_SEQUENCE_OF;
		} else if (w.equals("OBJECT")) {
			second = "IDENTIFIER";
			kind = TOK_OBJECT_IDENTIFIER;
		} else if (w.equals("VALUE")) {
			second = "NOTATION";
			kind = VALUE_NOTATION;
		} else if (w.equals("TYPE")) {
			second = "NOTATION";
			kind = TYPE_NOTATION;
		} else {
			return -1;
		}
		// look past white space for the second word; put everything back if it is not there
		StringBuffer seen = new StringBuffer();
		int c;
		while ((c = read()) == ' ' || c == '\t' || c == '\n' || c == '\r')
			seen.append((char) c);
		int i = 0;
		while (i < second.length() && c == second.charAt(i)) {
			seen.append((char) c);
			i++;
			c = read();
		}
		// The second word must end here, so "OCTET STRINGS" and "OBJECT IDENTIFIER-x" stay two
		// tokens.
		boolean whole = i == second.length() && !(c != -1 && (Character.isLetterOrDigit((char) c) || c == '-' || c == '_'));
		unread(c);
		if (whole) {
			// One space whatever stood between the words: "OCTET\n   STRING" gives the image
			// "OCTET STRING".
			image = w + " " + second;
			return kind;
		}
		// The stack gives back last-in first, so after the lookahead the seen characters go back
		// in reverse and are read again in their first order.
		for (int j = seen.length() - 1; j >= 0; j--)
			unread(seen.charAt(j));
		return -1;
	}

	/** An identifier: letters, digits, '-' and '_', not ending in '-' and without "--". */
	private String word(int c) throws IOException {
		StringBuffer sb = new StringBuffer();
		sb.append((char) c);
		while (true) {
			c = read();
			if (c == -1)
				break;
			if (c == '-') {
				int d = peekChar();
				// A dash stays in the word only if a letter, digit or '_' follows, so "a-b" is one
				// word while "a-" and "a--x" end before the dash.
				if (d == '-' || !(d < 128 && (Character.isLetterOrDigit((char) d) || d == '_'))) {
					unread(c);
					return sb.toString();
				}
				sb.append('-');
				continue;
			}
			if (c < 128 && (Character.isLetterOrDigit((char) c) || c == '_')) {
				sb.append((char) c);
				continue;
			}
			unread(c);
			break;
		}
		return sb.toString();
	}

	private Token quoted() throws IOException {
		StringBuffer sb = new StringBuffer("\"");
		int c;
		while ((c = read()) != -1) {
			sb.append((char) c);
			if (c == '"')
				return make(TOK_QUOTED_STRING, sb.toString());
		}
		// A string still open at the end of input is reported at its opening quote; a string may
		// run over several lines.
		throw new TokenMgrError(true, 0, tokLine, tokColumn, sb.toString(), ' ', TokenMgrError.LEXICAL_ERROR);
	}

	private Token binOrHex() throws IOException {
		StringBuffer sb = new StringBuffer("'");
		int c;
		while ((c = read()) != -1 && c != '\'')
			sb.append((char) c);
		if (c == -1)
			throw new TokenMgrError(true, 0, tokLine, tokColumn, sb.toString(), ' ', TokenMgrError.LEXICAL_ERROR);
		sb.append('\'');
		c = read();
		// The quoted part is kept as it stands and the letter after it picks the kind, in either
		// case: '0A'H gives HEXNUMBER "'0A'H".
		if (c == 'H' || c == 'h') {
			sb.append((char) c);
			return make(HEXNUMBER, sb.toString());
		}
		if (c == 'B' || c == 'b') {
			sb.append((char) c);
			return make(BINNUMBER, sb.toString());
		}
		throw new TokenMgrError(false, 0, line, column, sb.toString(), (char) c, TokenMgrError.LEXICAL_ERROR);
	}
}
