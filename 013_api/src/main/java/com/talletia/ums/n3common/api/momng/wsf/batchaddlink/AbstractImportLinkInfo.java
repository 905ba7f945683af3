package com.talletia.ums.n3common.api.momng.wsf.batchaddlink;

import com.talletia.ums.n3common.support.datamigrate.common.ImportStatus;

import java.io.Serializable;

/**
 * <p>
 * Title: 本类代表一条批量增加虚拟链路所需的数据
 * </p>
 */
public abstract class AbstractImportLinkInfo implements Serializable
{

	/**
	 * link name
	 */
	private String appName = "";

	/**
	 * no
	 */
	private int no = -1;

	/**
	 * import status
	 */
	private ImportStatus importStatus = ImportStatus.IMPORT_NOT_STARTED;

	/**
	 * fail reason
	 */
	private String failReason = "";

	/**
	 * Calls the abstract getters, so a subclass getter that throws also breaks logging of this
	 * object.
	 */
	public String toString()
	{
		// Fields print in a fixed order; no is -1 and failReason empty until set.
		return "[" + "no=" + this.no + "," + "appName=" + this.appName + "," + "getFromNe=" + this.getFromNe() + ","
			    + "getFromPort=" + this.getFromPort() + "," + "getToNe=" + this.getToNe() + ","
			    + "getToPort=" + this.getToPort() + "," + "getName=" + this.getName() + "," + "importStatus="
			    + this.importStatus + "," + "failReason=" + this.failReason + "]";
	}

	/**
	 * get application name
	 * 
	 * @return the name of link
	 */
	public String getAppName()
	{
		return appName;
	}

	/**
	 * set application name
	 * 
	 * @param appName
	 */
	public void setAppName(String appName)
	{
		// No null check; a null name is kept and printed as "null".
		this.appName = appName;
	}

	/**
	 * get the no
	 * 
	 * @return the no of link
	 */
	public int getNo()
	{
		return no;
	}

	/**
	 * set the no
	 * 
	 * @param no
	 */
	public void setNo(int no)
	{
		// -1 means no number assigned yet; ImportLinkInfoList.assignNoForAll numbers items in list
		// order.
		this.no = no;
	}

	/**
	 * get the import status
	 * 
	 * @return the importStatus
	 */
	public ImportStatus getImportStatus()
	{
		return importStatus;
	}

	/**
	 * set the import status
	 * 
	 * @param importStatus
	 */
	public void setImportStatus(ImportStatus importStatus)
	{
		// Defaults to IMPORT_NOT_STARTED; setting null makes getLinkStatusCount throw
		// NullPointerException for this item.
		this.importStatus = importStatus;
	}

	/**
	 * get the fail reason
	 * 
	 * @return the fail reason
	 */
	public String getFailReason()
	{
		return failReason;
	}

	/**
	 * set the fail reason
	 * 
	 * @param failReason
	 */
	public void setFailReason(String failReason)
	{
		this.failReason = failReason;
	}

	/**
	 * get from ne name
	 * 
	 * @return from ne name
	 */
	public abstract String getFromNe();

	/**
	 * get destination ne name
	 * 
	 * @return ne name
	 */
	public abstract String getToNe();

	/**
	 * from port name
	 * 
	 * @return the from port
	 */
	public abstract String getFromPort();

	/**
	 * destination port name
	 * 
	 * @return port
	 */
	public abstract String getToPort();

	/**
	 * get the virtual link name
	 * 
	 * @return the link name
	 */
	public abstract String getName();
}
