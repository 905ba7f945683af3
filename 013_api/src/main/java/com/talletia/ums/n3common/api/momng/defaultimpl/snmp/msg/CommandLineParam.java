/*
 * Bundles telnet and SSH connection settings with a line-type number; the constructor builds both
 * ProtocolParameter objects, one on port 23 and one on port 22. setMoi and setObjkey write into
 * whichever two objects are held at the time of the call.
 */
package com.talletia.ums.n3common.api.momng.defaultimpl.snmp.msg;

import java.io.Serializable;

public class CommandLineParam implements Serializable
{
    private int commonLineType = 0;

    private ProtocolParameter telnetParam;

    private ProtocolParameter sshParam;

    public CommandLineParam()
    {
        telnetParam = new ProtocolParameter();
        sshParam = new ProtocolParameter();
        // Only protocol type and port are set; prompts and credentials keep ProtocolParameter's
        // defaults.
        setDefaultTelnetParameter();
        setDefaultSSHParameter();
    }

    private void setDefaultTelnetParameter()
    {
        telnetParam.setProtocolType(0);
        telnetParam.setPort(23);
    }

    private void setDefaultSSHParameter()
    {
        sshParam.setProtocolType(1);
        sshParam.setPort(22);
    }

    public int getCommonLineType()
    {
        return commonLineType;
    }

    public ProtocolParameter getTelnetParam()
    {
        return telnetParam;
    }

    public ProtocolParameter getSSHParam()
    {
        return sshParam;
    }

    public void setCommonLineType(int commonLineType)
    {
        this.commonLineType = commonLineType;
    }

    /**
     * Replacing a parameter object drops any moi or objkey set earlier, so call setMoi and
     * setObjkey again afterwards; passing null makes those later calls throw NullPointerException.
     */
    public void setSSHParameter(ProtocolParameter sshParam)
    {
        this.sshParam = sshParam;
    }

    public void setTelnetParameter(ProtocolParameter telnetParam)
    {
        this.telnetParam = telnetParam;
    }

    public void setMoi(String moi)
    {
    	 telnetParam.setMoi(moi);
    	 sshParam.setMoi(moi);
    }

    public void setObjkey(String objkey)
    {
        telnetParam.setobjkey(objkey);
        sshParam.setobjkey(objkey);
    }
}
