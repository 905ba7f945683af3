/*
 * Checks DbExecSql as a separate program against a real PostgreSQL-protocol database: H2's PG
 * server is started on a free loopback port with its files in a temporary installation home, and a
 * settings file in that home points at it. The program is then run three times, a create, an
 * insert and an insert into a missing table, each with its expected exit code. A direct JDBC read
 * checks that the good insert is stored. The home, the port and the server are shared by all
 * steps, and the finally block stops the server before deleting the home.
 */
package com.talletia.ums.an.commonsh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.h2.tools.Server;
import org.junit.Test;

/**
 * DbExecSql run as its program is: one SQL statement against the main database of an
 * installation's settings (a PostgreSQL-protocol database, H2's PG server, on a loopback port);
 * a failing statement ends the program with code 5.
 */
public class DbExecSqlTest
{
    /**
     * Runs the program in a child JVM with this JVM's java binary and classpath, stderr merged
     * into stdout. The output is read to its end before waiting, and it is passed as the assertion
     * message, so a wrong exit code shows what the program printed.
     */
    private static String run(File home, String sql, int expectedExit) throws Exception
    {
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), DbExecSql.class.getName(), "UEP4X", sql, "statement done",
                "log", home.getPath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor returns false if the child is still running after 60 seconds, which fails the
        // test instead of hanging it.
        assertTrue(out, p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(out, expectedExit, p.exitValue());
        return out;
    }

    @Test
    public void runsOneStatementAndExitsFiveOnError() throws Exception
    {
        File home = Files.createTempDirectory("umshome").toFile();
        // H2 reads this property when the server starts, so it must be set before createPgServer.
        // It is cleared in finally so later tests in the same JVM do not inherit it.
        System.setProperty("h2.bindAddress", "127.0.0.1");
        int port;
        // Binding port 0 makes the OS pick a free port. The socket is closed right away so the PG
        // server can bind the same number.
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        // -baseDir keeps the database files under the temporary home, so the cleanup removes them
        // too. -ifNotExists lets the first connection create the database named "uep".
        Server pg = Server.createPgServer("-pgPort", String.valueOf(port), "-baseDir",
                new File(home, "db").getPath(), "-ifNotExists").start();
        try
        {
            File deploy = new File(home, "ums-server/works/global/deploy");
            deploy.mkdirs();
            try (FileWriter w = new FileWriter(new File(deploy, "deploy-usf.properties")))
            {
                // The datasource settings point at the loopback PG server on the chosen port. The
                // database name, user and password match the JDBC URL used for the check below.
                w.write("usf.uep.ds.dstype=postgresql\nusf.uep.ds.ip=127.0.0.1\nusf.uep.ds.port=" + port
                        + "\nusf.uep.ds.user=uep\nusf.uep.ds.password=uep\nusf.uep.ds.databasename=uep\n"
                        + "usf.jboss.jca.postgresql.driverclass=org.postgresql.Driver\n");
            }

            // The third program argument is the text the test expects in the output of a
            // successful run.
            assertTrue(run(home, "create table NE_LINK (NEID varchar(64))", 0).contains("statement done"));
            run(home, "insert into NE_LINK values ('olt-1')", 0);
            // NO_SUCH_TABLE does not exist, so this statement fails and the program must exit with
            // 5 rather than 0.
            run(home, "insert into NO_SUCH_TABLE values ('olt-1')", 5);

            // Reads through the PostgreSQL driver, not through the program, so only the stored row
            // is checked. The first row must be the one insert that succeeded.
            try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:" + port + "/uep", "uep", "uep");
                    ResultSet rs = c.createStatement().executeQuery("select NEID from NE_LINK"))
            {
                assertTrue(rs.next());
                assertEquals("olt-1", rs.getString(1));
            }
        }
        finally
        {
            // The server is stopped before its files are deleted. Reverse path order visits
            // children before their parent, so each directory is empty when File.delete reaches
            // it.
            pg.stop();
            System.clearProperty("h2.bindAddress");
            Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }
}
