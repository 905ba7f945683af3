/*
 * Wraps a NeInfo array as a Streamable, delegating reading, writing and the TypeCode to
 * NeInfoListHelper. _read replaces the array reference instead of filling the old array.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class NeInfoListHolder implements org.omg.CORBA.portable.Streamable
{
    public NeInfo[] value;

    public NeInfoListHolder ()
    {
    }

    public NeInfoListHolder (NeInfo[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        value = NeInfoListHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        NeInfoListHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NeInfoListHelper.type ();
    }

}
