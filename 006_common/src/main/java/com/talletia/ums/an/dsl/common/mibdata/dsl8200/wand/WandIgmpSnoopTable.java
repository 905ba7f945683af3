package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import com.talletia.ums.n3common.api.BitMap;

import java.io.Serializable;
import java.util.Vector;

/*
 -- 
-- wandIgmpSnoopTable describes wandIgmpSnoopTable
-- 
wandIgmpSnoopTable        OBJECT-TYPE
        SYNTAX      SEQUENCE OF WandIgmpSnoopEntry
        MAX-ACCESS  not-accessible
        STATUS      current
        DESCRIPTION
                "A table containing igmp snoop static
                 multicast address information for Ports and VlanIndex."
        ::= { wandIgmpSnoop 1 }

wandIgmpSnoopEntry    OBJECT-TYPE
        SYNTAX      WandIgmpSnoopEntry
        MAX-ACCESS  not-accessible
        STATUS      current
        DESCRIPTION
                "An entry in wandSnoopTable with igmp snoop static
                 multicast address information for Ports and VlanIndex ."
        INDEX   { dot1qVlanIndex }
        ::= { wandIgmpSnoopTable 1 }

WandIgmpSnoopEntry ::=
        SEQUENCE {
                dot1qVlanIndex
                        INTEGER,
                dot1qStaticMulticastAddress
                        MacAddress,
                dot1qStaticMulticastReceivePortsIndex
                        INTEGER,
                wandIgmpSnoopEgressPorts
                        PortList
        }
        
        
--
-- dot1qVlanIndex describes dot1qVlanIndex
--     
dot1qVlanIndex OBJECT-TYPE
      SYNTAX Integer
      MAX-ACCESS read-only
      STATUS current
      DESCRIPTION
      "The VLAN-ID or other identifier refering to this VLAN. "
      ::= { wandIgmpSnoopEntry 1 }

--
--dot1qStaticMulticastAddress  describes dot1qStaticMulticastAddress
--     
dot1qStaticMulticastAddress OBJECT-TYPE
      SYNTAX MacAddress
      MAX-ACCESS read-only
      STATUS current
      DESCRIPTION
      "The destination MAC address in a frame to which this entry's
      filtering information applies. index."
      ::= { wandIgmpSnoopEntry 2 }
      
--
-- dot1qStaticMulticastReceivePort describes dot1qStaticMulticastReceivePort
--     
dot1qStaticMulticastReceivePort OBJECT-TYPE
      SYNTAX Integer
      MAX-ACCESS read-only
      STATUS current
      DESCRIPTION
      "the port Multicast receive
      "
      ::= { wandIgmpSnoopEntry 3 }

--
-- wandIgmpSnoopEgressPorts describes wandIgmpSnoopEgressPorts
--   端口列表  
  
wandIgmpSnoopEgressPorts OBJECT-TYPE
      SYNTAX PortList
      MAX-ACCESS read-only
      STATUS current
      DESCRIPTION
      "the list of ports the Multicast frame that a VLAN and MAC designated  need 
      to forward to."
      ::= { wandIgmpSnoopEntry 4 }
     
     
       
 */
public class WandIgmpSnoopTable implements Serializable, Cloneable{
	/**
	dot1qVlanIndex
*/
	private int dot1qVlanIndex;
/**
	dot1qStaticMulticastAddress
*/
	private String dot1qStaticMulticastAddress;
/**
	dot1qStaticMulticastReceivePort
*/
	private int dot1qStaticMulticastReceivePort;
/**
	wandIgmpSnoopEgressPorts
*/
	private BitMap wandIgmpSnoopEgressPorts;
	
	  /**
	   * These two fields have no accessors and are not part of the table entry fields above.
	   */
	  private Vector vecWandIgmpSnoopTable;
	  
	  private IgmpSnoopInfo lnkIgmpSnoopInfo;
	  
	/**
	* This method returns the dot1qVlanIndex
	*/
	public int getDot1qVlanIndex( ){
		// The VLAN index is the only INDEX column of the MIB entry, so it alone identifies a row.
		return dot1qVlanIndex;
	}
	
	/**
	* This method sets the dot1qVlanIndex
	*/
	public void setDot1qVlanIndex(int dot1qVlanIndex){
		this.dot1qVlanIndex = dot1qVlanIndex;
	}
	
	/**
	* This method returns the dot1qStaticMulticastAddress
	*/
	public String getDot1qStaticMulticastAddress( ){
		// Held as a String, not raw bytes; whatever MAC text format the caller stores is passed
		// through unchanged.
		return dot1qStaticMulticastAddress;
	}
	
	/**
	* This method sets the dot1qStaticMulticastAddress
	*/
	public void setDot1qStaticMulticastAddress(String dot1qStaticMulticastAddress){
		this.dot1qStaticMulticastAddress = dot1qStaticMulticastAddress;
	}
	
	/**
	* This method returns the dot1qStaticMulticastReceivePort
	*/
	public int getDot1qStaticMulticastReceivePort( ){
		// Stored as a plain int port number, unlike the egress ports, which are kept as a BitMap.
		return dot1qStaticMulticastReceivePort;
	}
	
	/**
	* This method sets the dot1qStaticMulticastReceivePort
	*/
	public void setDot1qStaticMulticastReceivePort(int dot1qStaticMulticastReceivePort){
		this.dot1qStaticMulticastReceivePort = dot1qStaticMulticastReceivePort;
	}
	
	/**
	* This method returns the wandIgmpSnoopEgressPorts
	*/
	public BitMap getWandIgmpSnoopEgressPorts( ){
		// Returns the stored BitMap reference itself, so changes made through it also change this
		// entry.
		return wandIgmpSnoopEgressPorts;
	}
	
	/**
	* This method sets the wandIgmpSnoopEgressPorts
	*/
	public void setWandIgmpSnoopEgressPorts(BitMap wandIgmpSnoopEgressPorts){
		// Keeps the caller's BitMap reference and may be null; it starts as null until set.
		this.wandIgmpSnoopEgressPorts = wandIgmpSnoopEgressPorts;
	}
	
	public String toString(){
		String sResult = "";
        return sResult;
    }


    public Object clone()throws java.lang.CloneNotSupportedException
    {
		return null;
	}

}
