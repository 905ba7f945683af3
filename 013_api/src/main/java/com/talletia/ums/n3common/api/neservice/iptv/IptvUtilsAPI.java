/*
 * Declares card and port lookups: init and getVersion take a card type and an offset, the index
 * methods convert between a CPN and an index, and bridge port data is read from an SNMP node.
 */
package com.talletia.ums.n3common.api.neservice.iptv;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.util.Vector;

public interface IptvUtilsAPI
{ 
    /**
     * 取插卡版本型号。
     * 
     * @return String 版本型号串
    */
    public String getVersion(String cardTpye, int offset);
    
    public Vector getCardandPort();
    
    public String getindex(CPN cpn);
    
    public String getindex4If(CPN cpn);
    
    public CPN getCPNfromIndex(int cpnIndex);
    
    public void init(String cardType, int offset);
    
    public Vector getBridgePortInfo(SnmpNode snmpNode);

}
