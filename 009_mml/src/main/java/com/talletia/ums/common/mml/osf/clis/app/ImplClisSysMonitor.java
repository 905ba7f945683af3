/*
 * Reports JVM heap figures and the collection time as named response fields.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImplClisSysMonitor
  implements IApp
{
  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException
  {
    long totalMemory = Runtime.getRuntime().totalMemory();
    long freeMemory = Runtime.getRuntime().freeMemory();
    // This is the used share of the current heap, truncated toward zero by the long cast: a total
    // of 200 MB with 50 MB free gives 75.
    double per = ((double) totalMemory - freeMemory) / totalMemory * 100.0D;
    response.appendLong("totalmemory", totalMemory);
    response.appendLong("freememory", freeMemory);
    response.appendLong("memoryusedpercent", (long)per);
    // The time is local server time, formatted as "yyyy-MM-dd HH:mm:ss".
    response.appendString("collecttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
  }
}
