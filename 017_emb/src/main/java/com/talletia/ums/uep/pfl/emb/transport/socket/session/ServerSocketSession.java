/*
 * Serves one accepted socket connection on the server side, registering itself with SessionManager
 * when constructed. disposeCommand handles four control commands itself (registering or
 * unregistering as a notification listener on a MailBox, choosing the MailBox incoming
 * notifications go to, and setting the size limit) and passes every other command to the
 * transport, tracking it in disposingCmdMap unless its message type is 5. A tracking entry lives
 * until a type 8 or 16 response or an exception with the same sequence ID is sent, and
 * sendAsyncResponse refuses responses without one. Heartbeats are acknowledged, and idle listener
 * sessions are closed by doHeartBeatCheck.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EInteger;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.HearBeatAckObject;
import com.talletia.ums.uep.pfl.emb.transport.HearBeatObject;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoFilterChain;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.notification.MailBox;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;
import com.talletia.ums.uep.pfl.emb.util.GUID;

import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ServerSocketSession extends SocketSession implements IServerSession {
	private static final DebugPrn dMsg = new DebugPrn(ServerSocketSession.class.getSimpleName());
	/**
	 * Sequence ID to CmdInfo for commands passed on but not yet finished; all access is
	 * synchronized on the map, and an empty map is one condition for the idle close.
	 */
	private HashMap disposingCmdMap = new HashMap();
	/**
	 * MailBox this session registered with as a notification listener; released through
	 * remoteUnregister in releaseAfterClose.
	 */
	private MailBox listenMailBox;
	private int teminalType;
	private int limitSize = 0;
	private int transferType = 0;
	private String marker;
	private Pattern p;
    /**
     * MailBox that disposeNotify forwards incoming notifications to; set only by a
     * SET_DEST_MAIL_BOX command.
     */
    private MailBox sendMailBox;
    
    public int getTransferType() {
        return transferType;
    }

	public ServerSocketSession(IoFilterChain chain, SocketChannel ch,IoHandler h) {
		super(chain, ch,h);
		SessionManager.addServerSession(this);
	}

	public void releaseAfterClose() {
		if (listenMailBox != null)
			listenMailBox.remoteUnregister(this);
	}

	private void addDisposingCmd(InnerEMessage cmd) {
		String id=cmd.getSequenceID();
		// The CmdInfo is marked synchronous only for message type 1.
		CmdInfo info = new CmdInfo(id, cmd.getMsgType() == 1);
		synchronized (disposingCmdMap) {
			disposingCmdMap.put(id, info);
		}
	}

	private CmdInfo removeDisposingCmd(String id) {
		CmdInfo info = null;
		synchronized (disposingCmdMap) {
			info = (CmdInfo) disposingCmdMap.remove(id);
		}
		return info;
	}
	
	private CmdInfo getDisposingCmd(String id) {
		CmdInfo info = null;
		synchronized (disposingCmdMap) {
			info = (CmdInfo) disposingCmdMap.get(id);
		}
		return info;
	}	
	
	// Always reports no finished commands; the given ids are not examined.
	private String[] findFinishedCmd(String[] cmdIdArray) {
		LinkedList finishedIDList = new LinkedList();
		String[] rtnArray = new String[finishedIDList.size()];
		finishedIDList.toArray(rtnArray);
		return rtnArray;
	}

	public void disposeHeartBeat(InnerEMessage emsg) {
		HearBeatObject obj = (HearBeatObject) emsg.getAllMessageObject().get(0);
		String[] idArray = obj.getCmdIDArray();
		String[] finishedID = findFinishedCmd(idArray);
		HearBeatAckObject ackObj = new HearBeatAckObject();
		ackObj.setFinishedCmdIDArray(finishedID);
		ackObj.setRemoteURL(getRemoteUrl().toString());
		// The acknowledgement is a type 16 message with a fresh GUID sequence ID, written with an
		// empty ID and never tracked; any conversion or write failure is dropped silently.
		InnerEMessage rtnMsg=new InnerEMessage(EMBConst.JMS_HEART_BEAT_CMD_ACK);
		rtnMsg.setMsgVersion(1);
		rtnMsg.addMessageObject(ackObj);
		rtnMsg.setSequenceID(GUID.getGUID());
		rtnMsg.setMsgType((byte) 16);	
		try{
			ByteBuffer buf=MMLTool.convertEMessage(rtnMsg,this);
			write(buf,"");
		}
		catch(Exception ignore){
		}
	}

	public void doHeartBeatCheck() {
        // The idle counter is incremented on every call because it is the first operand; the
        // session closes once the pre-increment value exceeds 30, no commands are in progress and
        // a listen mailbox is registered, so a counter at 31 with an empty map closes it.
        if (this.noMsgClick++ > 30 && disposingCmdMap.isEmpty() && listenMailBox != null) {
            dMsg.info("heat beat no msg click:" + this);
			close();
		}
	}

	private void setDestMailBox(InnerEMessage cmd) throws EMBException {
		List objectList = cmd.getAllMessageObject();
        String mailBoxName = ((EString) objectList.get(0)).getString();
        this.sendMailBox = MailBox.getMailBox(mailBoxName);
        // Object 0 names the mailbox; when object 1 is present and non-null it is a transfer flag
        // and object 2 a path, and flag 1 creates the mailbox if missing before a send adaptor is
        // set up.
        if (objectList.size() > 1 && objectList.get(1) != null) {
            int transferFlag = ((EInteger) objectList.get(1)).getInt();
            String strPath = ((EString) objectList.get(2)).getString();
            if (transferFlag == 1 && this.sendMailBox == null) {
                MailBox.init(new String[]{mailBoxName});
                this.sendMailBox = MailBox.getMailBox(mailBoxName);
            }
            String transferMailBoxName =  EMBConst.deComposeTransferMailBox(mailBoxName);
            if (this.sendMailBox != null) {
                this.sendMailBox.initSendAdaptor(transferMailBoxName, Path.getInstanceByString(strPath));
            }
        }
		// A missing mailbox is thrown and reaches the peer through disposeCommand's exception
		// path; a failure sending the acknowledgement is only logged.
		if (this.sendMailBox == null) {
			throw new EMBException(EMBConst.MAILBOX_NOT_EXIST,"MailBox isn't exist!" + mailBoxName);
		}
        InnerEMessage response=new InnerEMessage(EMBConst.SET_DEST_MAIL_BOX_ACK);
        response.setMsgVersion(1);
        response.setSequenceID(cmd.getSequenceID());
        response.setMsgType((byte) 16);
        try{
            sendResponse(response);
        }
        catch(EMBException e){
            dMsg.warn("Error:"+e);
        } 
	}
	
	private void resetLimitSize(InnerEMessage cmd) throws EMBException{
		List objectList = cmd.getAllMessageObject();
		EInteger eLimitSize = (EInteger)objectList.get(0);
		limitSize = eLimitSize.getInt();
		
        // The acknowledgement removes nothing from disposingCmdMap, because control commands are
        // never added to it.
        InnerEMessage response=new InnerEMessage(EMBConst.SET_LIMIT_SIZE_ACK);
        response.setMsgVersion(1);
        response.setSequenceID(cmd.getSequenceID());
        response.setMsgType((byte) 16);
        try{
            sendResponse(response);
        }
        catch(EMBException e){
            dMsg.warn("Error:"+e);
        }
        
	}
	
	private void registMailBox(InnerEMessage cmd) throws EMBException {
		List objectList = cmd.getAllMessageObject();
		EString mailBoxName =(EString) objectList.get(0);
        String name = mailBoxName.getString();
		listenMailBox = MailBox.getMailBox(name);
        Path destPath = null;
        // Optional fields need at least four objects with 2 and 3 non-null: object 3 is the
        // transfer type and object 2 is a path for type 100 or a regular expression marker for
        // type 102; other types only record the number.
        if (objectList.size() > 3 && objectList.get(2) != null && objectList.get(3) != null) {
			transferType = ((EInteger) objectList.get(3)).getInt();
			if (100 == transferType) {
                String strPath = ((EString) objectList.get(2)).getString(); 
				destPath = Path.getInstanceByString(strPath);
	            if(listenMailBox == null) {
					MailBox.init(new String[] { name });
                    listenMailBox = MailBox.getMailBox(name);
                    EMBCounterConst.prnLayer("create mailbox for layer:" + name);
				}
				listenMailBox.initRegistryAdaptor(destPath);
				EMBCounterConst.prnLayer("layer:receive registry:" + name);
			}
			else if (102==transferType){
				  marker =((EString) objectList.get(2)).getString();
				  // The pattern is compiled once here and exposed through getMarkerPattern; a
				  // syntax error becomes ERRORCODE_EMB_NOTIFY_REGEX_ERROR carrying this session's
				  // description and the marker.
				  try{
					  if (marker!=null)
						  p=Pattern.compile(marker);
				  }
				  catch(PatternSyntaxException e){
					  throw new EMBException(EMBConst.ERRORCODE_EMB_NOTIFY_REGEX_ERROR,toString()+":"+marker);
				  }
			  }	
		}	
		if (listenMailBox == null) {
			throw new EMBException(EMBConst.MAILBOX_NOT_EXIST,"MailBox isn't exist!" + name);
		}
        // The terminal type comes from the command's message version, and object 1, when present,
        // sets the limit size before the session is registered.
        this.teminalType = cmd.getMsgVersion();
        if (objectList.size() > 1 && objectList.get(1) != null) {
			limitSize = ((EInteger) objectList.get(1)).getInt();
		}
		listenMailBox.remoteRegister(this);
		InnerEMessage response = new InnerEMessage(EMBConst.REGISTER_NOTIFY_ACK);
		response.setMsgVersion(1);
		response.setSequenceID(cmd.getSequenceID());
		response.setMsgType((byte) 16);
		// Unlike the other handlers, a failure to send this acknowledgement propagates to
		// disposeCommand and is reported to the peer as an exception.
		sendResponse(response);
	}
	
	private void unRegistMailBox(InnerEMessage cmd) throws EMBException{
		if(listenMailBox!=null){	
			// Unregistering is acknowledged before the session closes; without a prior
			// registration HAVE_NOT_REGISTER is thrown instead.
			listenMailBox.remoteUnregister(this);
			InnerEMessage response=new InnerEMessage(EMBConst.UNREGISTER_NOTIFY_ACK);
			response.setMsgVersion(1);
			response.setSequenceID(cmd.getSequenceID());
			response.setMsgType((byte) 16);
			sendResponse(response);
			close();
		}
		else
			throw new EMBException(EMBConst.HAVE_NOT_REGISTER,"Unregister before register!");
	}

	public void disposeCommand(InnerEMessage cmd) {
		cmd.setSessionID(getSessionID());
		int code = cmd.getMessageCode();
		try{
			switch (code){
			case EMBConst.REGISTER_NOTIFY:
				registMailBox(cmd);
				break;
			case EMBConst.UNREGISTER_NOTIFY:
				unRegistMailBox(cmd);
				break;
	        case EMBConst.SET_DEST_MAIL_BOX:
	            setDestMailBox(cmd);
	            break;
			case EMBConst.SET_LIMIT_SIZE:
				resetLimitSize(cmd);
				break;
			default:
	            // Type 5 commands are dispatched without tracking, so they never hold off the idle
	            // close and cannot take an asynchronous response.
	            if(cmd.getMsgType()!=5)
	                addDisposingCmd(cmd);
	    		transport.dispatchCommand(cmd);
	        }
		}
		catch(EMBException e){
			// Any handler error is tagged with the command's code and sequence ID and written
			// back; if that write fails too, the failure is only logged.
			try {
               e.setCommandCode(cmd.getMessageCode());
                e.setMessageSequence(cmd.getSequenceID());
				sendException(e);
			}
            catch (EMBException ignore) {
				dMsg.warn("Error", ignore);
			}
		}
	}

	public void disposeNotify(InnerEMessage notify, ByteBuffer buf) {
		// Dispatch errors are dropped; without a destination mailbox the peer receives a
		// HAVE_NOT_SET_DEST exception instead.
		if (sendMailBox != null) {
			try {
				sendMailBox.dispatchNotify(notify, buf, true);
			}
            catch (EMBException e) {
			}
		}
        else{
			EMBException ex =new EMBException(EMBConst.HAVE_NOT_SET_DEST,"");
			dMsg.warn(ex);	
			try {
				sendException(ex);
			}
            catch (EMBException e) {
			}
		}
	}
	
	public void sendResponse(InnerEMessage msg) throws EMBException{
		msg.setSourceURL(getLocalUrl());
		byte type = msg.getMsgType();
		// Only types 8 and 16 end tracking, so after a response of any other type the command
		// stays open for further sendAsyncResponse calls.
		if (type == 16 || type==8)
			removeDisposingCmd(msg.getSequenceID());
		ByteBuffer buf = MMLTool.convertEMessage(msg,this);
        try {
            write(buf, msg.getSequenceID(),new SocketWriteObj(msg.getSequenceID(),msg.getLimitSize(),msg.getMsgVersion()));
        }
        catch (EMBException e) {
            throw e;
        }
		catch (Exception ex) {
			dMsg.warn("Error:", ex);
			throw new EMBException(ex, EMBConst.UNKNOWN_ERROR,"Unknown Exception");
		}
	}
	
	public void sendAsyncResponse(InnerEMessage response) throws EMBException {
        if(getDisposingCmd(response.getSequenceID())==null)
            throw new EMBException(EMBConst.ERRORCODE_EMB_ASYNC_RESPONSE,"no request msg for asynresponse");
        sendResponse(response);
	}
	
	public void sendException(EMBException ex) throws EMBException{
		// Sending an exception ends tracking for its sequence ID just as a type 8 or 16 response
		// would.
		removeDisposingCmd(ex.getMessageSequence());
		ByteBuffer buf = MMLTool.convertEMBException(ex,this);
		try {
			write(buf, ex.getMessageSequence());
		}
        catch (EMBException e) {
            throw e;
        }
		catch (Exception e) {
			dMsg.warn("Error:", e);
			throw new EMBException(e, EMBConst.UNKNOWN_ERROR,"Unknown Exception");
		}
	}
	
	public int getTeminalType(){
		return teminalType;
	}
	
	public int getLimitSize() {
		return limitSize;
	}
	
	public void setLimitSize(int limitSize) {
		this.limitSize = limitSize;
	}	
	
	public  String getMarker(){
		return marker;
	}
	
	public  Pattern getMarkerPattern(){
		return p;
	}
	
	public String toString(){
		return "ServerSocketSession [lm=" + (listenMailBox == null ? "null" : listenMailBox.getMailBoxName())
				+ ", sm="  + (sendMailBox == null ? "null" : sendMailBox.getMailBoxName())
				+ " lu= " + getLocalUrl() 
                + ", ru="
				+ getRemoteUrl() +
                "]";
	}	
}
