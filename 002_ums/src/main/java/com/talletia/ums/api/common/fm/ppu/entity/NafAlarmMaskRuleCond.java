/*
 * Collects positions for an alarm mask rule: each entry pairs a position1 with an optional
 * subPosition1, and getPosition returns them as a two-column array in the order they were added.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

import java.util.ArrayList;

/**
 * 
 * 
 * FM PPU接口。客户端设置可以忽略的告警用于告警MASK
 * 
 */
public class NafAlarmMaskRuleCond {

    private ArrayList<String[]> positionList = new ArrayList<String[]>();

    /**
     * 添加Position1
     * 
     * @param position1
     *            网元逻辑ID
     */
    public void addPosition(String position1) {
        this.addPosition(position1, null);
    }

    /**
     * 添加Position1及SubPosition1
     * 
     * @param position1
     *            网元逻辑ID
     * @param subPosition1
     *            单板逻辑ID
     */
    public void addPosition(String position1, String subPosition1) {
        // Null or blank position1 values are skipped without notice; subPosition1 may be null, as
        // the one-argument overload passes.
        if (position1 != null && !position1.trim().isEmpty()) {
            this.positionList.add(new String[] {position1, subPosition1});
        }
    }

    /**
     * 获取设置的位置条件。
     * 
     * @return 位置条件
     */
    public String[][] getPosition() {
        String[][] oidStrs = new String[positionList.size()][];

        return positionList.toArray(oidStrs);
    }

}
