/*
 * Runs a batch of MML commands in the background. The request names one or more script files, and
 * run() drives the work. It first builds a fresh command session from the caller's session. Then
 * deal() downloads each file over FTP into a per-run local directory, splits it into chunks, and
 * evaluates each chunk in a Groovy shell whose functions call back into this object. Every command
 * goes through execMML, which keeps counts, records results in resultList and mmlList, and, for
 * timer tasks, writes CSV rows and XML entries under taskTempPath. A BATCHSTATUS of STOPBYUSER on
 * the caller's session aborts the script at the next checkStatus call.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.common.csv.CSVDescriptor;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.common.timetask.MmlCmdResponse;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.common.util.OmmsInfoSvrManager;
import com.talletia.ums.common.mml.osf.clis.ClisFactory;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;
import com.talletia.ums.common.mml.osf.clis.impl.ImplCmdSessionManager;
import com.talletia.ums.common.mml.osf.clis.util.OsfCSVDescriptor;
import com.talletia.ums.common.mml.osf.clis.util.OsfUtil;
import com.talletia.ums.common.mml.osf.clis.util.StringSplitUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskExeUtil;
import com.talletia.ums.common.mml.osf.timetask.tasklogic.TimingTaskUtil;
import com.talletia.ums.common.mml.osf.timetask.timer.CommonTimerTask;
import com.talletia.ums.mml.common.impl.ImplCmdResponse;
import com.talletia.ums.mml.common.impl.ImplCmdSession;
import com.talletia.ums.mml.common.impl.ImplCmdWriteRequest;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.api.util.ErrorCodeI18n;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileObject;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import groovy.lang.Binding;
import groovy.lang.GroovySystem;
import groovy.lang.GroovyShell;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;

import org.jdom.Element;

/**
 * Because this is a Thread, run() carries out the whole batch. The same instance is bound into the
 * Groovy shell as "ebs", so its public methods are what the scripts can call.
 */
public class RunBatchFileImpl extends Thread implements Serializable{
	
	private DebugPrn debugPrn = new DebugPrn(RunBatchFileImpl.class.getName());
	/**
	 * request holds the caller's session, which is where the stop status is read and the batch
	 * flags are cleared. session is the fresh session built by setNewICmdSession and passed to
	 * every MML execution.
	 */
	public ICmdRequest request = null;
	public ICmdResponse response = null;
	public ICmdSession session = null;
	
	/**
	 * Incremented by execMML and never reset between files, so each per-file summary shows the
	 * counts of all files processed so far.
	 */
	private int totalNumber = 0 ;	
	private int failNumber = 0;
	/**
	 * Holds each failed command text followed by a newline; deal prints it after the summary when
	 * failNumber is above zero.
	 */
	private StringBuffer failCmds = new StringBuffer();
	/**
	 * Set from parameter 4. When true, execMML and output report every command's result even if
	 * the script passes isReport=false.
	 */
	private boolean showResult = false;
	private File outFile = null;
	/**
	 * Stays null if the output file could not be opened; every write checks for null, so output
	 * then goes only to the response.
	 */
	private FileWriter outWriter = null;
	
	private long startTime = 0l;
	/**
	 * Held in milliseconds: the default is 60*60*1000 = 3,600,000, one hour. setTimeout overwrites
	 * it with a value given in seconds.
	 */
	private long timeout = 60 * 60 * 1000l;
	
	/**
	 * Chunk size limit: getCmdsFromBatchFile starts a new chunk once adding a line would bring the
	 * buffer to 65000 characters or more.
	 */
	private static final int MAXLENGTH = 65000;
	private I18n i18n = I18n.getInstance("uca-osf-mml-clis-i18n.xml");
	/**
	 * Collects the text of failed commands as written by writeFailedCmd.
	 */
	private StringBuffer errorInfo = new StringBuffer();
	// Used for time task execution
	private String timerTaskName = null;
	/**
	 * Directory that receives the CSV result files of a timer task; the constructor builds its
	 * name.
	 */
	private String taskTempPath = null;
	/**
	 * Sequence number for ResToCSVUtil and toCmdXml. It starts at 1 and goes up by one after each
	 * response is fully recorded.
	 */
	private int count = 1;
	/**
	 * Root XML element that gets one child per recorded command through
	 * TimingTaskExeUtil.toCmdXml; run() writes it out with the CSV files.
	 */
	private Element elmRoot = new Element("mml-timinig-task");
	private String taskId = null;
	/**
	 * A 17-digit millisecond timestamp, used to name the default output file.
	 */
	private String timeStr = null;
	
	/**
	 * mmlList receives each command text before it runs, and resultList receives a success or
	 * failure record. run() passes both, as arrays, to CommonTimerTask for the failure report and
	 * the task log.
	 */
	List<MmlCmdResponse> resultList = new ArrayList<MmlCmdResponse>();
	List<String> mmlList = new ArrayList<String>();
	
	/**
	 * The temp path is the base directory, then the task's timestamp (empty when taskId is null or
	 * empty), then "_runbatch_", then the current date run through TimingTaskUtil's format.
	 * timeStr comes from getTimeStr, which sleeps 50 ms.
	 */
	public RunBatchFileImpl(ICmdRequest request, ICmdResponse response, long startTime, String taskName, String taskId){
		this.request = request;
		this.response = response;
		this.startTime = startTime;
		this.taskId = taskId;
		this.timerTaskName = taskName;
		String timestamp = "";
		if ((taskId != null) && (!(taskId.equals("")))) {
			timestamp = MmlTaskUtil.getTaskTimestamp(taskId);
		}
		this.taskTempPath = MMLUsfConst.MML_TIMINGTASK_TEMPPATH + timestamp + "_runbatch_" + TimingTaskUtil.sdfDateStrToDate(TimingTaskUtil.dateToSDFStr(new Date()));

		this.timeStr = getTimeStr();
	}
	
	public void run(){
		// Start of the run, later recorded as the begin timestamp in the task log.
		long beginTime = System.currentTimeMillis();
		try{
			// The session has to exist before deal, because execMML executes every command in
			// this.session.
			setNewICmdSession();
			deal(request, response);
		}catch(CLISException e){
			try {
				response.processReport(ImplClisServerService.getInstance().getErrorLocalInfo(request.getOmmMoi(), e.getErrorcode()) + " : " + e.getDetailInfo());
			} catch (CLISException ex) {
				this.debugPrn.info(ex, ex);
			}
		}finally{
			// The writer is closed here because deal can leave early: through the batch-size limit
			// return, an exception, or GETCMDLOG closing it itself.
			if(this.outWriter != null){
				try {
					this.outWriter.close();
					this.outWriter = null;
				} catch (IOException e) {
					this.debugPrn.info(e, e);
				}					
			}
			// Clears BATCHTHREAD and sets BATCHSTATUS to NOBATCH on the caller's session, whatever
			// the outcome.
			this.close();	
		}

		// Builds failure information from the recorded commands. It is sent on only for timer
		// tasks, and only when non-empty.
		String fmInfo = new CommonTimerTask().getFailedMmlInfo(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]));
		if ((!(fmInfo.equals(""))) && (this.timerTaskName != null)) {
			MmlTaskUtil.sendFailedCmdtoFM(this.timerTaskName, fmInfo);
		}
		if (this.timerTaskName != null) {
			try {
				// With a result directory, the XML and CSV results are written and uploaded, and
				// the log entry names the zip (directory name plus ".zip"). Without one, the task
				// is logged with only its id and the flag false.
				if (new File(this.taskTempPath).exists()) {
					TimingTaskExeUtil.writeXMLAndUpload(this.taskTempPath, this.elmRoot, new File(this.taskTempPath), MmlTaskUtil.getTaskTimestamp(this.taskId)); 
					MmlTaskInfo task = new MmlTaskInfo();
					task.setTaskName(this.timerTaskName);
					String[] reserves = {this.taskId, new File(this.taskTempPath).getName() + ".zip"};
					new CommonTimerTask(task).insertTaskSysLog(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]), new Timestamp(beginTime), System.currentTimeMillis(), reserves, new StringBuffer(), true);
				} else {
					MmlTaskInfo task = new MmlTaskInfo();
					task.setTaskName(this.timerTaskName);
					String[] reserves = {this.taskId};
					new CommonTimerTask(task).insertTaskSysLog(resultList.toArray(new MmlCmdResponse[0]), mmlList.toArray(new String[0]), new Timestamp(beginTime), System.currentTimeMillis(), reserves, new StringBuffer(), false);
					this.debugPrn.info("No csv dir exist for task : " + this.timerTaskName);
				}
			} catch (Exception e) {
				this.debugPrn.error("Fail to zip and upload runbatch result.", e);
			}
		}
	}
	
	/**
	 * Builds the session that runs the batch. The user, client type and front session id are
	 * resolved from the caller's session with fallbacks to the request. Selected session and
	 * request attributes are then copied across.
	 */
	private void setNewICmdSession() throws CLISException{
		int userId = -1;
		ICmdSession oldSession = this.request.getCmdSession();
		this.debugPrn.info("test: oldSessionId ="+oldSession.getSessionId());
        // The stored userId attribute wins over the request's user id. It is stored as a String
        // and parsed, so a non-numeric value throws NumberFormatException.
        String userIdOb = (String) oldSession.getAttribute("userId");
        if (userIdOb != null) {
            userId = Integer.parseInt(userIdOb);
        } else {
        	userId = this.request.getUserId();
        }
		
        // A user id of -1 (none found) is mapped to user 0 before the session is requested.
        if(userId == -1) {
			userId = 0;
		}
		ICmdSession newSession = ImplCmdSessionManager.getInstance().getCmdSession(-1L, userId);
		debugPrn.info("runbatch apply new session id is:" + newSession.getSessionId());

		String clientType = null;
        Object clientTypeOb = oldSession.getAttribute("CLIENT_TYPE");
        if (null != clientTypeOb) {
        	clientType = clientTypeOb.toString();
        } else {
        	// When the session has no CLIENT_TYPE, the request must be an ImplCmdWriteRequest,
        	// otherwise this cast throws ClassCastException.
        	clientType = String.valueOf(((ImplCmdWriteRequest)(this.request)).getClienttype());
        }
		
		// A front session id is copied only when present and not "-1". Otherwise the new session
		// keeps "-1" and gets MML_SESSIONID from the old session, or else from the request's
		// session id.
		String fSessionId = "-1";
		Object obj = oldSession.getAttribute("sessionid");
		if(obj!=null && !obj.toString().equalsIgnoreCase("-1")){
			fSessionId = obj.toString();
		}else{
		    String mmlSessionId = "-1";
		    Object mmlSessionIdOb = oldSession.getAttribute("MML_SESSIONID");
		    if(mmlSessionIdOb==null){
		        mmlSessionId = String.valueOf(this.request.getSessionId());
		    }else{
		        mmlSessionId = mmlSessionIdOb.toString();
		    }
		    newSession.setAttribute("MML_SESSIONID",mmlSessionId);
		}
        
		newSession.setAttribute("userId", String.valueOf(userId));
		newSession.setAttribute("CLIENT_TYPE", clientType);
		newSession.setAttribute("sessionid", fSessionId);
		// 为了用0用户运行脚本的时候把当前的用户信息保存下来
		newSession.setAttribute("SYS_USERID", new Integer(this.request.getUserId()));

		Serializable currentMoi = oldSession.getAttribute("CURRENTMOI");
		Serializable telnetClient = oldSession.getAttribute("TELNET_CLINET");
		Serializable cdType = oldSession.getAttribute("CD");
		Serializable listType = oldSession.getAttribute("LIST");
		Serializable listCmdType = oldSession.getAttribute("LIST CMD");
		Serializable batchStatus = oldSession.getAttribute("BATCHSTATUS");
		// These three come from the request's attributes rather than the old session.
		Serializable attributeObject = this.request.getAttribute("MML_ATTRI_UPPER_ATTRIBUTE");
		Serializable clientIp = this.request.getAttribute("ip");
		Serializable userName = this.request.getAttribute("userName");

		// Each attribute is copied only when non-null, so absent keys stay unset on the new
		// session.
		if (currentMoi != null) {			
			newSession.setAttribute("CURRENTMOI", currentMoi);
		}
		if (telnetClient != null) {
			newSession.setAttribute("TELNET_CLINET", telnetClient);
		}
		if (cdType != null) {
			newSession.setAttribute("CD", cdType);
		}
		if (listType != null) {
			newSession.setAttribute("LIST", listType);
		}
		if (listCmdType != null) {
			newSession.setAttribute("LIST CMD", listCmdType);
		}
		if (batchStatus != null) {
			newSession.setAttribute("BATCHSTATUS", batchStatus);
		}
		if (attributeObject != null) {
			newSession.setAttribute("MML_ATTRI_UPPER_ATTRIBUTE", attributeObject);
		}
		if (clientIp != null) {
			newSession.setAttribute("ip", clientIp);
		}
		if (userName != null) {
			newSession.setAttribute("userName", userName);
		}
		this.session = newSession;
	}
	
	private void deal(ICmdRequest request, ICmdResponse response) throws CLISException{
		// A per-run directory named by the current time holds the downloaded scripts; the finally
		// block removes it whatever happens.
		String batchDir =MMLUcaConst.RUNBATCH_TEMP_PATH + OsfUtil.getCurrentTime() + File.separator;
		try{
			// Request parameters by number: 1 is the script names, 2 the script arguments, 3 the
			// output file name, 4 the show-result flag.
			String []filesName = getFilesName(request.getIParaValueByNo(1));
			String[] argus = getArgus(request.getIParaValueByNo(2));
			this.outFile = getOutFile(filesName, request.getIParaValueByNo(3));
						
			// Parameter 4 must be present with at least one value, otherwise this indexing throws.
			this.showResult = request.getIParaValueByNo(4)[0].getBoolean();
			if(this.outFile != null){				
				try {
					// If the file cannot be opened the error is only logged; later output still
					// goes to the response.
					this.outWriter = new FileWriter(this.outFile);
				} catch (IOException e) {
					this.debugPrn.info("cannot write file: " + this.outFile.getAbsolutePath(), e);
				}	
			}
			File batchDirFile = new File(batchDir);
			if(!(batchDirFile.exists())){
				batchDirFile.mkdirs();
			}
			// ftp text file to local
			InitialContext ctx = null;
			FtpClient c = null;
			
			
			int []statusArray = new int[filesName.length];
			// 0: downloaded, 1: not found in the remote directory, 2: download failed
			try{
				ctx = new InitialContext();
				FtpContext ftpCtx = (FtpContext)ctx.lookup("FtpContext");

				FtpClientService service = FtpClntServiceImpl.getInstance();				
				c = service.getFtpClientForUEP(ftpCtx);
				
		
				// Lists the remote batch directory and keeps only regular files. Names are then
				// matched exactly and case-sensitively through List.contains.
				FtpFileObject[] ftpObjs = c.dir3(MMLUcaConst.MML_BATH_PATH);
				List<String> batchFiles = new ArrayList<String>();
				if(ftpObjs != null && ftpObjs.length > 0){
					for(int i = 0; i < ftpObjs.length; i++){
						if(ftpObjs[i].isFile()){
							batchFiles.add(ftpObjs[i].getFileName());
						}
					}
				}
				for(int i = 0; i < filesName.length; i++){
					if(batchFiles.contains(filesName[i])){
						try{
							// get takes the local target first and the remote source second. A
							// failure here marks only this file with status 2 and the loop
							// continues.
							c.get(batchDir + filesName[i], MMLUcaConst.MML_BATH_PATH + filesName[i]);
							statusArray[i]=0;
						} catch (Exception e){
							this.debugPrn.error("Fail to download script file.", e);
							statusArray[i]=2;
						}
					}else{//文件在目录中不存在
						statusArray[i]=1;
					}
				}
			}catch(Exception e){
				throw new CLISException(9040L, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));		
			}finally{
				// Errors from quit are ignored so they cannot hide the result of the transfer.
				if(c!=null){
					try{
						c.quit();
					} catch(FtpClientException e){

					}
					c=null;
				}
			}
			
			
			// Files run in the order given. A file missing locally gets a download-failed message
			// for status 2, and a not-found message otherwise.
			for(int i = 0; i < filesName.length; i++){
				File bathFile = new File(batchDir + filesName[i]);				
				if(!(bathFile.exists())){
					// 文件在本地不存在
					if(statusArray[i]==2){
						outputForce(i18n.getLabelValue("RunBatchFileImpl:FAIL_DOWNLOAD") + filesName[i]);
					}else{
						outputForce(i18n.getLabelValue("RunBatchFileImpl:FILE_NOT_EXIT") + filesName[i]);
					}
				}else{
					this.debugPrn.info("begin to handle file: " + filesName[i]);
					String []cmds = getCmdsFromBatchFile(bathFile);
					int cmdNum = 0;
					// Counts lines across all chunks. For chunks "A\nB\n" and "C\n", split gives 2
					// and 1, so cmdNum is 3.
					for(int j=0;j<cmds.length;j++)
			    	{
			    		cmdNum += cmds[j].split("\n").length;
			    	}
					int mmlBatchNumber = MMLUtil.getBatchNumber(request.getUserName());
			    	// A per-user limit of 0 means no limit. Going over it returns from deal at
			    	// once, skipping this file and all later ones; the temp directory is still
			    	// deleted.
			    	if(mmlBatchNumber != 0 && cmdNum > mmlBatchNumber){
			    		outputForce(i18n.getLabelValue("MMLBatchNumberLimit", 
			    				new String[]{String.valueOf(mmlBatchNumber)}));
			    		return ;
			    	}
					if(cmds == null || cmds.length == 0){					
						this.debugPrn.info("no commands in file: " + filesName[i]);
					}else{
						// Any exception from the script ends this file and propagates out of deal,
						// so later files are not run.
						executeBatMML(cmds, argus);					
					}
					this.debugPrn.info("finished handle file: " + filesName[i]);
        			StringSplitUtil strSplit = new StringSplitUtil();
        			// splitFileNames supplies the name shown in the summary banner for file i.
        			String fileNames = strSplit.splitFileNames(i, filesName);
			
					String result="---------------------" + fileNames + "---------------------\n" +
						i18n.getLabelValue("RUNBATCH_EXECUTE_FINISHED", new String[]{}) + "\n" +
						i18n.getLabelValue("RUNBATCH_TOTAL_COMMAND_NUMBER", new String[]{}) + this.totalNumber + "\n" +
						i18n.getLabelValue("RUNBATCH_FAILED_COMMAND_NUMBER", new String[]{}) + this.failNumber + "\n";
					// wait for 1 second before reporting the summary
					synchronized(this){
						try {
							wait(1000);
						} catch (InterruptedException e) {
							this.debugPrn.info(e, e);
						}
					}
					
					try{
						// Summary output failures are only logged, so the loop goes on to the next
						// file.
						outputForce(result);
						if(this.failNumber > 0){
							outputForce(i18n.getLabelValue("RUNBATCH_FAILED_COMMANDS", new String[]{}) + "\n" + this.failCmds.toString());
						}
					}catch(CLISException e){
						this.debugPrn.info(e.getMessage(), e);
					}
				}
			}
		}catch(CLISException e){
			this.debugPrn.info(e, e);
			String errorInfo = e.getMessage();
			String errorDetail = e.getDetailInfo();
			if(errorDetail != null){
				errorInfo = errorInfo + " : " + errorDetail;
			}
			outputForce(i18n.getLabelValue("RUNBATCH_FAILED_COMMAND_REASON") + errorInfo);
			throw e;
		}catch(Exception e){
			this.debugPrn.info(e, e);			
			outputForce(e.getClass().getName() + " : " +e.toString());
			throw new CLISException("" ,e.getMessage());
		}finally{
			File batchDirFile = new File(batchDir);
			if(batchDirFile.exists()){
				MMLToolUtilities.deleteDirectory(batchDir);
			}
		}
	}
	
	/**
	 * Adds ".txt" unless the name already ends in ".txt" or ".TXT". For example, "daily" becomes
	 * "daily.txt" and "a.Txt" becomes "a.Txt.txt". A null array throws.
	 */
	public String[] getFilesName(IParaValue[] vs){
		String []filesName = new String[vs.length];
		
		for(int i = 0; i < filesName.length; i++){
			// add .txt extension
			String fileName = vs[i].toString();
			if(!fileName.endsWith(".txt")&&!fileName.endsWith(".TXT")){
				fileName = fileName + ".txt";
			}
			filesName[i] = fileName;
		}		
		return filesName;
	}
	
	/**
	 * Passes a null parameter array through as null; groovyShellBinding then defines an empty
	 * argus list.
	 */
	private String[] getArgus(IParaValue[] vs) {
		if(vs == null){
			return null;
		}
		String []argus = new String[vs.length];
		for(int i = 0; i < vs.length; i++){
			argus[i] = vs[i].toString();
		}
		return argus;
	}
	
	/**
	 * Puts the output file in the runtime directory under MML_BATH_RESULT/mmloutputfiles and
	 * creates that directory if needed. Without a usable name the file is built from the script
	 * names: ["a.txt","b.txt"] gives "a.txt_b.txt_output_<timeStr>.txt". A given name gets ".txt"
	 * if needed and loses any directory part.
	 */
	public File getOutFile(String[] batchFiles, IParaValue[] outputFileParaValue) throws CLISException {
		String fileName = null;
		File fileDir = new File(ServiceAccess.getSystemSupportService().getRuntimeDirectory() 
				+ MMLUcaConst.MML_BATH_RESULT + File.separator + "mmloutputfiles" + File.separator);
		if(!fileDir.exists()){
			fileDir.mkdirs();
		}
		if (outputFileParaValue == null
				|| outputFileParaValue.length == 0
				|| outputFileParaValue[0] == null
				|| outputFileParaValue[0].toString().trim().length() == 0) {
			// using internal filename 
			fileName = fileDir.getAbsolutePath() + File.separator;
			for(int i = 0; i < batchFiles.length; i++){
				fileName += batchFiles[i]+"_";
			}
			fileName += "output_" + this.timeStr + ".txt";
		} else {
			fileName = outputFileParaValue[0].toString().trim();
			if (!fileName.endsWith(".txt")&&!fileName.endsWith(".TXT")) {
				fileName = fileName + ".txt";
			}
			// Cuts at the last slash or backslash, so "logs\res" and "logs/res" both become
			// "res.txt" inside fileDir. A name with no separator gives -1+1 = 0 and is kept whole.
			int sepIndex = Math.max(fileName.lastIndexOf("\\"), fileName.lastIndexOf("/"));
			fileName = fileDir.getAbsolutePath() + File.separator + fileName.substring(sepIndex + 1);
		}
		try {
			File outFile = new File(fileName);
			// An existing file is deleted and recreated, so each run starts with an empty file. A
			// creation failure becomes error 19533.
			if (outFile.exists()) {
				outFile.delete();
			}
			outFile.createNewFile();
			return outFile;
		} catch (IOException ioE) {
			this.debugPrn.info("create outFile error: " + fileName, ioE);
			throw new CLISException(19533L,
					new ErrorCodeException(ioE, MMLUcaConst.ERROR_FAIL_CREATE_BATCHRESULT));
		}
	}
	
	/**
	 * Static and synchronized, with a 50 ms sleep, so calls within one JVM are at least 50 ms
	 * apart and their millisecond strings differ. An interrupt only cuts the sleep short.
	 */
	public static synchronized String getTimeStr(){
		try {
			sleep(50);
		} catch (InterruptedException e) {
		}		
		Date dateExecuteTime = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return sdf.format(dateExecuteTime);
	}
	
	private String[] getCmdsFromBatchFile(File batchFile) throws CLISException{
		ArrayList mmls = new ArrayList();
		StringBuffer ret = new StringBuffer();
		boolean canAdd = true;
		try {
			FileReader cmdFileReader = new FileReader(batchFile);
			BufferedReader bufferPool = new BufferedReader(cmdFileReader);
			LineNumberReader lineRead = new LineNumberReader(bufferPool);
			String tmpCmd = new String();
			while ((tmpCmd = lineRead.readLine()) != null) {
				tmpCmd = tmpCmd.trim();
				// The condition holds only for an empty trimmed line, so blank and whitespace-only
				// lines are skipped.
				if (tmpCmd.concat("\n").equals("\n") && tmpCmd.equals("")) {

				} else if (tmpCmd.startsWith("//")) {

				} else {
					if(tmpCmd.startsWith("/*")){
						canAdd = false;
					}
					if(canAdd){
					    //增加这个判断是为了和“=====”配合，起到分割命令成两组执行
						if(tmpCmd.startsWith("=====")){
							if(ret.length()>0){
								mmls.add(ret.toString());
							}
							ret.setLength(0);						
						}else if(ret.length()+tmpCmd.length()>= MAXLENGTH){
							mmls.add(ret.toString());
							ret.setLength(0);
							ret.append(tmpCmd);
							ret.append("\n");
	        			}else{
	        				ret.append(tmpCmd);
	        				ret.append("\n");
	        			}
					}
					if(tmpCmd.endsWith("*/")){
						canAdd = true;
					}
				}
				
			}
			lineRead.close();
			bufferPool.close();
			cmdFileReader.close();
			// The last partial chunk is added once the file ends.
			if(ret.length()>0){
				mmls.add(ret.toString());
			}
		} catch (FileNotFoundException e) {
			// Both read failures map to fixed error codes, 8776 and 8786, without the cause.
			throw new CLISException(8776L);
		} catch (IOException e) {
			throw new CLISException(8786L);
		}
		
		return (String [])mmls.toArray(new String[0]);
	}
	
	/**
	 * Uses one shell and one Binding for every chunk. Chunks run in order, and the first Throwable
	 * stops the remaining chunks. Variables declared with def are local to each evaluated chunk;
	 * only undeclared variables carry over through the shared Binding.
	 */
	private void executeBatMML(String[] mmls, String[] argus) throws CLISException{
		String version = GroovySystem.getVersion();
		Binding binding = new Binding();
		binding.setVariable("ebs", this);
		GroovyShell shell = new GroovyShell(binding);
		String def = groovyShellBinding(argus);
		
		for(int i = 0; i < mmls.length; i++){
			
			if(mmls[i] == null || mmls[i].length() <= 0) {
				continue;
			} 
			
			try{
				// On Groovy versions starting with "1.0" the prologue is evaluated separately,
				// before each chunk. Otherwise it is put in front of the chunk text so its
				// definitions are in the chunk's own script.
				if(version.startsWith("1.0")){
					shell.evaluate(def);
					shell.evaluate(mmls[i]);
				}else{
					String mml = def + "\n" + mmls[i]; 
					shell.evaluate(mml);
				}
			} catch(Throwable t){
				// CLISExceptions, such as a stop raised by checkStatus, are rethrown unchanged.
				// Anything else becomes a stop error if the caller's session says STOPBYUSER, and
				// otherwise error 8167 with the throwable's message.
				if(t instanceof CLISException){
					this.debugPrn.info(t, t);
					throw (CLISException)t;
				}
				this.debugPrn.info(t, t);
				String status = (String) request.getCmdSession().getAttribute(
						"BATCHSTATUS");
				if (status != null
						&& status.compareTo("STOPBYUSER") == 0) {
					throw new CLISException(MMLUcaConst.ERROR_BATCH_STOPPED);
				} else {
					this.debugPrn.info("execute script failed : " + t.getMessage());
					throw new CLISException(ErrorCodeI18n
							.getInstance().getErrorItem(
									8167).getDetail(),
							t.getMessage());
				}
			}
		}
	}
	
	/**
	 * Unlike output, always reports to the response whatever showResult says, and also appends to
	 * the output file if one is open; write errors are only logged.
	 */
	private void outputForce(String log) throws CLISException{
		this.response.processReport(log);
		if(this.outWriter != null){
			try {
				this.outWriter.write(log+"\n");
			} catch (IOException e) {
				this.debugPrn.info(e, e);
			}
		}

	}
	
	public void close(){
		try {		
			// Locks the caller's session object while both batch attributes are changed together.
			synchronized (this.request.getCmdSession()) {
			    this.request.getCmdSession().setAttribute("BATCHTHREAD", null);
				this.request.getCmdSession().setAttribute("BATCHSTATUS", "NOBATCH");
			}
		} catch (CLISException e) {
			this.debugPrn.info(e, e);
		}				
	}
	
	/**
	 * Builds the Groovy prologue. Each function name is bound to a method pointer on "ebs", for
	 * example exec to execMMLWithOutput and output to outputBatch. A method pointer chooses among
	 * the overloads at call time by the argument types.
	 */
	private String groovyShellBinding(String[] argus){
		StringBuffer def = new StringBuffer();
		
		def.append("def exec=ebs.&execMMLWithOutput");
		def.append("\n");
		def.append("def getResult=ebs.&getResult");
		def.append("\n");
		def.append("def getParam=ebs.&getParam");
		def.append("\n");
		def.append("def debug=ebs.&prnDebug");
		def.append("\n");
		def.append("def info=ebs.&prnInfo");
		def.append("\n");
		def.append("def warn=ebs.&prnWarn");
		def.append("\n");
		def.append("def error=ebs.&prnError");
		def.append("\n");
		def.append("def output=ebs.&outputBatch");
		def.append("\n");
		def.append("def toInt=ebs.&toInt");
		def.append("\n");
		def.append("def toFloat=ebs.&toFloat");
		def.append("\n");
		def.append("def getCurTime=ebs.&getCurTime");
		def.append("\n");
		def.append("def getCurrentTimeMillis=ebs.&getCurrentTimeMillis");
		def.append("\n");
		def.append("def getTime=ebs.&getTime");
		def.append("\n");
		def.append("def setTimeout=ebs.&setTimeout");
		def.append("\n");
		def.append("def argus=[]");
		if(argus != null){
			for(int i = 0; i < argus.length; i++){
				// escape the argument so it stays a plain Groovy string literal
				String arg = argus[i] == null ? null
						: argus[i].replace("\\", "\\\\").replace("\"", "\\\"").replace("$", "\\$");
				def.append("\n");
				def.append("argus[" + i + "]=\"" + arg + "\"");
			}
		}	
		
		return def.toString();
	}
	
    /**
     * GETCMDLOG is handled here instead of by execMML, so it is not counted, not recorded in the
     * result lists and not checked for a stop. Its log entries replace the text output file with
     * an XML file of the same base name.
     */
    public String[] execMMLWithOutput(String mml, boolean isReport,
            boolean isWrite, boolean isXMLOut) throws CLISException {
        String tempMML = mml.toUpperCase();
        if (tempMML.startsWith("GETCMDLOG")) {
            ImplCmdResponse rpt = (ImplCmdResponse) ImplClisServerService.getInstance().execute(mml,
            		this.session.getSessionId(), this.request.getRandomkey());
            IComplexParaValue[] logs = rpt.getIComplexParaValueByName("LOG");
            String fileName = this.outFile.getAbsolutePath();
            // Drops the last four characters, the ".txt" or ".TXT" that getOutFile always adds:
            // ".../x.txt" becomes ".../x.xml".
            String xmlFileName = fileName.substring(0, fileName.length() - 4) + ".xml";
            if(this.outWriter != null){
                try {
                    // The text writer is closed and the text file deleted, so later outputBatch
                    // and result writes in this run go to the response only.
                    this.outWriter.close();
                    this.outWriter = null;
                } catch (IOException closeE) {
                    this.debugPrn.info(closeE, closeE);
                }                   
            }
            this.outFile.delete();
			FileWriter xmlOutWriter = null;
			BufferedWriter writer = null;
            try {
                File xmlFile = new File(xmlFileName);
                if (xmlFile.exists()) {
                	xmlFile.delete();
                	xmlFile.createNewFile();
                } else {
                	xmlFile.createNewFile();
                }
        		xmlOutWriter = new FileWriter(xmlFile);
        		writer = new BufferedWriter(xmlOutWriter);
                IParaValue information = rpt.getIParaValueByName("INFORMATION")[0];
                String info = information.getShowValue().trim();                            
        		
                writer.write("<?xml version=\"1.0\" encoding=\"" + "GB2312" +"\"?>\n");
                writer.write("<result>\n");
                writer.write("\t<information>\n");
                writer.write("\t\t" + info + "\n");
                writer.write("\t</information>\n");
                writer.write("\t<logs>\n");
        		for(int i = 0; i < logs.length; i++){
        			IComplexParaValue log  = logs[i];
        			writer.write("\t\t<log>\n");
    				writer.write("\t\t\t" + getString(log, "LOGID") + "\n");
    				writer.write("\t\t\t" + getString(log, "LOGRANK") + "\n");
    				writer.write("\t\t\t" + getString(log, "USERNAME") + "\n");
    				writer.write("\t\t\t" + getString(log, "CMDCODE") + "\n");
    				writer.write("\t\t\t" + getString(log, "OPSET") + "\n");
    				writer.write("\t\t\t" + getString(log, "DETAIL") + "\n");
    				writer.write("\t\t\t" + getString(log, "ISSUCCEED") + "\n");
    				writer.write("\t\t\t" + getString(log, "FAILREASON") + "\n");
    				writer.write("\t\t\t" + getString(log, "CLIENTIP") + "\n");
    				writer.write("\t\t\t" + getString(log, "CONMODE") + "\n");
    				writer.write("\t\t\t" + getString(log, "STARTTIME") + "\n");
    				writer.write("\t\t\t" + getString(log, "ENDTIME") + "\n");
    				writer.write("\t\t\t" + getString(log, "OPRES") + "\n");
    				writer.write("\t\t\t" + getString(log, "DESCRIPTION") + "\n");
        			writer.write("\t\t</log>\n");
        		}
                writer.write("\t</logs>\n");
                writer.write("</result>");
                writer.flush();
            } catch (IOException e) {
                 this.debugPrn.info(e, e);
            } finally {
				// Closing the BufferedWriter also closes the FileWriter underneath it.
				if(writer != null){
                    try {
                        writer.close();
                        writer = null;
                    } catch (IOException closeE) {
                        this.debugPrn.info(closeE, closeE);
                    }                   
                }
            }
            // Returns null, so getResult on this value gives 0.
            return null;
        } else {
            return execMML(mml, isReport, isWrite);
        }
    }

    /**
     * Wraps one trimmed sub-value in a tag named after the property, escaped: a DETAIL of "a<b"
     * becomes "<DETAIL>a&lt;b</DETAIL>".
     */
    private String getString(IComplexParaValue log, String propertyName)
            throws CLISException {
        String str = "<" + propertyName + ">" 
        + replaceSpecialString(log.getIParaValue(propertyName).getShowValue().trim()) 
        + "</" + propertyName + ">";
        return str;
    }

    /**
     * Replaces the five XML special characters with entities; null or empty input gives "".
     */
    private String replaceSpecialString(String str){
        if(str == null || str.length() == 0){
            return "";
        }
		StringBuffer result = new StringBuffer();	
		for (int pos = 0; pos < str.length(); pos++) {
			switch (str.charAt(pos)) {
				case '"':
					result.append("&quot;");
					break;
				case '&':
					result.append("&amp;");
					break;
				case '\'':
					result.append("&apos;");
					break;
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				default:
					result.append(str.charAt(pos));
			}
		}
		return result.toString();
    }

	/**
	 * Only "true" or "t", in any case, turn a flag on. Null, "yes" or "1" leave it false; "T"
	 * counts as true.
	 */
	public String[] execMMLWithOutput(String mml, String report, String write)
			throws CLISException {
		boolean isReport = false;
		boolean isWrite = false;

		if (report != null
				&& (report.compareToIgnoreCase("true") == 0 || report
						.compareToIgnoreCase("t") == 0)) {
			isReport = true;
		}
		if (write != null
				&& (write.compareToIgnoreCase("true") == 0 || write
						.compareToIgnoreCase("t") == 0)) {
			isWrite = true;
		}

		return execMML(mml, isReport, isWrite);
	}
	
	public String[] execMMLWithOutput(String mml, boolean isReport, boolean isWrite)
		throws CLISException {		

		return execMML(mml, isReport, isWrite);
	}
	

	/**
	 * The write flag is always false in this overload, so results go to the file only when the
	 * script asks for it.
	 */
	public String[] execMMLWithOutput(String mml, String report)
			throws CLISException {
		boolean isReport = false;

		if (report != null
				&& (report.compareToIgnoreCase("true") == 0 || report
						.compareToIgnoreCase("t") == 0)) {
			isReport = true;
		}		
		return execMML(mml, isReport, false);
	}
	
	public String[] execMMLWithOutput(String mml, boolean isReport)
	    throws CLISException {		
		return execMML(mml, isReport, false);
	}

	public String[] execMMLWithOutput(String mml) throws CLISException {
		return execMML(mml, false, false);
	}
	
	/**
	 * Runs one command in the batch session, reports and writes the result, and returns it as an
	 * array from getMMLResultFromRsp. On failure it returns {"0"}. Failures are counted, printed
	 * with their reason, always written to the file, and for timer tasks recorded as a synthetic
	 * error response.
	 */
	public String[] execMML(String mml, boolean isReport, boolean isWrite) throws CLISException {
		// showResult overrides the script's choice, so every result is reported when parameter 4
		// was true.
		isReport = this.showResult || isReport;
		
		// Holds this object's monitor for the whole command; deal's one-second wait uses the same
		// monitor.
		synchronized(this){
			// Outside the try, so a stop request leaves execMML as a CLISException and ends the
			// script instead of counting as a failed command.
			this.checkStatus();
			if(this.request == null || this.response == null){
				this.debugPrn.info("execMML : this.request or this.response is null!");
				// An empty array makes getResult return 0 and getParam return nothing.
				return new String[] {};	
			}
			
			ImplWsfCmdResponse wsfResponse = null;
			int iResult = 0;
			ImplCmdResponse rpt = null;
			long exeTime = 0l;
			long startTime = System.currentTimeMillis();
			try {
				// The total is counted before execution, so it includes commands that fail.
				this.totalNumber++;
				
				this.debugPrn.debug("begin to execute mml: " + mml);
				this.mmlList.add(mml);
				try {
					rpt = (ImplCmdResponse) ImplClisServerService.getInstance().execute(mml, this.session, request);
					this.resultList.add(new MmlCmdResponse(false, rpt));
					exeTime = System.currentTimeMillis() - startTime;
					
					// Only timer tasks convert the response and record CSV/XML. iResult is 1 only
					// for result code 0; any other code leaves it 0.
					if (this.timerTaskName != null) {
						wsfResponse = (ImplWsfCmdResponse)rpt.convertToWsfResponse(null);
						wsfResponse.setCmdInfo(rpt.getCmdInfo());
						if (rpt.getResultCode() == 0l) {
							iResult = 1;
						}
						// A response flagged IS_SWITCH records the session's previous OIDs, other
						// responses the current ones.
						if (rpt.getAttribute("IS_SWITCH") != null) {
							wsfResponse.setAttribute("lastOid", ((ImplCmdSession)this.session).getPreviousOids());
						} else {
							wsfResponse.setAttribute("lastOid", ((ImplCmdSession)this.session).getCurrentOids());
						}
						// 使用实际的mml名字set
						wsfResponse.setAttribute("EXEMML", wsfResponse.getCmdInfo().getCmdGeneralInfo().getCommandName());
						try {
							resToCSV(wsfResponse, mml, exeTime, iResult);
						} catch (Exception e) {
							this.debugPrn.warn("Fail to record runbatch result.", e);
						}
					}
				} catch (CLISException e) {
					OmmsInfoSvrManager.getInstance().getErrorInfo(e);
				}
				String ack = null;
				if (wsfResponse == null) {
					ack = rpt.convert().getAckMML();
				} else {
					ack = wsfResponse.getAckMML();
				}
				// output calls checkStatus, so a stop seen here reaches the failure branch below
				// and counts as a failed command.
				this.writeSuccessCmd(mml, ack, isReport, isWrite);
				this.debugPrn.debug(
						"finish to execute mml: " + mml);				
				return this.getMMLResultFromRsp(rpt);				
			} catch (CLISException e) {
				exeTime = System.currentTimeMillis() - startTime;
				this.failNumber++;
				this.failCmds.append(mml);
				this.failCmds.append("\n");
				String errorDetail = e.getDetailInfo();
				try{
					this.writeFailedCmd(mml, i18n.getLabelValue("RUNBATCH_FAILED_COMMAND_REASON", new String[]{}) + errorDetail, isReport, true);
				}catch(Exception e1){
					this.debugPrn.info(e1.getMessage(),e1);
				}
				this.resultList.add(new MmlCmdResponse(true, null, e));
				
				// For timer tasks a synthetic response with result code -2 and LOCAL_MOI stands
				// for the failure, so the CSV and XML results still get a row.
				if (this.timerTaskName != null) {
					rpt = new ImplCmdResponse(0);
					rpt.setCmdSession(this.session);
					rpt.setResultCode(-2L);
					rpt.setOmmMoi("LOCAL_MOI");
					rpt.setLong("errcode", new long[] { e.getErrorcode() });
					
					String detailInfo = null;
					try {
						// Error code 0 uses the exception's title; other codes are looked up as
						// localized text. A RemoteException from the lookup becomes error 19531
						// and escapes execMML.
						if (e.getErrorcode() == 0) {
							detailInfo = e.getErrorTitle();
						}else {
							detailInfo = MMLSupportToolService.getMmlPPUInfoService().getErrorLocalInfo(
								e.getErrorcode(), e.getArgs());
						}
					}
					catch (RemoteException remEx) {
						this.debugPrn.info("init cmdinfo RemoteException ", remEx);
						throw new CLISException(19531L, new ErrorCodeException(remEx, MMLUsfConst.ERROR_CODE_REMOTE_ERROR));
					}
					// When the lookup returns only the numeric code, the text falls back to an
					// EMBException cause's display text, or else to the exception's detail info.
					if (detailInfo.equals(Long.toString(e.getErrorcode()))) {
						this.debugPrn.info("for debug :detailInfo is equal errorcode");
						if (e.getCause() != null && e.getCause() instanceof EMBException) {
							this.debugPrn.info("for debug :exception is EMBException instance");
							EMBException embe = (EMBException)e.getCause();
							detailInfo = embe.getDisplayText();							
						}else {
							detailInfo = e.getDetailInfo();
						}
						this.debugPrn.info("for debug :detailInfo is " + detailInfo);
					}
					// Texts over 500 characters are cut to 500 plus "....": a 620-character
					// message becomes 504 characters.
					if ((detailInfo != null) && (detailInfo.length() > 500)) {
						detailInfo = detailInfo.substring(0, 500) + "....";
					}
					rpt.setString("errmsg", new String[] { detailInfo });
					
					String moredetail = e.getDetailInfo();	
					if ((moredetail != null) && (moredetail.length() != 0)) {
						// 对于超长字符需要截取并添加提示
						if ((moredetail != null) && (moredetail.length() > 500)) {
							moredetail = moredetail.substring(0, 500) + "....";
						}
						// set omc errtext
						rpt.setString("errtext", new String[] { moredetail });	
					}					
					// 本地化默认显示
					if ((detailInfo != null) && (detailInfo.length() > 0)) {
						rpt.setErrorDetailInfo(detailInfo);
					}else {
						rpt.setErrorDetailInfo(moredetail);
					}

					wsfResponse = (ImplWsfCmdResponse)rpt.convertToWsfResponse(null);
					wsfResponse.setCmdInfo(ClisFactory.getSysCmdInfo());
					// 执行错误的mml设置为标准mml
					wsfResponse.setAttribute("EXEMML", MMLUtil.getMMLName(mml));
					// lastOid for failed mml is same as succeeded
					wsfResponse.setAttribute("lastOid", ((ImplCmdSession)this.session).getCurrentOids());
					try {
						resToCSV(wsfResponse, mml, exeTime, iResult);
					} catch (Exception exp) {
						this.debugPrn.warn("Fail to record runbatch result.", exp);
					}
				}
				this.debugPrn.warn(e, e);
				
				return new String[] {"0"};
			}
		}
	}
	
	/**
	 * Writes one response as CSV under taskTempPath and adds its XML entry with the lastOid
	 * attribute. count goes up only after both succeed, so a failure reuses the same number for
	 * the next command.
	 */
	public void resToCSV(ICmdResponse wsfRes, String mml, long exeTime, int iResult)
		throws CLISException, IOException, ClassNotFoundException  {
		OsfUtil.setResponseLabel(wsfRes);
		CSVDescriptor descriptor = new OsfCSVDescriptor();
		ResToCSVUtil r2cUtil = new ResToCSVUtil(wsfRes, this.taskTempPath, descriptor, this.count);
		r2cUtil.resToCSV();
		TimingTaskExeUtil.toCmdXml(this.elmRoot, mml, exeTime, this.count, iResult, (String[])wsfRes.getAttribute("lastOid"));
		this.count++;
	}
	
	private void writeSuccessCmd(String mml, String info, boolean isReport, boolean isWrite) throws CLISException{		
		output(i18n.getLabelValue("RUNBATCH_SUCCESS_COMMAND", null)
				+ mml + "\n" + info + "\n", isReport, isWrite);
	}
	
	/**
	 * output runs first, so a stop raised by its checkStatus leaves errorInfo without this entry.
	 */
	private void writeFailedCmd(String mml, String info, boolean isReport, boolean isWrite) throws CLISException{
		output(i18n.getLabelValue("RUNBATCH_FAILED_COMMAND", null)
				+ mml + "\n" + info + "\n", isReport, isWrite);
		this.errorInfo.append(i18n.getLabelValue("RUNBATCH_FAILED_COMMAND", null)
				+ mml + "\n" + info + "\n");
	}
	
	/**
	 * Checks for a stop before anything is emitted. Reports when showResult or isReport is set,
	 * and writes only when isWrite is set and a writer is open.
	 */
	private void output(String log, boolean isReport, boolean isWrite) throws CLISException{
		this.checkStatus();
		if(this.showResult || isReport){
			this.response.processReport(log);			
		}
		if(isWrite && this.outWriter != null){
			try {
				this.outWriter.write(log+"\n");
			} catch (IOException e) {
				this.debugPrn.info(e, e);
			}
		}
	}
	
	/**
	 * Element 0 is "1", or the row count of the last complex parameter with a non-null value array
	 * when that is positive. It is followed by "NAME=v1,v2" for simple parameters and
	 * "COMPLEX:SUB=v1,v2" for each sub-parameter of a complex (type 8) one. For example, RES with
	 * 3 rows and sub-parameters ID and NAME gives ["3","RES:ID=1,2,3","RES:NAME=a,b,c"].
	 */
	private String[] getMMLResultFromRsp(ImplCmdResponse rsp){
		try{
			ArrayList ret = new ArrayList();
			ret.add("1");
			IParaDef[] defs = rsp.getCmdInfo().getAllCmdOutputParaInfo();
			StringBuffer sBuffer = new StringBuffer();
			int num = 0;
			for (int i = 0; i < defs.length; i++) {
				if(defs[i].isVoid()){
					continue;
				}else if(defs[i].getType() == 8){
					IComplexParaDef  complexDef = (IComplexParaDef)defs[i];
					short[] vDefNos = complexDef.getVirtualParams();
					IComplexParaValue[]  values = rsp.getIComplexParaValueByNo(complexDef.getNo());
					if(values == null){
						continue;
					}
					num = values.length;
					
					for(int vParaIndex = 0; vParaIndex < vDefNos.length; vParaIndex++){
						IParaDef vParaDef = complexDef.getVirtualParam(vDefNos[vParaIndex]);						
						sBuffer.setLength(0);
						sBuffer.append(complexDef.getName());
						sBuffer.append(":").append(vParaDef.getName()).append("=");
						for(int valueIndex = 0; valueIndex < values.length; valueIndex ++){
							if(values[valueIndex].getIParaValue(vDefNos[vParaIndex]) == null){
								continue;
							}else{
								sBuffer.append(values[valueIndex].getIParaValue(vDefNos[vParaIndex]).toString());
								if(valueIndex != values.length - 1){
									sBuffer.append(",");
								}
							}
						}
						ret.add(sBuffer.toString());
					}
				}else{
					sBuffer.setLength(0);
					sBuffer.append(defs[i].getName()).append("=");
					IParaValue[] values = rsp.getIParaValueByNo(defs[i].getNo());
					if(values == null){
						continue;
					}
					for(int j = 0; j < values.length; j++){
						sBuffer.append(values[j].toString());
						if(j != values.length - 1){
							sBuffer.append(",");
						}
					}
					ret.add(sBuffer.toString());
				}	
			}
			String[]sRet = (String [])ret.toArray(new String[0]);
			if(num > 0 && sRet.length > 0){
				sRet[0] = String.valueOf(num);
			}
			return sRet;
		} catch (CLISException e) {				
			// An error while reading the output definitions gives {"0"}, which scripts see as a
			// failure.
			return new String[] {"0"};
		}	
	}
	
	/**
	 * Reads element 0 as a number. Null, empty or non-numeric input gives 0, so a failed command
	 * ({"0"}) and a null GETCMDLOG result both give 0.
	 */
	public int getResult(String[] results) throws CLISException{
		this.checkStatus();
		if(results == null || results.length == 0){
			return 0;
		}else{
			try{
				return Integer.parseInt(results[0]);
			}catch(NumberFormatException e){
				this.debugPrn.info(e, e);
				return 0;
			}			
		}
	}
	
	/**
	 * Looks up values in an execMML result array, skipping element 0 and comparing
	 * case-insensitively. Values are split on commas. Null or blank names, or arrays with no data
	 * entries, give an empty array.
	 */
	public String[] getParam(String[] results, String paramName) throws CLISException{
		this.checkStatus();
		if(results == null || results.length <= 1){
			return new String[]{};
		}
		if(paramName == null || paramName.trim().length() == 0){
			return new String[]{};
		}
		// A name like "RES:ID" must match the start of an entry, such as "RES:ID=1,2" giving
		// ["1","2"].
		if(paramName.trim().indexOf(':') > 0){
			String pName = paramName.trim().toUpperCase() + "=";
			for(int i = 1; i < results.length; i++){
				if(results[i].toUpperCase().startsWith(pName)){
					int index = results[i].indexOf('=');
					return results[i].substring(index + 1).split(",");
				}
			}
			return new String[]{};
		}
		// A name starting with ':' matches anywhere, so ":ID" finds "RES:ID=1,2" whatever the
		// complex parameter's name.
		if(paramName.trim().indexOf(':') == 0){
			String pName = paramName.trim().toUpperCase() + "=";
			for(int i = 1; i < results.length; i++){
				if(results[i].toUpperCase().indexOf(pName)>=0){
					int index = results[i].indexOf('=');
					return results[i].substring(index + 1).split(",");
				}
			}
			return new String[]{};
		}
		
		String pName = paramName.trim().toUpperCase() + "=";
		for(int i = 1; i < results.length; i++){
			if(results[i].toUpperCase().startsWith(pName)){
				int index = results[i].indexOf('=');
				return results[i].substring(index + 1).split(",");
			}
		}
		// A plain name that matches no "NAME=" entry collects every "NAME:" entry after its first
		// colon whole. For example, "RES" gives ["ID=1,2,3","NAME=a,b,c"].
		ArrayList ret = new ArrayList();
		pName = paramName.trim().toUpperCase() + ":";
		for(int i = 1; i < results.length; i++){
			if(results[i].toUpperCase().startsWith(pName)){
				int index = results[i].indexOf(':');
				ret.add(results[i].substring(index + 1));
			}
		}
		if(ret.size() > 0){
			return (String [])ret.toArray(new String[0]);
		}
		// The last resort is a retry as "INFO:name". That name has ':' after its first character,
		// so the first branch handles it and the recursion ends.
		return getParam(results,"INFO:"+paramName.trim());
	
	}
	
	/**
	 * Each logging function also calls checkStatus, so logging calls act as stop points in a
	 * script.
	 */
	public void prnDebug(String log) throws CLISException{
		this.checkStatus();
		this.debugPrn.debug(log);
	}
	
	public void prnInfo(String log) throws CLISException{
		this.checkStatus();
		this.debugPrn.info(log);
	}
	
	public void prnWarn(String log) throws CLISException{
		this.checkStatus();
		this.debugPrn.warn(log);
	}
	
	public void prnError(String log) throws CLISException{
		this.checkStatus();
		this.debugPrn.error(log);
	}
	
	
	/**
	 * The opposite default to execMMLWithOutput: both flags start true, and only "false" or "f",
	 * in any case, turn one off.
	 */
	public void outputBatch(String log, String report, String write) throws CLISException{
		boolean isReport = true;
		boolean isWrite = true;
		if (report != null
				&& (report.compareToIgnoreCase("false") == 0 || report
						.compareToIgnoreCase("f") == 0)) {
			isReport = false;
		}
		if (write != null
				&& (write.compareToIgnoreCase("false") == 0 || write
						.compareToIgnoreCase("f") == 0)) {
			isWrite = false;
		}
		output(log, isReport, isWrite);
	}
	
	public void outputBatch(String log, boolean isReport, boolean isWrite) throws CLISException{
		output(log, isReport, isWrite);
	}
	
	public void outputBatch(String log, String report) throws CLISException{
		boolean isReport = true;
		if (report != null
				&& (report.compareToIgnoreCase("false") == 0 || report
						.compareToIgnoreCase("f") == 0)) {
			isReport = false;
		}
		// Overloads without a write argument always write to the output file when one is open.
		output(log, isReport, true);
	}
	
	public void outputBatch(String log, boolean isReport) throws CLISException{
		output(log, isReport, true);
	}
	
	public void outputBatch(String log) throws CLISException{
		output(log, true, true);
	}
	
	/**
	 * Returns -1 and logs when s is null or not a decimal integer, for example "12a".
	 */
	public int toInt(String s) throws CLISException{
		this.checkStatus();
		try{
			return Integer.parseInt(s);
		}catch(NumberFormatException e){
			this.debugPrn.info(e, e);
			return -1;
		}
	}
	
	/**
	 * Returns -1f and logs when the text is not a valid float.
	 */
	public float toFloat(String s) throws CLISException{
		this.checkStatus();
		try{
			return Float.parseFloat(s);
		}catch(NumberFormatException e){
			this.debugPrn.info(e, e);
			return -1f;
		}
	}
	
	public String getCurTime(){
		return getCurTime("yyyyMMdd HH:mm:ss");
	}
	
	/**
	 * Formats the current time with a SimpleDateFormat pattern; an invalid pattern throws
	 * IllegalArgumentException into the script.
	 */
	public String getCurTime(String format){
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(d);
	}
	
	public long getCurrentTimeMillis(){
		return System.currentTimeMillis();
	}
	
	public String getTime(long mills, String format){
		Date d = new Date(mills);
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(d);
	}
	
	/**
	 * Takes seconds and stores milliseconds: "90" becomes 90,000. Non-numeric text is logged and
	 * leaves the timeout unchanged.
	 */
	public void setTimeout(String s) throws CLISException{		
		try{
			this.timeout = Long.parseLong(s)*1000l;
		}catch(NumberFormatException e){
			this.debugPrn.info(e, e);
		}
	}
	
	public void setTimeout(int i) throws CLISException{		
		try{
			// The product is worked out in int, so values above 2,147,483 seconds wrap before
			// being stored.
			this.timeout = i*1000;
		}catch(NumberFormatException e){
			this.debugPrn.info(e, e);
		}
	}
	
	public void setTimeout(long l) throws CLISException{		
		try{
			this.timeout = l*1000l;
		}catch(NumberFormatException e){
			this.debugPrn.info(e, e);
		}
	}
	
	/**
	 * Reads the caller's session, not the batch session. Only the exact, case-sensitive value
	 * STOPBYUSER raises error 19533 with ERROR_BATCH_STOPPED.
	 */
	private void checkStatus() throws CLISException{
		String status = (String)this.request.getCmdSession().getAttribute("BATCHSTATUS");
		if(status != null && status.compareTo("STOPBYUSER") == 0){
			throw new CLISException(19533L, new ErrorCodeException(MMLUcaConst.ERROR_BATCH_STOPPED,"checkStatus"));
		}
	}
}
