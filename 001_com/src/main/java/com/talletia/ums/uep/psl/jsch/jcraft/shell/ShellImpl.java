/*
 * Opens an interactive shell channel on an SSH session and hands out its input and output streams.
 * The constructor runs initChannel, which gets a session through getSession. Under a lock shared
 * by all instances, getSession reuses the registered session for the context's key if it is
 * authenticated and connected; otherwise it builds one with makeUserInfo and createSession and
 * registers it. The channel is then opened, given its streams and connected. The stream getters
 * run checkStatus first, and close releases the streams and channel but leaves the shared session
 * registered.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell;

import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Channel;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Identity;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.IdentityData;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.IdentityFile;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSch;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.JSchException;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.Session;
import com.talletia.ums.uep.psl.jsch.jcraft.jsch.UserInfo;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellClient;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellContext;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Shell client over one channel on a session that is shared with other clients through ShellUtils
 * under a host:port:username:password key.
 */
public class ShellImpl implements ShellClient
{
	/**
	 * Read timeout in milliseconds, passed as the second argument of session.connect; the
	 * constructor replaces this default with the context's timeout.
	 */
	private int read_timeout = 120000;
	private int connect_timeout = 60000;
	private JSch jsch = null;
	private ShellContext context = null;
	private Session session = null;
	private Channel channel = null;
	private InputStream in = null;
	private OutputStream out = null;
	private InputStream ext_in = null;
	private OutputStream ext_out = null;

	/**
	 * When non-null and identityLength is above zero, createSession builds an identity from these
	 * bytes that overrides any identity file from the context.
	 */
	private byte[] identityData = null;
	private int identityLength = 0;

	/**
	 * Static, so that lookup, replacement and registration of shared sessions are serialized
	 * across all instances, and two clients with the same key do not each create a session.
	 */
	private static final Object lock = new Object();

	private static Logger logger = Logger.getLogger(ShellImpl.class.getName());

	public ShellImpl(ShellContext context)
	{
		this(context, null, null, null);
	}

	/**
	 * Streams given here are attached to the channel, and null ones are taken from it instead; the
	 * public constructor passes nulls for all three. initChannel only logs its errors, so
	 * construction can finish with no channel, and checkStatus then reports it.
	 */
	private ShellImpl(ShellContext context, InputStream in, OutputStream out, OutputStream ext_out)
	{
		this.context = context;
		this.read_timeout = context.getTimeout();
		this.in = in;
		this.out = out;
		this.ext_out = ext_out;
		initChannel();
	}

	/**
	 * The session is checked before the channel. Connected but unauthenticated gives 17454,
	 * authenticated but disconnected gives 17455, and neither gives 17453. Only a session that is
	 * both authenticated and connected reaches the channel checks.
	 */
	public void checkStatus() throws ShellException {
		if (this.session == null)
			throw new ShellException(17452, "Uninitialized session");
		if ((!this.session.isAuthed()) && (this.session.isConnected()))
			throw new ShellException(17454, "Unauthentic session");
		if ((this.session.isAuthed()) && (!this.session.isConnected()))
			throw new ShellException(17455, "The session is timeout");
		if ((!this.session.isAuthed()) && (!this.session.isConnected()))
			throw new ShellException(17453, "Unconnected session");
		if (this.channel == null)
			throw new ShellException(17457, "Uninitialized channel");
		if (!this.channel.isConnected()) {
			throw new ShellException(17458, "Unconnected channel");
		}
	}

	public InputStream getInputStream() throws ShellException {
		checkStatus();
		return this.in;
	}

	public OutputStream getOutputStream() throws ShellException {
		checkStatus();
		return this.out;
	}

	/**
	 * Each resource is closed in its own try, so one failure does not stop the rest. A field is
	 * nulled only when its close succeeds, so a later call retries it. If several fail, the last
	 * failure's code and cause are thrown.
	 */
	public synchronized void close()
			throws ShellException
	{
		int error_code = 0;
		Exception exception = null;
		if (this.in != null)
		{
			try {
				this.in.close();
				this.in = null;
			} catch (Exception e) {
				error_code = 17461;
				exception = e;
				logger.error("Failed to close inputstream", e);
			}

		}

		if (this.out != null)
		{
			try {
				this.out.close();
				this.out = null;
			} catch (Exception e) {
				error_code = 17463;
				exception = e;
				logger.error("Failed to close outputstream", e);
			}

		}

		if (this.ext_in != null)
		{
			try {
				this.ext_in.close();
				this.ext_in = null;
			} catch (Exception e) {
				error_code = 17461;
				exception = e;
				logger.error("Failed to close extra inputstream", e);
			}

		}

		if (this.ext_out != null)
		{
			try {
				this.ext_out.close();
				this.ext_out = null;
			} catch (Exception e) {
				error_code = 17463;
				exception = e;
				logger.error("Failed to close extra outputstream", e);
			}

		}

		if (this.channel != null)
		{
			try {
				this.channel.disconnect();
				this.channel = null;
			} catch (Exception e) {
				error_code = 17459;
				exception = e;
				logger.error("Failed to close channel", e);
			}
		}

		if (error_code != 0)
			throw new ShellException(error_code, "Failed to call close().", exception);
	}

	private synchronized void initChannel()
	{
		try
		{
			// A channel that exists but has dropped is closed first; a successful close nulls it,
			// so the block below opens a new one.
			if ((this.channel != null) && (!this.channel.isConnected()))
				close();
			if (this.channel == null)
			{
				this.session = getSession(this.context);
				this.channel = this.session.openChannel("shell");
				if (this.in != null)
					this.channel.setInputStream(this.in);
				else {
					this.in = this.channel.getInputStream();
				}

				if (this.out != null)
					this.channel.setOutputStream(this.out);
				else {
					this.out = this.channel.getOutputStream();
				}

				this.channel.connect();
				this.channel.setName("shell=>[" + this.context.getSshIP() + "]:" + this.context.getSshPort() + "," + this.channel.getName());
				Thread.currentThread().setName(this.channel.getName());
			}
		}
		catch (IOException e) {
			logger.error("Failed to get channel with: " + this.context, e);
		}
		catch (JSchException e) {
			logger.error("Failed to get channel with: " + this.context, e);
		}
		catch (ShellException e) {
			logger.error("Failed to close channel with: " + this.context, e);
		}
	}

	private Session getSession(ShellContext ctx)
			throws JSchException
	{
		UserInfo userinfo = makeUserInfo(ctx);
		String sessionKey = ShellUtils.makeKey(userinfo);
		synchronized (lock) {
			this.session = ShellUtils.getSession(sessionKey);
			if ((this.session == null) || (!this.session.isAuthed()) || (!this.session.isConnected()))
			{
				// A disconnected session is disconnected and dropped here, while a connected but
				// unauthenticated one is only unregistered before the new session takes its key.
				if ((this.session != null) && (!this.session.isConnected()))
				{
					this.session.disconnect();
					this.session = null;
				}
				// The old entry must go first because addSession does not replace an existing key.
				ShellUtils.delSession(sessionKey);
				createSession(userinfo);
				ShellUtils.addSession(sessionKey, this.session);
			}
		}

		return this.session;
	}

	private void createSession(UserInfo userinfo)
			throws JSchException
	{
		if (this.jsch == null)
			this.jsch = JSch.getInstance(false, true);
		if ((this.identityData != null) && (this.identityLength > 0))
		{
			Identity identity = new IdentityData(this.identityData, this.identityLength, "ShellClient", this.jsch);
			userinfo.setIdentity(identity);
			userinfo.setKeytype(identity.getAlgName());
		}

		// An identity, from the context's file or from identityData, selects getOpensshSession;
		// otherwise a plain session is used.
		if (userinfo.getIdentity() != null)
			this.session = this.jsch.getOpensshSession();
		else {
			this.session = this.jsch.getSession();
		}
		this.session.setUserInfo(userinfo);
		this.session.setReconnect(false);
		this.session.connect(this.connect_timeout, this.read_timeout);
		this.session.setName("[shell]" + this.session.getName());
	}

	private Session createSession_org(UserInfo userinfo) throws JSchException {
		Session tmpSession = null;
		if (this.jsch == null)
			this.jsch = JSch.getInstance(false, true);
		if ((this.identityData != null) && (this.identityLength > 0))
		{
			Identity identity = new IdentityData(this.identityData, this.identityLength, "ShellClient", this.jsch);
			userinfo.setIdentity(identity);
			userinfo.setKeytype(identity.getAlgName());
		}

		if (userinfo.getIdentity() != null)
			tmpSession = this.jsch.getOpensshSession();
		else {
			tmpSession = this.jsch.getSession();
		}
		tmpSession.setUserInfo(userinfo);
		tmpSession.setReconnect(false);
		this.session.connect(this.connect_timeout, this.read_timeout);
		tmpSession.setName("[shell]" + tmpSession.getName());
		return tmpSession;
	}

	/**
	 * Needs a host, a port above zero, a username and at least one of password, passphrase or
	 * identity; a context with only a passphrase passes.
	 */
	private static boolean isValid(ShellContext ctx) {
		return (ctx != null) &&
				(ctx.getSshIP() != null) && (ctx.getSshPort() > 0) && (ctx.getUsername() != null) && ((ctx.getPassword() != null) || (ctx.getPassphrase() != null) || (ctx.getIdentity() != null));
	}

	/**
	 * The password is copied only when present. The identity value is loaded as a file, and the
	 * passphrase is applied only when both are given. A load failure is rethrown naming the
	 * context.
	 */
	private static UserInfo makeUserInfo(ShellContext ctx)
			throws JSchException
	{
		if (!isValid(ctx)) {
			throw new JSchException("Invalid shell-context with: " + ctx);
		}

		UserInfo userinfo = null;

		userinfo = new ShellUserInfo();
		userinfo.setHost(ctx.getSshIP());
		userinfo.setPort(ctx.getSshPort());
		userinfo.setUsername(ctx.getUsername());
		if (ctx.getPassword() != null)
			userinfo.setPassword(ctx.getPassword());
		String identity = ctx.getIdentity();
		String passphrase = ctx.getPassphrase();
		if (identity != null) {
			try {
				IdentityFile identityFile = new IdentityFile(identity);

				if (passphrase != null)
					identityFile.setPassphrase(passphrase);
				userinfo.setIdentity(identityFile);
				userinfo.setKeytype(identityFile.getAlgName());
			}
			catch (JSchException e) {
				throw new JSchException("Failed to process IDENTITY DATA with: " + ctx);
			}
		}

		return userinfo;
	}

	private ShellImpl()
	{
	}

	/**
	 * Holds connection settings; its host, port, username and password form the registry key in
	 * ShellUtils.makeKey.
	 */
	static class ShellUserInfo
			implements UserInfo
			{
		private String host = null;
		private int port = 0;
		private String username = null;
		private String passwd = null;
		private String keytype = null;
		private Identity identity = null;

		public void setHost(String host)
		{
			this.host = host;
		}
		public String getHost() {
			return this.host;
		}
		public void setPort(int port) {
			this.port = port;
		}
		public int getPort() {
			return this.port;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public String getUsername() {
			return this.username;
		}
		public String getPassword() {
			return this.passwd;
		}
		public void setPassword(String passwd) {
			this.passwd = passwd;
		}
		public Identity getIdentity() {
			return this.identity;
		}
		public void setIdentity(Identity identity) {
			this.identity = identity;
		}
		public String getKeytype() {
			return this.keytype;
		}
		public void setKeytype(String type) {
			this.keytype = type;
		}
			}
}
