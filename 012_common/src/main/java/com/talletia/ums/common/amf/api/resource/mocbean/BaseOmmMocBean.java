package com.talletia.ums.common.amf.api.resource.mocbean;

import com.talletia.ums.api.usf.hmf.common.mocbean.BaseEmsMocBean;

/**
 * An OMM resource as AMF manages it: the same attributes as an EMS bean (address, ports, FTP
 * login, version, states, adaptor class names...) plus whether its subtree may be moved.
 */
public class BaseOmmMocBean extends BaseEmsMocBean {

    private static final long serialVersionUID = 5326418470373591904L;

    /**
     * A subtree is not movable unless set.
     */
    protected boolean isSubTreeMovable = false;

    /**
     * The "get" prefix on these boolean accessors gives bean properties named isSubTreeMovable and
     * useSsh.
     */
    public boolean getIsSubTreeMovable() {
        return isSubTreeMovable;
    }

    public void setIsSubTreeMovable(boolean isSubTreeMovable) {
        this.isSubTreeMovable = isSubTreeMovable;
    }

    /** the USF node that manages the OMM and the PPU/PMU of its adaptor (read by 009's MML apps) */
    protected String umsId = null;

    protected String nodeId = null;

    protected String ppuName = null;

    protected String pmuName = null;

    protected String pmuFun = null;

    /**
     * Stays null until set; nothing here derives it from the other addresses.
     */
    protected String emsIpAddr = null;

    protected boolean useSsh = false;

    /**
     * Defaults to the standard SSH port, 22, while useSsh defaults to off.
     */
    protected int sshPort = 22;

    public String getUmsId() {
        return umsId;
    }

    public void setUmsId(String umsId) {
        this.umsId = umsId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getPpuName() {
        return ppuName;
    }

    public void setPpuName(String ppuName) {
        this.ppuName = ppuName;
    }

    public String getPmuName() {
        return pmuName;
    }

    public void setPmuName(String pmuName) {
        this.pmuName = pmuName;
    }

    public String getPmuFun() {
        return pmuFun;
    }

    public void setPmuFun(String pmuFun) {
        this.pmuFun = pmuFun;
    }

    public String getEmsIpAddr() {
        return emsIpAddr;
    }

    public void setEmsIpAddr(String emsIpAddr) {
        this.emsIpAddr = emsIpAddr;
    }

    public boolean getUseSsh() {
        return useSsh;
    }

    public void setUseSsh(boolean useSsh) {
        this.useSsh = useSsh;
    }

    public int getSshPort() {
        return sshPort;
    }

    public void setSshPort(int sshPort) {
        this.sshPort = sshPort;
    }
}
