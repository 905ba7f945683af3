/*
 * Converts between bus messages and TL1 agent objects, and reads settings from the webservice
 * gateway XML configuration. The two decoders take the raw byte payload of a message, deserialize
 * it and check its type. The encoder does the reverse under the fixed reply code. The three
 * converters are synchronized static methods, so calls to them run one at a time on the Util class
 * lock. The config lookup is not synchronized and re-reads the file on every call.
 */
package com.talletia.ums.n3common.api.northbound.webservice.tl1gateway;

import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;

import java.io.IOException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Util {

	private static Logger logger = ZXLogger.getLogger(Util.class.getName());
	
	public Util(){	
	}
	/**
	 * <p>函数名称：getTL1AgentResponseInfo</p>
	 * <p>功能描述：从EMessage中获取TL1AgentResponseInfo对象</p>
	 * <p>参数：@param embMsg
	 * <p>返回类型：TL1AgentResponseInfo</p>
	 */
	public synchronized static TL1AgentResponseInfo getTL1AgentResponseInfo(EMessage embMsg){
		byte[] buffer = null;
		TL1AgentResponseInfo tl1ResponseInfo = null;
		try {
			buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
			Object Msg = CommonUtil.writeBufferToObject(buffer);
			// A payload of the wrong type is logged and gives null. A null payload makes
			// Msg.getClass() throw NullPointerException, which the catch below turns into a null
			// result.
			if(Msg instanceof TL1AgentResponseInfo)
				tl1ResponseInfo = (TL1AgentResponseInfo)Msg;
			else{
				logger.error("fMsg is not instanceof TL1AgentResponseInfo, class: " + Msg.getClass().getName());
				return null;
			}
		} catch (Exception e) {
			// The assignment is never reached when an exception occurs, so any failure returns
			// null after printing the trace.
			e.printStackTrace();
		}
		
		return tl1ResponseInfo;
	}
	public synchronized static TL1AgentRequestInfo getTL1AgentRequestInfo(EMessage embMsg) {
		byte[] buffer = null;
		TL1AgentRequestInfo tl1RequestInfo = null;
		try {
			buffer = DirectBinaryUtil.getByteArrayFromEMessage(embMsg);
			Object Msg = CommonUtil.writeBufferToObject(buffer);
			if(Msg instanceof TL1AgentRequestInfo)
				tl1RequestInfo = (TL1AgentRequestInfo)Msg;
			else{
				logger.error("fMsg is not instanceof TL1AgentResponseInfo, class: " + Msg.getClass().getName());
				return null;
			}
			
		} catch (Exception e) {
			// As above, any exception leaves tl1RequestInfo null.
			e.printStackTrace();
		}
		return tl1RequestInfo;
	}
	/**
	 * <p>函数名称：buildEMessage</p>
	 * <p>功能描述：创建代表EMS的EmbMsg</p>
	 * <p>参数：@param destPath
	 * <p>参数：@param tl1ResponseInfo
	 * <p>返回类型：EMessage</p>
	 */
	public synchronized static EMessage buildEMessage(Path destPath, TL1AgentResponseInfo tl1ResponseInfo){
		EMessage rtnMsg = null;
		byte[] buffer = null;
		try {
			// A serialization IOException is logged and gives null rather than a partial message.
			buffer = CommonUtil.writeObjectToBuffer(tl1ResponseInfo);
		} catch (IOException e1) {
			logger.error("writeObjectToBuffer IOException：", e1);
			return null;
		}
		try {
			// Each reply built here carries AN_GET_TL1_RESPONSE, the same code the handler
			// dispatches on.
			rtnMsg = 
				DirectBinaryUtil.createDirectBinayMessage(EmbConst.AN_GET_TL1_RESPONSE, destPath, buffer);
		} catch (EMBException e) {
			logger.error("CreateDirectBinayMessage EMBException： ", e);
			return null;
		}
		return rtnMsg;
	}
	
	/**
	 * Only direct children of the root are searched. The first one whose name matches ignoring
	 * case supplies the attribute, so nodeName "server" matches an element named Server.
	 */
	public static String getWSConfAttributeValue( String nodeName, String key, String defaultVal ){
		String fileName = CommonUtil.getDirectory("n3common-api/conf/","n3common-naf-webservice-gateway-param.xml");
		final String attributeName = key;
		String val = null;
		XMLDataReader xmlTree = new XMLDataReader(fileName,false);
		

		final Vector nodes = xmlTree.getRootChildNodes();

		for (int i = 0; i < nodes.size(); i++)
		{
			final XMLNode xo = (XMLNode)nodes.elementAt(i);
			if(xo.getNodeName().equalsIgnoreCase(nodeName)){
				
				val = (String) xo.getAttribute(attributeName);
				// Later nodes with the same name are ignored, even when the first match lacks the
				// attribute.
				break;
			}
		}
		// A missing node or a missing attribute both fall back to defaultVal.
		if(val==null){
			val = defaultVal;
		}
		return val;
	}
}
