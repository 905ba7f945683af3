package com.talletia.ums.common.amf.api.adaptor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main adaptor of one OMM resource: holds its sub-adaptors by scope.
 */
public class MainAdaptor {

    private final String oid;

    /**
     * Keyed by scope, so a second sub-adaptor with the same scope replaces the first. Insertion
     * order is kept for getSubAdaptors.
     */
    private final Map subAdaptors = Collections.synchronizedMap(new LinkedHashMap());

    public MainAdaptor(String oid) {
        this.oid = oid;
    }

    public String getOid() {
        return oid;
    }

    /**
     * @return the sub-adaptor of that scope, or null
     */
    public ISubAdaptor getSubAdaptor(String scope) {
        return (ISubAdaptor) subAdaptors.get(scope);
    }

    public void addSubAdaptor(ISubAdaptor adaptor) {
        subAdaptors.put(adaptor.getScope(), adaptor);
    }

    public ISubAdaptor[] getSubAdaptors() {
        // Copying a synchronized map's values needs the map's lock, or a concurrent add could
        // break toArray.
        synchronized (subAdaptors) {
            return (ISubAdaptor[]) subAdaptors.values().toArray(new ISubAdaptor[subAdaptors.size()]);
        }
    }
}
