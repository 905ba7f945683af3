/*
 * Drives the northbound alarm filter end to end. Each test writes a condition map through
 * AlarmFilterUtil, enables filtering and asks AlarmFilterExecutor whether hand-built CORBA
 * structured events pass. The filter settings are global, so each test sets all four conditions
 * itself and turns the filter off at the end. stop() turns it off again in case a test failed
 * before doing so. The ORB from the class setup is needed to build the Any values inside the
 * events.
 */
package com.talletia.ums.n3common.api.northbound.common.alarmfilter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.n3common.api.N3Platform;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.PropertySeqHelper;
import org.omg.CosNotification.StructuredEvent;

/**
 * The northbound alarm filters, set through AlarmFilterUtil as the configuration screens set them,
 * pass and drop CORBA structured events by their rules.
 */
public class AlarmFilterExecutorTest {

    /**
     * Shared by every event built in the class and destroyed in stop().
     */
    static ORB orb;

    @BeforeClass
    public static void platform() throws Exception {
        N3Platform.start();
        // No arguments and no properties, so the default ORB is used.
        orb = ORB.init(new String[0], null);
    }

    @AfterClass
    public static void stop() throws Exception {
        AlarmFilterUtil.enableFilter(false);
        orb.destroy();
    }

    /**
     * Wraps a string as a CORBA wide string.
     */
    static Any wstring(String s) {
        Any a = orb.create_any();
        a.insert_wstring(s);
        return a;
    }

    /** An event with the fields the filters read: type, severity, source type, time, reason, NE IP. */
    static StructuredEvent event(String type, String severity, String ip, String reason) {
        // Every slot is filled first so that no entry is null. The named fields then go to fixed
        // positions 1, 2, 5, 9 and 11.
        Property[] data = new Property[12];
        for (int i = 0; i < data.length; i++)
            data[i] = new Property("f" + i, wstring(""));
        data[1] = new Property("alarmType", wstring(type));
        data[2] = new Property("perceivedSeverity", wstring(severity));
        data[5] = new Property("sourceType", wstring("NE"));
        data[9] = new Property("happenTime", wstring("2024-01-02 03:04:05"));
        data[11] = new Property("probableCause", wstring(reason));
        Any body = orb.create_any();
        // The body is a property sequence whose neIp carries the address the IP condition is
        // checked against.
        PropertySeqHelper.insert(body, new Property[] { new Property("neName", wstring("olt-1")),
                new Property("neIp", wstring(ip)) });
        EventHeader header = new EventHeader(new FixedEventHeader(new EventType("n3common", "alarm"), "alarm"),
                new Property[0]);
        return new StructuredEvent(header, data, body);
    }

    /**
     * Each condition is given as a Properties object holding its text under the key "value".
     */
    static Properties value(String v) {
        Properties p = new Properties();
        p.setProperty("value", v);
        return p;
    }

    @Test
    public void eventsArePassedOrDroppedByTheConditions() throws Exception {
        // With these conditions, severity Major lets Major and Critical through, the IP value
        // joins a range and a single address with '|', "~" drops the listed type, and the reason
        // must contain one of the '|'-separated keywords.
        Map conditions = new HashMap();
        conditions.put("SEVERITY", value("Major"));
        conditions.put("IP", value("10.1.1.1-10.1.1.100|10.9.9.9"));
        conditions.put("TYPE", value("~EnvironmentalAlarm"));
        conditions.put("REASON", value("LOS|power"));
        AlarmFilterUtil.modifyFilterCondition(conditions);
        AlarmFilterUtil.enableFilter(true);

        assertTrue(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Critical", "10.1.1.5", "port LOS")));
        assertTrue(AlarmFilterExecutor.executeFilter(event("EquipmentAlarm", "Major", "10.9.9.9", "power low")));
        // below the lowest severity passed
        assertFalse(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Minor", "10.1.1.5", "port LOS")));
        // outside the addresses
        assertFalse(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Critical", "10.1.2.5", "port LOS")));
        // a type the reversed type condition drops
        assertFalse(AlarmFilterExecutor.executeFilter(event("EnvironmentalAlarm", "Critical", "10.1.1.5", "port LOS")));
        // no keyword in the reason
        assertFalse(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Critical", "10.1.1.5", "fan stopped")));

        AlarmFilterUtil.enableFilter(false);
        // With the filter off, even an event that fails every condition passes.
        assertTrue(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Minor", "10.1.2.5", "fan stopped")));
    }

    @Test
    public void addressesFrom128UpAreFilteredByTheirOwnValue() throws Exception {
        Map conditions = new HashMap();
        // Empty values leave the IP condition alone to decide each event in this test.
        conditions.put("SEVERITY", value(""));
        conditions.put("IP", value("192.168.1.1-192.168.1.100|10.0.0.1-200.0.0.1"));
        conditions.put("TYPE", value(""));
        conditions.put("REASON", value(""));
        AlarmFilterUtil.modifyFilterCondition(conditions);
        AlarmFilterUtil.enableFilter(true);

        assertTrue(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Critical", "192.168.1.5", "port LOS")));
        assertTrue(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Critical", "150.1.1.1", "port LOS")));
        // outside both ranges
        assertFalse(AlarmFilterExecutor.executeFilter(event("CommunicationAlarm", "Critical", "210.1.1.1", "port LOS")));
        AlarmFilterUtil.enableFilter(false);
    }

    @Test
    public void anAddressWithAnOctetAbove255IsRefused() {
        // Each of the four octets must lie in 0..255; one octet above 255 is enough to refuse the
        // address.
        assertTrue(AlarmFilterUtil.isIPFormatCorrect("255.255.255.255"));
        assertFalse(AlarmFilterUtil.isIPFormatCorrect("256.0.0.1"));
        assertFalse(AlarmFilterUtil.isIPFormatCorrect("999.999.999.999"));
        assertFalse(AlarmFilterUtil.isIPFormatCorrect("10.1.300.1"));
    }
}
