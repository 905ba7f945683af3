/*
 * Captures every event reaching the root logger in a list, so the tests can read the level,
 * message and caller location of what DebugPrn logs. Each test starts from a reset log4j
 * configuration with only the capturing appender. The tests cover the custom KEYINFO level ranking
 * above FATAL, a throwable written into the message text rather than attached, and the console
 * setup DebugPrn makes when the root logger has no appenders.
 */
package com.talletia.ums.uep.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.util.impl.logging.XLevel;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DebugPrnTest {
    private final List<LoggingEvent> events = new ArrayList<LoggingEvent>();

    @Before
    public void captureRoot() {
        // Clears appenders and levels left by earlier tests, so the list sees only this test's
        // events.
        LogManager.resetConfiguration();
        Logger.getRootLogger().addAppender(new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                // log4j works out the caller lazily from a stack trace; asking here, while the
                // logging call is still on the stack, fixes it. A later call from an assertion
                // could no longer find the caller.
                event.getLocationInformation();
                events.add(event);
            }

            public boolean requiresLayout() {
                return false;
            }

            public void close() {
            }
        });
    }

    @After
    public void reset() {
        LogManager.resetConfiguration();
    }

    @Test
    public void keyInfoPassesAFatalThresholdAndNamesItsCaller() {
        // With the root at FATAL, only KEYINFO passing shows that KEYINFO ranks above FATAL.
        Logger.getRootLogger().setLevel(Level.FATAL);
        DebugPrn prn = new DebugPrn("dprn.keyinfo");
        assertTrue(prn.isKeyInfoEnabled());
        assertFalse(prn.isErrorEnabled());

        prn.error("dropped");
        prn.keyInfo("kept");

        // Only one event means error was dropped at the FATAL threshold while keyInfo passed.
        assertEquals(1, events.size());
        LoggingEvent event = events.get(0);
        assertEquals(XLevel.KEYINFO, event.getLevel());
        assertEquals("kept", event.getRenderedMessage());
        // The reported caller is the test method, not DebugPrn, so the wrapper's own frames are
        // skipped.
        assertEquals(DebugPrnTest.class.getName(), event.getLocationInformation().getClassName());
        assertEquals("keyInfoPassesAFatalThresholdAndNamesItsCaller", event.getLocationInformation().getMethodName());

        // A logger set to KEYINFO drops everything below it, FATAL included.
        Logger.getRootLogger().setLevel(Level.DEBUG);
        Logger.getLogger("dprn.keyinfo").setLevel(XLevel.KEYINFO);
        assertFalse(prn.isFatalEnabled());
        assertTrue(prn.isKeyInfoEnabled());
    }

    @Test
    public void throwableIsInlinedIntoTheMessage() {
        Logger.getRootLogger().setLevel(Level.DEBUG);
        new DebugPrn("dprn.stack").warn("failed", new IllegalStateException("boom"));

        LoggingEvent event = events.get(0);
        // No throwable is attached to the event; the stack trace text is part of the rendered
        // message instead.
        assertNull(event.getThrowableInformation());
        assertTrue(event.getRenderedMessage().startsWith("failed"));
        assertTrue(event.getRenderedMessage().contains("java.lang.IllegalStateException: boom"));
        assertEquals(DebugPrnTest.class.getName(), event.getLocationInformation().getClassName());
    }

    @Test
    public void unconfiguredRootGetsAConsoleAppenderAtDebug() {
        // Leaves the root with no appender, the case in which constructing DebugPrn sets up a
        // console appender and the DEBUG level.
        LogManager.resetConfiguration();
        new DebugPrn("dprn.console");
        assertTrue(Logger.getRootLogger().getAllAppenders().nextElement() instanceof ConsoleAppender);
        assertEquals(Level.DEBUG, Logger.getRootLogger().getLevel());
    }
}
