/*
 * Carries one SHDSL port's settings as a Msg: a message header, the port's CPN address and its
 * PortManage4Shdsl data, each read and written through plain accessors and null until set.
 */
package com.talletia.ums.an.dsl.common.conf.common.portmng.shdsl;

import com.talletia.ums.an.dsl.common.mibdata.dsl8220.PortManage4Shdsl;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

/**
 * The settings of one SHDSL port.
 */
public class SingleShdslPortInfoMsg implements Msg {

    private Header header = null;

    private CPN cpn = null;

    private PortManage4Shdsl shdslPortInfo = null;

    public SingleShdslPortInfoMsg() {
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

    public PortManage4Shdsl getShdslPortInfo() {
        return shdslPortInfo;
    }

    public void setShdslPortInfo(PortManage4Shdsl shdslPortInfo) {
        this.shdslPortInfo = shdslPortInfo;
    }

    public String toString() {
        // Puts each part on its own line, with the port data starting on a fresh line after its
        // label; a part still unset prints as "null".
        return "header = " + header + "\ncpn = " + cpn + "\nshdslPortInfo = \n" + shdslPortInfo;
    }
}
