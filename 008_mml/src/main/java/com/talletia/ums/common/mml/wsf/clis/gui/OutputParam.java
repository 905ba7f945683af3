/*
 * Holds one output parameter's description read from an XML element. The constructor copies the
 * trimmed text of each named child element into the matching public string field. A field stays
 * null when its child element is absent.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import org.jdom.Element;

public class OutputParam {
    public String no = null;

    public String name = null;

    public String type = null;

    public String typeext = null;

    public String width = null;

    public String headtitle = null;

    public String format = null;

    public String align = null;

    public String info = null;

    public OutputParam(Element inParamEle) {
        this.no = inParamEle.getChildTextTrim("no");
        this.name = inParamEle.getChildTextTrim("name");
        this.type = inParamEle.getChildTextTrim("type");
        this.typeext = inParamEle.getChildTextTrim("typeext");
        this.width = inParamEle.getChildTextTrim("width");
        headtitle = inParamEle.getChildTextTrim("headtitle");
        format = inParamEle.getChildTextTrim("format");
        align = inParamEle.getChildTextTrim("align");
        info = inParamEle.getChildTextTrim("info");

    }
}
