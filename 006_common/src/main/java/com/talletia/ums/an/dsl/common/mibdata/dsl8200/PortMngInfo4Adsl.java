/*
 * Holds a snapshot of one line's status, byte counters, rate limits, signal measurements and line
 * modes for a circuit, with optional user details. Callers set the public fields directly.
 * toString renders most of them as aligned "name = value" lines and appends the user block only
 * when userInfo is set.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200;

import com.talletia.ums.api.common.user.ppu.entity.UserInfo;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

public class PortMngInfo4Adsl implements Serializable
{

	/**
	 * Starts as a new CPN rather than null, so toString can print it without a check.
	 */
	public CPN circuit = new CPN();

	public int lineType = -1;

	public int lineCodingType = -1;

	public String lineProfileName = "";

	public String alarmProfileName = "";

	public int operStatus = -1;

	public int adminStatus = -1;

	/**
	 * The byte counters are long, so they can pass the int limit of 2,147,483,647; like most int
	 * fields they start at -1.
	 */
	public long inBytes = -1;

	public long outBytes = -1;

	public int upStreamRate = -1;

	public int downStreamRate = -1;

	public int downFastMinRate = -1;

	public int downFastMaxRate = -1;

	public int downInterleaveMinRate = -1;

	public int downInterleaveMaxRate = -1;

	public int upFastMinRate = -1;

	public int upFastMaxRate = -1;

	public int upInterleaveMinRate = -1;

	public int upInterleaveMaxRate = -1;

	public int downSnrMgn = -1;

	public int downAtn = -1;

	public int downOutputPwr = -1;

	public int downAttainableRate = -1;

	public int downChanInterleaveDelay = -1;

	public int upSnrMgn = -1;

	public int upAtn = -1;

	public int upOutputPwr = -1;

	public int upAttainableRate = -1;

	public int upChanInterleaveDelay = -1;

	public int downTxDataRate = -1;

	public int upRxDataRate = -1;

	/**
	 * The three BitMap fields start null, and toString does not print them.
	 */
	public BitMap supportLineTxMode;
    
    public BitMap confLineTxMode;
    
    public BitMap realLineTxMode;

	public int cpeAdministrableStatus = -1;

    /**
     * These four tolerance and threshold fields start at 0, not -1 like the other ints. toString
     * leaves them out, along with cpeAdministrableStatus, both target SNR margins and ifLastTime.
     */
    public int zxAdslAtucConnRateTolerance = 0;
    
    public int zxAdslAturConnRateTolerance = 0;
    
    public int zxAdslThreshAtucConnRate = 0;
    
    public int zxAdslThreshAturConnRate = 0;
    
    public int downTargetSnrMgn = -1;
    
    public int upTargetSnrMgn = -1;

	public long ifLastTime = -1;

	/**
	 * Stays null until a caller attaches user details; while null, toString prints no user block.
	 */
	public UserInfo userInfo = null;

	public PortMngInfo4Adsl()
	{
	}
	
    /**
     * @return the string
    */
    public String toString()
    {
        String strResult = "";
        // Each label is padded to 23 characters so every " = " lines up; for example, lineType 2
        // yields "lineType                = 2\n".
        strResult += "circuit                " + " = " + circuit + "\n";
        strResult += "lineType               " + " = " + lineType + "\n";
        strResult += "lineCodingType         " + " = " + lineCodingType + "\n";
        strResult += "lineProfileName        " + " = " + lineProfileName + "\n";
        strResult += "alarmProfileName       " + " = " + alarmProfileName + "\n";
        strResult += "operStatus             " + " = " + operStatus + "\n";
        strResult += "adminStatus            " + " = " + adminStatus + "\n";
        strResult += "inBytes                " + " = " + inBytes + "\n";
        strResult += "outBytes               " + " = " + outBytes + "\n";
        strResult += "upStreamRate           " + " = " + upStreamRate + "\n";
        strResult += "downStreamRate         " + " = " + downStreamRate + "\n";
        strResult += "downFastMinRate        " + " = " + downFastMinRate + "\n";
        strResult += "downFastMaxRate        " + " = " + downFastMaxRate + "\n";
        strResult += "downInterleaveMinRate  " + " = " + downInterleaveMinRate + "\n";
        strResult += "downInterleaveMaxRate  " + " = " + downInterleaveMaxRate + "\n";
        strResult += "upFastMinRate          " + " = " + upFastMinRate + "\n";
        strResult += "upFastMaxRate          " + " = " + upFastMaxRate + "\n";
        strResult += "upInterleaveMinRate    " + " = " + upInterleaveMinRate + "\n";
        strResult += "upInterleaveMaxRate    " + " = " + upInterleaveMaxRate + "\n";
        strResult += "downSnrMgn             " + " = " + downSnrMgn + "\n";
        strResult += "downAtn                " + " = " + downAtn + "\n";
        strResult += "downOutputPwr          " + " = " + downOutputPwr + "\n";
        strResult += "downAttainableRate     " + " = " + downAttainableRate + "\n";
        strResult += "downChanInterleaveDelay" + " = " + downChanInterleaveDelay + "\n";
        strResult += "upSnrMgn               " + " = " + upSnrMgn + "\n";
        strResult += "upAtn                  " + " = " + upAtn + "\n";
        strResult += "upOutputPwr            " + " = " + upOutputPwr + "\n";
        strResult += "upAttainableRate       " + " = " + upAttainableRate + "\n";
        strResult += "upChanInterleaveDelay  " + " = " + upChanInterleaveDelay + "\n";
        strResult += "downTxDataRate         " + " = " + downTxDataRate + "\n";
        strResult += "upRxDataRate           " + " = " + upRxDataRate + "\n";
        // When set, userInfo is printed after a "userInfo              :" header line, and its own
        // toString supplies the body.
        if(userInfo!=null)
        {
            strResult += "userInfo              :" + "\n";
            strResult += userInfo.toString() + "\n";
        }  
        return strResult;
    }

}
