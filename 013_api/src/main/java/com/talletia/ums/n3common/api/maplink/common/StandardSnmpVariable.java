/*
 * Describes one SNMP variable. Constructing it from an SnmpVar reads the error code, type, type
 * name, value object, bytes, string and tag forms, and value once into fields that the getters
 * return. mibResult, oid and the int OID array are filled only through their setters, and
 * SnmpInterfaceOper reads oid and mibResult from the variables a session returns. toTypeString
 * maps a type byte to a name.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;

import java.io.Serializable;

/**
 * 标准SNMP变量属性
 */

@SuppressWarnings({"PMD.CommentRequired","PMD.MethodDefaultsToPublic"})
public class StandardSnmpVariable implements Serializable
{
    public final static byte INTEGER = 2;
    public final static byte STRING = 4;
    public final static byte BITSTRING = 3;
    public final static byte OBJID = 6;
    public final static byte NULLOBJ = 5;
    // Several names share a code: IPADDRESS and NETWORKADDRESS are both 64, GAUGE and UNSIGNED32
    // both 66, and UINTEGER32 and OCTETSTRING both 71, so a type byte cannot tell them apart.
    public static final byte IPADDRESS = (byte) 64;
    public static final byte NETWORKADDRESS = (byte) 64;
    public static final byte COUNTER = (byte) 65;
    public static final byte GAUGE = (byte) 66;
    public static final byte UNSIGNED32 = (byte) 66;
    public static final byte TIMETICKS = (byte) 67;
    public static final byte OPAQUE = (byte) 68;
    public static final byte UINTEGER32 = (byte) 71;
    public static final byte NSAP = (byte) 69;
    public static final byte COUNTER64 = (byte) 70;
    public static final byte OCTETSTRING = (byte) 71;
   
    private String mibResult;
    private String oid;
    private int[] oidArray;
    // Leaves every field null or zero, so getError and getType then return 0.
    public StandardSnmpVariable()
    {}
    
    // Each getter below returns what was read here, not a fresh call on originSnmpVar. A null
    // argument throws NullPointerException.
    public StandardSnmpVariable(SnmpVar originSnmpVar)
    {
        this.errcode = originSnmpVar.getError();
        this.valueType = originSnmpVar.getType();
        this.valueTypeString = originSnmpVar.getTypeString();
        this.valueObj = originSnmpVar.getVarObject();
        this.valueBytes = originSnmpVar.toBytes();
        this.valueString = originSnmpVar.toString();
        this.valueTagString = originSnmpVar.toTagString();
        this.value = originSnmpVar.toValue();
    }

    public static String toTypeString(byte type)
    {
        String typeName = null;
        // Because switch labels must differ, each shared code has one case: 64 gives "IPADDRESS",
        // 66 gives "GAUGE", and 71 gives "UINTEGER32". Any code not listed, such as 1, gives
        // "UNKNOWN".
        switch (type)
        {
        case INTEGER:
            typeName = "INTEGER";
            break;
        case STRING:
            typeName = "STRING";
            break;
        case BITSTRING:
            typeName = "BITSTRING";
            break;
        case OBJID:
            typeName = "OBJID";
            break;
        case NULLOBJ:
            typeName = "NULLOBJ";
            break;
        case IPADDRESS:
            typeName = "IPADDRESS";
            break;     
        case GAUGE:
            typeName = "GAUGE";
            break;
        case COUNTER:
            typeName = "COUNTER";
            break;      
        case TIMETICKS:
            typeName = "TIMETICKS";
            break;
        case OPAQUE:
            typeName = "OPAQUE";
            break;
        case NSAP:
            typeName = "NSAP";
            break;
        case COUNTER64:
            typeName = "COUNTER64";
            break;
        case UINTEGER32:
            typeName = "UINTEGER32";
            break;
        default:
            typeName = "UNKNOWN";
            break;
        }
        return typeName;
    }

    public String getMibResult()
    {
        return this.mibResult;
    }

    public void setMibResult(String mibResult)
    {
        this.mibResult = mibResult;
    }

    public String getOid()
    {
        return  this.oid;
    }
    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public int[] getOidIntValue()
    {
        return this.oidArray;
    }
    
    // Stores the caller's array reference as it is.
    public void setOidIntValue(int[] oidArray)
    {
        this.oidArray = oidArray;
    }
    
    private byte errcode;
    private byte valueType;
    private String valueTypeString;
    private Object valueObj;
    private byte[] valueBytes;
    private String valueString;
    private String valueTagString;
    private Object value;
    
    // Builds an SnmpVar from the text and type code and wraps it; an SnmpException from
    // SnmpVar.createVariable passes to the caller.
    public static StandardSnmpVariable createVariable(String value, byte type)
            throws SnmpException
    {        
        return new StandardSnmpVariable(SnmpVar.createVariable(value, type));
    }
    
    public byte getError()
    {
        return this.errcode;
    }

    public byte getType()
    {
        return valueType;
    }

    public String getTypeString()
    {
        return valueTypeString;
    }

    public Object getVarObject()
    {
        return valueObj;
    }

    public byte[] getBytes()
    {
        return valueBytes;
    }

    // Returns the string read at construction, which is null for an instance made with the
    // no-argument constructor.
    @Override
    public String toString()
    {
        return valueString;
    }

    public String getTagString()
    {
        return valueTagString;
    }

    public Object getValue()
    {
        return value;
    } 
}
