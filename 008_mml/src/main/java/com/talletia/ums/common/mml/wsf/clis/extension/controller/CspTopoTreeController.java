/*
 * Abstract base that turns selected topology tree nodes into "set amo:...;" MML commands. It also
 * maps a node to its OMM MOI or to the node data of its AMO. createTreeSelectionMml hands the
 * paths to createMml. createMml follows each node's getManagedBy links through the resource
 * service until it reaches an "ems" node. Subclasses supply the tree container, the display label
 * and findExist.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.resource.ppu.ResourceException;
import com.talletia.ums.api.common.resource.ppu.entity.IResourceTreeContainer;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;
import com.talletia.ums.api.common.resource.ppu.service.ResourcePPUClientService;
import com.talletia.ums.common.mml.wsf.clis.cmps.WsfTopoCmp;
import com.talletia.ums.mml.common.tool.MMLLoadToolService;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.ArrayList;

public abstract class CspTopoTreeController implements BaseTopoTreeControllerInterface
{
	public CspTopoTreeController()
	{
		super();
	}

	public abstract IResourceTreeContainer getTopoTreeContainer();

	/**
	 * currentNeInfos is not used, so the commands depend only on paths.
	 */
	public String[] createTreeSelectionMml( ResourceData[] paths, ManagedElementInfo[] currentNeInfos )
	{
		return createMml( paths );
	}

	public abstract String getTopoDisplayLabel( ManagedElementInfo neInfo );

	public abstract ResourceData[] findExist( ResourceData[] currentResourceDatas );

	private static DebugPrn dMsg = new DebugPrn( CspTopoTreeController.class.getName() );
	
    /**
     * Resolved once when the class is initialized and shared by all instances; getOmmMoi checks it
     * for null before use.
     */
    private static ResourcePPUClientService resourceClientService = ServiceAccess.getResourcePPUClientService();
	/**
	 * For each path, climbs from the selected node through getManagedBy until a node with base MOC
	 * "ems" is reached, then adds one command. A remote EMS gives "set amo:" plus its display name
	 * escaped by WsfTopoCmp, and the local EMS gives "set amo:ems;". Example: an NE whose manager
	 * chain ends at a remote EMS named X yields "set amo:X;".
	 */
	protected String[] createMml( ResourceData[] paths )
	{
		StringBuffer amoName = new StringBuffer( "" );
		ArrayList list = new ArrayList();
		// Looked up on each call through MMLSupportToolService, separately from the static
		// resourceClientService field.
		ResourcePPUClientService resourceService = (ResourcePPUClientService) MMLSupportToolService
				.getService( ResourcePPUClientService.ROLE );
		for ( int i = 0; i < paths.length; i++ )
		{
			ResourceData TempResData = paths[i];
			// The loop ends only at a break, and each break comes right after adding exactly one
			// command, so every path that reaches an end contributes one entry.
			while ( true )
			{
				// Case-sensitive match, unlike the equalsIgnoreCase checks in getOmmMoi and
				// getAmoInfo.
				if ( "ems".equals( TempResData.getBaseMoc() ) )
				{
					try
					{
						// A lookup failure adds "set amo:ems;" and also ends the walk for this
						// path.
						if ( !( resourceService.isLocalEmsNode( TempResData
								.getOid() ) ) )
						{
							list
									.add( "set amo:"
											+ WsfTopoCmp.getInstance().escapeChar(
													TempResData.getDisplayName() )
											+ ";" );

						}
						else
						{ // 直接设置为ems
							list.add( "set amo:ems" + ";" );
						}

						break;
					}
					catch ( ResourceException e )
					{
						list.add( "set amo:ems" + ";" );
						dMsg.error( "createMml error", e );
						break;
					}
					catch ( CLISException e )
					{
						list.add( "set amo:ems" + ";" );
						dMsg.error( "createMml CLISException error", e );
						break;
					}
				}
				// Moves up to the manager of the current node. An empty query result counts as a
				// lookup failure and gives "set amo:ems;".
				NodeData[] managers = resourceService.queryNodeDatas( TempResData
						.getManagedBy() );
				if ( managers == null || managers.length == 0 )
				{
					list.add( "set amo:ems" + ";" );
					break;
				}
				// Only the first manager returned is followed.
				TempResData = managers[0];
			}

		}
		// Commands are in the same order as paths.
		return  ( String[] ) list.toArray( new String[0] );
	}
	
    /**
     * 获取与节点资源所对应的OMM MOI, 若节点为EMS则返回LOCAL_MOI
     * 
     * @param node
     * @return 所属OMM的MOI
     */
    public String getOmmMoi( ResourceData node )
    {
        // EMS nodes map to LOCAL_MOI and OMM nodes to their own oid. Any other node maps to its
        // manager's oid, or to LOCAL_MOI when that manager is the resource root. Example: an NE
        // managed by OMM "o1" that is not the root returns "o1".
        String type = node.getBaseMoc();
        if ( "ems".equalsIgnoreCase( type ) )
        {
            return "LOCAL_MOI";
        }
        else if ( "omm".equalsIgnoreCase( type ) )
        {
            return node.getOid();
        }

        // If the service is missing or getRoot throws ResourceException, the root check is skipped
        // and the manager oid is returned unchanged.
        if ( resourceClientService != null )
        {
            try
            {
                if ( resourceClientService.getRoot().getOid().equals( node.getManagedBy() ) )
                {
                    return "LOCAL_MOI";
                }
            }
            catch ( ResourceException e )
            {
                // nothing to do
            }
        }
        return node.getManagedBy();
    }
    /**
     * For an OMM node, returns its own node data re-queried by oid; for an NE, returns the node
     * data of its manager. Only the first query result is used. Returns null when nothing is found
     * or the base MOC is neither type; the match ignores case.
     */
    public NodeData getAmoInfo( ResourceData node )
    {
    	String type = node.getBaseMoc();
    	NodeData nodeData ;
    	NodeData[] omm = null;
        ResourcePPUClientService clientService = MMLLoadToolService.getResourcePPUClientService();
    	
    	 if ( "omm".equalsIgnoreCase( type ) )
         {
             omm = clientService.queryNodeDatas(node.getOid());
             
            	 if ( omm != null && omm.length > 0 )
	            {
	            	nodeData = omm[0];
					return nodeData;
				}
             
             return null;
         }
    	 
    	 else if ( "ne".equalsIgnoreCase( type ) )
         {
             omm = clientService.queryNodeDatas(node.getManagedBy());
             
        	 if ( omm != null && omm.length > 0 )
            {
            	nodeData = omm[0];
				return nodeData;
			}
         
         return null;
         }
    	
    	return null;
    }

}
