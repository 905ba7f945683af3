/*
 * Holds one module group entry (name, description, minimum access, syntax and write syntax) and
 * serializes it, sending the description to a separate stream from the rest.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class ModuleGroup {
    /**
     * Public flag, written right after the name in writeElements.
     */
    public boolean isException = false;

    String name = null;

    String desc;

    BaseSyntax syntax, wSyntax;

    int access;

    public String getDescription() {
        return desc;
    }

    public int getMinAccess() {
        return access;
    }

    public String getName() {
        return name;
    }

    public BaseSyntax getSyntax() {
        return syntax;
    }

    public BaseSyntax getWriteSyntax() {
        return wSyntax;
    }

    public void setDescription(String s) {
        desc = s;
    }

    public void setMinAccess(int i) {
        access = i;
    }

    public void setName(String s) {
        name = s;
    }

    public void setSyntax(BaseSyntax b) {
        syntax = b;
    }

    public void setWriteSyntax(BaseSyntax b) {
        wSyntax = b;
    }

    /**
     * Layout on out: name, exception flag, access int, then for syntax and for write syntax a
     * presence boolean, followed by the type only when it is present; desc goes to descout. name
     * and desc must be set, as writeUTF rejects null.
     */
    public void writeElements(DataOutputStream out, DataOutputStream descout)
            throws IOException {
        out.writeUTF(getName());
        out.writeBoolean(isException);
        descout.writeUTF(desc);

        out.writeInt(access);
        if (syntax == null)
            out.writeBoolean(false);
        else {
            out.writeBoolean(true);
            SyntaxTextualConvention.writeType(syntax, out, descout);
        }
        if (wSyntax == null)
            out.writeBoolean(false);
        else {
            out.writeBoolean(true);
            SyntaxTextualConvention.writeType(wSyntax, out, descout);
        }
    }
}
