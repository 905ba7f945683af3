/*
 * Converts NeInfo to and from CORBA streams and Any values, and describes it with a struct
 * TypeCode. read, write and type() all follow the same ten-field order. label is a wide string,
 * and the card array is delegated to CardInfoListHelper. A field added or moved in one of the
 * three must be matched in the other two. insert and extract wrap write and read with an Any.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class NeInfoHelper
{
    /**
     * Set by the first type() call and returned unchanged on later calls.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

    /* default constructor */
    public NeInfoHelper ()
    {
    }

    /**
     * Writes the value to a scratch output stream and loads those bytes into the Any under this
     * TypeCode, which keeps the data and its type together.
     */
    public static void insert (org.omg.CORBA.Any a, NeInfo that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
        a.read_value (out.create_input_stream (), NeInfoHelper.type ());
    }

    public static NeInfo extract (org.omg.CORBA.Any a)
    {
        // Rejects, with BAD_OPERATION, an Any whose TypeCode is not equivalent to this one, before
        // any bytes are read.
        if (!a.type ().equivalent (NeInfoHelper.type ()))
        {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        return NeInfoHelper.read (in);
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[10];
            _members0[0] = new org.omg.CORBA.StructMember ();
            _members0[0].name = "ipaddr";
            _members0[0].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[1] = new org.omg.CORBA.StructMember ();
            _members0[1].name = "inbandmac";
            _members0[1].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[2] = new org.omg.CORBA.StructMember ();
            _members0[2].name = "outbandmac";
            _members0[2].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[3] = new org.omg.CORBA.StructMember ();
            _members0[3].name = "netype";
            _members0[3].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[4] = new org.omg.CORBA.StructMember ();
            _members0[4].name = "label";
            // tk_wstring here must match read_wstring and write_wstring for label; every other
            // text field uses tk_string.
            _members0[4].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_wstring);
            _members0[5] = new org.omg.CORBA.StructMember ();
            _members0[5].name = "version";
            _members0[5].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[6] = new org.omg.CORBA.StructMember ();
            _members0[6].name = "vendorname";
            _members0[6].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[7] = new org.omg.CORBA.StructMember ();
            _members0[7].name = "locationInfo";
            _members0[7].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[8] = new org.omg.CORBA.StructMember ();
            _members0[8].name = "slotnum";
            _members0[8].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
            _members0[9] = new org.omg.CORBA.StructMember ();
            _members0[9].name = "cardInfo";
            // Takes the card list's TypeCode from CardInfoListHelper, the same helper that read
            // and write use for that field.
            _members0[9].type = CardInfoListHelper.type ();
            typeCode_ = orb.create_struct_tc (NeInfoHelper.id (), "NeInfo", _members0);
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:corba/idl/business/adsl/topo/NeInfo:1.0";
    }

    /**
     * Consumes eight strings (the fifth one wide), then a short, then the card list, exactly
     * mirroring write; any other order would misplace every field that follows.
     */
    public static NeInfo read (org.omg.CORBA.portable.InputStream istream)
    {
        NeInfo value = new NeInfo ();
        value.ipaddr = istream.read_string ();
        value.inbandmac = istream.read_string ();
        value.outbandmac = istream.read_string ();
        value.netype = istream.read_string ();
        value.label = istream.read_wstring ();
        value.version = istream.read_string ();
        value.vendorname = istream.read_string ();
        value.locationInfo = istream.read_string ();
        value.slotnum = istream.read_short ();
        value.cardInfo = CardInfoListHelper.read (istream);
        return value;
    }

    /**
     * The field order here defines the wire layout that read, type() and any peer decoding NeInfo
     * must share.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, NeInfo value)
    {
        ostream.write_string (value.ipaddr);
        ostream.write_string (value.inbandmac);
        ostream.write_string (value.outbandmac);
        ostream.write_string (value.netype);
        ostream.write_wstring (value.label);
        ostream.write_string (value.version);
        ostream.write_string (value.vendorname);
        ostream.write_string (value.locationInfo);
        ostream.write_short (value.slotnum);
        CardInfoListHelper.write (ostream, value.cardInfo);
    }

}
