/*
 * Extension hook called while submap data is queried. Its boolean result decides whether the query
 * goes on (true) or stops (false), and it is registered under `EXTENSION_ID`, the interface's
 * class name.
 */
package com.talletia.ums.api.common.topo.ppu.extension.client;

import com.talletia.ums.api.common.topo.ppu.entity.TopoClientContext;

/**
 * <p>Title: Topo构建子网图的扩展接口</p>
 * <p>Description: 提供虚拟节点、拓扑弹出底层子网的扩展</p>
 */
public interface ITopoSubmapDataInterceptor
{
   public static final String EXTENSION_ID = ITopoSubmapDataInterceptor.class.getName();
   
   /**
    * <p>Description: 查询子网时调用，返回值代表是否继续查询子网(true继续，false终止)</p>
    */
   public boolean constructSubMapData(TopoClientContext context);
}
