/*
 * Base for the SNMP variable types. Each subclass records its type code in Type and supplies
 * encoding and value views. The static factory turns a text value plus a type code into the
 * matching subclass. Both the factory branches and getTypeString key on the same codes, so they
 * must stay in step when a type is added.
 */
package com.talletia.ums.uep.protocol.snmp.snmp2;

import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.Serializable;
import java.math.BigInteger;

public abstract class SnmpVar implements Serializable
{
    
    /**
    The actual data type of the variable: INTEGER, Gauge, Counter, OPAQUE etc... 
    */
    byte Type;
    
    byte varbindErrorVal;
    
    /**
     * The string-based types pass the text straight to their constructors. The numeric types parse
     * it first and turn a NumberFormatException into an SnmpException. A code that matches no
     * branch, such as 5, returns null instead of throwing, so callers must check the result.
     */
    public static SnmpVar createVariable(String value, byte type) throws
    SnmpException
    {
        
        
        if(type==4 )//string
            return new SnmpString(value);
        else if(type==3)//bitstr
            return new SnmpBitstring(value);
        else if(type==69)//nsap
            return new SnmpNsap(value);
        else if(type==64)//ipaddr
            return new SnmpIpAddress(value);        
        else if(type==68)//opaque
            return new SnmpOpaque(value);
        else if(type==6)//objid
        {
        SnmpOID oid=new SnmpOID(value);

        // SnmpOID reports a bad format by leaving value null rather than throwing, and this check
        // turns that into an SnmpException.
        if(oid.value==null){
        SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" "+SnmpUtils.getString(" while creating SnmpVar"));
        throw new SnmpException(SnmpUtils.getString("Invalid OID format: ")+" "+value);
        }
        return oid;
        }
        else if(type==2)//int32
        {
            int i=0;
            try{
            // Text outside the int range also fails parsing, so it ends as an SnmpException too.
            i=(new Integer(value)).intValue();
            }catch(NumberFormatException ne){
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" "+SnmpUtils.getString(" while creating SnmpVar"));
            throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
            }
            return new SnmpInt(i);
            
        }
        else if(type==67)//timeticks
        {
            long i=0;
            try{
            // Any text that parses as a long is accepted, with no sign or width check before
            // construction.
            i=(new Long(value)).longValue();
            
            }catch(NumberFormatException ne){
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" "+SnmpUtils.getString(" while creating SnmpVar"));
            throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
            }
            return new SnmpTimeticks(i);
            
        }
        else if(type==65)//counter
        {
            long i=0;
            try{
            i=(new Long(value)).longValue();
            
            }catch(NumberFormatException ne){
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" "+SnmpUtils.getString(" while creating SnmpVar"));
            throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
            }
            return new SnmpCounter(i);
            
        }
        
        else if(type==70)//counter64
        {
            // The 64-bit value is split into 32-bit halves, with longarr[1] holding the high half
            // and longarr[0] the low half.
            long longarr[]=new long[2];
            
            try{
            
            BigInteger big=new BigInteger(value);
            int bitlen=big.bitLength();
            
            // Rejects negatives and anything needing more than 64 bits. The SnmpException thrown
            // here is not a NumberFormatException, so it passes straight out past the catch below.
            if(bitlen>64 || big.compareTo(new BigInteger("0"))==-1)
            throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
            
        BigInteger big1=big;
        // Example: 4294967297 (2^32 + 1) shifted right by 32 gives 1 for the high half, and
        // masking with FFFFFFFF leaves 1 for the low half.
        big1 = big1.shiftRight(32);
        longarr[1]=big1.longValue();
            
        BigInteger big2=big;
        BigInteger big3=new BigInteger("FFFFFFFF",16);
        
        big2=big2.and(big3);
        longarr[0]=big2.longValue();

        }catch(NumberFormatException ne){
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" "+SnmpUtils.getString(" while creating SnmpVar"));
            throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
            }
            return new SnmpCounter64(longarr);
            
        }   
        
        else if(type==66)//gauge
        {
            long i=0;
            try{
            i=(new Long(value)).longValue();
            
            }catch(NumberFormatException ne){
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" "+SnmpUtils.getString(" while creating SnmpVar"));
            throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
            }
            return new SnmpGauge(i);
            
        }
              
      // Reached for every type code the branches above do not handle.
      return null;
    }

    /**
     * Package-private, so only classes in this package can subclass.
     */
    SnmpVar()
    {
    }

    //-- encodes a BERtype and its value
    abstract int encode(byte buf[], int pos) throws ArrayIndexOutOfBoundsException;

    //-- getters

    public byte getError()
    {
        return varbindErrorVal;
    }

    public byte getType()
    {
        return Type;
    }

    public String getTypeString()
    {

        // Checks each code in turn, and a code with no match yields "UNKNOWN".
        if(Type == 2)
            return "INTEGER";
        if(Type == 4)
            return "STRING";
        if(Type == 6)
            return "OBJID";
        if(Type == 5)
            return "NULLOBJ";
        if(Type == 64)
            return "IPADDRESS";
        if(Type == 3)
            return "BITSTRING";
        if(Type == 65)
            return "COUNTER";
        if(Type == 66)
            return "GAUGE";
        if(Type == 66)
            return "UNSIGNED32";
        if(Type == 67)
            return "TIMETICKS";
        if(Type == 68)
            return "OPAQUE";
        if(Type == 69)
            return "NSAP";
        if(Type == 70)
            return "COUNTER64";
        if(Type == 71)
            return "UINTEGER32";
        else
            return "UNKNOWN";
    }

    //-- versions of value

    public abstract Object getVarObject();

    public abstract byte[] toBytes();

    public abstract String toString();

    public abstract String toTagString();

    public abstract Object toValue();
}
