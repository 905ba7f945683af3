package com.talletia.ums.api.common.user.ppu.entity;

import java.io.Serializable;

/**
 * 公共PLMN信息对象
 *
 */
public class PlmnInfo implements Serializable
{
    /**
     * Fixed serial version. Peers must use the same value to deserialize this class.
     */
    private static final long serialVersionUID = -718150956089902986L;

    private int mcc;
    
    private int mnc;
    
    private String operator;
    
    private int visible;

    public int getMcc()
    {
        return mcc;
    }

    public void setMcc(int mcc)
    {
        this.mcc = mcc;
    }

    public int getMnc()
    {
        return mnc;
    }

    public void setMnc(int mnc)
    {
        this.mnc = mnc;
    }

    public String getOperator()
    {
        return operator;
    }

    public void setOperator(String operator)
    {
        this.operator = operator;
    }

    public int getVisible()
    {
        return visible;
    }

    public void setVisible(int visible)
    {
        this.visible = visible;
    }
    
    /**
     * This overloads equals rather than overriding equals(Object), so collections never call it.
     * Only mcc and mnc are compared.
     */
    public boolean equals(PlmnInfo plmnInfo)
    {
        if(this == plmnInfo)
        {
            return true;
        }
        if(plmnInfo != null
                        && mcc == plmnInfo.mcc
                        && mnc == plmnInfo.mnc)
        {
            return true;
        }
        return false;
    }
    
    public int hashCode()
    {
        // operator is included in the hash even though equality ignores it, and a null operator
        // throws NullPointerException.
        return String.valueOf(mcc).hashCode() + String.valueOf(mnc).hashCode() + operator.hashCode();
    }
    
    public String toString()
    {
        // Example output: 460-0-op-1.
        return mcc + "-" + mnc + "-" + operator + "-" + visible;
    }
}
