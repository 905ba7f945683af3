package com.talletia.ums.uep.filetrans.entry;

import java.util.Arrays;
import java.util.List;

/**
 * Constants class, all the constant vlaue goes here.
 */
public class Constants {

    /**
     * Constant value of usf-filetrans classpath configuration file name.
     */
    public static final String CLASSPATH_CONF_FILE = "usf-filetrans-classpath.properties";

    /**
     * Default jars which will be added to classpath.
     */
    public static final List<String> DEFAULT_JARS =
        Arrays.asList("utils/filetrans/lib", "utils/filetrans/lib/usf-filetrans.jar",
            "procs/bsf/core/bin/ums-ftpclient.jar", "procs/bsf/core/bin/ums-kernel.jar",
            "procs/bsf/core/bin/jdom.jar", "procs/bsf/core/bin/log4j.jar",
            "procs/bsf/services/usf-api.par/usf-toolkit.jar",
            "procs/bsf/services/usf-protocol.par/usf-protocol-ftpclient.jar",
            "procs/bsf/core/lib/jboss-system.jar", "procs/bsf/core/lib/jdom.jar",
            "procs/bsf/core/lib/log4j.jar", "procs/bsf/core/lib/usf-toolkit.jar");

}
