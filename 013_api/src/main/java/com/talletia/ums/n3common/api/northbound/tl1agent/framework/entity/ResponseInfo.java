/*
 * Response entity holding a description, an EADD string that defaults to empty, a main title, and
 * an ordered mix of table and scalar entries. The no-argument constructor leaves the description
 * and the title null.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个应答消息实体，包含了描述、具体内容
 * 
 */
public class ResponseInfo
{

    public String enDesc;

    public String strEADD = "";

    public String mainTitle;

    /**
     * A raw list keeps TL1TableInfo and TL1ScalarInfo entries in one insertion order;
     * getTableContent returns this same list, not a copy.
     */
    private List tableContent = new ArrayList();

    public ResponseInfo()
    {
        super();
    }

    public ResponseInfo(String enDesc, String mainTitle)
    {
        this.enDesc = enDesc;

        this.mainTitle = mainTitle;
    }

    public void addTableContent(TL1TableInfo info)
    {
        this.tableContent.add(info);
    }

    public void addTableContent(TL1ScalarInfo info)
    {
        this.tableContent.add(info);
    }

    public List getTableContent()
    {
        return tableContent;
    }

}
