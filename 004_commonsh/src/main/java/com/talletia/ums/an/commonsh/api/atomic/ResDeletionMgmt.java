/*
 * Declares deletion of NEs, cards, ONUs and service flows, each with a module string. Service
 * flows also need VLAN, tls and position values.
 */
package com.talletia.ums.an.commonsh.api.atomic;

import com.talletia.ums.an.commonsh.cpn.CPN4Epon;
import com.talletia.ums.n3common.api.CPN;

public interface ResDeletionMgmt
{
    void deleteNe(String module);

    void deleteCard(String module, CPN cpn);

    void deleteOnu(String module, CPN4Epon cpn);

    void deleteServiceFlow(String module, CPN4Epon cpn, int cVlan, int sVlan,
            int tls, int flowPosition);
}
