package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * <p>
 * 类说明: 设备面板上的矩形区域.
 * </p>
 */
public class LocationRect implements Serializable
{
    
    /**
     * A rectangle tagged with an index. Lookups elsewhere match on this index rather than on list
     * position.
     */
    private static final long serialVersionUID = 1420815535353676494L;
   
    private int index = 0;

    private Rectangle rect = null;
    
    /**
     * @param rectIndex The index of this rect.
     * @param indexRect
     */
    public LocationRect(int rectIndex, Rectangle indexRect)
    {
        index = rectIndex;
        rect = indexRect;
    }
    
    public int getIndex()
    {
        return this.index;
    }

    public Rectangle getRect()
    {
        return this.rect;
    }
}
