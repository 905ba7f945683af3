/*
 * Snapshot of one ADSL2 port with the same circuit, profile, status, rate and line-measurement
 * fields as the ADSL port class. It adds a downstream and an upstream data rate that default to
 * -1, and three line transmission mode BitMaps that start null. toString prints the shared fields
 * and an optional user block, but none of the five added fields.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import com.talletia.ums.an.dsl.common.usermanage.common.UserInfo;
import com.talletia.ums.n3common.api.BitMap;
import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * <p/> Title: ADSL2 Port Information </p>
 * <p/> Description:
 * ADSL2 端口信息，包括端口当前状态以及协商速率等信息。
 * </p>
 */
public class PortMngInfo4Adsl2 implements Serializable {
	
	//user input data
    public CPN circuit = new CPN();//端口
    public int lineType = 0;//端口类型（见 Chan-Interleave）
    public int lineCodingType = 0;//线路编码（见 Line Coding Type）
    public String lineProfileName = "";
    public String alarmProfileName = "";

    public int operStatus = 0;//端口状态（见 Port Operational Status）
    public int adminStatus = 0;//端口状态（见 Port Admin Status）
    public int upStreamRate = 0;//实际上行速率
    public int downStreamRate = 0;//实际下行速率
    /**
     * These min/max pairs cover each direction and channel type; nothing here keeps a min at or
     * below its max.
     */
    public int downFastMinRate = 0;
    public int downFastMaxRate = 0;
    public int downInterleaveMinRate = 0;
    public int downInterleaveMaxRate = 0;
    public int upFastMinRate = 0;
    public int upFastMaxRate = 0;
    public int upInterleaveMinRate = 0;
    public int upInterleaveMaxRate = 0;
    
    public int downSnrMgn = 0;//下行信噪比（dB）
    public int downAtn = 0;//下行衰减（dB）
    public int downOutputPwr = 0;//下行输出功率(0.1dB)
    public int downAttainableRate = 0;//下行最大速率
    public int downChanInterleaveDelay = 0;//下行延时
    public int upSnrMgn = 0;//上行信噪比（dB）
    public int upAtn = 0;//上行衰减（dB）
    public int upOutputPwr = 0;//上行输出功率(0.1dB)
    public int upAttainableRate = 0;//上行最大速率
    public int upChanInterleaveDelay = 0;//上行延时
    
    /**
     * These two rates default to -1 rather than 0, so an unset rate can be told apart from a real
     * zero. Neither appears in toString.
     */
    public int downTxDataRate = -1;
    public int upRxDataRate = -1;
	/**
	 * The three BitMaps have no initializer and stay null until set, so any code reading them has
	 * to check for null first.
	 */
	public BitMap supportLineTxMode;
	public BitMap confLineTxMode;
	public BitMap realLineTxMode;
	
    /**
     * This UserInfo type comes from the usermanage package, not the entity type used by the ADSL
     * and SHDSL classes, so the two cannot be assigned to each other.
     */
    public UserInfo userInfo = null;
    
    public PortMngInfo4Adsl2()
    {
    }
    
    public String toString()
    {
    	String strResult="";
        // rack and shelf are fixed at 1; only slot and port come from circuit, which throws here
        // if set to null.
        strResult = strResult + "rack = 1, shelf = 1, slot = "+this.circuit.getSlot()+", port = "+this.circuit.getPort()+"\n";
        strResult = strResult + "lineType"+" = "+this.lineType+"\n";
        strResult = strResult + "lineCodingType" + " = " + this.lineCodingType+"\n";
        strResult = strResult + "lineProfileName"+" = "+this.lineProfileName+"\n";
        // The extra space in this label gives two spaces before the equals sign in the output.
        strResult = strResult + "alarmProfileName "+" = "+this.alarmProfileName+"\n";
        strResult = strResult + "operStatus"+" = "+this.operStatus+"\n";
        strResult = strResult + "adminStatus"+" = "+this.adminStatus+"\n";
        strResult = strResult + "upStreamRate"+" = "+this.upStreamRate+"\n";
        strResult = strResult + "downStreamRate"+" = "+this.downStreamRate+"\n";
        strResult = strResult + "downFastMinRate"+" = "+this.downFastMinRate+"\n";
        strResult = strResult + "downFastMaxRate"+" = "+this.downFastMaxRate+"\n";
        strResult = strResult + "downInterleaveMinRate"+" = "+this.downInterleaveMinRate+"\n";
        strResult = strResult + "downInterleaveMaxRate"+" = "+this.downInterleaveMaxRate+"\n";
        strResult = strResult + "upFastMinRate"+" = "+this.upFastMinRate+"\n";
        strResult = strResult + "upFastMaxRate"+" = "+this.upFastMaxRate+"\n";
        strResult = strResult + "upInterleaveMinRate"+" = "+this.upInterleaveMinRate+"\n";
        strResult = strResult + "upInterleaveMaxRate"+" = "+this.upInterleaveMaxRate+"\n";
        strResult = strResult + "downSnrMgn"+" = "+this.downSnrMgn+"\n";
        strResult = strResult + "downAtn"+" = "+this.downAtn+"\n";
        strResult = strResult + "downOutputPwr"+" = "+this.downOutputPwr+"\n";
        strResult = strResult + "downAttainableRate"+" = "+this.downAttainableRate+"\n";
        strResult = strResult + "downChanInterleaveDelay"+" = "+this.downChanInterleaveDelay+"\n";
        strResult = strResult + "upSnrMgn"+" = "+this.upSnrMgn+"\n";
        strResult = strResult + "upAtn"+" = "+this.upAtn+"\n";
        strResult = strResult + "upOutputPwr"+" = "+this.upOutputPwr+"\n";
        strResult = strResult + "upAttainableRate"+" = "+this.upAttainableRate+"\n";
        strResult = strResult + "upChanInterleaveDelay"+" = "+this.upChanInterleaveDelay+"\n";
        // The user block is printed only when userInfo is non-null, under its own header line.
        if (userInfo!=null)
        {
        	strResult = strResult + "userInfo:"+"\n";
        	strResult = strResult + this.userInfo.toString()+"\n";
        }
        
        return strResult;
        	
    }
    
}
