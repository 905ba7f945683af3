/*
 * Tests the FTP client and the continuous-download client against an FtpTestServer started before
 * each test on a fresh temporary home folder. The server gets a rate limit of 1024*1024, where 0
 * means no limit, so a 700 ms sleep lands in the middle of a multi-megabyte download. Each test
 * closes its client with quit in finally, and each download it starts is removed in finally as
 * well. Timeouts stop a test that hangs on a transfer.
 */
package com.talletia.ums.uep.protocol.ftpclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpAppClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;
import com.talletia.ums.uep.protocol.ftpclient.impl.FtpClntImpl;
import com.talletia.ums.uep.protocol.ftpclient.impl.app.TaskExecutor;

/**
 * The FTP client jobs against an FTP server on a loopback port: the client from
 * FtpClntServiceImpl, and the resumable multi-thread download of FtpAppClient.
 */
public class FtpClientJobsTest
{
    /**
     * Each test gets a new folder, removed when the test ends, holding the server home and all
     * local files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File home;

    private FtpTestServer server;

    @Before
    public void startServer() throws Exception
    {
        home = tmp.newFolder("home");
        // Stopped in stopServer after every test, so no server carries over between tests.
        server = new FtpTestServer(home, 1024 * 1024);
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private static byte[] randomBytes(int n)
    {
        byte[] b = new byte[n];
        // Seeding with the length gives the same bytes for the same size in every run.
        new Random(n).nextBytes(b);
        return b;
    }

    @Test(timeout = 30000)
    public void clientPutsListsGetsRenamesAndDeletes() throws Exception
    {
        File local = tmp.newFile("a.txt");
        Files.write(local.toPath(), "hello ftp".getBytes());
        FtpClient c = FtpClntServiceImpl.getInstance().getFtpClient("127.0.0.1", server.getPort(), FtpTestServer.USER,
                FtpTestServer.PASSWORD);
        try
        {
            // Remote paths are relative to the server home, so the test checks their effect
            // directly on disk under home.
            c.mkdir("dir");
            c.put(local.getPath(), "dir/a.txt", false);
            // The listing is built once for the assertion message and again for the check.
            assertTrue(Arrays.asList(c.dir("dir", false)).toString(), Arrays.asList(c.dir("dir", false)).contains("a.txt"));
            File back = new File(tmp.getRoot(), "back.txt");
            c.get(back.getPath(), "dir/a.txt");
            assertArrayEquals("hello ftp".getBytes(), Files.readAllBytes(back.toPath()));
            c.rename("dir/a.txt", "dir/b.txt");
            assertTrue(new File(home, "dir/b.txt").isFile());
            c.delete("dir/b.txt");
            c.rmdir("dir");
            assertFalse(new File(home, "dir").exists());
        }
        finally
        {
            c.quit();
        }
    }

    @Test(timeout = 30000)
    public void partOfFileComesDownWithItsLengthOnly() throws Exception
    {
        byte[] data = randomBytes(10000);
        Files.write(new File(home, "part.bin").toPath(), data);
        File local = new File(tmp.getRoot(), "part.bin");
        FtpClient c = FtpClntServiceImpl.getInstance().getFtpClient("127.0.0.1", server.getPort(), FtpTestServer.USER,
                FtpTestServer.PASSWORD);
        try
        {
            ((FtpClntImpl) c).get(0, 1500, local.getPath(), "part.bin");
            assertArrayEquals(Arrays.copyOf(data, 1500), Files.readAllBytes(local.toPath()));
        }
        finally
        {
            c.quit();
        }
    }

    @Test(timeout = 30000)
    public void questionMarkStandsForExactlyOneCharacter() throws Exception
    {
        File remoteDir = new File(home, "q");
        remoteDir.mkdir();
        for (String name : new String[] { "a.txt", "a1.txt", "a12.txt" })
        {
            Files.write(new File(remoteDir, name).toPath(), name.getBytes());
        }
        File localDir = tmp.newFolder("q");
        FtpClient c = FtpClntServiceImpl.getInstance().getFtpClient("127.0.0.1", server.getPort(), FtpTestServer.USER,
                FtpTestServer.PASSWORD);
        try
        {
            // ? matches exactly one character, so of a.txt, a1.txt and a12.txt only a1.txt is
            // fetched.
            c.get(localDir.getPath(), "q/a?.txt");
            assertEquals(Arrays.asList("a1.txt"), Arrays.asList(localDir.list()));
        }
        finally
        {
            c.quit();
        }
    }

    @Test(timeout = 30000)
    public void wrongPasswordGivesClientError() throws Exception
    {
        try
        {
            // Login fails while the client is being created, so no client is returned that would
            // need quit.
            FtpClntServiceImpl.getInstance().getFtpClient("127.0.0.1", server.getPort(), FtpTestServer.USER, "wrong");
            fail("login with a wrong password succeeded");
        }
        catch (FtpClientException expected)
        {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Failed to create the connection"));
        }
    }

    @Test(timeout = 60000)
    public void largeFileComesDownWholeAfterInterruption() throws Exception
    {
        // 3*1048576 + 524288 + 17 = 3670033 bytes, so the file does not end on a whole megabyte.
        byte[] data = randomBytes(3 * 1024 * 1024 + 512 * 1024 + 17);
        Files.write(new File(home, "big.bin").toPath(), data);
        final File local = new File(tmp.getRoot(), "big.bin");
        final FtpAppClient app = FtpClntServiceImpl.getInstance().getFtpAppClient(
                new FtpContext("127.0.0.1", server.getPort(), FtpTestServer.USER, FtpTestServer.PASSWORD, "ftp"));
        try
        {
            Thread first = new Thread()
            {
                public void run()
                {
                    try
                    {
                        app.startContinuousGet("/big.bin", local.getPath());
                    }
                    catch (FtpClientException e)
                    {
                        // the download is stopped below
                    }
                }
            };
            first.start();
            // Gives the first download time to write part of the file before it is stopped.
            Thread.sleep(700);
            app.stopContinuousGet("/big.bin", local.getPath());
            // Bounded wait, so a download that never ends cannot hold the test past its timeout.
            first.join(20000);
            // The second start is expected to pick up from the stopped state, return true and
            // leave the whole file in place.
            assertTrue(app.startContinuousGet("/big.bin", local.getPath()));
            assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        }
        finally
        {
            // Clears the registered download even when an assertion fails.
            app.removeContinuousGet("/big.bin", local.getPath());
            app.quit();
        }
    }

    @Test(timeout = 60000)
    public void aDownloadRemovedBeforeItEndsLeavesTheLocalFileAsItWas() throws Exception
    {
        Files.write(new File(home, "big.bin").toPath(), randomBytes(3 * 1024 * 1024));
        final File local = new File(tmp.getRoot(), "big.bin");
        // The local file starts as three known bytes; after the removal it must still hold exactly
        // those bytes.
        Files.write(local.toPath(), new byte[] { 1, 2, 3 });
        final FtpAppClient app = FtpClntServiceImpl.getInstance().getFtpAppClient(
                new FtpContext("127.0.0.1", server.getPort(), FtpTestServer.USER, FtpTestServer.PASSWORD, "ftp"));
        try
        {
            Thread first = new Thread()
            {
                public void run()
                {
                    try
                    {
                        app.startContinuousGet("/big.bin", local.getPath());
                    }
                    catch (FtpClientException e)
                    {
                        // the download is removed below
                    }
                }
            };
            first.start();
            Thread.sleep(700);
            // Removed while the download is still running, not stopped, so it cannot be resumed.
            app.removeContinuousGet("/big.bin", local.getPath());
            first.join(20000);
            assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(local.toPath()));
        }
        finally
        {
            app.quit();
        }
    }

    @Test(timeout = 60000)
    public void batchOfFilesComesDown() throws Exception
    {
        File remoteDir = new File(home, "batch");
        remoteDir.mkdir();
        byte[] one = randomBytes(1000);
        byte[] two = randomBytes(2000);
        Files.write(new File(remoteDir, "one.dat").toPath(), one);
        Files.write(new File(remoteDir, "two.dat").toPath(), two);
        // The trailing separator marks the local target as a folder for the wildcard download.
        File localDir = new File(tmp.getRoot(), "batch" + File.separator);
        FtpAppClient app = FtpClntServiceImpl.getInstance().getFtpAppClient(
                new FtpContext("127.0.0.1", server.getPort(), FtpTestServer.USER, FtpTestServer.PASSWORD, "ftp"));
        try
        {
            assertTrue(app.startContinuousGet("/batch/*", localDir.getPath() + File.separator));
            assertArrayEquals(one, Files.readAllBytes(new File(localDir, "one.dat").toPath()));
            assertArrayEquals(two, Files.readAllBytes(new File(localDir, "two.dat").toPath()));
        }
        finally
        {
            app.removeContinuousGet("/batch/*", localDir.getPath() + File.separator);
            app.quit();
        }
    }

    @Test(timeout = 30000)
    public void batchWithSegmentedFileComesDownWhenTheCallerRunsItsTasks() throws Exception
    {
        File remoteDir = new File(home, "seg");
        remoteDir.mkdir();
        // Large enough to be split into segments; small.bin stays in one piece.
        byte[] big = randomBytes(8 * 1024 * 1024);
        byte[] small = randomBytes(1000);
        Files.write(new File(remoteDir, "big.bin").toPath(), big);
        Files.write(new File(remoteDir, "small.bin").toPath(), small);
        String localDir = new File(tmp.getRoot(), "seg").getPath() + File.separator;
        // no rate limit, so the server is left blocked writing the rest of the file past a segment
        FtpTestServer fast = new FtpTestServer(home, 0);
        FtpAppClient app = FtpClntServiceImpl.getInstance().getFtpAppClient(
                new FtpContext("127.0.0.1", fast.getPort(), FtpTestServer.USER, FtpTestServer.PASSWORD, "ftp"));
        // the shared pool's 20 threads and 10000 queue slots are taken, so each task runs on the caller
        final CountDownLatch release = new CountDownLatch(1);
        // Each filler blocks on the latch, so none finishes before release, and later tasks find
        // no free thread and no free queue slot.
        for (int i = 0; i < 10020; i++)
        {
            TaskExecutor.execute(() -> {
                try
                {
                    release.await();
                }
                catch (InterruptedException e)
                {
                    // ends the filler
                }
            });
        }
        try
        {
            assertTrue(app.startContinuousGet("/seg/*", localDir));
            assertArrayEquals(big, Files.readAllBytes(new File(localDir, "big.bin").toPath()));
            assertArrayEquals(small, Files.readAllBytes(new File(localDir, "small.bin").toPath()));
        }
        finally
        {
            // Releases the fillers first, so their threads end before the client and the extra
            // server are closed.
            release.countDown();
            app.removeContinuousGet("/seg/*", localDir);
            app.quit();
            // This second server is not stopped by stopServer, so it is stopped here.
            fast.stop();
        }
    }
}
