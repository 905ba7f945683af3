/*
 * Overrides the MML startup only to call the inherited one. Declaring the protected method in this
 * package lets EMBLibInit call it.
 */
package com.talletia.ums.emb.uep.impl;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.pfl.embmml.service.EMBMmlInit;

public class EMBMMLInit extends EMBMmlInit {

    /* (non-Javadoc)
     * @see com.talletia.ums.uep.pfl.embmml.service.EMBMmlInit#startService()
     */
    @Override
    protected void startService() throws EMBException {
        super.startService();

    }
}
