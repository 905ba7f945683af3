/*
 * Serializes one parsed MIB module into two streams: a binary structure stream, and a separate
 * stream that receives descriptions and comments. All the setters must be called before writeFile,
 * since each section writer dereferences its table or stream without a null check. writeFile then
 * writes, in a fixed order the reader has to follow, a version marker, the module name and
 * imports, imported OIDs, imported textual conventions, local textual conventions, traps,
 * sequences and finally the OID trees under the standard roots. The imported OIDs and the roots
 * are gathered in primaryOidTable, which exists only while writeFile runs.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MIBWriter implements MIBConstants {

  String modComments;

  String moduleName;

  /**
   * Defaults to the empty string, so writeUTF does not fail when setImports is never called.
   */
  String importList = "";

  Hashtable sequenceList;

  Hashtable trapTable;

  Hashtable oidTable;

  Hashtable tcTable;

  /**
   * Both map an imported module name to a Vector: of SyntaxOID for OIDs, and of
   * SyntaxTextualConvention for conventions, where null entries are skipped.
   */
  Hashtable importsOIDTable, importsTCTable;

  /**
   * outp carries the structure; descOutp receives only description and comment text.
   */
  DataOutputStream outp, descOutp;

  /**
   * Two bytes written before anything else in outp as the format version.
   */
  final static byte[] ver = { 0, 1 };

  /**
   * Built fresh by each writeFile call and cleared at its end; entries are keyed by OID name, so a
   * root added later replaces an imported OID of the same name.
   */
  Hashtable primaryOidTable;

  Hashtable importSequenceList;

  public void setDescFileStream(OutputStream o) {
    descOutp = new DataOutputStream(o);
  }

  public void setFileStream(OutputStream o) {
    outp = new DataOutputStream(o);
  }

  public void setImports(String s) {
    importList = s;
  }

  public void setImportsOIDTable(Hashtable t) {
    importsOIDTable = t;
  }

  public void setImportsTCTable(Hashtable t) {
    importsTCTable = t;
  }

  public void setModuleName(String s) {
    moduleName = s;
  }

  public void setOIDTable(Hashtable t) {
    oidTable = t;
  }

  public void setPreModComments(String s) {
    modComments = s;
  }

  public void setSequenceList(Hashtable t) {
    sequenceList = t;
  }

  public void setTCTable(Hashtable t) {
    tcTable = t;
  }

  public void setTrapList(Hashtable t) {
    trapTable = t;
  }

  public void writeFile() throws IOException {

    primaryOidTable = new Hashtable();

    try {
      outp.write(ver);
      // Write the name of the module
      writeMibModule();
      // Format written out
      // No of imported modules
      // per module: module name, no of oids,
      // (oidname, no of children, (child_oidname)*)*
      writeImportedOid(importsOIDTable);
      // Format written
      // No of imported modules
      // per module: module name, no of TCs, (TCName)*
      writeImportedTC();

      writeTheTC();
      writeTraps();
      writeSequences();

      // Only these three names are looked up as roots; if oidTable has none of them, the root
      // count written is that of the imported OIDs alone.
      SyntaxOID iso = (SyntaxOID) (oidTable.get("iso"));
      SyntaxOID ccitt = (SyntaxOID) (oidTable.get("ccitt"));
      SyntaxOID jointccitt = (SyntaxOID) (oidTable.get("joint-iso-ccitt"));

      // Final output written out,Levelwise structure of the OID Heirarchy.
      if (iso != null)
        primaryOidTable.put("iso", iso);
      if (ccitt != null)
        primaryOidTable.put("ccitt", ccitt);
      if (jointccitt != null)
        primaryOidTable.put("joint-iso-ccitt", jointccitt);

      // Every count in outp is followed by a single newline byte written with write, which the
      // reader has to skip.
      outp.writeInt(primaryOidTable.size());
      outp.write('\n');

      Enumeration enu = primaryOidTable.keys();

      // Enumeration follows Hashtable order, not the order entries were added, so the reader
      // cannot rely on which tree comes first.
      while (enu.hasMoreElements()) {
        SyntaxOID temp = (SyntaxOID) (primaryOidTable.get(enu.nextElement()));
        temp.writeElements(outp, descOutp);
      }
    // A false boolean ends the structure stream after the last tree.
    outp.writeBoolean(false);
    } catch (IOException ie) {
      // The error is printed and rethrown. The streams may be left half written.
      System.err.println("IOException : " + ie.getMessage());
      // The table is dropped on failure as well as on success, so it does not keep the OID objects
      // reachable.
      primaryOidTable = null;
      throw ie;
    }

    primaryOidTable = null;
  }

  /**
   * Registers each imported OID in primaryOidTable while writing it, so writeFile must create that
   * table first. For one module holding two OIDs, the first with three children, the bytes are:
   * int 1, newline, module name, int 2, first name, int 3, three child names, second name, its
   * child count and names, then a newline byte.
   */
  void writeImportedOid(Hashtable t) throws IOException {
    outp.writeInt(t.size());
    outp.write('\n');
    Enumeration enu = t.keys();
    while (enu.hasMoreElements()) {
      String s = (String) enu.nextElement();
      outp.writeUTF(s); // Write out the Module Name
      Vector v = (Vector) (t.get(s));
      outp.writeInt(v.size()); // Write out the no of oids imported from that
      // module
      Enumeration enu1 = v.elements();
      while (enu1.hasMoreElements()) {
        SyntaxOID oid = (SyntaxOID) (enu1.nextElement());
        primaryOidTable.put(oid.getName(), oid);
        outp.writeUTF(oid.getName());
        outp.writeInt(oid.childOIDList.size());
        Enumeration childList = oid.childOIDList.elements();

        while (childList.hasMoreElements()) {
          outp.writeUTF(((SyntaxOID) (childList.nextElement())).getName());
        }
      }
      outp.write('\n');
    }
  }

  /**
   * Same layout as writeImportedOid without child lists: module count and newline, then per module
   * its name, the TC count, each non-null TC name and a newline byte.
   */
  void writeImportedTC() throws IOException {
    outp.writeInt(importsTCTable.size());
    outp.write('\n');

    Enumeration enu = importsTCTable.keys();
    while (enu.hasMoreElements()) {
      String s = (String) enu.nextElement();
      outp.writeUTF(s);
      Vector v = (Vector) (importsTCTable.get(s));
      outp.writeInt(v.size());
      Enumeration enu1 = v.elements();
      while (enu1.hasMoreElements()) {
        SyntaxTextualConvention tc = (SyntaxTextualConvention) (enu1
            .nextElement());
        if (tc != null)
          outp.writeUTF(tc.getName());
      }
      outp.write('\n');

    }
  }

  /**
   * Writes the module name, a newline byte and the import list to outp, and the module comments to
   * descOutp; writeUTF throws NullPointerException if moduleName or modComments was never set.
   */
  void writeMibModule() throws IOException {
    outp.writeUTF(moduleName);
    outp.write('\n');

    outp.writeUTF(importList);
    descOutp.writeUTF(modComments);
  }

  /**
   * Sequences, like conventions and traps below, are written as a count and a newline byte, then
   * each entry's own serialization followed by a newline byte; entry order follows the Hashtable.
   */
  void writeSequences() throws IOException {
    outp.writeInt(sequenceList.size());
    outp.write('\n');

    Enumeration enu = sequenceList.keys();
    while (enu.hasMoreElements()) {
      SyntaxSequence s = (SyntaxSequence) (sequenceList.get((String) enu
          .nextElement()));
      s.writeSyntaxRelated(outp, descOutp);
      outp.write('\n');
    }
  }

  void writeTheTC() throws IOException {
    outp.writeInt(tcTable.size());
    outp.write('\n');

    Enumeration enu = tcTable.keys();
    while (enu.hasMoreElements()) {
      SyntaxTextualConvention tc = (SyntaxTextualConvention) (tcTable
          .get((String) enu.nextElement()));
      tc.writeElements(outp, descOutp);
      outp.write('\n');
    }
  }

  void writeTraps() throws IOException {
    outp.writeInt(trapTable.size());
    outp.write('\n');

    Enumeration enu = trapTable.keys();
    while (enu.hasMoreElements()) {
      SyntaxTrapType st = (SyntaxTrapType) (trapTable.get((String) enu
          .nextElement()));
      st.writeElements(outp, descOutp);
      outp.write('\n');
    }
  }

}
