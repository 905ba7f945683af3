/*
 * Connects command messages to a view. sendFIMessage builds a message from the command code, the
 * payload and the inherited nodeData field, then passes it to the shared FIMessageSender together
 * with this controller. The handle methods forward each outcome, tagged with its command code, to
 * the ControlViewI given at construction.
 */
package com.talletia.ums.an.uni.framework.common;

import com.talletia.ums.an.commonsh.fiproxy.wsf.FIProxyControllerBase;
import com.talletia.ums.an.commonsh.util.FIMessageSender;
import com.talletia.ums.api.common.resource.ppu.entity.NodeData;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.n3common.api.util.TestDebug;
import com.talletia.ums.uep.api.pfl.finterface.FIException;

public class BaseController extends FIProxyControllerBase{
    
    /**
     * Receives every success, application-error and platform-error callback; it must not be null,
     * because each handler calls it without a check.
     */
    private ControlViewI m_constrolView = null; 
       
    public  BaseController(ControlViewI constrolView, NodeData nodeData){
        this.m_constrolView = constrolView;      
        this.nodeData = nodeData;  
    }
  
    protected void handleResponse(int cmdCode, Msg msg) {
        this.m_constrolView.cmdSuccess4UI(msg,cmdCode);
    }
    
    protected void handleAppException(int cmdCode, FIException exception) {
        this.m_constrolView.cmdFail4UI(exception,cmdCode);
    }
    
    protected void handlePlatformException(int cmdCode, FIException exception) {
        this.m_constrolView.platformError(exception,cmdCode);
    }
    
    /**
     * Empty hook that subclasses may override.
     */
    protected void handleFinish(){
        
    }
    
    /**
     * Replaces the node data that later sendFIMessage calls use to build the message and to log.
     */
    public void setNodeData(NodeData nodeData) {
        this.nodeData = nodeData;
    }
    
	public void sendFIMessage(int cmdCode, Msg msg) 
	{
		if(TestDebug.isDebug() && nodeData.getMoc() != "C220v1.1" && nodeData.getMoc() == "C100-C200v1.1")
		{
		}
		// The assembled message is also kept in the inherited savedFIMessage field before it is
		// sent.
		savedFIMessage = UnianUtil.assemblyFIMessage(cmdCode,msg,nodeData);
		
		// The log includes the node's IP address only when node data is present.
		if(nodeData != null){
			logger.error( "cmdCode:" + cmdCode + ":" +nodeData.getIpAddress());
		}else{
			logger.info( "cmdCode:" + cmdCode);
		}
		FIMessageSender.getInstance().sendFIMessage(savedFIMessage,this);
	}
}
