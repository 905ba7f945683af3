/*
 * Holds an NE moc string and a request string; with no setters, both fields keep the values given
 * to the constructor.
 */
package com.talletia.ums.api.common.resource.ppu.query;

public class ComponentAuthParam {
    private String neMoc = null;
    private String requestStr = null;

    public ComponentAuthParam(String neMoc, String requestStr) {
        this.neMoc = neMoc;
        this.requestStr = requestStr;
    }

    public String getNeMoc() {
        return neMoc;
    }

    public String getRequestStr() {
        return requestStr;
    }
}
