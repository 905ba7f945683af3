/*
 * Spring factory bean that resolves the extension registered under extensionId through
 * ExtensionAccess and falls back to defaultImplement when none is registered. As a singleton, it
 * caches the first resolved object in singleton and returns it on later calls. Otherwise each
 * createInstance looks the extension up again. getObjectType reports the class of the cached
 * object, or of a fresh lookup, or null when nothing resolves.
 */
package com.talletia.ums.common.mml.wsf.clis.support;

import com.talletia.ums.uep.api.ExtensionAccess;

import org.springframework.beans.factory.config.AbstractFactoryBean;

public class ExtensionFactoryBean extends AbstractFactoryBean {
	Object defaultImplement = null;

	String extensionId = null;

	Object singleton = null;

	protected Object createInstance() throws Exception {
		if (isSingleton()) {
			if (singleton == null)
				singleton = getExtension(extensionId);
			return singleton;
		} else {
			return getExtension(extensionId);
		}
	}

	Object getExtension(String extensionId) {
		Object[] handlers = ExtensionAccess.getExtensions(extensionId);
		// When several extensions are registered, the last one wins. With three handlers,
		// handlers[2] is returned. A null or empty array yields defaultImplement, which may itself
		// be null.
		if (handlers == null || handlers.length == 0)
			return defaultImplement;
		else
			// 取最后一项
			return handlers[handlers.length - 1];
	}

	/**
	 * Before createInstance has cached anything, this does a separate lookup whose result is not
	 * stored.
	 */
	public Class getObjectType() {
		if (singleton != null) {
			return singleton.getClass();
		} else {
			Object instance = getExtension(extensionId);
			// 没有
			if (instance == null)
				return null;

			return instance.getClass();
		}
	}

	public void setDefaultImplement(Object defaultImplement) {
		this.defaultImplement = defaultImplement;
	}

	public void setExtensionId(String extensionId) {
		this.extensionId = extensionId;
	}

}
