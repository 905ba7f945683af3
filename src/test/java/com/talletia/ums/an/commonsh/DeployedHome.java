package com.talletia.ums.an.commonsh;

import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

/**
 * A UMS home in a temporary folder for tests: the PARs of the parts deployed under home/deploy
 * (links to the PAR folders the parts ship on the classpath) and the system-support service bound
 * on it. close() restores the home property and removes the folder.
 */
public class DeployedHome implements AutoCloseable
{
    public final File home;

    /**
     * The home property as it was before this home, or null if it was unset.
     */
    private final String oldHome;

    public DeployedHome() throws IOException
    {
        home = Files.createTempDirectory("usfhome").toFile();
        new File(home, "deploy").mkdirs();
        oldHome = System.getProperty(SystemSupportServiceImpl.HOME_PROPERTY);
        System.setProperty(SystemSupportServiceImpl.HOME_PROPERTY, home.getPath());
        ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                new SystemSupportServiceImpl());
    }

    /**
     * Deploys a PAR the parts ship, e.g. "/ums-server/procs/ppus/an.ppu/an-commonsh.pmu/an-commonsh-base-emf.par".
     */
    public DeployedHome deploy(String parOnClasspath) throws IOException, URISyntaxException
    {
        // The resource must exist and lie in a directory, not in a jar, since File needs a file:
        // URI.
        File par = new File(getClass().getResource(parOnClasspath).toURI());
        // The link is named after the PAR folder. Deploying the same PAR twice fails because the
        // link already exists.
        Files.createSymbolicLink(new File(home, "deploy/" + par.getName()).toPath(), par.toPath());
        // Returns this so that deploy calls can be chained.
        return this;
    }

    /**
     * @return the conf folder of a PAR made empty under home/deploy
     */
    public File newPar(String parName)
    {
        // An existing folder is reused as it is.
        File conf = new File(home, "deploy/" + parName + ".par/conf");
        conf.mkdirs();
        return conf;
    }

    /**
     * Reverse path order deletes children before their folder, so each folder is empty by the time
     * it is deleted.
     */
    public void close() throws IOException
    {
        // System.setProperty rejects null, so a property that was unset is cleared instead.
        if (oldHome == null)
        {
            System.clearProperty(SystemSupportServiceImpl.HOME_PROPERTY);
        }
        else
        {
            System.setProperty(SystemSupportServiceImpl.HOME_PROPERTY, oldHome);
        }
        // links are removed, not followed
        Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }
}
