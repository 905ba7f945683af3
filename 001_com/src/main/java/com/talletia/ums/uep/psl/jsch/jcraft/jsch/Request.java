/*
 * Declares an action run on a session and channel, and whether a reply is awaited.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

interface Request {
	void request(Session session, Channel channel) throws Exception;

	boolean waitForReply();
}
