/*
 * Adapts the TL1 agent request interface to a subclass hook: doAction stores the request, parses
 * the AID vector and first payload vector into maps, calls the abstract handleRequest, turns the
 * returned ResponseInfo into response lines and logs the rebuilt command with its result. For
 * result code "0" the lines hold the status line, an optional title, a record total outside the CT
 * layout and one block per table entry. Any other code yields only the status line. The stored
 * request is read by revertTL1Command and the getters, and concurrent calls on one instance share
 * it.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework;

import com.adventnet.agent.tl1.TL1AgentException;
import com.adventnet.agent.tl1.TL1AgentRequestInfo;
import com.adventnet.agent.tl1.TL1AgentResponseInfo;
import com.adventnet.agent.tl1.TL1RequestHandler;
import com.talletia.ums.n3common.api.ZXLogger;
import com.talletia.ums.n3common.api.northbound.tl1agent.TL1AgentUtils;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.MockResponseInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.NormalResponseInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.ResponseInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.TL1ScalarInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.TL1TableInfo;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.error.ErrorFormater;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity.error.ErrorFormaterFactory;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.mapping.TL1ErrorCodeMapping;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1CommonUtil;
import com.talletia.ums.n3common.api.northbound.tl1agent.framework.util.TL1ParamConfFileParser;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public abstract class AbstractTL1RequestHandler implements TL1RequestHandler {

	private Logger logger = ZXLogger.getLogger(AbstractTL1RequestHandler.class.getName());
	
	/**
	 * Null until doAction first runs, so revertTL1Command and getTL1CommandWithoutCtag throw
	 * NullPointerException before then.
	 */
	private  TL1AgentRequestInfo tl1AgentRequestInfo = null;
  
	public TL1AgentResponseInfo doAction(TL1AgentRequestInfo reqInfo) throws TL1AgentException {
		
		// Taken before parsing so the logged span covers parsing, handling and assembly.
		Timestamp begintime = new Timestamp(System.currentTimeMillis());
		
		// Set before handleRequest so a subclass can read the request or rebuild the command while
		// handling it.
		tl1AgentRequestInfo = reqInfo;
		
		// 取得命令码，基本参数(AID) 和操作参数列表
		String commandCode = reqInfo.getCommandCode();
		Vector accessId = reqInfo.getAccessId();
		Vector[] messagePayload = reqInfo.getMessagePayload();
		
		Map aidMap = TL1CommonUtil.parseInputParam(accessId);
		// Only messagePayload[0] is parsed; the array needs at least one element and further
		// vectors are ignored.
		Map payloadMap = TL1CommonUtil.parseInputParam(messagePayload[0]);
		
		// Agent 实现类处理用户提交请求
		ResponseInfo respInfo = handleRequest(commandCode, aidMap, payloadMap);
		
		// 应答区域拼装
		TL1AgentResponseInfo tl1AgentResponseInfo = assembleResponseInfo(respInfo);
		
		//记录日志
		logResult(reqInfo, respInfo, begintime);

		// 用户提交请求应答处理
		return tl1AgentResponseInfo;
	}

	/**
	 * Must return a NormalResponseInfo or MockResponseInfo, since any other subtype fails the cast
	 * in assembleResponseInfo and logResult; getTableContent() must not be null because
	 * responseInfoIsError calls size() on it.
	 */
	public abstract ResponseInfo handleRequest(String commandCode,
			Map aidMap, Map payloadMap) throws TL1AgentException;

	private void logResult(TL1AgentRequestInfo reqInfo, ResponseInfo respInfo, Timestamp begintime) {
		
		String en = "";
		if (respInfo instanceof NormalResponseInfo) {
			int enCode = ((NormalResponseInfo)respInfo).enCode;
			en = TL1ErrorCodeMapping.getOssErrorCodeFromEms(enCode);
		} else {
			en = ((MockResponseInfo)respInfo).en;
		}
		
		String endesc = respInfo.enDesc;
		String request = revertTL1Command();
		
		Timestamp endtime = new Timestamp(System.currentTimeMillis());
		logger.info("TL1-CT-CMD-handleRequest: begintime = " + begintime + ", endtime = " + endtime + ", cmd = " + request);
		
		// Status is 0 only when en equals "0" ignoring case, with empty error text; e.g. en "0"
		// logs (0, "", cmd, desc), while en "12" logs (1, desc, cmd, desc).
		TL1AgentUtils.logResult(en.equalsIgnoreCase("0") ? 0 : 1, en.equalsIgnoreCase("0") ? "" : endesc, request, endesc, reqInfo, begintime);
	}
	
	/**
	 * 1.ret应答为单条关键字句不需要抽取关键字<br>
	 * 2.ret应答为返回关键信息的情况<br>
	 * 3.ret应答为查询列表返回值<br>
	 */
	private TL1AgentResponseInfo assembleResponseInfo(ResponseInfo responseInfo) {
		Vector responseVector = new Vector();

		String en = "";
		// A NormalResponseInfo carries an int code translated to the OSS code string, a
		// MockResponseInfo carries the string itself; logResult repeats this step.
		if (responseInfo instanceof NormalResponseInfo) {
			int enCode = ((NormalResponseInfo)responseInfo).enCode;
			en = TL1ErrorCodeMapping.getOssErrorCodeFromEms(enCode);
		} else {
			en = ((MockResponseInfo)responseInfo).en;
		}
		
		String enDesc = responseInfo.enDesc;

		// The error flag is also true for code "0" with an empty table, so the formatter choice
		// can differ from the early return below, which tests only en.
		ErrorFormater errorFormat = ErrorFormaterFactory.createErrorFormat(TL1Const.OSS_NAME, responseInfoIsError(responseInfo, en));
		
		String rtnDesc = errorFormat.format(en, enDesc, responseInfo.strEADD);
		
		if (rtnDesc != null) {
			responseVector.add(TL1CommonUtil.formatTL1Line(rtnDesc));
		}
		
		TL1AgentResponseInfo reqInfo = new TL1AgentResponseInfo();
		// 如果返回码不为0，则直接返回
		if (!"0".equalsIgnoreCase(en)) {
			reqInfo.setResponseLinesVector(responseVector);
			return reqInfo;
		}

		// 增加标题头信息
		if (responseInfo.mainTitle != null && responseInfo.mainTitle.trim().length() > 0) {
			responseVector.add(TL1CommonUtil.formatTL1Line(responseInfo.mainTitle));
		}

		List tableContent = responseInfo.getTableContent();

		// 非CT的OSS需要写出查询结果记录总数
		if (!TL1Const.OSS_NAME.equalsIgnoreCase(TL1Const.OSS_NAME_CT) && (tableContent != null && tableContent.size() > 0)) {
			responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(""));
			
		    String totalSize = TL1CommonUtil.getTotalSize(tableContent);
			
			responseVector.add(TL1CommonUtil.formatTL1Line("totalrecord"+"="+totalSize));
		}

		// 遍历应答对象，不同对象，分别处理
		for (int i = 0; i < tableContent.size(); i++) {
			if (i != tableContent.size()) {
				// 加空行
				if (TL1Const.OSS_NAME.equalsIgnoreCase(TL1Const.OSS_NAME_CT)) {
					responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(""));
					responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(""));
				} else {
					responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(""));
				}
			}
			Object obj = tableContent.get(i);
			if (obj instanceof TL1TableInfo) {
				appendTL1TableInfo(responseVector, (TL1TableInfo) obj);
			} else if (obj instanceof TL1ScalarInfo) {
				appendTL1ScalarInfo(responseVector, (TL1ScalarInfo) obj);
			}
		}

		reqInfo.setResponseLinesVector(responseVector);
		return reqInfo;
	}

	/**
	 * Decides whether responseInfo is an error response.
	 */
	private boolean responseInfoIsError(ResponseInfo responseInfo, String en) {
		// True for any non-zero code, and also for code "0" when the table list is empty.
		return !"0".equalsIgnoreCase(en) || responseInfo.getTableContent().size() == 0;
	}
	
	/**
	 * Writes title, dash rule, column header, one line per record joined with the configured
	 * separator, and a closing rule; the CT layout adds two trailing blank lines, so four blank
	 * lines separate consecutive CT blocks.
	 */
	@SuppressWarnings("unchecked")
	private void appendTL1TableInfo(Vector responseVector, TL1TableInfo tableInfo) {
		// 增加配置参数的大标题头信息
		responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(tableInfo.title));

		responseVector.add(TL1CommonUtil.formatTL1LineNoSpace("-----------------------------------------------------"));
		
		String columnName = TL1CommonUtil.assembleColumnName(tableInfo.columnName);
		
		responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(columnName));
		responseVector.addAll(TL1CommonUtil.assembleTableContent(tableInfo.records, TL1ParamConfFileParser.getSplit()));

		// 在本对象输出的结尾处加入分割线“------------------”
		responseVector.add(TL1CommonUtil.formatTL1LineNoSpace("-----------------------------------------------------"));
		
		if (TL1Const.OSS_NAME.equalsIgnoreCase(TL1Const.OSS_NAME_CT)) {
			responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(""));
			responseVector.add(TL1CommonUtil.formatTL1LineNoSpace(""));
		}
	}

	/**
	 * Writes nothing, so scalar entries show only their preceding blank lines unless a subclass
	 * overrides this.
	 */
	public void appendTL1ScalarInfo(Vector responseVector,TL1ScalarInfo scalarInfo) {
	}

	/**
	 * Joins the AID strings with commas, e.g. [A, B, C] gives A,B,C; an empty vector gives an
	 * empty string.
	 */
	private String getAidString() {
		StringBuffer aid = new StringBuffer();
		
		Vector aidVector = tl1AgentRequestInfo.getAccessId();
		
		for (int i = 0; i < aidVector.size(); i++) {
			if (i == 0 || i == aidVector.size())
				aid.append((String)aidVector.get(i));
			else {
				aid.append(",");
				aid.append((String)aidVector.get(i));
			}
		}
		return aid.toString();
	}
	
	/**
	 * Same comma join, over the first payload vector only.
	 */
	private String getMessagePayloadString() {
		StringBuffer payLoad = new StringBuffer();
		
		Vector[] messagePayload = tl1AgentRequestInfo.getMessagePayload();
		
		for (int i = 0; i < messagePayload[0].size(); i++) {
			if (i == 0 || i ==  messagePayload[0].size())
				payLoad.append((String)messagePayload[0].get(i));
			else {
				payLoad.append(",");
				payLoad.append((String)messagePayload[0].get(i));
			}
		}
		return payLoad.toString();
	}

	
	/**
	 * Same layout as revertTL1Command with the correlation tag slot empty, e.g.
	 * RTRV-X::A,B:::P=1;.
	 */
	public String getTL1CommandWithoutCtag() {
		StringBuffer cmd = new StringBuffer();
		
		String commandCode = tl1AgentRequestInfo.getCommandCode();
		cmd.append(commandCode);
		cmd.append("::");
		cmd.append(getAidString());
		cmd.append(":");
		cmd.append("::");
		cmd.append(getMessagePayloadString());
		cmd.append(";");
		return cmd.toString();
	}

	/**
	 * Rebuilds the command as code::aid:ctag::payload; e.g. code RTRV-X, AIDs A and B, ctag 7 and
	 * payload P=1 give RTRV-X::A,B:7::P=1;, the text logResult logs.
	 */
	public String revertTL1Command() {
		StringBuffer cmd = new StringBuffer();
		
		String commandCode = tl1AgentRequestInfo.getCommandCode();
		cmd.append(commandCode);
		cmd.append("::");
		cmd.append(getAidString());
		cmd.append(":");
		cmd.append(tl1AgentRequestInfo.getCorrelationTag());
		cmd.append("::");
		cmd.append(getMessagePayloadString());
		cmd.append(";");
		return cmd.toString();
	}

	public String getAck(TL1AgentRequestInfo reqInfo) {
		return null;
	}

	/**
	 * Returns the request stored by the latest doAction, or null before the first.
	 */
	public TL1AgentRequestInfo getTL1AgentRequestInfo() {
		return tl1AgentRequestInfo;
	}
}
