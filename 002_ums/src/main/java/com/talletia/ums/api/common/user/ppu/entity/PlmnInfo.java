/*
 * Holds a PLMN's mcc, mnc, operator name and visible flag. Equality and hashCode use only mcc and
 * mnc. As a result, two objects that differ only in operator or visible are treated as the same
 * key in hash sets and maps.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import java.io.Serializable;

/**
 * 公共PLMN信息对象
 *
 */
public class PlmnInfo implements Serializable
{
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
     * This overloads equals; equals(Object) delegates to it so collections use it as well.
     * Only mcc and mnc are compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof PlmnInfo && equals((PlmnInfo) obj);
    }
    
    /**
     * The same reference returns true at once. A null argument or a different mcc or mnc returns
     * false.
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
    
    /**
     * For mcc 460 and mnc 1 the hash is "460".hashCode() + "1".hashCode(). Swapping the two values
     * gives the same sum, but equals still tells the objects apart.
     */
    public int hashCode()
    {
        // Only mcc and mnc are hashed, matching equality.
        return String.valueOf(mcc).hashCode() + String.valueOf(mnc).hashCode();
    }
    
    public String toString()
    {
        // An object with no operator set prints like "460-1-null-0".
        return mcc + "-" + mnc + "-" + operator + "-" + visible;
    }
}
