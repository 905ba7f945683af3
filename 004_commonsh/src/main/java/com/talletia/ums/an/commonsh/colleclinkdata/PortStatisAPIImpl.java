/*
 * Implements PortStatisAPI as a thin facade over the static members of CollectPortUtil and
 * CollectPortTools. Thread counting, save checks, database and file output, north-bound
 * notification and configuration reads are all passed straight through. Because the underlying
 * fields and methods are static, every instance shares the same state. The only local logic is
 * getPortInfo, which copies a PortMngInfo into a new PortMngInfo4Adsl before saveToDB and
 * outPutToFile hand it on. getSnmpNodeByIpAddress turns any exception into a null result.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import com.talletia.ums.an.commonsh.util.PortMngInfo;
import com.talletia.ums.an.commonsh.util.PortStatisAPI;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.n3common.api.CPN;

import java.rmi.RemoteException;

public class PortStatisAPIImpl implements PortStatisAPI{
    /**
     * The body is empty, yet callers must still handle the declared RemoteException and Exception.
     */
    public PortStatisAPIImpl() throws RemoteException, Exception {
    }
    
	/**
	 * The decision is made entirely by CollectPortUtil, from the direction, the id and the time
	 * passed in.
	 */
	public boolean checkSaveDb(boolean isUp,String id,long subTime){
      return CollectPortUtil.checkSaveDb(isUp,id,subTime);
  }
    
  public boolean getExceed(){
	return CollectPortUtil.getExceed();
   }
  
  public int prepare(long subtime,String id,String message,boolean flag){
	return CollectPortUtil.prepare(subtime,id,message,flag);
  }

  // 不做任何处理
    public void saveToLinkDownDB(long mytime,String neId,CPN neCPN) {
    }    
    
  public int getThreadCount(){
	return CollectPortUtil.getThreadCount();	
  }

  /**
   * Returns CollectPortUtil's boolean result for the increment.
   */
  public boolean addThreadCount(){
	return CollectPortUtil.addThreadCount();
  }

  public int delThreadCount(){
	return CollectPortUtil.delThreadCount();
  }

  public void zeroThreadCount(){
	CollectPortUtil.zeroThreadCount();
  }

  public void setThreadCount(int count){
	CollectPortUtil.setThreadCount(count);
  }
  
  /**
   * The parameter is a PortMngInfo despite its name; it is converted before being saved.
   */
  public void saveToDB(PortMngInfo portMngInfo4Adsl,String neId,boolean isUp){
	PortMngInfo4Adsl info=getPortInfo(portMngInfo4Adsl);
	CollectPortUtil.saveToDB(info,neId,isUp);	      	 
  }
  
  /**
   * Converts the parameter the same way as saveToDB, then returns CollectPortUtil's result for the
   * file write.
   */
  public boolean outPutToFile(PortMngInfo portMngInfo4Adsl,String neId,int index,boolean isUp,boolean isDiff,String alertMsg,String FILE_PATH){
	PortMngInfo4Adsl info=getPortInfo(portMngInfo4Adsl);
	return CollectPortUtil.outPutToFile(info,neId,index,isUp,isDiff,alertMsg,FILE_PATH);	
  }
  
  public void notifyNorthInterface(String msg){
	CollectPortUtil.notifyNorthInterface(msg);
  } 
  
  /**
   * Any exception from the lookup is swallowed, so callers must check for null rather than catch.
   */
  public SnmpNode getSnmpNodeByIpAddress(String ip){
	try
	{
	  return CollectPortUtil.getSnmpNodeByIpAddress(ip);
    } catch(Exception ee){
      return null;
    }
  }
  
  /**
   * Object fields such as circuit, the three bitmaps and userInfo are copied by reference, so the
   * result shares those objects with the source.
   */
  private PortMngInfo4Adsl getPortInfo(PortMngInfo portMngInfo4Adsl){
	// A fresh instance, so any field not assigned below keeps its PortMngInfo4Adsl default.
	PortMngInfo4Adsl info = new PortMngInfo4Adsl();	
	  
	info.adminStatus=portMngInfo4Adsl.adminStatus;
	info.alarmProfileName=portMngInfo4Adsl.alarmProfileName;
	info.circuit=portMngInfo4Adsl.circuit;
	info.confLineTxMode=portMngInfo4Adsl.confLineTxMode;
	info.cpeAdministrableStatus=portMngInfo4Adsl.cpeAdministrableStatus;
	info.downAtn=portMngInfo4Adsl.downAtn;
	info.downAttainableRate=portMngInfo4Adsl.downAttainableRate;
	info.downChanInterleaveDelay=portMngInfo4Adsl.downChanInterleaveDelay;
	info.downFastMaxRate=portMngInfo4Adsl.downFastMaxRate;
	info.downFastMinRate=portMngInfo4Adsl.downFastMinRate;
	info.downInterleaveMaxRate=portMngInfo4Adsl.downInterleaveMaxRate;
	info.downInterleaveMinRate=portMngInfo4Adsl.downInterleaveMinRate;
	info.downOutputPwr=portMngInfo4Adsl.downOutputPwr;
	info.downSnrMgn=portMngInfo4Adsl.downSnrMgn;
	info.downStreamRate=portMngInfo4Adsl.downStreamRate;
	info.downTargetSnrMgn=portMngInfo4Adsl.downTargetSnrMgn;
	info.downTxDataRate=portMngInfo4Adsl.downTxDataRate;
	info.ifLastTime=portMngInfo4Adsl.ifLastTime;
	info.inBytes=portMngInfo4Adsl.inBytes;
	info.lineCodingType=portMngInfo4Adsl.lineCodingType;
	info.lineProfileName=portMngInfo4Adsl.lineProfileName;
	info.operStatus=portMngInfo4Adsl.operStatus;
	info.outBytes=portMngInfo4Adsl.outBytes;
	info.realLineTxMode=portMngInfo4Adsl.realLineTxMode;
	info.supportLineTxMode=portMngInfo4Adsl.supportLineTxMode;
	info.upAtn=portMngInfo4Adsl.upAtn;
	info.upAttainableRate=portMngInfo4Adsl.upAttainableRate;
	info.upChanInterleaveDelay=portMngInfo4Adsl.upChanInterleaveDelay;
	info.upFastMaxRate=portMngInfo4Adsl.upFastMaxRate;
	info.upFastMinRate=portMngInfo4Adsl.upFastMinRate;
	info.upInterleaveMaxRate=portMngInfo4Adsl.upInterleaveMaxRate;
	info.upInterleaveMinRate=portMngInfo4Adsl.upInterleaveMinRate;
	info.upOutputPwr=portMngInfo4Adsl.upOutputPwr;
	info.upRxDataRate=portMngInfo4Adsl.upRxDataRate;
	info.upSnrMgn=portMngInfo4Adsl.upSnrMgn;
	info.upStreamRate=portMngInfo4Adsl.upStreamRate;
	info.upTargetSnrMgn=portMngInfo4Adsl.upTargetSnrMgn;
	info.userInfo=portMngInfo4Adsl.userInfo;
	info.zxAdslAtucConnRateTolerance=portMngInfo4Adsl.zxAdslAtucConnRateTolerance;
	info.zxAdslAturConnRateTolerance=portMngInfo4Adsl.zxAdslAturConnRateTolerance;
	info.zxAdslThreshAtucConnRate=portMngInfo4Adsl.zxAdslThreshAtucConnRate;
	info.zxAdslThreshAturConnRate=portMngInfo4Adsl.zxAdslThreshAturConnRate;
	
	return info;
  }
  
   
  /**
   * Passes the section, key and default straight to CollectPortTools and returns its result.
   */
  public String getIPMSConfAttribute(String params1, String params2,
                                     String defval) {
    String tmp = CollectPortTools.getIPMSConfAttribute(params1, params2, defval);
    return tmp;
  }
  
  /**
   * Reloads the parameter file; the getters below read CollectPortUtil's static fields at call
   * time, so they see whatever those fields hold then.
   */
  public void getParameters(){
	CollectPortUtil.getParamsFromFile();  
  }
  
  public int getMaxThred(){
	return CollectPortUtil.maxThread;	  
  }

  public int getDelayTime(){
	return CollectPortUtil.DELAYTIME;	  
  }
  
  public boolean getNotifyFlag(){
	return CollectPortUtil.ISNOTIFY4UDP;	  
  }

  /**
   * PortStatis treats the value 100 as "do not start collecting".
   */
  public int getCollectType(){
	return CollectPortUtil.COLLECTTYPE;	  
  }
  
  /**
   * Read directly from CollectPortUtil.ATUC, with no local caching.
   */
  public int getAtucThresh(){
	return CollectPortUtil.ATUC;	
  }

  public int getAturThresh(){
	return CollectPortUtil.ATUR;	
  }

  /**
   * Returned as stored; this class does not check the value.
   */
  public int getAlarmType(){
	return CollectPortUtil.ALARMTYPE;	
  }
}
