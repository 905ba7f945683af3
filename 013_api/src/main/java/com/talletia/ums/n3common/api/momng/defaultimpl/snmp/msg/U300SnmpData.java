/*
 * Extends SnmpData with a V5 flag.
 */
package com.talletia.ums.n3common.api.momng.defaultimpl.snmp.msg;

import java.io.Serializable;

public class U300SnmpData extends SnmpData implements Serializable
{
    public boolean hasV5 = false;
    
    /**
     * Hides SnmpData.neVersion; references typed as SnmpData read the inherited field instead.
     */
    public String neVersion = null;
}
