/*
 * Lazily created singleton that, on construction, loads SMS configuration into two maps keyed by
 * command number. One map holds SmsInfo from files ending in -mml-smsinfo.xml and the other holds
 * SmsAppInfo from files ending in -mml-smsapp.xml, both found under the LOCAL_VERSION temp path.
 * Lookups throw CLISException when a command number has no entry.
 */
package com.talletia.ums.common.mml.osf.clis.config;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SmsConfigManager {

	private static SmsConfigManager instance = null;

	private final String SMS_FILENAME = "-mml-smsinfo.xml";

	private final String SMSAPP_FILENAME = "-mml-smsapp.xml";

	/**
	 * Error code put on the CLISException thrown when a command number has no entry. The missing
	 * number is passed as the exception's argument.
	 */
	private static final int ERROR_NOSMS = 0;

	private static DebugPrn dMsg = new DebugPrn(SmsConfigManager.class.getName());

	private Map/* {key=cmdno,value=Sms} */map = null;

	private Map/* {key=cmdno,value=SmsApp} */appMap = null;

	private SmsConfigManager() {
		// The maps are created before init because init fills them.
		map = new HashMap();
		appMap = new HashMap();
		this.init();
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance and load the files only
	 * once.
	 */
	public static synchronized SmsConfigManager getInstance() {
		if (instance == null) {
			instance = new SmsConfigManager();
		}
		return instance;
	}

	/**
	 * Calling init again adds to the maps without clearing them first.
	 */
	public void init() {
		String filePath = MMLToolUtilities.getLocalAMOTempPath("LOCAL_VERSION");		
		File[] files = MMLToolUtilities.getFileByVersion(filePath, SMS_FILENAME);
		SmsXmlParse parse = new SmsXmlParse();
		// One parser is reused across files by re-initialising it. A file that fails is logged and
		// skipped so the rest still load. When two files define the same command number, the file
		// read later wins, because put replaces the earlier entry.
		for (int i = 0; i < files.length; i++) {
			try {
				parse.init(files[i]);
				this.addAllSmsInfo(parse.getAllSmsInfo());
			} catch (Exception e) {
				dMsg.error(e.getMessage(), e);
			}
		}
		files = MMLToolUtilities.getFileByVersion(filePath, SMSAPP_FILENAME);
		SmsAppXmlParse appparse = new SmsAppXmlParse();
		for (int i = 0; i < files.length; i++) {
			try {
				appparse.init(files[i]);
				this.addAllSmsAppInfo(appparse.getAllSmsAppInfo());
			} catch (Exception e) {
				dMsg.error(e.getMessage(), e);
			}
		}
	}

	public SmsInfo getSmsInfo(int cmdno) throws CLISException {
		Object ob = map.get(new Integer(cmdno));

		if (ob != null && ob instanceof SmsInfo) {
			return (SmsInfo) ob;
		} else {
			CLISException e = new CLISException(ERROR_NOSMS);

			e.setArgs(new String[] { String.valueOf(cmdno) });
			throw e;
		}
	}

	public SmsAppInfo getSmsAppInfo(int cmdno) throws CLISException {
		Object ob = appMap.get(new Integer(cmdno));

		if (ob != null && ob instanceof SmsAppInfo) {
			return (SmsAppInfo) ob;
		} else {
			CLISException e = new CLISException(ERROR_NOSMS);
			e.setArgs(new String[] { String.valueOf(cmdno) });
			throw e;
		}
	}

	public void addSmsInfo(SmsInfo smsInfo) {
		map.put(new Integer(smsInfo.getCmdno()), smsInfo);
	}

	public void addAllSmsInfo(SmsInfo[] smsInfos) {
		for (int i = 0; i < smsInfos.length; i++) {
			addSmsInfo(smsInfos[i]);
		}
	}

	public void addSmsAppInfo(SmsAppInfo smsAppInfo) {
		appMap.put(new Integer(smsAppInfo.getCmdno()), smsAppInfo);
	}

	public void addAllSmsAppInfo(SmsAppInfo[] smsAppInfos) {
		for (int i = 0; i < smsAppInfos.length; i++) {
			addSmsAppInfo(smsAppInfos[i]);
		}
	}

}
