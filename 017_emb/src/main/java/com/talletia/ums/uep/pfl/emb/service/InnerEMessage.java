/*
 * Carries one bus message between layers and nodes. Routing and identity fields are kept as
 * strings in the header Properties: command code, URLs, paths, sequence and session IDs, handler,
 * type and versions. Timeout, transfer, async-response, receive-MML and source-node values live in
 * the separate pro Properties, which is where setMsgHeadProperty writes. The payload is an ordered
 * list whose entries are single message objects or whole same-class arrays. A message can instead
 * carry MML text, from which getMessageCode derives the code when the header code is zero. Static
 * factories build and test the null, asynchronous-end and batch-notify marker messages, and
 * several string methods render the message for logging.
 */
package com.talletia.ums.uep.pfl.emb.service;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBUrl;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.MsgHead;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * 消息体
 */
public class InnerEMessage implements EMessage, Serializable {
	/**
	 * Logger used by getBinMsg to warn when a non-binary message is asked for its bytes.
	 */
	public DebugPrn dMsg = new DebugPrn("InnerEMessage");

	/**
	 * Field serialVersionUID.
	 */
	private static final long serialVersionUID = -6463486093327909071L;

	/** 消息发送方式：表示同步命令 */
	public static final byte TYPE_SYNCMD = 1;
	/** 消息发送方式：表示异步命令 */
	public static final byte TYPE_ASYNCMD = 2;

	/**
	 * Type codes are written to the header by setMsgType as decimal strings and read back with
	 * Byte.parseByte, so every value must fit in a signed byte; getMsgType falls back to 1 when no
	 * type is set.
	 */
	public static final byte TYPE_ASYNCMD_NO_REP = 5;

	/** 消息发送方式：表示异步响应 */
	public static final byte TYPE_ASYN_RESPONSE = 4;
	/** 消息发送方式：表示异步响应结束信息 */
	public static final byte TYPE_ASYN_RESPONSE_END = 8;

	/** 消息发送方式：表示同步响应 */
	public static final byte TYPE_SYN_RESPONSE = 16;
	/** 消息发送方式：表示通知 */
	public static final byte TYPE_NOTIFY = 32;
	/** 消息发送方式：表示二进制通知 */
	public static final byte TYPE_BIN_NOTIFY = 3;
	/** 消息发送方式：表示二进制命令 */
	public static final byte TYPE_BIN_CMD = 7;
	
	/** 外部参数 */
	public Properties pro = new Properties();
	/**
	 * Header keys; the static FromHead readers use the same names, so a Properties copy taken from
	 * getMsgHead can be queried without an instance.
	 */
	private static final String KEY_SOURCE_URL = "KEY_SOURCE_URL";
    private static final String KEY_DEST_URL = "KEY_DEST_URL";
    private static final String KEY_SOURCE_PATH = "KEY_SOURCE_PATH";
    private static final String KEY_DEST_PATH = "KEY_DEST_PATH";
    private static final String KEY_SEQUENCE_ID = "KEY_SEQUENCE_ID";
    private static final String KEY_CMD_CODE = "KEY_CMD_CODE"; // 命令码
    private static final String KEY_APP_VERSION = "KEY_APP_VERSION"; // 应用版本
    private static final String KEY_MSG_TYPE = "KEY_MSG_TYPE";
    private static final String KEY_HANDLER = "KEY_HANDLER";
    private static final String KEY_SESSIONID = "KEY_SESSIONID";
    private static final String KEY_MSG_VERSION = "KEY_MSG_VERSION";
    /**
     * Unlike the keys above, this key and KEY_MSG_ASYNCRESPONSE are stored in pro, not header, so
     * getMsgHead does not include them.
     */
    private static final String KEY_MSG_TIMEOUT = "KEY_MSG_TIMEOUT";
    
    private static final String KEY_MSG_ASYNCRESPONSE = "KEY_MSG_ASYNCRESPONSE";
	
    /**
     * Replaced as a whole by setMsgHead and copied out by getMsgHead.
     */
    private Properties header = new Properties();
	/**
	 * Each entry is either one EMessageObject or an EMessageObject[] appended as a single entry by
	 * addMessageObjects; toCompleteString and getBinMsg rely on this layout.
	 */
	private LinkedList objList = new LinkedList(); // 存储所有的消息对象
	private EMessage[] notifys; // 内部层间响应

	private byte[] layerBuffer; // 存放消息层间传递时协议层间传递信息
	private boolean layerBufferZip = false; // layerBuffer部分是否压缩

	private String mml; // 处理方式为MML打包透传的mml回应

	private String marker; // 存放转发调用方的标识，供后期透传使用

	private boolean isBinary = false; // 是否为二进制msg缺省为false

	/**
	 * Epoch milliseconds at construction; setCreateTime can overwrite it.
	 */
	private long createTime = System.currentTimeMillis();

	private int limitSize; // 协议承载能力

	private String handlerUrl; // 消息处理地址

	private int threadNum; // 线程池编号

	private MsgHead mh; // 协议消息头

	private int asynTimeout = 0; // 异步命令应答超时时长

	/**
	 * Read once when the class loads, and only if EmbInit.isServer is already true at that moment;
	 * otherwise it stays null and setSrcNodeId adds nothing.
	 */
	private static String SRC_NODE_ID = null; // 源节点ID，表示发出EMessage的节点
	static {
		if (EmbInit.isServer) {
			SRC_NODE_ID = FrameServiceAccess.getSystemEnvService().getCurrentNode().getNodeId();
		} 
	}
	/**
	 * 内部消息类构造函数
	 */
	public InnerEMessage() {
		// Code 0 stands for no code, so getMessageCode throws on such a message unless MML is set
		// later.
		this(0);
	}

	/**
	 * 较好的创建EMessage;
	 * 
	 * @param iCode
	 *            int 消息码
	 */
	public InnerEMessage(int iCode) {
		header.setProperty(KEY_CMD_CODE, String.valueOf(iCode));
		// The node ID goes into pro, not into the header.
		setSrcNodeId();
	}

	/**
	 * 透传时支持MML创建EMessage
	 * @param mml String
	 */
	public InnerEMessage(String mml) {
		this.mml = mml;
		// This runs after mml is assigned. The header has no code yet, so getMessageCode parses it
		// from the MML, and storing the result makes later calls read it from the header. MML
		// whose code is not numeric makes this constructor throw IllegalArgumentException.
		setMessageCode(getMessageCode() + "");
		setSrcNodeId();
	}
	
	/**
	 * 在消息头中记录源节点ID
	 */
	private void setSrcNodeId() {
		if(SRC_NODE_ID != null) {
			setMsgHeadProperty("SRC_NODEID_KEY_4X", SRC_NODE_ID);
		}
	}

	/**
	 * 获取消息码
	 * 
	 * @return int
	 * @throws IllegalArgumentException
	 */
	public int getMessageCode() {

		// A missing code reads as 0; a stored non-numeric code makes parseInt throw
		// NumberFormatException.
		int code = Integer.parseInt(header.getProperty(KEY_CMD_CODE, "0")); // 命令码

		// A non-zero header code wins over the MML: header "100" with MML also set returns 100
		// without parsing the MML.
		if (code != 0) {
			return code;
		}
		if (mml != null) {
			try {
				String codeStr = MMLTool.getCommandCodeByMML(mml);
				code = Integer.parseInt(codeStr);
				return code;
			} catch (NumberFormatException ex) {
                throw new IllegalArgumentException("pseudo is used !" + this.mml);
			}
		} else {
            throw new IllegalArgumentException("EMessage status error!");
		}
	}

	/**
	 * 设置消息代码
	 * 
	 * @param strCode
	 *            消息码
	 */
	public void setMessageCode(String strCode) {
		header.setProperty(KEY_CMD_CODE, strCode);
	}
	
	public String getAppVersion() {
		return header.getProperty(KEY_APP_VERSION, "");
	}
	
	public void setAppVersion(String ver) {
		header.setProperty(KEY_APP_VERSION, ver);
	}

	public int getMsgVersion() {
		// Defaults to 2 when no version has been set.
		return Integer.parseInt(header.getProperty(KEY_MSG_VERSION, String.valueOf(2)));
	}
	
	public void setMsgVersion(int ver) {
		header.setProperty(KEY_MSG_VERSION, String.valueOf(ver));
	}

	/**
	 * 获取目标URL
	 * 
	 * @return EMBUrl 目标URL
	 */
	public EMBUrl getDestinationURL() {

		String tmp = header.getProperty(KEY_DEST_URL);
		if (tmp == null) {
			return null;
		}
		return EMBUrl.getInstanceByString(tmp);
	}

	/**
	 * 设置目标URL
	 * 
	 * @param url
	 *            目标URL
	 */
	public void setDestinationURL(EMBUrl url) {
		// A null url removes the key, so getDestinationURL returns null again.
		if (url == null) {
			header.remove(KEY_DEST_URL);
		} else {
			header.setProperty(KEY_DEST_URL, url.toString());
		}
	}

	/**
	 * 获取目标端的Path
	 * 
	 * @return Path
	 */
	public Path getDestinationPath() {
		String tmp = header.getProperty(KEY_DEST_PATH);
		if (tmp == null) {
			return null;
		}
		return Path.getInstanceByString(tmp);
	}

	/**
	 * 设置目标端的Path
	 * 
	 * @param path
	 *            目标Path
	 */
	public void setDestinationPath(Path path) {
		if (path == null) {
			header.remove(KEY_DEST_PATH);
		} else
			header.setProperty(KEY_DEST_PATH, path.toString());
		
	}

	/**
	 * 添加消息对象
	 * 
	 * @param mo
	 *            消息对象
	 */
	public void addMessageObject(EMessageObject mo) {
		objList.addLast(mo);
	}
	
	/**
	 * 移除所有的消息体
	 * 
	 */
	public void removeAllObj(){
		objList.clear();
	}

	/**
	 * 批量添加消息对象
	 * 
	 * @param mos
	 *            消息对象
	 */
	public void addMessageObjects(EMessageObject[] mos) {
		if (mos == null) {
            throw new IllegalArgumentException("array can not be null");
		}
		if (mos.length > 0) {
			EMessageObject mo = mos[0];
			if (mo == null) {
                throw new IllegalArgumentException("array can not be null");
			}
			// Only the first element is null-checked. All later elements must have exactly the
			// same runtime class as the first, and a subclass counts as different: {A, A, B}
			// throws.
			Class moClass = mo.getClass();
			int count = mos.length;
			for (int i = 1; i < count; i++) {// 查看数组元素是否相同
				if (moClass != mos[i].getClass())
                    throw new IllegalArgumentException(
                            "The types of elements in array are different!");
			}
		}
		// The whole array is appended as one list entry, not element by element; an empty array is
		// accepted and stored too.
		objList.addLast(mos);
	}

	/**
	 * 取得所有的消息对象<BR>
	 * 
	 * @return List 所有的消息对象
	 */
	public List getAllMessageObject() {
		// Shallow copy: adding or removing entries in the result leaves the message unchanged, but
		// the entries themselves are shared.
		return (List) objList.clone();
	}

	/**
	 * 获取源URL
	 * 
	 * @return EMBUrl 源URL
	 */
	public EMBUrl getSourceURL() {
		return getSourceURLFromHead(header);
	}

	/**
	 * 获取消息中源地址URL
	 * 
	 * @param p
	 *            消息头（Properties）
	 * @return URL
	 */
	public static EMBUrl getSourceURLFromHead(Properties p) {
		String tmp = p.getProperty(KEY_SOURCE_URL);
		if (tmp == null) {
			return null;
		}
		return EMBUrl.getInstanceByString(tmp);
	}

	/**
	 * 设置源URL
	 * 
	 * @param sUrl
	 *            源URL
	 */
	public void setSourceURL(EMBUrl sUrl) {
		// Unlike setDestinationURL, null is not treated as removal here, so sUrl must be non-null.
		header.setProperty(KEY_SOURCE_URL, sUrl.toString());
	}

	/**
	 * 获取消息源Path
	 * 
	 * @return Path 源Path
	 */
	public Path getSourcePath() {
		return getSourcePathFromHead(header);
	}

	/**
	 * 获取消息中源Path
	 * 
	 * @param p
	 *            消息头（Properties）
	 * @return Path
	 */
	public static Path getSourcePathFromHead(Properties p) {
		String tmp = p.getProperty(KEY_SOURCE_PATH);
		if (tmp == null) {
			return null;
		}
		return Path.getInstanceByString(tmp);
	}

	/**
	 * 设置源Path,仅框架内部使用
	 * 
	 * @param sPath
	 *            源Path
	 */
	public void setSourcePath(Path sPath) {
		// A null path removes the key. Otherwise the path is stored in the form built by
		// EMBConst.getPmuStringByPathWithEMSID, which getSourcePathFromHead later parses with
		// Path.getInstanceByString.
		if (sPath == null) {
			header.remove(KEY_SOURCE_PATH);
		} else
			header.setProperty(KEY_SOURCE_PATH, EMBConst.getPmuStringByPathWithEMSID(sPath));
	}

	/**
	 * 根据接受到的消息头设置应答消息头
	 * @param request msg
	 */
	public void setHeadForResponse(InnerEMessage request) {
		// Reverses direction: the request's source URL and path become this message's destination
		// URL and path, and the sequence ID, session ID and message version are copied over
		// unchanged.
		setDestinationURL(request.getSourceURL());
		setSequenceID(request.getSequenceID());
		setSessionID(request.getSessionID());
		setDestinationPath(request.getSourcePath());
		this.setMsgVersion(request.getMsgVersion());
		// The transfer flag is copied only when the request carries one, and it is inverted: a
		// request marked true gives a response marked false.
		if (EMBConst.containsTransferFlag(request.pro)) {
			setTransferFlag(!request.isTransfer());
		}
		if (EMBConst.isReceiveMml(request.pro)) {
			setReceiveMml(true);
		}
	}

	/**
	 * 获得消息传递的标志
	 * 
	 * @return String 此id用在消息的异步通信
	 */
	public String getSequenceID() {
		return getSequenceIDFromHead(header);
	}

	/**
	 * 根据Properties查找相应的sequenceID
	 * 
	 * @param p
	 *            消息头（Properties）
	 * @return String sequenceID
	 */
	private static String getSequenceIDFromHead(Properties p) {
		// An absent sequence ID reads as the empty string.
		return p.getProperty(KEY_SEQUENCE_ID, "");
	}

	/**
	 * 设置id
	 * 
	 * @param id
	 *            消息传递的标志
	 */
	public void setSequenceID(String id) {
		header.setProperty(KEY_SEQUENCE_ID, id);
	}

	/**
	 * 设置消息类型
	 * 
	 * @param type
	 *            byte 消息类型
	 */
	public void setMsgType(byte type) {
		header.setProperty(KEY_MSG_TYPE, String.valueOf(type));
	}

	/**
	 * 获得消息类型
	 * 
	 * @return byte
	 */
	public byte getMsgType() {
		// An unset type reads as 1, TYPE_SYNCMD.
		String tmp = header.getProperty(KEY_MSG_TYPE, "1");
		return Byte.parseByte(tmp);
	}
	
	/**
	 * 获得消息头域
	 * 
	 * @return Properties
	 */
	public Properties getMsgHead() {
		// Returns a copy, so edits to it leave this message unchanged; entries in pro, such as the
		// timeout, are not part of it.
		return (Properties) this.header.clone();	
	}
	
	/**
	 * 设置消息头域
	 * 
	 * @param p
	 */
	public void setMsgHead(Properties p) {
		// Stores a copy of p, so the caller's later changes to p do not reach this message; p must
		// be non-null.
		header = (Properties) p.clone();	
	}

	/**
	 * 获得消息处理类Handler
	 * 
	 * @return String
	 */
	public String getHandler() {
		return header.getProperty(KEY_HANDLER);
	}

	/**
	 * 设置消息处理类Handler
	 * 
	 * @param handlerName
	 *            String 消息处理类
	 */
	public void setHandler(String handlerName) {
		if (handlerName == null) {
            throw new IllegalArgumentException("Handler can not be empty");
		}
		// Only null is rejected; any other name is trimmed before it is stored.
		header.setProperty(KEY_HANDLER, handlerName.trim());
	}

	/**
	 * 获得sessionId
	 * 
	 * @return String
	 */
	public String getSessionID() {
		// An absent session ID reads as "-1".
		return header.getProperty(KEY_SESSIONID, "-1");
	}

	/**
	 * 设置sessionId
	 * 
	 * @param sessionid
	 *            String
	 */
	public void setSessionID(String sessionid) {
		header.setProperty(KEY_SESSIONID, sessionid);
	}

	/**
	 * 获取自定义字符串，显示code、sequenceId、目标地址和marker
	 * 
	 * @return String
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Code:");
		// getMessageCode can throw here, so toString fails on a message that has neither a code
		// nor MML.
		buffer.append(getMessageCode());
		buffer.append("  ,sequenceId:" + header.getProperty(KEY_SEQUENCE_ID, ""));
		buffer.append("  ,destUrl:" + getDestinationURL());
		buffer.append("  ,destPath:" + getDestinationPath());
		buffer.append("  ,marker:" + getMarker());
		return buffer.toString();
	}

	public String toCompleteString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Code:");
		buffer.append(getMessageCode());
		buffer.append(",sequenceId:").append(header.getProperty(KEY_SEQUENCE_ID, ""));
		buffer.append(",destUrl:").append(getDestinationURL());
		buffer.append(",destPath:").append(getDestinationPath());
		buffer.append(",marker:").append(getMarker());
		buffer.append(",transfer:").append(isTransfer());
		// Only the length of the layer buffer is shown, not its content.
		buffer.append(",transferbuf:").append(layerBuffer == null ? "null" : layerBuffer.length);
		
		// Iterates the live payload list directly, without the copy that getAllMessageObject
		// makes.
		List list = objList;

		Iterator it = list.iterator();
		int i = 0;
		while (it.hasNext()) {
			buffer.append("  Object" + i++ + ":");
			Object obj = it.next();
			if (obj == null) {
				buffer.append("null");
			} else if (obj instanceof EMessageObject[]) {
				// Arrays print as their class and element count rather than element by element.
				buffer.append(obj.getClass()).append("@=").append(((EMessageObject[]) obj).length);
			} else {
				buffer.append(obj.toString());
			}
		}
		buffer.append(",mml:" + this.mml);
		return buffer.toString();
	}

	
	public String toPrnString() {
		String completeString = toCompleteString();
		// Caps the text at 500 characters: a 620-character string becomes its first 497 characters
		// plus "...", exactly 500, and a string of 500 or fewer passes unchanged.
		return completeString.length() > 500 ? completeString.substring(0, 497) + "..." : completeString;
	}
	
	
	/**
	 * 生成一个代表空消息对象
	 * 
	 * @return InnerEMessage
	 */
	static InnerEMessage makeNullMsg() {
		// Marker messages are recognised by their code alone, as isNullMsg shows.
		return new InnerEMessage(EMBConst.NULL_MESSAGE_CODE);
	}

	/**
	 * 判断一个消息是否为空消息
	 * 
	 * @return boolean
	 */
	static boolean isNullMsg(EMessage msg) {
		if (msg == null) {
			// A null reference does not count as a null message.
			return false;
		} else {
			return (EMBConst.NULL_MESSAGE_CODE == msg.getMessageCode()) ? true
					: false;
		}
	}

	/**
	 * 生成一个异步请求响应结束消息对象
	 * 
	 * @return InnerEMessage
	 */
	static InnerEMessage makeAsynEndMsg() {
		// isAsynEndMsg recognises this message by its code alone; the type is set as well for code
		// that reads getMsgType.
		InnerEMessage msg = new InnerEMessage(EMBConst.RESPONSE_END);
		msg.setMsgType(InnerEMessage.TYPE_ASYN_RESPONSE_END);
		return msg;
	}

	/**
	 * 生成一个批通知消息码
	 * @return InnerEMessage
	 */
	static InnerEMessage makeBatchNotifyMsg() {
		InnerEMessage msg = new InnerEMessage(EMBConst.BATCH_NOTIFY_CODE);
		msg.setMsgType(InnerEMessage.TYPE_NOTIFY);
		return msg;
	}

	/**
	 * 判断消息是否是批通知消息
	 * @return boolean
	 */
	public boolean isBatchNotifyMsg() {
		return (EMBConst.BATCH_NOTIFY_CODE == getMessageCode()) ? true : false;
	}

	/**
	 * 判断一个消息是否为异步请求响应结束消息
	 * 
	 * @return boolean
	 */
	static boolean isAsynEndMsg(EMessage msg) {
		if (msg == null)
			return false;
		else
			return (EMBConst.RESPONSE_END == msg
					.getMessageCode()) ? true : false;
	}

	/**
	 * 设置MML
	 * 
	 * @param mml
	 *            String
	 */
	public void setMML(String mml) {
		// Replaces the MML without touching the header code; once a non-zero code is stored,
		// getMessageCode ignores the MML.
		this.mml = mml;
	}

	/**
	 * 获取MML
	 * 
	 * @return String MML
	 */
	public String getMML() {
		return this.mml;
	}

	/**
	 * @param marker
	 */
	public void setMarker(String marker) {
		this.marker = marker;
	}

	/**
	 * 获取标识
	 * 
	 * @return String marker
	 */
	public String getMarker() {
		return marker;
	}

	/**
	 * 判断消息是否是二进制的消息
	 * 
	 * @return boolean true:是二进制的消息
	 */
	public boolean isBinaryMsg() {
		return isBinary;
	}

	/**
	 * 将通知消息设置为二进制类型
	 * 
	 * @param binaryNotify
	 */
	public void setBinaryMsg(boolean binaryNotify) {
		this.isBinary = binaryNotify;
	}

	/**
	 * 获取命令超时时间 时间粒度为ms
	 * 
	 * @return int 命令超时时间
	 */
	public int getTimeout() {

		// The timeout lives in pro; when unset it reads as 0 ms.
		return Integer.parseInt(pro.getProperty(KEY_MSG_TIMEOUT, "0"));
	}

	/**
	 * 设置命令超时时间 时间粒度为ms
	 * 
	 * @param timeout
	 *            命令超时时间 int
	 */
	public void setTimeout(int timeout) {

		pro.setProperty(KEY_MSG_TIMEOUT, String.valueOf(timeout));
	}

	/**
	 * 设置消息内的对象列表
	 * 
	 * @param list
	 *            List 对象列表
	 */
	public void setObjectList(LinkedList list) {
		// The given list is kept as it is, not copied, so later changes made by the caller show
		// through.
		objList = list;
	}

	/**
	 * 转换为send消息
	 * 
	 * @return String
	 */
	public String toSendString() {
		EMBUrl destUrl = this.getDestinationURL();
        String destUrlStr = "";
		if (destUrl != null) {
			destUrlStr = new StringBuffer(destUrl.getIPAddress()).append(":")
					.append(destUrl.getPort()).toString();
		}
		StringBuffer buffer = new StringBuffer();
		// Fields are separated by spaces. Code 100, sequence 7 and destination IP a with port 9
		// give "100 7 a:9 ", followed by the path and then the marker, if set, with no space
		// between them. A null path prints as null, and a missing URL leaves two spaces side by
		// side.
		buffer.append(getMessageCode()).append(" ");
		buffer.append(header.getProperty(KEY_SEQUENCE_ID, "")).append(" ");
		buffer.append(destUrlStr).append(" ");
		buffer.append(this.getDestinationPath())
				.append(getMarker() == null ? "" : getMarker());
		return buffer.toString();
	}

	/**
	 * 转换为receive消息
	 * 
	 * @return String
	 */
	public String toReceiveString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getMessageCode()).append(" ");
		// Only the code and sequence ID, such as "100 7".
		buffer.append(header.getProperty(KEY_SEQUENCE_ID, ""));
		return buffer.toString();
	}
	
	public void setLimitSize(int limitSize) {
		this.limitSize = limitSize;
	}

	public int getLimitSize() {
		return limitSize;
	}

	/**
	 * 获取二进制数据
	 * 
	 * @return byte[]
	 */
	public byte[] getBinMsg() {
		if (isBinary) {
			// Assumes the first payload entry is an EByteArray; an empty payload, or another type
			// in that position, makes this throw instead of returning null.
			byte[] binMsg = ((EByteArray) getAllMessageObject().get(0)).getByteArray();
			return binMsg;
		} else {
			dMsg.warn("message is not a binary message!");
			return null;
		}
	}

	/**
	 * 设置消息头自定义属性
	 *  
	 * @param key String
	 * @param value String
	 */
	public void setMsgHeadProperty(String key, String value) {
		// Custom properties go into pro, the same store as the timeout and transfer flag, not into
		// the header that getMsgHead returns.
		pro.setProperty(key, value);
	}

	/**
	 * 获取消息头自定义属性
	 *  
	 * @param key String
	 * @return String
	 */ 
	public String getMsgHeadProperty(String key) {
		return pro.getProperty(key);
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setAsyncResponseCommand(boolean isArc) {
		pro.setProperty(KEY_MSG_ASYNCRESPONSE, String.valueOf(isArc));
	}

	public boolean getAsyncResponseCommand() {
		// Reads as false when never set.
		return Boolean.parseBoolean(pro.getProperty(KEY_MSG_ASYNCRESPONSE, "false"));
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	public String getHandlerUrl() {
		return handlerUrl;
	}

	public void setHandlerUrl(String handlerUrl) {
		this.handlerUrl = handlerUrl;
	}

	public MsgHead getMh() {
		return mh;
	}

	public void setMh(MsgHead mh) {
		this.mh = mh;
	}

	public void setTransferFlag(boolean flag) {
		// Stored as "true" or "false" under EMB_TRANSFER_KEY8184; isTransfer reads it back through
		// EMBConst.isTransferFlag.
		setMsgHeadProperty("EMB_TRANSFER_KEY8184", String.valueOf(flag));
	}

	public boolean isTransfer() {
		return EMBConst.isTransferFlag(pro);
	}

	public byte[] getLayerBuffer() {
		return layerBuffer;
	}

	public void setLayerBuffer(byte[] buffer) {
		this.layerBuffer = buffer;
	}

	public boolean isLayerBufferZip() {
		return layerBufferZip;
	}

	public void setLayerBufferZip(boolean layerBufferZip) {
		this.layerBufferZip = layerBufferZip;
	}

	public EMessage[] getNotifs() {
		return notifys;
	}

	public void setNotifys(EMessage[] items) {
		notifys = items;
	}

	/**
	 * 移除默认的源节点ID属性
	 */
	public void removeDefaultProperties() {
		// Removes the source node ID that the constructors place in pro.
		pro.remove("SRC_NODEID_KEY_4X");
	}
	
	
    /**
     * set default pro, used currently for setting 
     * SRC_NODEID_KEY_4X Property for sending EMessage
     * 
     * @param properties
     */
	public void setDefaultProperties(Properties properties) {
		// Copies only the source node ID key, and only when it is present; other entries are
		// ignored, and an absent key leaves the current value in place.
		if(properties.getProperty("SRC_NODEID_KEY_4X") != null) {
			pro.setProperty("SRC_NODEID_KEY_4X", properties.getProperty("SRC_NODEID_KEY_4X"));
		}
	}

	public void setReceiveMml(boolean mmlFlag) {
		// setHeadForResponse calls this with true when EMBConst.isReceiveMml holds for the
		// request's pro.
		pro.setProperty("KEY_MSG_RECEIVE_MML", String.valueOf(mmlFlag));
	}

	public void setAsynResponseTimeout(int timeout) {
		// A plain field defaulting to 0, separate from the timeout kept in pro.
		this.asynTimeout = timeout;
	}

	public int getAsynResoneTimeout() {
		return this.asynTimeout;
	}

}
