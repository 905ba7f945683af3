package com.talletia.ums.an.dsl.common.mibdata.dsl8210;

import com.talletia.ums.n3common.api.CPN;

import java.io.Serializable;

/**
 * Vcl is ATM VPI/VCI 链路.
 */
public class Vcl implements Serializable {

    /**
     * Leaves circuit null and vpi/vci at 0; rx and tx traffic indexes default to 1 and ifIndex to
     * -1.
     */
    public Vcl() {
    }
    
    /**
     * The CPN reference is stored as given, not copied.
     */
    public Vcl(CPN vcircuit, int vpi, int vci) {
        circuit = vcircuit;
        this.vpi = vpi;
        this.vci = vci;
    }

    /**
     * VPI/VCI链路ID.
     *
     */
    public CPN circuit = null;

    /**
     * vpi 配置.
     *
     */
    public int vpi = 0;

    /**
     * vci 配置.
     *
     */
    public int vci = 0;

    /**
     * atm传输类型，取值范围：
     *   vcclncc(1), -- VCC low(lower) connection control
     *   vpclncc(2), -- VPC low(lower) connection control
     *   vcclcc(3),  -- VCC low connection control
     *   vpclcc(4),  -- VPC low connection control
     *   vcctsc(5),  -- VCC transparent special connection
     * vcc类型创建时必须，vpc创建时不必须
     */
    public int atmVclCastType = 1;

    /**
     * 用于区分PVC/SVC/SPVC
     *   pvcclnk(1),   -- 永久连接
     *   svcclnkcli(2),-- 呼叫
     *   svcclnksvr(3),-- 被呼叫
     *   spvcclnk(4)   -- 半永久连接(软连接)
     * 若atmVclConnKind=2或3,须配置vcxSubscribeName
     */
    public int atmVclConnKind = 1;

    /**
     * 配置atmTrafficParamProfileTable上的rxTrafficParamIndex,用于接收.
     *         ATM 物理端口接收数据的流量描述表记录索引号
     *     区分RX/TX,缺省为同一个profile
     * 必须
     */
    public int rxTrafficParamIndex = 1;

    /**
     * 配置atmTrafficParamProfileTable上的txTrafficParamIndex,用于发送
     *         ATM 物理端口发送数据的流量描述表记录索引号
     *
     * 必须
     */
    public int txTrafficParamIndex = 1;

    /**
     * 接口序号
     */
    public int ifIndex = -1;  

    /**
     * 订阅名, atmVclConnKind=2或3时须配置
     */
    public String vcxSubscribeName = null; 
  
}
