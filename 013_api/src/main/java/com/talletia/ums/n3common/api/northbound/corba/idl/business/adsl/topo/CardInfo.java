/*
 * Holds one card's details as a plain mutable value that CardInfoHelper marshals field by field
 * and that NeInfo carries in its card array.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class CardInfo implements org.omg.CORBA.portable.IDLEntity
{        
    public short cardno;
    /**
     * Must be non-null before CardInfoHelper.write, which calls value() on it; the no-argument
     * constructor leaves it null.
     */
    public CardTypeDef cardtype;
    public java.lang.String cardtypedesc;
    public short portnum;
    public java.lang.String hardwareversion;
    public java.lang.String softwareversion;
    public short cpuload;
    public short memusage;

    public CardInfo ()
    {
    } // ctor

    public CardInfo (short _cardno, CardTypeDef _cardtype, java.lang.String _cardtypedesc, short _portnum, java.lang.String _hardwareversion, java.lang.String _softwareversion, short _cpuload, short _memusage)
    {
        cardno = _cardno;
        cardtype = _cardtype;
        cardtypedesc = _cardtypedesc;
        portnum = _portnum;
        hardwareversion = _hardwareversion;
        softwareversion = _softwareversion;
        cpuload = _cpuload;
        memusage = _memusage;
    } // ctor

} // class CardInfo
