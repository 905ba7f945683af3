/*
 * Spring factory bean that looks up a deployed Par through the system support service, either by
 * its id or by a class it contains. getObjectType reports Par without doing a lookup.
 */
package com.talletia.ums.common.mml.wsf.clis.support;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.Par;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.config.AbstractFactoryBean;

/**
 * 
 * 获取UEP的par包
 */

public class ParFactoryBean extends AbstractFactoryBean {
	String id = null;
	
	Class classInPar = null;

	protected Object createInstance() throws Exception {
	    // The id takes precedence. A non-blank id is used even when classInPar is also set. A
	    // null, empty or whitespace-only id falls through to classInPar. With neither configured,
	    // the bean produces null.
	    if(StringUtils.isNotBlank(id))
	        return ServiceAccess.getSystemSupportService().getDeployedPar(id);
	    else if(classInPar!=null)
	        return ServiceAccess.getSystemSupportService().getDeployedPar(classInPar);
	    else
	        return null;
	}

	public Class getObjectType() {
		return Par.class;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public void setClassInPar(Class clazz) {
	    this.classInPar = clazz;
	}
}
