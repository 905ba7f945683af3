/*
 * Each test starts a database server on a loopback port chosen at run time, creates DSL_NEEXTTABLE
 * over JDBC, writes a deploy-default.properties under a temporary root, and then runs DbExecSql in
 * a child JVM through run(), whose working directory sits three levels below that root. The test
 * then checks the program's output and, for the PostgreSQL-protocol case, the row it stored. That
 * case uses H2's in-process PG server. The MariaDB case starts a mariadbd process and is skipped
 * when the binary is absent. Both tests stop their server and then delete the temporary tree in
 * finally.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.h2.tools.Server;
import org.junit.Assume;
import org.junit.Test;

/**
 * DbExecSql run as a program, against a PostgreSQL-protocol database on loopback (H2's PG server)
 * and a MariaDB server on loopback.
 */
public class DbExecSqlTest {

    @Test
    public void runsOneStatementWithTheDeployedConnectionSettings() throws Exception {
        File root = Files.createTempDirectory("dbexecsql").toFile();
        // Keeps H2's server sockets on loopback, the same address the free port is probed on
        // below.
        System.setProperty("h2.bindAddress", "127.0.0.1");
        int port;
        // Binding port 0 lets the OS pick a free loopback port; the socket is closed again so the
        // server can take that port.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        // With -ifNotExists the first connection creates the ums database under root/db instead of
        // being refused because it does not exist.
        Server pg = Server.createPgServer("-pgPort", String.valueOf(port), "-baseDir",
                new File(root, "db").getPath(), "-ifNotExists").start();
        try {
            String url = "jdbc:postgresql://127.0.0.1:" + port + "/ums";
            // The table has to exist before the child runs, because the program only executes the
            // statement it is given.
            try (Connection c = DriverManager.getConnection(url, "ums", "secret")) {
                c.createStatement().execute("create table DSL_NEEXTTABLE (NeID varchar(64), MaxPortPerSlot int)");
            }
            // the program reads ../../../ums-svr/deploy/deploy-default.properties from where it starts
            File deploy = new File(root, "ums-svr/deploy");
            deploy.mkdirs();
            try (FileWriter w = new FileWriter(new File(deploy, "deploy-default.properties"))) {
                // Every key starts with default, the same data-source name passed as the program's
                // first argument in the runs below.
                w.write("default.uep.ds.dstype=postgresql\n"
                        + "default.uep.ds.driverclass=org.postgresql.Driver\n"
                        + "default.uep.ds.ip=127.0.0.1\n"
                        + "default.uep.ds.port=" + port + "\n"
                        + "default.uep.ds.databasename=ums\n"
                        + "default.uep.ds.user=ums \n"
                        + "default.uep.ds.password=secret\n");
            }
            // From root/a/b/c, the relative path ../../../ums-svr/deploy resolves to the deploy
            // folder written above.
            File cwd = new File(root, "a/b/c");
            cwd.mkdirs();

            // The arguments after the class name are the data-source name, the SQL and then
            // "inserted", the text the test looks for in the output after a successful run.
            String out = run(cwd, "default", "insert into DSL_NEEXTTABLE values('ne1', 48)", "inserted", "log");
            assertTrue(out, out.contains("inserted"));
            // a failing statement prints no success message
            out = run(cwd, "default", "insert into NO_SUCH_TABLE values(1)", "inserted", "log");
            // The failure is seen only in the output, because run() merges stdout and stderr and
            // does not look at the exit code.
            assertTrue(out, out.contains("execSql failed") && !out.contains("inserted"));

            // A fresh connection reads what the child committed; only the first insert touched
            // this table, so one row is expected.
            try (Connection c = DriverManager.getConnection(url, "ums", "secret");
                    ResultSet rs = c.createStatement().executeQuery("select NeID, MaxPortPerSlot from DSL_NEEXTTABLE")) {
                assertTrue(rs.next());
                assertEquals("ne1", rs.getString(1));
                assertEquals(48, rs.getInt(2));
            }
        } finally {
            // The server is stopped before the files are deleted; reverse path order deletes each
            // file before the directory holding it.
            pg.stop();
            Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    @Test
    public void reachesMySqlOnItsConfiguredPort() throws Exception {
        // Assume turns a missing mariadbd at this path into a skipped test rather than a failure.
        File bin = new File("/usr/sbin/mariadbd");
        Assume.assumeTrue("MariaDB (mariadb-server) is not installed", bin.exists());
        File root = Files.createTempDirectory("dbexecsql").toFile();
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = s.getLocalPort();
        }
        new File(root, "db").mkdirs();
        // --no-defaults ignores any option file on the machine, --skip-grant-tables lets root
        // connect with an empty password, and the socket goes under root so it cannot collide with
        // a system server.
        Process db = new ProcessBuilder(bin.getPath(), "--no-defaults", "--datadir=" + new File(root, "db"),
                "--socket=" + root + "/sock", "--port=" + port, "--bind-address=127.0.0.1", "--user=root",
                "--skip-grant-tables", "--innodb-buffer-pool-size=16M", "--innodb-log-file-size=4M")
                .redirectErrorStream(true).redirectOutput(new File(root, "log")).start();
        try {
            // createDatabaseIfNotExist lets the first successful connection create the ums
            // database.
            String url = "jdbc:mariadb://127.0.0.1:" + port + "/ums?createDatabaseIfNotExist=true";
            // mariadbd accepts connections only once it has started, so the connection is retried
            // every 100 ms for up to 101 attempts, about ten seconds; the error is rethrown at
            // once if the process has already exited.
            for (int i = 0;; i++) {
                try (Connection c = DriverManager.getConnection(url, "root", "")) {
                    c.createStatement().execute("create table DSL_NEEXTTABLE (NeID varchar(64), MaxPortPerSlot int)");
                    break;
                } catch (java.sql.SQLException e) {
                    if (i == 100 || !db.isAlive())
                        throw e;
                    Thread.sleep(100);
                }
            }
            File deploy = new File(root, "ums-svr/deploy");
            deploy.mkdirs();
            // a MySQL data source on a port of its own; the MariaDB driver takes jdbc:mysql: URLs
            // that name permitMysqlScheme
            try (FileWriter w = new FileWriter(new File(deploy, "deploy-default.properties"))) {
                w.write("default.uep.ds.dstype=mysql\n"
                        + "default.uep.ds.driverclass=org.mariadb.jdbc.Driver\n"
                        + "default.uep.ds.ip=127.0.0.1\n"
                        + "default.uep.ds.port=" + port + "\n"
                        + "default.uep.ds.databasename=ums?permitMysqlScheme\n"
                        + "default.uep.ds.user=root\n"
                        + "default.uep.ds.password=\n");
            }
            File cwd = new File(root, "a/b/c");
            cwd.mkdirs();

            String out = run(cwd, "default", "insert into DSL_NEEXTTABLE values('ne1', 48)", "inserted", "log");
            assertTrue(out, out.contains("inserted"));
        } finally {
            // waitFor after destroy makes sure the server has released its data directory before
            // the tree is deleted.
            db.destroy();
            db.waitFor();
            Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    /**
     * DbExecSql runs in a fresh JVM that uses this JVM's java binary and class path, so it
     * resolves its relative deploy path against cwd, which cannot be changed inside this JVM.
     */
    static String run(File cwd, String... args) throws Exception {
        // The first four slots hold java, -cp, the class path and the class name, and the
        // arguments follow from index 4; four arguments give an array of eight.
        String[] cmd = new String[4 + args.length];
        cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = DbExecSql.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).directory(cwd).redirectErrorStream(true).start();
        // A child still running after 30 seconds is killed and the test fails, so a hanging
        // connection cannot stall the suite.
        if (!p.waitFor(30, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("DbExecSql did not end");
        }
        // The returned text holds stdout and stderr together, decoded with the platform charset.
        return new String(p.getInputStream().readAllBytes());
    }
}
