/*
 * Carries one SELT measurement result for a DSL loop: a few scalar loop figures plus four int
 * arrays of per-point data, all in public fields that callers set directly. It implements
 * Serializable so instances can be written with Java object serialization. toString, its only
 * method, lists the scalars one per line and then each array after its own heading.
 */
package com.talletia.ums.an.commonsh.entity.northbound.conf.dsl;

import java.io.Serializable;

public class DslSeltResultInfo implements Serializable{
    
    public int isValid;
    
    public int    loopLen;
    
    public String loopStatus;
    
    public int loopGauge;
    
    public int upShannonCap;
    
    public int downShannonCap;
    
    /**
     * Starts empty, not null, like the other three arrays, so toString can read its length.
     * Setting any of them to null makes toString throw.
     */
    public int[] seltInbandNoise = new int[0];
    
    public int[] seltEchoRippleResp = new int[0];
    
    public int[] seltUpMgnAtRate = new int[0];
    
    public int[] seltDownMgnAtRate = new int[0];

    @Override
    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("  isValid             = ").append(isValid).append("\n");
        sb.append("  loopLen             = ").append(loopLen).append("\n");
        sb.append("  loopStatus          = ").append(loopStatus).append("\n");
        sb.append("  loopGauge           = ").append(loopGauge).append("\n");
        sb.append("  upShannonCap        = ").append(upShannonCap).append("\n");
        sb.append("  downShannonCap      = ").append(downShannonCap).append("\n");
        sb.append("\n seltInbandNoise:");
        for(int i=0;i<seltInbandNoise.length;i++)
        	sb.append(seltInbandNoise[i]+" ");
        // Unlike the first array heading, this heading and the two after it end with a newline, so
        // their values start on the next line.
        sb.append("\nseltEchoRippleResp:\n");
        for(int i=0;i<seltEchoRippleResp.length;i++)
        	sb.append(seltEchoRippleResp[i]+" ");
        sb.append("\nseltUpMgnAtRate:\n");
        for(int i=0;i<seltUpMgnAtRate.length;i++)
        	sb.append(seltUpMgnAtRate[i]+" ");
        sb.append("\nseltDownMgnAtRate:\n");
        for(int i=0;i<seltDownMgnAtRate.length;i++)
        	sb.append(seltDownMgnAtRate[i]+" ");
        return sb.toString();
    }
}
