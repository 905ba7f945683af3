/*
 * Describes the syntax of one MIB leaf: its SNMP type code, name, numeric bounds, byte size and an
 * optional RangeList of sizes, ranges or enumerated labels. While a MIB loads, readType builds
 * these objects from a parsed BaseSyntax or a DataInputStream by cloning shared generic or
 * textual-convention shells kept in the module's lists. createVariable then turns user text into
 * the SnmpVar for the resolved type. decodeInstanceString and encodeInstanceString convert between
 * dotted instance sub-identifiers and vectors of index SnmpVars. Type lookups run through the
 * syntax link: getSyntax follows it to the object that links to itself, and getType copies that
 * object's type into this one's field.
 */
package com.talletia.ums.uep.protocol.snmp.mibs;

import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.BaseSyntax;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.MIBConstants;
import com.talletia.ums.uep.protocol.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpBits;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpBitstring;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpCounter64;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpException;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpGauge;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpIpAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNetworkAddress;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNsap;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpNull;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOID;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpOpaque;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpString;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpTimeticks;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpUnsignedInt;
import com.talletia.ums.uep.protocol.snmp.snmp2.SnmpVar;
import com.talletia.ums.uep.protocol.snmp.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Type codes are plain bytes, and createVariable shows which SnmpVar each becomes: 2 gives
 * SnmpInt, 4 SnmpString, 6 SnmpOID, 64 an IP or network address, 65 SnmpCounter, 66 SnmpGauge, 67
 * SnmpTimeticks and 70 SnmpCounter64. Shells are copied with clone, which is why Cloneable is
 * implemented.
 */
public class LeafSyntax implements Serializable, MIBConstants,Cloneable 
{
    private static final long serialVersionUID = 8772113728353720976L;
    String name = null;
    byte type;
    String equivName;
    /**
     * Byte length that getSize returns for types it does not compute itself; stays
     * Integer.MAX_VALUE unless a constructor or setSize changes it.
     */
    int size = Integer.MAX_VALUE;
    /**
     * Default bounds used by getMin and getMax only while range is null; the (String, byte)
     * constructor widens them per type.
     */
    long MIN = Integer.MIN_VALUE;
    long MAX = Integer.MAX_VALUE;
    /**
     * Delegate for type lookups; pointing at itself marks the end of the chain that getSyntax
     * follows.
     */
    LeafSyntax syntax = this;
    RangeList range = null;
    /**
     * Raw int code passed to the int constructor before getSnmpType maps it; createVariable treats
     * 99 as a network address.
     */
    int node_type;

    /**
     * Bare instance used as the placeholder shell for an unresolved textual convention, and by the
     * int constructor to reach getSnmpType.
     */
    LeafSyntax()
    {
    }

    /**
     * Bounds come from the (String, byte) constructor; type is then assigned again after range is
     * stored.
     */
    LeafSyntax(byte ins_type, String ins_name, RangeList ins_range)
    {
        this(ins_name, ins_type);
        range = ins_range;
        type = ins_type;
    }

    /**
     * The int code is mapped through getSnmpType on a throwaway instance, because an instance
     * method of this object can't be called inside the this(...) arguments. An unknown code yields
     * type -1 with the default Integer bounds.
     */
    LeafSyntax(int ins_type, String ins_name, RangeList ins_range)
    {
        this(ins_name, new LeafSyntax().getSnmpType(ins_type));
        range = ins_range;
        node_type = ins_type;
    }

    /**
     * Sets default bounds by type. Type 4 gets MIN 0 and keeps MAX at Integer.MAX_VALUE; 70 gets 0
     * to Long.MAX_VALUE; 65, 66, 67 and 71 get 0 to 4294967295; 64 gets a fixed size of 4. Any
     * other type keeps the Integer range.
     */
    LeafSyntax(String ins_name, byte ins_type)
    {
        name = ins_name;
        type = ins_type;
        if(ins_type == 4)
        {
            MIN = 0;
        }
        else if(ins_type == 70)
        {
            MIN = 0;
            MAX = Long.MAX_VALUE;
        }
        else if(ins_type == 67)
        {
            MIN = 0;
            MAX = new Long(4294967295L).longValue();
        }
        else if(ins_type == 65)
        {
            MIN = 0;
            MAX = new Long(4294967295L).longValue();
        }
        else if(ins_type == 66)
        {
            MIN = 0;
            MAX = new Long(4294967295L).longValue();
        }
        else if(ins_type == 71)
        {
            MIN = 0;
            MAX = new Long(4294967295L).longValue();
        }else if(ins_type == 64)
        {
            size = 4;   
        }
    }

    /**
     * With a range, the answer is whatever RangeList.isValid gives. Without one, index must lie
     * within getMin..getMax inclusive.
     */
    public boolean checkValue(int index)
    {
        if(range != null)
            return range.isValid(index);
        else
        {
            // getMin and getMax are compared as long values, so bounds above Integer.MAX_VALUE,
            // such as 4294967295, keep their meaning.
            if(index < getMin())
                return false;
            if(index > getMax())
                return false;
            else
                return true;
        }
    }

    /**
     * Only a RangeList can reject a string; when range is null every string passes.
     */
    public boolean checkValue(String inStr)
    {
        if(range != null)
            return range.isValid(inStr);
        else
            return true;
    }

    /**
     * super.clone copies field references. When syntax points at this object, the clone's syntax
     * therefore points back at the original, and type lookups on the clone go through the
     * original. The range is cloned separately instead of being shared. For a MibTC the range is
     * taken from the end of the syntax chain, and the resolved type is stored on the clone.
     */
    public Object clone() throws CloneNotSupportedException
    {
        LeafSyntax new_obj = (LeafSyntax)super.clone();
        if(this instanceof MibTC)
        {
            RangeList temp = getSyntax().range;
            if(temp != null)
                new_obj.range = (RangeList)temp.clone();
            new_obj.type = new_obj.getType();
            return new_obj;
        }
        if(range != null)
            new_obj.range = (RangeList)range.clone();
        return new_obj;
    }

    public SnmpVar createVariable(String inst_str) throws SnmpException
    {
        return createVariable(inst_str, null);
    }

    /**
     * Converts user text to an SnmpVar by the resolved type; getType runs first so the type field
     * reflects the syntax chain. Type 4 has special text forms for DateAndTime, MacAddress and
     * BITS before it falls back to SnmpString. Integer, counter, gauge, timeticks and Counter64
     * accept decimal or the quoted hex and binary forms that parseHexFormat handles. Most parse
     * errors become SnmpException, and a type with no branch returns null.
     */
    public SnmpVar createVariable(String inst_str, String rmtEncoding) throws SnmpException
    {
        type = getType();
        if(type == 4)
        {
            String eqName = getName();
            // SnmpDateAndTime parses the text, which is then rewritten as its bytes in
            // colon-separated hex inside quotes, without zero padding: bytes 0x07 and 0xD0 give
            // '7:d0'. The result normally goes on to the SnmpString at the end of this branch.
            if(eqName.equals("DateAndTime"))
            {
                try
                {
                    SnmpDateAndTime sdt = new SnmpDateAndTime(inst_str);
                    if(sdt != null)
                    {
                        byte bytes[] = sdt.byteValue();
                        inst_str = "";
                        for(int j = 0; j < bytes.length; j++)
                        {
                            // Masking with 255 turns the signed byte into 0..255, so a byte of -1
                            // prints as ff rather than ffffffff.
                            int id = 255;
                            id &= bytes[j];
                            inst_str = (new StringBuffer()).append(inst_str).append(Integer.toHexString(id)).append(":").toString();
                        }

                        // Drops the trailing colon the loop leaves and wraps the hex digits in
                        // single quotes.
                        inst_str = (new StringBuffer()).append("'").append(inst_str.substring(0, inst_str.length() - 1)).append("'").toString();
                    }
                }
                catch(Exception eiop)
                {
                    // Any failure from SnmpDateAndTime, whatever its kind, is reported as an
                    // invalid format for the input.
                    throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
                }
            }
            // MAC text must have exactly six colon-separated hex fields, none above 255. For
            // example, 00:1a:2b:3c:4d:5e becomes six raw bytes in an SnmpString.
            if(eqName.equals("MacAddress"))
            {
                int count = 0;
                StringTokenizer st = new StringTokenizer(inst_str, ":");
                if(st.countTokens() != 6)
                    throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for:")).append(" ").append(inst_str).toString());
                byte mac[] = new byte[6];
                try
                {
                    while(st.hasMoreTokens()) 
                    {
                        String str = st.nextToken();
                        int value = Integer.parseInt(str, 16);
                        if(value > 255)
                            throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for:")).append(" ").append(inst_str).toString());
                        mac[count++] = (byte)(0xff & value);
                    }

                    return new SnmpString(mac);
                }
                catch(NumberFormatException e)
                {
                    throw new SnmpException((new StringBuffer()).append(e.getMessage()).append(":").append(inst_str).toString());
                }
            }
            // BITS values come in two forms: a quoted bit string ending in H or B, or, for
            // enumerated syntaxes, a list of labels or bit numbers. charAt on an empty string
            // would throw, so inst_str must be non-empty here.
            if(eqName.equals("BITS") || getEquivname().equals("BITS"))
            {
                int length = inst_str.length();
                char last_char = inst_str.charAt(length - 1);
                last_char = Character.toUpperCase(last_char);
                if(last_char == 'H' || last_char == 'B')
                {
                    // Removes the radix letter and then the quotes, so '0F'H becomes 0F. length
                    // still holds the original length, so length - 2 is the index of the closing
                    // quote in the shortened text.
                    inst_str = inst_str.substring(0, length - 1);
                    if(inst_str.startsWith("'") && inst_str.endsWith("'"))
                        inst_str = inst_str.substring(1, length - 2);
                } else
                if(isEnumerated())
                {
                    // list of bit labels or bit numbers; bit 0 is the most significant bit of the first byte
                    StringTokenizer st = new StringTokenizer(inst_str, ", '");
                    // Tokens are split on commas, spaces and quotes. badToken keeps the token
                    // being parsed so the error text shows it as typed.
                    String badToken = "";
                    Vector setLabels = new Vector();
                    // Sized by getSize, which for BITS is the label count rounded up to whole
                    // bytes: 10 labels give 2 bytes.
                    byte bits[] = new byte[getSize()];
                    while(st.hasMoreTokens())
                    {
                        String label = st.nextToken();
                        // A known label maps straight to its bit number. A result of -1 means the
                        // token is not a label, so it is tried as a decimal number, which must
                        // itself match a defined bit.
                        int bitPos = getInt(label);
                        if(bitPos == -1)
                        {
                            try
                            {
                                badToken = label;
                                bitPos = new Long(label).intValue();
                                label = getLabel(bitPos);
                                if(label == null)
                                    throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("The given integer value is not present in the BITS constructs :")).append(" ").append(badToken).toString());
                            }
                            catch(NumberFormatException e)
                            {
                                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("The given label is not present in the BITS constructs :")).append(" ").append(badToken).toString());
                            }
                        }
                        // A bit already set is skipped. For example, bits 0 and 2 set 0x80 and
                        // 0x20 in byte 0, giving 0xA0, and bit 9 sets 0x40 in byte 1.
                        if(!setLabels.contains(label))
                        {
                            setLabels.addElement(label);
                            bits[bitPos / 8] |= (byte)(1 << 7 - (bitPos & 7));
                        }
                    }
                    return new SnmpBits(bits);
                }
                // From here the value is a radix string; sBuffer starts as the stripped text,
                // which the B form uses as it is.
                int count = inst_str.length();
                StringBuffer sBuffer = new StringBuffer(inst_str);
                // Hex is converted to binary and left-padded to four bits per hex digit so leading
                // zeros survive: 0F parses to 15, which is 1111, and is padded to 00001111.
                if(last_char == 'H')
                {
                    Long long_data = Long.valueOf(inst_str, 16);
                    inst_str = Long.toBinaryString(long_data.longValue());
                    sBuffer = new StringBuffer(inst_str);
                    if(inst_str.length() < count * 4)
                    {
                        int z = count * 4 - inst_str.length();
                        do
                        {
                            if(z--<= 0)
                                break;
                            sBuffer.insert(0, '0');
                        } while(true);
                    }
                    inst_str = sBuffer.toString();
                } else
                if(last_char != 'B')
                    throw new SnmpException(SnmpUtils.getString("invalid radix: specify hex/bin"));
                // getBITSRange returns false for every input, so a value gets past this point only
                // when range is set and RangeList.getRange accepts it.
                if(!getBITSRange(inst_str))
                    if(range != null)
                    {
                        if(!range.getRange(inst_str))
                            throw new SnmpException(SnmpUtils.getString("the value is not in range"));
                    } else
                    {
                        throw new SnmpException(SnmpUtils.getString("the value is not in range"));
                    }
                // Pads the bit string with trailing zeros up to the number of labels, so 101 with
                // eight labels becomes 10100000, then builds SnmpBits from the base-2 text.
                count = inst_str.length();
                int actual = getEnumlabels().length;
                for(; count < actual; count++)
                    sBuffer.append('0');

                return new SnmpBits(sBuffer.toString(), 2);
            }
            // Plain octet strings, including DateAndTime after its rewrite, go to SnmpString
            // together with rmtEncoding.
            return new SnmpString(inst_str, rmtEncoding);
        }
        if(type == 3)
            return new SnmpBitstring(inst_str);
        // Type 64 builds a NetworkAddress when the syntax name says so or the raw code in
        // node_type is 99, and an IpAddress otherwise.
        if(type == 64)
        {
            if(getName().equals("NetworkAddress") || node_type == 99)
                return new SnmpNetworkAddress(inst_str);
            else
                return new SnmpIpAddress(inst_str);
        }
        if(type == 5)
            return new SnmpNull();
        if(type == 68)
            return new SnmpOpaque(inst_str);
        if(type == 6)
            return new SnmpOID(inst_str);
        // Enumerated integers accept a label, a label with its number such as up(1), which is cut
        // to up, or a bare number that must match a label. Other integers accept decimal or a
        // quoted hex or binary form. Every failure lands in the outer catch and becomes
        // SnmpException.
        if(type == 2)
        {
            int value = 0;
            try
            {
                if(isEnumerated())
                {
                    if(inst_str.indexOf("(") != -1)
                    {
                        inst_str = inst_str.substring(0, inst_str.indexOf("(")).trim();
                    } else
                    {
                        inst_str = inst_str.trim();
                    }
                    value = getInt(inst_str);
                    if(value == -1)
                    {
                        value = Integer.parseInt(inst_str);
                        if(getLabel(value) == null)
                            throw new Exception();
                    }
                } else
                {
                    try
                    {
                        String v = parseHexFormat(inst_str);
                        if(v != null)
                            value = Integer.parseInt(v);
                        else
                            value = Integer.parseInt(inst_str);
                    }
                    catch(IllegalArgumentException e)
                    {
                        throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
                    }
                }
            }
            catch(Exception e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            return new SnmpInt(value);
        }
        // Timeticks accept decimal or the quoted forms. parseHexFormat returns decimal text, so
        // both paths parse with Long.
        if(type == 67)
        {
            long value = 0;
            try
            {
                String v = parseHexFormat(inst_str);
                if(v != null)
                    value = new Long(v).longValue();
                else
                    value = new Long(inst_str).longValue();
            }
            catch(NumberFormatException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            catch(IllegalArgumentException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            return new SnmpTimeticks(value);
        }
        // Counter text is parsed the same way as timeticks: decimal, or a quoted form that
        // parseHexFormat turns into decimal.
        if(type == 65)
        {
            long value = 0;
            try
            {
                String v = parseHexFormat(inst_str);
                if(v != null)
                    value = new Long(v).longValue();
                else
                    value = new Long(inst_str).longValue();
            }
            catch(NumberFormatException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            return new SnmpCounter(value);
        }
        if(type == 69)
            return new SnmpNsap(inst_str);
        // Counter64 is parsed as a BigInteger, because parseHexFormat returns hex digits for type
        // 70 and plain text is decimal. The value is split into two 32-bit halves, high in
        // value[1] and low in value[0]: 4294967301 gives value[1] = 1 and value[0] = 5.
        if(type == 70)
        {
            long value[] = new long[2];
            try
            {
                String v = parseHexFormat(inst_str);
                BigInteger bigval;
                if(v != null)
                    bigval = new BigInteger(v,16);
                else
                    bigval = new BigInteger(inst_str);
                
                int bitlis = bigval.bitLength();
                // A bit length of at most 64 together with a non-negative sign limits the value to
                // 0 through 2^64 - 1.
                if(bitlis <= 64 && bigval.compareTo(new BigInteger("0")) != -1)
                {
                    BigInteger tmpval=bigval;
                    tmpval = tmpval.shiftRight(32);
                    value[1] = tmpval.longValue();
                    tmpval=bigval;
                    tmpval = tmpval.and(new BigInteger("FFFFFFFF", 16));
                    value[0] = tmpval.longValue();
                } else
                {
                    throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
                }
            }
            catch(NumberFormatException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            catch(IllegalArgumentException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            return new SnmpCounter64(value);
        }
        // Gauge text is parsed the same way as timeticks, including the quoted forms.
        if(type == 66)
        {
            long value = 0;
            try
            {
                String v = parseHexFormat(inst_str);
                if(v != null)
                    value = new Long(v).longValue();
                else
                    value = new Long(inst_str).longValue();
            }
            catch(NumberFormatException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            catch(IllegalArgumentException e)
            {
                throw new SnmpException((new StringBuffer()).append(SnmpUtils.getString("Invalid format for :")).append(" ").append(inst_str).toString());
            }
            return new SnmpGauge(value);
        } else
        {
            return null;
        }
    }

    public Vector decodeInstanceString(String inst_str, Vector indexNodes) throws NumberFormatException
    {
        long ins_val[] = stringToArray(inst_str);
        boolean isFixedLengthIndex = isFixedLength(ins_val, indexNodes);
        int k = 0;
        SnmpVar cur_index;
        Vector instanceElements = new Vector();
        for(Enumeration eNum = indexNodes.elements(); eNum.hasMoreElements();)
        {
            try
            {
                // Reached when every sub-id is used but another index node remains. The label
                // printed is that next node's, and the method returns null.
                if(k==ins_val.length) {
                	String dispStr = "";
                	if(eNum.hasMoreElements())
                		dispStr = ((MibNode)eNum.nextElement()).getLabel();
            		System.err.println(SnmpUtils.getString(new StringBuffer("The instance value is absent for the index mib node :").append(dispStr).toString()));
            		return null;
                } else cur_index = new SnmpNull();
                
                // cur_index starts as SnmpNull, so a node whose type matches no branch below
                // contributes an SnmpNull.
                MibNode cl = (MibNode)eNum.nextElement();
                if(cl == null || cl.getSyntax() == null)
                {
                    if(MibOperations.errMsg)
                        System.err.println((new StringBuffer()).append(SnmpUtils.getString("Missing MIB node or leaf node.")).append(" \n").append(cl).toString());
                    return null;
                }
                LeafSyntax ch = cl.getSyntax();
                // Each of these numeric types takes a single sub-id, rebuilt through
                // createVariable so that the type's own parsing applies.
                if(ch.getType() == 66 || ch.getType() == 66 || ch.getType() == 65 || ch.getType() == 2 || ch.getType() == 71 || ch.getType() == 70 || ch.getType() == 67)
                    cur_index = ch.createVariable(String.valueOf(ins_val[k++]));
                if(ch.getType() == 6)
                {
                    boolean is_implied = false;
                    if(cl != null && cl.isImplied())
                        is_implied = true;
                    // An implied OID takes every remaining sub-id. Otherwise the first sub-id is
                    // its length, which is checked against the sub-ids left before use.
                    int oidLen = ins_val.length - k;
                    if(!is_implied)
                    {
                        long declaredLen = ins_val[k++];
                        if(declaredLen < 0 || declaredLen > ins_val.length - k)
                            throw new IllegalArgumentException((new StringBuffer()).append("OID index length out of range: ").append(declaredLen).toString());
                        oidLen = (int)declaredLen;
                    }
                    int ob[] = new int[oidLen];
                    for(int i = 0; i < oidLen; i++)
                        ob[i] = (int)ins_val[k++];

                    cur_index = new SnmpOID(ob);
                }
                if(ch.getType() == 64)
                {
                    String eqTypeName = ch.getName();
                    // A NetworkAddress carries one extra leading sub-id, matching the 1 that
                    // encodeInstanceString writes, and that sub-id is skipped here.
                    if(eqTypeName.equals("NetworkAddress"))
                        k++;
                    byte ip_add[] = new byte[4];
                    // Sub-ids are narrowed to bytes, so only their low eight bits are kept.
                    for(int j = 0; j < 4; j++)
                        ip_add[j] = (byte)ins_val[k++];

                    if(eqTypeName.equals("NetworkAddress"))
                        cur_index = new SnmpNetworkAddress(ip_add);
                    else
                        cur_index = new SnmpIpAddress(ip_add);
                }
                // For octet string and opaque indexes the default length is all remaining sub-ids.
                // When the whole instance fits fixed widths exactly, a fixed-size syntax uses its
                // size. Otherwise a length prefix is read, unless the syntax is MacAddress or the
                // first index node's parent is implied.
                if(ch.getType() == 4 || ch.getType() == 68)
                {
                    int dataLen = ins_val.length - k;
                    MibNode possibleLeaf = (MibNode)indexNodes.elementAt(0);
                    String syntaxName = ch.getName();
                    if(isFixedLengthIndex)
                    {
                        if(ch.isFixedLen())
                            dataLen = ch.getSize();
                    } else
                    if(!syntaxName.equals("MacAddress") && !possibleLeaf.getParent().isImplied)
                    {
                        long declaredLen = ins_val[k++];
                        if(declaredLen < 0 || declaredLen > ins_val.length - k)
                            throw new IllegalArgumentException((new StringBuffer()).append("String index length out of range: ").append(declaredLen).toString());
                        dataLen = (int)declaredLen;
                    }
                    // Checks the chosen length again, which covers the fixed size and the default
                    // as well as a prefix.
                    if(dataLen < 0 || dataLen > ins_val.length - k)
                        throw new IllegalArgumentException((new StringBuffer()).append("String index length out of range: ").append(dataLen).toString());
                    byte ocStr[] = new byte[dataLen];
                    for(int j = 0; j < dataLen; j++)
                        ocStr[j] = (byte)ins_val[k++];

                    cur_index = new SnmpString(ocStr);
                }
                instanceElements.addElement(cur_index);
            } catch(Exception ex)
            {
                // A failure for one node is logged and that node is left out, so the returned
                // vector can hold fewer elements than indexNodes.
                if(MibOperations.errMsg)
                    System.err.println((new StringBuffer()).append(SnmpUtils.getString("Cannot decode instance:")).append(" ").append(inst_str).append(" : ").append(ex).toString());
                ex.printStackTrace();
            }
        }

        return instanceElements;
    }

    /**
     * Reverses decodeInstanceString: flattens index SnmpVars into sub-identifiers. The node at the
     * same position in node_data decides whether a string or OID gets a length prefix. Empty input
     * returns null. Example: an SnmpInt 5 followed by the string ab on a variable-length,
     * non-implied node gives 5, 2, 97, 98.
     */
    public int[] encodeInstanceString(Vector input_data, Vector node_data) throws NumberFormatException
    {
        // Scratch buffer with room for 127 sub-ids; only the first k are copied out at the end.
        int value[] = new int[127];
        int k = 0;
        int indexcount = 0;
        SnmpVar val;
        if(input_data.isEmpty())
            return null;
        for(Enumeration enum_data = input_data.elements(); enum_data.hasMoreElements(); indexcount++)
        {
            MibNode cNode = (MibNode)node_data.elementAt(indexcount);
            val = (SnmpVar)enum_data.nextElement();
            // Unsigned values are checked first and their long is narrowed to int, so 4294967295
            // becomes -1.
            if(val instanceof SnmpUnsignedInt)
            {
                SnmpUnsignedInt cast_obj = (SnmpUnsignedInt)val;
                value[k++] = (int)cast_obj.longValue();
            } else
            if(val instanceof SnmpInt)
            {
                SnmpInt cast_obj = (SnmpInt)val;
                value[k++] = cast_obj.intValue();
            } else
            {
                // Writes the leading sub-id that decodeInstanceString skips for a NetworkAddress.
                if(val instanceof SnmpNetworkAddress)
                    value[k++] = 1;
                if(val instanceof SnmpString)
                {
                    byte b[] = val.toBytes();
                    int byteLen = b.length;
                    // IP address bytes never get a length prefix.
                    if(!(val instanceof SnmpIpAddress))
                    {
                        if(cNode == null)
                        {
                            if(MibOperations.errMsg)
                                System.err.println((new StringBuffer()).append(SnmpUtils.getString("Can't find node for this String index in indexVector :")).append(" ").append(cNode.label).toString());
                        } else
                        {
                            byte nodeSyntax = cNode.getSyntax().getType();
                            if(nodeSyntax != 4)
                            {
                                if(MibOperations.errMsg)
                                    System.err.println((new StringBuffer()).append(SnmpUtils.getString("Node syntax not String type")).append(" ").append(cNode.label).toString());
                            } else
                            {
                                boolean is_implied = false;
                                if(cNode.getParent().isImplied())
                                    is_implied = true;
                                // A length prefix is written when min and max differ and the
                                // parent is not implied, or for a non-implied node whose min and
                                // max are both 0. A fixed size such as 6..6 writes only the bytes.
                                if(cNode.getSyntax().getMin() != cNode.getSyntax().getMax() && !is_implied)
                                {
                                    value[k++] = byteLen;
                                } else
                                {
                                    if(!is_implied && cNode.getSyntax().getMin() == 0L)
                                        value[k++] = byteLen;
                                }
                            }
                        }
                    }
                    // Bytes are masked to 0..255 so that high bytes do not become negative
                    // sub-ids.
                    for(int j = 0; j < byteLen; j++)
                        value[k++] = 255 & b[j];

                } else
                if(val instanceof SnmpOID)
                {
                    SnmpOID cast_obj = (SnmpOID)val;
                    int oidValue[] = (int[])cast_obj.toValue();
                    if(cNode == null)
                    {
                        if(MibOperations.errMsg)
                            System.err.println((new StringBuffer()).append(SnmpUtils.getString("Can't find node for this OID index in indexVector :")).append(" ").append(cNode.label).toString());
                    } else
                    {
                        byte nodeSyntax = cNode.getSyntax().getType();
                        if(nodeSyntax != 6)
                        {
                            if(MibOperations.errMsg)
                                System.err.println((new StringBuffer()).append(SnmpUtils.getString("Node syntax not OID type")).append(" ").append(cNode.label).toString());
                        } else
                        {
                            boolean is_implied = false;
                            // Unlike strings, an OID's implied flag is read from the node itself;
                            // a non-implied OID is preceded by its length.
                            if(cNode.isImplied())
                                is_implied = true;
                            if(!is_implied)
                                value[k++] = oidValue.length;
                        }
                    }
                    for(int j = 0; j < oidValue.length; j++)
                        value[k++] = oidValue[j];

                }
            }
        }

        int ret_val[] = new int[k];
        for(int i = 0; i < k; i++)
            ret_val[i] = value[i];

        return ret_val;
    }

    /**
     * Returns false for every input, so createVariable relies on range.getRange for BITS range
     * checks.
     */
    boolean getBITSRange(String inStr)
    {
        return false;
    }

    /**
     * Adds the range text only when range is not marked preDefinedRange, which readType sets on
     * ranges a syntax inherits. The result is the name, a space, then range.toString().
     */
    public String getDescription()
    {
        if(range != null && !range.preDefinedRange)
            return (new StringBuffer()).append(getName()).append(" ").append(range.toString()).toString();
        else
            return getName();
    }

    public int[] getEnumint()
    {
        if(range != null)
            return range.getEnumint();
        else
            return null;
    }

    public String[] getEnumlabels()
    {
        if(range != null)
            return range.getEnumlabels();
        else
            return null;
    }

    /**
     * Type 64 reports its own name, and enumerated octet strings report BITS. Every other type is
     * looked up by its byte in MibOperations.equivName, which gives null when no entry exists.
     */
    public String getEquivname()
    {
        byte s_type = getType();
        if(s_type == 64)
            return getName();
        if(s_type == 4 && isEnumerated())
            return "BITS";
        else
            return (String)MibOperations.equivName.get(new Byte(s_type));
    }

    /**
     * Returns -1 when there is no range; createVariable reads -1 as "not a label".
     */
    public int getInt(String ins_label)
    {
        if(range != null)
            return range.getEnumInt(ins_label);
        else
            return -1;
    }

    public String getLabel(int ins_int)
    {
        if(range != null)
            return range.getLabel(ins_int);
        else
            return null;
    }

    /**
     * Without a range, MAX applies. A ranged list gives the largest of its rangecount upper
     * bounds, and an enumerated one gives the largest value: values 1, 2 and 5 give 5.
     */
    public long getMax()
    {
        if(range == null)
            return MAX;
        long max = 0L;
        if(isRanged())
        {
            max = range.max[0];
            for(int i = 0; i < range.rangecount; i++)
            {
                if(range.max[i] > max)
                    max = range.max[i];
            }
        } else
        {
            max = range.values[0];
            for(int i = 0; i < range.values.length; i++)
                if(range.values[i] > max)
                    max = range.values[i];
        }
        return max;
    }

    /**
     * Mirrors getMax with the smallest lower bound or the smallest enumerated value, so values 1,
     * 2 and 5 give 1.
     */
    public long getMin()
    {
       if(range == null)
            return MIN;
        long min = 0L;
        if(isRanged())
        {
            min = range.min[0];
            for(int i = 0; i < range.rangecount; i++)
            {
                if(range.min[i] < min)
                    min = range.min[i];
            }
        } else
        {
            min = range.values[0];
            for(int i = 0; i < range.values.length; i++)
            {
                if(range.values[i] >= min)
                    continue;
                min = range.values[i];
            }
        }
        return min;
    }

    public String getName()
    {
        return name;
    }

    RangeList getRange()
    {
        return range;
    }

    /**
     * Gives one string per range: a span reads like 0 .. 255, and a single value is the number
     * followed by a space. Returns null when there is no range or it is not ranged.
     */
    public String[] getRangeItems()
    {
        String result[] = null;
        if(range != null && isRanged())
        {
            result = new String[range.rangecount];
            for(int i = 0; i < range.rangecount; i++)
                if(range.rangetype[i])
                    result[i] = (new StringBuffer()).append(String.valueOf(range.min[i])).append(" .. ").append(range.max[i]).toString();
                else
                    result[i] = (new StringBuffer()).append(String.valueOf(range.max[i])).append(" ").toString();

        }
        return result;
    }

    /**
     * Also refreshes type from the syntax chain. For octet string and opaque, a ranged size gives
     * getMax (0..255 gives 255), BITS gives its label count in bytes, and other enumerated or
     * ranged strings give getMax. Fixed widths are 4 for types 2, 71 and 64, 8 for 65, 66 and 67,
     * and 16 for 70; anything else returns the size field unchanged.
     */
    public int getSize()
    {
        type = getType();
        if(type == 4 || type == 68)
        {
            if(getRangeItems() != null)
                return (new Long(getMax())).intValue();
            if(range != null || isEnumerated())
            {
                if(getEquivname().equals("BITS"))
                {
                    size = getEnumlabels().length;
                    size = (size + 7) / 8;
                } else
                {
                    size = (new Long(getMax())).intValue();
                }
            }
        } else
        if(type == 2 || type == 71)
            size = 4;
        else
        if(type == 66 || type == 66 || type == 65 || type == 67)
            size = 8;
        else
        if(type == 70)
            size = 16;
        else
        if(type == 64)
            size = 4;
        return size;
    }

    /**
     * Maps the parser's int type codes to the byte codes used here, with several codes sharing a
     * result: 97 and 99 both give 64, and 64 and 65 give 2. Unknown codes give -1.
     */
    byte getSnmpType(int input_type)
    {
        switch(input_type)
        {
        case 1:
            return 6;

        case 97: 
        case 99: 
            return 64;

        case 98: 
            return 68;

        case 64: 
        case 65: 
            return 2;

        case 71:
            return 67;

        case 66: 
            return 66;
        case 67: 
        case 68: 
            return 66;
        case 69: 
        case 70: 

            return 65;
        case 72: 
            return 70;
        case 96: 
            return 4;
        case 100: 
            return 3;

        case 101: 
            return 5;

        default:
            return -1;
        }
    }

    /**
     * Recursive walk to the object whose syntax is itself; the chain must end in such an object
     * for the recursion to stop.
     */
    public LeafSyntax getSyntax()
    {
        if(syntax != this)
            return syntax.getSyntax();
        else
            return this;
    }

    /**
     * Reads the type at the end of the chain and stores it in this object's field. If that type is
     * 0, as on a bare placeholder, the direct delegate's type is returned instead.
     */
    public byte getType()
    {
        type = getSyntax().type;
        if(type == 0)
            return syntax.type;
        else
            return type;
    }

    /**
     * High nibble 0x40 selects numericStr and 0x60 selects alphaStr, each indexed by the low
     * nibble, so 67 gives numericStr[3]. These strings are the keys readType uses in
     * genericTcList. Code 1 gives OBJECT IDENTIFIER; any other code logs and returns null.
     */
    String getTypeStr(int input_type)
    {
        if((input_type & 0xf0) == 64)
            return numericStr[input_type & 0xf];
        if((input_type & 0xf0) == 96)
            return alphaStr[input_type & 0xf];
        if(input_type == 1)
            return "OBJECT IDENTIFIER";
        if(MibOperations.errMsg)
            System.err.println((new StringBuffer()).append(SnmpUtils.getString("ASSERT:Wrong type:")).append(input_type).append(SnmpUtils.getString(". Verify code.")).toString());
        return null;
    }

    /**
     * Only clears range.addSizeTag for types 66, 2, 71 and 67 that have a range; MIN and MAX are
     * left as they are.
     */
    void initializeMINandMAXvalues()
    {
        if((type == 66 || type == 66 || type == 2 || type == 71 || type == 67) && range != null)
            range.addSizeTag = false;
    }

    /**
     * True only for a range stated on this syntax, not one inherited and marked preDefinedRange.
     */
    public boolean isConstrained()
    {
        if(range != null)
            return !range.preDefinedRange;
        else
            return false;
    }

    public boolean isEnumerated()
    {
        if(range != null)
            return range.isEnumerated();
        else
            return false;
    }

    /**
     * A single size counts as fixed: a range of 6..6 gives min and max both 6.
     */
    boolean isFixedLen()
    {
        return getMin() == getMax();
    }

    /**
     * Dry run of how decodeInstanceString consumes sub-ids: k advances by each index type's width,
     * and the result is true only if k lands exactly on the sub-id count. Example: an OID index
     * with instance 2.1.3 reads the length 2, skips two sub-ids and ends at 3, which equals n. If
     * the first node's parent is implied, the loop bound shrinks by one and the last node is not
     * counted.
     */
    boolean isFixedLength(long ch_array[], Vector indexElements)
    {
        int n = ch_array.length;
        int k = 0;
        boolean is_parent_implied = false;
        boolean firstTime = false;
        boolean value = false;
        int size = indexElements.size();
        for(int i = 0; i < size; i++)
        {
            MibNode cl = (MibNode)indexElements.elementAt(i);
            if(!firstTime)
            {
                firstTime = true;
                MibNode p = cl.getParent();
                is_parent_implied = p.isImplied();
                if(is_parent_implied)
                    size--;
            }
            LeafSyntax leaf = cl.getSyntax();
            if(leaf != null)
            {
                byte cur_type = leaf.getType();
                if(cur_type == 6)
                {
                    long oidlen = ch_array[k++];
                    k = (int)((long)k + oidlen);
                    // Overrunning the sub-ids stops the walk; k then exceeds n and the result is
                    // false.
                    if(k > ch_array.length)
                        break;
                } else
                if(cur_type == 64)
                {
                    String eqTypeName = leaf.getEquivname();
                    if(eqTypeName.equals("NetworkAddress"))
                        k++;
                    k += 4;
                    if(k > ch_array.length)
                        break;
                } else
                if(cur_type == 4)
                {
                    // A string's width is the sub-id at k, or getSize when its syntax is
                    // fixed-length.
                    long len = ch_array[k];
                    if(leaf.isFixedLen())
                        len = leaf.getSize();
                    k = (int)((long)k + len);
                    if(k > ch_array.length)
                        break;
                } else
                {
                    k++;
                    if(k > ch_array.length)
                        break;
                }
            }
        }

        if(n == k)
            value = true;
        return value;
    }

    public boolean isRanged()
    {
        if(range != null)
            return range.isRanged();
        else
            return false;
    }

    /**
     * Accepts quoted forms such as '1F'H or `101`b with either quote character: '1F'H gives 31 as
     * decimal text. Unquoted input gives null, which tells callers to parse the text as decimal. A
     * quoted string without a closing quote just before the radix letter, or with another letter,
     * throws IllegalArgumentException.
     */
    private String parseHexFormat(String rmtEncoding) throws IllegalArgumentException
    {
        if(rmtEncoding == null)
            return null;
        String s = rmtEncoding;
        if(s.startsWith("'") || s.startsWith("`"))
        {
            // lead is where the closing quote must sit, right before the radix letter: '7'H has
            // length 4 and lead 2.
            int lead = s.length() - 2;
            if(lead > 0)
            {
                if(s.charAt(lead) == '\'' || s.charAt(lead) == '`')
                {
                    char format = s.charAt(s.length() - 1);
                    String value = s.substring(1, lead);
                    switch(format)
                    {
                    case 'H':
                    case 'h':
                        // Counter64 keeps the hex digits and skips the long conversion, because
                        // values above Long.MAX_VALUE would not fit a long.
                        if(type == 70)
                            return value;
                        // Other types get decimal text back, so callers parse a single format; a
                        // value beyond Long.MAX_VALUE throws NumberFormatException here.
                        s = Long.toString(Long.parseLong(value, 16));
                        break;

                    case 'B':
                    case 'b':
                        // Binary text is turned into hex digits so that the Counter64 caller can
                        // always parse with radix 16.
                        if(type == 70)
                            return new BigInteger(value, 2).toString(16);
                        s = Long.toString(Long.parseLong(value, 2));
                        break;

                    default:
                        throw new IllegalArgumentException();
                    }
                    return s;
                }
                throw new IllegalArgumentException();
            }
            throw new IllegalArgumentException();
        }
        return null;
    }

    /**
     * Resolves a parsed syntax into a LeafSyntax for context, starting from the generic shell
     * stored in genericTcList under the type's name. A textual convention seen for the first time
     * is cloned from that shell, renamed and registered. A known MibTC is cloned instead. An
     * unknown one is recorded in unResolvedTCList and given a placeholder. A range written in the
     * SYNTAX clause is merged over the inherited one.
     */
    LeafSyntax readType(BaseSyntax bs, Object context, MibModule theMibModule)
    {
        int type = bs.getType();
        MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Parent Object class :")).append(context.getClass()).append(" : ").append(context).toString(), 0);
        MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("SYNTAX :")).append(" ").append(getTypeStr(type)).toString(), 0);
        boolean useTC = bs instanceof SyntaxTextualConvention;
        String tcName = null;
        if(useTC)
        {
            tcName = ((SyntaxTextualConvention)bs).getName();
            MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Using Textual Convention :")).append(tcName).toString(), 0);
        }
        // override means the SYNTAX clause carries its own range.
        boolean override = bs.getRange() != null;
        RangeList tempRange = null;
        LeafSyntax genericShell = null;
        if(getTypeStr(type) != null)
            genericShell = (LeafSyntax)theMibModule.mibOps.genericTcList.get(getTypeStr(type));
        boolean haveTC = context instanceof MibTC;
        boolean trackThisObject = false;
        // Without a generic shell only type 2 carries on; any other type returns null.
        if(genericShell == null)
        {
            if(type != 2)
            {
                MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Funny results: Examine this case :")).append(" ").append(context).toString(), 3);
                return null;
            }
            if(!useTC)
            {
                MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("This is not a TC strangely .. for object ")).append(context).toString(), 3);
            } else
            {
                MibTC refMibTC = theMibModule.getMibTC(tcName);
                if(refMibTC == null)
                {
                    MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Found a link to an unresolved TC :")).append(" ").append(tcName).append(SnmpUtils.getString(".. for node")).append(" ").append(context).toString(), 3);
                    // Each referrer is listed under the TC name in unResolvedTCList. The
                    // placeholder is named after the TC and is returned without being cloned
                    // again.
                    Vector unset_referers = (Vector)theMibModule.unResolvedTCList.get(tcName);
                    if(unset_referers == null)
                    {
                        unset_referers = new Vector();
                        theMibModule.unResolvedTCList.put(tcName, unset_referers);
                    }
                    unset_referers.addElement(context);
                    genericShell = new LeafSyntax();
                    trackThisObject = true;
                    genericShell.name = tcName;
                    genericShell.equivName = genericShell.name;
                } else
                {
                    // The known MibTC itself becomes the shell; it is cloned below before being
                    // returned.
                    genericShell = refMibTC;
                    if(haveTC)
                        ((MibTC)context).range = genericShell.range;
                }
            }
        } else
        if(useTC)
        {
            // First use of this TC name: the clone keeps the base type's name in equivName and
            // takes the TC name. Its range is marked predefined so getDescription and
            // isConstrained leave it out. The clone is added to genericTcList when no entry has
            // that name yet.
            MibTC cached_mibobject = theMibModule.getMibTC(tcName);
            if(cached_mibobject == null)
            {
                try
                {
                    genericShell = (LeafSyntax)genericShell.clone();
                    genericShell.equivName = genericShell.name;
                    genericShell.name = tcName;
                    if(genericShell.range != null)
                        genericShell.range.preDefinedRange = true;
                    if(haveTC)
                    {
                        MibTC mibobject = (MibTC)context;
                        mibobject.range = genericShell.getRange();
                        mibobject.type = genericShell.getType();
                    }
                    if(theMibModule.mibOps.genericTcList.get(tcName) == null)
                        theMibModule.mibOps.genericTcList.put(tcName, genericShell);
                }
                catch(CloneNotSupportedException ex)
                {
                    MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Error cloning syntax :")).append(" ").append(ex).toString(), 3);
                }
            } else
            {
                // The base type is captured before the shell is replaced by a clone of the cached
                // MibTC. It is then written into the cached object, the cached object's syntax
                // target and the clone's syntax target, so getType on each reports it.
                byte suStype = genericShell.getType();
                try
                {
                    genericShell = (LeafSyntax)cached_mibobject.clone();
                }
                catch(CloneNotSupportedException e)
                {
                    e.printStackTrace();
                }
                ((LeafSyntax)cached_mibobject).syntax.type = suStype;
                cached_mibobject.type = suStype;
                genericShell.syntax.type = suStype;
                if(haveTC)
                    ((MibTC)context).range = genericShell.getRange();
                // Without an override the cached range is inherited, so it is marked predefined.
                if(!override && genericShell.getRange() != null)
                    genericShell.getRange().preDefinedRange = true;
                trackThisObject = true;
            }
        } else
        if(haveTC)
        {
            MibTC theMibTC = (MibTC)context;
            theMibTC.range = genericShell.getRange();
            theMibTC.type = genericShell.getType();
        }
        // RangeList.getInstance combines the SYNTAX range with the shell's range; a MibTC context
        // takes the result directly.
        if(override)
        {
            tempRange = (new RangeList()).getInstance(bs.getRange(), genericShell.getRange());
            if(haveTC)
                ((MibTC)context).range = tempRange;
        }
        // An untracked shell here is still the entry shared through the lists, so it is cloned and
        // given its own copy of the override range before being returned.
        if(!trackThisObject)
        {
            try
            {
                genericShell = (LeafSyntax)genericShell.clone();
                if(override)
                    genericShell.range = (RangeList)tempRange.clone();
            }
            catch(CloneNotSupportedException ex)
            {
                MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Error cloning syntax :")).append(" ").append(ex).toString(), 3);
            }
            genericShell.initializeMINandMAXvalues();
            return genericShell;
        } else
        {
            try
            {
                // Tracked results are already clones or placeholders, so only the override range
                // and the addSizeTag reset are applied.
                if(genericShell != null)
                {
                    if(tempRange != null)
                        genericShell.range = (RangeList)tempRange.clone();
                    genericShell.initializeMINandMAXvalues();
                }
            }
            catch(CloneNotSupportedException e) { }
            return genericShell;
        }
    }

    /**
     * Performs the same resolution as the BaseSyntax overload, reading its inputs from the stream
     * in this fixed order: int type code, boolean TC flag, the TC name as UTF when that flag is
     * set, boolean override flag, and the range only when override is true. It also sets the
     * clone's own type when a cached MibTC is reused. On the tracked path it resets addSizeTag
     * only when an override range exists.
     */
    LeafSyntax readType(DataInputStream in, Object context, MibModule theMibModule)
        throws IOException
    {
        int type = in.readInt();
        MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Parent Object class :")).append(context.getClass()).append(" : ").append(context).toString(), 0);
        MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("SYNTAX :")).append(" ").append(getTypeStr(type)).toString(), 0);
        boolean useTC = in.readBoolean();
        String tcName = null;
        if(useTC)
        {
            tcName = in.readUTF();
            MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Using Textual Convention :")).append(tcName).toString(), 0);
        }
        boolean override = in.readBoolean();
        RangeList tempRange = null;
        LeafSyntax genericShell = null;
        if(getTypeStr(type) != null)
            genericShell = (LeafSyntax)theMibModule.mibOps.genericTcList.get(getTypeStr(type));
        boolean haveTC = context instanceof MibTC;
        boolean trackThisObject = false;
        if(genericShell == null)
        {
            if(type != 2)
            {
                MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Funny results: Examine this case :")).append(" ").append(context).toString(), 3);
                return null;
            }
            if(!useTC)
            {
                MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("This is not a TC strangely .. for object")).append(" ").append(context).toString(), 3);
            } else
            {
                MibTC refMibTC = theMibModule.getMibTC(tcName);
                if(refMibTC == null)
                {
                    MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Found a link to an unresolved TC : ")).append(tcName).append(SnmpUtils.getString(".. for node")).append(" ").append(context).toString(), 3);
                    Vector unset_referers = (Vector)theMibModule.unResolvedTCList.get(tcName);
                    if(unset_referers == null)
                    {
                        unset_referers = new Vector();
                        theMibModule.unResolvedTCList.put(tcName, unset_referers);
                    }
                    unset_referers.addElement(context);
                    genericShell = new LeafSyntax();
                    trackThisObject = true;
                    genericShell.name = tcName;
                    genericShell.equivName = genericShell.name;
                } else
                {
                    genericShell = refMibTC;
                    if(haveTC)
                        ((MibTC)context).range = genericShell.range;
                }
            }
        } else
        if(useTC)
        {
            MibTC cached_mibobject = theMibModule.getMibTC(tcName);
            if(cached_mibobject == null)
            {
                try
                {
                    genericShell = (LeafSyntax)genericShell.clone();
                    genericShell.equivName = genericShell.name;
                    genericShell.name = tcName;
                    if(genericShell.range != null)
                        genericShell.range.preDefinedRange = true;
                    if(haveTC)
                    {
                        MibTC mibobject = (MibTC)context;
                        mibobject.range = genericShell.getRange();
                        mibobject.type = genericShell.getType();
                    }
                    if(theMibModule.mibOps.genericTcList.get(tcName) == null)
                        theMibModule.mibOps.genericTcList.put(tcName, genericShell);
                }
                catch(CloneNotSupportedException ex)
                {
                    MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Error cloning syntax :")).append(" ").append(ex).toString(), 3);
                }
            } else
            {
                byte suStype = genericShell.getType();
                try
                {
                    genericShell = (LeafSyntax)cached_mibobject.clone();
                }
                catch(CloneNotSupportedException e)
                {
                    e.printStackTrace();
                }
                ((LeafSyntax)cached_mibobject).syntax.type = suStype;
                cached_mibobject.type = suStype;
                genericShell.syntax.type = suStype;
                genericShell.type = suStype;
                if(haveTC)
                    ((MibTC)context).range = genericShell.getRange();
                if(!override && genericShell.getRange() != null)
                    genericShell.getRange().preDefinedRange = true;
                trackThisObject = true;
            }
        } else
        if(haveTC)
        {
            MibTC theMibTC = (MibTC)context;
            theMibTC.range = genericShell.getRange();
            theMibTC.type = genericShell.getType();
        }
        if(override)
        {
            // The range is read from the stream only here, after the shell is chosen, so in the
            // data it follows the override flag.
            tempRange = (new RangeList()).getInstance(in, genericShell.getRange());
            if(haveTC)
                ((MibTC)context).range = tempRange;
        }
        if(!trackThisObject)
        {
            try
            {
                genericShell = (LeafSyntax)genericShell.clone();
                if(override)
                    genericShell.range = (RangeList)tempRange.clone();
            }
            catch(CloneNotSupportedException ex)
            {
                MibOperations.debugPrint((new StringBuffer()).append(SnmpUtils.getString("Error cloning syntax :")).append(" ").append(ex).toString(), 3);
            }
            genericShell.initializeMINandMAXvalues();
            return genericShell;
        } else
        {
            try
            {
                if(genericShell != null && tempRange != null)
                {
                    genericShell.range = (RangeList)tempRange.clone();
                    genericShell.initializeMINandMAXvalues();
                }
            }
            catch(CloneNotSupportedException e) { }
            return genericShell;
        }
    }

    void setEquivname(String ins_str)
    {
        equivName = ins_str;
    }

    void setMax(long ins_long)
    {
        MAX = ins_long;
    }

    void setMin(long ins_long)
    {
        MIN = ins_long;
    }

    void setName(String ins_str)
    {
        name = ins_str;
    }

    void setRange(RangeList ins_range)
    {
        range = ins_range;
    }

    void setSize(int ins_int)
    {
        size = ins_int;
    }

    /**
     * Linking to another LeafSyntax makes getSyntax and getType resolve through it.
     */
    void setSyntax(LeafSyntax ins_syn)
    {
        syntax = ins_syn;
    }

    void setType(byte ins_byte)
    {
        type = ins_byte;
    }

    /**
     * Splits dotted text into longs, so 1.3.6 gives 1, 3, 6. Empty text gives an empty array, and
     * a non-numeric part throws NumberFormatException.
     */
    long[] stringToArray(String ins_str)
    {
        int k = 0;
        StringTokenizer st = new StringTokenizer(ins_str, ".");
        long temp[] = new long[st.countTokens()];
        while(st.hasMoreTokens()) 
            temp[k++] = Long.parseLong(st.nextToken("."));
        return temp;
    }

    /**
     * Returns the name field, which stays null on an instance built with the no-argument
     * constructor until it is set.
     */
    public String toString()
    {
        return name;
    }

    /**
     * Gives the same text as getDescription.
     */
    public String toTagString()
    {
        return getDescription();
    }

}
