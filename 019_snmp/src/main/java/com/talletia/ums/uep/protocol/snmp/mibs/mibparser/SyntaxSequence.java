/*
 * Holds a named SEQUENCE type and its entries, and writes the name and each entry pair to the out
 * stream.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxSequence implements BaseSyntax, MIBConstants {
    String identity;
    Vector sequence;
    CommentClass commentObj;

    public String getName() {
        return identity;
    }

    public RangeList getRange() {
        return null;
    }

    public Vector getSequence() {
        return sequence;
    }

    public BaseSyntax getSyntax() {
        return this;
    }

    public int getType() {
        return 4;
    }

    public void setName(String name) {
        identity = name;
    }

    public void setRange(RangeList rlist) {
    }

    public void setSequence(Vector newSequence) {
        sequence = newSequence;
    }

    /**
     * Writes nothing; the sequence is serialized only through writeSyntaxRelated.
     */
    public void writeElements(DataOutputStream out, DataOutputStream txt) throws IOException {
    }

    void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
        // The sequence holds alternating name / Integer pairs
        out.writeUTF(getName());
        int seqSize = sequence.size();
        out.writeInt((seqSize + 1) / 2);
        // Pairs sit at even and odd indexes, so for [a, 1, b, 2] the count is 2 and a, 1, b, 2 are
        // written; a null sequence throws NullPointerException.
        for (int i = 0; i < seqSize / 2; i++) {
            out.writeUTF(((String) sequence.elementAt(i + i)));
            out.writeInt(((Integer) sequence.elementAt(i + i + 1)).intValue());
        }
    }
}
