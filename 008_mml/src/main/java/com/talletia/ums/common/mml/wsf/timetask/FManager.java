/*
 * Builds FIMessage requests for timed MML tasks and sends them through the FClientService obtained
 * from ServiceAccess. Each method creates a message, sets a numeric command code, adds one section
 * with the task data and sends it. Most methods call requestx with a Swing parent component, while
 * asyRequestFindTask and getAllResult call requestxAsyn and pass the reply to a listener.
 * Single-task methods send an FIParaSection built by MmlTaskUtil.fromMmlTaskInfo, and batch
 * methods send the whole array in an FIObjectSection along with a log text. The class has no
 * fields.
 */
package com.talletia.ums.common.mml.wsf.timetask;

import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.wsf.timetask.dialog.ResultShowResponseListener;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class FManager 
{
	
	public FManager()
	{
	}	
    
	/**
	 * Sends the task as a parameter section under command code 4565; service failures surface as
	 * FIException.
	 */
	public void requestAddTask(JDialog commponent, MmlTaskInfo taskInfo) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4565);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		fmsg.addFISection(paraSection);
		//返回值在fmsg中
		FClientService fClientService = ServiceAccess.getFClientService();
		fmsg = fClientService.requestx(commponent, fmsg);
	}	
	
	/**
	 * Uses command code 4566 with no section added. The reply's first section must be an
	 * FIObjectSection holding a HashMap, or one of the casts throws ClassCastException.
	 */
	public HashMap requestFindTask(JComponent commponent) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4566);
		//返回值在fmsg中
		FClientService fClientService = ServiceAccess.getFClientService();
		fmsg = fClientService.requestx(commponent, fmsg);
		FIObjectSection fiobject = (FIObjectSection) fmsg.getFISectionAt(0);
		return (HashMap) fiobject.getObject();
	}
	
	/**
	 * Sends the same 4566 request as requestFindTask, tagged with the MM_Test value, and does not
	 * read the reply.
	 */
	public void testFindTask(JComponent commponent)throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4566);
		FClientService fClientService = ServiceAccess.getFClientService();	
		fmsg.setValue("MM_Test","MM_Test");
		fmsg = fClientService.requestx(commponent,fmsg);
	}
	
	/**
	 * Asynchronous form of the 4566 query, tagged MML_AsyRequest. The method returns as soon as
	 * the request is sent, and the reply goes to the listener.
	 */
	public void asyRequestFindTask(ResponseListener listener)throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4566);
		fmsg.setValue("MML_AsyRequest","MML_AsyRequest");
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestxAsyn(fmsg, listener);
		
	}
	
	/**
	 * Sends a single task under command code 4568; the batch overload below uses the same code.
	 */
	public void requestDelTask(JComponent commponent, MmlTaskInfo taskInfo) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4568);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		fmsg.addFISection(paraSection);
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}
	
	public void requestDelTask(JComponent commponent, MmlTaskInfo[] taskArray) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		FIObjectSection fiObj = new FIObjectSection();
		fiObj.setObject(taskArray);
		fmsg.setCommandCode(4568);
		fmsg.addFISection(fiObj);
		// Log text example: tasks A and B give "DELETE TASK:TASKNAME=A,TASKNAME=B.", and one task
		// gives "DELETE TASK:TASKNAME=A.". An empty array leaves "DELETE TASK:TASKNAME=" with no
		// period.
		StringBuffer sb = new StringBuffer();
		sb.append("DELETE TASK:TASKNAME=");
		for(int i =0;i<taskArray.length;i++){
		  sb.append(taskArray[i].getTaskName());
		  // The last name ends with a period; each earlier name is followed by the next
		  // ",TASKNAME=" key.
		  if(i+1>=taskArray.length)
			sb.append(".");
		  else
		    sb.append(",TASKNAME=");
		  
		}
		fmsg.setLogDetail(sb.toString());
		FClientService fClientService = ServiceAccess.getFClientService();	
		fClientService.requestx(commponent, fmsg);
	}
	
	/**
	 * Sends a single task under command code 4567.
	 */
	public void requestModifyTask(JDialog commponent, MmlTaskInfo taskInfo) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4567);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		fmsg.addFISection(paraSection);
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}	
	
	/**
	 * Sends a single task under command code 4569, the same code as the batch overload below.
	 */
	public void requestActiveTask(JComponent commponent, MmlTaskInfo taskInfo) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4569);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		fmsg.addFISection(paraSection);
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}	
	
	public void requestActiveTask(JComponent commponent, MmlTaskInfo[] taskArray) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		FIObjectSection fiObj = new FIObjectSection();
		fiObj.setObject(taskArray);
		fmsg.setCommandCode(4569);
		fmsg.addFISection(fiObj);
		StringBuffer sb = new StringBuffer();
		// Builds the same name list as the batch delete, with the ACTIVATE prefix.
		sb.append("ACTIVATE TASK:TASKNAME=");
		for(int i =0;i<taskArray.length;i++){
		  sb.append(taskArray[i].getTaskName());
		  if(i+1>=taskArray.length)
			sb.append(".");
		  else
		    sb.append(",TASKNAME=");
		  
		}
		fmsg.setLogDetail(sb.toString());
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}
	
	/**
	 * Sends a single task under command code 4570, which the batch overload also uses.
	 */
	public void requestSuspendTask(JComponent commponent, MmlTaskInfo taskInfo) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4570);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		fmsg.addFISection(paraSection);
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}	
	
	public void requestSuspendTask(JComponent commponent, MmlTaskInfo[] taskArray) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		FIObjectSection fiObj = new FIObjectSection();
		fiObj.setObject(taskArray);
		fmsg.setCommandCode(4570);
		fmsg.addFISection(fiObj);
		StringBuffer sb = new StringBuffer();
		// Builds the same name list as the batch delete, with the SUSPEND prefix.
		sb.append("SUSPEND TASK:TASKNAME=");
		for(int i =0;i<taskArray.length;i++)
		{
			sb.append(taskArray[i].getTaskName());
			if(i+1>=taskArray.length)
				sb.append(".");
			else
				sb.append(",TASKNAME=");
		}
		fmsg.setLogDetail(sb.toString());
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}
	
	/**
	 * Sends a single task under command code 4571.
	 */
	public void requestExecuteTask(JComponent commponent, MmlTaskInfo taskInfo) throws FIException
	{
		FIMessage fmsg = new FIMessage();
		fmsg.setCommandCode(4571);
		FIParaSection paraSection = MmlTaskUtil.fromMmlTaskInfo(taskInfo);
		fmsg.addFISection(paraSection);
		FClientService fClientService = ServiceAccess.getFClientService();
		fClientService.requestx(commponent, fmsg);
	}		

	/**
	 * 获取任务的所有运行结果
	 * @param fMsg
	 * @param listener
	 * @param taskInfo
	 */
	public static void getAllResult(FIMessage fMsg, ResultShowResponseListener listener, MmlTaskInfo taskInfo )
	{
		// The caller supplies the message and its command code. This method adds the task to that
		// message as an object section, so the caller's message is changed, then sends it
		// asynchronously and returns at once.
		FIObjectSection oSec = new FIObjectSection();
		oSec.setObject(taskInfo);
		fMsg.addFISection(oSec);
		ServiceAccess.getFClientService().requestxAsyn(fMsg, listener);
	}
	
	/**
	 * 把startTime和endtime转化为 yyyy-mm-dd hh:mm:ss 格式
	 * @param mmltaskMap
	 * @return HashMap
	 */
    private HashMap setTaskData(HashMap mmltaskMap)
    {
        // A null map comes back as null. Each value must be an MmlTaskInfo whose start time is a
        // millisecond count in text form; a missing or non-numeric start time throws
        // NumberFormatException.
        if(mmltaskMap==null){return mmltaskMap;}
        Iterator it = mmltaskMap.values().iterator();
        while(it.hasNext()){
          MmlTaskInfo taskInfo = (MmlTaskInfo)it.next();
          long startTimelong = Long.valueOf(taskInfo.getStarttime()).longValue();		
      	  Timestamp starttime = new Timestamp(startTimelong);
      	  String time = starttime.toString();
      	  // Timestamp.toString always includes a fractional part such as ".0", so cutting at the
      	  // first period leaves "yyyy-mm-dd hh:mm:ss".
      	  time = time.substring(0,time.indexOf("."));
      	  taskInfo.setStarttime(time);
      	  // The end time is converted only when it is present and not blank; otherwise it is left
      	  // unchanged.
      	  if(taskInfo.getEndtime()!= null && !taskInfo.getEndtime().trim().equals("")){
      	    long endTimelong = Long.valueOf(taskInfo.getEndtime()).longValue();
      	    Timestamp endttime = new Timestamp(endTimelong);
      		String time1 = endttime.toString();
      		time1 = time1.substring(0,time1.indexOf("."));
      		taskInfo.setEndtime(time1);
      	  }
        }
      // The task objects are changed in place, so the map returned is the one passed in.
      return mmltaskMap;	
  }
}
