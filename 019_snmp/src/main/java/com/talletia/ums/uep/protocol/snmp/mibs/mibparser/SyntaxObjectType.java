/*
 * Holds an object type node: status, access, description, reference, units, default value, and
 * either a SEQUENCE OF name or index information. writeSyntaxRelated writes these as the subclass
 * part of SyntaxOID.writeElements. It chooses between several branches, and boolean flags in the
 * out stream tell a reader which fields follow. The description and units getters substitute
 * strings for null, so those writes never receive null.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SyntaxObjectType extends SyntaxOID implements MIBConstants {
    /**
     * Status starts at 1 and description, reference and defVal at empty strings, so serialization
     * works before the setters run.
     */
    int status = 1;
    int access;

    String description = "";
    String reference = "";
    String units;
    String defVal = "";
    /**
     * Index entries of any type; only their toString form is written out.
     */
    Vector indices = new Vector();

    // Implied index node
    String impliedNode = null;

    // For virtual or implied indices
    boolean isimplied = false;

    // The node upon which a particular object type depends
    public SyntaxOID augments = null;

    // Name of the SEQUENCE OF type, if any
    String sequenceOf = null;

    public void addIndex(BaseSyntax index) {
        indices.addElement(index);
    }

    /**
     * Both overloads append the same way; the compiler picks the BaseSyntax one when the argument
     * is declared as BaseSyntax.
     */
    public void addIndex(Object index) {
        indices.addElement(index);
    }

    public int getAccess() {
        return access;
    }

    public String getDefVal() {
        return defVal;
    }

    public String getDescription() {
        return description == null ? "NULL" : description;
    }

    public String getImpliedNode() {
        return impliedNode;
    }

    public Vector getIndices() {
        return indices;
    }

    public String getName() {
        return identity;
    }

    /**
     * Returns a new, empty Properties on every call.
     */
    public Properties getProperties() {
        Properties or = new Properties();
        return or;
    }

    public RangeList getRange() {
        return null;
    }

    /**
     * A null reference is only reported on stderr and is still returned, so the later writeUTF
     * throws NullPointerException.
     */
    public String getReference() {
        if (reference == null) {
            System.err.println("Errors mqhndkjwahkjd");
        }
        return reference;
    }

    public String getSequence() {
        return sequenceOf;
    }

    public int getStatus() {
        return status;
    }

    public BaseSyntax getSyntax() {
        return syntax == null ? this : syntax.getSyntax();
    }

    public int getType() {
        return 32;
    }

    public String getUnits() {
        return (units == null) ? "" : units;
    }

    public boolean isImplied() {
        return isimplied;
    }

    public void setAccess(int newAccess) {
        access = newAccess;
    }

    public void setAugments(SyntaxOID augmented) {
        augments = augmented;
    }

    public void setDefVal(String newdefVal) {
        defVal = newdefVal;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    public void setImpliedNode(String myproble) {
        impliedNode = myproble;
    }

    public void setName(String sm) {
        identity = sm;
    }

    public void setRange(RangeList rlist) {
    }

    /**
     * Rejects null with a ParseException, so the field keeps its last value.
     */
    public void setReference(String newReference) throws ParseException {
        if (newReference == null) {
            throw new ParseException("Errors hidjklwe");
        }
        reference = newReference;
    }

    public void setSequence(String seqText) {
        sequenceOf = seqText;
    }

    public void setStatus(int aqqStatus) {
        status = aqqStatus;
    }

    public void setSyntax(BaseSyntax base) {
        syntax = base;
    }

    public void setUnits(String newunits) {
        units = newunits;
    }

    void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
        out.writeInt(getStatus());
        out.writeInt(getAccess());
        txt.writeUTF(getDescription());
        txt.writeUTF(getReference());
        out.writeUTF(getUnits());
        out.writeUTF(getDefVal());
        // Flags decide the layout. A sequence name ends the branch; otherwise a flag says whether
        // indices exist, and if they do, another flag says whether an augmented node's name
        // follows instead of the index list.
        boolean hasSeque = getSequence() != null;
        out.writeBoolean(hasSeque);
        if (hasSeque) {
            out.writeUTF(getSequence());
        } else {
            boolean hasIndices = (getIndices().size() > 0);
            out.writeBoolean(hasIndices);
            if (hasIndices) {
                boolean hasAugments = (augments != null);
                out.writeBoolean(hasAugments);
                if (hasAugments)
                    out.writeUTF(augments.getName());
                else {
                    out.writeBoolean(isImplied());
                    String implyNode = getImpliedNode();
                    // The implied node name is written whenever it is non-null, whatever the
                    // implied flag written just before it says.
                    if (implyNode != null)
                        out.writeUTF(impliedNode);

                    Vector indices = getIndices();
                    int size = indices.size();
                    // Writes the index count, then each index's toString; for example, two indices
                    // write 2 and then two strings.
                    out.writeInt(size);
                    Enumeration elem = indices.elements();
                    while (elem.hasMoreElements()) {
                        out.writeUTF(elem.nextElement().toString());
                    }
                }
            } else {
                // With neither a sequence nor indices, the syntax resolved by getSyntax is written
                // through SyntaxTextualConvention.writeType.
                SyntaxTextualConvention.writeType(getSyntax(), out, txt);
            }
        }
        // The comment fields go to txt after all the binary fields, ending with the comment text.
        txt.writeUTF(commentObj.node);
        txt.writeUTF(commentObj.objType);
        txt.writeUTF(commentObj.syntax);
        txt.writeUTF(commentObj.units);
        txt.writeUTF(commentObj.access);
        txt.writeUTF(commentObj.status);
        txt.writeUTF(commentObj.description);
        txt.writeUTF(commentObj.reference);
        txt.writeUTF(commentObj.defval);
        txt.writeUTF(commentObj.commentStr);
    }
}
