/*
 * Carries an alarm's position segments after data migration; the constructor's array is stored and
 * returned unchanged.
 */
package com.talletia.ums.uep.api.util.dataupgrade.fm;

/**
 * 数据移植后告警的定位信息
 */
public class FmPosition
{
    /**
     * 定位信息各段
     */
    private String[] positions = new String[0];

    public FmPosition(String[] positions)
    {
        this.positions = positions;
    }

    public String[] getPositions()
    {
        return positions;
    }
}
