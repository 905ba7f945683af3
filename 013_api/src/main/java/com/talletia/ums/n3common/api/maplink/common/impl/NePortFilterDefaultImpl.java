/*
 * Fallback port filter that keeps every port and names any object by its toString() for both
 * NameDisplay values.
 */
package com.talletia.ums.n3common.api.maplink.common.impl;

import com.talletia.ums.n3common.api.maplink.common.NePortFilterIfc;
import com.talletia.ums.n3common.api.maplink.msg.data.NameDisplay;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Vector;

/*
 * 默认的实现
 */
public class NePortFilterDefaultImpl implements NePortFilterIfc {

    private static final DebugPrn DMSG =
	new DebugPrn(NePortFilterDefaultImpl.class.getName());

    @Override
    public Vector nePortFilter(String neType, Vector nePort) {
        // The caller's vector is returned as is, so changes to the result also change the input.
        return nePort;
    }


    @Override
    public NameDisplay toString(String neType, Object interfaceObject) {
        // interfaceObject must be non-null, because toString is called on it directly.
        return new NameDisplay(interfaceObject.toString(), interfaceObject.toString());
    }
}
