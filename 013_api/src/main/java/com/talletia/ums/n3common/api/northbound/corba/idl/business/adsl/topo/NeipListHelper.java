/*
 * Carries string arrays over a CORBA stream as an unbounded sequence of unbounded strings. A count
 * comes first, then each string through read_string or write_string; the TypeCode is built once on
 * first use.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

/**
 * Marshals a list of NE IP addresses as an IDL sequence: the length, then each element.
 */
public final class NeipListHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            // create_string_tc(0) means each string has no length bound, and sequence bound 0
            // means any number of them.
            typeCode_ = orb.create_alias_tc (id (), "NeipList", orb.create_sequence_tc (0, orb.create_string_tc (0)));
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:corba/idl/business/adsl/topo/NeipList:1.0";
    }

    public static String[] read (org.omg.CORBA.portable.InputStream istream)
    {
        // An empty sequence yields a zero-length array, not null.
        int length = istream.read_long ();
        String[] value = new String[length];
        for (int i = 0; i < length; i++)
        {
            value[i] = istream.read_string ();
        }
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
    {
        // A null array throws NullPointerException before the count is written.
        ostream.write_long (value.length);
        for (int i = 0; i < value.length; i++)
        {
            ostream.write_string (value[i]);
        }
    }
}
