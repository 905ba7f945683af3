/*
 * Answers map-link requests that arrive as EMessages. It turns the binary payload into an
 * FIMessage and deserializes the link object from the first section. It then creates the
 * subclass-named ILinkAction by reflection and runs the action that matches the command code. The
 * reply is an FIMessage with a status section, an error-text section and a payload section,
 * serialized into a direct-binary EMessage and sent back along the request's path. Subclasses
 * supply the action class name and may override getLink.
 */
package com.talletia.ums.n3common.api.maplink.common;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.n3common.api.maplink.msg.data.MapLinkFRequestMessage;
import com.talletia.ums.n3common.api.util.CommonUtil;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.pfl.embmml.DirectBinaryUtil;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.util.Vector;

public abstract class MapLinkEmbHandler implements EMessageHandler{
    private DebugPrn log=new DebugPrn(this.getClass().getName());
	/**
	 * Must name a class that implements ILinkAction and has a public no-argument constructor; a
	 * new instance is made for each request.
	 */
	public abstract String getLinkActionClassName();
    public MapLinkEmbHandler() {
    }
    /**
     * 发送EMessage时使用 DirectBinaryUtil。
     */
    public EMessage request(EMessage requestEMessage)throws EMBException{
        FIObjectSection successSection = new FIObjectSection();
        FIObjectSection errorInfoSection = new FIObjectSection();

        FIObjectSection otherSection = new FIObjectSection();
        FIMessage requestFMessage = null;

        requestFMessage = getFIMessage(requestEMessage);

        //1、获取maplink对象,只有一个对象。
        FIObjectSection section = (FIObjectSection) requestFMessage.getFISectionAt(0);
        Object o = section.getObject();
        Object mapLinkInfo = null;
        // Only a MapLinkFRequestMessage payload is accepted; for any other payload mapLinkInfo
        // stays null.
        if (o instanceof MapLinkFRequestMessage) {
            MapLinkFRequestMessage m = (MapLinkFRequestMessage) o;
            mapLinkInfo = getMapLink(m.maplink);
        }
        // A request that can't be decoded gets no reply EMessage, not an ERROR reply.
        if (mapLinkInfo==null){
        	return null;
        }
        
        //2、获取协议码
        int cmdCode=requestFMessage.getCommandCode();

        //3、获取方法的话获取参数
        String className=getLinkActionClassName();
        ILinkAction linkAction=getILinkAction(className);            
        boolean isSuccess=false;   


        try{
            // Each command code calls one ILinkAction method; an unlisted code leaves isSuccess
            // false, so the reply says ERROR with empty sections.
            switch(cmdCode){
            	case 2155021:
                    isSuccess=linkAction.addLink(mapLinkInfo);
                    break;
                case 2155022:
                 	isSuccess=linkAction.modifyLink(mapLinkInfo);
                    break;
                case 2155023:
            	    isSuccess=linkAction.deleteLink(mapLinkInfo);
                	break;
                case 2155024:
                    isSuccess=linkAction.hasLink(mapLinkInfo);
                    break; 
                case 2155025:
                	Vector portVector = linkAction.getPort(mapLinkInfo);
                	if (portVector==null){
                	    isSuccess=false;
                        log.error("get neType port error"+mapLinkInfo.toString());                		
                	}else{
                		isSuccess=true;
                		// The port list goes back in the third section.
                		otherSection.setObject(portVector);
                	}
                	break;
                case 2155028:
                	{
                    // Goes through the overridable getLink, so subclasses can change how the link
                    // is fetched.
                    Object mapLink=getLink(linkAction,mapLinkInfo);
                    if (mapLink==null){
                        isSuccess=false;
                        log.error("get mapLink error");
                	}else{
                		byte[] buffer=getBuffer(mapLink);
                        if (buffer==null){
                        // If serialization fails, no reply is sent at all.
                        return null;
                		}
                		otherSection.setObject(buffer);
                    	isSuccess=true;
                    }
                }
                	break;
                default:
            	log.debug("the code is ignore and it's "+cmdCode);
            }
        }catch (ExceptionInfo e) {
            // The action threw before any assignment, so isSuccess stays false and this text goes
            // in the second section.
            errorInfoSection.setObject(e.getMessage());
            log.error(e.getMessage());
        }
        
        //4、处理结果
    	if (isSuccess){
    		successSection.setObject("NOERROR");
    	}else {
    		successSection.setObject("ERROR");
    	}
        // 按照约定生成一个返回FIMessage.
        FIMessage returnFMessage=new FIMessage();
        // Sections are added in a fixed order: status, then error text, then payload.
        returnFMessage.addFISection(successSection);
        returnFMessage.addFISection(errorInfoSection);
        returnFMessage.addFISection(otherSection);
        
        // 按照约定创建返回message的buffer.
        byte[] returnBuffer = getReturnBuffer(returnFMessage);
        // 生成EMessage.
        Path sourcePath = requestEMessage.getDestinationPath(); // 本地EBAccessPoint.
        // The two paths are swapped so that the reply travels back to the sender.
        Path destPath = requestEMessage.getSourcePath(); // 客户端EBAccessPoint.
        // Replies always carry LinkEmbCode.TO_N3_CODE.
        EMessage responseEMessage = DirectBinaryUtil.createDirectBinayMessage(LinkEmbCode.TO_N3_CODE, destPath, returnBuffer);
        responseEMessage.setSourcePath(sourcePath);
        return responseEMessage;
    }
	/**
	 * Default hook that calls linkAction.getLink directly.
	 */
	protected Object getLink(ILinkAction linkAction,Object mapLinkInfo) throws ExceptionInfo{
		return linkAction.getLink(mapLinkInfo);
	}
    private byte[] getBuffer(Object o){
        try {
            // Returns null on IOException; case 2155028 in request checks for that.
            return CommonUtil.writeObjectToBuffer(o);
        }
        catch (IOException ex) {
        }
        return null;
    }
    private Object getMapLink(byte[] maplink){
        Object o=null;
        try {
            // Any I/O or class failure leaves null, which request treats as an undecodable
            // request.
            o = CommonUtil.writeBufferToObject(maplink);
        }
        catch (IOException ex1) {
        }
        catch (ClassNotFoundException ex1) {
        }        
    	return o;
    }
    /**
     * Two steps: extract the bytes, then deserialize them. A failure in either step gives a null
     * result.
     */
    private FIMessage getFIMessage(EMessage reqMessage){
        byte[] byteArray = null;
        try {
            // 获取前台发送EMessage的字节数组.
            byteArray = DirectBinaryUtil.getByteArrayFromEMessage(reqMessage);
        }
        catch (EMBException ex) {
        }
        FIMessage fimessage = null;
        try {
            // 反序列化前台发送的message.
            fimessage = (FIMessage) CommonUtil.writeBufferToObject(byteArray);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return fimessage;    	
    }
    private byte[] getReturnBuffer(FIMessage returnFMessage){
        byte[] returnBuffer = null;

        try {
            // A serialization failure leaves null, which is then passed on as the reply buffer.
            returnBuffer = CommonUtil.writeObjectToBuffer(returnFMessage);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return returnBuffer;    	        	
    }
    private ILinkAction getILinkAction(String className){
        ILinkAction linkAction=null;
        try {
            // Loads and creates the class on every call, with no caching; any reflection failure
            // returns null.
            Class c=Class.forName(className);
            linkAction=(ILinkAction)c.newInstance();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }        
        return linkAction;    	        
    }
}
