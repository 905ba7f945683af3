/*
 * Holds the state of one NNI port as public fields with no behaviour: operational and
 * administrative status, port type, configured against actual duplex and speed, and twelve traffic
 * counters in each direction.
 */
package com.talletia.ums.an.commonsh.entity.interfaces;

import com.talletia.ums.an.commonsh.entity.general.ResourceStatus;

/**
 * <p> <code>NNIPortInfo</code>
 * <p> A class that includes information of NNI port 
 * <p>
 * <p>
 */
public class NNIPortInfo
{
    
    public ResourceStatus operStatus = null;
    public ResourceStatus adminStatus = null;
    public String portType = null;
    public String configDuplex = null;
    public String configSpeed = null;
    public String actualDuplex = null;
    public String actualSpeed = null;

    /**
     * Every counter below starts at -1L instead of 0, so a field never filled stays apart from a
     * real count of zero.
     */
    public long inOctets = -1L;
	public long inUnicastPkts = -1L;	          
	public long inMulticastPkts   = -1L;         
	public long inBroadcastPkts = -1L;	          
	public long inDiscards = -1L;          
	public long inErrors   = -1L;               
	public long outOctets   = -1L;               
	public long outUnicastPkts   = -1L;          
	public long outMulticastPkts   = -1L;        
	public long outBroadcastPkts   = -1L; 
	public long outDiscards   = -1L;
	public long outErrors   = -1L;
    
    
    public NNIPortInfo()
    {
        ;
    }

}
