/*
 * Carries one ADSL port's settings as a Msg: a message header, the port's CPN address and its
 * PortManage4Adsl data, each read and written through plain accessors and null until set.
 */
package com.talletia.ums.an.dsl.common.conf.common.portmng.adsl;

import com.talletia.ums.an.dsl.common.mibdata.dsl8220.PortManage4Adsl;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

/**
 * The settings of one ADSL port.
 */
public class SingleAdslPortInfoMsg implements Msg {

    private Header header = null;

    private CPN cpn = null;

    private PortManage4Adsl adslPortInfo = null;

    public SingleAdslPortInfoMsg() {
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

    public PortManage4Adsl getAdslPortInfo() {
        return adslPortInfo;
    }

    public void setAdslPortInfo(PortManage4Adsl adslPortInfo) {
        this.adslPortInfo = adslPortInfo;
    }

    public String toString() {
        // Puts each part on its own line, with the port data starting on a fresh line after its
        // label; a part still unset prints as "null".
        return "header = " + header + "\ncpn = " + cpn + "\nadslPortInfo = \n" + adslPortInfo;
    }
}
