/*
 * Forwards message, timer and node-identity calls to the platform services from ServiceAccess,
 * looking each service up again on every call, so ClearRuntimeResultTask can reach them through
 * one instance.
 */
package com.talletia.ums.common.mml.osf.timetask.timer;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.psl.timer.TimerTask;

import java.util.Date;

public class ServiceProxy {
	
	public EMessage newEMessage(int messageCode, Path destPath, Path sourcePath)
	{			
		return ServiceAccess.getEMBService().newEMessage(messageCode, destPath, sourcePath);
	}
	
	/**
	 * Returns the reply message from the EMB service; an EMBException reaches the caller
	 * unchanged.
	 */
	public EMessage syncRequest(EMessage requestMessage) throws EMBException
	{		
		return ServiceAccess.getEMBService().syncRequest(requestMessage);
	}
	
	/**
	 * Returns the String the timer service gives for the task; a TimerException is passed on
	 * unchanged.
	 */
	public String addTaskEx(TimerTask task, Date startTime, Date endTime,
            long repeatInterval, TimerService.TimerType type) throws TimerException
    {
		return ServiceAccess.getTimerService().addTaskEx( task,  startTime,  endTime,
  	            repeatInterval,  type);
	}
	
	public String getNodeId(){
		return ServiceAccess.getSystemLocalService().getNodeId();
	}
	
	public String getUMSId(){
		return ServiceAccess.getSystemLocalService().getUMSId();
	}

}
