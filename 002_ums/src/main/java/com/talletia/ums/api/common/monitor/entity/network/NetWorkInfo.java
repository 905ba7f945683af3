package com.talletia.ums.api.common.monitor.entity.network;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

/**
 * 
 *         网络信息
 */
public class NetWorkInfo implements EMessageObject {
    /**
     * 网口名称，如eth0,eth1
     */
    private String netName = "";

    /**
     * 发送错误包数目
     */
    private long sendErrNum = 0;

    /**
     * 接收错误包数目
     */
    private long recErrNum = 0;

    /**
     * 总共发送包数目
     */
    private long sendNum = 0;

    /**
     * 总共接受包数目
     */
    private long recNum = 0;

    /**
     * 获取NetWorkInfo的recErrNum.
     * 
     * @return NetWorkInfo的recErrNum
     */
    public long getRecErrNum() {
        // Counters are long, so large cumulative packet totals fit without overflow.
        return recErrNum;
    }

    /**
     * 设置NetWorkInfo的recErrNum.
     * 
     * @param err
     *            NetWorkInfo的recErrNum
     */
    public void setRecErrNum(long err) {
        this.recErrNum = err;
    }

    /**
     * 获取NetWorkInfo的sendErrNum.
     * 
     * @return NetWorkInfo的sendErrNum
     */
    public long getSendErrNum() {
        return sendErrNum;
    }

    /**
     * 设置NetWorkInfo的sendErrNum.
     * 
     * @param err
     *            NetWorkInfo的sendErrNum
     */
    public void setSendErrNum(long err) {
        // Error counts are stored separately from totals; sendErrNum is not checked against
        // sendNum.
        this.sendErrNum = err;
    }

    /**
     * 获取NetWorkInfo的sendNum.
     * 
     * @return NetWorkInfo的sendNum
     */
    public long getSendNum() {
        return sendNum;
    }

    /**
     * 设置NetWorkInfo的sendNum.
     * 
     * @param num
     *            NetWorkInfo的sendNum
     */
    public void setSendNum(long num) {
        this.sendNum = num;
    }

    /**
     * 获取NetWorkInfo的recNum.
     * 
     * @return NetWorkInfo的recNum
     */
    public long getRecNum() {
        return recNum;
    }

    /**
     * 设置NetWorkInfo的recNum.
     * 
     * @param num
     *            NetWorkInfo的recNum
     */
    public void setRecNum(long num) {
        // Any long is accepted, and no ordering with recErrNum is enforced.
        this.recNum = num;
    }

    /**
     * 获取NetWorkInfo的netName.
     * 
     * @return NetWorkInfo的netName
     */
    public String getNetName() {
        return netName;
    }

    /**
     * 设置NetWorkInfo的netName.
     * 
     * @param strName
     *            NetWorkInfo的netName
     */
    public void setNetName(String strName) {
        // The name starts as "" so an unset instance never yields null unless null is passed here.
        this.netName = strName;
    }
}
