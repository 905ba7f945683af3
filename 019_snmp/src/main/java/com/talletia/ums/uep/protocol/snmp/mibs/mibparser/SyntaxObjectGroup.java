/*
 * Holds an object group node: its status, description, reference and member object names.
 * writeSyntaxRelated writes these as the subclass part of SyntaxOID.writeElements, with binary
 * fields to out and text to txt, in an order a reader must match. The range and syntax setters do
 * nothing, and getSyntax returns the node itself.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class SyntaxObjectGroup extends SyntaxOID implements MIBConstants {
    String description;
    public Vector objects = new Vector();
    String reference;
    int status;

    public String getDescription() {
        return description;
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

    public BaseSyntax getSyntax() {
        return this;
    }

    public int getType() {
        return 37;
    }

    public void setDescription(String newDescription) {
        description = newDescription;
    }

    public void setObjects(Vector newObjects) {
        objects = newObjects;
    }

    public void setRange(RangeList rlist) {
    }

    public void setReference(String newreference) {
        reference = newreference;
    }

    public void setStatus(int newStatus) {
        status = newStatus;
    }

    public void setSyntax(BaseSyntax base) {
    }

    void writeSyntaxRelated(DataOutputStream out, DataOutputStream txt) throws IOException {
        out.writeInt(getStatus());
        txt.writeUTF(getDescription());
        // Unlike in the notification group, a null reference is not replaced, so writeUTF throws
        // NullPointerException; the same happens with a null description.
        txt.writeUTF(getReference());

        int i = 0;
        int numObjects = objects.size();
        // The count comes before the names, and each element is cast to String.
        out.writeInt(numObjects);
        while (i < numObjects) {
            out.writeUTF((String) objects.elementAt(i));
            ++i;
        }

        txt.writeUTF(commentObj.node);
        txt.writeUTF(commentObj.objType);
        txt.writeUTF(commentObj.objects);
        txt.writeUTF(commentObj.status);
        txt.writeUTF(commentObj.description);
        txt.writeUTF(commentObj.reference);
        txt.writeUTF(commentObj.commentStr);
    }
}
