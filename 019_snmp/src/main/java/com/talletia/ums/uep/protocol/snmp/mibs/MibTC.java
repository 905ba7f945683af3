/*
 * Represents a textual convention as a LeafSyntax subtype. It is filled by one of two readElements
 * overloads, either from a parsed SyntaxTextualConvention or from binary streams. Both overloads
 * set the name, display hint, status, reference, underlying syntax and description. They also mark
 * the shared MibModule as version 2 when a non-empty display hint or description appears.
 * updateSyntax later installs a resolved syntax and mirrors its type and range into the fields
 * this class inherits.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.BaseSyntax;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.CommentClass;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public class MibTC extends LeafSyntax implements Serializable, Cloneable
{

	private static final long serialVersionUID = -5388079639313431481L;
	
	LeafSyntax syntax;
    String displayHint;
    String status;
    String description;
    String reference;
    CommentClass commentObj;

    /**
     * The syntax starts out as the convention itself, so getSyntax returns this object until
     * readElements or updateSyntax replaces it.
     */
    MibTC()
    {
        syntax = this;
        commentObj = null;
    }

    /**
     * Only the superclass clone runs, so fields declared here, such as syntax and commentObj, get
     * no separate copy.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        MibTC mibtc = null;
        mibtc = (MibTC)super.clone();
        return mibtc;
    }

    public String getDisplayHint()
    {
        return displayHint;
    }

    public String getName()
    {
        return name;
    }

    public String getReference()
    {
        return reference;
    }

    public String getStatus()
    {
        return status;
    }

    public LeafSyntax getSyntax()
    {
        return syntax;
    }

    /**
     * Strips one enclosing pair of double quotes and writes the result back into description, so
     * the stored field changes on the first call; for example "\"Text\"" becomes "Text", and later
     * calls return it unchanged.
     */
    public String getTCDescription()
    {
        if(description != null && description.startsWith("\"") && description.endsWith("\""))
            description = description.substring(1, description.length() - 1);
        return description;
    }

    void readElements(SyntaxTextualConvention syntaxtextualconvention, MibModule mibmodule)
    {
        name = syntaxtextualconvention.getName();
        displayHint = syntaxtextualconvention.displayHint;
        if(displayHint != null && !displayHint.equals(""))
            mibmodule.isVersion2Mib = true;
        int i = syntaxtextualconvention.status;
        status = mibmodule.getStatus(i);
        reference = syntaxtextualconvention.reference;
        // A parent syntax takes precedence; the convention's own syntax is resolved only when
        // there is no parent.
        BaseSyntax basesyntax = syntaxtextualconvention.getParentSyntax();
        if(basesyntax == null)
            basesyntax = syntaxtextualconvention.getSyntax();
        syntax = (new LeafSyntax()).readType(basesyntax, this, mibmodule);
        description = syntaxtextualconvention.description;
        if(description != null && !description.equals(""))
            mibmodule.isVersion2Mib = true;
        commentObj = syntaxtextualconvention.commentObj;
    }

    /**
     * The reads must follow the writer's order: name, display hint and status int come from the
     * primary stream; reference comes from the module's readNextDesc; then the syntax; then the
     * description; then six comment strings in the order node, status, description, reference,
     * syntax, display hint.
     */
    void readElements(DataInputStream datainputstream, DataInputStream secondaryStream, MibModule mibmodule)
        throws IOException
    {
        commentObj = new CommentClass();
        name = datainputstream.readUTF();
        displayHint = datainputstream.readUTF();
        if(displayHint != null && !displayHint.equals(""))
            mibmodule.isVersion2Mib = true;
        int i = datainputstream.readInt();
        status = mibmodule.getStatus(i);
        reference = mibmodule.readNextDesc();
        syntax = (new LeafSyntax()).readType(datainputstream, this, mibmodule);
        description = mibmodule.readNextDesc();
        if(description != null && !description.equals(""))
            mibmodule.isVersion2Mib = true;
        commentObj.node = mibmodule.readNextDesc();
        commentObj.status = mibmodule.readNextDesc();
        commentObj.description = mibmodule.readNextDesc();
        commentObj.reference = mibmodule.readNextDesc();
        commentObj.syntax = mibmodule.readNextDesc();
        commentObj.dispHint = mibmodule.readNextDesc();
    }

    public String toString()
    {
        return name;
    }

    /**
     * With no current syntax, the given one is adopted and its type is refreshed. If the current
     * syntax has a range, a clone of the new syntax receives that range, which leaves the caller's
     * object untouched. Otherwise the new syntax is used as is. In each case this object's
     * inherited type and range then match the chosen syntax.
     */
    void updateSyntax(LeafSyntax leafsyntax)
    {
        if(syntax == null)
        {
            syntax = leafsyntax;
            syntax.type = syntax.getType();
            type = syntax.type;
            range = syntax.range;
        } else
        {
            if(syntax.range != null)
            {
                LeafSyntax clonedSyntax = null;
                try
                {
                    clonedSyntax = (LeafSyntax)leafsyntax.clone();
                    type = clonedSyntax.getType();
                }
                catch(CloneNotSupportedException clonenotsupportedexception)
                {
                    if(MibOperations.errMsg)
                        System.err.println(new StringBuffer().append(SnmpUtils.getString("Error cloning in updateSyntax of MibTC :")).append(getName()).toString());
                }
                clonedSyntax.range = syntax.range;
                syntax = clonedSyntax;
            } else
            {
                syntax = leafsyntax;
                type = syntax.getType();
            }
            range = syntax.range;
        }
    }
}
