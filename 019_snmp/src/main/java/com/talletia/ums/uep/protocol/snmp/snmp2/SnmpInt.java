package com.talletia.ums.uep.protocol.snmp.snmp2;

/**
 * Integer variable encoded with the ASN.1 INTEGER tag 2.
 */
public class SnmpInt extends SnmpVar
{
    private static final long serialVersionUID = -686862685606971785L;

    int value = 0;
    byte[] byteValue;

    public SnmpInt(int p)
    {
        value = p;
        // ASN.1 INTEGER tag
        Type = 2;
    }

    int encode(byte[] buffer, int offset) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeInt(buffer, offset, value, 2);
    }

    /**
     * Compares only the int value.
     */
    public boolean equals(Object obj)
    {
    	if (obj != null && obj instanceof SnmpInt) {
    		SnmpInt s =(SnmpInt)obj;
			return (value == s.intValue());
    	}
    	return false;
    }

    public Object getVarObject()
    {
        return this.toValue();
    }

    public int intValue()
    {
        return value;
    }

    /**
     * <P> This method returns a byte array representation of the value of this SnmpVar </P>
     */
    public byte[] toBytes()
    {
    	// The bytes are built once and cached, so later changes to value are not reflected. For
    	// example, 258 gives {0,0,1,2} and zero gives four zero bytes. The unsigned shift lets
    	// negative values end after four bytes, so -1 fills all four with 0xff.
    	if (this.byteValue == null) {
    		this.byteValue = new byte[4];
    		int temp = this.value;
    		int index = byteValue.length;
    		
    		while (temp != 0) {
    			this.byteValue[--index] = (byte) (temp & 0xff);
    			temp = temp >>> 8;
    		}
    	}
    	// Returns the cached array itself, so changes made by a caller show in later calls.
    	return this.byteValue;
    }
    public String toString()
    {
        return Integer.toString(value);
    }

    public String toTagString()
    {
        return "INTEGER: " + Integer.toString(value);
    }

    /**
     * <P> This method returns an <code>Object</code> class representation of the value of this SnmpVar </P>
     */
    public Object toValue()
    {
        return new Integer(value);
    }
}
