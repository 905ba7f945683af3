/*
 * Describes one virtual interface by neMoi, a CPN value, a type code, an id, a name and a
 * description, and prints each field on its own line.
 */
package com.talletia.ums.an.commonsh.entity.northbound.res;

import com.talletia.ums.n3common.api.CPN;

public class VInterfaceInfo
{
    /**
     * neMoi starts as an empty string rather than null, unlike the other string fields, so unset
     * output shows an empty value instead of null.
     */
    public String neMoi = "";

    public CPN guiCPN = null;

    public int vInterfaceType = -1;

    public String vInterfaceId = null;

    public String vInterfaceName = null;

    public String vInterfaceDesc = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("  neMoi              = ").append(neMoi).append("\n");
        // StringBuffer prints null when guiCPN is unset and otherwise uses the CPN's own toString.
        sb.append("  guiCPN             = ").append(guiCPN).append("\n");
        sb.append("  vInterfaceType     = ").append(vInterfaceType)
                .append("\n");
        sb.append("  vInterfaceId       = ").append(vInterfaceId).append("\n");
        sb.append("  vInterfaceName     = ").append(vInterfaceName).append("\n");
        sb.append("  vInterfaceDesc     = ").append(vInterfaceDesc).append("\n");
        return sb.toString();
    }
}
