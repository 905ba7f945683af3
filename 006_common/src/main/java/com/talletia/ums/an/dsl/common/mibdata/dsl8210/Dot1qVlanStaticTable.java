/*
 * Holds one static VLAN row: the index, the name, BitMaps of egress, forbidden and untagged ports,
 * the row status, a community string and a flag. Rows order by VLAN index, and toString prints
 * them over several lines.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;

/*
  Vlan Table所存储的内容结构
  dot1qVlanIndex,  VLAN Index
  dot1qVlanStaticName, 标识
  dot1qVlanStaticEgressPorts, 端口列表
  dot1qVlanStaticRowStatus,   int active(1) createAndGo(4) createAndWait(5) destroy(6)
*/
public class Dot1qVlanStaticTable implements Serializable {
	public String community="";
    public int dot1qVlanIndex = -1;
    public String dot1qVlanStaticName = "";
    public BitMap dot1qVlanStaticEgressPorts = null;
    public BitMap dot1qVlanForbiddenEgressPorts = null;
    public BitMap dot1qVlanStaticUntaggedPorts = null;
    public int dot1qVlanStaticRowStatus = -1;
    public int vlanSurMultFlag = 2;

    /**
     * Orders by dot1qVlanIndex alone and returns -1, 0 or 1, so indexes 5 and 9 give -1. The cast
     * throws unless o is a Dot1qVlanStaticTable.
     */
    public int compareTo(Object o){
        int index = ((Dot1qVlanStaticTable)o).dot1qVlanIndex;
        return dot1qVlanIndex<index?-1:(dot1qVlanIndex == index?0:1);
    }

    /**
     * All three port BitMaps must be non-null first, because each is converted with toBinaryString
     * and their defaults are null.
     */
    public String toString(){
        return "dot1qVlanIndex="+dot1qVlanIndex+","+
               "dot1qVlanStaticName="+dot1qVlanStaticName+","+
               "dot1qVlanStaticRowStatus="+dot1qVlanStaticRowStatus+"\n"+
               "dot1qVlanStaticEgressPorts="+dot1qVlanStaticEgressPorts.toBinaryString()+"\n"+
               "dot1qVlanForbiddenEgressPorts="+dot1qVlanForbiddenEgressPorts.toBinaryString()+"\n"+
               "dot1qVlanStaticUntaggedPorts="+dot1qVlanStaticUntaggedPorts.toBinaryString()+"\n";
    }

}
