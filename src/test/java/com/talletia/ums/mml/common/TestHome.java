package com.talletia.ums.mml.common;

import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.io.File;
import java.io.IOException;

/**
 * The MML library takes its run-time and temp folders from the system-support service (once, in
 * MMLUsfConst). When no test bound one yet, this binds one whose UMS home is a temporary folder,
 * removed when the JVM ends.
 */
public class TestHome {

    public static synchronized void bind() throws IOException {
        try {
            ServiceAccess.getSystemSupportService();
        } catch (ServiceNotFoundException e) {
            final File home = File.createTempFile("mml-home", "");
            home.delete();
            home.mkdirs();
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    MMLToolUtilities.deleteDirectory(home.getPath());
                }
            });
            System.setProperty(SystemSupportServiceImpl.HOME_PROPERTY, home.getPath());
            ServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                    new SystemSupportServiceImpl());
        }
    }
}
