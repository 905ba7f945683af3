/*
 * Lets a parameter copy its limit from another parameter of the same kind.
 */
package com.talletia.ums.uep.lic.api.model.param;

public interface Limited {
    public void setLimit(Limited param);
}
