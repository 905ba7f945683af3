/*
 * Handles demo requests by logging the MML text of each one and returning a new
 * InnerEMessage(20000000), whatever the input. A static counter measures throughput across the
 * requests from the 5000th to the 8000th.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;
import com.talletia.ums.uep.api.pfl.emb.EMessageHandler;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.pfl.emb.service.InnerEMessage;

public class TestMessageHandler implements EMessageHandler {

    DebugPrn dMsg = new DebugPrn(TestMessageHandler.class.getName());

    static int count = 0;
    static long beginTime = 0;
    static long endTime = 0;

    public EMessage request(EMessage requestMessage) throws EMBException {
        dMsg.keyInfo("testMessageHandler..mml = " + requestMessage.getMML());
        count ++;
        // Timing starts at the 5000th request, so warm-up is excluded.
        if(count == 5000) {
            beginTime = System.currentTimeMillis();
        }
        if(count == 8000) {
            endTime = System.currentTimeMillis() - beginTime;
            // Logs the rate over that window; for example, 3000 requests over 1500 ms give
            // 3000*1000/1500 = 2000 per second.
            dMsg.keyInfo((count - 5000) * 1000 / endTime + "条/s");
        }

        return new InnerEMessage(20000000);
    }

}
