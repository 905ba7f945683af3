/*
 * Wraps a mutable CardTypeDef as a Streamable so the ORB can marshal or fill it. All three methods
 * delegate to CardTypeDefHelper, which sends the enum as its int code.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardTypeDefHolder implements org.omg.CORBA.portable.Streamable
{
    public CardTypeDef value;

    public CardTypeDefHolder ()
    {
    }

    public CardTypeDefHolder (CardTypeDef initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream istream)
    {
        value = CardTypeDefHelper.read (istream);
    }

    public void _write (org.omg.CORBA.portable.OutputStream ostream)
    {
        CardTypeDefHelper.write (ostream, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CardTypeDefHelper.type ();
    }

}
