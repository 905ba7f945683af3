/*
 * A Msg that carries a header, one port's position as a CPN and that port's UserInfo. All three
 * fields start null and are filled only through the setters.
 */
package com.talletia.ums.an.dsl.common.conf.common.portmng;

import com.talletia.ums.an.dsl.common.usermanage.common.UserInfo;
import com.talletia.ums.n3common.api.CPN;
import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

/**
 * The subscriber of one port.
 */
public class SingleUserInfoMsg implements Msg {

    private Header header = null;

    private CPN cpn = null;

    private UserInfo userInfo = null;

    public SingleUserInfoMsg() {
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

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Puts each field on its own line; a field that was never set prints as "null" through string
     * concatenation.
     */
    public String toString() {
        return "header = " + header + "\ncpn = " + cpn + "\nuserInfo = " + userInfo + "\n";
    }
}
