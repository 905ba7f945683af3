/*
 * Converts CardInfo to and from CORBA streams and Any values, and describes it with a struct
 * TypeCode. write and read handle the eight fields in one fixed order, and type() lists them in
 * that same order, so all three must change together. The card type field is delegated to
 * CardTypeDefHelper. insert and extract wrap write and read with an Any.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardInfoHelper
{
    /**
     * Built on the first call to type() and reused on every later call.
     */
    private static org.omg.CORBA.TypeCode typeCode_;

    /* default constructor */
    public CardInfoHelper ()
    {
    }

    /**
     * Marshals the value into a fresh output stream, then loads those bytes into the Any with this
     * TypeCode, so the Any carries both the data and its type.
     */
    public static void insert (org.omg.CORBA.Any a, CardInfo that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
        a.read_value (out.create_input_stream (), CardInfoHelper.type ());
    }

    public static CardInfo extract (org.omg.CORBA.Any a)
    {
        // An Any holding any other type is rejected with BAD_OPERATION before reading, so read
        // never parses bytes laid out for a different type.
        if (!a.type ().equivalent (CardInfoHelper.type ()))
        {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        return CardInfoHelper.read (in);
    }

    public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode_ == null)
        {
            // The no-argument ORB.init() returns the singleton ORB, which serves here only as a
            // TypeCode factory.
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
            org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[8];
            _members0[0] = new org.omg.CORBA.StructMember ();
            _members0[0].name = "cardno";
            _members0[0].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
            _members0[1] = new org.omg.CORBA.StructMember ();
            _members0[1].name = "cardtype";
            // Reuses the enum TypeCode from CardTypeDefHelper, so the nested field is described
            // exactly as it is marshalled.
            _members0[1].type = CardTypeDefHelper.type ();
            _members0[2] = new org.omg.CORBA.StructMember ();
            _members0[2].name = "cardtypedesc";
            _members0[2].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[3] = new org.omg.CORBA.StructMember ();
            _members0[3].name = "portnum";
            _members0[3].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
            _members0[4] = new org.omg.CORBA.StructMember ();
            _members0[4].name = "hardwareversion";
            _members0[4].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[5] = new org.omg.CORBA.StructMember ();
            _members0[5].name = "softwareversion";
            _members0[5].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
            _members0[6] = new org.omg.CORBA.StructMember ();
            _members0[6].name = "cpuload";
            _members0[6].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
            _members0[7] = new org.omg.CORBA.StructMember ();
            _members0[7].name = "memusage";
            _members0[7].type = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
            typeCode_ = orb.create_struct_tc (CardInfoHelper.id (), "CardInfo", _members0);
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:corba/idl/business/adsl/topo/CardInfo:1.0";
    }

    /**
     * Reads the fields in the order write emits them: short, enum, string, short, string, string,
     * short, short.
     */
    public static CardInfo read (org.omg.CORBA.portable.InputStream istream)
    {
        CardInfo value = new CardInfo ();
        value.cardno = istream.read_short ();
        value.cardtype = CardTypeDefHelper.read (istream);
        value.cardtypedesc = istream.read_string ();
        value.portnum = istream.read_short ();
        value.hardwareversion = istream.read_string ();
        value.softwareversion = istream.read_string ();
        value.cpuload = istream.read_short ();
        value.memusage = istream.read_short ();
        return value;
    }

    /**
     * Emits the fields in declaration order; a null cardtype fails at value.value() with
     * NullPointerException.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, CardInfo value)
    {
        ostream.write_short (value.cardno);
        CardTypeDefHelper.write (ostream, value.cardtype);
        ostream.write_string (value.cardtypedesc);
        ostream.write_short (value.portnum);
        ostream.write_string (value.hardwareversion);
        ostream.write_string (value.softwareversion);
        ostream.write_short (value.cpuload);
        ostream.write_short (value.memusage);
    }

}
