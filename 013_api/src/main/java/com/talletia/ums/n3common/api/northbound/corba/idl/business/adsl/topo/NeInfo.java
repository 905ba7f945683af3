/*
 * Holds one network element's identity strings, a slot count and an array of CardInfo as a plain
 * mutable value. NeInfoHelper marshals it, and DslTopoProcI returns it.
 */
package com.talletia.ums.n3common.api.northbound.corba.idl.business.adsl.topo;

public final class NeInfo implements org.omg.CORBA.portable.IDLEntity
{  
    public String ipaddr;
    
    public String inbandmac;
    
    public String outbandmac;
    
    public String netype;
    
    /**
     * The only text field marshalled as a wide string, so it is the field that can carry
     * characters outside the narrow string code set.
     */
    public String label;
    
    public String version;
    
    public String vendorname;
    
    public String locationInfo;
    
    public short slotnum;
    
    public CardInfo[] cardInfo;

    public NeInfo ()
    {
    } // ctor

    public NeInfo (String _ipaddr, String _inbandmac, String _outbandmac, String _netype, String _label, String _version, String _vendorname, String _locationInfo, short _slotnum, CardInfo[] _cardInfo)
    {
        ipaddr = _ipaddr;
        inbandmac = _inbandmac;
        outbandmac = _outbandmac;
        netype = _netype;
        label = _label;
        version = _version;
        vendorname = _vendorname;
        locationInfo = _locationInfo;
        slotnum = _slotnum;
        cardInfo = _cardInfo;
    } // ctor

} // class NeInfo
