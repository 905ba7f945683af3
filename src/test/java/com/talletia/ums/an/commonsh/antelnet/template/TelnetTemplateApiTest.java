/*
 * Sends commands through the template API and the CLI-block API to a CliNetworkElement that
 * listens on a local telnet port and records the VLANs it holds. One deployed PAR home is shared
 * by the whole class and supplies the template and XML command files. Each test gets a fresh
 * element and login, whose port comes from the element's telnet listener. Each test sets its own
 * object key before sending anything, and tearDown closes the session under that key before
 * closing the element.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.an.commonsh.DeployedHome;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.TelnetUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.cli.CLIExecuteException;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;
import com.talletia.ums.an.commonsh.antelnet.template.data.TelnetResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import netelement.CliNetworkElement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CLI templates against the stand-in network element: a text template with a loop, and an XML
 * command block whose element error raises CLIExecuteException with the element's code.
 */
public class TelnetTemplateApiTest
{
    /**
     * JUnit makes a new instance for each test method, so each test gets its own element and its
     * own VLAN list.
     */
    private CliNetworkElement ne = new CliNetworkElement("OLT", "admin", "pw", "enpw");

    private TelnetLoginInfo loginInfo = new TelnetLoginInfo();

    private static DeployedHome home;

    @BeforeClass
    public static void deploy() throws Exception
    {
        // Deployed once for the class because both tests read their command files from the same
        // PAR; undeploy closes it after the last test.
        home = new DeployedHome().deploy("/ums-server/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par");
    }

    @AfterClass
    public static void undeploy() throws Exception
    {
        home.close();
    }

    @Before
    public void setUp() throws Exception
    {
        loginInfo.setIpAddress("127.0.0.1");
        // The element's telnet listener has to be started before the login can be completed,
        // because startTelnet is what returns the port.
        loginInfo.setPort(ne.startTelnet());
        loginInfo.setUserName("admin");
        loginInfo.setPassword("pw");
        loginInfo.setEnablePassword("enpw");
    }

    @After
    public void tearDown()
    {
        // The session is looked up by the object key each test sets, so this closes whichever
        // session that test opened before the element goes away.
        TelnetUtil.closeSession(loginInfo.getObjKey());
        ne.close();
    }

    private static String resource(String name)
    {
        // Resolves a name against the conf folder of the unpacked PAR under the deployed home.
        return new File(home.home, "deploy/an-commonsh-base-emf.par/conf/" + name).getPath();
    }

    @Test
    public void templateFileSendsLoopedCommands() throws Exception
    {
        loginInfo.setObjKey("ne-template");
        Properties props = new Properties();
        List<String> ids = new ArrayList<String>(Arrays.asList("100", "200"));
        // The value is a list, not a string, so the template's loop emits one command per entry:
        // the ids 100 and 200 become "vlan 100" and "vlan 200" on the element.
        props.put("VLAN_ID", ids);

        TelnetResult result = TelnetTemplateApi.sendCmdToNe(resource("an-commonsh-cli-template-vlan.txt"), props,
                loginInfo);

        assertTrue(TelnetTemplateApi.isTelnetOperSuccess(result));
        assertEquals(Arrays.asList("vlan 100", "vlan 200"), ne.getVlans());
        // Two loop passes yield four recorded commands, and index 2 holding "vlan 200" pins down
        // the order in which they were recorded.
        assertEquals(4, result.getCmdsInfo().getCliCmdCount());
        assertEquals("vlan 200", result.getCmdsInfo().getCliCmd(2).getCmd());
    }

    @Test
    public void cliBlockRunsAndElementErrorRaisesCLIExecuteException() throws Exception
    {
        loginInfo.setObjKey("ne-cliblock");
        String file = resource("an-commonsh-cli-cmds.xml");

        CLICmdsTelnetApi.exeCLICmds(file, "AddVlan", Collections.singletonMap("VLAN_ID", "30"), loginInfo);
        assertEquals(Arrays.asList("vlan 30"), ne.getVlans());

        try
        {
            // VLAN 31 was never added, so the element answers the delete with an error; the code
            // is compared after trimming whitespace.
            CLICmdsTelnetApi.exeCLICmds(file, "DeleteVlan", Collections.singletonMap("VLAN_ID", "31"), loginInfo);
            fail("the element's error must raise CLIExecuteException");
        }
        catch (CLIExecuteException e)
        {
            assertEquals("1204", e.getErrorCode().trim());
            assertEquals("no vlan 31", e.getCmd());
        }
        // The failed block left the VLAN added by the first block in place.
        assertEquals(Arrays.asList("vlan 30"), ne.getVlans());
    }
}
