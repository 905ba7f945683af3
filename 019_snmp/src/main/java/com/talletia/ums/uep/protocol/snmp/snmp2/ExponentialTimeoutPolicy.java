package com.talletia.ums.uep.protocol.snmp.snmp2;

/*******************************************************************************
 * Extension of <code>TimeoutPolicy</code> where the timeout is calculated as exponential times of the <code>baseTimeout</code>
 */

class ExponentialTimeoutPolicy extends TimeoutPolicy {
    /** Calculate the timeout based on the baseTimeout (exponentially), given the number of retries **/
    public int calculateTimeout(int baseTimeout, int retries) {
        // The timeout doubles with each retry, e.g. a base of 5000 with 3 retries gives 40000. The
        // int overflows for large retry counts.
        return baseTimeout * (1 << retries);
    }
}
