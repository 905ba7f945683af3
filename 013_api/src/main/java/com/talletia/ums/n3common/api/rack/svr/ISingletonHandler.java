/*
 * Declares one method that hands back a Serializable object; MultVerHelperImpl returns itself.
 */
package com.talletia.ums.n3common.api.rack.svr;

import java.io.Serializable;

public interface ISingletonHandler {
    public Serializable getSingletonObject();
}
