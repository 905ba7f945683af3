/*
 * Spring factory bean that produces a file path string from the system support service for the
 * configured fileName.
 */
package com.talletia.ums.common.mml.wsf.clis.support;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;

import org.springframework.beans.factory.config.AbstractFactoryBean;

/**
 * 
 * 返回文件的全路径，指定PAR包时格式为file:xxxxx
 */

public class FileLocationFactoryBean extends AbstractFactoryBean {

	String fileName = null; // 文件名
	
	Par par = null; // 所在PAR包

	protected Object createInstance() throws Exception {
		//从UEP获取文件完全路径
		SystemSupportService sss = ServiceAccess.getSystemSupportService();
		// With a Par set, the path is resolved inside that package and given a "file:" prefix.
		// Without one, the plain path from the single-argument lookup is returned unprefixed.
		if(par != null) {
			String dir = sss.getFilePath(par, fileName);
			return "file:" + dir;
		} else {
			return sss.getFilePath(fileName);
		}
	}
	
	public Class getObjectType() {
		return String.class;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setPar(Par par) {
	    this.par = par;
	}

}
