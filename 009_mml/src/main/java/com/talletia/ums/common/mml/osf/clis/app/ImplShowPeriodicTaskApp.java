/*
 * Answers a show-periodic-task command by listing scheduled MML tasks as rows of response
 * parameter 4. deal reads up to three optional filters (a task name, a status and a
 * semicolon-separated list of command names) and picks a branch by which of them are present. Task
 * name and status are sent to the server in the query built by queryMmlTaskMap, while the
 * command-name filter is applied locally by filterMmls after the map comes back. Each task that is
 * kept is formatted by intResponse, which also looks up its last run in the system log and expands
 * its command text through getMmls.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.TimeTaskPolicyUtil;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.log.SysLogCond;
import com.talletia.ums.uep.api.pfl.log.SysLogMessage;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.I18n;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImplShowPeriodicTaskApp implements IApp {
    
	private static DebugPrn logger = new DebugPrn(ImplShowPeriodicTaskApp.class.getName());
	
	// 专用的空白间隔符
	private static final String SPACE = "    ";
	
	public ImplShowPeriodicTaskApp() {
	}

	/**
	 * Branches are tried from most to fewest filters, so a request with name, status and commands
	 * takes only the first branch, and a request with none lists the whole unfiltered reply.
	 */
	public void deal(ICmdRequest agtCmdRequest, ICmdResponse agtCmdResponse) throws CLISException{
		FIMessage fmsg = new FIMessage();	
		fmsg.setLogFlag(false);
		String taskName = null;
		if (agtCmdRequest.getIParaValueByNo(1).length > 0) {
			// The task name is trimmed and upper-cased before checking and querying, so " t1" is
			// looked up as "T1".
			taskName = agtCmdRequest.getIParaValueByNo(1)[0].toString().trim().toUpperCase();
		}
		String status = null;
		if (agtCmdRequest.getIParaValueByNo(2).length > 0) {
			status = agtCmdRequest.getIParaValueByNo(2)[0].toString();
		}
		String[] mmls = null;
		if (agtCmdRequest.getIParaValueByNo(3).length > 0) {
			// "LST A;SHOW B" yields two command names; a trailing ';' adds no empty entry because
			// split drops trailing empty strings.
			mmls = agtCmdRequest.getIParaValueByNo(3)[0].toString().split(";");
		}
		Iterator it;
		// hasValue(taskName) runs first in each condition that uses it, so a name with a forbidden
		// character raises an exception before any query is sent.
		if (hasValue(taskName) && hasValue1(status) && hasValue2(mmls)) {
			HashMap mmlTaskMap = queryMmlTaskMap(taskName, status);
			it = mmlTaskMap.values().iterator();
			filterMmls(mmls, it, agtCmdResponse);
	    } else if (hasValue(taskName) && hasValue1(status)) {
	    	HashMap mmlTaskMap = queryMmlTaskMap(taskName, status);
			it = mmlTaskMap.values().iterator();
			while (it.hasNext()) {
				MmlTaskInfo taskInfo = (MmlTaskInfo) it.next();
				intResponse(taskInfo, agtCmdResponse);
			}
		} else if (hasValue(taskName) && hasValue2(mmls)) {
			HashMap mmlTaskMap = queryMmlTaskMap(taskName, null);
			it = mmlTaskMap.values().iterator();
			filterMmls(mmls, it, agtCmdResponse);
	    } else if (hasValue1(status) && hasValue2(mmls)) {
	    	HashMap mmlTaskMap = queryMmlTaskMap(null, status);
			it = mmlTaskMap.values().iterator();
			filterMmls(mmls, it, agtCmdResponse);
	    } else if (hasValue(taskName)) {
	    	HashMap mmlTaskMap = queryMmlTaskMap(taskName, null);
			it = mmlTaskMap.values().iterator();
			while (it.hasNext()) {
				MmlTaskInfo taskInfo = (MmlTaskInfo) it.next();
				intResponse(taskInfo, agtCmdResponse);
			}
		} else if (hasValue1(status)) {
			HashMap mmlTaskMap = queryMmlTaskMap(null, status);
			it = mmlTaskMap.values().iterator();
			while (it.hasNext()) {
				MmlTaskInfo taskInfo = (MmlTaskInfo) it.next();
				intResponse(taskInfo, agtCmdResponse);
			}
		} else if (hasValue2(mmls)) {
			// Unlike queryMmlTaskMap, this message carries no parameter section at all, only
			// command code 4566.
			fmsg.setCommandCode(4566);
			try {
				fmsg = MMLLoadToolService.getFServerService().requestForNonGUI(fmsg);
			} catch(FIException e){
				logger.info("findtask error");
				throw new CLISException(19533L, e);
			}
			// The reply's first section is cast to a map whose values are MmlTaskInfo objects; a
			// reply of another shape fails with a ClassCastException.
			FIObjectSection fiobject = (FIObjectSection)fmsg.getFISectionAt(0);
		    HashMap mmlTaskMap  = (HashMap) fiobject.getObject();
		    it= mmlTaskMap.values().iterator();
		    filterMmls(mmls, it, agtCmdResponse);
		} else {
			fmsg.setCommandCode(4566);
			try{
				fmsg = MMLLoadToolService.getFServerService().requestForNonGUI(fmsg);
			} catch(FIException e){
				logger.info("findtask error");
				throw new CLISException(19533L,e);
			}	
			FIObjectSection fiobject = (FIObjectSection)fmsg.getFISectionAt(0);
		    HashMap mmlTaskMap  = (HashMap) fiobject.getObject();
		    it= mmlTaskMap.values().iterator();
		    while (it.hasNext()) {
			MmlTaskInfo taskInfo = (MmlTaskInfo)it.next();
			intResponse(taskInfo, agtCmdResponse);
		    }
		}
	}
	
	/**
	 * Returns false for null, "" or any casing of "null", so "Null" counts as absent; a present
	 * name containing any listed character raises CLISException instead of returning.
	 */
	private boolean hasValue(String str) throws CLISException {
		if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) {
			return false;
		}
		String badStr ="/\\<>\"\';@#$" + '\uFFE5' + "^=|[]{}";
		for (int i = 0; i < str.length(); i++) {
			if (badStr.indexOf(str.charAt(i)) != -1) {
				throw new CLISException(MMLUcaConst.MML_TASK_NAME_NULL);
			}
		}
		return true;
	}
	
	/**
	 * Any status other than exactly "1", such as "2" or "0", is shown as "0".
	 */
	public String getStatusEnumValue(String taskStatus) {
		if (taskStatus.equals("1")) {
			return "1";
		} else {
			return "0";
		}
	}
	
	// 1:0:5 变为 01:00:05
	private String pareTime (String s) {
		String time = s;
		String hour = null, min = null, sec = null;
		hour = time.substring(0, time.indexOf(":"));
		time = time.substring(time.indexOf(":") + 1);
		min = time.substring(0, time.indexOf(":"));
		sec = time.substring(time.indexOf(":") + 1);
		if (hour.length() <= 1) {
			hour = "0" + hour;
		}
		if (min.length() <= 1) {
			min = "0" + min;
		}
		if (sec.length() <= 1) {
			sec = "0" + sec;
		}
		time = hour + ":" + min + ":" + sec;
		return time;
	}
	
	/**
	 * Same absence test as hasValue but without the character check, so any non-empty status is
	 * accepted.
	 */
	private boolean hasValue1(String str) {
		if (str == null || str.toUpperCase().equals("NULL") || str.equals("")) {
			return false;
		}
		return true;
	}
	
	/**
	 * True as soon as one entry is non-null and non-empty; an array holding only "" counts as no
	 * filter.
	 */
	private boolean hasValue2(String[] mmls) {
	    
		if (mmls != null && mmls.length > 0) {
			for (int i = 0; i < mmls.length; i++) {
				if (mmls[i] != null && !mmls[i].equals("")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the start time in milliseconds of the first system-log entry matching the task name
	 * and task id, or -1 when there is no entry, its start time is zero, or the log query throws.
	 */
	private long getLastExecute (String taskName, String taskid) {
		SysLogCond cond = new SysLogCond();
		cond.setTaskName(new String[] {taskName});
		cond.setReserveId(taskid);
		try {
			SysLogMessage[] sysLogMsg = ServiceAccess.getLogServerService().querySysLog(cond, 1, 1);
			if (sysLogMsg != null && sysLogMsg.length > 0) {
				if (sysLogMsg[0].getLogStartDate().getTime() == 0) {
					return -1;
				}
				return sysLogMsg[0].getLogStartDate().getTime();
			} else {
			    logger.info("quersysLog no result, task name is:" + taskName);
				return -1;
			}
		} catch (FIException fe) {
			logger.error("FIException error quersysLog task name is:" + taskName, fe);
			return -1;
		} catch (ServiceNotFoundException e) {
			logger.error("ServiceNotFoundException error quersysLog task name is:" + taskName, e);
			return -1;
		}
		
	}
	
	/**
	 * Reads the number after '=' in the first ';'-separated part, e.g. "x=2;..." gives the
	 * localized DAYS label; values 1 to 5 map to labels and any other number gives "N/A". A first
	 * part with no '=' or a non-numeric value throws.
	 */
	private String getPoilcyType(String taskTimeString) {
		String[] timeInfos = (taskTimeString.split(";"));
		String[] timeTypes = timeInfos[0].split("=");
		if (Integer.parseInt(timeTypes[1]) == 1) {
			return I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("HOUR").trim();
		} else if (Integer.parseInt(timeTypes[1]) == 2) {
			return I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("DAYS").trim();
		} else if (Integer.parseInt(timeTypes[1]) == 3) {
			return I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("Week").trim();
		} else if (Integer.parseInt(timeTypes[1]) == 4) {
			return I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("Months").trim();
		} else if (Integer.parseInt(timeTypes[1]) == 5) {
			return I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("Once_execute").trim();
		}
		return "N/A";
	}
	
	/**
	 * Null becomes ""; text longer than 1000 characters is cut to its first 1000 followed by
	 * "...", giving 1003 characters.
	 */
	private String getTruncatedString(String str) {
		if (str == null) {
			return "";
		}
		if (str.length() > 1000) {
			return str.substring(0, 1000).concat("...");
		}
		return str;
	}
	
	/**
	 * "Batch_cmd" means the commands are read from a file in the task's directory; any failure
	 * there is replaced by a single localized error line rather than propagated.
	 */
	private String getMmls(String detail, MmlTaskInfo taskInfo) {
		CommonTimerTask commTask = new CommonTimerTask(null);
		String[] str = null;
		if (detail.equals("Batch_cmd")) {
			try {
				String dirName = commTask.getTaskDir(taskInfo);
				str = commTask.getMmlsFromFile(dirName);
			} catch (IOException ie) {
				logger.error("executeMmlTask IOException", ie);
				str = new String[] { I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("time_task_file_exception") };
			} catch (Exception e) {
				logger.error("executeMmlTask Exception", e);
				str = new String[] { I18n.getInstance("uca-mml-common-i18n.xml").getLabelValue("time_task_file_exception") };
			}
		} else {
			str = commTask.getMMLArray(detail);
		}
		// Each command is trimmed and given a ';' only if it lacks one, so ["LST A", "SHOW B;"]
		// becomes "LST A;SHOW B;".
		StringBuffer strBuffer = new StringBuffer();
		for (int i = 0; i < str.length; i++) {
			if (!str[i].trim().endsWith(";")) {
				strBuffer.append(str[i].trim());
				strBuffer.append(";");
			} else {
				strBuffer.append(str[i].trim());
			}
		}
		return strBuffer.toString();
	}
	
	/**
	 * Sends command code 4566 with a fixed ShowPeriodicTask marker plus only the filters that are
	 * non-null; a server error is rethrown as CLISException 19533.
	 */
	private HashMap queryMmlTaskMap(String taskName, String status) throws CLISException {
		FIMessage message = new FIMessage(4566);
		message.setLogFlag(false);
		FIParaSection paraSection = new FIParaSection();
		paraSection.setSimpleParaValue("ShowPeriodicTask", "ShowPeriodicTask");
		if (taskName != null) {
			paraSection.setSimpleParaValue("taskname", taskName);
		}
		if (status != null) {
			// Status "1" is passed as "1", and every other value is sent as "2".
			if (status.equals("1")) {
				paraSection.setSimpleParaValue("taskStatus", "1");
			} else {
				paraSection.setSimpleParaValue("taskStatus", "2");
			}
		}
		message.addFISection(paraSection);
		try {
			message = MMLLoadToolService.getFServerService().requestForNonGUI(message);
		}catch(FIException e){
			logger.info("findtask error");
			throw new CLISException(19533L, e);
		}
		FIObjectSection fiobject = (FIObjectSection)message.getFISectionAt(0);
		return (HashMap)fiobject.getObject();
	}
	
	/**
	 * Builds one row of response parameter 4 for the task and appends it; rows follow the
	 * iteration order of the map values.
	 */
	private void intResponse(MmlTaskInfo taskInfo, ICmdResponse agtCmdResponse) throws CLISException {
		IComplexParaValue complexParaValue = agtCmdResponse.createIComplexParaValue(4);
		complexParaValue.setValue(1, taskInfo.getTaskName());
		complexParaValue.setValue(2, TimeTaskPolicyUtil.getTimeperiodInfo(taskInfo.getTaskTimeString(), taskInfo.getStarttime(), taskInfo.getEndtime()) + SPACE);
		complexParaValue.setValue(3, getStatusEnumValue(new Integer(taskInfo.getTaskstatus()).toString()));
		long lastExe = getLastExecute(taskInfo.getTaskName(), taskInfo.getTaskId());
		// Field 6 is left unset when the last run is unknown (-1), so such tasks show no
		// last-execution time.
		if (lastExe != -1) {
			String time = MmlTaskUtil.getDateString(lastExe);
			logger.info("show time:" + time);
			complexParaValue.setValue(6, time);
		}
		complexParaValue.setValue(7, getPoilcyType(taskInfo.getTaskTimeString()));
		complexParaValue.setValue(5, getTruncatedString(taskInfo.getTaskdesc()));
		complexParaValue.setValue(8, getTruncatedString(getMmls(taskInfo.getDetails(), taskInfo)));
		// Field 9 joins the raw timing string, start time and end time with ';' so they can be
		// read back unformatted.
		complexParaValue.setValue(9, taskInfo.getTaskTimeString() + ";" + taskInfo.getStarttime() + ";" + taskInfo.getEndtime());
		
		complexParaValue.setValue(10, taskInfo.getTaskId());
		agtCmdResponse.appendIComplexParaValue(4, complexParaValue);
	}
	
	/**
	 * Appends each task at most once: the first requested name equal to one of its command names
	 * triggers intResponse, and finlFlag then ends both loops for that task.
	 */
	private void filterMmls(String[] mmls, Iterator it, ICmdResponse agtCmdResponse) throws CLISException {
		CommonTimerTask commTask = new CommonTimerTask(null);
		boolean finlFlag = false;
		while (it.hasNext()) {
			finlFlag = false;
			MmlTaskInfo taskInfo = (MmlTaskInfo) it.next();
			String[] tempStr = null;
			// A batch task's details are overwritten with the commands read from its file, so the
			// intResponse that follows expands that text instead of reading the file again.
			if (taskInfo.getDetails().equals("Batch_cmd")) {
				String str = getMmls(taskInfo.getDetails(), taskInfo);
				taskInfo.setDetails(str);
			}
			tempStr = commTask.getMMLArray(taskInfo.getDetails());
			tempStr = getMmlWithoutParam(tempStr);
			for (int i = 0; i < mmls.length; i++) {
				for (int j = 0; j < tempStr.length; j++) {
					// Matching ignores case and surrounding spaces, so a request for "lst a"
					// matches a task command "LST A:ID=1" once its parameters are stripped.
					if (mmls[i].toUpperCase().trim().equals(tempStr[j].toUpperCase().trim())) {
						intResponse(taskInfo, agtCmdResponse);
						finlFlag = true;
						break;
					}
				}
				if (finlFlag) {
					break;
				}
			}
		}
	}
	
	/**
	 * Cuts each command at its first ':', e.g. "LST A:ID=1" becomes "LST A"; commands without ':'
	 * are kept whole.
	 */
	private String[] getMmlWithoutParam(String[] mmls) {
		List<String> filteredList = new ArrayList<String>();
		for (int i = 0; i < mmls.length; i++) {
			if (mmls[i].indexOf(":") != -1) {
				filteredList.add(mmls[i].substring(0, mmls[i].indexOf(":")));
			} else {
				filteredList.add(mmls[i]);
			}
		}
		return filteredList.toArray(new String[] {});
	}
}
