/*
 * Describes an ATM cross-connect joining a user-side and a WAN-side endpoint, each given as a CPN,
 * a PvcInfo and a MOI string, with admin and operational status and a VLAN id.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

import com.talletia.ums.an.commonsh.entity.general.ResourceStatus;
import com.talletia.ums.n3common.api.CPN;

public class AtmCrossConnectInfo
    {
        public CPN userCpn;
        public PvcInfo userPvcInfo;
        public String userMoi;
        public CPN wanCpn;
        public PvcInfo wanPvcInfo;
        public String wanMoi;
        public ResourceStatus adminStatus;
        public ResourceStatus operStatus;
        public short vlanid;
    }
