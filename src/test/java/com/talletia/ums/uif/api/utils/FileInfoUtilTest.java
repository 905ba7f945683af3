/*
 * Runs the installer's file utilities on a temporary file and compares what they report with the
 * JVM's user name. It also checks the error paths: a missing file and an unknown user. Another
 * check shows that a long command is cut off at its limit.
 */
package com.talletia.ums.uif.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.uep.api.util.UserChangableWithoutPasswd;
import com.talletia.ums.uif.api.InstallException;
import com.talletia.ums.uif.api.utils.process.ExeCmdManager;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installer's file and user utilities run their shell commands through ExeCmdManager and read
 * back what the system reports (needs a Unix shell).
 */
public class FileInfoUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileRightsOwnerAndGroupComeFromTheShell() throws Exception {
        String path = tmp.newFile("installed.conf").getPath();

        FileInfoUtil.setAccessRights(path, "640");
        // Mode 640 gives the owner rw, the group r and others nothing, which ls shows as
        // -rw-r-----.
        assertEquals("-rw-r-----", FileInfoUtil.getFileAccessRights(path));
        assertEquals(System.getProperty("user.name"), FileInfoUtil.getFileOwner(path));
        assertEquals(UserManagementUtil.getUserGroup(System.getProperty("user.name")),
                FileInfoUtil.getFileOwnerUserGroup(path));
        // For a missing file the owner lookup returns null, while chmod on the same path throws
        // InstallException.
        assertNull(FileInfoUtil.getFileOwner(new File(tmp.getRoot(), "missing").getPath()));

        try {
            FileInfoUtil.setAccessRights(new File(tmp.getRoot(), "missing").getPath(), "640");
            // The AssertionError is not an InstallException, so it escapes the catch and fails the
            // test.
            assertTrue("chmod of a missing file must fail", false);
        } catch (InstallException expected) {
        }
    }

    @Test
    public void switchingToAnUnknownUserFailsAndACommandPastItsLimitIsStopped() {
        assertFalse(UserChangableWithoutPasswd.isUserChangableWithoutPasswd("nosuchuser-ums"));

        long start = System.currentTimeMillis();
        // sleep 20 would run twenty seconds. The call must return FAILED within ten seconds, so
        // the command is stopped at its limit of 300L rather than waited for.
        assertEquals(ExeCmdManager.FAILED, new ExeCmdManager("sleep 20", 300L).exeCmd());
        assertTrue(System.currentTimeMillis() - start < 10000);
    }
}
