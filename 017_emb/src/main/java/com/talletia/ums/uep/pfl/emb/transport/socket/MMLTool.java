/*
 * Converts internal EMB messages to and from framed byte buffers for socket transport, and text
 * messages to and from their MML form. On send, convertEMessage picks the body source (raw layer
 * buffer, packed batch of notifications, MML text or a single byte array), may gzip it, then
 * prefixes a version 2 header (length-prefixed fields) or a version 1 header (fixed 64 bytes).
 * convertEMBException frames an exception the same way with type 64. On receive, convertByteBuffer
 * checks the magic bytes and dispatches on type and version, and text bodies end in convertMmlX,
 * which either binds a direct handler or parses through the shared EMBMmlService. Parsing of
 * oversized MML is limited by a shared two-permit semaphore.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.api.usf.bsf.system.Path;
import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.uep.api.pfl.emb.EByteArray;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageObject;
import com.talletia.ums.uep.api.pfl.emb.EString;
import com.talletia.ums.uep.api.pfl.embmml.EMBMmlService;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.layer.LayerCmdHandler;
import com.talletia.ums.uep.pfl.emb.service.DirectCenter;
import com.talletia.ums.uep.pfl.emb.service.EMBDirectManager;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;
import com.talletia.ums.uep.pfl.emb.transport.socket.session.SocketSession;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;
import com.talletia.ums.uep.pfl.emb.util.EMBCounterConst;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Semaphore;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang.StringUtils;

/**
 * MML解析工具
 */
public final class MMLTool {
	private static final DebugPrn dMsg = new DebugPrn(MMLTool.class.getName());

	/**
	 * Format name passed to the MML service; EMB_MML_TYPE_RECEIVE is used instead when the
	 * receiver asked to keep the raw MML.
	 */
	private static final String EMB_MML_TYPE = "emb";

	private static final String EMB_MML_TYPE_RECEIVE = "emb:true";
	private static EMBMmlService service = FrameServiceAccess.getEMBMmlService();

	/**
	 * Fair semaphore with two permits, so at most two MML texts over BIG_MSG_LIMIT are parsed by
	 * the service at once across all threads.
	 */
	private static final Semaphore available = new Semaphore(2, true);
	
	

	/**
	 * Destination path written into version 2 headers of messages that have none; built once from
	 * this system's UMS id and node id, with the last three parts empty.
	 */
	private static Path defaultPath;

	static {
		SystemLocalService systemService = FrameServiceAccess.getSystemLocalService();
		defaultPath = new Path(systemService.getUMSId(), systemService.getNodeId(), "", "", "");
	}

	/**
	 * EMessage转成对应的ByteBuffer
	 *
	 * @param msg
	 * @param session
	 * @return
	 * @throws EMBException
	 */
	public static ByteBuffer convertEMessage(InnerEMessage msg, SocketSession session) throws EMBException {
		// One-element array so getByteArrayFromStr can report back a charset change to 0 when
		// UTF-8 encoding fails; the header then records the charset actually used.
		byte[] charsetArray = new byte[] { session.getCharSet() };
		boolean ziped = false;
		byte[] body;
		// A layer buffer is already encoded and may already be gzipped, so it is sent as is and
		// its zip flag is carried over.
		if (msg.getLayerBuffer() != null) {
			body = msg.getLayerBuffer();
			ziped = msg.isLayerBufferZip();
		} else if (msg.isBatchNotifyMsg()) {
			body = converBatchEMessae(msg, charsetArray);
		} else if (!msg.isBinaryMsg()) {
			String msgStr = isUnifiedMessage(msg);
			body = getByteArrayFromStr(msgStr, charsetArray);
		} else {
			List objs = msg.getAllMessageObject();
			if (objs.size() == 0) {
				throw new EMBException(EMBConst.UNKNOWN_ERROR, "binary msg' size = 0 " + msg);
			}
			EMessageObject eobj = (EMessageObject) objs.get(0);
			if (!(eobj instanceof EByteArray)) {
				throw new EMBException(EMBConst.UNKNOWN_ERROR, "binary msg fist obj isn't ebytearray " + msg);
			}
			body = ((EByteArray) eobj).getByteArray();
		}

		// Size estimate used only for the big-message check below, taken as twice the body length
		// before compression; for example a 3000-byte body counts as 6000.
		long bodyLength = body.length * 2;
		// Only uncompressed, non-binary bodies above the configured threshold are gzipped; if
		// compression fails the flag stays false and the original bytes are sent.
		if ((!ziped) && (body.length > SocketConfig.getInstance().getMMLZipSize()) && (!msg.isBinaryMsg())) {
			boolean[] ziparray = new boolean[] { false };
			body = getCompressByteArray(body, ziparray);
			ziped = ziparray[0];
		}
		ByteBuffer buf;
		// Version 2 uses the extended header with URLs, paths and properties; every other version
		// uses the fixed 64-byte layout.
		if (msg.getMsgVersion() == 2) {
			buf = convertEMessageHead4X(msg, charsetArray[0], ziped, body, session);
		} else {
			buf = convertEMessageHead3X(msg, charsetArray[0], ziped, body, session);
		}
		body = null;
		buf.flip();
		// The big-message check runs after the frame is built, so an oversized message still costs
		// a full encode before MESSAGE_TOO_BIG_SEND is thrown.
		if (EMBCounterConst.prnBigMessageSend(bodyLength, String.valueOf(msg.getMessageCode()))) {
			throw new EMBException(EMBConst.MESSAGE_TOO_BIG_SEND, "size of sending msg is too big:" + bodyLength + ":" + msg);
		}
		return buf;
	}

	/**
	 * Repeats the body selection of convertEMessage to estimate size as twice the body length,
	 * without compression or a header. UTF-8 is assumed for text, and a binary message without a
	 * leading EByteArray yields 0 with a warning instead of an exception.
	 */
	public static int convertEMessageToByteLength(InnerEMessage msg) throws EMBException {
		byte[] charsetArray = new byte[] { 1 };
		boolean ziped = false;
		byte[] body;
		if (msg.getLayerBuffer() != null) {
			body = msg.getLayerBuffer();
			ziped = msg.isLayerBufferZip();
		} else if (msg.isBatchNotifyMsg()) {
			body = converBatchEMessae(msg, charsetArray);
		} else if (!msg.isBinaryMsg()) {
			String msgStr = isUnifiedMessage(msg);
			body = getByteArrayFromStr(msgStr, charsetArray);
		} else {
			List objs = msg.getAllMessageObject();
			if (objs.size() == 0) {
				dMsg.warn("binary msg has no obj:" + msg);
				return 0;
			}
			EMessageObject eobj = (EMessageObject) objs.get(0);
			if (!(eobj instanceof EByteArray)) {
				dMsg.warn("binary msg fist obj isn't ebytearray:" + msg);
				return 0;
			}
			body = ((EByteArray) eobj).getByteArray();
		}

		int bodyLength = body.length * 2;
		body = null;
		return bodyLength;
	}

	/**
	 * 批量通知转换成对应的byte[]
	 *
	 * @param batchMsg
	 * @param charsetArray
	 * @return
	 * @throws EMBException
	 */
	private static byte[] converBatchEMessae(InnerEMessage batchMsg, byte[] charsetArray) throws EMBException {
		// Packs each notification back to back as: int item header length, int marker length,
		// marker, binary flag byte, int code, int property length, property text, int body length,
		// body. The result becomes the body of the outer message.
		EMessage[] itMessages = batchMsg.getNotifs();

		// Initial capacity of 5 KB per item; auto-expand lets larger items grow it.
		ByteBuffer buffer = ByteBuffer.allocate(itMessages.length * 5 * 1024);
		buffer.setAutoExpand(true);
		for (int i = 0; i < itMessages.length; i++) {
			InnerEMessage tempMsg = (InnerEMessage) itMessages[i];

			// Properties the item shares with the outer message are dropped before its own are
			// written; on receive converBatchByteBuffer restores them from the outer header
			// through setDefaultProperties.
			tempMsg.removeDefaultProperties();

			byte[] marker = new byte[0];
			if (itMessages[i].getMarker() != null) {
				marker = tempMsg.getMarker().getBytes();
			}
			byte[] itemMsgHeadPro = new byte[0];
			if (tempMsg.pro.stringPropertyNames().size() > 0) {
				StringBuffer sbBuffer = new StringBuffer();
				for (String proKey : tempMsg.pro.stringPropertyNames()) {
					sbBuffer.append(proKey).append("=").append(tempMsg.pro.getProperty(proKey)).append("\n");
				}
				// Item properties are always encoded as UTF-8, matching the decoder, which always
				// parses them with charset 1.
				itemMsgHeadPro = getByteArrayFromStr(sbBuffer.toString(), new byte[] { 1 });
			}

			// Counts the two leading ints, marker, flag byte, code, property length int,
			// properties and body length int, but not the body; for a 4-byte marker and no
			// properties that is 8+4+1+4+4+0+4 = 25. The decoder only logs this value.
			int itemMsgHeadLength = 8 + marker.length + 1 + 4 + 4 + itemMsgHeadPro.length + 4;

			byte[] itemBody;
			if (!itMessages[i].isBinaryMsg()) {
				String msgStr = isUnifiedMessage(tempMsg);
				itemBody = getByteArrayFromStr(msgStr, charsetArray);
			} else {
				List objs = itMessages[i].getAllMessageObject();
				if (objs.size() == 0) {
					throw new EMBException(EMBConst.UNKNOWN_ERROR, "binary msg' size = 0 " + itMessages[i]);
				}
				EMessageObject eobj = (EMessageObject) objs.get(0);
				if (!(eobj instanceof EByteArray)) {
					throw new EMBException(EMBConst.UNKNOWN_ERROR, "binary msg fist obj isn't ebytearray " + itMessages[i]);
				}
				itemBody = ((EByteArray) eobj).getByteArray();
			}

			buffer.putInt(itemMsgHeadLength);
			buffer.putInt(marker.length);
			buffer.put(marker);
			buffer.put(itMessages[i].isBinaryMsg() ? (byte) 1 : 0);
			buffer.putInt(itMessages[i].getMessageCode());
			buffer.putInt(itemMsgHeadPro.length);
			buffer.put(itemMsgHeadPro);

			buffer.putInt(itemBody.length);
			buffer.put(itemBody);
		}

		buffer.flip();

		byte[] body = new byte[buffer.remaining()];
		// Copies from the start of the backing array, which holds exactly the written bytes
		// because the buffer was allocated here and flipped just before.
		System.arraycopy(buffer.buf().array(), 0, body, 0, body.length);

		return body;
	}

	/**
	 * 把EMessage中的对应对象转换成对应的MML，如果有自定义Handler，则无需转换。
	 *
	 * @param msg
	 * @return
	 * @throws EMBException
	 */
	public static InnerEMessage converEMessageInSameJVM(InnerEMessage msg) throws EMBException {
		msg.setCreateTime(System.currentTimeMillis());
		if ((!msg.isBinaryMsg()) && (!msg.isBatchNotifyMsg())) {
			String mml = isUnifiedMessage(msg);
			InnerEMessage msgTemp = null;
			try {
				msgTemp = convertMmlX(mml, msg.getDestinationPath(), EMBConst.isReceiveMml(msg.pro));
			} catch (EMBException e) {
				// Tags the parse error with the message sequence id so the failure can be matched
				// to the request.
				e.setMessageSequence(msg.getSequenceID());
				throw e;
			}

			msg.setObjectList((LinkedList) msgTemp.getAllMessageObject());
			msg.setMML(msgTemp.getMML());
			msg.setMessageCode(msgTemp.getMessageCode() + "");
			// A handler from the re-parse replaces the current one only when present, so an
			// existing handler survives a plain service parse.
			if (msgTemp.getHandler() != null) {
				msg.setHandler(msgTemp.getHandler());
			}
		}
		return msg;
	}

	/**
	 * EMBException转成对应的ByteBuffer
	 *
	 * @param ex
	 * @param session
	 * @return
	 * @throws EMBException
	 */
	public static ByteBuffer convertEMBException(EMBException ex, SocketSession session) throws EMBException {
		byte charset = session.getCharSet();
		// The exception is rendered as MML text and sent in a version 1 frame with type 64, which
		// convertByteBuffer turns back into an EMBException.
		String expStr = service.convertEMBExceptionToMml(ex, EMB_MML_TYPE);

		byte[] body;
		try {

			// Charset 1 means UTF-8, any other value the platform default; a UTF-8 failure falls
			// back to the default and the header is written with charset 0.
			if (charset == 1) {
				body = expStr.getBytes("UTF-8");
			} else {
				body = expStr.getBytes();
			}
		} catch (UnsupportedEncodingException e) {
			dMsg.info("getBytes(UTF-8) failed");
			body = expStr.getBytes();
			charset = 0;
		}

		ByteBuffer buf = convertEMBExceptionHead(ex, charset, body);

		body = null;

		buf.flip();
		return buf;

	}

	/**
	 * EMessage转换
	 *
	 * @param msg
	 * @param charset
	 * @param ziped
	 * @param body
	 * @return
	 */
	private static ByteBuffer convertEMessageHead4X(InnerEMessage msg, byte charset, boolean ziped, byte[] body,
			SocketSession session) {
		// Without a destination URL the session's local URL is written, so the field is never
		// empty.
		byte[] destUrl;
		if (msg.getDestinationURL() != null) {
			destUrl = msg.getDestinationURL().toString().getBytes();
		} else {
			destUrl = session.getLocalUrl().toString().getBytes();
		}
		byte[] sourceUrl = msg.getSourceURL().toString().getBytes();

		byte[] destPath;
		if (msg.getDestinationPath() != null) {
			destPath = msg.getDestinationPath().toString().getBytes();
		} else {
			destPath = EMBConst.getPmuStringByPath(defaultPath).getBytes();
		}
		byte[] sourcePath;
		if (msg.getSourcePath() != null) {
			sourcePath = msg.getSourcePath().toString().getBytes();
		} else {
			sourcePath = new byte[0];
		}
		byte[] marker;
		if (msg.getMarker() != null) {
			marker = msg.getMarker().getBytes();
		} else {
			marker = new byte[0];
		}

		byte[] id = msg.getSequenceID().getBytes();
		// Properties are written as key=value lines; parseExtendProperty reads them back with
		// Properties.load.
		StringBuffer sbBuffer = new StringBuffer();
		for (String proKey : msg.pro.stringPropertyNames()) {
			sbBuffer.append(proKey).append("=").append(msg.pro.getProperty(proKey)).append("\n");
		}
		byte[] msgHeadPro = getByteArrayFromStr(sbBuffer.toString(), new byte[] { 1 });

		// headLength is the offset of the first body byte: it includes the trailing body-length
		// int that follows the properties. With magic length M, 10-byte URLs, 5-byte destination
		// path, empty source path, 36-byte id, no marker and no properties it is M+106.
		int headLength = EMBConst.MAGIC_NUM.length + 1 + 1 + 1 + 1 + 4 + 4 + destUrl.length + 4 + sourceUrl.length + 4
				+ destPath.length + 4 + sourcePath.length + 4 + id.length + 4 + marker.length + 4 + 5 + 4
				+ msgHeadPro.length;

		ByteBuffer buf = ByteBuffer.allocate(body.length + headLength);
		buf.setAutoExpand(true);
		buf.put(EMBConst.MAGIC_NUM);
		buf.put((byte) 2);

		buf.put(msg.getMsgType());
		buf.put(ziped ? (byte) 1 : 0);
		buf.put(charset);

		buf.putInt(headLength);

		buf.putInt(destUrl.length);
		buf.put(destUrl);

		buf.putInt(sourceUrl.length);
		buf.put(sourceUrl);

		buf.putInt(destPath.length);
		buf.put(destPath);

		buf.putInt(sourcePath.length);
		buf.put(sourcePath);

		buf.putInt(id.length);
		buf.put(id);

		buf.putInt(marker.length);
		buf.put(marker);

		buf.put(msg.isBinaryMsg() ? (byte) 1 : 0);
		buf.putInt(msg.getMessageCode());

		buf.putInt(msgHeadPro.length);
		buf.put(msgHeadPro);

		buf.putInt(body.length);
		buf.put(body);
		return buf;
	}

	/**
	 * Binary messages may only go to version 1 peers as notifications (types 32 or 3) and are sent
	 * as type 3, whose body starts with the 4-byte message code, so the length field counts four
	 * extra bytes.
	 */
	private static ByteBuffer convertEMessageHead3X(InnerEMessage msg, byte charset, boolean ziped, byte[] body,
			SocketSession session) throws EMBException {
		if (msg.isBinaryMsg()) {
			if ((msg.getMsgType() != 32) && (msg.getMsgType() != 0x3)) {
				throw new EMBException(EMBConst.UNKNOWN_ERROR, "binary msg to 3x only for notify " + msg);
			}
			msg.setMsgType((byte) 0x3);
		}
		ByteBuffer buf = ByteBuffer.allocate(body.length + 64);
		buf.setAutoExpand(true);
		buf.put(EMBConst.MAGIC_NUM);
		buf.put((byte) 1);

		buf.put(msg.getMsgType());
		if (msg.isBinaryMsg()) {
			buf.putInt(body.length + 4);
		} else {
			buf.putInt(body.length);
		}
		byte[] id = msg.getSequenceID().getBytes();
		buf.put(id);
		buf.put(ziped ? (byte) 1 : 0);
		// The charset byte is taken from the session, not from the charset argument.
		buf.put(session.getCharSet());
		// Zero padding fills the header to 64 bytes; with a 36-byte id it starts at M+44, so 20-M
		// zero bytes follow. The decoder reads a fixed 36-byte id and then seeks to offset 64.
		for (int headUsed = EMBConst.MAGIC_NUM.length + 1 + 1 + 4 + id.length + 1 + 1; headUsed < 64; headUsed++) {
			buf.put((byte) 0);
		}
		if (msg.isBinaryMsg()) {
			buf.putInt(msg.getMessageCode());
		}
		buf.put(body);
		return buf;
	}

	/**
	 * Same fixed 64-byte layout as convertEMessageHead3X, with type 64 and zip flag 0.
	 */
	private static ByteBuffer convertEMBExceptionHead(EMBException ex, byte charset, byte[] body) {
		ByteBuffer buf = ByteBuffer.allocate(body.length + 64);
		buf.setAutoExpand(true);
		buf.put(EMBConst.MAGIC_NUM);
		buf.put((byte) 1);

		buf.put((byte) 64);
		buf.putInt(body.length);
		byte[] id = ex.getMessageSequence().getBytes();
		buf.put(id);
		buf.put((byte) 0);
		buf.put(charset);
		for (int headUsed = EMBConst.MAGIC_NUM.length + 1 + 1 + 4 + id.length + 1 + 1; headUsed < 64; headUsed++) {
			buf.put((byte) 0);
		}
		buf.put(body);
		return buf;
	}

	/**
	 * Returns either an InnerEMessage or an EMBException decoded from a type 64 frame, so callers
	 * must check the type. All seeks use absolute offsets, so the frame must start at position 0
	 * of buf.
	 */
	public static Object convertByteBuffer(ByteBuffer buf, SocketSession session) throws EMBException {
		byte[] first = new byte[EMBConst.MAGIC_NUM.length];
		buf.get(first);

		boolean magicOk = true;
		for (int i = 0; i < EMBConst.MAGIC_NUM.length; i++) {
			if (EMBConst.MAGIC_NUM[i] != first[i]) {
				magicOk = false;
				break;
			}
		}
		if (!magicOk) {
			throw new EMBException(EMBConst.MESSAGE_FORMAT_ERROR, "Message formate is error!");
		}

		int msgVersion = buf.get();
		byte msgType = buf.get();

		// Type 64 is checked before the version, so exception frames are always read with the
		// 64-byte layout; length, id and zip flag are skipped and the rest is MML text.
		if (msgType == (byte) 64) {

			buf.getInt();
			byte[] idArray = new byte[36];
			buf.get(idArray);
			buf.get();

			byte charset = buf.get();
			buf.position(64);

			byte[] exArray = new byte[buf.limit() - buf.position()];
			buf.get(exArray);

			String strEx;
			if (charset == 1) {
				try {
					strEx = new String(exArray, "UTF-8");
				} catch (UnsupportedEncodingException e) {

					dMsg.warn("new String(exArray, UTF-8) failed");
					strEx = new String(exArray);
				}

			} else {
				strEx = new String(exArray);
			}
			// The peer's charset is remembered on the session and later used to encode replies.
			session.setCharSet(charset);
			return service.convertMmlToEMBException(strEx, EMB_MML_TYPE);
		}
		if (msgVersion == 1) {
			return converByteBuffer3X(buf, session, msgType);
		}
		boolean ziped = buf.get() == 1;
		byte charset = buf.get();
		// Kept to seek straight to the body after the header, skipping the body-length int.
		int headLength = buf.getInt();
		// Offset just after magic, version, type, zip flag, charset and header length; the
		// length-prefixed fields start here.
		int curPosition = EMBConst.MAGIC_NUM.length + 1 + 1 + 1 + 1 + 4;
		buf.position(curPosition);

		int destUrlLength = buf.getInt();
		curPosition += 4;
		buf.position(curPosition);
		byte[] destUrl = readBytes(buf, destUrlLength);
		curPosition += destUrlLength;
		String strDestUrl = parseFromByte(charset, destUrl);

		buf.position(curPosition);

		int sourceUrlLength = buf.getInt();

		curPosition += 4;
		buf.position(curPosition);

		byte[] sourceUrl = readBytes(buf, sourceUrlLength);

		curPosition += sourceUrlLength;
		String strSourcetUrl = parseFromByte(charset, sourceUrl);

		dMsg.debug("strDestUrl" + strDestUrl + " " + strSourcetUrl + " " + Thread.currentThread().getName());

		buf.position(curPosition);

		int destPathLength = buf.getInt();

		curPosition += 4;
		buf.position(curPosition);

		byte[] destPath = readBytes(buf, destPathLength);

		curPosition += destPathLength;
		String strDestPath = parseFromByte(charset, destPath);

		buf.position(curPosition);

		int sourcePathLength = buf.getInt();

		curPosition += 4;
		buf.position(curPosition);

		byte[] sourcePath = readBytes(buf, sourcePathLength);

		curPosition += sourcePathLength;
		String strSourcePath = parseFromByte(charset, sourcePath);

		buf.position(curPosition);

		int idLength = buf.getInt();
		curPosition += 4;
		byte[] idArray = readBytes(buf, idLength);
		curPosition += idLength;
		String strId = new String(idArray);

		buf.position(curPosition);

		int markerLength = buf.getInt();
		curPosition += 4;
		byte[] marker = readBytes(buf, markerLength);
		curPosition += markerLength;
		String markerStr = new String(marker);
		boolean binary = false;
		int code = 0;
		binary = buf.get() == 1;
		code = buf.getInt();
		curPosition += 5;

		buf.position(curPosition);

		int msgHeadProLength = buf.getInt();
		curPosition += 4;
		buf.position(curPosition);

		byte[] msgHeadPro = readBytes(buf, msgHeadProLength);
		// Header properties are always decoded as UTF-8, matching the encoder.
		String strMsgHeadPro = parseFromByte((byte) 1, msgHeadPro);
		Properties headPros = parseExtendProperty(strMsgHeadPro);
		curPosition += msgHeadProLength;
		buf.position(curPosition);

		buf.getInt();
		buf.position(headLength);

		InnerEMessage msg = null;
		// With the transfer flag the body stays raw and possibly compressed as a layer buffer for
		// LayerCmdHandler; it is not decompressed or parsed here.
		if (EMBConst.isTransferFlag(headPros)) {
			byte[] msgArray = new byte[buf.limit() - buf.position()];
			buf.get(msgArray);
			msg = new InnerEMessage(code);
			msg.setLayerBuffer(msgArray);
			msg.setLayerBufferZip(ziped);
			msg.setBinaryMsg(binary);
			msg.setHandler(LayerCmdHandler.class.getName());
		} else if (EMBConst.BATCH_NOTIFY_CODE == code) {
			msg = converBatchByteBuffer(buf, session, strDestPath, strSourcePath, charset, ziped, strId, headPros);
		} else {
			byte[] msgArray = new byte[buf.limit() - buf.position()];
			buf.get(msgArray);

			if (binary) {
				msg = new InnerEMessage(code);

				msg.setBinaryMsg(true);
				EByteArray ba = new EByteArray(msgArray);

				msg.addMessageObject(ba);
			} else {
				String strMsg;
				if (ziped) {
					strMsg = unCompressByteArray(msgArray, charset, strId);
				} else {
					strMsg = parseFromByte(charset, msgArray);
				}
				session.setCharSet(charset);
				try {
					// The size check uses twice the decoded character count, as the send side does
					// with bytes, and throws MESSAGE_TOO_BIG_RECEIVE before parsing.
					if (EMBCounterConst.prnBigMessageReceive(strMsg.length() * 2,code+"")) {
						throw new EMBException(EMBConst.MESSAGE_TOO_BIG_RECEIVE, "size of receiving msg is too big:" + strMsg.length() * 2 + ":"
								+ "code=" + code + "," + "msgType=" + msgType + "," + "SeqId=" + strId + ","
								+ "DestPath=" + strDestPath + "," + "SourcePath=" + strSourcePath);
					}
					msg = convertMmlX(strMsg, Path.getInstanceByString(strDestPath),
							EMBConst.isReceiveMml(headPros));
				} catch (Throwable e) {
					EMBException embex;
					if (e instanceof EMBException) {
						embex = (EMBException) e;
					} else {
						embex = new EMBException(e, EMBConst.UNKNOWN_ERROR);
					}
					embex.setMessageSequence(strId);
					throw embex;
				}
			}
		}
		// Header fields are applied after the body is built, overwriting whatever the parse set,
		// and the header properties replace the message's own.
		msg.setMsgType(msgType);
		msg.setSequenceID(strId);
		msg.setDestinationPath(Path.getInstanceByString(strDestPath));
		msg.setSourcePath(Path.getInstanceByString(strSourcePath));
		msg.setMsgVersion(2);
		msg.setMarker(markerStr);
		msg.pro = headPros;
		return msg;
	}

	/**
	 * 批量通知转换
	 *
	 * @param buf
	 * @param session
	 * @param strdestPath
	 * @param sourcePath
	 * @param charset
	 * @param ziped
	 * @param seqId
	 * @param msgHeadProperties
	 * @return
	 * @throws EMBException
	 */
	private static InnerEMessage converBatchByteBuffer(ByteBuffer buf, SocketSession session, String strdestPath,
			String sourcePath, byte charset, boolean ziped, String seqId, Properties msgHeadProperties)
			throws EMBException {
		InnerEMessage batchMsg = new InnerEMessage(EMBConst.BATCH_NOTIFY_CODE);

		List<InnerEMessage> itemMsgs = new ArrayList<InnerEMessage>();
		Path destPath = Path.getInstanceByString(strdestPath);
		ByteBuffer bodyBuffer = buf;
		// A compressed batch is one gzip stream over all items, inflated from the body region of
		// the backing array into a new buffer.
		if (ziped) {
			bodyBuffer = unCompressByteBuffer(buf.buf().array(), buf.position(), buf.remaining(), seqId);
		}
		// Reads items until the buffer is empty; readBytes rejects negative or oversized lengths,
		// so a corrupt item ends with MESSAGE_FORMAT_ERROR.
		while (bodyBuffer.remaining() > 0) {
			int headLength = bodyBuffer.getInt();
			dMsg.debug("headlength:" + headLength);
			int markerLength = bodyBuffer.getInt();
			byte[] marker = readBytes(bodyBuffer, markerLength);
			String markerStr = new String(marker);

			boolean binary = false;
			int code = 0;
			binary = bodyBuffer.get() == 1;
			code = bodyBuffer.getInt();
			int msgHeadProLength = bodyBuffer.getInt();
			byte[] msgHeadPro = readBytes(bodyBuffer, msgHeadProLength);

			String strMsgHeadPro = parseFromByte((byte) 1, msgHeadPro);
			Properties property = parseExtendProperty(strMsgHeadPro);

			int bodyLength = bodyBuffer.getInt();
			byte[] body = readBytes(bodyBuffer, bodyLength);
			InnerEMessage msg;
			if (binary) {
				msg = new InnerEMessage(code);
				msg.setBinaryMsg(true);
				EByteArray ba = new EByteArray(body);
				msg.addMessageObject(ba);
			} else {
				String strMsg = parseFromByte(charset, body);
				session.setCharSet(charset);
				try {
					if (EMBCounterConst.prnBigMessageReceive(strMsg.length() * 2,code+"")) {
						throw new EMBException(EMBConst.MESSAGE_TOO_BIG_RECEIVE, "size of receiving msg is too big:" + strMsg.length() * 2 + ":"
								+ "code=" + code + "," + "SeqId=" + seqId + "," + "DestPath=" + strdestPath);
					}
					msg = convertMmlX(strMsg,destPath,EMBConst.isReceiveMml(property));
				} catch (Throwable e) {
					EMBException embex;
					if (e instanceof EMBException) {
						embex = (EMBException) e;
					} else {
						embex = new EMBException(e, EMBConst.UNKNOWN_ERROR);
					}
					embex.setMessageSequence(seqId);
					throw embex;
				}
			}
			// Every item is stamped as type 32 and shares the outer sequence id, paths and version
			// 2.
			msg.setMsgType((byte) 32);
			msg.setSequenceID(seqId);
			msg.setDestinationPath(destPath);
			msg.setSourcePath(Path.getInstanceByString(sourcePath));
			msg.setMsgVersion(2);
			msg.setMarker(markerStr);

			msg.pro = property;
			msg.setDefaultProperties(msgHeadProperties);
			itemMsgs.add(msg);
		}
		batchMsg.setNotifys(itemMsgs.toArray(new InnerEMessage[itemMsgs.size()]));

		return batchMsg;
	}
	


	/**
	 * Version 1 layout: after the length int, a 36-byte id, zip flag and charset, the body starts
	 * at offset 64. Type 3 bodies are binary, beginning with the 4-byte command code; others are
	 * MML text, gzipped or not.
	 */
	private static Object converByteBuffer3X(ByteBuffer buf, SocketSession session, byte msgType) throws EMBException {
		buf.getInt();

		byte[] idArray = new byte[36];
		buf.get(idArray);
		String strId = new String(idArray);
		boolean ziped = buf.get() == 1;
		byte charset = buf.get();

		buf.position(64);
		if (msgType == 3) {
			int cmdCode = buf.getInt();
			byte[] exArray = new byte[buf.limit() - buf.position()];
			buf.get(exArray);
			InnerEMessage msg = new InnerEMessage(cmdCode);
			msg.setMsgType(msgType);
			msg.setSequenceID(strId);
			EByteArray ba = new EByteArray(exArray);
			msg.addMessageObject(ba);
			return msg;
		}
		byte[] msgArray = new byte[buf.limit() - buf.position()];
		buf.get(msgArray);
		String strMsg;
		if (ziped) {
			strMsg = unCompressByteArray(msgArray, charset, strId);

		} else {
			strMsg = parseFromByte(charset, msgArray);
		}
		session.setCharSet(charset);
		InnerEMessage msg = null;
		try {
			// Version 1 frames carry no destination path, so the handler lookup uses the version 1
			// tables.
			msg = convertMmlX(strMsg, null, false);
		} catch (EMBException e) {
			e.setMessageSequence(strId);
			throw e;
		}
		msg.setMsgType(msgType);
		msg.setSequenceID(strId);
		msg.setMsgVersion(1);
		return msg;
	}

	/**
	 * Derives the command code from the MML and looks up a direct handler. With a handler the
	 * message keeps the raw MML as a single EString and the code must parse as an int, otherwise
	 * ERRORCODE_CMDCODE_NOT_INT is thrown. Without a handler the service parses the MML.
	 */
	public static InnerEMessage convertMmlX(String mml, Path destPath, boolean isReceiveMml) throws EMBException {
		String handler = null;
		String commandCode = getCommandCodeByMML(mml);
		String[] handlerAndCode = getDirectHandlerByCode(destPath, commandCode);
		handler = handlerAndCode[0];
		// A lookup by parent code can supply a replacement code; a null second entry keeps the
		// code taken from the MML.
		if (handlerAndCode[1] != null) {
			commandCode = handlerAndCode[1];
		}
		InnerEMessage msg;
		if (handler != null) {
			int code = 0;
			try {
				code = Integer.parseInt(commandCode);
			} catch (NumberFormatException e) {
				throw new EMBException(EMBConst.ERRORCODE_CMDCODE_NOT_INT, commandCode);
			}
			msg = new InnerEMessage(code);
			if (handler != null) {
				msg.setHandler(handler);
				msg.addMessageObject(new EString(mml));
			}
			if (isReceiveMml) {
				msg.setMML(mml);
			}
		} else {
			long start = System.currentTimeMillis();
			// Text whose doubled length exceeds BIG_MSG_LIMIT waits for a semaphore permit,
			// released in finally even when parsing throws; an interrupt while waiting becomes an
			// UNKNOWN_ERROR EMBException.
			if(mml.length()*2>SocketConfig.getInstance().BIG_MSG_LIMIT){
				// limit the number of big messages parsed at the same time
				try {
					available.acquire();
				} catch (InterruptedException e) {					
					throw new EMBException(e, EMBConst.UNKNOWN_ERROR, "available.acquire()");
				}
				dMsg.info("big msg in single:"+commandCode);
				try{					
					msg = (InnerEMessage) service.convertMmlToEMessage(mml, isReceiveMml ? EMB_MML_TYPE_RECEIVE : EMB_MML_TYPE);
				}catch (EMBException e) {
					throw e;
				} finally {
					available.release();
					dMsg.info("end to parse big msg in single:"+commandCode);
				}
			}else{
				msg = (InnerEMessage) service.convertMmlToEMessage(mml, isReceiveMml ? EMB_MML_TYPE_RECEIVE : EMB_MML_TYPE);
			}
			// start is reused to hold the elapsed time; parses over 200 ms are reported with the
			// full MML.
			if((start = System.currentTimeMillis()-start)>200){
				EMBCounterConst.prnCommonInfo("uep.usf.emb.consume.time", "time="+start+" " + mml);
			}
		}
		return msg;
	}

	/**
	 * Returns handler and code. With no path the version 1 tables are keyed by the bare code;
	 * otherwise the key is ppu/pmu/function/code. If no handler matches the code, the parent-code
	 * tables give both the handler and a replacement code.
	 */
	private static String[] getDirectHandlerByCode(Path path, String code) throws EMBException {
		String handler = null;
		DirectCenter dc = EMBDirectManager.getDirectCenter(EMB_MML_TYPE);
		if (path == null) {
			handler = dc.getHandlerByCode3X(code);
			if (handler == null) {
				handler = dc.getHandlerByPcode3X(code);
				code = dc.getCodeByPcode3X(code);
			}
		} else {
			String commandCode = path.getPpuName() + "/" + path.getPmuName() + "/" + path.getPmuFunctionName() + "/"
					+ code;
			handler = dc.getHandlerByCode(commandCode);
			if (handler == null) {
				handler = dc.getHandlerByPcode(commandCode);
				code = dc.getCodeByPcode(commandCode);
			}
		}
		return new String[] { handler, code };
	}

	/**
	 * Takes the text before the first colon, or without one everything but the last character:
	 * "ADD USER:NAME=1;" gives "ADD USER" and "LST ALL;" gives "LST ALL". Null input gives null.
	 */
	public static String getCommandCodeByMML(String mml) {
		String commandCode = null;
		if (mml != null) {
			if (mml.indexOf(":") != -1) {
				commandCode = mml.substring(0, mml.indexOf(":"));
			} else {
				commandCode = mml.substring(0, mml.length() - 1);
			}
		}
		return commandCode;
	}

	/**
	 * Returns the MML text to send. When both MML and objects exist, the objects are rendered and
	 * win; a mismatch with the stored MML, ignoring double quotes, is only logged.
	 */
	public static String isUnifiedMessage(InnerEMessage msg) throws EMBException {
		String mml = msg.getMML();
		if (StringUtils.isNotBlank(mml)) {
			if (msg.getAllMessageObject().size() > 0) {
				dMsg.info("start conver eobj's mml:" + msg.getSequenceID());
				String bodyMml = convertEMessageBody(msg);
				dMsg.info("end conver eobj's mml:" + msg.getSequenceID());
				if (!StringUtils.replace(bodyMml, "\"", "").equals(StringUtils.replace(mml, "\"", ""))) {
					dMsg.error("msg error:eobjects and mml is not same:" + msg + " mml=" + mml);
				}
				dMsg.info("end compare eobj's mml:" + msg.getSequenceID());
				return bodyMml;
			}
			return mml;
		}

		return convertEMessageBody(msg);
	}

	/**
	 * Charset 1 encodes as UTF-8, any other value with the platform default; on UTF-8 failure the
	 * caller's array is set to 0 so the header matches the bytes.
	 */
	private static byte[] getByteArrayFromStr(String body, byte[] charset) {
		byte[] msgArray;
		try {
			if (charset[0] == 1) {
				msgArray = body.getBytes("UTF-8");
			} else {
				msgArray = body.getBytes();
			}
		} catch (UnsupportedEncodingException e) {
			dMsg.info("getBytes(UTF-8) failed :" + body);
			msgArray = body.getBytes();
			charset[0] = 0;
		}
		return msgArray;
	}

	/**
	 * Sets ziped[0] only on success; on IOException the original bytes come back and the flag
	 * stays false. The stream starts at a tenth of the input size.
	 */
	private static byte[] getCompressByteArray(byte[] body, boolean[] ziped) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(body.length / 10);
		GZIPOutputStream gos = null;
		try {
			gos = new GZIPOutputStream(bos);
			gos.write(body);
			gos.flush();
			gos.close();

			body = bos.toByteArray();
			ziped[0] = true;
		} catch (IOException e) {
			dMsg.info("zip message error!");
		} finally {
			try {
				bos.close();
			} catch (Exception ee) {
			}
		}
		return body;
	}

	private static String parseFromByte(byte charset, byte[] bytes) {
		String strEx;
		if (charset == 1) {
			try {

				strEx = new String(bytes, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				dMsg.info("new String(bytes, UTF-8) failed");
				strEx = new String(bytes);
			}

		} else {
			strEx = new String(bytes);
		}
		return strEx;
	}

	/**
	 * Lookup always uses the version 1 tables. With a handler, a leading EString is returned as
	 * the MML and the handler is set on the message; version 2 messages with a handler but no
	 * leading EString raise ERRORCODE_DIRECT_EMESSAGE_NOT_MATCH, other versions fall through to
	 * service rendering.
	 */
	private static String convertEMessageBody(InnerEMessage emsg) throws EMBException {
		String handler = null;
		String commandCode = String.valueOf(emsg.getMessageCode());
		String[] handlerAndCode = getDirectHandlerByCode(null, commandCode);
		handler = handlerAndCode[0];
		if (handler != null) {
			List objs = emsg.getAllMessageObject();
			if (objs.size() == 0) {
				throw new EMBException(EMBConst.ERRORCODE_DIRECT_EMESSAGE_NOT_MATCH, Integer.toString(emsg.getMessageCode()));
			}
			EMessageObject eobj = (EMessageObject) objs.get(0);
			if (eobj instanceof EString) {
				String mml = ((EString) eobj).getString();
				emsg.setHandler(handler);
				return mml;
			}
			if (emsg.getMsgVersion() == 2) {
				throw new EMBException(EMBConst.ERRORCODE_DIRECT_EMESSAGE_NOT_MATCH, Integer.toString(emsg.getMessageCode()));
			}
		}
		try {
			return service.convertEMessageToMml(emsg, EMB_MML_TYPE);
		} catch (EMBException e) {
			dMsg.warn("", e);
			throw e;
		}
	}

	/**
	 * Inflates in 100 KB reads into a buffer sized at ten times the compressed length and decodes
	 * only the written bytes, up to position. A bad gzip stream becomes MESSAGE_FORMAT_ERROR
	 * tagged with the sequence id.
	 */
	private static String unCompressByteArray(byte[] arrays, int charset, String strId) throws EMBException {
		ByteArrayInputStream bis = new ByteArrayInputStream(arrays);
		GZIPInputStream gis = null;
		try {
			gis = new GZIPInputStream(bis);
			byte[] tempArray = new byte[102400];
			ByteBuffer tempBuffer = ByteBuffer.allocate(arrays.length * 10);
			tempBuffer.setAutoExpand(true);
			int count = 0;

			while ((count = gis.read(tempArray, 0, tempArray.length)) != -1) {
				tempBuffer.put(tempArray, 0, count);
			}
			if (charset == 1) {
				try {
					return new String(tempBuffer.buf().array(), 0, tempBuffer.position(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					dMsg.warn("new String(tempBuffer.buf().array(),0,tempBuffer.position(), UTF-8) failed");
					return new String(tempBuffer.buf().array(), 0, tempBuffer.position());
				}
			} else {
				return new String(tempBuffer.buf().array(), 0, tempBuffer.position());
			}
		} catch (IOException e) {
			EMBException ex = new EMBException(e, EMBConst.MESSAGE_FORMAT_ERROR, "Message formate is error!");
			ex.setMessageSequence(strId);
			throw ex;
		} finally {
			try {
				if (gis != null)
					gis.close();
				bis.close();
			} catch (IOException e) {

			}
		}

	}

	/**
	 * Inflates the region off..off+length of the array and returns the result flipped, ready to
	 * read from the start.
	 */
	private static ByteBuffer unCompressByteBuffer(byte[] arrays, int off, int length, String strId)
			throws EMBException {
		ByteArrayInputStream bis = new ByteArrayInputStream(arrays, off, length);
		GZIPInputStream gis = null;
		try {
			gis = new GZIPInputStream(bis);
			byte[] tempArray = new byte[102400];
			ByteBuffer tempBuffer = ByteBuffer.allocate(arrays.length * 10);
			tempBuffer.setAutoExpand(true);
			int count = 0;

			while ((count = gis.read(tempArray, 0, tempArray.length)) != -1) {
				tempBuffer.put(tempArray, 0, count);
			}
			tempBuffer.flip();
			return tempBuffer;
		} catch (IOException e) {
			EMBException ex = new EMBException(e, EMBConst.MESSAGE_FORMAT_ERROR, "Message formate is error!");
			ex.setMessageSequence(strId);
			throw ex;
		} finally {
			try {
				if (gis != null)
					gis.close();
				bis.close();
			} catch (IOException e) {

			}
		}

	}

	/**
	 * Checks a length read from the frame before allocating, so negative or too-large values give
	 * MESSAGE_FORMAT_ERROR instead of a large array or a buffer underflow.
	 */
	private static byte[] readBytes(ByteBuffer buf, int length) throws EMBException {
		if (length < 0 || length > buf.remaining()) {
			throw new EMBException(EMBConst.MESSAGE_FORMAT_ERROR, "Message formate is error!");
		}
		byte[] bytes = new byte[length];
		buf.get(bytes);
		return bytes;
	}

	/**
	 * Null input or a load failure gives an empty Properties, never null.
	 */
	private static Properties parseExtendProperty(String strp) {
		Properties prop = new Properties();
		if (strp != null) {
			try {
				prop.load(new StringReader(strp));
			} catch (IOException ioe) {
				dMsg.info("can't pasePros" + strp, ioe);
			}
		}
		return prop;
	}

}
