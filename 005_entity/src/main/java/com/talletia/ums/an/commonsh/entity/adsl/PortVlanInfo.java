/*
 * Pairs a port's CPN with the PvcInfo used on it, and VlanInfo lists these per VLAN.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

import com.talletia.ums.n3common.api.CPN;

public class PortVlanInfo
    {
        public CPN portid;
        public PvcInfo pvcinfo;
    }
