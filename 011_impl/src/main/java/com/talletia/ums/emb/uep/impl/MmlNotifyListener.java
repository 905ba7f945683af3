/*
 * Receives demo notifications and logs each one. Single messages also feed a throughput count kept
 * in static fields shared by every instance. Batches are logged by size only and are not counted.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.api.pfl.emb.BatchNotificationListener;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.util.DebugPrn;

public class MmlNotifyListener implements BatchNotificationListener{

    DebugPrn dMsg = new DebugPrn(MmlNotifyListener.class.getName());

    static int count = 0;
    static long beginTime = 0;
    static long endTime = 0;

    public void onMessage(EMessage message) {
        count ++;
        if(count == 1) {
            beginTime = System.currentTimeMillis();
        }
        // From the 8000th message on, each message prints the rate since the first; for example,
        // 8000 messages over 4000 ms print 8000*1000/4000 = 2000 per second.
        if(count >= 8000) {
            endTime = System.currentTimeMillis() - beginTime;
            System.err.println(count * 1000 / endTime + "条/s");
        }
        dMsg.keyInfo("MmlNotifyListener : " + message);
    }

    /* (non-Javadoc)
     * @see com.talletia.ums.uep.api.pfl.emb.BatchNotificationListener#onMessage(com.talletia.ums.uep.api.pfl.emb.EMessage[])
     */
    public void onMessage(EMessage[] message) {
        dMsg.keyInfo("MmlNotifyListener s: " + message.length);
    }

}
