/*
 * Recursive-descent parser over the tokens of MIBParserTokenManager. parseModule drives imports
 * and definition, which hand each macro to its own method. Every method consumes tokens through
 * peek, next, consume and accept, and records what it reads in the static tables. OID values go
 * through place, which hangs each node under its parent below the ccitt, iso and joint-iso-ccitt
 * roots; parents not yet seen become pending nodes, merged when their definition arrives. All
 * state is static, so one parse must finish before another starts, and newTables runs before each
 * module. The file and URL entry points write every module's tables with MIBWriter, and a
 * database-loading MibOperations gets them stored through toDatabase.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import com.talletia.ums.uep.protocol.snmp.mibs.MibOperations;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parser for SMIv1 and SMIv2 MIB modules. One call parses one module into the static tables
 * that MibModule.readFromHashtables and MIBWriter read: the OID tree under the roots iso,
 * ccitt and joint-iso-ccitt (getOIDTable), the textual conventions, traps and sequences, and
 * the OIDs and textual conventions imported from each other module. A file holding several
 * modules is read one module a call; containsMultipleModules tells whether another follows.
 * The token kinds are those of MIBParserConstants; errors are ParseExceptions that name the
 * line, the column and what was expected.
 */
public class MIBParser implements MIBParserConstants, MIBConstants {

	/**
	 * Set from the first token of parseModule. It prefixes error messages and names the written
	 * files and the database rows.
	 */
	public static String moduleName = null;

	/** The comments before the module definition. */
	public static String preModuleComments = "";

	/** Every named OID node of the module, with the roots iso, ccitt and joint-iso-ccitt. */
	public static Hashtable oidList = new Hashtable();

	/** Nodes used as a parent that are neither defined nor imported. */
	public static Vector phantomOidList = new Vector();

	/** The SMI base types, which need no import: name to a textual convention of that type. */
	public static Hashtable wellKnownTCs = new Hashtable();

	/** Access keyword to its ACCESS_ code. */
	public static Hashtable accessTable = new Hashtable();

	/** Status keyword to its STATUS_ code. */
	public static Hashtable statusTable = new Hashtable();

	/** True while MIBs are compiled into a database. */
	public static boolean JDBC = false;

	/**
	 * Textual conventions and type assignments defined in this module, keyed by name. Forward
	 * references are merged in from pendingTCs when the definition arrives.
	 */
	static Hashtable tcTable = new Hashtable();

	/**
	 * TRAP-TYPE definitions by name. They are kept here only and are not placed in the OID tree.
	 */
	static Hashtable trapTable = new Hashtable();

	/**
	 * SEQUENCE types whose name starts with an upper-case token, keyed by name.
	 */
	static Hashtable sequenceTable = new Hashtable();

	/**
	 * Module name to the Vector of unnumbered nodes imported from that module.
	 */
	static Hashtable importedOidTable = new Hashtable();

	/**
	 * Module name to the Vector of textual-convention placeholders imported from that module.
	 */
	static Hashtable importedTCTable = new Hashtable();

	/**
	 * Rebuilt by imports from the collected names; it is not a copy of the source text.
	 */
	static String importAsInMIB = "";

	/** Imported name to the module it comes from. */
	static Hashtable importNames = new Hashtable();

	/** OID names used before their definition. */
	static Hashtable pendingOids = new Hashtable();

	/** Textual convention names used before their definition. */
	static Hashtable pendingTCs = new Hashtable();

	/**
	 * Kept between calls, so the next call on the same stream continues after the previous
	 * module's END.
	 */
	static MIBParserTokenManager tokenSource = null;

	/**
	 * Compared by identity in parseMibModule to decide whether a call continues the last stream.
	 */
	static InputStream currentStream = null;

	/**
	 * Set after each successful parse from a one-token lookahead past END.
	 */
	static boolean moreModules = false;

	/** The last token consumed; token.next is the next one. */
	static Token token;

	/** The production being parsed, for the hint in an error message. */
	static String production = "";

	static {
		// A keyword maps to its index in accessStr or statusStr. The parsed objects store that
		// index, and toDatabase turns it back into text through the same arrays.
		for (int i = 0; i < accessStr.length; i++)
			accessTable.put(accessStr[i], new Integer(i));
		for (int i = 0; i < statusStr.length; i++)
			statusTable.put(statusStr[i], new Integer(i));
		addWellKnown("Integer32", number(INTEGER32));
		addWellKnown("Unsigned32", number(UNSIGNED32));
		// Both spellings map to UNSIGNED32, and NsapAddress is kept as an octet string.
		addWellKnown("UInteger32", number(UNSIGNED32));
		addWellKnown("Gauge", number(GAUGE));
		addWellKnown("Gauge32", number(GAUGE32));
		addWellKnown("Counter", number(COUNTER));
		addWellKnown("Counter32", number(COUNTER32));
		addWellKnown("Counter64", number(COUNTER64));
		addWellKnown("TimeTicks", number(TIMETICKS));
		addWellKnown("IpAddress", string(IPADDRESS));
		addWellKnown("NetworkAddress", string(NETWORKADDRESS));
		addWellKnown("Opaque", string(OPAQUE));
		addWellKnown("NsapAddress", string(OCTETSTRING));
		// Runs after the well-known types are set up, so the tables and the three roots exist
		// before the first parse.
		reInitialize();
	}

	private MIBParser() {
	}

	static void addWellKnown(String name, BaseSyntax syntax) {
		SyntaxTextualConvention tc = new SyntaxTextualConvention();
		tc.setName(name);
		tc.setSyntax(syntax);
		tc.commentObj = new CommentClass();
		wellKnownTCs.put(name, tc);
	}

	static SyntaxNumber number(int type) {
		SyntaxNumber n = new SyntaxNumber();
		n.setType(type);
		return n;
	}

	static SyntaxString string(int type) {
		SyntaxString s = new SyntaxString();
		s.setType(type);
		return s;
	}

	// ------------------------------------------------------------------
	// Tables
	// ------------------------------------------------------------------

	public static Hashtable getOIDTable() {
		// Each getter returns the live table. newTables replaces the objects rather than clearing
		// them, so a reference taken earlier keeps the previous module's contents.
		return oidList;
	}

	public static Hashtable getTCTable() {
		return tcTable;
	}

	public static Hashtable getTrapTable() {
		return trapTable;
	}

	public static Hashtable getSequenceTable() {
		return sequenceTable;
	}

	public static Hashtable getImportedOidTable() {
		return importedOidTable;
	}

	public static Hashtable getImportedTCTable() {
		return importedTCTable;
	}

	/** The IMPORTS clause as written in the MIB, without the keyword and the semicolon. */
	public static String getImportAsInMIB() {
		return importAsInMIB;
	}

	/** True when the stream last parsed holds another module after the one read. */
	public static boolean containsMultipleModules() {
		return moreModules;
	}

	/** Drops the tables of the module read, keeping the position in its stream. */
	public static void free() {
		// The stream, token source and moreModules survive, so a following parseMibModule on the
		// same stream still continues.
		newTables();
	}

	/** Drops the tables and the stream, ready for a new file. */
	public static void reInitialize() {
		newTables();
		tokenSource = null;
		currentStream = null;
		moreModules = false;
	}

	static void newTables() {
		moduleName = null;
		preModuleComments = "";
		// Fresh objects rather than clear(): tables handed to MIBWriter or to callers for the last
		// module stay intact.
		oidList = new Hashtable();
		phantomOidList = new Vector();
		tcTable = new Hashtable();
		trapTable = new Hashtable();
		sequenceTable = new Hashtable();
		importedOidTable = new Hashtable();
		importedTCTable = new Hashtable();
		importAsInMIB = "";
		importNames = new Hashtable();
		pendingOids = new Hashtable();
		pendingTCs = new Hashtable();
		// The roots get numbers 0, 1 and 2 and no parent. place and child both depend on this:
		// place matches a parentless node by its number, and child picks a root by a leading
		// number.
		SyntaxOID ccitt = SyntaxOID.getInstance(null, "ccitt", 0);
		SyntaxOID iso = SyntaxOID.getInstance(null, "iso", 1);
		SyntaxOID joint = SyntaxOID.getInstance(null, "joint-iso-ccitt", 2);
		oidList.put("ccitt", ccitt);
		oidList.put("iso", iso);
		oidList.put("joint-iso-ccitt", joint);
	}

	// ------------------------------------------------------------------
	// Entry points
	// ------------------------------------------------------------------

	/**
	 * Parses the next module of the stream into the tables. A stream other than the one last
	 * read starts afresh.
	 */
	public static void parseMibModule(InputStream in, Vector userLabels, MibOperations mibOps)
			throws ParseException {
		// A fresh start happens when the stream is a different object, when there is no token
		// source, or when the last parse found no further module. Otherwise the existing token
		// manager and token chain carry on.
		if (in != currentStream || tokenSource == null || !moreModules) {
			newTables();
			// ISO-8859-1 maps every byte to one character, so any byte sequence decodes without
			// error.
			tokenSource = new MIBParserTokenManager(new InputStreamReader(in, java.nio.charset.StandardCharsets.ISO_8859_1));
			// A blank Token with next null, so the first peek fetches the first real token.
			token = new Token();
			currentStream = in;
		} else {
			// Tables are reset in both branches; only the first also resets the token source.
			newTables();
		}
		// Cleared before parsing, so a failure leaves it false and the next call starts afresh on
		// any stream.
		moreModules = false;
		try {
			parseModule();
		} catch (TokenMgrError e) {
			moreModules = false;
			throw new ParseException(e.getMessage());
		} catch (RuntimeException e) {
			moreModules = false;
			throw new ParseException("Module " + moduleName + ": " + e + " at line " + token.beginLine
					+ ", column " + token.beginColumn);
		} catch (ParseException e) {
			moreModules = false;
			throw e;
		}
		// Reads one token past END. Anything but EOF means another module follows, and that token
		// stays in token.next for the next call.
		moreModules = peek().kind != EOF;
		if (mibOps != null && mibOps.isLoadFromDatabase())
			toDatabase(mibOps);
	}

	/**
	 * Compiles the MIB file into MODULE.cmi and MODULE.cds beside it and returns the name of
	 * its (first) module.
	 */
	public static String parseMibModule(String file, Vector userLabels) throws ParseException, IOException {
		// The output directory is the parent of the absolute path, so a bare file name writes into
		// the working directory.
		File f = new File(file);
		File dir = f.getAbsoluteFile().getParentFile();
		InputStream in = new BufferedInputStream(new FileInputStream(f));
		try {
			return compile(in, userLabels, dir);
		} finally {
			// The stream is closed even when compile throws; compile resets the parser state
			// itself.
			in.close();
		}
	}

	/**
	 * Compiles the MIB at the URL into ./tmp/MODULE.cmi and .cds and returns the module name.
	 */
	public static String parseMibModule(URL url, Vector userLabels) throws ParseException, IOException {
		// Relative to the working directory. The result of mkdirs is not checked, so a failure
		// shows up only when the files are opened.
		File dir = new File("tmp");
		dir.mkdirs();
		InputStream in = new BufferedInputStream(url.openStream());
		try {
			return compile(in, userLabels, dir);
		} finally {
			in.close();
		}
	}

	/**
	 * Compiles the MIB file into .cmi/.cds files beside it. (A MibOperations that loads from a
	 * database gets its modules stored there by parseMibModule(InputStream, Vector, MibOperations).)
	 */
	public static String parseMibModule(String file, Vector userLabels, boolean compile)
			throws ParseException, IOException {
		return parseMibModule(file, userLabels);
	}

	static String compile(InputStream in, Vector userLabels, File dir) throws ParseException, IOException {
		// Drops any token source from an earlier parse, so even a stream parsed before is read
		// from its start.
		reInitialize();
		String first = null;
		try {
			// Each module is written before the next call replaces the tables. Only the first
			// module's name is returned. Example: a file with modules A and B writes A.cmi, A.cds,
			// B.cmi and B.cds and returns "A".
			do {
				parseMibModule(in, userLabels, null);
				if (first == null)
					first = moduleName;
				write(dir);
			} while (moreModules);
		} finally {
			// Leaves no tables or stream behind, whether the loop ends normally or by an
			// exception.
			reInitialize();
		}
		return first;
	}

	/** Writes the tables of the module just parsed as dir/MODULE.cmi and dir/MODULE.cds. */
	static void write(File dir) throws IOException {
		// The files are named after the module, not the MIB file, and existing files of that name
		// are overwritten.
		OutputStream cmi = new FileOutputStream(new File(dir, moduleName + ".cmi"));
		OutputStream cds = new FileOutputStream(new File(dir, moduleName + ".cds"));
		try {
			MIBWriter w = new MIBWriter();
			w.setFileStream(cmi);
			w.setDescFileStream(cds);
			w.setModuleName(moduleName);
			w.setImports(importAsInMIB);
			w.setPreModComments(preModuleComments);
			w.setImportsOIDTable(importedOidTable);
			w.setImportsTCTable(importedTCTable);
			w.setOIDTable(oidList);
			w.setTCTable(tcTable);
			w.setTrapList(trapTable);
			w.setSequenceList(sequenceTable);
			w.writeFile();
		} finally {
			cmi.close();
			cds.close();
		}
	}

	/**
	 * Removes a module compiled into the database.
	 */
	public static void delete(String module, MibOperations mibOps) {
		new CreateDataBaseInsert(mibOps).delete(module);
	}

	/**
	 * Writes the module just parsed into the database of mibOps, in the tables that
	 * JdbcMibOperations reads; a module stored before is replaced. A node under a root imported
	 * from another module is stored as ".-N..." (N: the root's place in OTHERROOTNODES) until
	 * JdbcMibOperations.resolveRootNodes puts the root's OID in.
	 */
	static void toDatabase(MibOperations mibOps) {
		CreateDataBaseInsert db = new CreateDataBaseInsert(mibOps);
		// An earlier copy of the module is deleted first, so compiling a module again replaces it.
		if (db.isExist(moduleName))
			db.delete(moduleName);
		db.create(CreateDataBaseInsert.commonTableNames, CreateDataBaseInsert.commonFieldNames, "");
		db.create(CreateDataBaseInsert.tableNames, CreateDataBaseInsert.fieldNames, moduleName);
		// Table name to a StringBuffer of rows. row() builds them, and each table gets one
		// insertValues at the end.
		Hashtable rows = new Hashtable();
		String[] fixed = { "ccitt", "iso", "joint-iso-ccitt" };
		for (int i = 0; i < fixed.length; i++)
			nodeRows((SyntaxOID) oidList.get(fixed[i]), "." + i, rows);
		// Phantom parents and every imported node can root subtrees here. Each one with children
		// gets the next n, so the first becomes ".-1" and its child 4 becomes ".-1.4"; childless
		// ones get no number and no name in rootNames.
		Vector roots = new Vector(phantomOidList);
		for (Enumeration e = importedOidTable.elements(); e.hasMoreElements();)
			roots.addAll((Vector) e.nextElement());
		StringBuffer rootNames = new StringBuffer();
		int n = 0;
		for (int i = 0; i < roots.size(); i++) {
			SyntaxOID root = (SyntaxOID) roots.elementAt(i);
			if (root.childOIDList.size() > 0) {
				// Each counted root's name is wrapped in bars. Roots a and b give "|a||b|".
				rootNames.append('|').append(root.getName()).append('|');
				nodeRows(root, ".-" + ++n, rows);
			}
		}
		for (Enumeration e = tcTable.elements(); e.hasMoreElements();) {
			SyntaxTextualConvention tc = (SyntaxTextualConvention) e.nextElement();
			// The status code indexes statusStr, the same array that filled statusTable.
			row(rows, "TCTABLE", new String[] { tc.getName(), tc.getDisplayHint(), statusStr[tc.getStatus()],
					tc.getDescription(), tc.getReference(), syntaxName(tc.syntax) });
			if (tc.syntax != null)
				rangeRow(tc.getName(), tc.syntax.getRange(), rows);
		}
		for (Enumeration e = trapTable.elements(); e.hasMoreElements();) {
			SyntaxTrapType t = (SyntaxTrapType) e.nextElement();
			// Vector.toString gives the variable names as "[a, b]".
			String vars = t.getVariables().toString();
			row(rows, "TRAPTABLE", new String[] { t.getName(), t.getEnterprise().getName(), vars,
					t.getDescription(), t.getReference(), String.valueOf(t.getNumber()) });
		}
		for (Enumeration e = sequenceTable.elements(); e.hasMoreElements();) {
			SyntaxSequence seq = (SyntaxSequence) e.nextElement();
			StringBuffer items = new StringBuffer();
			// The sequence vector alternates member name and Integer type code, as sequenceBody
			// builds it. Members a of type 1 and b of type 5 give "a+1|b+5".
			for (int i = 0; i + 1 < seq.getSequence().size(); i += 2)
				items.append(i == 0 ? "" : "|").append(seq.getSequence().elementAt(i)).append('+')
						.append(seq.getSequence().elementAt(i + 1));
			row(rows, "SEQTABLE", new String[] { seq.getName(), items.toString() });
		}
		// Inverts importNames so each source module gets one DEPENDANCYTABLE row listing its
		// imported names, each between bars. Hashtable order decides the order of names within a
		// row.
		Hashtable imported = new Hashtable();
		for (Enumeration e = importNames.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			String module = (String) importNames.get(name);
			imported.put(module, imported.get(module) == null ? "|" + name + "|" : imported.get(module) + "|" + name + "|");
		}
		for (Enumeration e = imported.keys(); e.hasMoreElements();) {
			String module = (String) e.nextElement();
			row(rows, "DEPENDANCYTABLE", new String[] { module, (String) imported.get(module) });
		}
		row(rows, "UNITTABLE", new String[] { moduleName, "IMPORTS", importAsInMIB });
		// Goes to MODULETABLE directly, not through rows. The third field is "null" when no
		// imported or phantom root had children.
		db.insertValues("MODULETABLE", moduleName + "#false#" + (n == 0 ? "null" : rootNames.toString()));
		for (Enumeration e = rows.keys(); e.hasMoreElements();) {
			String table = (String) e.nextElement();
			// Every other table name gets db.modName in front.
			db.insertValues(db.modName + table, rows.get(table).toString());
		}
	}

	/** The rows of the nodes under node, whose OID is oid, and of their objects. */
	static void nodeRows(SyntaxOID node, String oid, Hashtable rows) {
		for (int i = 0; i < node.childOIDList.size(); i++) {
			SyntaxOID c = (SyntaxOID) node.childOIDList.elementAt(i);
			// Masking with 0xffffffffL prints a negative int as its unsigned 32-bit value, so -1
			// is written as 4294967295.
			String cOid = oid + "." + (c.getValue() & 0xffffffffL);
			// Classes are tested in this order and the first match wins. Plain nodes get "OID",
			// and object types are decided below.
			String macro = c instanceof SyntaxModuleIdentity ? "MODIDTY" : c instanceof SyntaxObjectIdentity ? "OIDTY"
					: c instanceof SyntaxNotification ? "NT" : c instanceof SyntaxObjectGroup ? "OG"
					: c instanceof SyntaxNotificationGroup ? "NG" : c instanceof SyntaxModuleCompliance ? "MC"
					: c instanceof SyntaxAgentCapabilities ? "AC" : "OID";
			if (c instanceof SyntaxObjectType) {
				SyntaxObjectType ot = (SyntaxObjectType) c;
				String index = null;
				// AUGMENTS takes precedence over INDEX. The index text is "[[entry],2]" for an
				// augmented row and "[[a, IMPLIED b],1]" for an indexed one.
				if (ot.augments != null)
					index = "[[" + ot.augments.getName() + "],2]";
				else if (ot.getIndices().size() > 0) {
					index = "";
					for (int k = 0; k < ot.getIndices().size(); k++) {
						Object idx = ot.getIndices().elementAt(k);
						index += (k == 0 ? "" : ", ") + (idx.equals(ot.getImpliedNode()) ? "IMPLIED " : "") + idx;
					}
					index = "[[" + index + "],1]";
				}
				// A SEQUENCE OF syntax marks a table (OTT), an index or augments marks a row
				// (OTR), and anything else is a scalar (OT).
				macro = ot.getSequence() != null ? "OTT" : index != null ? "OTR" : "OT";
				// The last field holds the index text for rows and the DEFVAL otherwise, so a
				// row's DEFVAL is not stored.
				row(rows, "OBJECTTYPETABLE", new String[] { cOid,
						ot.getSequence() != null ? ot.getSequence() : syntaxName(ot.syntax), accessStr[ot.getAccess()],
						statusStr[ot.getStatus()], ot.getDescription(), ot.getReference(),
						index != null ? index : ot.getDefVal() });
				if (ot.units != null)
					row(rows, "UNITTABLE", new String[] { moduleName, cOid, ot.units });
				if (ot.syntax != null)
					rangeRow(cOid, ot.syntax.getRange(), rows);
			}
			row(rows, "NODETABLE", new String[] { cOid, c.getName(), macro });
			// Depth-first. A node's own rows come before those of its children.
			nodeRows(c, cOid, rows);
		}
	}

	/** The ranges and named numbers of a syntax, as "[min,max,...]" and "[label,value,...]". */
	static void rangeRow(String oid, RangeList r, Hashtable rows) {
		if (r == null)
			return;
		StringBuffer range = new StringBuffer("[");
		// Each range becomes a pair: a two-bound range gives "min,max" and a single value gives
		// itself twice. A range from 1 to 10 plus the single value 20 becomes "[1,10,20,20]".
		for (int i = 0; i < r.rangecount; i++)
			range.append(i == 0 ? "" : ",").append(r.rangetype[i] ? r.min[i] : r.max[i]).append(',').append(r.max[i]);
		StringBuffer named = new StringBuffer("[");
		for (int i = 0; i < r.labelcount; i++)
			named.append(i == 0 ? "" : ",").append(r.labels[i]).append(',').append(r.values[i]);
		row(rows, "RANGELISTTABLE", new String[] { oid, range + "]", named + "]" });
	}

	/** The name of a syntax as the database keeps it: a base type or a textual convention. */
	static String syntaxName(BaseSyntax s) {
		// Base types are named through numericStr, offset by INTEGER, or alphaStr, offset by
		// OCTETSTRING. Other syntaxes are named by getName, and a null syntax gives null.
		if (s instanceof SyntaxNumber)
			return numericStr[s.getType() - INTEGER];
		if (s instanceof SyntaxString)
			return alphaStr[s.getType() - OCTETSTRING];
		return s == null ? null : s.getName();
	}

	/**
	 * Adds a row to a table's rows, which CreateDataBaseInsert.insertValues splits at '$' and
	 * its fields at '#': an empty field is stored as "null", and '#' as the character that
	 * JdbcMibNode reads back as '#'.
	 */
	static void row(Hashtable rows, String table, String[] fields) {
		StringBuffer sb = (StringBuffer) rows.get(table);
		if (sb == null)
			rows.put(table, sb = new StringBuffer());
		else
			sb.append('$');
		for (int i = 0; i < fields.length; i++) {
			// Null or blank fields become "null", and '#' is replaced so it cannot be taken for
			// the field separator.
			String f = fields[i] == null || fields[i].trim().length() == 0 ? "null" : fields[i].replace('#', '\226');
			sb.append(i == 0 ? "" : "#").append(f);
		}
	}

	// ------------------------------------------------------------------
	// Tokens
	// ------------------------------------------------------------------

	static Token peek() {
		// The token chain is kept, so peek2 can look two tokens ahead and next later walks the
		// same tokens without reading any twice.
		if (token.next == null)
			token.next = tokenSource.getNextToken();
		return token.next;
	}

	static Token peek2() {
		Token t = peek();
		if (t.next == null)
			t.next = tokenSource.getNextToken();
		return t.next;
	}

	static Token next() {
		peek();
		token = token.next;
		return token;
	}

	/**
	 * On a mismatch nothing is consumed, so the error reports the position of the last consumed
	 * token.
	 */
	static Token consume(int kind) throws ParseException {
		if (peek().kind != kind)
			throw error(new int[] { kind });
		return next();
	}

	static boolean at(int kind) {
		return peek().kind == kind;
	}

	static boolean accept(int kind) {
		if (at(kind)) {
			next();
			return true;
		}
		return false;
	}

	/**
	 * Each expected kind becomes its own one-token sequence for the standard ParseException text.
	 * The module name is prefixed, and the production's hint is appended when ParserErrorMessage
	 * has one that differs from the production name.
	 */
	static ParseException error(int[] expected) {
		int[][] seq = new int[expected.length][];
		for (int i = 0; i < expected.length; i++)
			seq[i] = new int[] { expected[i] };
		ParseException pe = new ParseException(token, seq, tokenImage);
		String hint = ParserErrorMessage.getMessage(production);
		String msg = (moduleName != null ? "Module " + moduleName + ": " : "") + pe.getMessage();
		if (hint != null && !hint.equals("") && !hint.equals(production))
			msg += "\n" + hint;
		ParseException e = new ParseException(msg);
		e.currentToken = token;
		e.expectedTokenSequences = seq;
		e.tokenImage = tokenImage;
		return e;
	}

	static boolean isName(Token t) {
		return t.kind == TOK_LCNAME || t.kind == TOK_UCNAME;
	}

	/** A name, or a keyword where the MIB uses it as a name (as in IMPORTS). */
	static boolean isWord(Token t) {
		// The range test relies on the numeric order of kinds in MIBParserConstants. Every kind
		// from TOK_IPV4ADDRESS through TOK_END except quoted strings counts as a word, plus the
		// kinds listed.
		return isName(t) || (t.kind >= TOK_IPV4ADDRESS && t.kind <= TOK_END && t.kind != TOK_QUOTED_STRING)
				|| t.kind == TOK_OCTETSTRING || t.kind == TOK_BITSTRING || t.kind == TOK_OBJECT_IDENTIFIER
				|| t.kind == TOK_APPLICATION || t.kind == TOK_UNIVERSAL || t.kind == TOK_NSAPADDRESS
				|| t.kind == TOK_UINTEGER32 || t.kind == UNITS;
	}

	static String comments(Token t) {
		StringBuffer sb = new StringBuffer();
		// Special tokens chain backwards from the token, so each is inserted at the front to keep
		// file order.
		for (Token s = t.specialToken; s != null; s = s.specialToken)
			sb.insert(0, s.image + "\n");
		return sb.toString();
	}

	static String quotedString() throws ParseException {
		return consume(TOK_QUOTED_STRING).image;
	}

	// ------------------------------------------------------------------
	// Module
	// ------------------------------------------------------------------

	static void parseModule() throws ParseException {
		production = "moduleIdentifier";
		preModuleComments = comments(peek());
		moduleName = consume(TOK_UCNAME).image;
		// An optional value after the module name is read and dropped by skipBraces.
		if (at(93))
			skipBraces();
		consume(TOK_DEFINITIONS);
		consume(ASSIGNMENT);
		consume(TOK_BEGIN);
		if (at(TOK_IMPORTS))
			imports();
		// EXPORTS has no token kind of its own, so it is matched by image. Everything up to the
		// next kind-88 token is skipped.
		if (at(TOK_UCNAME) && peek().image.equals("EXPORTS")) {
			while (!at(88) && !at(EOF))
				next();
			consume(88);
		}
		while (!at(TOK_END)) {
			if (at(EOF))
				throw error(new int[] { TOK_END });
			definition();
		}
		consume(TOK_END);
		finish();
	}

	static void imports() throws ParseException {
		production = "imports";
		consume(TOK_IMPORTS);
		StringBuffer text = new StringBuffer();
		Vector names = new Vector();
		// Names collect until FROM, and kind-89 tokens between them are skipped. At FROM the
		// collected names are bound to that module and the list starts again. The kind-88 token
		// ends the clause, and names left without a FROM are an error.
		while (!at(88)) {
			production = "importsName";
			Token t = next();
			if (t.kind == EOF)
				throw error(new int[] { 88 });
			if (t.kind == 89)
				continue;
			if (t.kind == TOK_FROM) {
				production = "importsFrom";
				String module = consume(TOK_UCNAME).image;
				// an OID value after the module name identifies it and is not used
				if (at(93) && (peek2().kind == TOK_LCNAME || peek2().kind == NUMBER))
					skipBraces();
				// Names a and b from module M add "\n\ta, b\n\t\tFROM M" to the text.
				text.append("\n\t");
				for (int i = 0; i < names.size(); i++)
					text.append(i == 0 ? "" : ", ").append(names.elementAt(i));
				text.append("\n\t\tFROM ").append(module);
				for (int i = 0; i < names.size(); i++)
					importFrom((String) names.elementAt(i), module);
				names = new Vector();
				continue;
			}
			if (!isWord(t))
				throw error(new int[] { TOK_UCNAME, TOK_LCNAME });
			names.addElement(t.image);
		}
		consume(88);
		if (names.size() > 0)
			throw error(new int[] { TOK_FROM });
		importAsInMIB = text.toString();
	}

	/** Records one imported name: OIDs and textual conventions; base types and macros need nothing. */
	static void importFrom(String name, String module) {
		// Every name is recorded with its module. Lower-case names become imported OID nodes.
		// Upper-case names that are not base types, keywords or spaced become textual-convention
		// placeholders. Macro names such as OBJECT-TYPE end here.
		importNames.put(name, module);
		char c = name.charAt(0);
		if (Character.isLowerCase(c)) {
			importedOid(name, module);
		} else if (!wellKnownTCs.containsKey(name) && MIBParserTokenManager.keywords.get(name) == null
				&& name.indexOf(' ') < 0) {
			SyntaxTextualConvention tc = new SyntaxTextualConvention();
			tc.setName(name);
			tc.commentObj = new CommentClass();
			Vector v = (Vector) importedTCTable.get(module);
			if (v == null) {
				v = new Vector();
				importedTCTable.put(module, v);
			}
			v.addElement(tc);
		}
	}

	/** The node of an imported OID, unnumbered until the import is resolved. */
	static SyntaxOID importedOid(String name, String module) {
		// An existing node is returned, so the same name imported twice or already defined makes
		// no second entry.
		SyntaxOID oid = (SyntaxOID) oidList.get(name);
		if (oid != null)
			return oid;
		// -1 marks the node as not yet numbered.
		oid = SyntaxOID.getInstance(null, name, -1);
		oidList.put(name, oid);
		Vector v = (Vector) importedOidTable.get(module);
		if (v == null) {
			v = new Vector();
			importedOidTable.put(module, v);
		}
		v.addElement(oid);
		return oid;
	}

	/** Nodes used but never defined nor imported stay unrooted. */
	static void finish() {
		// Whatever place did not claim becomes a phantom root, which toDatabase numbers like an
		// imported root.
		Enumeration e = pendingOids.elements();
		while (e.hasMoreElements()) {
			SyntaxOID oid = (SyntaxOID) e.nextElement();
			phantomOidList.addElement(oid);
		}
		pendingOids.clear();
	}

	// ------------------------------------------------------------------
	// Definitions
	// ------------------------------------------------------------------

	static void definition() throws ParseException {
		Token first = peek();
		String comment = comments(first);
		// A lower-case first token starts a value definition. Any other word starts a type or
		// macro definition.
		if (first.kind == TOK_LCNAME) {
			valueDefinition(comment);
			return;
		}
		if (isWord(first)) {
			next();
			// MACRO bodies are skipped token by token up to their END.
			if (at(TOK_MACRO)) {
				skipMacro();
				return;
			}
			production = "ucConstruct";
			consume(ASSIGNMENT);
			typeDefinition(first, comment);
			return;
		}
		production = "definedElements";
		throw error(new int[] { TOK_LCNAME, TOK_UCNAME });
	}

	static void skipMacro() throws ParseException {
		consume(TOK_MACRO);
		consume(ASSIGNMENT);
		consume(TOK_BEGIN);
		while (!accept(TOK_END)) {
			if (at(EOF))
				throw error(new int[] { TOK_END });
			next();
		}
	}

	/** NAME ::= TEXTUAL-CONVENTION ..., NAME ::= SEQUENCE { ... } or NAME ::= type. */
	static void typeDefinition(Token nameTok, String comment) throws ParseException {
		String name = nameTok.image;
		// Only upper-case names are stored. A keyword used as a type name is parsed but not kept.
		boolean keep = nameTok.kind == TOK_UCNAME;
		if (at(TOK_SEQUENCE)) {
			production = "sequence_construct";
			next();
			SyntaxSequence seq = sequenceBody();
			seq.setName(name);
			seq.commentObj = new CommentClass();
			seq.commentObj.node = comment;
			if (keep)
				sequenceTable.put(name, seq);
			return;
		}
		SyntaxTextualConvention tc = new SyntaxTextualConvention();
		tc.setName(name);
		tc.commentObj = new CommentClass();
		tc.commentObj.node = comment;
		if (at(TOK_TEXTUAL_CONVENTION)) {
			production = "textual_convention_construct";
			next();
			if (accept(TOK_DISPLAY_HINT))
				tc.setDisplayHint(unquote(quotedString()));
			consume(TOK_STATUS);
			tc.setStatus(status());
			consume(TOK_DESCRIPTION);
			tc.setDescription(quotedString());
			if (accept(TOK_REFERENCE))
				tc.setReference(quotedString());
			production = "tcType";
			consume(TOK_SYNTAX);
		} else {
			production = "synType";
		}
		tc.setSyntax(type(null));
		if (!keep)
			return;
		// Syntaxes that referenced the name before its definition already point to the pending
		// object. The definition is merged into that object so those references see it.
		SyntaxTextualConvention pending = (SyntaxTextualConvention) pendingTCs.remove(name);
		if (pending != null) {
			pending.merge(tc);
			tc = pending;
		}
		tcTable.put(name, tc);
	}

	static SyntaxSequence sequenceBody() throws ParseException {
		SyntaxSequence seq = new SyntaxSequence();
		Vector v = new Vector();
		consume(93);
		while (!accept(94)) {
			production = "seqMember";
			Token n = next();
			if (!isWord(n))
				throw error(new int[] { TOK_LCNAME });
			production = "seqBaseSyntax";
			BaseSyntax s = type(null);
			v.addElement(n.image);
			// The stored type code is 0 when type returns null for SEQUENCE OF.
			v.addElement(new Integer(s == null ? 0 : s.getType()));
			// After each member, either a kind-89 token or the closing kind-94 token must follow.
			// The loop's accept(94) then ends the list; the same pattern recurs in the other list
			// readers.
			if (!accept(89) && !at(94))
				throw error(new int[] { 89, 94 });
		}
		seq.setSequence(v);
		return seq;
	}

	/** name MACRO-OR-TYPE ... ::= value */
	static void valueDefinition(String comment) throws ParseException {
		production = "lcConstruct";
		String name = consume(TOK_LCNAME).image;
		Token kind = peek();
		switch (kind.kind) {
		case TOK_OBJECT_IDENTIFIER:
			production = "object_identifier_construct";
			next();
			consume(ASSIGNMENT);
			place(new SyntaxOID(), name, comment);
			return;
		case TOK_OBJECT_TYPE:
			objectType(name, comment);
			return;
		case TOK_MODULE_IDENTITY:
			moduleIdentity(name, comment);
			return;
		case TOK_OBJECT_IDENTITY:
			objectIdentity(name, comment);
			return;
		case TOK_NOTIFICATION_TYPE:
			notificationType(name, comment);
			return;
		case TOK_TRAP_TYPE:
			trapType(name, comment);
			return;
		case TOK_OBJECT_GROUP:
			objectGroup(name, comment);
			return;
		case TOK_NOTIFICATION_GROUP:
			notificationGroup(name, comment);
			return;
		case TOK_MODULE_COMPLIANCE:
			moduleCompliance(name, comment);
			return;
		case TOK_AGENT_CAPABILITIES:
			agentCapabilities(name, comment);
			return;
		}
		// any other value assignment, such as "name INTEGER ::= 1", is read and dropped
		production = "value";
		// Any other value assignment is parsed for syntax only, and nothing is recorded.
		type(null);
		consume(ASSIGNMENT);
		skipValue();
	}

	static void objectType(String name, String comment) throws ParseException {
		production = "object_type_construct";
		consume(TOK_OBJECT_TYPE);
		SyntaxObjectType ot = new SyntaxObjectType();
		production = "OBJECT-TYPE";
		consume(TOK_SYNTAX);
		production = "SYNTAX";
		// After SEQUENCE OF, the entry type's name is stored as the sequence and no syntax is set.
		if (accept(TOK_SEQUENCE_OF)) {
			ot.setSequence(next().image);
		} else {
			BaseSyntax s = type(null);
			if (s != null)
				ot.setSyntax(s);
		}
		if (accept(UNITS))
			ot.setUnits(unquote(quotedString()));
		// Either MAX-ACCESS or ACCESS is required; both lead to the same access table.
		if (!accept(TOK_MAX_ACCESS))
			consume(TOK_ACCESS);
		production = "ACCESS";
		ot.setAccess(access());
		production = "STATUS";
		consume(TOK_STATUS);
		ot.setStatus(status());
		production = "DESCRIPTION";
		// DESCRIPTION is optional here and in trapType, but required by the other macros.
		if (accept(TOK_DESCRIPTION))
			ot.setDescription(quotedString());
		production = "REFERENCE";
		if (accept(TOK_REFERENCE))
			ot.setReference(quotedString());
		production = "indexOrAugments";
		if (accept(TOK_INDEX)) {
			consume(93);
			while (!accept(94)) {
				boolean implied = accept(TOK_IMPLIED);
				Token t = next();
				if (!isWord(t))
					throw error(new int[] { TOK_LCNAME });
				String idx = t.image;
				// When a kind-97 token follows, the token after it is used as the index name
				// instead.
				if (accept(97))
					idx = next().image;
				ot.addIndex((Object) idx);
				if (implied) {
					ot.isimplied = true;
					ot.setImpliedNode(idx);
				}
				if (!accept(89) && !at(94))
					throw error(new int[] { 89, 94 });
			}
		} else if (accept(TOK_AUGMENTS)) {
			consume(93);
			String aug = consume(TOK_LCNAME).image;
			consume(94);
			// An AUGMENTS target not yet in oidList gets a named node that is not registered
			// anywhere.
			SyntaxOID augmented = (SyntaxOID) oidList.get(aug);
			if (augmented == null) {
				augmented = new SyntaxOID();
				augmented.setName(aug);
			}
			ot.setAugments(augmented);
			ot.addIndex((Object) aug);
		}
		production = "defVal";
		if (accept(TOK_DEFVAL))
			ot.setDefVal(bracedText());
		production = "::=";
		consume(ASSIGNMENT);
		ot.commentObj.objType = "";
		place(ot, name, comment);
	}

	static void moduleIdentity(String name, String comment) throws ParseException {
		production = "module_identity_construct";
		consume(TOK_MODULE_IDENTITY);
		SyntaxModuleIdentity mi = new SyntaxModuleIdentity();
		consume(TOK_LAST_UPDATED);
		mi.setLastUpdated(quotedString());
		consume(TOK_ORGANIZATION);
		mi.setOrganization(quotedString());
		consume(TOK_CONTACT_INFO);
		mi.setContactInfo(quotedString());
		consume(TOK_DESCRIPTION);
		mi.setDescription(quotedString());
		production = "MODULE-IDENTITY";
		while (accept(TOK_REVISION)) {
			production = "revItem";
			String rev = quotedString();
			consume(TOK_DESCRIPTION);
			mi.addRevision(rev, quotedString());
		}
		consume(ASSIGNMENT);
		place(mi, name, comment);
	}

	static void objectIdentity(String name, String comment) throws ParseException {
		production = "object_idenitity_construct";
		consume(TOK_OBJECT_IDENTITY);
		SyntaxObjectIdentity oi = new SyntaxObjectIdentity();
		consume(TOK_STATUS);
		oi.setStatus(status());
		consume(TOK_DESCRIPTION);
		oi.setDescription(quotedString());
		// A missing REFERENCE is stored as "" here, while objectType and notificationType leave it
		// unset.
		oi.setReference(accept(TOK_REFERENCE) ? quotedString() : "");
		consume(ASSIGNMENT);
		place(oi, name, comment);
	}

	static void notificationType(String name, String comment) throws ParseException {
		production = "notification_type_construct";
		consume(TOK_NOTIFICATION_TYPE);
		SyntaxNotification n = new SyntaxNotification();
		production = "NOTIFICATION-TYPE";
		if (accept(TOK_OBJECTS))
			n.setObjects(nameList());
		consume(TOK_STATUS);
		n.setStatus(status());
		consume(TOK_DESCRIPTION);
		n.setDescription(quotedString());
		production = "NOTI-REFERENCE";
		if (accept(TOK_REFERENCE))
			n.setReference(quotedString());
		consume(ASSIGNMENT);
		place(n, name, comment);
	}

	static void trapType(String name, String comment) throws ParseException {
		production = "trap_type_construct";
		consume(TOK_TRAP_TYPE);
		SyntaxTrapType t = new SyntaxTrapType();
		t.setName(name);
		t.commentObj = new CommentClass();
		t.commentObj.node = comment;
		production = "entLcObject";
		consume(TOK_ENTERPRISE);
		// The enterprise may be any token. An unknown name gets a detached node that exists only
		// in the trap.
		String ent = next().image;
		SyntaxOID e = (SyntaxOID) oidList.get(ent);
		if (e == null) {
			e = new SyntaxOID();
			e.setName(ent);
		}
		t.setEnterprise(e);
		production = "TRAP";
		t.setVariables(accept(TOK_VARIABLES) ? nameList() : new Vector());
		t.setDescription(accept(TOK_DESCRIPTION) ? quotedString() : "");
		t.setReference(accept(TOK_REFERENCE) ? quotedString() : "");
		consume(ASSIGNMENT);
		production = "trapNumber";
		// A number beyond int range throws NumberFormatException, which parseMibModule reports as
		// a ParseException.
		t.setNumber(Integer.parseInt(consume(NUMBER).image));
		trapTable.put(name, t);
	}

	static void objectGroup(String name, String comment) throws ParseException {
		production = "object_group_construct";
		consume(TOK_OBJECT_GROUP);
		SyntaxObjectGroup g = new SyntaxObjectGroup();
		production = "lcObject";
		consume(TOK_OBJECTS);
		g.setObjects(nameList());
		production = "ogStatusV2";
		consume(TOK_STATUS);
		g.setStatus(status());
		consume(TOK_DESCRIPTION);
		g.setDescription(quotedString());
		g.setReference(accept(TOK_REFERENCE) ? quotedString() : "");
		consume(ASSIGNMENT);
		place(g, name, comment);
	}

	static void notificationGroup(String name, String comment) throws ParseException {
		production = "notification_group_construct";
		consume(TOK_NOTIFICATION_GROUP);
		SyntaxNotificationGroup g = new SyntaxNotificationGroup();
		consume(TOK_NOTIFICATIONS);
		g.setNotifications(nameList());
		consume(TOK_STATUS);
		g.setStatus(status());
		consume(TOK_DESCRIPTION);
		g.setDescription(quotedString());
		if (accept(TOK_REFERENCE))
			g.setReference(quotedString());
		consume(ASSIGNMENT);
		place(g, name, comment);
	}

	static void moduleCompliance(String name, String comment) throws ParseException {
		production = "module_compliance_construct";
		consume(TOK_MODULE_COMPLIANCE);
		SyntaxModuleCompliance mc = new SyntaxModuleCompliance();
		consume(TOK_STATUS);
		mc.setStatus(status());
		consume(TOK_DESCRIPTION);
		mc.setDescription(quotedString());
		production = "MODULE-COMPLIANCE-REF";
		if (accept(TOK_REFERENCE))
			mc.setReference(quotedString());
		Vector modules = new Vector();
		while (accept(TOK_MODULE)) {
			production = "mcModule";
			MCModule m = new MCModule();
			// A MODULE clause without a name refers to the module being parsed.
			m.setName(moduleName);
			if (at(TOK_UCNAME)) {
				m.setName(next().image);
				if (at(93) && (peek2().kind == TOK_LCNAME || peek2().kind == NUMBER))
					skipBraces();
			}
			production = "MCMODULE";
			if (accept(TOK_MANDATORY_GROUPS))
				m.setGroups(nameList());
			Vector groups = new Vector();
			while (at(TOK_GROUP) || at(TOK_OBJECT)) {
				production = "GROUPOROBJECT";
				ModuleGroup g = new ModuleGroup();
				// The first next() reads GROUP or OBJECT and the second reads the name. An OBJECT
				// entry can then carry syntax and access refinements.
				g.isException = next().kind == TOK_OBJECT;
				g.setName(next().image);
				if (g.isException) {
					if (accept(TOK_SYNTAX))
						g.setSyntax(type(null));
					if (accept(TOK_WRITE_SYNTAX))
						g.setWriteSyntax(type(null));
					if (accept(TOK_MIN_ACCESS))
						g.setMinAccess(access());
				}
				consume(TOK_DESCRIPTION);
				g.setDescription(quotedString());
				groups.addElement(g);
			}
			m.setGroupList(groups);
			modules.addElement(m);
		}
		mc.setModuleList(modules);
		consume(ASSIGNMENT);
		place(mc, name, comment);
	}

	static void agentCapabilities(String name, String comment) throws ParseException {
		production = "agent_capabilities_construct";
		consume(TOK_AGENT_CAPABILITIES);
		SyntaxAgentCapabilities ac = new SyntaxAgentCapabilities();
		production = "AC";
		consume(TOK_PRODUCT_RELEASE);
		ac.setProductRelease(quotedString());
		consume(TOK_STATUS);
		ac.setStatus(status());
		consume(TOK_DESCRIPTION);
		ac.setDescription(quotedString());
		ac.setReference(accept(TOK_REFERENCE) ? quotedString() : "");
		Vector supports = new Vector();
		while (accept(TOK_SUPPORTS)) {
			production = "acModule";
			ACModule m = new ACModule();
			m.setSupports(consume(TOK_UCNAME).image);
			// An optional value after the module name is skipped only when the token after it
			// looks like an OID start, a lower-case name or a number.
			if (at(93) && (peek2().kind == TOK_LCNAME || peek2().kind == NUMBER))
				skipBraces();
			consume(TOK_INCLUDES);
			m.setIncludes(nameList());
			Vector variations = new Vector();
			while (accept(TOK_VARIATION)) {
				production = "VARIATION";
				ACVariation v = new ACVariation();
				v.setName(next().image);
				if (accept(TOK_SYNTAX))
					v.setSyntax(type(null));
				if (accept(TOK_WRITE_SYNTAX))
					v.setWriteSyntax(type(null));
				if (accept(TOK_ACCESS))
					v.setAccess(access());
				if (accept(TOK_CREATION_REQUIRES))
					v.setCreationObjects(nameList());
				if (accept(TOK_DEFVAL))
					v.setDefVal(bracedText());
				consume(TOK_DESCRIPTION);
				v.setDescription(quotedString());
				variations.addElement(v);
			}
			m.setVariation(variations);
			supports.addElement(m);
		}
		ac.setSupportModule(supports);
		consume(ASSIGNMENT);
		place(ac, name, comment);
	}

	// ------------------------------------------------------------------
	// Pieces
	// ------------------------------------------------------------------

	static int status() throws ParseException {
		production = "STATUS";
		Token t = next();
		// The keyword is matched exactly, so a misspelled or differently cased status fails.
		Integer i = (Integer) statusTable.get(t.image);
		if (i == null)
			throw error(new int[] { TOK_LCNAME });
		return i.intValue();
	}

	static int access() throws ParseException {
		Token t = next();
		Integer i = (Integer) accessTable.get(t.image);
		if (i == null)
			throw error(new int[] { TOK_LCNAME });
		return i.intValue();
	}

	/** { name, name, ... } */
	static Vector nameList() throws ParseException {
		Vector v = new Vector();
		consume(93);
		while (!accept(94)) {
			Token t = next();
			if (!isWord(t))
				throw error(new int[] { TOK_LCNAME });
			String n = t.image;
			// When a kind-97 token follows, the token after it replaces the name, as in the INDEX
			// list.
			if (accept(97))
				n = next().image;
			v.addElement(n);
			if (!accept(89) && !at(94))
				throw error(new int[] { 89, 94 });
		}
		return v;
	}

	/** The text of a braced value such as a DEFVAL, braces included. */
	static String bracedText() throws ParseException {
		consume(93);
		StringBuffer sb = new StringBuffer("{");
		// depth counts opening tokens, so nested values are copied whole and only the matching
		// close ends the loop.
		int depth = 1;
		boolean firstTok = true;
		while (true) {
			Token t = next();
			if (t.kind == EOF)
				throw error(new int[] { 94 });
			if (t.kind == 93)
				depth++;
			if (t.kind == 94 && --depth == 0)
				break;
			// A space goes between tokens, except before kind-89 tokens and before a number that
			// directly follows "-". Tokens x and y give "{x y}", and "-" then "5" give "{-5}".
			if (!firstTok && t.kind != 89 && !(t.kind == NUMBER && token != null && sb.toString().endsWith("-")))
				sb.append(' ');
			sb.append(t.image);
			firstTok = false;
		}
		return sb.append('}').toString();
	}

	static void skipBraces() throws ParseException {
		bracedText();
	}

	/** A value after "::=" that is not an OID: a braced value or one token. */
	static void skipValue() throws ParseException {
		if (at(93))
			skipBraces();
		else {
			// The same optional sign token that signedNumber reads, then one token as the value.
			accept(95);
			next();
		}
	}

	static String unquote(String s) {
		if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
			return s.substring(1, s.length() - 1);
		return s;
	}

	// ------------------------------------------------------------------
	// Types
	// ------------------------------------------------------------------

	/**
	 * A type: a base type with its constraints, a named textual convention, or a CHOICE (whose
	 * first alternative stands for it). Returns null for SEQUENCE OF.
	 */
	static BaseSyntax type(String unused) throws ParseException {
		// [APPLICATION n] IMPLICIT: the brackets are skipped by the token manager
		if (accept(TOK_APPLICATION) || accept(TOK_UNIVERSAL))
			consume(NUMBER);
		// The tag number after APPLICATION or UNIVERSAL is consumed and dropped, as is IMPLICIT.
		accept(TOK_IMPLICIT);
		Token t = next();
		switch (t.kind) {
		case TOK_INTEGER:
			return numberType(INTEGER);
		case TOK_INTEGER32:
			return numberType(INTEGER32);
		case TOK_UNSIGNED32:
		case TOK_UINTEGER32:
			return numberType(UNSIGNED32);
		case TOK_GAUGE:
			return numberType(GAUGE);
		case TOK_GAUGE32:
			return numberType(GAUGE32);
		case TOK_COUNTER:
			return numberType(COUNTER);
		case TOK_COUNTER32:
			return numberType(COUNTER32);
		case TOK_COUNTER64:
			return numberType(COUNTER64);
		case TOK_TIMETICKS:
			return numberType(TIMETICKS);
		case TOK_OCTETSTRING:
		case TOK_NSAPADDRESS:
			return stringType(OCTETSTRING);
		case TOK_IPV4ADDRESS:
			return stringType(IPADDRESS);
		case TOK_NETWORKADDRESS:
			return stringType(NETWORKADDRESS);
		case TOK_OPAQUE:
			return stringType(OPAQUE);
		case TOK_BITS:
		case TOK_BITSTRING:
			return stringType(BITSTRING);
		case TOK_OBJECT_IDENTIFIER: {
			SyntaxOID o = new SyntaxOID();
			o.setName("OBJECT IDENTIFIER");
			return o;
		}
		case TOK_SEQUENCE_OF:
			// Consumes the entry type's name, so callers that get null have nothing left to read.
			next();
			return null;
		case TOK_SEQUENCE: {
			SyntaxSequence s = sequenceBody();
			s.commentObj = new CommentClass();
			return s;
		}
		// Every alternative is parsed so the tokens are consumed, but only the first alternative's
		// syntax is returned.
		case TOK_CHOICE: {
			consume(93);
			BaseSyntax first = null;
			while (!accept(94)) {
				next(); // alternative name
				BaseSyntax s = type(null);
				if (first == null)
					first = s;
				if (!accept(89) && !at(94))
					throw error(new int[] { 89, 94 });
			}
			return first;
		}
		case TOK_UCNAME:
			// NULL is matched by image, like EXPORTS.
			if (t.image.equals("NULL"))
				return stringType(NULL);
			return tcReference(t.image);
		}
		production = "simpleSyntax";
		throw error(new int[] { TOK_INTEGER, TOK_OCTETSTRING, TOK_OBJECT_IDENTIFIER, TOK_UCNAME });
	}

	static SyntaxNumber numberType(int type) throws ParseException {
		SyntaxNumber n = number(type);
		RangeList r = constraint();
		if (r != null)
			n.setRange(r);
		return n;
	}

	static SyntaxString stringType(int type) throws ParseException {
		SyntaxString s = string(type);
		RangeList r = constraint();
		if (r != null)
			s.setRange(r);
		return s;
	}

	/** A reference to a textual convention by name, with an optional constraint of its own. */
	static BaseSyntax tcReference(String name) throws ParseException {
		SyntaxTextualConvention tc;
		// Lookup order: this module's tcTable, then the base types, then a fresh placeholder per
		// use for imported names, then the shared pending object for forward references.
		SyntaxTextualConvention known = (SyntaxTextualConvention) tcTable.get(name);
		if (known == null)
			known = (SyntaxTextualConvention) wellKnownTCs.get(name);
		if (known != null) {
			tc = known;
		} else if (importNames.containsKey(name)) {
			tc = new SyntaxTextualConvention();
			tc.setName(name);
			tc.commentObj = new CommentClass();
		} else {
			// defined further down, or a SEQUENCE name
			tc = (SyntaxTextualConvention) pendingTCs.get(name);
			if (tc == null) {
				tc = new SyntaxTextualConvention();
				tc.setName(name);
				tc.commentObj = new CommentClass();
				pendingTCs.put(name, tc);
			}
		}
		RangeList r = constraint();
		if (r != null) {
			// A constrained reference gets a copy, so the range never changes the shared textual
			// convention.
			tc = tc.copy();
			tc.commentObj = new CommentClass();
			tc.setRange(r);
		}
		return tc;
	}

	/**
	 * An optional constraint: { named numbers }, ( ranges ) or ( SIZE ( ranges ) ).
	 */
	static RangeList constraint() throws ParseException {
		Vector enums = new Vector();
		Vector values = new Vector();
		Vector kinds = new Vector();
		// Named numbers are stored in pairs, label then Long value, in enums.
		if (at(93)) {
			production = "named_list";
			next();
			while (!accept(94)) {
				production = "nameNumber";
				String label = next().image;
				consume(90);
				long v = signedNumber();
				consume(92);
				enums.addElement(label);
				enums.addElement(new Long(v));
				if (!accept(89) && !at(94))
					throw error(new int[] { 89, 94 });
			}
		} else if (at(90)) {
			production = "subType";
			next();
			// SIZE adds one more level of the open and close tokens around the ranges, consumed
			// before and after.
			boolean size = accept(TOK_SIZE);
			if (size)
				consume(90);
			// A two-bound range adds two values and TRUE, while a single value adds one value and
			// FALSE. A range from 1 to 10 plus 20 gives values [1,10,20] and kinds [TRUE,FALSE].
			do {
				production = "range";
				long lo = rangeValue();
				if (accept(96)) {
					long hi = rangeValue();
					values.addElement(new Long(lo));
					values.addElement(new Long(hi));
					kinds.addElement(Boolean.TRUE);
				} else {
					values.addElement(new Long(lo));
					kinds.addElement(Boolean.FALSE);
				}
			} while (accept(91));
			if (size)
				consume(92);
			consume(92);
		} else {
			return null;
		}
		return new RangeList(enums, values, kinds);
	}

	static long rangeValue() throws ParseException {
		// MIN and MAX become the extremes of long.
		if (accept(TOK_MIN))
			return Long.MIN_VALUE;
		if (accept(TOK_MAX))
			return Long.MAX_VALUE;
		if (at(HEXNUMBER) || at(BINNUMBER)) {
			Token t = next();
			// Drops the first character and the last two of the image and reads the rest in base
			// 16 or 2. Empty digits give 0, and longValue keeps the low 64 bits.
			String digits = t.image.substring(1, t.image.length() - 2);
			if (digits.length() == 0)
				return 0;
			return new java.math.BigInteger(digits, t.kind == HEXNUMBER ? 16 : 2).longValue();
		}
		return signedNumber();
	}

	static long signedNumber() throws ParseException {
		boolean neg = accept(95);
		String digits = consume(NUMBER).image;
		// BigInteger.longValue keeps the low 64 bits, so a longer number wraps instead of failing.
		// Negation comes after.
		long v = new java.math.BigInteger(digits).longValue();
		return neg ? -v : v;
	}

	// ------------------------------------------------------------------
	// OID values
	// ------------------------------------------------------------------

	/**
	 * Reads the OID value { parent n ... } and puts the node there under the name. A node used
	 * as a parent before this definition passes its children on to it.
	 */
	static void place(SyntaxOID node, String name, String comment) throws ParseException {
		// parent is the node built so far, and last is a number not yet turned into a child. Each
		// new number first makes the previous one a child. For { iso 3 6 }, parent becomes iso,
		// child(iso, 3) named "3" becomes parent, and 6 is left as last for the new node's slot.
		production = "oidValue";
		consume(93);
		SyntaxOID parent = null;
		int last = -1;
		boolean haveLast = false;
		boolean firstItem = true;
		while (!accept(94)) {
			Token t = next();
			if (t.kind == TOK_LCNAME || t.kind == TOK_UCNAME) {
				String n = t.image;
				if (t.kind == TOK_UCNAME && accept(97))
					n = consume(TOK_LCNAME).image;
				// For the name(number) form, a parentless node with that name and number is used
				// as the parent. Otherwise a leading item is resolved by reference, and a later
				// one becomes a named child.
				if (accept(90)) {
					// name(number)
					int v = (int) signedNumber();
					consume(92);
					if (haveLast)
						parent = child(parent, last);
					SyntaxOID root = (SyntaxOID) oidList.get(n);
					if (parent == null && root != null && root.parentOIDSyntax == null && root.getValue() == v)
						parent = root;
					else if (parent == null)
						parent = reference(n);
					else
						parent = namedChild(parent, n, v);
					haveLast = false;
				} else {
					// A bare name is allowed only as the first item.
					if (!firstItem)
						throw error(new int[] { NUMBER });
					parent = reference(n);
				}
			} else if (t.kind == NUMBER) {
				if (haveLast)
					parent = child(parent, last);
				last = (int) Long.parseLong(t.image);
				haveLast = true;
			} else {
				production = firstItem ? "firstItem" : "item";
				throw error(new int[] { NUMBER, TOK_LCNAME });
			}
			firstItem = false;
		}
		// There must be a final number for the node itself and a parent to hang it under.
		if (!haveLast || parent == null) {
			production = "oidValue";
			throw error(new int[] { NUMBER });
		}
		SyntaxOID slot = parent.addChild(last);
		SyntaxOID pending = (SyntaxOID) pendingOids.remove(name);
		SyntaxOID existing = (SyntaxOID) oidList.get(name);
		// A plain OBJECT IDENTIFIER whose slot already has this name reuses that slot. Otherwise
		// the new node takes over the slot through assign, and its children's parent links are
		// pointed to it.
		if (node.getClass() == SyntaxOID.class && slot.getName() != null && slot.getName().equals(name)) {
			// the same OBJECT IDENTIFIER again
			node = slot;
		} else {
			node.assign(slot);
			for (int i = 0; i < node.childOIDList.size(); i++)
				((SyntaxOID) node.childOIDList.elementAt(i)).parentOIDSyntax = node;
		}
		node.setName(name);
		node.commentObj.node = comment;
		// A node used as a parent before this definition passes its children on through merge, and
		// stops being a phantom.
		if (pending != null && pending != node) {
			node.merge(pending);
			phantomOidList.removeElement(pending);
		}
		// Only a new name, or one that was pending, is entered in oidList, so the first definition
		// of a name wins.
		if (existing == null || existing == pending)
			oidList.put(name, node);
	}

	/** The child with the given number, named by its number when it has no name. */
	static SyntaxOID child(SyntaxOID parent, int value) {
		if (parent == null) {
			// a leading number names a root: 0 ccitt, 1 iso, 2 joint-iso-ccitt
			String[] roots = { "ccitt", "iso", "joint-iso-ccitt" };
			if (value >= 0 && value < 3)
				return (SyntaxOID) oidList.get(roots[value]);
			// Any other leading number is treated as a name through reference, which makes it a
			// pending node unless defined.
			return reference(String.valueOf(value));
		}
		SyntaxOID c = parent.addChild(value);
		if (c.getName() == null)
			c.setName(String.valueOf(value));
		return c;
	}

	static SyntaxOID namedChild(SyntaxOID parent, String name, int value) {
		SyntaxOID known = (SyntaxOID) oidList.get(name);
		// An already known node under the same parent is reused. A new child is named and
		// registered only if the name is free.
		if (known != null && known.parentOIDSyntax == parent)
			return known;
		SyntaxOID c = parent.addChild(value);
		if (c.getName() == null) {
			c.setName(name);
			if (!oidList.containsKey(name))
				oidList.put(name, c);
		}
		return c;
	}

	/** The node of a name used as a parent: defined, imported, or pending its definition. */
	static SyntaxOID reference(String name) {
		// Lookup order: defined or imported nodes first, then names listed in IMPORTS, then a
		// shared pending node that finish later turns into a phantom.
		SyntaxOID oid = (SyntaxOID) oidList.get(name);
		if (oid != null)
			return oid;
		String module = (String) importNames.get(name);
		if (module != null)
			return importedOid(name, module);
		oid = (SyntaxOID) pendingOids.get(name);
		if (oid == null) {
			oid = SyntaxOID.getInstance(null, name, -1);
			pendingOids.put(name, oid);
		}
		return oid;
	}
}
