/*
 * Pairs an object identifier with a variable and encodes the pair as a BER sequence. Pairs compare
 * equal by identifier, type code and value. As text, string values that carry raw bytes are shown
 * byte by byte.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.Serializable;

public class SnmpVarBind implements Serializable
{
    
	private static final long serialVersionUID = 1792839836736491587L;

	SnmpOID oid=null;
    SnmpVar variable=null;
    
    /**
     * Returned by getErrindex; it starts at 0 and nothing in this class changes it.
     */
    int varbindErrindex=0;

    SnmpVarBind()
    {
    }

    public SnmpVarBind(SnmpOID anoid, SnmpVar avariable)
    {
        oid = anoid;
        variable = avariable;
    }

    /**
     * The length passed is start - pos, which is positive only if each encoder moves pos toward
     * the start of the buffer. So the value is written before the OID, and read forward the
     * sequence header comes first, then the OID, then the value.
     */
    int encode(byte buf[], int pos)
        throws ArrayIndexOutOfBoundsException
    {
        int start = pos;

        // With no variable, the binding encodes an ASN.1 NULL (tag 5) as its value.
        if(variable == null)
            pos = ASNTypes.encodeNull(buf, pos, 5);

        // insert the object value
        else
            pos = variable.encode(buf, pos);

        // insert the object identifier
        pos = oid.encode(buf, pos);

        // insert entire length
        pos = ASNTypes.encodeSequence(buf, pos, start - pos, 48);
        return pos;
    }

    public boolean equals(Object object)
    {

        if(object == null || !(object instanceof SnmpVarBind))
            return false;

        SnmpVarBind other = (SnmpVarBind) object;

        if(this == other)
            return true;
        // Two bindings with every part null are equal.
        if(oid == null && other.getObjectID() == null && variable == null &&
           other.getVariable() == null)
            return true;
        // A null on just one side, in either field, means unequal. When the variable is null on
        // both sides, only the identifiers are compared. Type codes are checked before values
        // because SnmpUnsignedInt.equals accepts any subclass, so SnmpTimeticks(5) and
        // SnmpUnsignedInt(5) would otherwise match.
        if((oid == null && other.getObjectID() != null) ||
           (oid != null && other.getObjectID() == null))
            return false;
        else if((variable == null && other.getVariable() != null) ||
                (variable != null && other.getVariable() == null))
            return false;
        else if(variable == null)
            return oid.equals(other.getObjectID());
        else if(variable.getType() != other.getVariable().getType())
            return false;
        else if(oid.equals(other.getObjectID()) &&
                (variable.equals(other.getVariable())))
            return true;
        else
            return false;

    }

    public int getErrindex()
    {
        return varbindErrindex;
    }

    public SnmpOID getObjectID()
    {
        return oid;
    }

    public SnmpVar getVariable()
    {
        return variable;
    }

    public void setObjectID(SnmpOID oid)
    {
        this.oid = oid;
    }

    public void setVariable(SnmpVar var)
    {
        variable = var;
    }

    public String toString()
    {
        // Returns null rather than text when either part is missing.
        if(oid == null || variable == null)
            return null;
        String oids = oid.toString();
        String val;

        if(variable.Type == 2)
            val = ((SnmpInt) variable).toString();
        else
            val = variable.toString();
        if(variable.Type == 4)
        {
            // A string is shown as bytes if it contains a NUL character or if its OID starts with
            // one of the three MIB-II physical-address column prefixes.
            if((val.indexOf(0) > -1) ||
               (oids.startsWith(".1.3.6.1.2.1.3.1.1.2")) ||
               (oids.startsWith(".1.3.6.1.2.1.4.22.1.2")) ||
               (oids.startsWith(".1.3.6.1.2.1.2.2.1.6")))
                val = ((SnmpString) variable).toByteString();
        }
        if(oid != null && variable != null)
            return (oids + ": " + val);
        else
            return null;
    }

    /**
     * Gives the OID's tag string, a newline, then the typed value, or null when either part is
     * missing.
     */
    public String toTagString()
    {
        String val;

        if(oid == null || variable == null)
            return null;

        if(variable.Type == 2)
            val = ((SnmpInt) variable).toTagString();
        else
            val = variable.toTagString();
        if(variable.Type == 4)
        {
            // The physical-address prefixes are checked before the NUL test, so such a value is
            // labelled PhysAddress even when it contains NUL.
            if((oid.toString().startsWith(".1.3.6.1.2.1.3.1.1.2")) ||
               (oid.toString().startsWith(".1.3.6.1.2.1.4.22.1.2")) ||
               (oid.toString().startsWith(".1.3.6.1.2.1.2.2.1.6")))
                val = "PhysAddress: " + ((SnmpString) variable).toByteString();

            // strings containing NUL characters are shown as bytes
            else if(val.indexOf(0) != -1)
                val = "STRING: " + ((SnmpString) variable).toByteString();
        }
        if(oid != null && variable != null)
            return oid.toTagString() + "\n" + val;
        else
            return null;
    }
}
