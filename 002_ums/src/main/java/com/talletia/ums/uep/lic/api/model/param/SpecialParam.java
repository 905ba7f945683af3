/*
 * String-valued license parameter that never agrees: its _validate always marks the request
 * UNKNOWN and returns false, so validate never returns true for it.
 */
package com.talletia.ums.uep.lic.api.model.param;

import com.talletia.ums.uep.lic.api.model.MobileCode;

public final class SpecialParam extends LicenseParam {
    public final String value;
    
    public SpecialParam(MobileCode mCode, String entityId, String funcId, String value) {
        super(mCode, entityId, funcId);
        this.value = value;
    }

    @Override
    protected boolean _validate(LicenseParam param) {
        param.setState(StateFlag.UNKNOWN);
        return false;
    }

    @Override
    public String getValue() {
        return value;
    }

}
