package com.adventnet.agent.tl1;

import com.adventnet.tl1.TL1Session;
import com.adventnet.tl1.message.TL1GeneralBlock;
import com.adventnet.tl1.message.TL1Line;
import com.adventnet.tl1.message.TL1Message;
import com.adventnet.tl1.message.TL1ResponseID;
import com.adventnet.tl1.message.TL1ResponseMessage;
import com.adventnet.tl1.message.TL1TextBlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Stand-in for the AdventNet TL1 agent toolkit, used by 013_api (the TL1 northbound agent, its
 * request handlers and formatters, and the webservice gateway).
 * A TL1 agent over telnet (plain TCP; telnet option negotiation from the client is skipped). Each
 * command runs to ';'. ACT-USER:TID:USER:CTAG::PASSWORD; logs a user in through authenticate,
 * CANC-USER logs out; every other command needs a logged-in session and goes to the request
 * handler registered for its code. Errors are answered DENY with a GR-831 error code: PIUI (wrong
 * user or password), PLNA (not logged in), IICM (unknown command), SROF (handler failure), IISP
 * (garbled input).
 */
public class TL1Agent {

	public static Logger tl1Log = Logger.getLogger("TL1Agent");

	private final Hashtable handlers = new Hashtable();

	private final Vector sessions = new Vector();

	private final Vector servers = new Vector();

	private TL1MessageFormatter messageFormatter = new TL1MessageFormatter(this);

	private int responsePacketSize = 4096;

	private String sourceId = "TL1Agent";

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public int getResponsePacketSize() {
		return responsePacketSize;
	}

	public void setResponsePacketSize(int responsePacketSize) {
		this.responsePacketSize = responsePacketSize;
	}

	public TL1MessageFormatter getMessageFormatter() {
		return messageFormatter;
	}

	public void setMessageFormatter(TL1MessageFormatter messageFormatter) {
		this.messageFormatter = messageFormatter;
	}

	public void registerRequestHandler(String commandCode, TL1RequestHandler handler) {
		handlers.put(commandCode.toUpperCase(), handler);
	}

	/** The handler for a command code, or null; subclasses may build one for each request. */
	protected TL1RequestHandler getRequestHandler(String commandCode) throws Exception {
		return (TL1RequestHandler) handlers.get(commandCode.toUpperCase());
	}

	/** Checks a user's password; this agent knows no users and refuses everyone. */
	protected boolean authenticate(String userName, String password) {
		return false;
	}

	/** Listens on each port at the given address; 0 picks a free port. */
	public synchronized void start(String address, int[] ports) throws IOException {
		for (int i = 0; i < ports.length; i++) {
			final ServerSocket server = new ServerSocket(ports[i], 50, InetAddress.getByName(address));
			servers.add(server);
			Thread t = new Thread("TL1Agent-" + server.getLocalPort()) {
				public void run() {
					accept(server);
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	/** The ports listened on, in the order given to start. */
	public synchronized int[] getPorts() {
		int[] ports = new int[servers.size()];
		for (int i = 0; i < ports.length; i++)
			ports[i] = ((ServerSocket) servers.get(i)).getLocalPort();
		return ports;
	}

	public synchronized void stop() {
		for (int i = 0; i < servers.size(); i++) {
			try {
				((ServerSocket) servers.get(i)).close();
			} catch (IOException e) {
				// already closed
			}
		}
		servers.clear();
		Vector all = new Vector(sessions);
		for (int i = 0; i < all.size(); i++)
			((TL1Session) all.get(i)).close();
		sessions.clear();
	}

	public Vector getAllSession() {
		return new Vector(sessions);
	}

	private void accept(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				final Socket socket = server.accept();
				final TL1Session session = new TL1Session(socket);
				sessions.add(session);
				Thread t = new Thread("TL1Session-" + socket.getPort()) {
					public void run() {
						serve(session, socket);
					}
				};
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!server.isClosed())
					tl1Log.error("accept failed", e);
			}
		}
	}

	private void serve(TL1Session session, Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream command = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) != -1) {
				if (c == 255) {
					skipTelnetOption(in);
				} else if (c == ';') {
					process(session, new String(command.toByteArray(), StandardCharsets.UTF_8).trim());
					command.reset();
				} else if (c != '\r' && c != '\n' && c != 0) {
					command.write(c);
				}
			}
		} catch (IOException e) {
			tl1Log.debug("session ended: " + session.getSessionId(), e);
		} finally {
			sessions.remove(session);
			session.close();
		}
	}

	private static void skipTelnetOption(InputStream in) throws IOException {
		int cmd = in.read();
		if (cmd >= 251 && cmd <= 254) {
			in.read();
		} else if (cmd == 250) {
			int prev = 0, c;
			while ((c = in.read()) != -1 && !(prev == 255 && c == 240))
				prev = c;
		}
	}

	/** Parses one command (without its ';') and answers it on the session. */
	protected void process(TL1Session session, String text) throws IOException {
		if (text.length() == 0)
			return;
		String[] blocks = text.split(":", -1);
		String ctag = blocks.length > 3 ? blocks[3].trim() : "";
		if (blocks.length < 4) {
			sendError(session, ctag, "IISP", "Input, Invalid Syntax or Punctuation");
			return;
		}
		String code = blocks[0].trim().toUpperCase();
		Vector aid = split(blocks[2]);
		Vector[] payload = new Vector[Math.max(1, blocks.length - 5)];
		payload[0] = new Vector();
		for (int i = 5; i < blocks.length; i++)
			payload[i - 5] = split(blocks[i]);
		TL1AgentRequestInfo request = new TL1AgentRequestInfo(code, blocks[1].trim(), aid, ctag,
				new TL1GeneralBlock(blocks.length > 4 ? blocks[4] : ""), payload, session);
		request.setUserName(session.getUserName());

		if (code.equals("ACT-USER")) {
			String user = aid.size() > 0 ? (String) aid.get(0) : "";
			String password = payload[0].size() > 0 ? (String) payload[0].get(0) : "";
			if (authenticate(user, password)) {
				session.setUserName(user);
				sendMessage(session, messageFormatter.responseMessageCreator(new TL1AgentResponseInfo(), request), request);
			} else {
				sendError(session, ctag, "PIUI", "Privilege, Illegal User Identity");
			}
			return;
		}
		if (session.getUserName() == null) {
			sendError(session, ctag, "PLNA", "Privilege, Login Not Active");
			return;
		}
		if (code.equals("CANC-USER")) {
			sendMessage(session, messageFormatter.responseMessageCreator(new TL1AgentResponseInfo(), request), request);
			session.setUserName(null);
			return;
		}
		TL1RequestHandler handler = null;
		try {
			handler = getRequestHandler(code);
		} catch (Exception e) {
			tl1Log.error("no handler for " + code, e);
		}
		if (handler == null) {
			sendError(session, ctag, "IICM", "Input, Invalid Command");
			return;
		}
		TL1AgentResponseInfo response;
		try {
			response = handler.doAction(request);
		} catch (Exception e) {
			tl1Log.error("handler failed for " + code, e);
			sendError(session, ctag, "SROF", "Status, Requested Operation Failed");
			return;
		}
		sendMessage(session, messageFormatter.responseMessageCreator(response, request), request);
	}

	private static Vector split(String block) {
		Vector v = new Vector();
		if (block.trim().length() == 0)
			return v;
		String[] parts = block.split(",", -1);
		for (int i = 0; i < parts.length; i++)
			v.add(parts[i].trim());
		return v;
	}

	private void sendError(TL1Session session, String ctag, String errorCode, String text) throws IOException {
		TL1ResponseMessage msg = new TL1ResponseMessage();
		msg.setHeader(messageFormatter.makeHeader());
		TL1ResponseID id = new TL1ResponseID();
		id.setCorrelationTag(ctag);
		id.setCompletionCode("DENY");
		msg.setResponseId(id);
		TL1TextBlock block = new TL1TextBlock();
		block.addTL1Line(new TL1Line((byte) 2, errorCode));
		block.addTL1Line(new TL1Line((byte) 1, text));
		msg.setTextBlock(block);
		sendMessage(session, msg, null);
	}

	/** Writes a message to a session; a closed session is skipped. */
	public static void sendMessage(TL1Session session, TL1Message message, TL1AgentRequestInfo request) throws IOException {
		if (session != null && session.isConnected())
			session.write(message.toString());
	}

	/** Sends an autonomous report to the response's sessions, or to all sessions when it names none. */
	public void sendAutonomousMessage(TL1AgentResponseInfo info) {
		Vector list = info.getSessionList() != null ? info.getSessionList() : getAllSession();
		for (int i = 0; i < list.size(); i++)
			sendAutonomous(info, (TL1Session) list.get(i), "A");
	}

	private int autonomousTag = 0;

	void sendAutonomous(TL1AgentResponseInfo info, TL1Session session, String alarmCode) {
		com.adventnet.tl1.message.TL1AutonomousMessage msg = new com.adventnet.tl1.message.TL1AutonomousMessage();
		msg.setHeader(messageFormatter.makeHeader());
		msg.setAlarmCode(alarmCode);
		synchronized (this) {
			msg.setAutonomousTag(String.valueOf(++autonomousTag));
		}
		msg.setVerb(info.getCommandCode() == null ? "REPT EVT" : info.getCommandCode());
		msg.setTextBlock(new TL1TextBlock(info.getResponseLinesVector()));
		try {
			sendMessage(session, msg, null);
		} catch (IOException e) {
			tl1Log.error("cannot send to " + session.getSessionId(), e);
		}
	}
}
