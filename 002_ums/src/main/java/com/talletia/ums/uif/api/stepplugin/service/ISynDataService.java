package com.talletia.ums.uif.api.stepplugin.service;

import com.talletia.ums.uif.api.InstallException;

import java.util.List;

/**
 * Sync and delete file lists are given as container paths; synData then acts on the data found
 * under the given path.
 */
public interface ISynDataService {
	
	/**
	 * The whole synchronizing data file list,and the path of file is the container 
	 * path.
	 * @param fileList a file list of the data that will be synchronizing.
	 * @throws InstallException
	 */
	public void addSynFileList(List<String> fileList) throws InstallException;
	
	
	/**
	 * The whole synchronizing data file list,and the path of file is the container 
	 * path.
	 * @param fileList a file list of the data that will be deleted.
	 * @throws InstallException
	 */
	public void addDeleteFileList(List<String> fileList) throws InstallException;
	
	/**
	 * Get the file list need to be sync
	 * */
	public List<String> getSynFileList() throws InstallException;
   
	/**
	 * get the list absolute path
	 */
	public List<String> getaddDeleteFileList() throws InstallException;


	/**
	 * @param dataPath path of syn data
	 * @throws Exception
	 */
	public void synData(String dataPath) throws Exception;


}
