/*
 * Builds a label once per class load from the current milliseconds followed by a random number
 * below 100000000, and returns that same label on every call.
 */
package com.talletia.ums.console.mainconsole.common;

import java.util.Random;

/**
 * Title:JVM标识ID
 */

public class JVMLabel
{
    private static String jvmLabel = "";
    static
    {
        // jvmLabel is "" + cur_time + rand_int
        long curTime = System.currentTimeMillis();
        int seed = new Random().nextInt(100000000);
        jvmLabel = "" + curTime + seed;
    }

    public static String getJvmLabel()
    {
        return jvmLabel;
    }
}
