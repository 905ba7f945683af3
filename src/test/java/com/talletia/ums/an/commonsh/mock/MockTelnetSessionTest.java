/*
 * Scripts a MockTelnetSession through its PreMock before constructing it. expectCtor opens the
 * script, expectSend pairs a command with either a reply or an exception to throw, and the
 * delegate calls route setPrompt and getPrompt to the real TelnetSession. The session constructed
 * afterwards takes up that script, which the matching __id confirms, and it answers calls in the
 * scripted order.
 */
package com.talletia.ums.an.commonsh.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

/**
 * The telnet-session test double: expected calls answer in order, delegated calls run the real
 * TelnetSession, and an unprepared call fails.
 */
public class MockTelnetSessionTest
{
    @Test
    public void expectedCallsAnswerDelegatesRunAndOthersFail() throws IOException
    {
        MockTelnetSession.PreMock pre = MockTelnetSession.expectCtor();
        pre.expectSend("show version", "Version 1.0");
        pre.expectSend("show vlan", new IOException("link down"));
        pre.delegateSetPrompt();
        pre.delegateGetPrompt();

        MockTelnetSession session = new MockTelnetSession();
        assertEquals(pre.__id(), session.__id());
        assertEquals("Version 1.0", session.send("show version"));
        try
        {
            session.send("show vlan");
            fail("the scripted IOException must be thrown");
        }
        catch (IOException e)
        {
            assertEquals("link down", e.getMessage());
        }
        // setPrompt and getPrompt were delegated, so the value round-trips through the real
        // session code rather than a script entry.
        session.setPrompt("OLT#");
        assertEquals("OLT#", session.getPrompt());
        try
        {
            // "reboot" was never scripted, so the call must fail with a RuntimeException rather
            // than return.
            session.send("reboot");
            fail("an unprepared call must fail");
        }
        catch (RuntimeException e)
        {
            // expected
        }
    }
}
