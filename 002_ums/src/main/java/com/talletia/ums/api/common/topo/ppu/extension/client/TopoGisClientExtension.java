package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.GisRequest;
import com.talletia.ums.api.common.topo.ppu.entity.GisResult;
import com.talletia.ums.api.common.topo.ppu.entity.GisWorkspace;

/**
 * Abstract class, so implementations must extend it and provide both GIS operations.
 */
public abstract class TopoGisClientExtension {
	public static final String EXTENSION_ID = TopoGisClientExtension.class
			.getName();

	/**
	 * <p>
	 * Description: 操作请求
	 * </p>
	 * 
	 * @param request
	 *            请求
	 * @return 操作结果
	 */
	public abstract GisResult operateGisRequest(GisRequest request);

	/**
	 * <p>
	 * Description: 获得工作空间
	 * </p>
	 * 
	 * @return GisWorkspace[] 工作空间
	 */
	public abstract GisWorkspace[] getGisWorkspace();
}
