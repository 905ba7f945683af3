/*
 * Models a TRAP-TYPE definition. One of the two readElements overloads fills it, either from a
 * parsed SyntaxTrapType or from binary streams, and each overload records the owning MibModule and
 * its name. The enterprise is stored as a name. getEnterprise turns it into an OID only when first
 * asked, by looking the name up through that module and caching the result. toTagString writes the
 * fields back out in TRAP-TYPE notation.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.CommentClass;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxTrapType;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class MibTrap
    implements Serializable
{

	private static final long serialVersionUID = 110492094896110797L;
	String moduleName;
    MibModule module;
    String name;
    String description;
    String reference;
    int value;
    /**
     * Stays null until getEnterprise resolves enterpriseString to a node.
     */
    SnmpOID enterprise;
    String enterpriseString;
    Vector variables;
    CommentClass commentObj;

    MibTrap()
    {
        moduleName = null;
        module = null;
        commentObj = null;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Requires module to be set by readElements. If the name matches no node, enterprise stays
     * null, so each later call repeats the lookup and again returns null.
     */
    public SnmpOID getEnterprise()
    {
        if(enterprise != null)
            return enterprise;
        MibNode mibnode = module.getMibNodeByName(enterpriseString);
        if(mibnode != null)
            enterprise = new SnmpOID(mibnode.getNumberedOIDString());
        return enterprise;
    }

    public String getEnterpriseString()
    {
        return enterpriseString;
    }

    public String getModuleName()
    {
        return moduleName;
    }

    public String getName()
    {
        return name;
    }

    public String getReference()
    {
        return reference;
    }

    /**
     * Returns 0 only when the trimmed enterprise name is exactly "snmp"; for example, " snmp "
     * gives 0, while "SNMP" or any other name gives 1, because the comparison is case-sensitive. A
     * null enterprise string throws NullPointerException.
     */
    public byte getTrapType()
    {
        if(getEnterpriseString().trim().equals("snmp"))
            return 0;
        else
            return 1;
    }

    public int getValue()
    {
        return value;
    }

    public Vector getVariables()
    {
        return variables;
    }

    /**
     * Copies five comment fields one by one into a fresh CommentClass, so any other CommentClass
     * fields keep their defaults.
     */
    void readElements(SyntaxTrapType syntaxtraptype, MibModule mibmodule)
    {
        commentObj = new CommentClass();
        module = mibmodule;
        moduleName = mibmodule.getName();
        name = syntaxtraptype.getName();
        description = syntaxtraptype.getDescription();
        reference = syntaxtraptype.getReference();
        enterpriseString = syntaxtraptype.getEnterprise().getName();
        variables = syntaxtraptype.getVariables();
        value = syntaxtraptype.getNumber();
        commentObj.node = syntaxtraptype.commentObj.node;
        commentObj.objType = syntaxtraptype.commentObj.objType;
        commentObj.description = syntaxtraptype.commentObj.description;
        commentObj.reference = syntaxtraptype.commentObj.reference;
        commentObj.commentStr = syntaxtraptype.commentObj.commentStr;
    }

    /**
     * The read order must match the writer's: name, then description and reference through the
     * module's readNextDesc, enterprise name, variable count and that many variable names, trap
     * number, and finally five comment strings.
     */
    void readElements(DataInputStream datainputstream, MibModule mibmodule)
        throws IOException
    {
        commentObj = new CommentClass();
        module = mibmodule;
        moduleName = mibmodule.getName();
        name = datainputstream.readUTF();
        if(MibOperations.errMsg)
            System.err.println(new StringBuffer().append(SnmpUtils.getString("Read in trap name :")).append(name).toString());
        description = mibmodule.readNextDesc();
        reference = mibmodule.readNextDesc();
        if(MibOperations.errMsg)
        {
            System.err.println(new StringBuffer().append(SnmpUtils.getString("Read in trap description :")).append(description).toString());
            System.err.println(new StringBuffer().append(SnmpUtils.getString("Read in trap reference :")).append(reference).toString());
        }
        enterpriseString = datainputstream.readUTF();
        if(MibOperations.errMsg)
            System.err.println(new StringBuffer().append(SnmpUtils.getString("Read in trap enterprise :")).append(enterpriseString).toString());
        // A count of 0 still leaves a non-null empty vector. When variables already holds entries,
        // the new names are appended after them.
        int count = datainputstream.readInt();
        if(variables == null)
            variables = new Vector();
        for(int index = 0; index < count; index++)
        {
            // This debug message prints once per variable, not once per trap.
            if(MibOperations.errMsg)
                System.err.println(new StringBuffer().append(SnmpUtils.getString("Will read")).append(" ").append(count).append(" ").append(SnmpUtils.getString("object variables")).toString());
            variables.addElement(datainputstream.readUTF());
        }

        value = datainputstream.readInt();
        commentObj.node = mibmodule.readNextDesc();
        commentObj.objType = mibmodule.readNextDesc();
        commentObj.description = mibmodule.readNextDesc();
        commentObj.reference = mibmodule.readNextDesc();
        commentObj.commentStr = mibmodule.readNextDesc();
    }

    public String toString()
    {
        return name;
    }

    /**
     * The resolved OID is printed instead of the name only after getEnterprise has cached it;
     * toTagString never triggers the lookup itself.
     */
    public String toTagString()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(new StringBuffer().append(name).append(" ").append(SnmpUtils.getString("TRAP-TYPE")).toString());
        if(enterprise != null)
            stringbuffer.append(new StringBuffer().append("\n\t").append(SnmpUtils.getString("ENTERPRISE")).append("\t").append(enterprise).toString());
        else
        if(enterpriseString != null)
            stringbuffer.append(new StringBuffer().append("\n\t").append(SnmpUtils.getString("ENTERPRISE")).append("\t").append(enterpriseString).toString());
        if(variables != null)
        {
            stringbuffer.append(new StringBuffer().append("\n\t").append(SnmpUtils.getString("VARIABLES")).append("\t{ ").toString());
            // The loop body is empty, and each variable is appended in the update clause followed
            // by a space; for variables a and b, this line and the next produce "{ a b }".
            for(Enumeration enumeration = variables.elements(); enumeration.hasMoreElements(); stringbuffer.append(new StringBuffer().append(String.valueOf(enumeration.nextElement())).append(" ").toString()));
            stringbuffer.append("}");
        }
        if(description != null)
            stringbuffer.append(new StringBuffer().append("\n\t").append(SnmpUtils.getString("DESCRIPTION")).append("\t").append(description).toString());
        if(reference != null)
            stringbuffer.append(new StringBuffer().append("\n\t").append(SnmpUtils.getString("REFERENCE")).append("\t").append(reference).toString());
        // The assignment line is always written, even when other parts are missing.
        stringbuffer.append(new StringBuffer().append("\n\t::=\t").append(value).toString());
        return stringbuffer.toString();
    }
}
