/*
 * Writes a filtered one-line trace record for an mp id to the "MPPrn" log4j logger. A static
 * initializer reads up to six filter strings from the registry service once, when the class loads.
 * Each info call truncates the text and checks the id through mpIdExists and contains; it logs
 * only when the id passes. Instances come from the lazily created, synchronized getInstance, and
 * every instance shares the static filters.
 */
package com.talletia.ums.uep.protocol.ftpclient.impl.util;

import cdd.log.LogWrapper;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;

/**
 * 类描述 :  日志打印类
 */
public class MLogger {
    /**
     * TYPE_OPT log
     */
    public static final int TYPE_OPT = 1;

    /**
     * TYPE_TASK log
     */
    public static final int TYPE_TASK = 2;

    /**
     * TYPE_UP log
     */
    public static final int TYPE_UP = 3;

    /**
     * TYPE_COUNT log
     */
    public static final int TYPE_COUNT = 4;

    /**
     * Tags for TYPE_OPT through TYPE_COUNT, indexed by type minus one, so TYPE_TASK (2) maps to
     * "TASK".
     */
    private static final String[] types = {"OPT", "TASK", "UP", "COUNT"};
    /**
     * 每种类型INFO长度上限
     */
    private static final int MAX_INFO_LEN = 60;

    private static final String FQCN = MLogger.class.getName();

    private static final String FILTER_KEY_PREFIX = "ems.mp.filter";
    private static final int FILTER_COUNT = 5;

    /**
     * Slot 0 holds the master filter from key REGKEY_MPPRN_FILTER + FILTER_KEY_PREFIX. Slots 1 to
     * 5 hold that key with suffix 1 to 5, trimmed, or null when the value is absent or the lookup
     * fails.
     */
    private static final String[] filters = new String[FILTER_COUNT + 1];

    private static final String REGKEY_MPPRN_FILTER = "/ems/mpprn/filter/";

    private final Logger log;

    static {
        init();
    }

    private static void init() {
        RegistryService registry = SystemAccess.getRegistryService();
        String val = null;
        if (registry != null) {
            String key = REGKEY_MPPRN_FILTER + FILTER_KEY_PREFIX;
            try {
                filters[0] = registry.getItem(key);
            } catch (Exception e) {
                // A failing master lookup, like a missing registry, switches filtering off so
                // every id is logged.
                filters[0] = "all";
            }
            if (filters[0] == null || filters[0].length() == 0) {
                // Normalized so that mpIdExists falls through to prefix matching on the numbered
                // filters; contains skips the empty slot.
                filters[0] = "";
            }

            for (int i = 1; i <= FILTER_COUNT; i++) {
                val = null;
                try {
                    val = registry.getItem(key + i);
                } catch (Exception e) {
                }

                if (val != null) {
                    filters[i] = val.trim();
                }
            }
        } else {
            filters[0] = "all";
        }
    }

    private static MLogger inst = null;

    private MLogger() {
        this.log = LogWrapper.getLogger("MPPrn");
        // A null level makes log4j inherit the parent's level, and disabled additivity keeps these
        // records out of the parent loggers' appenders.
        log.setLevel(null);
        log.setAdditivity(false);
    }

    /**
     * log
     *
     * @param mpId  mpId
     * @param order order
     * @param type  type
     * @param info  info
     */
    public void info(String mpId, String order, int type, String info) {
        StringBuffer message = new StringBuffer();

        String trimmedInfo = info;
        if (trimmedInfo.length() > MAX_INFO_LEN) {
            trimmedInfo = trimmedInfo.substring(0, MAX_INFO_LEN);
        }

        if (mpIdExists(mpId)) {
            // Types above types.length get an empty tag; for example, type 5 gives "[]".
            String t = type <= types.length ? types[type - 1] : "";
            message.append("[[").append(mpId).append("] [").append(order).append("] [").append(t).append("] [").
                    append(trimmedInfo).append("]]");
            // Passing FQCN lets log4j report the caller of info, not this class, as the location;
            // every record is logged at ERROR level.
            log.log(FQCN, Level.ERROR, message.toString(), null);
        }
    }

    private boolean contains(String mpId) {
        int i = 0;
        while (i < filters.length) {
            // Prefix match: with filter "12", the id "1234" is logged and "3123" is not.
            if (filters[i] != null && !filters[i].isEmpty() && mpId.startsWith(filters[i])) {
                return true;
            }
            i++;
        }
        return false;
    }

    private boolean mpIdExists(String id) {

        if (filters[0] != null) {

            // A master filter of "null" (any case) suppresses all records and "all" lets every id
            // through; any other value is used as one more prefix.
            if (filters[0].equalsIgnoreCase("null")) {
                return false;
            }

            if (filters[0].equalsIgnoreCase("all")) {
                return true;
            }

            return contains(id);
        } else {
            return true;
        }
    }


    /**
     * get instance of class MLogger
     *
     * @return MLogger
     */
    public static synchronized MLogger getInstance() {
        if (inst == null) {
            inst = new MLogger();
        }
        return inst;
    }
}
