/*
 * Bean holding one node's oid and two count arrays indexed by severity, one for unacknowledged and
 * one for acknowledged alarms, each created with ALARM_SEVERITY_COUNT slots.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

import java.util.Arrays;

/**
 * 
 * 
 *         该类用于描述节点计数的实体Bean。根据需要修改该类。
 * 
 */
public class NodeCountData {

    public static final int ALARM_SEVERITY_COUNT = 5;
    private int[] unackedSelfExternalCount = new int[ALARM_SEVERITY_COUNT];
    private int[] ackedSelfExternalCount = new int[ALARM_SEVERITY_COUNT];
    private String oid;

    public int[] getUnackedSelfExternalCount() {
        return unackedSelfExternalCount;
    }

    /**
     * The setters keep the caller's array itself, so later changes to it show through the getters,
     * and the new array's length is not checked against ALARM_SEVERITY_COUNT.
     */
    public void setUnackedSelfExternalCount(int[] selfExternalCount) {
        unackedSelfExternalCount = selfExternalCount;
    }

    public int[] getAckedSelfExternalCount() {
        return ackedSelfExternalCount;
    }

    public void setAckedSelfExternalCount(int[] ackedSelfExternalCount) {
        this.ackedSelfExternalCount = ackedSelfExternalCount;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * 构造函数
     * 
     */
    public NodeCountData() {
        Arrays.fill(unackedSelfExternalCount, 0);
        Arrays.fill(ackedSelfExternalCount, 0);
    }

}
