/*
 * Decides whether a destination path is served by this EMS or must be forwarded to another EMS
 * when layering is on.
 */
package com.talletia.ums.uep.pfl.emb.layer;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.pfl.emb.service.EmbInit;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

public class LayedHelper {
	private static final String EMS_ID = FrameServiceAccess.getSystemLocalService().getUMSId();
	private static boolean layered=SocketConfig.getInstance().LAYER_ON; 
	/**
	 * Forwarding is chosen only when layering is on, this process is a server, the path names a
	 * different UMS id, that EMS has an HMF node, and that node is not the destination node
	 * itself. The result then carries the HMF node's EMB URL; otherwise it holds a null URL marked
	 * local.
	 */
	public static EMSInfo isLocalEMS(Path destPath) {
		if (!layered||!EmbInit.isServer||destPath==null||!EMBConst.isNotBlank(destPath.getUmsId())) {
			return new EMSInfo(null,true);
		}
		String destUmsId=destPath.getUmsId();
		if (!EMS_ID.equals(destUmsId)){ 
			Node nextHNode = FrameServiceAccess.getSystemEnvService().getHmfNodeInEms(destUmsId);
			if (nextHNode!=null&&!nextHNode.getNodeId().equals(destPath.getNodeId())){
				return new EMSInfo(nextHNode.getEmbUrl(),false);				 					
			}
		}
		return new EMSInfo(null,true);
	}
}
