/*
 * Wraps a CardInfo array as a Streamable. Reading, writing and the TypeCode all come from
 * CardInfoListHelper, the same helper NeInfoHelper uses for its card list field, and _read
 * replaces the array reference.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardInfoListHolder implements org.omg.CORBA.portable.Streamable
{
    public CardInfo[] value;

    public CardInfoListHolder ()
    {
    }

    public CardInfoListHolder (CardInfo[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        value = CardInfoListHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        CardInfoListHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CardInfoListHelper.type ();
    }

}
