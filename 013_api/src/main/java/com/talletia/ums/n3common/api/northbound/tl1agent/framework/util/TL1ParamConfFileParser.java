/*
 * Reads settings for the TL1 interface from an XML file that is parsed once when the class loads.
 * Each getter searches that parsed tree for an element by name and returns one of its attributes,
 * or a default when none is found. Calling setTl1ConfFile swaps in a new file, and every later
 * lookup reads the new tree.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.util;

import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.TL1Const;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.util.Vector;

import org.apache.log4j.Logger;

public class TL1ParamConfFileParser {
	private static Logger logger = ZXLogger.getLogger(TL1ParamConfFileParser.class.getSimpleName());
	private static String tl1ConfFile = CommonUtil.getDirectory("n3common-api/conf/",
			"n3common-naf-tl1-common-param.xml");
	/**
	 * Parsed eagerly at class load, so lookups never reopen the file.
	 */
	private static XMLDataReader xmlTree = new XMLDataReader(TL1ParamConfFileParser.tl1ConfFile, false);

	public static void setTl1ConfFile(String tl1ConfFile) {
		TL1ParamConfFileParser.tl1ConfFile = tl1ConfFile;
		xmlTree = new XMLDataReader(TL1ParamConfFileParser.tl1ConfFile, false);
	}

	/**
	 * 取得属性值
	 * 
	 * @return XML节点属性
	 */
	public static String getTl1ConfAttribute(String nodeName, String key, String defaultVal) {
		String val = null;

		XMLNode xo = xmlTree.getRootNode();
		val = getTL1ConfNodeValue(xo, nodeName, key);
		if (val == null) {
			val = defaultVal;
		}
		// Trimmed, so leading and trailing spaces in the config or default are dropped.
		return val.trim();
	}

	/**
	 * Same lookup as getTl1ConfAttribute but without trimming, so separators made of spaces, such
	 * as the two-space default, survive.
	 */
	public static String getTl1Split(String nodeName, String key, String defaultVal) {
		String val = null;
		XMLNode xo = xmlTree.getRootNode();
		val = getTL1ConfNodeValue(xo, nodeName, key);
		if (val == null) {
			val = defaultVal;
		}
		return val;
	}

	@SuppressWarnings("rawtypes")
	public static String getTL1ConfNodeValue(XMLNode node, String nodeName, String key) {
		String value = null;
		Vector nodes = node.getChildNodes();
		for (int i = 0; i < nodes.size(); i++) {
			XMLNode xo = (XMLNode) nodes.elementAt(i);
			if (xo.getNodeName().equalsIgnoreCase(nodeName)) {

				return (String) xo.getAttribute(key);
			} else {
				if (xo.getChildCount() > 0) {
					value = getTL1ConfNodeValue(xo, nodeName, key);
					if (value != null) {
						return value;
					}
				}
			}
		}
		return value;
	}

	/** 取得OSS名称 */
	public static String getOssName() {
		return getTl1ConfAttribute("OSS", "name", "");
	}

	/** 取得TL1侦听地址 */
	public static String getHostName() {
		return getTl1ConfAttribute("HOST", "name", "");
	}

	/**
	 * TL1协议分隔符, 配置为tab时使用制表符
	 */
	public static String getSplit() {
		String split = "";
		// For CT the split attribute is read with a tab default, and otherwise split4NotCt with a
		// two-space default.
		if (TL1Const.OSS_NAME.equalsIgnoreCase("CT")) {//CT的中间分隔符默认为制表符
			split = getTl1Split("TL1SPLIT", "split", "tab");
		} else {
			split = getTl1Split("TL1SPLIT", "split4NotCt", "  ");
		}
		// A value of "tab", in any case, becomes a real tab character; any other value is returned
		// as written.
		if ("tab".equalsIgnoreCase(split)) {
			return "\t";
		} else {
			return split;
		}
	}

	/**
	 * 是否添加自动上报后缀
	 */
	public static boolean IsAddAutoReptSuffix() {
		String result = getTl1ConfAttribute("AUTOREP", "isAddSuffix", "false").trim();
		// Only "true", ignoring case, enables the suffix; any other value gives false.
		if ("true".equalsIgnoreCase(result)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 自动上报主动告警后缀
	 */
	public static String getAutoReptAlarmSuffix() {
		return getTl1ConfAttribute("ALARM", "suffix", "ALARM");
	}

	/**
	 * 自动上报性能后缀
	 */
	public static String getAutoReptPerfSuffix() {
		return getTl1ConfAttribute("PERF", "suffix", "PERF");
	}

	/**
	 * TL1的Server侦听IP
	 */
	public static String getTL1ServerIp() {
		return getTl1ConfAttribute("SERVERIP", "ip", "127.0.0.1");
	}
}
