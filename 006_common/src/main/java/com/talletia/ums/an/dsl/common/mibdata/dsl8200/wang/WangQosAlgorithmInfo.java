/*
 * Serializable holder for one int scheduling mode, dispatchMode, which starts at 0 and is read and
 * written only through its accessors.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8200.wang;

import java.io.Serializable;

/**
 * <p>
 * 调度算法
 * <br>
 *
 * <br>
 *
 */
public class WangQosAlgorithmInfo implements Serializable{

    //调度算法
    private int dispatchMode;

    public int getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    
}
