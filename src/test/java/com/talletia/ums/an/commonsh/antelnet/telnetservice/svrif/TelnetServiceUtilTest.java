/*
 * Sets up, in order, a telnet element, an in-memory H2 database built from the PAR's telnet table
 * script with one SnmpNodeEx row for key "ne-db", a JNDI binding of that database, and proxied
 * node and system-support services. It then asks TelnetServiceUtil for the key's login settings,
 * which must take the port from the database row and the address from the node service, and must
 * log in to the element.
 */
package com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;
import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.api.common.snmpnode.ppu.service.SnmpNodeServerService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.uep.psl.jsch.jcraft.jmx.MapContextFactory;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;

import netelement.CliNetworkElement;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

/**
 * An element's login settings found by its key: the telnet settings of the tables
 * SnmpNodeEx/SnmpNodeSSH (the shipped schema, in an H2 database under java:/n3common) and its
 * address from the node service, then a login to the element with them.
 */
public class TelnetServiceUtilTest
{
    @Test
    public void loginInfoOfKeyComesFromDatabaseAndLogsIn() throws Exception
    {
        CliNetworkElement ne = new CliNetworkElement("OLT", "admin", "pw", "enpw");
        try
        {
            int port = ne.startTelnet();
            JdbcDataSource ds = new JdbcDataSource();
            // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the connection below is
            // closed, so the later lookup through the bound data source still sees the tables and
            // the row.
            ds.setURL("jdbc:h2:mem:an-commonsh-telnet;DB_CLOSE_DELAY=-1");
            try (Connection c = ds.getConnection(); Statement st = c.createStatement())
            {
                String sql = new String(Files.readAllBytes(Paths.get(getClass().getResource(
                        "/ums-server/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par/conf/sql/an-commonsh-telnet-tables.sql")
                        .toURI())), StandardCharsets.UTF_8);
                // The script runs one statement at a time: the multiline pattern blanks every line
                // starting with "--", the text is split at each semicolon, and empty pieces, such
                // as the one after the last semicolon, are skipped.
                for (String one : sql.replaceAll("(?m)^--.*$", "").split(";"))
                {
                    if (one.trim().length() > 0)
                    {
                        st.execute(one);
                    }
                }
                // Values are bound by position, so they must follow the column order of SnmpNodeEx
                // in the script; the port goes in as text.
                try (PreparedStatement ps = c.prepareStatement("insert into SnmpNodeEx values (?,?,?,?,?,?,?,?,?)"))
                {
                    String[] row = {"ne-db", String.valueOf(port), "admin", "pw", "enpw", ">", "#", "Username:", "Password:"};
                    for (int i = 0; i < row.length; i++)
                    {
                        ps.setString(i + 1, row[i]);
                    }
                    ps.executeUpdate();
                }
            }
            // With MapContextFactory as the initial context factory, the rebind below puts the
            // data source under the name the lookup uses, replacing any earlier binding.
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MapContextFactory.class.getName());
            new InitialContext().rebind("java:/n3common", ds);
            final SnmpNode node = new SnmpNode();
            node.setIpAddress("127.0.0.1");
            // The proxy answers only getByName("ne-db") with the node; every other method or key
            // gets null.
            ServiceAccess.injectServiceBinding(SnmpNodeServerService.ROLE, SnmpNodeServerService.class,
                    Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {SnmpNodeServerService.class},
                            new InvocationHandler()
                            {
                                public Object invoke(Object proxy, Method m, Object[] args)
                                {
                                    return m.getName().equals("getByName") && "ne-db".equals(args[0]) ? node : null;
                                }
                            }));
            ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                    new SystemSupportServiceImpl());

            TelnetLoginInfo info = TelnetServiceUtil.getTelnetLoginInfoOfNeOid("ne-db");

            assertFalse(info.isSsh());
            assertEquals("127.0.0.1", info.getIpAddress());
            assertEquals(port, info.getPort());
            assertTrue(TelnetUtil.login(info));
        }
        finally
        {
            // Runs even when an assertion fails, so the pooled session under the key is closed and
            // the element is closed.
            TelnetUtil.closeSession("ne-db");
            ne.close();
        }
    }
}
