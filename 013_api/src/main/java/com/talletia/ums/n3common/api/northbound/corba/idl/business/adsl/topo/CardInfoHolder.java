/*
 * Wraps a mutable CardInfo so the ORB can send or fill it through the Streamable methods, all of
 * which delegate to CardInfoHelper.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardInfoHolder implements org.omg.CORBA.portable.Streamable
{
    public CardInfo value;

    public CardInfoHolder ()
    {
    }

    public CardInfoHolder (CardInfo initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        // Replaces the held reference with a newly read object rather than updating the old one.
        value = CardInfoHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        CardInfoHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CardInfoHelper.type ();
    }

}
