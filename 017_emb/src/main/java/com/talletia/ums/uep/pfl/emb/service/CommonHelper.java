/*
 * Base for registries that group configuration files by application type. They are kept in three
 * parallel Vectors, where index i of appTypeList, appInfoList and fileNamesList describes the same
 * application. Subclasses fill the Vectors in init and store types in lowercase, and every lookup
 * here lowercases its argument, so matching ignores case.
 */
package com.talletia.ums.uep.pfl.emb.service;

import java.io.File;
import java.util.Vector;

/**
* class name: CommonHelper<BR>
* class description: <BR>
* remark:<BR>
*/
public abstract class CommonHelper
{
	// 系统中的应用类型
	protected Vector appTypeList = new Vector();

	// 系统中的应用类型和类型描述信息
	protected Vector appInfoList = new Vector();

	// 系统中的按应用分类的文件名列表
	protected Vector fileNamesList = new Vector();

	/**
	 * Lets a subclass's init run its scan only once.
	 */
	protected boolean isFirst = true;

	protected CommonHelper()
	{

	}

	public abstract void init();

    /**
     * 返回所有的应用类型集合
     * @return 所有的应用类型集合
     */
	public String[] getAllAppType()
	{
		String[] appTypes = new String[appTypeList.size()];

		for (int i = 0; i < appTypeList.size(); i++)
		{
			appTypes[i] = ( (AppTypeInfo) appInfoList.get(i)).getAppType();
		}
		return appTypes;
	}
	
	/**
	 * 判断是否包含app应用类型
	 * @param app app应用程序类型
	 * @return 是否包含此应用名或模块名
	 */
	public boolean isContainsApp(String app)
	{
		// A null app throws NullPointerException from toLowerCase.
		boolean ret = appTypeList.contains(app.toLowerCase());
		return ret;
	}

	/**
	 * 返回应用类型下的文件名集合
	 * @param app 应用程序类型
	 * @return 应用类型下的所有文件名称
	 */
	public File[] getFileNamesByAppType(String app)
	{
		// An unknown app returns null rather than an empty array.
		int index = appTypeList.indexOf(app.toLowerCase());
		if (index == -1)
		{
			return null;
		}
		else
		{
			Vector files = (Vector) fileNamesList.get(index);
			File[] fileNames = new File[files.size()];
			for (int i = 0; i < files.size(); i++)
			{
				fileNames[i] = (File) files.get(i);
			}
			return fileNames;
		}
	}

	/**
	 * 获取应用信息
	 * @param app 应用类型
	 * @return 应用信息
	 */
	public AppTypeInfo getAppInfo(String app)
	{
		int index = appTypeList.indexOf(app.toLowerCase());
		if (index != -1)
		{
			AppTypeInfo info = (AppTypeInfo) appInfoList.get(index);
			return info;
		}
		else
		{
			return null;
		}
	}
}
