/*
 * Keeps a per-user list of MML history commands and persists it as a serialized file under the
 * runtime history folder. The constructor does four things in order. It removes folders of users
 * the server reports as gone, derives a folder name from the logged-in user, copies a shared
 * history file in if the user has none, and loads the file into memory. The file and folder name
 * are static fields that writeHistoryCmds reuses, so an instance must exist before any write.
 * Reads and writes hold a cross-JVM file lock, and writes save the two lists of WsfCmdHistoryCmp,
 * not the in-memory list.
 */
package com.talletia.ums.common.mml.wsf.clis.service;

import com.talletia.ums.common.mml.common.util.MMLUcaConst;
import com.talletia.ums.common.mml.wsf.clis.api.IHistoryCmdInfo;
import com.talletia.ums.common.mml.wsf.clis.api.service.IHistoryCmdClientService;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfCmdHistoryCmp;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLock;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockException;
import com.talletia.ums.uep.api.psl.filelock.CrossJvmFileLockService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryCmdClientServiceImpl implements IHistoryCmdClientService {
	protected static final DebugPrn logger = new DebugPrn(HistoryCmdClientServiceImpl.class.getName());
	final static String HISTORY_FILE = "historyCmdRecords.his";
	final static String HISTORY_AUTO_SAVE_START_INDEX_FILE = "autoSaveStartIndex.his";
	final static String HISTORY_FOLDER = "historyCmds/";
	/**
	 * Root of the per-user folders; each child directory is named after a sanitized user name and
	 * holds HISTORY_FILE.
	 */
	final static String HISTORY_FOLDER_PATH = MMLUsfConst.RUNTIME_PATH + "/ppus/uca.ppu/uca-mml.pmu/" + HISTORY_FOLDER;
	/**
	 * Static and shared by all instances: set by the constructor and replaced on each write, so
	 * the latest constructed instance decides which user's file is written.
	 */
	private static File hisFile = null;
	/**
	 * Raw list of IHistoryCmdInfo; after a read it holds element 0 of the stored array followed by
	 * element 1.
	 */
	private List historyCmds = null;
	private static String userName = null;
	


	public HistoryCmdClientServiceImpl() {
		FClientService fClient = MMLLoadToolService.getFClientService();
		// 删除不存在的用户的历史记录
		String[] delUser = getNotExistUser();
		if (delUser.length > 0) {
			for (int i = 0; i < delUser.length; i++) {
				MMLToolUtilities.deleteDirectory(HISTORY_FOLDER_PATH + delUser[i]);
			}
		}
		// Colons are removed and trailing dots stripped to make a folder name, e.g. "op:1.."
		// becomes "op1" and is stored as "op1/".
		String tempUserName = fClient.getUserName();
		tempUserName = tempUserName.replaceAll(":", "");
		while (tempUserName.endsWith(".")) {
			tempUserName = tempUserName.substring(0, tempUserName.lastIndexOf("."));
		}
		userName = tempUserName + "/";
		
		String file = HISTORY_FOLDER_PATH + userName + HISTORY_FILE;

		// Migrate a shared history file into the user's own folder
		File file1 = new File(file);
		if (!file1.exists()) {
			File file2 = new File(HISTORY_FOLDER_PATH + HISTORY_FILE);
			if (file2.exists()) {
				MMLToolUtilities.copyFile(HISTORY_FOLDER_PATH + HISTORY_FILE, HISTORY_FOLDER_PATH + userName, HISTORY_FILE);
			}
		}
		
		
		// getConfigFile creates the folder but not the file, so exists() below tells whether
		// history was ever saved for this user.
		hisFile = getConfigFile(HISTORY_FOLDER_PATH + userName, HISTORY_FILE);
		
		if(hisFile.exists()){

			 logger.info("begin to read history cmd and autoSaveStartIndex");
			 
			 readHistoryCmds();
			 
			 logger.info("end to read history cmd and autoSaveStartIndex");
		 }else{		 
			 historyCmds = new ArrayList();
		 }
		 
		
	}
	
	private void append(IHistoryCmdInfo[] historyCmdInfos) {
		if(historyCmds!=null)
			historyCmds.addAll(Arrays.asList(historyCmdInfos));
	}
	
	
	 /**
	  * The folder path must end with a separator, because it is concatenated directly with the
	  * name; missing folders are created as a side effect.
	  */
	 public static File getConfigFile(String fileFolderPath, String fileName){
	    		String file = fileFolderPath + fileName;
	    		File dirFile = new File(fileFolderPath);
	    		if(!dirFile.exists()){
	    			dirFile.mkdirs();
	    		}
	    		File f = new File(file);
	    		return f;
	    		
	    	}
	
	@Override
	public List<IHistoryCmdInfo> load() {
		return historyCmds;
	}
	
	/**
	 * Always 0; no start index is read from disk.
	 */
	@Override
	public int loadAutoSaveStartIndex() {
		return 0;
	}
	
	@Override
	public void save(IHistoryCmdInfo[] historyCmdInfos,int mode) {
		// Mode 0 drops the entry at index 0 and needs a non-empty list, mode 1 appends, and other
		// modes are ignored; nothing is written to disk here.
		switch (mode) {
		case 0:
			historyCmds.remove(0);
			break;
		case 1:
			append(historyCmdInfos);//将clis模块保存的记录增加到插件中保存的记录集合中
			break;
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds the in-memory list from disk and returns the stored two-list array. It returns null
	 * if the file is absent or the read fails. Errors are logged, not thrown, and the lock is
	 * taken only after the existence check.
	 */
	public List[] readHistoryCmds(){
		historyCmds = new ArrayList();
		CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();  
		CrossJvmFileLock lock = null;
		File file = null;
		List[] noSaveAndAlreadySaveList=null;
		// Lock the file so that a concurrent write cannot be read half-done
		try {
			file = new File(HISTORY_FOLDER_PATH + userName + HISTORY_FILE);
			if(!file.exists()){
				 logger.info("history file not exist");
				 return noSaveAndAlreadySaveList;
			}
			lock = service.Lock(file);  
			
			noSaveAndAlreadySaveList = (List[])WsfUtil.readObjectFromFile(HISTORY_FILE, HISTORY_FOLDER_PATH + userName);
			historyCmds.addAll(noSaveAndAlreadySaveList[0]);
			historyCmds.addAll(noSaveAndAlreadySaveList[1]);
			
		}catch(FileNotFoundException e){
			logger.warn("FileNotFoundException rised when read to file:"+hisFile.getName(),e);
		}catch(IOException ie){
			logger.warn("IOException rised when read to file:"+hisFile.getName(),ie);
		}catch(Exception ie){
			logger.info("other error:"+hisFile.getName(),ie);
		}finally {
			if(historyCmds == null){
				hisFile.delete();
				historyCmds = new ArrayList();
			}
			if (lock != null)
				try {
					logger.info("Begin readHistoryCmds : " + file.getAbsolutePath());
					lock.release();
					logger.info("Finish readHistoryCmds : " + file.getAbsolutePath());
				} catch (IOException e) {
					lock = null;
					logger.error("Fail to readHistoryCmds : " + file.getAbsolutePath(), e);
				}
		}
		return noSaveAndAlreadySaveList; 
	}
	
	/**
	 * Synchronized on the class against threads in this JVM, while the file lock guards other
	 * processes. The file is deleted and recreated first. If both lists are empty, it is deleted
	 * again, so an empty history leaves no file.
	 */
	public static synchronized void writeHistoryCmds() {
		CrossJvmFileLockService service = ServiceAccess.getCrossJvmFileLockService();  
		CrossJvmFileLock lock = null;
		try {
			//建立带文件锁的文件对象取写锁
			lock = service.Lock(hisFile);  
			
			if (hisFile.exists()) {
				hisFile.delete();
			}
			try {
				hisFile = getConfigFile(HISTORY_FOLDER_PATH + userName, HISTORY_FILE);
				hisFile.createNewFile();
			} catch (IOException e) {
				logger.warn(
						"IOException rised when create to file:"
								+ hisFile.getName(), e);
				return ;
			}
			
			List[] noSaveAndAlreadySaveList = null;
			noSaveAndAlreadySaveList = WsfCmdHistoryCmp.getInstance().getNoSaveAndAlreadySaveList();
			if (noSaveAndAlreadySaveList != null && (noSaveAndAlreadySaveList[0].size() > 0 || noSaveAndAlreadySaveList[1].size() > 0)) {
				FileOutputStream fos = null;
				ObjectOutputStream outputObject = null;
				try {
					fos = new FileOutputStream(hisFile);
					outputObject = new ObjectOutputStream(fos);
					// The whole List array is written as one object, the same shape
					// readHistoryCmds casts back.
					outputObject.writeObject(noSaveAndAlreadySaveList);
				} catch (FileNotFoundException e) {
					logger.warn("FileNotFoundException rised when write to file:" + hisFile.getName(), e);
				} catch (IOException e) {
					logger.warn("IOException rised when write to file:"	+ hisFile.getName(), e);
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							logger.warn("error ", e);
						}
					}

					if (outputObject != null) {
						try {
							outputObject.close();
						} catch (IOException e) {
							logger.warn("error ", e);
						}
					}
				}
			} else {
				logger.info("No history cmd to save.");
				hisFile.delete();
			}
		} catch (CrossJvmFileLockException e1) {
			logger.info(" CrossJvmFileLockException ", e1);
		} finally {
			if (lock != null) {
				try {
					logger.info("Begin writeHistoryCmds : " + hisFile.getAbsolutePath());
					lock.release();
					logger.info("Finish writeHistoryCmds : " + hisFile.getAbsolutePath());
				} catch (IOException e) {
					lock = null;
					logger.error("Fail to writeHistoryCmds : " + hisFile.getAbsolutePath(), e);
				}
			}
		}
	}
	
	
	@Override
	public void wirteHistoryCmds() {
		writeHistoryCmds();
	}
	
	/**
	 * Sends all child folder names under the history folder in one MML_CHECK_USER_F request. The
	 * reply's first section carries the names to delete. Returns an empty array when the folder is
	 * missing or empty, or the request fails.
	 */
	private String[] getNotExistUser(){
		File dirFile = new File(HISTORY_FOLDER_PATH);

		if(!dirFile.exists()){
			return new String[0];
		}
		String[] userName = dirFile.list();
		// 当没有历史文件夹时,返回空数组
		if (userName.length == 0) {
			return new String[0];
		}
		String[] delUsername = null;
		FClientService service = MMLLoadToolService.getFClientService();
		FIMessage message = new FIMessage(MMLUcaConst.MML_CHECK_USER_F);
		FIObjectSection fiObject = new FIObjectSection();
		fiObject.setObject(userName);
		message.addFISection(fiObject);
		try {
			FIMessage ret = service.requestx(null, message);
			FIObjectSection retMsg = (FIObjectSection)ret.getFISectionAt(0);
			delUsername = (String [])retMsg.getObject();
			return delUsername;
		} catch (FIException e) {
			logger.error(e,e);
			return new String[0];
		}
	}
}
