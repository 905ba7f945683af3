package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.TopoException;
import com.talletia.ums.api.common.topo.ppu.entity.RequestColsPara;
import com.talletia.ums.api.common.topo.ppu.entity.RequestColsResult;

/**
 * Implementations fill the supplied result object rather than returning a value and report failure
 * through TopoException.
 */
public abstract class SupplementalColumnProvider {
	/** Extension id. */
	public static final String ROLE = SupplementalColumnProvider.class
			.getName();

	/**
	 * <p>
	 * Description: 请求列的值
	 * </p>
	 * 
	 * @param para 参数
	 * @param result 返回值
	 * @throws TopoException
	 */
	public abstract void requestValuesForColumns(RequestColsPara para,
			RequestColsResult result) throws TopoException;
}
