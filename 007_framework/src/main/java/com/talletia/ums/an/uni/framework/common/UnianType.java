/*
 * A plain holder for a type number, its display string, a flag and a list of sub-types, all public
 * fields.
 */
package com.talletia.ums.an.uni.framework.common;

import java.util.ArrayList;

public class UnianType
{

    public UnianType(String no, String localString)
    {
        this.typeNo = no;
        this.localString = localString;
    }

    public String typeNo;

    public String localString;

    public boolean isTrue;

    public ArrayList subTypeList = new ArrayList();
}
