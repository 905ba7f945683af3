package com.talletia.ums.n3common.api.momng.wsf.batchaddlink;

import com.talletia.ums.n3common.support.datamigrate.common.ImportStatus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 * Title: 本类的对象包含所有批量增加虚拟链路所需的数据
 * </p>
 */
public class ImportLinkInfoList implements Serializable
{

	/**
	 * the serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * a list of AbstractImportLinkInfo object
	 */
	private ArrayList list = new ArrayList();

	/**
	 * add link to link info list
	 * 
	 * @param linkInfo
	 */
	public synchronized void add(AbstractImportLinkInfo linkInfo)
	{
		list.add(linkInfo);
	}

	/**
	 * add ImportLinkInfoList to link info list
	 * 
	 * @param linkInfos
	 */
	public synchronized void add(ImportLinkInfoList linkInfos)
	{
		// Holds this list's lock but not linkInfos' lock, so linkInfos may change between size and
		// get; adding a list to itself loops while its size grows.
		for (int i = 0; i < linkInfos.size(); i++)
		{
			list.add(linkInfos.get(i));
		}
	}

	/**
	 * get AbstractImportLinkInfo from link info list
	 * 
	 * @param i
	 * @return AbstractImportLinkInfo, or null if i is not below the size
	 */
	public synchronized AbstractImportLinkInfo get(int i)
	{
		// Only the upper bound is checked; a negative index throws IndexOutOfBoundsException
		// instead of returning null.
		if (i < list.size())
		{
			return (AbstractImportLinkInfo) list.get(i);
		}
		else
		{
			return null;
		}
	}

	/**
	 * get size of link info list
	 * 
	 * @return size
	 */
	public synchronized int size()
	{
		return list.size();
	}

	/**
	 * clean ImportLinkInfoList
	 * 
	 */
	public synchronized void clear()
	{
		list.clear();
	}

	/**
	 * set app name for all link infos
	 * 
	 * @param appName
	 */
	public synchronized void setAppNameForAll(String appName)
	{
		for (int i = 0; i < list.size(); i++)
		{
			((AbstractImportLinkInfo) list.get(i)).setAppName(appName);
		}
	}

	/**
	 * assign no for all link infos
	 * 
	 * @param firstNo
	 */
	public synchronized void assignNoForAll(int firstNo)
	{
		// Numbers follow list position, e.g. firstNo 5 over three items gives 5, 6, 7; a later add
		// is not numbered.
		for (int i = 0; i < list.size(); i++)
		{
			((AbstractImportLinkInfo) list.get(i)).setNo(firstNo + i);
		}
	}

	/**
	 * set Link status for all link infos
	 * 
	 * @param importStatus
	 */
	public synchronized void setImportStatusForAll(ImportStatus importStatus)
	{
		for (int i = 0; i < list.size(); i++)
		{
			((AbstractImportLinkInfo) list.get(i)).setImportStatus(importStatus);
		}
	}

	/**
	 * set fail reason for all link infos
	 * 
	 * @param failReason
	 */
	public synchronized void setFailReasonForAll(String failReason)
	{
		for (int i = 0; i < list.size(); i++)
		{
			((AbstractImportLinkInfo) list.get(i)).setFailReason(failReason);
		}
	}

	/**
	 * get link status count
	 * 
	 * @param importStatus
	 * @return the number of links with the given status
	 */
	public synchronized int getLinkStatusCount(ImportStatus importStatus)
	{
		int result = 0;

		for (int i = 0; i < list.size(); i++)
		{
			// Every item must have a non-null status, or this throws NullPointerException.
			if (((AbstractImportLinkInfo) list.get(i)).getImportStatus().equals(importStatus))
			{
				result++;
			}
		}

		return result;
	}

	/**
	 * print all linkInfo for debug purpose
	 * 
	 * @return a string of linkInfos
	 */
	public String toString()
	{
		// Not synchronized, unlike the other methods, so a concurrent add can make this throw or
		// print a partial list.
		StringBuffer sb = new StringBuffer();

		sb.append("\n{\n");
		for (int i = 0; i < list.size(); i++)
		{
			sb.append("\t");
			sb.append(list.get(i));
			sb.append("\n");
		}
		sb.append("}");

		return sb.toString();
	}
}
