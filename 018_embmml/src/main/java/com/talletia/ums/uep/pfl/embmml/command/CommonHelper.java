package com.talletia.ums.uep.pfl.embmml.command;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.emb.service.AppTypeInfo;

import java.io.File;
import java.util.Vector;

/**
 * This class provides abstract refer to read commands from file
 */
public abstract class CommonHelper
{
	/** specify the type of application */
	protected Vector appTypeList = new Vector();

	/** contains the information of cmd */
	protected Vector appInfoList = new Vector();

	/** contains the name of each commands file */
	protected Vector fileNamesList = new Vector();
    protected boolean isFirst = true;

	/**
	 * Constructor
	 */
	protected CommonHelper()
	{
	}

	/**
	 * to initiate the class with classfication file name.
	 */
	abstract public void init();

	/**
	 * Get the application types from the configuration file.
	 */
	public String[] getAllAppType()
	{
		String[] appTypes = new String[appTypeList.size()];
		for (int i = 0; i < appTypeList.size(); i++)
		{
			appTypes[i] = ((AppTypeInfo) appInfoList.get(i)).getAppType();
		}
		return appTypes;
	}

	/**
	 * Check the application type is exist in cmd file
	 * 
	 * @param app
	 * @return
	 */
	public boolean isContainsApp(String app)
	{
		// Types are compared in lower case, so appTypeList is expected to hold lower-case entries;
		// a null app throws.
		boolean ret = appTypeList.contains(app.toLowerCase());
		return ret;
	}

	/**
	 * According to the application type to get the each associate command files
	 * 
	 * @param app
	 * @return
	 * @throws EMBException
	 */
	public File[] getFileNamesByAppType(String app) throws EMBException
	{
		int index = appTypeList.indexOf(app.toLowerCase());
		if (index == -1)
		{
			return null;
		}
		Vector files = (Vector) fileNamesList.get(index);
		
		File[] fileNames = new File[files.size()];
		for (int i = 0; i < files.size(); i++)
		{
			fileNames[i] = (File) files.get(i);
		}
		return fileNames;
	}

	/**
	 * To get the AppInfo with the specify application type
	 * 
	 * @param app
	 * @return
	 */
	public AppTypeInfo getAppInfo(String app)
	{
		AppTypeInfo info;
		int index = appTypeList.indexOf(app.toLowerCase());
		if (index != -1)
		{
			info = (AppTypeInfo) appInfoList.get(index);
			return info;
		}
		return null;
	}

}
