package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wand;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the outcome of a batch bridge port configuration: a result text and the VCIs that
 * succeeded.
 */
public class BatchResult4BridgePortConfig implements Serializable, Cloneable
{

    private String result;

    /**
     * Raw Vector, so the element type is not fixed here and readers must agree on it with whoever
     * fills it.
     */
    private Vector vecSuccessVci;

    /**
     * Get the value of result
     * 
     * @return the value of result
     */
    public String getResult()
    {
        return this.result;
    }

    /**
     * Set the value of result
     * 
     * @param newresult
     *            The new value of result
     */
    public void setResult(String newresult)
    {
        this.result = newresult;
    }

    /**
     * Get the value of vecSuccessVci
     * 
     * @return the value of vecSuccessVci
     */
    public Vector getVecSuccessVci()
    {
        // Returns the stored Vector itself, so a caller's changes show up in this object.
        return this.vecSuccessVci;
    }

    /**
     * Set the value of vecSuccessVci
     * 
     * @param newvecSuccessVci
     *            The new value of vecSuccessVci
     */
    public void setVecSuccessVci(Vector newvecSuccessVci)
    {
        this.vecSuccessVci = newvecSuccessVci;
    }

    public String toString()
    {
        String strRet = "";

        return strRet;
    }

    public Object clone() throws CloneNotSupportedException
    {
        return null;
    }
}
