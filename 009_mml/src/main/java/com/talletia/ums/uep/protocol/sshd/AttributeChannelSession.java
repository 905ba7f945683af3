package com.talletia.ums.uep.protocol.sshd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.sshd.common.Channel;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.session.ServerSession;

/**
 * The SSH session channel, which also hands the text attributes of the login (Attribute) to the
 * shell in its environment, so that the shell knows the session the login made.
 */
public class AttributeChannelSession extends ChannelSession {

	/**
	 * The base preparation runs first. Then each String attribute of the login becomes an
	 * environment variable of the shell; values of other types are skipped. With no attributes for
	 * the session, nothing is added.
	 */
	protected void prepareCommand() throws IOException {
		super.prepareCommand();
		SessionAttribute attribute = Attribute.getSessionAttribute((ServerSession) getSession());
		if (attribute != null) {
			for (Map.Entry<String, Object> e : attribute.attributes.entrySet()) {
				if (e.getValue() instanceof String) {
					addEnvVariable(e.getKey(), (String) e.getValue());
				}
			}
		}
	}

	/**
	 * @return the channel factories of a server whose session channels are these
	 */
	public static List<NamedFactory<Channel>> factories() {
		List<NamedFactory<Channel>> list = new ArrayList<NamedFactory<Channel>>();
		list.add(new Factory());
		return list;
	}

	/**
	 * "session" is the SSH channel type a client opens for a shell, so those requests get this
	 * class.
	 */
	public static class Factory implements NamedFactory<Channel> {

		public String getName() {
			return "session";
		}

		public Channel create() {
			return new AttributeChannelSession();
		}
	}
}
