package com.talletia.ums.mml.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdGeneralInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.mml.common.TestHome;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.protocol.ftpclient.FtpTestServer;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The server's command-model cache: a version's model zip is taken from the FTP server's /client/
 * folder, unpacked under the run-time folder and opened as an Ehcache disk store.
 */
public class EhcacheManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FtpTestServer ftp;

    @Before
    public void setUp() throws Exception {
        TestHome.bind();
        // the model zip of version "V1.0/P1" as the model tool leaves it on the FTP server
        File ftpHome = tmp.newFolder("ftp");
        File model = tmp.newFolder("model");
        new File(model, "CmdEhcache").mkdirs();
        new File(model, "Cmdcache").mkdirs();
        InputStream in = getClass().getClassLoader().getResourceAsStream("model-mml-ehcache.xml");
        OutputStream out = new FileOutputStream(new File(model, "CmdEhcache/model-mml-ehcache.xml"));
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        new File(ftpHome, "client").mkdirs();
        MMLToolUtilities.zip(model.getPath(), new File(ftpHome, "client/uca-mml-V1.0.P1-model.zip").getPath());
        ftp = new FtpTestServer(ftpHome, 0);
    }

    @After
    public void tearDown() {
        EhcacheManager.getInstance().destory();
        EhcacheManager.setOpFtpCxt(null);
        ftp.stop();
    }

    @Test
    public void installsAModelFromFtpAndServesItsCommands() throws Exception {
        EhcacheManager manager = EhcacheManager.getInstance();
        String runtime = ServiceAccess.getSystemSupportService().getRuntimeDirectory();
        EhcacheManager.setOpFtpCxt(new FtpContext("127.0.0.1", ftp.getPort(), FtpTestServer.USER,
                FtpTestServer.PASSWORD, "ftp"));
        // a version the FTP server does not hold is refused
        try {
            manager.initServerCache2Memory(runtime, "V9", null);
            fail();
        } catch (CLISException e) {
            assertEquals(9046L, e.getErrorcode());
        }

        manager.putToFtpHasVersionSet("V1.0.P1");
        manager.initServerCache2Memory(runtime, "V1.0/P1", null);
        assertTrue(new File(runtime, "ppus/uca.ppu/uca-mml.pmu/cmdInfo/uca-mml-V1.0.P1-model/CmdEhcache").isDirectory());

        CmdAllInfoCache cache = manager.getCmdAllInfoCache("V1.0/P1");
        CmdGeneralInfo general = new CmdGeneralInfo();
        general.setCmdno(300);
        general.setCommandName("LST BOARD");
        general.setCmdVersion("LOCAL_VERSION");
        cache.setCmdInfo(300, new CmdInfo(general, new IParaDef[0], new IParaDef[0], "LOCAL_MOI"));
        Map tree = new HashMap();
        cache.setCmdTree("model", tree);

        assertEquals("LST BOARD", CmdAllInfo.getCmdInfo("V1.0/P1", 300).getCmdGeneralInfo().getCommandName());
        assertEquals(tree, CmdAllInfo.getCmdTreeMap("V1.0/P1"));
        try {
            cache.getCmdInfo(301);
            fail();
        } catch (CLISException e) {
            assertEquals(8996L, e.getErrorcode());
        }
    }
}
