/*
 * Checks whether the operation-model zip for a client version is still being updated, and stops
 * the caller with a CLISException if so. The version is normalized by MMLToolUtilities.convert and
 * turned into the name "uca-mml-<version>-model.zip". A ClientOperationModel bound to the client
 * service's server IP then checks that name.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.cache.EhcacheConts;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.operationmodel.client.ClientOperationModel;

public class ClientTool{
    private static DebugPrn dMsg = new DebugPrn(ClientTool.class.getName());
    public static void isModelUpdate(String clientVersion) throws CLISException{
        clientVersion = MMLToolUtilities.convert(clientVersion);
        ClientOperationModel opModel = null;
        try{
            String hostIP = ServiceAccess.getFClientService().getSvrIP();
            opModel = new ClientOperationModel(hostIP);
            String mdFileName = "uca-mml-" + clientVersion + "-model.zip";
            if(opModel.needsUpdate(mdFileName)){
                dMsg.info("Opeartion mode file copying for version : "
                        + clientVersion + " is not finished");
                throw new CLISException(19553L);
            }
        }catch (CLISException ex0){
            throw ex0;
        }catch (Exception ex){
            dMsg.info("Failed to check model update process.", ex);
            throw new CLISException(EhcacheConts.ERROR_INIT_CACHE_MANAGER);
        }
    } 
}
