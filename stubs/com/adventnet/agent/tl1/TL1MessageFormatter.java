package com.adventnet.agent.tl1;

import com.adventnet.tl1.TL1Session;
import com.adventnet.tl1.message.TL1Date;
import com.adventnet.tl1.message.TL1Header;
import com.adventnet.tl1.message.TL1Message;
import com.adventnet.tl1.message.TL1ResponseID;
import com.adventnet.tl1.message.TL1ResponseMessage;
import com.adventnet.tl1.message.TL1TextBlock;
import com.adventnet.tl1.message.TL1Time;

import java.util.Calendar;
import java.util.Vector;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 * Turns a handler's response into the output message; subclasses change the header or the text
 * block.
 */
public class TL1MessageFormatter {

	protected TL1Agent tl1Agent;

	/** The command being answered, set while a response is built. */
	protected String commandCode;

	/** The session being answered, set while a response is built. */
	protected TL1Session session;

	public TL1MessageFormatter(TL1Agent agent) {
		this.tl1Agent = agent;
	}

	/** The agent's source id with the current date (YY-MM-DD) and time (HH:MM:SS). */
	public TL1Header makeHeader() {
		Calendar cal = Calendar.getInstance();
		TL1Header header = new TL1Header();
		header.setSourceId(tl1Agent.getSourceId());
		header.setDate(new TL1Date((byte) 2, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH)));
		header.setTime(new TL1Time((byte) 3, (byte) 2, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
				cal.get(Calendar.SECOND)));
		return header;
	}

	/**
	 * The response in block form (a line, its blocks, their values) for a response given without
	 * lines; such a response has nothing to show.
	 */
	public Vector[] getResponseVector(TL1AgentResponseInfo respInfo, String commandCode) {
		return new Vector[0];
	}

	public TL1Message responseMessageCreator(TL1AgentResponseInfo respInfo, TL1AgentRequestInfo request) {
		commandCode = request.getCommandCode();
		session = request.getSession();
		TL1ResponseMessage msg = new TL1ResponseMessage();
		msg.setHeader(makeHeader());
		TL1ResponseID id = new TL1ResponseID();
		id.setCorrelationTag(request.getCorrelationTag() == null ? "" : request.getCorrelationTag());
		id.setCompletionCode(respInfo == null || respInfo.getCompletionCode() == null ? "COMPLD"
				: respInfo.getCompletionCode());
		msg.setResponseId(id);
		if (respInfo != null && respInfo.getResponseLinesVector() != null)
			msg.setTextBlock(new TL1TextBlock(respInfo.getResponseLinesVector()));
		msg.setTerminator(';');
		return msg;
	}
}
