/*
 * Static helpers that back up and restore MML client files during an upgrade. A backup directory
 * holds copies of client files plus a list file, uca-mml-deletefilelist, naming the paths that
 * were copied in. recordCopyedFile writes that list and getCopyedFile reads it back. The rollback
 * methods use the list to delete the new files and copy back any backup with the same name.
 * rollbackModelDesc removes entries for listed files that no longer exist from the client
 * operation model.
 */
package com.talletia.ums.common.mml.osf.clis.upgrade;

import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.operationmodel.server.ServerOperationModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 升级工具类, 完成备份功能
 *
 */
public class BackupTool {
	
	private static DebugPrn dMsg = new DebugPrn(BackupTool.class.getName());
    
	public static void backupOutputVersion(String clientPath, String backupPath, String convertVersion) {
		// Only the model file named for convertVersion is backed up; a missing source is skipped
		// silently and only a failed copy is logged.
		File f = new File(clientPath + "/" + MMLToolUtilities.getModelFileName(convertVersion));
		if(f.exists() && !MMLToolUtilities.copyFile(clientPath + "/" + MMLToolUtilities.getModelFileName(convertVersion),
				backupPath + "/" + MMLToolUtilities.getModelFileName(convertVersion))){
			dMsg.warn("Fail to backup file : " + clientPath + "/" + MMLToolUtilities.getModelFileName(convertVersion));
		}
	}
	
	public static List<String> getCopyedFile(String backupPath) {
		List<String> l = new ArrayList<String>();
		// The list file name is appended to backupPath with no separator added; recordCopyedFile
		// builds the same path.
		File f = new File(backupPath + "uca-mml-deletefilelist");
		if(f.exists()){
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(f));
				String line = null;
				while((line = br.readLine()) != null){
					// Blank lines are dropped; read errors are logged and the lines read so far
					// are returned.
					if(!line.equals("")){
						l.add(line);
					}
				}
			} catch (Exception e) {
				dMsg.error(e.getMessage());
			} finally {
				if (br != null){
					try {
						br.close();
					} catch (Exception e) {
						br = null;
					}
				}
			}
		}
		return l;
	}
	
	public static void cleanBakDir(String backupPath) throws IOException {
		File f = new File(backupPath);
		if(f.exists()){
			if(MMLToolUtilities.deleteDirectory(backupPath)){
				dMsg.info("Successfully delete mml-bak directory.");
            }else{
            	dMsg.error("Fail to delete mml backup directory");
            }
        }
		// The directory is recreated whether or not deletion succeeded or it existed; mkdir
		// creates only the last path level.
		f.mkdir();
	}
	
	public static void recordCopyedFile(String backupPath, List<String> copyedFileList) throws IOException {
		File f = new File(backupPath + "uca-mml-deletefilelist");
		// Creates the list file, and its parent if absent, before writing; FileWriter then
		// overwrites any earlier contents, one path per line.
		if(!f.exists()){
			File p = f.getParentFile();
			if (!p.exists())
				p.mkdir();
			f.createNewFile();
		}
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(f));
			for (int i = 0; i < copyedFileList.size(); i++) {
				bw.write(copyedFileList.get(i) + "\n");
			}
		} finally {
			if (bw != null){
				try {
					bw.close();
				} catch (Exception e) {
					bw = null;
				}
			}
		}
	}

	public static void rollbackPerFile(String backupPath, String clientPath, String filename){
		File copyedFile = new File(clientPath + "/" + filename);
		if (copyedFile.exists()) {
			copyedFile.delete();
		}
		File bakFile = new File(backupPath + "/" + filename);
		if (bakFile.exists()) {
			MMLToolUtilities.copyFile(bakFile.getAbsolutePath(), clientPath + "/" + bakFile.getName());
			dMsg.info("Rollback copyed file : " + filename);
		}
	}
	
	public static void rollbackFile(String backupPath, String clientPath) {
		List copyedFileList = getCopyedFile(backupPath);
		for (int i = 0; i < copyedFileList.size(); i ++) {
			String copyedPath = (String)copyedFileList.get(i);
			// Each listed path is deleted, then a backup with the same file name is copied into
			// clientPath, so files with no backup stay removed.
			File copyedFile = new File(copyedPath);
			if(copyedFile.exists()){
				copyedFile.delete();
			}
			File bakFile = new File(backupPath + "/" + copyedFile.getName());
			if(bakFile.exists()){
				MMLToolUtilities.copyFile(bakFile.getAbsolutePath(), clientPath + "/" + bakFile.getName());
				dMsg.info("Rollback copyed file : " + copyedPath);
			}
		}
	}
	
	public static void rollbackModelDesc(String backupPath, String clientPath) {
		List copyedFileList = getCopyedFile(backupPath);
		List<String> removeList = new ArrayList<String>();
		for (int i = 0; i < copyedFileList.size(); i ++) {
			String copyedPath = (String)copyedFileList.get(i);
			File copyedFile = new File(copyedPath);
			// Only listed files that are now absent are collected, for example those rollbackFile
			// deleted without a backup to restore.
			if(!copyedFile.exists()){
				removeList.add(copyedPath);
				dMsg.info("Record removed file in model.desc : " + copyedPath);
			}
		}
		try {
			ServerOperationModel.deleteClientOperationModelItems(removeList.toArray(new String[0]));
		} catch (Exception e) {
			dMsg.error("Fail to rollback model desc file", e);
		}
	}
}
