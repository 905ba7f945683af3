/*
 * Starts the inherited EMB service and, once that returns without throwing, sets the system status
 * to true.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.pfl.emb.service.EmbInit;

public class EMBInit extends EmbInit {

    /* (non-Javadoc)
     * @see com.talletia.ums.uep.pfl.emb.service.EmbInit#startService()
     */
    @Override
    public void startService() throws Exception {
        super.startService();
        setSystemStatus(true);
    }

}
