package com.talletia.ums.an.commonsh.conf.usermanage.common;

import java.io.Serializable;

/**
 * User information of a PON ONU, held by AnOnuMaintenanceInfo.ponUserInfo; it travels with that
 * serializable object.
 */
public class DefaultUserInfo implements Serializable
{
    /**
     * Keep this value fixed, or serialized copies from the other side can no longer be read.
     */
    private static final long serialVersionUID = 1L;
}
