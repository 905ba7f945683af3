/*
 * Queues command-result text and appends it, on a background thread, to text files kept per
 * network element, starting a new timestamped file once a file passes 4 MiB and deleting old
 * files. Callers add entries with addResultToList and then call autoSaveResult, which starts one
 * worker if none is running. The worker drains the queue through writeContent, which finds or
 * names the element's file, reuses or opens a cached writer, and runs cleanup whenever a file is
 * about to be created. Timestamps for file names and the cleanup both run under a cross-JVM file
 * lock on a directory chosen by the path kind.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.filesave;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.common.mml.common.util.MMLUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.TerminalUtils;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AutoSaveUtil
{
    private static DebugPrn dMsg = new DebugPrn(AutoSaveUtil.class.getName());
    /**
     * Monitor for resultList, taken both by producers in addResultToList and by the worker when it
     * removes the head entry.
     */
    private final Byte[] resultListSyncObj = new Byte[0];
    /**
     * Monitor for saveThread. The worker checks for an empty queue and clears saveThread under it,
     * so autoSaveResult cannot see a finishing thread as still running and skip starting a new one
     * while entries remain queued.
     */
    private final Byte[] saveThreadLock = new Byte[0];
	private Thread saveThread = null;
	private String prefixFilePath = null;
	private String filepath = null;
	/**
	 * Writer for the file at filepath. It is taken from pathToWriterMap on each write and is also
	 * one of that map's values, so closing it must go with removing its map entry.
	 */
	private BufferedWriter writer = null;
	private List<DataUnit> resultList = new ArrayList<DataUnit>();
    public final static String NONE_NE = "NONE_NE";
    private static final String DEFAULT_PATH= ServiceAccess.getSystemSupportService().getRuntimeDirectory()+"ppus"+File.separator+"uca.ppu"+File.separator+"uca-mml.pmu"+File.separator+"log";
    private static final String MESSAGE_PATH = DEFAULT_PATH+File.separator+"MessageReport";
    private static final String BATCH_PATH = DEFAULT_PATH+File.separator+"BatchResult";
    private static final String RESULT_PATH = DEFAULT_PATH+File.separator+"ExecuteResult";
    private String pathParam = null;
    private String lockFilePath = null;

    public AutoSaveUtil(String pathParam)
    {
        this.pathParam = pathParam;
        initLockFile();
    }

    public AutoSaveUtil(String prefixFilePath,String pathParam)
    {
        this.prefixFilePath = prefixFilePath;
        this.pathParam = pathParam;
        initLockFile();
    }

    /**
     * Maps the path kind to one of the three log directories used as the lock target, creating the
     * directory so the cross-JVM lock has something to lock on.
     */
    public void initLockFile()
    {
        if(this.pathParam == "MessagePath")
        {
            this.lockFilePath = MESSAGE_PATH;
        }
        else if (this.pathParam == "BatchPath")
        {
            this.lockFilePath = BATCH_PATH;
        }
        else if (this.pathParam == "ResultPath")
        {
            this.lockFilePath = RESULT_PATH;
        }
        File f = new File(lockFilePath);
        if (!f.exists())
        {
            f.mkdirs();
        }
    }

    /**
     * Holds the cross-JVM lock while sleeping 50 ms and formatting the time to the millisecond, so
     * two callers, even in different JVMs, cannot get the same string and so the same file name. A
     * lock failure is logged and turned into a CLISException.
     */
    public String getTimestampString()throws CLISException{
		CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
		//get timestamp value
        CrossJvmFileLock lock = null;
		String time = null;
		try{
			lock = service.Lock(new File(lockFilePath));
			SimpleDateFormat formatedTime=new SimpleDateFormat("yyyyMMdd-HHmm-ssSSS");
			try
    		{
                //delay 50 milliseconds in order to avoid the same file name are got by multiple user
    		    Thread.sleep(50);
    		} catch (InterruptedException e)
    		{
                
    		}
			time=formatedTime.format(new Date());
		}catch(CrossJvmFileLockException e){
			dMsg.error("CrossJvmFileLockException",e);
            CLISException e1 = new CLISException(TerminalUtils.getGuiLabel("AUTO_SAVE_FAIL"), "");
            throw e1;
		}finally{
			if(lock != null){
				try{
					lock.release();
				}catch(IOException e){
                    
				}
			}
		}
		return time;
	}
	
	public void addResultToList(String result, boolean permitNewFile){
		synchronized(resultListSyncObj){
		    DataUnit unit = new DataUnit();
		    unit.setNeName(NONE_NE);
		    unit.setResult(result);
		    unit.setPermitNewFile(permitNewFile);
		    
			resultList.add(unit);
		}
	}
	
	public void addResultToList(String neName, String result, boolean permitNewFile){
		synchronized(resultListSyncObj){
		    DataUnit unit = new DataUnit();
            unit.setNeName(neName);
            unit.setResult(result);
            unit.setPermitNewFile(permitNewFile);
            
			resultList.add(unit);
		}
	}
	
	/**
	 * Starts the worker only when none exists. The finally block closes files and clears
	 * saveThread only if saveThread still refers to that thread, so an exiting thread never clears
	 * a newer one; saveResult normally clears it first on an empty queue.
	 */
	public void autoSaveResult(){
	    synchronized(saveThreadLock){
    		if(saveThread == null)
    		{
    
    			saveThread = new Thread("UCA_MML_AutoSave")
    			{
    				public void run()
    				{
    				    try
                        {
                            saveResult();
                        } catch (CLISException e)
                        {
                            dMsg.info("Fail to auto save result.", e);
                        } finally
                        {
                            dMsg.info("autoThread is finished, set null to it");
                            synchronized(saveThreadLock){
                                if(saveThread == Thread.currentThread()){
                                    closeAllResultFile();
                                    saveThread = null;
                                }
                            } 
                        }
    				}
    
    			};
    		   saveThread.start();
    		}
	    }
	}
	
	
	
	/**
	 * Runs deleteRecordFile under the same cross-JVM lock used for timestamps. Every failure is
	 * logged and swallowed, including a non-numeric threshold, so a write that triggers cleanup
	 * does not fail because of it.
	 */
	public void clearRecordFile()
	{
		CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();
		CrossJvmFileLock lock = null;
		try
		{
			// lock file
			lock = service.Lock(new File(lockFilePath));
			
			long id = System.currentTimeMillis();
			dMsg.info("Begin to clear auto save file for id : " + id);
					
			deleteRecordFile();
							
			dMsg.info("End to clear auto save file for id : " + id);
		}
		
		catch (Exception e)
		{
			dMsg.error("Fail to clear auto save file.", e);
		} 
		
		finally
		{
			// release file
			if (lock != null)
			{
				try
				{
					lock.release();
				}
				
				catch (IOException e)
				{
				}
			}
		}
	}
		
	
	public void deleteRecordFile() throws CLISException
	{
		// The threshold comes from the property named pathParam plus "TimeThreshold", for example
		// "ResultPathTimeThreshold". If it is missing or empty, nothing is deleted, and a
		// configured value of -1 also skips deletion.
		String timeStr = TerminalUtils.getProp().getProperty(pathParam + "TimeThreshold");
		int timeThreshold = -1;
		if (timeStr != null && !timeStr.equals(""))
		{
			timeThreshold = Integer.parseInt(timeStr);
			String filepath = getBaseDir(true);
			
			File dir = new File(filepath);
			if (dir.exists())
			{
			    File[] files = dir.listFiles();
			    List<File> fileList = new ArrayList<File>();
			    
			    String functionStr = null;
			    if(pathParam == "MessagePath"){
			    	functionStr = "MessageReport";
			    }
			    else if(pathParam == "BatchPath"){
			        functionStr = "BatchResult";
			    }
			    else if(pathParam == "ResultPath"){
			        functionStr = "ExecuteResult";
			    }
			    
				//filter the files needed
				for(int i = 0; (files != null && i<files.length); i++){
				    // Selects only files whose names contain "-<function>-" and end in .txt, for
				    // example "-ExecuteResult-", so files of the other two kinds in a shared
				    // directory are left alone.
				    if(files[i].getName().matches(".*-"+ functionStr + "-.*\\.txt")){
				        fileList.add(files[i]);
				    }
				}
				if (timeThreshold != -1)
				{
					deleteFileByTime(fileList, timeThreshold);
				}
			}
		}		
	}
	
	
	public void deleteFileByTime(List<File> fileList, long timeThreshold)
	{
		// The age limit is in days converted to milliseconds as a long. For example, 7 gives
		// 7*24*3600*1000 = 604,800,000 ms, and files last modified before now minus that are
		// deleted.
		long timeLimint = System.currentTimeMillis() - timeThreshold * 24 * 3600 * 1000;
		for (int i = 0; i < fileList.size(); i++)
		{
			if (fileList.get(i).lastModified() < timeLimint)
			{
				try
				{
					fileList.get(i).delete();
				}
				catch (Exception e)
				{
					dMsg.error("Fail to delete file: " + fileList.get(i).getAbsolutePath(), e);
				}
			}
		}
	}
	
	/**
	 * Rolls over once the current file exceeds 4*1024*1024 = 4,194,304 bytes. The open writer is
	 * closed and dropped from the cache, and the element is pointed at a newly timestamped name,
	 * so writeContent opens a fresh file because writer is then null.
	 */
	public void checkFileSize(String neName)throws CLISException{
	    File resultFile = new File(filepath);
	    if(resultFile.exists() && resultFile.length() > 4 * 1024 * 1024){
            
	        if(writer != null){
    	        closeResultFile();
                pathToWriterMap.remove(filepath);
	        }
	        
	        String filepath = null;
	        filepath = getFileName(neName);
	        this.filepath = getBaseDir(false)+File.separator+filepath;
	        neToFilePathMap.put(neName, this.filepath);
            
	    }
	}
	
	/**
	 * Closes every cached writer, ignoring close errors, and empties the cache. The next write for
	 * any path then reopens its file in append mode.
	 */
	public void closeAllResultFile(){
	    Iterator<BufferedWriter> it = pathToWriterMap.values().iterator();
	    while(it.hasNext()){
	        BufferedWriter wrter = it.next();
	        if(wrter != null){
                try
                {
                    wrter.close();
                } catch (java.io.IOException e)
                {
                    
                }
            }
	    }
	    pathToWriterMap.clear();
    }
	
	public void closeResultFile(){
		if(writer != null){
			try {
				writer.close();
			} catch (java.io.IOException e) {
				
			}
			writer = null;
		}
	}
	
	/**
	 * Takes one entry at a time from the head of the queue, in FIFO order. Writing happens outside
	 * both monitors, so producers can keep adding entries during slow file I/O.
	 */
	public void saveResult() throws CLISException{
		
		while (true)
		{
		    DataUnit unit= null;
		    synchronized(saveThreadLock){
	            boolean isFinish = false;
	            synchronized(resultListSyncObj){
	                if(resultList.size() == 0){
	                    isFinish = true;
	                }
	                else{
	                    unit = resultList.remove(0);
	                }
	            }
	            
	            if(isFinish){
	                
	                closeAllResultFile();
	                saveThread = null;
	                return;
	            }   
		    }
			if(unit != null){
				writeContent(unit.getNeName(), unit.getResult(), unit.isPermitNewFile());
			}
			
		}
	}
	private Map<String, String> neToFilePathMap = new HashMap<String, String>();
	private Map<String, BufferedWriter> pathToWriterMap = new HashMap<String, BufferedWriter>();
	/**
	 * Resolves the element's file, naming it on first use, then takes the cached writer for that
	 * path. The size check runs before the existence check, so a rollover also counts as a new
	 * file and triggers cleanup after the first write to it.
	 */
	public void writeContent(String neName, String result, boolean permitNewFile)throws CLISException
	{
		boolean isNeedClear=false;
		if(neToFilePathMap.get(neName)==null)
		{
            String filename = this.getFileName(neName);
            this.filepath = this.getBaseDir(false)+File.separator+filename;
			neToFilePathMap.put(neName, this.filepath);
		}
		else{
			this.filepath=neToFilePathMap.get(neName);
		}
	    writer = pathToWriterMap.get(this.filepath);
	    
	    if(permitNewFile){
	        checkFileSize(neName);
	    }
	    if(!(new File(this.filepath).exists()))
	    {
	    	isNeedClear=true;
	    }
		try {
			if(writer == null){
				writer = new BufferedWriter(new FileWriter(this.filepath, true));
				pathToWriterMap.put(this.filepath, writer);
			}
			writer.write(result);
			// Flushing after every entry keeps the file on disk current, which the size check
			// reads through File.length().
			writer.flush();
			if(isNeedClear)
				clearRecordFile();
		} catch (IOException e) {
			dMsg.error("IOException", e);			
	        CLISException e1 = new CLISException(TerminalUtils.getGuiLabel("AUTO_SAVE_FAIL"), "");
	        throw e1;
		}
		
	}
	
	public void clearNePath(){
		neToFilePathMap.clear();
	}

	/**
	 * With isClean true, returns the configured directory without checking it. Otherwise a blank
	 * or unwritable directory falls back to the default folder for this path kind and reports an
	 * error message naming both paths.
	 */
	public String getBaseDir(boolean isClean)throws CLISException
   {
        String dir = TerminalUtils.getProp().getProperty(pathParam);
        if(isClean)
        {
            File folder = new File(dir);
            return folder.getAbsolutePath();
        }
        
        if(StringUtils.isNotBlank(dir))
        {
            File folder = new File(dir);
            if(TerminalUtils.isDirectoryWritable(folder))
            {
                return folder.getAbsolutePath();
            }
        }

        // dir is blank or has no write permission
        File folder = TerminalUtils.getDefaultResultFolder(pathParam);

        String msg = TerminalUtils.getGuiInfo("csp.mml.wsf.cmdresult.autosave.illegal_directory", new String[] {
            dir, folder.getAbsolutePath() });
        TerminalUtils.writeErrorMessage(msg);
        
        return folder.getAbsolutePath();
    }
	
	/**
	 * Elements other than NONE_NE get their name, with special characters replaced, inserted
	 * between the prefix and the timestamp, joined by a dash. Each call takes a new timestamp
	 * under the lock.
	 */
	public String getFileName(String neName)throws CLISException
	{
		if(neName.equals(NONE_NE))
		{
			return this.prefixFilePath + getTimestampString() + ".txt";
		}
		else
		{	
			return this.prefixFilePath + MMLUtil.replaceSpecialChar(neName) + "-"+getTimestampString() + ".txt";
		}
	}
	
	/**
	 * One queued write: the target element, the text to append, and whether the size-based
	 * rollover may run for it.
	 */
	private class DataUnit
	{
	    private String neName;
	    private String result;
	    private boolean permitNewFile = false;
        
        public String getNeName()
        {
            return neName;
        }

        public void setNeName(String neName)
        {
            this.neName = neName;
        }

        public String getResult()
        {
            return result;
        }

        public void setResult(String result)
        {
            this.result = result;
        }

        public boolean isPermitNewFile()
        {
            return permitNewFile;
        }

        public void setPermitNewFile(boolean permitNewFile)
        {
            this.permitNewFile = permitNewFile;
        }
	}
}
