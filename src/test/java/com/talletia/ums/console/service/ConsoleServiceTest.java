/*
 * Exercises ConsoleService against a console home whose database is started before each test and
 * closed after it. Console instances are checked in two places: the database row and the console's
 * own properties. Settings such as the base port are read from the console's deploy properties.
 * The last test stops the database part-way through. A removal the table cannot take must then be
 * recorded in a runtime file and carried out when a new service starts with the database back.
 */
package com.talletia.ums.console.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.console.ConsoleTestHome;
import com.talletia.ums.console.api.entity.ConsoleInfo;
import com.talletia.ums.console.db.DbAccess;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ConsoleService on the example home, its console table in H2 behind the jTDS stand-in.
 */
public class ConsoleServiceTest {

    private ConsoleTestHome home;

    @Before
    public void setUp() throws Exception {
        home = new ConsoleTestHome();
        // Each test begins with a running database; the last test stops and restarts it itself.
        home.startDatabase();
    }

    @After
    public void tearDown() throws Exception {
        home.close();
    }

    @Test
    public void addsUpdatesAndRemovesConsolesInTheTableAndTheirFiles() throws Exception {
        ConsoleService service = new ConsoleService(home.umsHome.getPath());
        assertEquals("the system's id", "ums1", service.getGroupId());
        // Base port 33001; the checks below expect the socket and RMI ports to follow it at 33002
        // and 33003.
        service.addConsoleInstance("console2", "127.0.0.1", new String[] { "192.0.2.9" }, 33001);

        ConsoleInfo file = service.getConsoleInfoFromFile("console2");
        assertEquals(33001, file.getServerPort());
        assertEquals("the socket port is kept counted from the base port", 33002, file.getSocketPort());
        assertEquals(33003, file.getRmiPort());
        assertArrayEquals(new String[] { "192.0.2.9" }, file.getSpareIpaddress());
        // The row is read straight through DbAccess rather than through the service, so it proves
        // the write reached the table.
        ConsoleInfo row = DbAccess.getConsoleInstance(service.getDatabaseContext(), "ums1", "console2");
        assertEquals("127.0.0.1", row.getIpaddress());
        assertEquals(33001, row.getServerPort());

        file.setIpaddress("127.0.0.2");
        service.updateConsoleInstance(file);
        // The validated address is set apart from the instance update and is read back through
        // getValidateIpaddress.
        service.setConsoleProp2File("console2", "console.valid.ip", "127.0.0.2");
        assertEquals("127.0.0.2", service.getConsoleInstance("console2").getIpaddress());
        assertEquals("127.0.0.2", service.getConsoleInfoFromFile("console2").getValidateIpaddress());
        // Changing the address must leave the socket port derived from the base port as it was.
        assertEquals(33002, service.getConsoleInfoFromFile("console2").getSocketPort());

        List<String> ids = new ArrayList<String>();
        for (ConsoleInfo info : service.getAllConsoleInstance()) {
            ids.add(info.getConsoleId() + "=" + info.getDisplayName());
        }
        // Instances are listed as id=display name; console1 belongs to the example home, console2
        // is the one added here.
        assertTrue(ids.toString(), ids.contains("console1=Console1") && ids.contains("console2=Console2"));
        assertEquals("Sleeper", service.getLabelValue("sleeper"));

        // Removal must clear both the table row and the console's works directory.
        service.removeConsoleInstance("console2");
        assertNull(DbAccess.getConsoleInstance(service.getDatabaseContext(), "ums1", "console2"));
        assertFalse(new File(home.consoleHome, "works/console2").exists());
    }

    @Test
    public void theBasePortAndTheAuthorizedAddressesAreThoseOfTheConsolesSettings() throws Exception {
        // Key and value pairs written into the deploy properties before the service is created.
        home.setProperties("ums-server/utils/console/conf/deploy-console.properties",
            "console.serversocket.port", "33001", "authorized.ip", "192.0.2.7;");
        ConsoleService service = new ConsoleService(home.umsHome.getPath());
        assertEquals(33001, service.getConsoleBasePort());
        // The trailing semicolon in the setting must yield no empty entry.
        assertEquals(Arrays.asList("192.0.2.7"), service.getAuthorizedIpadress());
    }

    @Test
    public void aConsoleRemovedWhileTheTableIsDownLeavesItAtTheNextStart() throws Exception {
        ConsoleService service = new ConsoleService(home.umsHome.getPath());
        service.addConsoleInstance("console2", "127.0.0.1", null, 33001);
        // With the table down the removal cannot reach it, so runtime.properties is expected to
        // hold it instead.
        home.stopDatabase();
        service.removeConsoleInstance("console2");
        File runtime = new File(home.consoleHome, "runtime/runtime.properties");
        assertTrue(runtime.exists());

        home.startDatabase();
        // A fresh service, created with the table back, must apply the pending removal and delete
        // the runtime file.
        service = new ConsoleService(home.umsHome.getPath());
        assertNull(DbAccess.getConsoleInstance(service.getDatabaseContext(), "ums1", "console2"));
        assertFalse(runtime.exists());
    }
}
