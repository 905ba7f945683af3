/*
 * Turns 112-test request and response objects into binary EMB messages, turns such messages back
 * into objects, and finds the Path a message should go to. Each packer serializes its object with
 * CommonUtil.writeObjectToBuffer and wraps the bytes with DirectBinaryUtil under one of three
 * service ids; each parser extracts the bytes, deserializes them and accepts only the expected
 * class. The path resolvers build a Path from a resource node or the system node list, combined
 * with receiver names. None of these methods throws: every failure is logged and returned as null,
 * so each result must be null-checked before use.
 */
package com.talletia.ums.n3common.api.northbound.if112agent;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.rack.svr.UepTemplate;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.n3common.support.if112.common.If112EmbReceiveInfo;
import com.talletia.ums.n3common.support.if112.common.Test112ResultMsg;
import com.talletia.ums.n3common.support.if112.common.Test112TestCommandMsg;
import com.talletia.ums.n3common.support.if112.if112testserver.If112EmbConfFileReader;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.io.IOException;

import org.apache.log4j.Logger;

public class If112AgentUtils {
    /**
     * Shared by every method here to log the failures they swallow.
     */
    private static Logger logger = ZXLogger.getLogger("If112AgentUtils");
    
    /* pack request, service id 11410015 */
    public static EMessage requestInfoPack(Path destPath, If112AgentRequestInfo requestInfo) {
    		EMessage rtnMsg = null;
    		byte[] buffer = null;    	
        try {
            // The whole request object is serialized and wrapped as a direct binary message to
            // destPath; an IOException or EMBException is logged and becomes a null return, so
            // callers must check for null before sending.
            buffer = CommonUtil.writeObjectToBuffer(requestInfo);
            // responseMessagePack uses the same id, so a message under this id may carry either
            // object; requestInfoParse and responseInfoParse tell the two apart only by the
            // deserialized class.
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(11410015,
                    destPath, buffer);
        }
        catch (IOException e1) {
            logger.error("writeObjectToBuffer IOException：", e1);
            return null;
        }
        catch (EMBException e2) {       	
            logger.error("CreateDirectBinayMessage EMBException： ", e2);
            return null;
        }
        
    		return rtnMsg;
    }
    
    /* pack request for ONU test, service id 11410016 */
    public static EMessage requestInfoPack4TargetOnu(Path destPath, TargetOnuRequestInfo requestInfo) {
    		EMessage rtnMsg = null;
    		byte[] buffer = null;    	
        try {
            buffer = CommonUtil.writeObjectToBuffer(requestInfo);
            // 11410016 pairs this packer with responseMessagePack4TargetOnu and the two 4TargetOnu
            // parsers.
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(11410016,
                    destPath, buffer);
        }
        catch (IOException e1) {
            logger.error("writeObjectToBuffer IOException：", e1);
            return null;
        }
        catch (EMBException e2) {       	
            logger.error("CreateDirectBinayMessage EMBException： ", e2);
            return null;
        }
        
    		return rtnMsg;
    }
    
    /* pack request, service id 11410017 */
    public static EMessage requestInfoPack4BB(Path destPath, If112AgentRequestInfo requestInfo) {
    		EMessage rtnMsg = null;
    		byte[] buffer = null;    	
        try {
            buffer = CommonUtil.writeObjectToBuffer(requestInfo);
            // The payload is an ordinary If112AgentRequestInfo, so requestInfoParse decodes it
            // even though the service id differs.
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(11410017,
                    destPath, buffer);
        }
        catch (IOException e1) {
            logger.error("writeObjectToBuffer IOException：", e1);
            return null;
        }
        catch (EMBException e2) {       	
            logger.error("CreateDirectBinayMessage EMBException： ", e2);
            return null;
        }
        return rtnMsg;
    }

    /* pack response, service id 11410015 */
    public static EMessage responseMessagePack(Path destPath, If112AgentResponseInfo responseInfo){
        EMessage rtnMsg = null;
        byte[] buffer = null;
        try {
            // Mirrors requestInfoPack on the reply side, with the same serialization and the same
            // null-on-failure result.
            buffer = CommonUtil.writeObjectToBuffer(responseInfo);
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(11410015,
                    destPath, buffer);
        }
        catch (IOException e1) {
            logger.error("writeObjectToBuffer IOException：", e1);
            return null;
        }
        catch (EMBException e2) {
            logger.error("CreateDirectBinayMessage EMBException： ", e2);
            return null;
        }
        
        return rtnMsg;
    }
    
    /* pack response for ONU test, service id 11410016 */
    public static EMessage responseMessagePack4TargetOnu(Path destPath, TargetOnuResponseInfo responseInfo){
        EMessage rtnMsg = null;
        byte[] buffer = null;
        try {
            // Serializes the TargetOnuResponseInfo wrapper, so the receiver must use
            // responseInfoParse4TargetOnu; the type check in responseInfoParse would reject it.
            buffer = CommonUtil.writeObjectToBuffer(responseInfo);
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(11410016,
                    destPath, buffer);
        }
        catch (IOException e1) {
            logger.error("writeObjectToBuffer IOException：", e1);
            return null;
        }
        catch (EMBException e2) {
            logger.error("CreateDirectBinayMessage EMBException： ", e2);
            return null;
        }
        
        return rtnMsg;
    }
    
    /* pack response, service id 11410017 */
    public static EMessage responseMessagePack4BB(Path destPath, If112AgentResponseInfo responseInfo){
        EMessage rtnMsg = null;
        byte[] buffer = null;
        try {
            buffer = CommonUtil.writeObjectToBuffer(responseInfo);
            // Uses the 11410017 service id but the plain If112AgentResponseInfo payload, so
            // responseInfoParse decodes it.
            rtnMsg = DirectBinaryUtil.createDirectBinayMessage(11410017,
                    destPath, buffer);
        }
        catch (IOException e1) {
            logger.error("writeObjectToBuffer IOException：", e1);
            return null;
        }
        catch (EMBException e2) {
            logger.error("CreateDirectBinayMessage EMBException： ", e2);
            return null;
        }
        
        return rtnMsg;
    }
    
    public static Path getDestinationPath(Test112TestCommandMsg testCmd){
    	 	Path path = null;
    	 	// The command's managed object supplies the UMS and node ids, and its NE type selects
    	 	// the receiver entry from the EMB configuration file, which names the processing unit
    	 	// and function.
    	 	String oid = testCmd.getMoi();
	 		String umsId = null;
	 		String nodeId = null;
	 		// The resource node is looked up by the managed object id taken from the command.
	 		Node node = UepTemplate.getInstance().getSAFService().getFEmfService().getResourceNode(oid);
	 		if (node == null) {
	 			logger.error("Get NodeId error!");
	 		} else {
				umsId = node.getUmsId();
				nodeId = node.getNodeId();
			}
			If112EmbReceiveInfo if112EmbReceiveInfo = If112EmbConfFileReader.getInstance().getIf112EmbReceiverInfo(testCmd.getNeType());
			// When no receiver is configured for this NE type, the lookup ends with a null path.
			if(if112EmbReceiveInfo == null){
				logger.error("if112EmbReceiveInfo == null.moType="+testCmd.getNeType());
				return path;
			}
			String ppuName = if112EmbReceiveInfo.ppuName;
			// The pmu name is fixed here, whereas getDestinationPath4BB takes it from the receiver
			// entry.
			String pmuName = "an-commonsh";
			String pmuFunc = if112EmbReceiveInfo.pmuFunc;
			path = new Path(umsId, nodeId, ppuName, pmuName, pmuFunc);
			return path;
    }
    
    // path to the first osf node of an-commonsh
    public static Path getDestinationPath4TargetOnu(){
    	 	Path path = null;
	 		String umsId = null;
	 		String nodeId = null;
			String ppuName = "an";
			String pmuName = "an-commonsh";
			String pmuFunc = "osf";
			
	 		// Targets the local UMS and the first node registered for the an / an-commonsh / osf
	 		// triple; when several nodes exist, the order returned by getNodes decides which one
	 		// is used.
	 		umsId = FrameServiceAccess.getSystemLocalService().getUMSId();
	 		Node []allNode = ServiceAccess.getSystemEnvService().getNodes(ppuName, pmuName, pmuFunc);
	 		// A null or empty node list yields a null path, so callers must check it before
	 		// packing.
	 		if (allNode == null || allNode.length == 0) {
	 			logger.error("getOsfNode failed.");
	 			return path;
	 		} else {
	 			// Only the node id comes from the chosen node; the UMS id is the local one read
	 			// above.
	 			nodeId = allNode[0].getNodeId();
			}
			
			path = new Path(umsId, nodeId, ppuName, pmuName, pmuFunc);
			return path;
    }
    
    public static Path getDestinationPath4BB(If112EmbReceiveInfo receiveInfo, String moi){
    		Path path = null;
 		String umsId = null;
 		String nodeId = null;
		// receiveInfo is dereferenced before any check, so callers must pass a non-null entry; all
		// three unit names come from it.
		String ppuName = receiveInfo.ppuName;
		String pmuName = receiveInfo.pmuName;
		String pmuFunc = receiveInfo.pmuFunc;
		
 		Node node = UepTemplate.getInstance().getSAFService().getFEmfService().getResourceNode(moi);
 		// Unlike getDestinationPath, an unknown managed object stops here with a null path.
 		if (node == null) {
 			logger.error("Get NodeId error!");
 			return path;
 		} 
 		umsId = node.getUmsId();
		nodeId = node.getNodeId();
 			
		path = new Path(umsId, nodeId, ppuName, pmuName, pmuFunc);
		return path;
    }
    
    public static If112AgentRequestInfo requestInfoParse(EMessage embMsg){
        byte[] buffer = null;
        try {
            // Decoding runs in two stages with separate error handling: first the raw bytes are
            // taken from the EMB message, then they are deserialized; any failure, or a payload of
            // another class, gives null.
            buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
        }
        catch (EMBException ex) {
            logger.error("getByteArray EMBException： ", ex);
            return null;
        }

        try {
            Object msg = CommonUtil.writeBufferToObject(buffer);
            // The type check matters because requests and responses share service ids; an object
            // of another class is logged with its class name and dropped.
            if (msg instanceof If112AgentRequestInfo) {
                return (If112AgentRequestInfo) msg;
            }
            else {
                logger.error("msg is not instanceof If112AgentRequestInfo, class: "
                        + msg.getClass().getName());
                return null;
            }
        }
        catch (IOException ex) {
            logger.error("parse message IOException：", ex);
            return null;
        }
        catch (ClassNotFoundException ex) {
            logger.error("ClassNotFoundException：", ex);
            return null;
        }
    }
   
    public static TargetOnuRequestInfo requestInfoParse4TargetOnu(EMessage embMsg){
        byte[] buffer = null;
        try {
            // Same two-stage decoding as requestInfoParse, except that only TargetOnuRequestInfo
            // is accepted.
            buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
        }
        catch (EMBException ex) {
            logger.error("getByteArray EMBException： ", ex);
            return null;
        }

        try {
            Object msg = CommonUtil.writeBufferToObject(buffer);
            if (msg instanceof TargetOnuRequestInfo) {
                return (TargetOnuRequestInfo) msg;
            }
            else {
                logger.error("msg is not instanceof TargetOnuRequestInfo, class: "
                        + msg.getClass().getName());
                return null;
            }
        }
        catch (IOException ex) {
            logger.error("parse message IOException：", ex);
            return null;
        }
        catch (ClassNotFoundException ex) {
            logger.error("ClassNotFoundException：", ex);
            return null;
        }
    }    
    
    public static If112AgentResponseInfo responseInfoParse(EMessage embMsg){
        byte[] buffer = null;
        If112AgentResponseInfo responseInfo = null;
        try {
            // Reverses responseMessagePack and responseMessagePack4BB; only If112AgentResponseInfo
            // payloads are returned, and anything else gives null.
            buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
        }
        catch (EMBException ex) {
            logger.error("getByteArray EMBException： ", ex);
            return null;
        }

        try {
            Object msg = CommonUtil.writeBufferToObject(buffer);
            if (msg instanceof If112AgentResponseInfo) {
                responseInfo = (If112AgentResponseInfo) msg;
                return responseInfo;
            }
            else {
                logger.error("msg is not instanceof If112AgentResponseInfo, class: "
                        + msg.getClass().getName());
                return null;
            }
        }
        catch (IOException ex) {
            logger.error("parse message IOException：", ex);
            return null;
        } 
        catch (ClassNotFoundException ex) {
            logger.error("ClassNotFoundException：", ex);
            return null;
        }
    }
    
    public static TargetOnuResponseInfo responseInfoParse4TargetOnu(EMessage embMsg){
        byte[] buffer = null;
        TargetOnuResponseInfo responseInfo = null;
        try {
            // Counterpart of responseMessagePack4TargetOnu; it returns the TargetOnuResponseInfo
            // wrapper, whose onuInfo holds the ONU data.
            buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
        }
        catch (EMBException ex) {
            logger.error("getByteArray EMBException： ", ex);
            return null;
        }

        try {
            Object msg = CommonUtil.writeBufferToObject(buffer);
            if (msg instanceof TargetOnuResponseInfo) {
                responseInfo = (TargetOnuResponseInfo) msg;
                return responseInfo;
            }
            else {
                logger.error("msg is not instanceof TargetOnuResponseInfo, class: "
                        + msg.getClass().getName());
                return null;
            }
        }
        catch (IOException ex) {
            logger.error("parse message IOException：", ex);
            return null;
        } 
        catch (ClassNotFoundException ex) {
            logger.error("ClassNotFoundException：", ex);
            return null;
        }
    }    
    
    public static Test112ResultMsg responseResultMsg(EMessage embMsg){
        byte[] buffer = null;
        Test112ResultMsg test112ResultMsg = null;
        try {
            // Extraction and deserialization share one try block, so every exception type, not
            // just EMB and I/O errors, is logged and mapped to null; only a Test112ResultMsg
            // payload is returned.
            buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
            Object msg = CommonUtil.writeBufferToObject(buffer);
            if (msg instanceof Test112ResultMsg) {
                test112ResultMsg = (Test112ResultMsg) msg;
                return test112ResultMsg;
            }
            else {
                logger.error("msg is not instanceof If112AgentResponseInfo, class: "
                        + msg.getClass().getName());
                return null;
            }
        }
        catch (Exception ex) {
            logger.error("Exception：", ex);
            return null;
        }
    }    
}
