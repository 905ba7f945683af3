package com.talletia.ums.an.commonsh.conf.common;

import com.talletia.ums.n3common.api.msg.Header;
import com.talletia.ums.n3common.api.msg.Msg;

import java.util.List;

/**
 * Request and answer of a configuration window's command: the list of infos a query returns, or
 * the one info an add or a modify carries.
 */
public class AsynMsg implements Msg {

    private Header header;

    /**
     * Both fields start null, and nothing checks that only one of list and info is set.
     */
    private List list;

    private Object info;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header hd) {
        this.header = hd;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
