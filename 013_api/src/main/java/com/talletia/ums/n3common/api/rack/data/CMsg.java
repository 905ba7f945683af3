package com.talletia.ums.n3common.api.rack.data;

import java.io.Serializable;

/**
 * Message envelope describing a target device plus an arbitrary info payload; version starts at 1.
 */
public class CMsg implements Serializable, IContentSerializable {

	// the version byte to indicate the version of CMsg
	private byte version = 1;

	private byte msgType;

	private int deviceType;

	private byte deviceModel;

	private String objKey;

	private String deviceAddr;

	/**
	 * 0 marks the local NMS, 1 a remote one whose address is in nmsIp.
	 */
	private byte localNms = 0; // 0: local; 1: remote

	/**
	 * Defaults to "localhost" until set for a remote NMS.
	 */
	private String nmsIp = "localhost"; // the IP of Remote Nms

	/**
	 * Other objects
	 */
	private Object info;

	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	/**
	 * @return the msgType
	 */
	public byte getMsgType() {
		return msgType;
	}

	/**
	 * @param deviceType
	 *            the deviceType to set
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return the deviceType
	 */
	public int getDeviceType() {
		return this.deviceType;
	}

	/**
	 * @param deviceModel
	 *            the deviceModel to set
	 */
	public void setDeviceModel(byte deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * @return the deviceModel
	 */
	public byte getDeviceModel() {
		return deviceModel;
	}

	/**
	 * @param objKey
	 *            the objKey to set
	 */
	public void setNeObjKey(String objKey) {
		this.objKey = objKey;
	}

	/**
	 * @return the objKey
	 */
	public String getNeObjKey() {
		return objKey;
	}

	public void setDeviceAddress(String address) {
		this.deviceAddr = address;
	}

	public String getDeviceAddress() {
		return this.deviceAddr;
	}

	/**
	 * @param isLocal
	 *            0: local; 1: remote
	 */
	public void setLocalNms(byte isLocal) {
		this.localNms = isLocal;
	}

	/**
	 * @return the localNms
	 */
	public byte getLocalNms() {
		return localNms;
	}

	/**
	 * @param nmsIp
	 *            The IP of Remote Nms
	 */
	public void setNmsIp(String nmsIp) {
		this.nmsIp = nmsIp;
	}

	/**
	 * @return The IP of Remote Nms
	 */
	public String getNmsIp() {
		return nmsIp;
	}

	/**
	 * @param info
	 */
	public void setInfo(Object info) {
		this.info = info;
	}

	/**
	 * @return the info
	 */
	public Object getInfo() {
		return info;
	}

	public void setVersion(byte ver) {
		this.version = ver;
	}

	public byte getVersion() {
		return this.version;
	}

	/**
	 * Initial capacity 150 only sizes the buffer; longer output still grows it. info prints
	 * through its own toString.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(150);
		buf.append("CMsg:");
		buf.append(" MsgType: ").append(msgType);
		buf.append(";DeviceType: ").append(deviceType);
		buf.append(";deviceModel: ").append(deviceModel);

		buf.append(";OBJKEY: ").append(objKey);
		buf.append(";Address: ").append(deviceAddr);

		buf.append(";isLocal(local 0,remote 1): ").append(localNms);
		buf.append(";remoteNmsIp: ").append(nmsIp);
		buf.append(";info: ").append(info);

		return buf.toString();
	}

}
