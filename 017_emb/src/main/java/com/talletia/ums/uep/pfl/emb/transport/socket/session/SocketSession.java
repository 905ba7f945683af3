/*
 * Base of the socket-backed sessions: it holds the channel, both endpoint addresses as EMBUrls,
 * the filter chain and handler, traffic counters, write queues and string attributes. Writes pass
 * through the filter chain. Messages larger than the writer's limit are split into chunks, and
 * each chunk except the last is sent synchronously and waits for an acknowledgement matched by
 * sequence ID through the shared subRes map. The receiver collects chunks per original sequence ID
 * in the shared subMsgs map, acknowledges each non-final chunk and, on the last one, rebuilds the
 * payload for the handler. Closing marks the session closed, detaches it from SocketIoProcessor
 * and removes it from SessionManager.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.service.Session;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoFilterChain;
import com.talletia.ums.uep.pfl.emb.transport.socket.IoHandler;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketConfig;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketIoProcessor;
import com.talletia.ums.uep.pfl.emb.transport.socket.SocketTransport;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.GUID;
import com.talletia.ums.uep.pfl.emb.util.SimpleQueue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public
abstract class SocketSession implements Session {
    private static final DebugPrn dMsg = new DebugPrn("SocketSession");
    private final IoHandler handler;
    private SocketChannel channel;
    /**
     * Guarded by its own monitor in the attribute methods, independent of the session lock used by
     * close().
     */
    private final HashMap attrMap = new HashMap();
    private InetSocketAddress localSocketAddress;
    private InetSocketAddress remoteSocketAddress;
    private final long creatTime = System.currentTimeMillis();
    private final IoFilterChain filterChain;
    private final String sessionID;
    private long readBytes = 0;
    private long readRequestCount = 0;
    private long writenBytes = 0;
    private long writenRequest = 0;
    private SelectionKey selectKey;
    private EMBUrl localUrl;
    private EMBUrl remoteUrl;
    /**
     * Exposed through getWriteBuffer and getWriteMarker; this class only creates the two queues.
     */
    private final SimpleQueue bufferForWrite = new SimpleQueue();
    private final SimpleQueue markerForWrite = new SimpleQueue();
    
 

    private boolean isPaused = false;


    /**
     * Set by close(); SessionManager also sets it directly on a duplicate session it discards
     * before detaching it.
     */
    protected boolean bClosed = false; 
    
    
    protected boolean isRegWithSelector = false;

    protected long[] countAndTime_send = { 0, System.currentTimeMillis() };
    protected long[] countAndTime_receive = { 0, System.currentTimeMillis() };

    protected volatile int noMsgClick = 0;

    protected final SocketTransport transport;

    protected long writeTime = 0L;

    protected ParserMmlAttach attach = new ParserMmlAttach(this);
    
    private byte charSet = 1;
    
    /**
     * Static, so incoming chunks from every session share one map keyed by the sender's original
     * sequence ID.
     */
    private static Map<String,List<SubMsgContent>> subMsgs = new HashMap<String,List<SubMsgContent>>();
	
	
	/**
	 * Static map of chunk waits keyed by each chunk's own sequence ID; addBigResponse removes the
	 * entry and completes its CmdInfo.
	 */
	private static Map<String,CmdInfo> subRes = new HashMap<String,CmdInfo>();
	

	
    /**
     * setChannel runs first and reads both addresses from the channel's socket, so ch must not be
     * null and both URLs are fixed at construction.
     */
    SocketSession(IoFilterChain fc, SocketChannel ch, IoHandler h) {

    	setChannel(ch);
    	filterChain = fc;
        handler = h;
        sessionID = GUID.getGUID();
        transport = SocketTransport.getInstance();
    }

    /*
     * session without a channel; both addresses point to the local listen port
     */
    SocketSession(){
    	// Constructor for a session with no channel: both addresses use the local host and the
    	// configured listen port. localUrl and remoteUrl stay null until the getters build them.
    	// If getLocalHost fails, a null address gives InetSocketAddress its wildcard address.
    	filterChain = null;
        handler = null;
        sessionID = GUID.getGUID();
        transport = SocketTransport.getInstance();
        this.channel = null;
        InetAddress localhost = null;
		try {
			localhost = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			dMsg.error("can not get local ip address");
		}
        this.localSocketAddress = new InetSocketAddress(localhost,SocketConfig.getInstance().getListenPort());
        this.remoteSocketAddress = new InetSocketAddress(localhost,SocketConfig.getInstance().getListenPort());

    }
    

 
    /**
     * Recomputes both addresses and both URLs, so later calls to getLocalUrl and getRemoteUrl
     * reflect the new channel.
     */
    public final void setChannel(SocketChannel ch){
    	this.channel = ch;
    	this.localSocketAddress = (InetSocketAddress) channel.socket().getLocalSocketAddress();
    	this.remoteSocketAddress = (InetSocketAddress) channel.socket().getRemoteSocketAddress();
    	this.localUrl = new EMBUrl("emb",localSocketAddress.getAddress().getHostAddress(),localSocketAddress.getPort());
    	this.remoteUrl = new EMBUrl("emb",remoteSocketAddress.getAddress().getHostAddress(),remoteSocketAddress.getPort());
    	
    }

    public final String getSessionID() {
        return sessionID;
    }

    public final void resetNoMessageFlag() {
        noMsgClick = 0;
    }


    /**
     * Synchronized, and the early return makes a second call a no-op. The flag is set before
     * detaching, so write() rejects new data from that point on.
     */
    public synchronized void close() {
    	if(bClosed)
    		return;
    	dMsg.info("Session is close! "+this);
    	
    	 // remove this hook from the processor
    	bClosed = true;
		SocketIoProcessor.getInstance().removeSession(this);
		
		SessionManager.removeSession(this);
		

    }
    
    public boolean isClosed(){
    	return bClosed;
    }

    public abstract void releaseAfterClose();

    public abstract void doHeartBeatCheck();

    public abstract void disposeNotify(InnerEMessage msg, ByteBuffer qMsg);


    /**
     * Integer average of bytes per counted read. For example, 3000 bytes over 4 reads gives 750.
     * Before any read has been counted, it returns the fixed default 0x40000.
     */
    public final int getReadQuestAverageLength() {
        if (readRequestCount == 0) {
            return 0x40000;
        }
        return (int) (readBytes / readRequestCount);
    }

    /**
     * Built on first use for sessions created without a channel.
     */
    public final EMBUrl getLocalUrl() {
    	if(this.localUrl == null)
    		this.localUrl = new EMBUrl("emb",localSocketAddress.getAddress().getHostAddress(),localSocketAddress.getPort());
    	return localUrl;
    }

    public final EMBUrl getRemoteUrl() {
    	if(this.remoteUrl == null)
    		this.remoteUrl = new EMBUrl("emb",remoteSocketAddress.getAddress().getHostAddress(),remoteSocketAddress.getPort());
    	return remoteUrl;
    }

    public final SimpleQueue getWriteBuffer() {
        return bufferForWrite;
    }

    public final SimpleQueue getWriteMarker() {
        return markerForWrite;
    }

    public final IoHandler getHandler() {
        return handler;
    }

    public final SocketChannel getChannel() {
        return channel;
    }

    public SelectionKey getSelectionKey() {
        return selectKey;
    }

    /**
     * Storing a key also marks the session as registered with the selector.
     */
    public void setSelectionKey(SelectionKey key) {
        this.selectKey = key;
        this.setRegWithSelector(true);
    }


    public Object getAttribute(String key) {
    	Object value ;
        synchronized(attrMap){
        	value = attrMap.get(key);
        }
        return value;
    }


    /**
     * Throws SESSION_IS_CLOSED once closed; otherwise the filter chain decides how the buffer and
     * marker reach the channel.
     */
    public void write(ByteBuffer buf, Object marker) throws  Exception {
    	if (isClosed()) {
            throw new EMBException(EMBConst.SESSION_IS_CLOSED,"Session is closed!");
        }
        filterChain.filterWrite(this, buf, marker);
    }


    /**
     * Returns the previous value, or null when the key had none.
     */
    public Object setAttribute(String key, Object value) {
    	Object obj;
    	synchronized(attrMap){
    		obj = attrMap.get(key);
    		attrMap.put(key, value);
        }
    	return obj;
    }


    public Object removeAttribute(String key) {
    	Object obj;
    	synchronized(attrMap){
    		obj = attrMap.get(key);
    		attrMap.remove(key);
        }
        return obj;

    }


    public boolean isConnected() {
        return true;
    }


    public InetSocketAddress getRemoteAddress() {
        return remoteSocketAddress;
    }


    public InetSocketAddress getLocalAddress() {
        return localSocketAddress;
    }


    public long getReadBytes() {
        return readBytes;
    }

    public void increaseReadBytes(long incrementSize) {
        readBytes += incrementSize;
    }

    public void increaseWrittenBytes(long incrementSize) {
        writenBytes += incrementSize;
    }

    public long getWrittenBytes() {
        return writenBytes;
    }


    public long getWrittenWriteRequests() {
        return writenRequest;
    }

    public void increaseWriteRequests() {
        writenRequest++;
    }

    public long getCreationTime() {
        return creatTime;
    }

    public IoFilterChain getFilterChain() {
        return filterChain;
    }

    public void increaseReadMsgCount() {
        readRequestCount++;
    }
    
    public byte getCharSet(){
    	return charSet;
    }
    
    public void setCharSet(byte charSet){
    	this.charSet = charSet;
    }

    public boolean isSubPkgs(ByteBuffer buffer,SocketWriteObj swo) {
		if (swo.getMsgVersion() == 2 && swo.getLimitSize() > 0
				&& buffer.limit() > swo.getLimitSize()) {
			return true;
		}else{
			return false;
		}

	}

	/**
	 * Splits only for message version 2 with a positive limit that the buffer exceeds. A limit of
	 * 0 or any other version sends the buffer in one write.
	 */
	public void write(ByteBuffer buffer, Object marker, SocketWriteObj swo) throws Exception {

		if (swo.getMsgVersion() == 2 && swo.getLimitSize() > 0
				&& buffer.limit() > swo.getLimitSize()) {
			sendBigMsgs(swo, buffer, marker);
		} else {
			write(buffer, marker);
		}
	}

	/**
	 * With limit 2500 and maxSize 1000, subSize is 2 and left is 500. Chunks 0-999 and 1000-1999
	 * are sent synchronously, then 2000-2499 is flagged last and written with the caller's marker
	 * without waiting. With limit 3000, left is 0, so the last chunk has length zero. One message
	 * object is reused: each chunk clears its contents and gets a fresh GUID, while the original
	 * seqId travels inside SubMsgContent.
	 */
	public boolean sendBigMsgs(SocketWriteObj swo, ByteBuffer buffer, Object marker) throws EMBException, Exception {

		int maxSize = swo.getLimitSize();
		if (buffer.limit() <= maxSize)
			return false;

		int subSize = buffer.limit() / maxSize;
		int left = buffer.limit() % maxSize;
		String id = swo.getSeqId();

		InnerEMessage m = new InnerEMessage(EMBConst.SEND_SUB_MSGS);
		m.setBinaryMsg(true);
		m.setSourceURL(this.getLocalUrl());

		for (int i = 0; i < subSize + 1; i++) {

			SubMsgContent msg;
			if (i == subSize) {

				msg = new SubMsgContent(true, id, buffer, i * maxSize, left);
			} else {
				msg = new SubMsgContent(false, id, buffer, i * maxSize, maxSize);
			}

			m.removeAllObj();
			m.addMessageObject(new EByteArray(msg.toByteArray()));
			m.setSequenceID(GUID.getGUID());

			if (msg.isLast == true) {
				dMsg.info("send for " + swo.getSeqId() + " " + m.getSequenceID() + " " + (i == subSize));
				write(MMLTool.convertEMessage(m, this), marker);
			} else {
				sendSyncSubMsg(m);
			}

		}

		dMsg.info("end for " + swo.getSeqId());
		return true;
	}

    public Object sendSyncSubMsg(InnerEMessage m) throws EMBException, Exception {
		// The entry is registered and the write is issued while subRes is locked, so an
		// acknowledgement cannot be looked up before the entry exists. The thread then blocks
		// first until the chunk is sent and then until addBigResponse supplies the reply.
		CmdInfo ci = new CmdInfo(m.getSequenceID(), true);
		synchronized(subRes){
			subRes.put(m.getSequenceID(), ci);

			write(MMLTool.convertEMessage(m, this), ci);
		}
		ci.waitSended();
		dMsg.info("sendSync:start:" + m.getSequenceID());
		Object rtn = ci.waitReturn();
		dMsg.info("sendSync:end:" + m.getSequenceID());
		return rtn;
	}

    /**
     * The whole method holds the static subMsgs lock, so chunk handling for all sessions is
     * serialized. Chunks are appended in arrival order, which the sender keeps by waiting for each
     * acknowledgement before sending the next chunk. The buffer starts at chunk count times the
     * final chunk's length and auto-expands when earlier chunks are longer.
     */
    public void addSubMsgs(InnerEMessage m) throws Exception{

		synchronized(subMsgs){
			EByteArray eb = (EByteArray)m.getAllMessageObject().get(0);
			SubMsgContent msg = SubMsgContent.getInstanceFromByteArray(eb.getByteArray());
			List<SubMsgContent> items = subMsgs.get(msg.seqId);
			if(items == null){
				items = new ArrayList();
				subMsgs.put(msg.seqId, items);
			}
			dMsg.info("receive sub:" + m.getSequenceID());
			items.add(msg);

			if (msg.isLast == true) {

				ByteBuffer rcv = ByteBuffer.allocate(items.size() * msg.getLength());
				rcv.setAutoExpand(true);

				for (SubMsgContent temp : items) {
					rcv.put(temp.contents);
				}

				rcv.flip();
				dMsg.info("finish one final msg:" + msg);
				getHandler().dataRead(this, rcv);
				subMsgs.remove(msg.seqId);
			} else {

				// The acknowledgement reuses the chunk's sequence ID, which the sender's
				// sendSyncSubMsg is waiting on, and carries the original seqId as its payload.
				InnerEMessage rcv = new InnerEMessage(EMBConst.SEND_SUB_MSGS_ACK);
				rcv.setMsgType((byte) 16);
				rcv.setSequenceID(m.getSequenceID());
				rcv.setSourceURL(getLocalUrl());
				rcv.addMessageObject(new EByteArray(msg.seqId.getBytes()));
				rcv.setBinaryMsg(true);
				//send rsp
				write(MMLTool.convertEMessage(rcv, this), m.getSequenceID());

			}
		}

	}

    /**
     * A reply whose sequence ID has no pending entry is ignored, and the log then shows null.
     */
    public void addBigResponse(InnerEMessage m){

		CmdInfo ci;
		synchronized(subRes){
			ci = subRes.remove(m.getSequenceID());
			if(ci != null)
				ci.setSynCmdReturn(m);
		}
		dMsg.info("remove.."+m.getSequenceID()+" "+ci);
	}
    
    /**
	 * @return the isRegWithSelector
	 */
	public boolean isRegWithSelector() {
		return isRegWithSelector;
	}

	/**
	 * @param isRegWithSelector the isRegWithSelector to set
	 */
	public void setRegWithSelector(boolean isRegWithSelector) {
		this.isRegWithSelector = isRegWithSelector;
	}

	 public void setWriteTime (long wTime){
		 this.writeTime = wTime;
	 }

	 public ParserMmlAttach getParserMmlAttach (){
		 return this.attach;
	 }

    public String getWriteTime() {

     // A new formatter on each call avoids sharing a SimpleDateFormat, which is not thread-safe.
     SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");
     
     return sdFormat.format(new Date(writeTime)) ;
  }

	@Override
	public String toString() {
		// Goes through the getters, so the URLs of a session without a channel are built here if
		// needed.
		return this.getClass().getSimpleName()+" [localUrl=" + this.getLocalUrl() + ", remoteUrl=" + this.getRemoteUrl() + ", Seq="
				+ sessionID + ", createTime=" + EMBConst.SIMPLE_DF.format(new Date(creatTime)) + "]";
	}

	public void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
	}

	public boolean isPaused() {
		return isPaused;
	}
    
  
    
    
}
