/*
 * Wraps a String array as a Streamable, delegating reading, writing and the TypeCode to
 * NeipListHelper. _read replaces the array reference rather than filling the old one.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class NeipListHolder implements org.omg.CORBA.portable.Streamable
{
    public String[] value;

    public NeipListHolder ()
    {
    }

    public NeipListHolder (String[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        value = NeipListHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        NeipListHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return NeipListHelper.type ();
    }

}
