/*
 * Drives the F-interface client against the server that FITestBed starts in the same JVM, through
 * one FServiceProxy looked up once before any test runs. Each test logs in through that shared
 * client, and the after-test hook logs it out, so no session carries over into the next test.
 * Server-side effects are read back from state that FITestBed records (inserted and updated
 * command logs, peer sessions, RSA requests) and from fresh FServerManagerBean instances queried
 * for session info. Asynchronous results are gathered by listener callbacks into bounded blocking
 * queues polled for up to 15 seconds, and dropped sessions are awaited with waitFor.
 */
package com.talletia.ums.uep.pfl.finterface.osf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.an.commonsh.fiproxy.wsf.FIProxyControllerBase;
import com.talletia.ums.api.common.user.ppu.entity.SmLoginResult;
import com.talletia.ums.n3common.api.msg.Msg;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.pfl.finterface.FClientService;
import com.talletia.ums.uep.api.pfl.finterface.FIException;
import com.talletia.ums.uep.api.pfl.finterface.FIMessage;
import com.talletia.ums.uep.api.pfl.finterface.FIObjectSection;
import com.talletia.ums.uep.api.pfl.finterface.FIParaSection;
import com.talletia.ums.uep.api.pfl.finterface.LoginResult;
import com.talletia.ums.uep.api.pfl.finterface.ResponseListener;
import com.talletia.ums.uep.api.pfl.log.CmdLogMessage;
import com.talletia.ums.uep.api.util.I18n;
import com.talletia.ums.uep.pfl.finterface.common.FICommon;
import com.talletia.ums.uep.pfl.finterface.common.IHeartbeatReciever;
import com.talletia.ums.uep.pfl.finterface.rsa.client.request.RSAClientRequest;
import com.talletia.ums.uep.pfl.finterface.rsa.client.request.RSAResultProcesser;
import com.talletia.ums.uep.pfl.finterface.rsa.common.RSAInfo;
import com.talletia.ums.uep.pfl.finterface.wsf.FServiceProxy;
import com.talletia.ums.uep.util.mml.parser.FMessage;
import com.talletia.ums.uep.wsf.finterface.WsfMsgDispatcher;
import com.talletia.ums.uep.wsf.finterface.WsfMsgListener;

import java.lang.reflect.Proxy;
import java.rmi.server.RemoteObject;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The F-interface jobs, server and client joined in one JVM by FITestBed: start, login and
 * logout, dispatch with access check and operation log, asynchronous answer and notification
 * over JMS, heartbeats, and RSA token login.
 */
public class FInterfaceTest {

	/**
	 * Set once in startServer and shared by every test; it keeps the current session ID between
	 * calls, which is why logout runs after each test.
	 */
	private static FServiceProxy client;

	@BeforeClass
	public static void startServer() throws Exception {
		// The bed is started before the lookup, and the lookup and every test use what it sets up.
		FITestBed.start();
		client = (FServiceProxy) ServiceAccess.lookup(FClientService.ROLE);
	}

	@After
	public void logout() throws Exception {
		// Runs even when a test never logged in or has already logged out itself.
		client.logout();
	}

	/**
	 * A refused login does not throw here; it returns a result whose session ID is -1, as
	 * loginAndLogout checks.
	 */
	private static LoginResult login(String user, String password) throws FIException {
		return client.loginEx(user, password,
				FITestBed.serverAddress(), -1L);
	}

	/**
	 * The handler answers in upper case, so echo("hello") comes back with "HELLO" under the same
	 * "text" parameter.
	 */
	private static FIMessage echo(String text) {
		FIMessage msg = new FIMessage(FITestBed.ECHO_CODE);
		FIParaSection para = new FIParaSection();
		para.setSimpleParaValue("text", text);
		msg.addFISection(para);
		return msg;
	}

	/**
	 * Checks every 50 ms for up to 15 seconds and returns false on timeout instead of throwing, so
	 * callers wrap it in assertTrue with a message. An exception thrown by the condition
	 * propagates.
	 */
	private static boolean waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (condition.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void clientGetsTheCommandCatalogueFromTheMaintenanceCache() throws Exception {
		assertTrue("hidden by uep-pfl-fi-hidecommand.xml", client.isHiddenCommand(1421));
		assertFalse("shown again by the test reset file", client.isHiddenCommand(FITestBed.SHOWN_CODE));
		assertEquals(FITestBed.ECHO_OPERATION, client.getOperationByCmd(FITestBed.ECHO_CODE));
		// The expected text is looked up at test time, so the check follows whatever FI_MODULE
		// resolves to in that bundle.
		assertEquals(I18n.getInstance("uep-pfl-fi-i18n.xml").getLabelValue("FI_MODULE"),
				client.getCommandInfo(FITestBed.ECHO_CODE).getDesc());
	}

	@Test
	public void startBindsTheHeartbeatReceiverOnItsPort() throws Exception {
		assertTrue(FIInitManager.mbeanStarted());
		Object receiver = new InitialContext().lookup(IHeartbeatReciever.NAME);
		// Either form of RMI stub is accepted, a RemoteObject or a dynamic proxy, and its toString
		// must show the heartbeat port.
		assertTrue("bound as an RMI stub", receiver instanceof RemoteObject || Proxy.isProxyClass(receiver.getClass()));
		assertTrue(receiver.toString(), receiver.toString().contains(":" + FITestBed.heartbeatPort));
		try {
			((IHeartbeatReciever) receiver).setSessionStateOK((short) 9999);
			fail("unknown session accepted");
		} catch (FIException e) {
			assertEquals(3068, e.getErrorCode());
		}
	}

	@Test
	public void loginAndLogout() throws Exception {
		LoginResult refused = login(FITestBed.USER, "wrong");
		// A wrong password gives session ID -1 and no exception.
		assertEquals(-1, refused.getSessionID());

		LoginResult result = login(FITestBed.USER, FITestBed.PASSWORD);
		final short sid = result.getSessionID();
		assertTrue(sid > 0);
		assertEquals(sid, client.getSessionID());
		// The test expects a freshly created bean instance to see the session that the client
		// opened.
		assertNotNull(new FServerManagerBean().getSessionInfo(sid));

		client.logout();
		// Removal is awaited rather than asserted at once, and only after it has happened must the
		// session also be gone from peerSessions.
		assertTrue("server dropped the session", waitFor(() -> new FServerManagerBean().getSessionInfo(sid) == null));
		assertFalse(FITestBed.peerSessions.containsKey(sid));
	}

	@Test
	public void requestIsCheckedLoggedAndDispatchedByCommandList() throws Exception {
		login(FITestBed.USER, FITestBed.PASSWORD);
		// Taking the log count first means the new entry is found at that index even if earlier
		// tests left logs behind.
		int logs = FITestBed.insertedLogs.size();
		FIMessage answer = client.requestx(echo("hello"));
		assertEquals("HELLO", ((FIParaSection) answer.getFISectionAt(0)).getSimpleParaValue("text"));
		CmdLogMessage log = FITestBed.insertedLogs.get(logs);
		assertEquals(FITestBed.USER, log.getUserName());
		assertEquals(String.valueOf(FITestBed.ECHO_CODE), log.getCmdCode());
		// The last updated log entry marks the outcome: 0 for this success, 1 for the guest's
		// refused command below.
		assertEquals(0, FITestBed.updatedLogs.get(FITestBed.updatedLogs.size() - 1).getIsSucceed());
		client.logout();

		login(FITestBed.GUEST, FITestBed.GUEST_PASSWORD);
		try {
			client.requestx(echo("no"));
			fail("guest ran the command");
		} catch (FIException e) {
			// The refusal comes back as error 3002 and still updates a log entry, marked 1.
			assertEquals(3002, e.getErrorCode());
		}
		assertEquals(1, FITestBed.updatedLogs.get(FITestBed.updatedLogs.size() - 1).getIsSucceed());

		try {
			// Command 20999 is not in the command list, so dispatch fails with 3005.
			client.requestx(new FIMessage(20999));
			fail("unknown command ran");
		} catch (FIException e) {
			assertEquals(3005, e.getErrorCode());
		}
	}

	@Test
	public void requestForAnotherNodesApplicationGoesOverEmb() throws Exception {
		login(FITestBed.USER, FITestBed.PASSWORD);
		FIMessage msg = new FIMessage(FITestBed.EMB_CODE);
		FIObjectSection body = new FIObjectSection();
		// The payload travels as UTF-8 bytes in an object section, and the answer is decoded the
		// same way.
		body.setObject("over emb".getBytes("UTF-8"));
		msg.addFISection(body);
		FIMessage answer = client.requestx(msg);
		assertEquals("OVER EMB", new String((byte[]) ((FIObjectSection) answer.getFISectionAt(0)).getObject(), "UTF-8"));
	}

	@Test
	public void asynchronousAnswerComesOverJms() throws Exception {
		login(FITestBed.USER, FITestBed.PASSWORD);
		// Callbacks queue their events in arrival order. add throws if all 10 slots fill, and poll
		// returns null after 15 seconds, which fails the assertions.
		final BlockingQueue<Object> got = new ArrayBlockingQueue<Object>(10);
		FIMessage request = echo("async");
		request.setValue("returnSyn", "true");
		client.requestxAsyn(request, new ResponseListener() {
			public void onResponse(FIMessage msg) {
				got.add(msg);
			}

			public void onException(FIException ex) {
				got.add(ex);
			}

			public void onFinish() {
				got.add("finish");
			}
		});
		Object first = got.poll(15, TimeUnit.SECONDS);
		// The first event must be the answer and not an exception. The message shows whatever did
		// arrive.
		assertTrue(String.valueOf(first), first instanceof FIMessage);
		assertEquals("ASYNC", ((FIParaSection) ((FIMessage) first).getFISectionAt(0)).getSimpleParaValue("text"));
		assertEquals("finish", got.poll(15, TimeUnit.SECONDS));
	}

	@Test
	public void applicationErrorOfAHandlerReachesTheViewAsSuch() throws Exception {
		login(FITestBed.USER, FITestBed.PASSWORD);
		final BlockingQueue<String> view = new ArrayBlockingQueue<String>(10);
		final FIMessage request = echo("busy");
		client.requestxAsyn(request, new FIProxyControllerBase() {
			{
				// The saved request is set in an instance initializer, before the controller is
				// handed to requestxAsyn.
				savedFIMessage = request;
			}

			protected void handleResponse(int cmdCode, Msg msg) {
				view.add("answer");
			}

			protected void handleAppException(int cmdCode, FIException exception) {
				view.add("application " + exception.getErrorCode());
			}

			protected void handlePlatformException(int cmdCode, FIException exception) {
				view.add("platform " + exception.getErrorCode());
			}

			protected void handleFinish() {
			}
		});
		// For "busy" the handler fails with error 10005, which must reach handleAppException and
		// not handlePlatformException.
		assertEquals("application 10005", view.poll(15, TimeUnit.SECONDS));
	}

	@Test
	public void notificationComesOverJms() throws Exception {
		login(FITestBed.USER, FITestBed.PASSWORD);
		final BlockingQueue<FMessage> got = new ArrayBlockingQueue<FMessage>(10);
		WsfMsgListener listener = new WsfMsgListener() {
			public void onMessage(FMessage msg) {
				got.add(msg);
			}
		};
		// Subscribing comes before the request so the notification cannot be missed. The finally
		// block removes the listener even when an assertion fails.
		WsfMsgDispatcher.subscribe("CLIENT_NOTIFY_TOPIC", null, listener);
		try {
			// writing a runtime file tells every client to refresh that profile
			FIMessage put = new FIMessage(1509);
			FIParaSection para = new FIParaSection();
			para.setSimpleParaValue("filepath", "profile/admin.xml");
			put.addFISection(para);
			FIObjectSection body = new FIObjectSection();
			body.setObject("<profile/>".getBytes("UTF-8"));
			put.addFISection(body);
			client.requestx(put);
			FMessage note = got.poll(15, TimeUnit.SECONDS);
			assertNotNull("no notification", note);
			// Writing through command 1509 must produce a 1558 notification carrying the same
			// filepath.
			assertEquals(1558, note.getCommandCode());
			assertEquals("profile/admin.xml", ((FIParaSection) note.getFISectionAt(0)).getSimpleParaValue("filepath"));
		} finally {
			WsfMsgDispatcher.unsubscribe("CLIENT_NOTIFY_TOPIC", listener);
		}
	}

	@Test
	public void heartbeatsKeepASessionAndASilentOneIsDropped() throws Exception {
		LoginResult result = login(FITestBed.USER, FITestBed.PASSWORD);
		final short beating = result.getSessionID();
		// a client that logs in and then never beats
		FServerManager raw = ((FServerManagerHome) new InitialContext().lookup("FServerManager")).create();
		Properties ctx = new Properties();
		ctx.setProperty("clientIP", "127.0.0.1");
		// This direct call takes the password already passed through FICommon.encrypt, and the
		// client IP in the context properties.
		LoginResult silent = raw.login(FITestBed.USER, FICommon.encrypt(FITestBed.PASSWORD), 1, 1000, ctx);
		final short silentId = silent.getSessionID();
		assertNotNull(new FServerManagerBean().getSessionInfo(silentId));

		// The silent session has to be dropped within waitFor's 15 seconds, while the client's
		// beating session survives that same span and the client's session state stays 0.
		assertTrue("silent session dropped", waitFor(() -> new FServerManagerBean().getSessionInfo(silentId) == null));
		assertNotNull("beating session kept", new FServerManagerBean().getSessionInfo(beating));
		assertEquals(0, client.getSessionState());
	}

	@Test
	public void rsaLoginTakesTheNextTokenAndSetsAPin() throws Throwable {
		// RSA mode is reset in finally, so the other tests keep logging in by password even if
		// this one fails.
		FITestBed.rsaMode = true;
		try {
			LoginResult first = login(FITestBed.RSA_USER, FITestBed.RSA_PASSCODE);
			assertEquals(-1, first.getSessionID());
			// The first RSA login is refused with -1 and reports, as its first error result, that
			// the next token is needed.
			assertEquals(SmLoginResult.ErrResult_LOGIN_SUCCESS_NEXTTOKEN_NEED, first.getAllErrResult()[0]);

			// what the next token dialog leaves for the next login
			RSAResultProcesser.nextToken = FITestBed.RSA_NEXT_TOKEN;
			LoginResult second = login(FITestBed.RSA_USER, FITestBed.RSA_NEXT_TOKEN);
			assertTrue(second.getSessionID() > 0);
			// The last RSA request the bed recorded must carry operateType "2".
			assertEquals("2", FITestBed.rsaRequests.get(FITestBed.rsaRequests.size() - 1).get("operateType"));
			client.logout();

			// the set PIN dialog sends the new PIN through the RSA manager bean
			RSAInfo info = new RSAInfo("127.0.0.1", FITestBed.RSA_USER, null, null, null, true, null, null, 1);
			info.setEncryptPin("4321");
			// The refused first result is reused with an RSAInfo carrying PIN "4321". The bed must
			// record that PIN as newPIN and answer that it was set.
			SmLoginResult set = new RSAClientRequest(first, FITestBed.serverAddress(), info).sendCommand();
			assertEquals(SmLoginResult.ErrResult_LOGIN_SUCCESS_PIN_SETSUCCESS, set.getAllErrResult()[0]);
			assertEquals("4321", FITestBed.rsaRequests.get(FITestBed.rsaRequests.size() - 1).get("newPIN"));
		} finally {
			FITestBed.rsaMode = false;
		}
	}
}
