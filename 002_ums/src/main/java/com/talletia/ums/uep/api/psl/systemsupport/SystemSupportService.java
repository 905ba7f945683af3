package com.talletia.ums.uep.api.psl.systemsupport;

import com.talletia.ums.uep.util.license.LicenseException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

/**
 * [This the default package name of classes in this package]
 * 
 *
 */
public interface SystemSupportService {

	/**
	 * Service role key. This is a fixed literal, unlike SystemAccountManager.ROLE, which is the
	 * interface's class name. The file lookups below return null or an empty array when nothing is
	 * found, while getFilePath throws IOException instead. The multi-file lookups keep PAR
	 * deployment order, and the Ext variants put the extend dir first.
	 */
	String ROLE = "system-support-service";
	/**
	 * This string represent the running type is server
	 */
	String SERVER_TYPE = "server";
	/**
	 * This string represent the running type is client
	 */
	String CLINT_TYPE = "client";

	/**
	 * Get File object of the expected file. If the file is in the cache ,return the cache file directly, otherwise
	 * find file from current available PAR files.
	 * 
	 * @param path expected file path in PAR
	 * @return expected file object, or null if no expected file.
	 */
	public File getFile(String path);

	/**
	 * Get File object of the expected file. If the file is in the extend dir,return the extend dir file directly, otherwise
	 * find file from current available PAR files.
	 * 
	 * @param path expected file path in PAR
	 * @return expected file object, or null if no expected file.
	 */
	public File getFileExt(String path);

	/**
	 * This api can get the file's absolute path from a PAR.
	 * 
	 * @param thePar
	 * @param path
	 * @return
	 */
	public File getFile(Par thePar, String path);

	/**
	 * Get the path of one file. If the file is in the cache ,return the cache file path directly, otherwise find file
	 * from current available PAR files.Only the path in the supported PARpackage will be returned
	 * 
	 * @param filePath the path of expected file, the full path will be returned after searching in all deployed and
	 *        running PAR.The file path is related to USF_HOME+"/deploy"
	 * @return the full path of the expected file
	 * @exception IOException if the expected file does not exist.
	 */
	public String getFilePath(String filePath) throws IOException;

	/**
	 * Get the path of one file.only the path in the explicit PAR package will be returned
	 * 
	 * @param thePar, the expected PAR
	 * @param filePath the path of expected file, the full path will be returned after searching in the explicit PAR.The
	 *        file path is related to USF_HOME+"/deploy"
	 * @return the full path of the expected file
	 * @exception IOException if the expected file does not exist.
	 */
	public String getFilePath(Par thePar, String filePath) throws IOException;

	/**
	 * This api can get the paths of file name and the paths of file name are sorted in the order of deploying PAR
	 * packages.
	 * 
	 * @param fileName the file name, attention,this is not include the path of the file.The file path is related to
	 *        USF_HOME+"/deploy"
	 * @return,The sorted paths of the file, or an empty array if there is no such file.
	 */
	public File[] getFiles(String fileName);

	/**
	 * This api can get the paths of file name from the extend fild dir,and the paths of file name are sorted in the order of deploying PAR
	 * packages and extend fild dir has the higher priority .
	 * 
	 * @param fileName the file name, attention,this is not include the path of the file.
	 * @return,The sorted paths of the file, or an empty array if there is no such file.
	 * @see getFiles(String fileName)
	 */
	public File[] getFilesExt(String fileName);
	
	/**
	 * This api can get the paths of file name from the extend fild dir,the cache,and the paths of file name are sorted in the order of deploying PAR
	 * packages .
	 * @param fileName the file name, attention,this is not include the path of the file.
	 * @return,The sorted paths of the file, or an empty array if there is no such file.
	 * @see getFilesExt(String fileName)
	 */
	public File[] getFilesRefreshCache(String fileName);
	
	
	/**
	 * This api can get the paths of file name and the paths of file name are sorted in the order of deploying PAR
	 * packages.
	 * 
	 * @param fileName the file name, attention,this is not include the path of the file.The file path is related to
	 *        USF_HOME+"/deploy"
	 * @return,The sorted paths(relating to USF_HOME+"/deploy") of the file, or an empty array if there is no such file.
	 */
	public String[] getFilePaths(String fileName) throws IOException;

	/**
	 * This api allows another service/component can listen to changes in the system state. and the changes in the system
	 * state can always be received.
	 * 
	 * @param listener the system state listener.
	 * @throws SystemListenerException if there's something wrong during the process.
	 */
	public void addSystemStateListener(SystemStateListener listener) throws SystemListenerException;

	/**
	 * This api removes a system state listener. When a listener finishes listen, it must call this API to remove itself.
	 * 
	 * @param listener the system state listener.
	 * @throws SystemListenerException if there's something wrong during the process.
	 */
	public void removeSystemStateListener(SystemStateListener listener) throws SystemListenerException;

	/**
	 * Returns the deployed PAR which contains the specified class file.
	 * 
	 * @param aClass the specified class.
	 * @return the deployed PAR which contains the specified class file.
	 * @throws SystemSupportException if there's something wrong during the process.
	 */
	public Par getDeployedPar(Class aClass) throws SystemSupportException;

	/**
	 * Returns the deployed PAR which has the specified name.
	 * 
	 * @param parName PAR name.
	 * @return the deployed PAR which has the specified name, or null if no PAR has the specified name.
	 */
	public Par getDeployedPar(String parName);

	/**
	 * Returns an array of all deployed PARs including broke PAR.
	 * 
	 * @return an array of all deployed PARs.
	 */
	public Par[] getDeployedPars();

	/**
	 * This api returns the corresponding objects of the sub directory in the defined path.
	 * @param dirs the files array you want to search.
	 * @param relativePath the relative path of the sub directory you want to search.The relative path start with USF_HOME+"/deploy"
	 * @return the corresponding files object array
	 */
	public File[] getDirs(File[] dirs, String relativePath);

	/**
	 * Get the property by the key. This property could be a value of the properties from command line, such as the home
	 * path of the system, platform version, or a property from an embedded file which only take part in USF's startup
	 * procedure, such as "DefaultBalanceMode". Exceptionally, this way can NOT return the property which is included as
	 * "serviceSupportConnectInfo" as a file in JVM classpath Among return values of this method, the properties could be
	 * divided into 2 classes : 1. Still useful in runtime, not changed in runtime, such as USFHome, platform version;
	 * 2.Useless in runtime, or not changed in runtime, such as DefaultBalanceMode, a property used in launching
	 * procedure
	 * 
	 * @param key，the key of the property you want to get.
	 * @return value of the property, or null if there is no such property.
	 */
	public String getUMSProperty(String key);

	/**
	 * @return true if the system started, false if the system is shutting down.
	 */
	public boolean isStarted();

	/**
	 * The only registration table of USF, a repository of Serializable objects with some sort of identification, which
	 * is indexed by string. Any object can access the data in this repository, searching for or for modifying it.
	 * ATTENTION, this registration table can ONLY access by USF classes, users' services can NOT get access to this
	 * table. The table above will also be available in LOCAL, namely,just the JVM itself, always read/write fast, but
	 * not shared across other JVMs. The table is remote table on Client PC. When USF is shut down, the table is not
	 * changed, or will be lost, but can't be gotten any more.
	 * 
	 * @param key，the key of this object
	 * @return value of the property, or null if there is no object corresponds to specified key.
	 */
	public Serializable getFromRegistry(String key);

	/**
	 * The only registration table of USF, a repository of Serializable objects with some sort of identification, which
	 * is indexed by string. Any object can access the data in this repository, searching for or for modifying it. Do
	 * NOT modify any of the classes included in the file as "serviceSupportConnectInfo", including package
	 * "com.talletia.ums.share"
	 * 
	 * @param key，the key of this object
	 * @param value the value corresponds to the key
	 * @throws IOException if there is something wrong during the process.
	 */
	public void setIntoRegistry(String key, Serializable value) throws IOException;

	/**
	 * Returns the date and time when this service was started.
	 * 
	 * @return the date and time when this service was started.
	 */
	public Date getStartTime();

	/**
	 * Get the data directory.
	 */
	public String getDataDirectory();

	/**
	 * Get the temporary directory.
	 * 
	 */
	public String getTempDirectory();

	/**
	 * Get the cache directory.
	 * 
	 */
	public String getCacheDirectory();

	/**
	 * Get the runtime directory.
	 * 
	 */
	public String getRuntimeDirectory();

	/**
	 * Get the deploy directory.
	 */
	public String getDeployDirectory();

	/**
	 * Get the GlobalDeploy directory. ONLY the System's api is allowed to use.
	 * 
	 * @return
	 */
	public String getGlobalDeployDirectory();

	/**
	 * Get the global runtime directory.
	 * 
	 */
	public String getGlobalRuntimeDirectory();

	/**
	 * Get the global temporary directory.
	 * 
	 */
	public String getGlobalTempDirectory();

	/**
	 * Get PPUS's base directory.
	 * 
	 */
	public String getPPUSBaseDir();

	/**
	 * The elapsed time of the USF.
	 * 
	 * @return the elapsed time in seconds.
	 */
	public long getElapsedTime();

	/**
	 * Set all function masks into maskinfo list
	 * 
	 * @param maskInfos The MaskInfo array
	 */
	public void setAllFunctionMaskInfos(FunctionMaskInfo[] maskInfos);

	/**
	 * Get all function masks
	 * 
	 * @return the FunctionMaskInfo array
	 */
	public FunctionMaskInfo[] getAllFunctionMaskInfos();

	/**
	 * Check if an function mask is locked by superadmin.
	 * 
	 * @param info The FunctionMaskInfo object
	 * @return true if the function is locked by superadmin, otherwise false
	 */
	public boolean isFunctionMasked(FunctionMaskInfo info);
	
	
	/**
	 * Get the license property value for the given key.
	 * @param key the license property key
	 * @return the value of the given key
	 */
	public String getLicenseValue(String key) throws LicenseException;
}
