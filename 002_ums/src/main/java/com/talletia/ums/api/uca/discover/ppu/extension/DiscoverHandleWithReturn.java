/*
 * Declares a discovery handler that maps one EmfMocObject to another.
 */
package com.talletia.ums.api.uca.discover.ppu.extension;

import com.talletia.ums.api.uca.emfmoc.ppu.entity.EmfMocObject;

/**
 * 类说明：处理发现
 */

public interface DiscoverHandleWithReturn {
	EmfMocObject handleObject(EmfMocObject mocObject);
}
