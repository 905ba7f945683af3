package com.talletia.ums.common.amf.api.resource.mocbean;

import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;

/**
 * An OMM resource as AMF manages it: the same attributes as an EMS bean (address, ports, FTP
 * login, version, states, adaptor class names...) plus whether its subtree may be moved.
 */
public class BaseOmmMocBean extends BaseEmsMocBean {

    private static final long serialVersionUID = 5326418470373591904L;

    protected boolean isSubTreeMovable = false;

    public boolean getIsSubTreeMovable() {
        return isSubTreeMovable;
    }

    public void setIsSubTreeMovable(boolean isSubTreeMovable) {
        this.isSubTreeMovable = isSubTreeMovable;
    }
}
