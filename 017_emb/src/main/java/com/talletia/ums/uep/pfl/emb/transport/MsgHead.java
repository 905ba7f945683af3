/*
 * Decodes the header of a received transport message from a ByteBuffer into a MsgHead.
 * getHeadFromBuffer reads the magic bytes, version and message type, then hands off to one of two
 * layout parsers chosen by version. The older layout has a fixed 64-byte header. The newer one is
 * made of length-prefixed fields, each checked against the bytes remaining. For non-command 3X
 * messages, the command code is taken from the leading MML text. Only the getters and setters
 * touch the fields after parsing.
 */
package com.talletia.ums.uep.pfl.emb.transport;

import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.transport.socket.MMLTool;
import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;
import com.talletia.ums.uep.pfl.emb.util.EMBConst;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class MsgHead implements Serializable {

	private static final long serialVersionUID = 5034568338766529371L;
	
	static DebugPrn dMsg  = new DebugPrn("MsgHead");

	/**
	 * Matches zero or more ASCII digits; isNum screens out null and blank strings before this
	 * runs, because the empty string would otherwise match.
	 */
	static Pattern pattern = Pattern.compile("[0-9]*");
	
	private byte[] magic;
	
	private byte version;

	private byte msgType;

	private boolean isZip;
	/*
	 * 1  utf-8
	 * otherwise platform default
	 */
	private byte charset;

	private int headLength;

	private String destUrl;

	private String srcUrl;

	private String destPath;

	private String srcPath;

	private String sequence;

	private String marker;

	private long msgLength;

	private boolean isBinary;

	private int commandCode;
	private String codeStr = "";
	private MsgHead() {

	}

	/**
	 * The buffer must be positioned at the start of the header; parsing advances it, so the
	 * caller's position afterwards depends on which layout and message type were read.
	 */
	public static MsgHead getHeadFromBuffer(ByteBuffer buffer){
		
		MsgHead msgHead = new MsgHead();
		
		byte[] magic = new byte[EMBConst.MAGIC_NUM.length];
		buffer.get(magic);
		int version    = buffer.get();
		byte msgType   = buffer.get();
		msgHead.setMagic(magic);
		msgHead.setVersion((byte)version);
		msgHead.setMsgType(msgType);
		
		// Only version 1 uses the fixed 3X layout; every other version byte, including unknown
		// ones, is parsed as 4X.
		if (version == 1) {
			return converByteBuffer3X(buffer, msgHead);
		} else {
			return converByteBuffer4X(buffer, msgHead);
		}
		
	}
	
	/**
	 * 3X layout after magic, version and type: a 4-byte int that is skipped, a 36-byte sequence
	 * decoded with the platform default charset, a zip flag (1 means zipped), then a charset byte.
	 * The header length is always recorded as 64.
	 */
	private static MsgHead converByteBuffer3X(ByteBuffer buffer, MsgHead msgHead){
		String sequence = null;
		boolean isZip = false;
		byte charset = 1;
		
		buffer.getInt();
		byte[] b = new byte[36];
		buffer.get(b);
		sequence = new String(b);
		int t = buffer.get();
		isZip = (t == 1);
		
		charset = buffer.get();
		// Jumps to byte 64 so the body is read from the fixed header end, whatever the magic
		// length.
		buffer.position(64);
		// Type 3 carries a binary int command code right after the header; other types carry text,
		// from which up to 30 bytes are sampled, e.g. 12 remaining bytes gives a 12-byte sample.
		// Zipped bodies are not sampled, so their command code stays 0.
		if (msgHead.getMsgType() == (byte)3) {
			int commandCode = buffer.getInt();
			msgHead.setCommandCode(commandCode);

		} else {
			if(!isZip){
				int codeLen = buffer.limit() - buffer.position(); 
				int codeHeadLen = Math.min(30, codeLen);
				byte[] codeHead = new byte[codeHeadLen];  
				buffer.get(codeHead);
				msgHead.setCommandCode(codeHead,charset);
			}
		}
		msgHead.setSequence(sequence);
		msgHead.setZip(isZip);
		msgHead.setCharset(charset);
		msgHead.setHeadLength(64);
		
		return msgHead;
	
	}
	
	/**
	 * 4X layout: zip flag, charset byte and an int header length, then variable fields each
	 * prefixed by an int length. Skipped fields leave the matching MsgHead properties null.
	 */
	private static MsgHead converByteBuffer4X(ByteBuffer buffer, MsgHead msgHead) {
		
		String sequence = null;
		String destUrlStr = null;
		String srcUrlStr = null;
		String destPath = null;
		String srcPath = null;
		String marker = null;
		int msgLength=0;
		boolean isBinary = false;
		int commandCode = 0;
		
		int t = buffer.get();
		boolean isZip = t == 1;
		byte charset = buffer.get();
		int headLength = buffer.getInt();
		
		// Magic plus version, type, zip and charset bytes, plus the 4-byte header length, give the
		// offset of the first variable field.
		int idx = EMBConst.MAGIC_NUM.length + 1 + 1 + 1 + 1 + 4;
		buffer.position(idx);
		// Type 64 carries only a length-prefixed sequence; its message length is taken as
		// everything past byte 64, e.g. a limit of 200 gives 136.
		if (msgHead.getMsgType() == (byte) 64) {
			int length = checkLength(buffer, buffer.getInt());
			byte[] b = new byte[length];
			buffer.get(b);
			sequence = new String(b);
			msgLength = buffer.limit() - 64;
		} else {
			// Dest URL, src URL, dest path and src path are skipped by moving the position past
			// each length, after checkLength confirms it fits.
			int destUrlLength = checkLength(buffer, buffer.getInt());
			idx = buffer.position() + destUrlLength;
			buffer.position(idx);

			int srcUrlLength = checkLength(buffer, buffer.getInt());
			idx = buffer.position() + srcUrlLength;
			buffer.position(idx);

			int destPathLength = checkLength(buffer, buffer.getInt());
			idx = buffer.position() + destPathLength;
			buffer.position(idx);

			int srcpathLength = checkLength(buffer, buffer.getInt());
			idx = buffer.position() + srcpathLength;
			buffer.position(idx);

			int sequenceLength = checkLength(buffer, buffer.getInt());
			byte[] b = new byte[sequenceLength];
			buffer.get(b);
			sequence = new String(b);

			int markerStrItRength = checkLength(buffer, buffer.getInt());
			idx = buffer.position() + markerStrItRength;
			buffer.position(idx);

			// The binary flag is a single byte where only 1 means true; the int command code
			// follows immediately.
			int isBinaryInt = buffer.get();
			isBinary = isBinaryInt == 1;

			commandCode = buffer.getInt();
			
			// A length-prefixed block is skipped before the final int, which is stored as the
			// message length.
			int msgHeadLength = checkLength(buffer, buffer.getInt());
			idx = buffer.position() + msgHeadLength;
			buffer.position(idx);
			
			msgLength = buffer.getInt();
		}

		msgHead.setZip(isZip);
		msgHead.setCharset(charset);
		msgHead.setSequence(sequence);
		msgHead.setDestUrl(destUrlStr);
		msgHead.setSrcUrl(srcUrlStr);
		msgHead.setDestPath(destPath);
		msgHead.setSrcPath(srcPath);
		msgHead.setMarker(marker);
		msgHead.setBinary(isBinary);
		msgHead.setCommandCode(commandCode);
		msgHead.setHeadLength(headLength);
		msgHead.setMsgLength(msgLength);

		return msgHead;
	}

	/**
	 * Rejects a negative length, or one longer than the bytes left: with limit 100 and position
	 * 90, length 20 throws while length 10 passes.
	 */
	private static int checkLength(ByteBuffer buffer, int length) {
		if (length < 0 || length > buffer.limit() - buffer.position()) {
			throw new IllegalArgumentException("invalid field length: " + length);
		}
		return length;
	}

	/**
	 * Charset code 1 decodes as UTF-8; any other code, or a missing UTF-8 decoder, falls back to
	 * the platform default charset.
	 */
	private static String parseFromByte(byte charset, byte[] b) {
		String str = null;
		if (charset == 1) {
			try {
				str = new String(b, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				str = new String(b);
			}
		} else {
			str = new String(b);
		}

		return str;
	}

	public byte[] getMagic() {
		return magic;
	}

	public void setMagic(byte[] magic) {
		this.magic = magic;
	}

	public byte getVersion() {
		return version;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	public byte getMsgType() {
		return msgType;
	}

	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	public boolean isZip() {
		return isZip;
	}

	public void setZip(boolean isZip) {
		this.isZip = isZip;
	}

	public byte getCharset() {
		return charset;
	}

	public void setCharset(byte charset) {
		this.charset = charset;
	}

	public int getHeadLength() {
		return headLength;
	}

	public void setHeadLength(int headLength) {
		this.headLength = headLength;
	}

	public String getDestUrl() {
		return destUrl;
	}

	public void setDestUrl(String destUrl) {
		this.destUrl = destUrl;
	}

	public String getSrcUrl() {
		return srcUrl;
	}

	public void setSrcUrl(String srcUrl) {
		this.srcUrl = srcUrl;
	}

	public String getDestPath() {
		return destPath;
	}

	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getMarker() {
		return marker;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}

	public long getMsgLength() {
		return msgLength;
	}

	public void setMsgLength(long msgLength) {
		this.msgLength = msgLength;
	}

	public boolean isBinary() {
		return isBinary;
	}

	public void setBinary(boolean isBinary) {
		this.isBinary = isBinary;
	}

	public int getCommandCode() {
		return commandCode;
	}

	public void setCommandCode(int commandCode) {
		this.commandCode = commandCode;
	}
	
	public String getCodeStr()
	{
		return codeStr;
	}
	
	public void setCodeStr(String codeStr)
	{
		this.codeStr = codeStr;
	}

	/**
	 * The code string from MMLTool is stored even when it is not numeric. A digit string too large
	 * for an int, such as 99999999999, passes isNum, and the NumberFormatException from parsing it
	 * is caught and logged, leaving the command code unchanged.
	 */
	private void setCommandCode(byte[] codebyte, byte charset) {
		String mml = parseFromByte(charset, codebyte);
		try {
			String code = MMLTool.getCommandCodeByMML(mml);
			this.setCodeStr(code);
			if(isNum(code)){
				this.setCommandCode(Integer.parseInt(code));
			} else {
				dMsg.debug("pused: " + mml);
			}
		} catch (NumberFormatException e) {
			dMsg.info("e pused: " + mml);
		}
	}
	
	/**
	 * True only for non-blank strings made entirely of digits; "123a" and " " are false, and a
	 * leading sign is rejected.
	 */
	public static boolean isNum(String str){
		if (str == null || str.trim().length() == 0) {
			return false;
		} else {
			return pattern.matcher(str).matches();
		}
	}
	
	public static void main(String[] args){
		System.out.println(isNum("123a"));
	}

}
