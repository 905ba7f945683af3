/*
 * Marshals CardTypeDef as its int code in a CORBA unsigned long and describes it with an enum
 * TypeCode. insert and extract wrap read and write with an Any in the same way as the struct
 * helpers.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardTypeDefHelper
{
    /**
     * Built once, on the first type() call.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

    /* default constructor */
    public CardTypeDefHelper ()
    {
    }

    public static void insert (org.omg.CORBA.Any a, CardTypeDef that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
        a.read_value (out.create_input_stream (), CardTypeDefHelper.type ());
    }

    public static CardTypeDef extract (org.omg.CORBA.Any a)
    {
        if (!a.type ().equivalent (CardTypeDefHelper.type ()))
        {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        return CardTypeDefHelper.read (in);
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            // Names must be listed in code order, because the enum TypeCode takes each name's
            // position as its value: index 2 is CARD_ADSL because _CARD_ADSL is 2.
            String[] _members0 = new String[10];
            _members0[0] = "CARD_WANIP";
            _members0[1] = "CARD_WANATM";
            _members0[2] = "CARD_ADSL";
            _members0[3] = "CARD_SHDSL";
            _members0[4] = "CARD_VDSL";
            _members0[5] = "CARD_IMA";
            _members0[6] = "CARD_E1";
            _members0[7] = "CARD_LAN";
            _members0[8] = "CARD_CORE";
            _members0[9] = "CARD_OTHER";
            typeCode_ = orb.create_enum_tc (CardTypeDefHelper.id (), "CardTypeDef", _members0);

        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:corba/idl/business/adsl/topo/CardTypeDef:1.0";
    }

    public static CardTypeDef read (org.omg.CORBA.portable.InputStream istream)
    {
        // Maps the decoded code back through from_int, so an out-of-range code from the stream
        // surfaces as ArrayIndexOutOfBoundsException.
        CardTypeDef value = CardTypeDef.from_int (istream.read_ulong ());
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, CardTypeDef value)
    {
        // Sends only the code; a null value throws NullPointerException.
        ostream.write_ulong (value.value ());
    }

}
