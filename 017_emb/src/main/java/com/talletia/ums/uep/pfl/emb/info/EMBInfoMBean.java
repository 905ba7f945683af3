/*
 * Management interface for EMB, implemented by EMBInfo: mailbox and command listings, URL lookup
 * for a path, socket port, runnable flag, I/O cycle count, and switching the transport log on or
 * off. Results come back as text or primitives.
 */
package com.talletia.ums.uep.pfl.emb.info;

import com.talletia.ums.uep.api.BaseMBean;

public interface EMBInfoMBean extends BaseMBean {
	public String showMailBoxInfo(String regex) throws Exception;

	/**
	 * 得到所有已注册邮筒的名称！
	 *  
	 * @return 所有已注册邮筒的名称
	 * @throws Exception
	 */
	public String showAllMailBoxName() throws Exception;
	
	/**
	 * 获取指定FDN的EMBUrl.
	 * @param pathString string type path
	 * @return
	 * @throws Exception
	 */
	public String getEMBUrl(String pathString) throws Exception;
	
	public String getEMBPort() throws Exception;
	
	public boolean getRunnable() throws Exception;
	
	public long getCycleCount() throws Exception;
	
	public String showCmdInfo(String cmd) throws Exception;
	
	public String startLog() throws Exception;
	
	public String stopLog() throws Exception;

	public boolean getLogEnable();
}
