/*
 * Turns one timed-task description into a UMD property record and prints it. record maps fields of
 * MmlTaskInfo to display values under the fixed keys below, and the scene argument names the
 * operation being recorded. A UmdException is logged, not passed to the caller.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.TimeTaskPolicyUtil;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.umd.api.UmdException;
import com.talletia.ums.umd.api.info.UmdPropPrint;


public class DataRecordForUMD
{
	
	/**
	 * Record category passed as the first UmdPropPrint constructor argument.
	 */
	public static final String UCA_MML_TIMETASK = "TimerTaskQuery";
	public static final String ID_KEY = "umd.uca.timer-task.id";
	public static final String TYPE_KEY = "umd.uca.timer-task.type";
	public static final String NAME_KEY = "umd.uca.timer-task.name";
	public static final String STATUS_KEY = "umd.uca.timer-task.status";
	public static final String STARTTIME_KEY = "umd.uca.timer-task.start-time";
	public static final String ENDTIME_KEY = "umd.uca.timer-task.end-time";
	public static final String STRATEGY_KEY = "umd.uca.timer-task.strategy";
	public static final String LASTEXECTIME_KEY = "umd.uca.timer-task.last-exec-time";
	/**
	 * Scene values that callers pass as the scene argument of record.
	 */
	public static final String CREATE_SCENE = "create";
	public static final String MODIFY_SCENE = "modify";
	public static final String DELETE_SCENE = "delete";
	public static final String EXECUTE_SCENE = "execute";
	/**
	 * Passed as the third UmdPropPrint argument; it is static and non-final, so a change applies
	 * to every later call.
	 */
	public static int storeType = 2;
		
	public final static String SYSTEM_TYPE = "0";
	public final static String USERDEFINE_TYPE = "1";
	public final static String ACTIVE_STATUS = "0";
	public final static String SUSPEND_STATUS = "1";
	
	private static DebugPrn dMsg = new DebugPrn(DataRecordForUMD.class.getName());

	public static void record (MmlTaskInfo taskInfo, String lastExeTime ,String scene) 
	{
		String type = "";
		// tags 2 and 3 mark system tasks
		if(taskInfo.getTag() == 2 || taskInfo.getTag() == 3)
		{
			type = SYSTEM_TYPE;
		}
		else
		{
			type = USERDEFINE_TYPE;
		}
		
		String name = taskInfo.getTaskName();
		
		String status ="";
	    // Status 1 maps to the localized "active" label; any other value, including 0, maps to the
	    // "suspend" label, so the record holds label text rather than a code.
	    if(taskInfo.getTaskstatus() == 1)
	    	status = MmlTaskUtil.getGuiLabel("active");
		else
			status = MmlTaskUtil.getGuiLabel("suspend");
		
	    String startTime = taskInfo.getStarttime();
		
		String endTime = taskInfo.getEndtime();
		// A null or blank end time is shown as the "tasknull" label. The strategy text below still
		// receives the original getEndtime value, not this label.
		if(endTime==null||endTime.trim().equals(""))
			endTime = MmlTaskUtil.getGuiLabel("tasknull");
		
		String strategy = TimeTaskPolicyUtil.getTimeperiodInfo(taskInfo.getTaskTimeString(), taskInfo.getStarttime(), taskInfo.getEndtime());
		
	    String taskId = taskInfo.getTaskId();
		
		// A null last-execution time becomes "", so that entry is still added to the record.
		if(lastExeTime==null)
			lastExeTime = "";
		
		UmdPropPrint propPrint = null;
		try{
			// A new record is built on every call; all eight entries are added before print.
			propPrint = new UmdPropPrint(UCA_MML_TIMETASK,scene,storeType);
			propPrint.addInfo(ID_KEY, taskId);
			propPrint.addInfo(TYPE_KEY, type);
			propPrint.addInfo(NAME_KEY, name);
			propPrint.addInfo(STATUS_KEY, status);
			propPrint.addInfo(STARTTIME_KEY, startTime);
			propPrint.addInfo(ENDTIME_KEY, endTime);
			propPrint.addInfo(STRATEGY_KEY, strategy);
			propPrint.addInfo(LASTEXECTIME_KEY, lastExeTime);		
			propPrint.print();
		}
		catch(UmdException e)
        {
            // The error is only logged, so the caller cannot tell that nothing was printed.
            dMsg.error("umd error", e);
        }
	}

}
