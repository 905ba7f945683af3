/*
 * Carries an AMO load or release notification as an EMB message object: the event type, the AMO's
 * moi, its version, and the path and name of its main file. The no-argument constructor leaves
 * every string empty and the event type at -1. The five-argument constructor fills all fields at
 * once, and each field can be changed afterwards through its setter.
 */
package com.talletia.ums.mml.common.adaptor;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class AmoMMLState implements EMessageObject {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8130189549315930330L;
	/**
	 * The two event type codes. An instance built by the no-argument constructor holds -1, which
	 * matches neither, until setEventType assigns one.
	 */
	public static final int LOAD_AMO_JMS_EVENT = 0;
	public static final int RELEASE_AMO_JMS_EVENT = 1;
	/**
	 * Specify the amo's moi
	 */
	private String amoMoi = "";
	/**
	 * Specify the notification event type. LOAD_AMO_JMS_EVENT or
	 * RELEASE_AMO_JMS_EVENT
	 */
	private int eventType = -1;
	/**
	 * Specify the versioin of amo.
	 */
	private String version = "";
	
	/**
	 * Path of the amo main file.
	 */
	private String filePath = "";
	
	/**
	 * Name of the amo main file.
	 */
	private String fileName = "";
	

	public AmoMMLState() {
	}

	/**
	 * Arguments are stored as given, with no check. An event type outside the two constants is
	 * accepted.
	 */
	public AmoMMLState(int aEventType, String aMoi, String aVersion, String filePath,String fileName) {
		this.eventType = aEventType;
		this.amoMoi = aMoi;
		this.version = aVersion;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public String getAmoMoi() {
		return amoMoi;
	}

	public void setAmoMoi(String aMoi) {
		this.amoMoi = aMoi;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int aEventType) {
		this.eventType = aEventType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String aVersion) {
		this.version = aVersion;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
