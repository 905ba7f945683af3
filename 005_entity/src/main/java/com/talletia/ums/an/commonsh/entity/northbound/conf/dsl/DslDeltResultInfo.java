/*
 * Carries the results of one DSL DELT test as paired xtuc and xtur values. These are int scalars
 * (MSG, last transmit state, ATTNDR, power) and int arrays (SATN, LATN, DMT bin bits, bit loading,
 * HLOG, HLIN, QLN and SNR data). The class is Serializable, so standard Java serialization carries
 * every field, arrays included. toString renders the scalars as labelled lines and each array as a
 * labelled row of space-separated values.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import java.io.Serializable;

/**
 * DSL DELT测试结果信息<br/>
 */
public class DslDeltResultInfo implements Serializable 
{
    
    /**
     * Every array starts as a zero-length array rather than null, so toString's loops can read
     * .length directly. A field later set to null makes toString throw NullPointerException. The
     * eight int scalars are not set here and keep Java's default of 0, so an unset scalar prints
     * as 0.
     */
    public DslDeltResultInfo()
    {
    	 xtucDeltSATN = new int[0];
    	 xturDeltSATN = new int[0];
    	 
     	 xtucLATN = new int[0];
    	 xturLATN = new int[0];
    	
		 xtucDMTBinBits = new int[0];
		 xturDMTBinBits = new int[0];
		 
		 xtucBitLoadingNext = new int[0];
		 xturBitLoadingNext = new int[0];
		 
		 xtucDeltHLOGpsus = new int[0];
		 xturDeltHLOGpsds = new int[0];
		 
		 xtucDeltHLOGMTus = new int[0];
		 xturDeltHLOGMTds = new int[0];
		 
		 xtucDeltHLINpsus = new int[0];
		 xturDeltHLINpsds = new int[0];
		 
		 xtucDeltHLINSCus = new int[0];
		 xturDeltHLINSCds = new int[0];
		
		 xtucDeltQLNMTus = new int[0];
		 xturDeltQLNMTds = new int[0];
		 
		 xtucDeltQLNpsus = new int[0];
		 xturDeltQLNpsds = new int[0];
		 
		 xtucDMTBinSNR = new int[0];
		 xturDMTBinSNR = new int[0];
		 
		 xtucDeltSNRMTus = new int[0];
		 xturDeltSNRMTds = new int[0];

		 xtucDeltSNRMus = new int[0];
		 xturDeltSNRMds = new int[0];
    }

    /**
     * Each scalar comes as an xtuc/xtur pair. In the MSG pair the xtuc field ends in ds and the
     * xtur field in us, the reverse of the suffixes on the paired arrays further down.
     */
    public int xtucMSGds;
    public int xturMSGus; 
    
    public int xtucDeltLastTxState;
    public int xturDeltLastTxState; 
    
    /**
     * No length rule ties a pair together: the xtuc and xtur arrays may differ in length, and
     * toString prints whatever each one holds.
     */
    public int xtucDeltSATN[];
    public int xturDeltSATN[];
    
    public int xtucLATN[];
    public int xturLATN[];
    
    public int xtucATTNDR; 
    public int xturATTNDR; 
    
    public int xtucPower;
    public int xturPower; 
    
    public int xtucDMTBinBits[];
    public int xturDMTBinBits[];
    
    public int xtucBitLoadingNext[];
    public int xturBitLoadingNext[];
    
    /**
     * From here on, each xtuc array name ends in us and its xtur partner's name in ds.
     */
    public int xtucDeltHLOGpsus[];
    public int xturDeltHLOGpsds[];
    
    public int xtucDeltHLOGMTus[];
    public int xturDeltHLOGMTds[];
    
    public int xtucDeltHLINpsus[];
    public int xturDeltHLINpsds[];
    
    public int xtucDeltHLINSCus[];
    public int xturDeltHLINSCds[];

    public int xtucDeltQLNMTus[];
    public int xturDeltQLNMTds[];
 
    public int xtucDeltQLNpsus[];
    public int xturDeltQLNpsds[];
    
    public int xtucDMTBinSNR[];
    public int xturDMTBinSNR[];
    
    public int xtucDeltSNRMTus[];
    public int xturDeltSNRMTds[];
    
    public int xtucDeltSNRMus[];
    public int xturDeltSNRMds[];

    public String toString()
    {
        StringBuffer temp = new StringBuffer();
        
        // The scalars print first as labelled lines. The arrays follow, each starting on a new
        // line with its name and a colon.
        temp.append("  xtucMSGds             = ").append(xtucMSGds).append("\n");
        temp.append("  xturMSGus             = ").append(xturMSGus).append("\n");
        temp.append("  xtucDeltLastTxState   = ").append(xtucDeltLastTxState).append("\n");
        temp.append("  xturDeltLastTxState   = ").append(xturDeltLastTxState).append("\n");
        temp.append("  xtucATTNDR            = ").append(xtucATTNDR).append("\n");
        temp.append("  xturATTNDR            = ").append(xturATTNDR).append("\n");
        temp.append("  xtucPower             = ").append(xtucPower).append("\n");
        temp.append("  xturPower             = ").append(xturPower).append("\n");
        
		
		// Each element is followed by one space, so every row ends with a trailing space. For
		// example, {3, 5} appends "\n xtucDeltSATN:3 5 ".
		temp.append("\n xtucDeltSATN:");
		for (int i = 0; i < xtucDeltSATN.length; i++)
		{
			temp.append(xtucDeltSATN[i]+" ");
		}
		
		temp.append("\n xturDeltSATN:");
		for (int i = 0; i < xturDeltSATN.length; i++)
		{
			temp.append(xturDeltSATN[i]+" ");
		}
		
		temp.append("\n xtucLATN:");
		for (int i = 0; i < xtucLATN.length; i++)
		{
			temp.append(xtucLATN[i]+" ");
		}
		
		temp.append("\n xturLATN:");
		for (int i = 0; i < xturLATN.length; i++)
		{
			temp.append(xturLATN[i]+" ");
		}
		
		temp.append("\n xtucDMTBinBits:");
		for (int i = 0; i < xtucDMTBinBits.length; i++)
		{
			temp.append(xtucDMTBinBits[i]+" ");
		}
		
		temp.append("\n xturDMTBinBits:");
		for (int i = 0; i < xturDMTBinBits.length; i++)
		{
			temp.append(xturDMTBinBits[i]+" ");
		}
		
		temp.append("\n xtucBitLoadingNext:");
		for (int i = 0; i < xtucBitLoadingNext.length; i++)
		{
			temp.append(xtucBitLoadingNext[i]+" ");
		}
		
		temp.append("\n xturBitLoadingNext:");
		for (int i = 0; i < xturBitLoadingNext.length; i++)
		{
			temp.append(xturBitLoadingNext[i]+" ");
		}
		
		temp.append("\n xtucDeltHLOGpsus:");
		for (int i = 0; i < xtucDeltHLOGpsus.length; i++)
		{
			temp.append(xtucDeltHLOGpsus[i]+" ");
		}
		
		temp.append("\n xturDeltHLOGpsds:");
		for (int i = 0; i < xturDeltHLOGpsds.length; i++)
		{
			temp.append(xturDeltHLOGpsds[i]+" ");
		}
		
		temp.append("\n xtucDeltHLOGMTus:");
		for (int i = 0; i < xtucDeltHLOGMTus.length; i++)
		{
			temp.append(xtucDeltHLOGMTus[i]+" ");
		}
		
		temp.append("\n xturDeltHLOGMTds:");
		for (int i = 0; i < xturDeltHLOGMTds.length; i++)
		{
			temp.append(xturDeltHLOGMTds[i]+" ");
		}
		
		temp.append("\n xtucDeltHLINpsus:");
		for (int i = 0; i < xtucDeltHLINpsus.length; i++)
		{
			temp.append(xtucDeltHLINpsus[i]+" ");
		}
		
		temp.append("\n xturDeltHLINpsds:");
		for (int i = 0; i < xturDeltHLINpsds.length; i++)
		{
			temp.append(xturDeltHLINpsds[i]+" ");
		}
		
		temp.append("\n xtucDeltHLINSCus:");
		for (int i = 0; i < xtucDeltHLINSCus.length; i++)
		{
			temp.append(xtucDeltHLINSCus[i]+" ");
		}
		
		temp.append("\n xturDeltHLINSCds:");
		for (int i = 0; i < xturDeltHLINSCds.length; i++)
		{
			temp.append(xturDeltHLINSCds[i]+" ");
		}
		
		temp.append("\n xtucDeltQLNMTus:");
		for (int i = 0; i < xtucDeltQLNMTus.length; i++)
		{
			temp.append(xtucDeltQLNMTus[i]+" ");
		}
		
		temp.append("\n xturDeltQLNMTds:");
		for (int i = 0; i < xturDeltQLNMTds.length; i++)
		{
			temp.append(xturDeltQLNMTds[i]+" ");
		}
		
		temp.append("\n xtucDeltQLNpsus:");
		for (int i = 0; i < xtucDeltQLNpsus.length; i++)
		{
			temp.append(xtucDeltQLNpsus[i]+" ");
		}
		
		temp.append("\n xturDeltQLNpsds:");
		for (int i = 0; i < xturDeltQLNpsds.length; i++)
		{
			temp.append(xturDeltQLNpsds[i]+" ");
		}
		
		temp.append("\n xtucDMTBinSNR:");
		for (int i = 0; i < xtucDMTBinSNR.length; i++)
		{
			temp.append(xtucDMTBinSNR[i]+" ");
		}
		
		temp.append("\n xturDMTBinSNR:");
		for (int i = 0; i < xturDMTBinSNR.length; i++)
		{
			temp.append(xturDMTBinSNR[i]+" ");
		}
		
		temp.append("\n xtucDeltSNRMTus:");
		for (int i = 0; i < xtucDeltSNRMTus.length; i++)
		{
			temp.append(xtucDeltSNRMTus[i]+" ");
		}
		
		temp.append("\n xturDeltSNRMTds:");
		for (int i = 0; i < xturDeltSNRMTds.length; i++)
		{
			temp.append(xturDeltSNRMTds[i]+" ");
		}
		
		// These two loops append the xtucDeltSNRMus and then xturDeltSNRMds values with no label
		// or newline of their own, so they continue the xturDeltSNRMTds row.
		for (int i = 0; i < xtucDeltSNRMus.length; i++)
		{
			temp.append(xtucDeltSNRMus[i]+" ");
		}
		
		for (int i = 0; i < xturDeltSNRMds.length; i++)
		{
			temp.append(xturDeltSNRMds[i]+" ");
		}
		
        // For a freshly built object every array loop runs zero times, so the result holds only
        // the scalar lines and the array labels.
        return temp.toString();
    }
}
