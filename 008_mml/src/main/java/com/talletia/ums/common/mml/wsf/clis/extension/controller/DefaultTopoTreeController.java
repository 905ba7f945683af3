/*
 * Concrete topology tree controller that works through the resource service. Its filter is limited
 * to the MML MOC ids for ne, ems, omm and group nodes, with the auth filter enabled. Display
 * labels, findExist and the oid conversions all go through findBureauNode, which queries the
 * service and takes the first match. The filtered tree model is built lazily in a static field
 * shared by all instances until destroy releases it. getTreeModel and getTopoTreeContainer build
 * new objects from the same filter on each call.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeModel;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceChangeListener;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceTreeFilter;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;

public class DefaultTopoTreeController extends CspTopoTreeController
{
	/**
	 * Static, so one cached model serves every instance, and destroy on any instance releases it
	 * for all.
	 */
	private static IResourceTreeModel mmlTreeModel = null;

	private ResourceTreeFilter resourceFilter = null;

	private static final DebugPrn logger = new DebugPrn(DefaultTopoTreeController.class.getName());
	
    /**
     * Static, and set again by every constructor; findBureauNode queries through it.
     */
    private static ResourcePPUClientService resourceClientService = null;
    
	public DefaultTopoTreeController()
	{
		resourceFilter = new ResourceTreeFilter();
		ResourcePPUClientService service = MMLLoadToolService.getResourcePPUClientService();
		String mocIds[];
		// Asks the service for the MOC ids of ne, ems, omm and group under "MML"; the filter keeps
		// only those types.
		mocIds = service.queryMocIds("MML", new String[] {
				"ne", "ems",
				"omm", "group" });
		resourceFilter.setFilterMoc(mocIds);
		resourceFilter.setAuthFilter( true );
        resourceClientService = MMLLoadToolService.getResourcePPUClientService();
	}

	
	public void destroy()
	{
        if ( mmlTreeModel != null )
        {
            mmlTreeModel.release();
            mmlTreeModel = null;
        }
        resourceFilter = null;
	}
	

	/**
	 * A null or empty input returns just the tree root. Otherwise, it returns, in input order, the
	 * inputs whose oid is still found by the service. The returned objects are the caller's own,
	 * not the queried ones. Example: three inputs, one with an oid no longer known, return the
	 * other two.
	 */
	public ResourceData[] findExist( ResourceData[] currentResourceDatas )
	{
		if (mmlTreeModel == null)
		{
		    mmlTreeModel = MMLLoadToolService.getResourcePPUClientService().getTreeModel( resourceFilter );
		}
		ArrayList list = new ArrayList();
		if ( currentResourceDatas == null || currentResourceDatas.length == 0 )
		{
            list.add( mmlTreeModel.getTreeRoot() );
		}
		else
		{
			int size = currentResourceDatas.length;
			
			for ( int i = 0; i < size; i++ )
			{
                 if (findBureauNode( currentResourceDatas[i].getOid() ) != null)
                 {
					list.add( currentResourceDatas[i]);
			    }
			}
		}
		return  ( ResourceData[] ) list.toArray( new ResourceData[0] );
	}

	public String getTopoDisplayLabel( ManagedElementInfo neInfo )
	{
		// Resource oid is preferred over the OMM MOI. When neither resolves to a node, the label
		// falls back to the local EMS display name, and to null if that lookup throws.
		if (neInfo != null && (neInfo.getOmmMoi() != null || neInfo.getResourceOid() != null))
		{
			String oid = null;
			if (neInfo.getResourceOid() == null){
		    	 oid = neInfo.getOmmMoi();
		     }else{
		    	 oid = neInfo.getResourceOid();
			 }
			ResourceData node = findBureauNode( oid );
			if (node != null)
				return node.getDisplayName();
			else
				logger.info("Cannot find node of resource:"+ oid +" in topo tree.");
		}
		String displayLabel = null;
		try{
            displayLabel = MMLLoadToolService.getResourcePPUClientService().getLocalEms().getDisplayName();
		}catch(ResourceException e){
			logger.error("Get resource error", e);
		}
		return displayLabel;
	}
	/**
	 * 将ManagedElementInfo 对象转化成一个ResourceData 对象
	 * @param neInfo
	 * @return
	 */
	public ResourceData getResourceDataByElementInfo(ManagedElementInfo neInfo)
	{
		return findBureauNode( neInfo.getResourceOid() );
	}
/**
 * 通过oid获得一个ResourceData对象
 * @param oid
 * @return
 */
    public ResourceData getResourceDataByOid(String oid)
    {
    	return findBureauNode( oid );
    }
/**
 * 获得从资源得到的根节点
 * @return
 */
public ResourceData getRootData()
{
// Shares the static cached model with findExist.
if (mmlTreeModel == null)
{
    mmlTreeModel = MMLLoadToolService.getResourcePPUClientService().getTreeModel( resourceFilter );
}
return mmlTreeModel.getTreeRoot();	
}
/**
 * 获得resource 的树形结构
 * @return
 */
public IResourceTreeModel getTreeModel()
{
	// Builds a new model on every call, separate from the cached one.
	return  MMLLoadToolService.getResourcePPUClientService().getTreeModel( resourceFilter );
}
/**
 * 获得资源树容器
 * @return
 */
    public IResourceTreeContainer getTopoTreeContainer() 
    {
    	IResourceTreeContainer container = MMLLoadToolService.getResourcePPUClientService().getResourceTree(resourceFilter);
        return container;
    }
    public void addNodeChangeListener(ResourceChangeListener l)
    {
    	MMLLoadToolService.getResourcePPUClientService().addNodeChangeListener(l);
    }
    public void removeNodeChangeListener(ResourceChangeListener l)
    {
    	MMLLoadToolService.getResourcePPUClientService().removeNodeChangeListener(l);
    }
    /**
     * A null or empty oid gives null; otherwise returns the first node from queryNodeDatas, or
     * null when there is none.
     */
    private ResourceData findBureauNode( String oid )
    {
    		if ( oid == null || (oid.length() == 0) )
                return null;
        ResourceData[] resourceDatas;
        resourceDatas = (ResourceData[])resourceClientService.queryNodeDatas( oid );
    
		if ( resourceDatas.length == 0 )
		{
			return null;
		}
		else
		{
            return resourceDatas[0];
		}
	}
}
