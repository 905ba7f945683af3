package com.talletia.ums.api.uca.discover.ppu.extension;

import com.talletia.ums.api.uca.emfmoc.ppu.entity.EmfMocObject;

/**
 * 类说明：处理发现
 */
public interface DiscoverHandle {

	/**
	 * 处理发现的对象
	 */
	void handleObject(EmfMocObject mocObject);
}
