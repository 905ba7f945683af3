/*
 * Collects the results of a fixed number of configuration-finished events and forwards one
 * combined event to the wrapped listener. The event carries a table that maps each device to its
 * success flag.
 */
package com.talletia.ums.an.dsl.common.util.svr;

import com.talletia.ums.an.dsl.common.conf.common.IpmsConfigOverEvent;
import com.talletia.ums.an.dsl.common.conf.common.IpmsConfigOverListener;

import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * <p>Title: AN4 Product </p>
 *
 */
public class MockListener
    implements IpmsConfigOverListener {
    private int size;
    private IpmsConfigOverListener l;
    private Hashtable result;
    private IpmsConfigOverEvent rv;
    public MockListener(IpmsConfigOverListener l, int size) {
        this.size = size;
        this.l = l;
        result = new Hashtable();
        rv = new IpmsConfigOverEvent();
    }

    public void onConfigOver(IpmsConfigOverEvent ev) throws RemoteException {
        // Results are keyed by the first device attribute. A repeated key overwrites the earlier
        // result but still counts toward size.
        result.put(ev.getDeviceAttrs()[0], new Boolean(ev.isConfigSuccess()));
        // Forwards only when the count reaches exactly zero. With size 3, the third event triggers
        // it; later events push size negative and forward nothing. A starting size of zero or less
        // never forwards.
        if ( --size == 0) {
            rv.setRetObj(result);
            l.onConfigOver(rv);
        }

    }

    /**
     * Sub-step events are ignored.
     */
    public void onSubStepConfigOver(IpmsConfigOverEvent ev) throws
        RemoteException {
    }

    public String getTaskID() throws RemoteException {
        return null;
    }

}
