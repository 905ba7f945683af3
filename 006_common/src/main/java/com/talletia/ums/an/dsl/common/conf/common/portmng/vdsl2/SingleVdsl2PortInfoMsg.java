/*
 * Carries one VDSL2 port's settings as a Msg: a message header, the port's CPN address and a
 * Vdsl2PortInfo, which names the line configuration template; each part is read and written
 * through plain accessors and is null until set.
 */
package com.talletia.ums.an.dsl.common.conf.common.portmng.vdsl2;

import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

/**
 * The settings of one VDSL2 port.
 */
public class SingleVdsl2PortInfoMsg implements Msg {

    private Header header = null;

    private CPN cpn = null;

    private Vdsl2PortInfo vdsl2PortInfo = null;

    public SingleVdsl2PortInfoMsg() {
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public CPN getCpn() {
        return cpn;
    }

    public void setCpn(CPN cpn) {
        this.cpn = cpn;
    }

    public Vdsl2PortInfo getVdsl2PortInfo() {
        return vdsl2PortInfo;
    }

    public void setVdsl2PortInfo(Vdsl2PortInfo vdsl2PortInfo) {
        this.vdsl2PortInfo = vdsl2PortInfo;
    }

    public String toString() {
        // The Vdsl2PortInfo text starts with two spaces and ends with a line break, so it appears
        // as an indented line under the "vdsl2PortInfo =" label.
        return "header = " + header + "\ncpn = " + cpn + "\nvdsl2PortInfo = \n" + vdsl2PortInfo;
    }
}
