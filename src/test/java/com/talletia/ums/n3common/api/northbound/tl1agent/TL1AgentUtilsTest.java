/*
 * Checks that TL1 users written through TL1AgentUtils reach the database, and that a password
 * change shows up when the user view table is read back. The platform is started once for the
 * class. The first test also checks that the connection handed out by CommonUtil is a split
 * database connection. The second test first deletes its own user row, so each run starts without
 * that user.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.ums.n3common.api.N3Platform;
import com.talletia.ums.n3common.api.db.splitutil.SplitDBConnection;
import com.talletia.ums.n3common.api.northbound.tl1agent.login.LoginUserInfo;
import com.talletia.ums.n3common.api.util.CommonUtil;

import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TL1 users are kept in ZteTL1UserTable of the EMS database, reached through the EMS connection
 * helpers (EmsDbConnFactory, SplitDBConnection) on the server's data source.
 */
public class TL1AgentUtilsTest {

    /**
     * Runs once before either test, so the connection and user calls below find a started
     * platform.
     */
    @BeforeClass
    public static void platform() throws Exception {
        N3Platform.start();
    }

    @Test
    public void usersAreAddedAndTheirPasswordsChangedInTheDatabase() throws Exception {
        Connection c = CommonUtil.getDBConnection();
        try {
            assertTrue(c instanceof SplitDBConnection);
        } finally {
            // Closed in finally, so the connection is released even when the instanceof check
            // fails.
            c.close();
        }

        LoginUserInfo user = new LoginUserInfo();
        user.setUserName("oss-db");
        user.setPassWord("first");
        TL1AgentUtils.addTL1UserInDB(user);
        // The view table is keyed by user name, and the password compared is the one the table
        // gives back after the add.
        assertEquals("first", TL1AgentUtils.getUserViewTable().get("oss-db").getPassWord());

        user.setPassWord("second");
        // The same user object, now holding a new password, goes to the update, and its name
        // selects the row to change.
        TL1AgentUtils.updateTL1UserPasswordInDB(user);
        assertEquals("second", TL1AgentUtils.getUserViewTable().get("oss-db").getPassWord());
    }

    @Test
    public void aSuccessfulAddOrPasswordChangeIsReported() throws Exception {
        N3Platform.execute("delete from ZteTL1UserTable where UserName='oss-ok'");
        LoginUserInfo user = new LoginUserInfo();
        user.setUserName("oss-ok");
        user.setPassWord("first");
        // Both calls report their outcome as a boolean, and true is expected for the new user and
        // for its password change.
        assertTrue(TL1AgentUtils.addTL1UserInDB(user));
        user.setPassWord("second");
        assertTrue(TL1AgentUtils.updateTL1UserPasswordInDB(user));
    }
}
