/*
 * Receives UDP text messages that report a port going up or down, and dispatches each one to a
 * per-element-type IPortStatis implementation. The constructor configures log4j, loads the
 * parameters through CollectPortUtil and starts its timer unless COLLECTTYPE is 100. main enters
 * the receive loop only when the constructor has set initSuc. Each message is split on commas. The
 * fields up to the first "OBJKEY=" field form the element id, and the next three fields give the
 * port index, the up flag and the numeric type. The adapter for that type is loaded by class name
 * on first use and then cached.
 */
package com.talletia.ums.an.commonsh.colleclinkdata;

import com.talletia.ums.an.commonsh.fault.emf.IPortStatis;
import com.talletia.ums.n3common.api.util.TestDebug;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Hashtable;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class PortStatis {
   int nePort=0;
   int maxThread=0;
   boolean needNotify=false;
   int delaytime=0;
   /**
    * Cache of adapters keyed by the type as a decimal string, for example "4"; only successful
    * loads are stored.
    */
   private Hashtable adapter = new Hashtable();
   /**
    * Static so that main can read it after the constructor, which is the only place it is set.
    */
   private static boolean initSuc=false;

   private int port=0;

   private Logger dMsg = Logger.getLogger(PortStatis.class.getName());
   
   /**
    * One-shot flag: set by an "out put log" message, it makes the next message be logged at info
    * level and is then cleared.
    */
   boolean debug=false;
   boolean isPutLog=false;
    
	public PortStatis(){	
      //测试时请屏蔽此句   
	  BasicConfigurator.configure();

	  //若调试请使用/temp的log4j 
	  PropertyConfigurator.configure("../tools/collecLinkData/log/log4j.properties");
	  
	  TestDebug.setDebug(true);
	  // Must run before the next four lines, which copy CollectPortUtil's static fields.
	  CollectPortUtil.getParamsFromFile();
	  
	  maxThread=CollectPortUtil.maxThread;
	  delaytime=CollectPortUtil.DELAYTIME;
	  needNotify=CollectPortUtil.ISNOTIFY4UDP;
	  port=CollectPortUtil.Port;
	  	  
	  // A collect type of 100 leaves initSuc false, so main exits without opening the socket; any
	  // other value starts the timer.
	  if(CollectPortUtil.COLLECTTYPE==100) {
	    initSuc=false;
      } else {
	    initSuc=true;
	    CollectPortUtil.startTimer();
      }
	}
	
    public static void main(String[] argvs) {
        PortStatis rep = new PortStatis();
        if(initSuc) {
          rep.run();
        }
    }
    
    public void run(){
    	try {
		   dMsg.fatal("*****************************************************");
		   dMsg.fatal("**         Collect Server starting ...             **\n");
		   dMsg.fatal("*****************************************************");		    	
		   // An exception from binding or receiving ends run after a fatal log; otherwise the loop
		   // never exits.
		   DatagramSocket s = new DatagramSocket(port);
		    // One 200-byte buffer is reused for every datagram, and only the received length is
		    // decoded below, using the platform default charset.
		    byte[] data = new byte[200];
		    DatagramPacket dgp = new DatagramPacket(data, data.length);
			while (true) {
				s.receive(dgp);	

				try{
				  String aStr=new String(data, 0, dgp.getLength());
				  processMsg(aStr);			
				} catch(Exception ee){
				  dMsg.info("devlog:"+ee.toString());				
				}				
			}			
		}catch (Exception e) {
			dMsg.fatal("devlog:"+e.toString());
		}
    }

    void processMsg(String msg){
    	if(isPutLog)
    	  dMsg.error("devlog receive Msg:"+msg);       	
    	// This is a control message: it enables debug output here and in CollectPortUtil and is
    	// not parsed as a port event.
    	if(msg.trim().indexOf("out put log")!=-1){
    	  debug=true;
    	  CollectPortUtil.debug=true;
    	  return;
    	}
    	if(debug){
    	  debug=false;
    	  dMsg.info(msg);
        }
    	String[] splitMsg = msg.split(",");
    	// Fewer than four comma fields cannot hold an id, index, flag and type, so the message is
    	// dropped.
    	if(splitMsg.length<4)
    	  return;    	
    	
    	String neMoi = "";
    	int index4Moi = 0;
    	
    	// Example: "a=1,b=2,OBJKEY=7,3,1,4" gives neMoi "a=1,b=2,OBJKEY=7" with index4Moi 2, then
    	// index "3", flag "1" and type 4. Without any OBJKEY field, index4Moi stays 0 and neMoi
    	// becomes every field followed by a comma.
    	for (int i = 0; i < splitMsg.length; i++) {
 		   if(splitMsg[i].indexOf("OBJKEY=")!=-1){
              neMoi += splitMsg[i];
              index4Moi = i;
              break;
 		   }
 		   else{
 			 neMoi += splitMsg[i];
 			 neMoi += ",";
 		   }
    	}

    	String index = splitMsg[index4Moi+1];
    	String upFlag = splitMsg[index4Moi+2];
    	int netype = Integer.parseInt(splitMsg[index4Moi+3]);
    	
    	boolean isUp = false;
    	//1表示UP状态
    	if(upFlag.trim().equalsIgnoreCase("1"))
    	  isUp = true;
    	else
    	  isUp = false;    	
    	
    	userAction(neMoi,index,netype,isUp);
    	
    	// Clears the debug switch set by "out put log", so it covers just this one message.
    	CollectPortUtil.debug=false;
    }
    
    private void userAction(String neid,String index,int netype,boolean isUp){
      IPortStatis faultAdapter = (IPortStatis) adapter.get("" + netype);
	  if (faultAdapter == null) {
		faultAdapter = getAdapterByNeType(netype);
	  }
      if(isUp)
	    faultAdapter.getPortInfo4Up(neid,index);
      else
	    faultAdapter.getPortInfo4Down(neid,index);
    }

    /**
     * Maps the numeric type to an implementation class; types 9, 11, 12 and 13 share one class.
     * Any other type leaves the name empty, so Class.forName fails and null is returned without
     * being cached.
     */
    private IPortStatis getAdapterByNeType(int neType) {
      String faultutilclass = "";

	  if (neType == 1)
		faultutilclass = "com.talletia.ums.an.dsl.dsl8210.fault.svr.Dsl8210PortStatis";
	  if (neType == 2)
	    faultutilclass ="com.talletia.ums.an.dsl.dsl8220.fault.svr.Dsl8220PortStatis";
      if (neType == 3)
		faultutilclass ="com.talletia.ums.an.dsl.dsl8220.fault.svr.Dsl8426PortStatis";
      if (neType == 4)
		faultutilclass ="com.talletia.ums.an.dsl.dsl9000.fault.svr.Dsl9000PortStatis";
      if (neType == 5)
    	faultutilclass ="com.talletia.ums.an.dsl.dsluni.fault.svr.Dsl8220V3PortStatis";
      if (neType == 6)
       	faultutilclass ="com.talletia.ums.an.ag.msag.fault.svr.MsagPortStatis";
      if (neType == 7)
       	faultutilclass ="com.talletia.ums.an.dsl.dsl9800.fault.svr.Dsl9800PortStatis";
      if (neType == 8)
       	faultutilclass ="com.talletia.ums.an.zxss.fm.emf.alarmapp.Msg9000PortStatis";	 
      if (neType == 9 || neType == 11  || neType == 12 || neType == 13)
       	faultutilclass ="com.talletia.ums.an.map.fault.svr.MapPortStatis";
      if (neType == 10)
       	faultutilclass ="com.talletia.ums.an.dsl.dsl9800.fault.svr.Dsl9800V3PortStatis";       	
	  try {
	    Class t = Class.forName(faultutilclass);
	    // newInstance needs a public no-argument constructor; the instance is then reused for
	    // every later message of this type.
	    IPortStatis faultAdapter = (IPortStatis) t.newInstance();
	    adapter.put("" + neType, faultAdapter);
	    return faultAdapter;
	  } catch (Exception ee) {
		ee.printStackTrace();
		return null;
	  }
    }
    
}
