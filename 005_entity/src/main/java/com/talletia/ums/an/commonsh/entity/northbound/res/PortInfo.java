/*
 * Holds one port's number and type and prints both on a single newline-terminated line, which
 * CardInfo embeds after each port index.
 */
package com.talletia.ums.an.commonsh.entity.northbound.res;

public class PortInfo
{
    public int portNo = -1;
    public String portType = null;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("portNo = ").append(portNo).append(", portType = ").append(
                portType).append("\n");
        return sb.toString();
    }
}
