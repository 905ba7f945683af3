/*
 * Wraps a mutable NeInfo as a Streamable so the ORB can marshal or fill it; reading, writing and
 * the TypeCode all delegate to NeInfoHelper.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class NeInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public NeInfo value;

    public NeInfoHolder ()
    {
    }

    public NeInfoHolder (NeInfo initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        // Reading replaces the held reference with a new object.
        value = NeInfoHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        NeInfoHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NeInfoHelper.type ();
    }

}
