/*
 * Describes one PVC: its number, VPI and VCI, admin and operational status, and separate user-side
 * and WAN-side service category, traffic descriptor type and five descriptor parameters.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

import com.talletia.ums.an.commonsh.entity.general.ResourceStatus;

public class PvcInfo
    {
        /**
         * Identifiers and categories start at -1, so an unset value differs from 0. The ten
         * descriptor parameters start at 0 instead, and both statuses start null.
         */
        public short pvcno = -1;
        public long vpi = -1;
        public long vci = -1;
        
        public ResourceStatus adminStatus = null ;
        public ResourceStatus operStatus = null ;
        
        public int userServiceCategory = -1;
        public int wanServiceCategory = -1;
        public int userTrafficDesctype = -1;
        public int wanTrafficDesctype = -1;
        public int userTrafficDescParam1 = 0;
        public int userTrafficDescParam2 = 0;
        public int userTrafficDescParam3 = 0;
        public int userTrafficDescParam4 = 0;
        public int userTrafficDescParam5 = 0;
        public int wanTrafficDescParam1 = 0;
        public int wanTrafficDescParam2 = 0;
        public int wanTrafficDescParam3 = 0;
        public int wanTrafficDescParam4 = 0;
        public int wanTrafficDescParam5 = 0;
    }
