package com.talletia.ums.api.uca.discover.ppu.extension;

import com.talletia.ums.api.uca.emfmoc.ppu.entity.EmfMocObject;

/**
 * 类说明：处理发现
 */
public interface DiscoverHandleWithErrMsgReturn {

	/**
	 * 返回处理完成的对象
	 */
	Object[] handleObject(EmfMocObject mocObject);
}
