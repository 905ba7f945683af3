/*
 * Reads and writes NeInfo arrays on a CORBA stream as an unbounded sequence. The length is written
 * first, and each element is passed to NeInfoHelper; the TypeCode is built once and cached.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

/**
 * Marshals a list of NeInfo as an IDL sequence: the length, then each element.
 */
public final class NeInfoListHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            // The singleton ORB from ORB.init() is used only to build the TypeCode.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            typeCode_ = orb.create_alias_tc (id (), "NeInfoList", orb.create_sequence_tc (0, NeInfoHelper.type ()));
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:corba/idl/business/adsl/topo/NeInfoList:1.0";
    }

    public static NeInfo[] read (org.omg.CORBA.portable.InputStream istream)
    {
        // Elements must be read in the same order write put them; the count sizes the array up
        // front.
        int length = istream.read_long ();
        NeInfo[] value = new NeInfo[length];
        for (int i = 0; i < length; i++)
        {
            value[i] = NeInfoHelper.read (istream);
        }
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, NeInfo[] value)
    {
        // value.length is read first, so a null array fails before any bytes go out.
        ostream.write_long (value.length);
        for (int i = 0; i < value.length; i++)
        {
            NeInfoHelper.write (ostream, value[i]);
        }
    }
}
