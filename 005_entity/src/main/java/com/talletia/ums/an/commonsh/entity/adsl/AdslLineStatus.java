/*
 * Snapshot of an ADSL line's operational status, byte counts and current and attainable rates.
 * Each number starts at -1, so an unset value is told apart from a measured 0.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

import com.talletia.ums.an.commonsh.entity.general.ResourceStatus;

public class AdslLineStatus
    {
        public ResourceStatus operStatus ;
        public long inBytes = -1;
        public long outBytes = -1;
        public long downStreamRate = -1;
        public long upStreamRate = -1;
        public long upAttainableRate = -1;
        public long downAttainableRate =  -1;
}
