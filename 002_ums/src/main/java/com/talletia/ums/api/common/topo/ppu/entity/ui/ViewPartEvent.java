package com.talletia.ums.api.common.topo.ppu.entity.ui;

import java.util.EventObject;

/**
 * <p>Title: ViewPartEvent</p>
 * <p>Description: ViewPartEvent</p>
 */
public class ViewPartEvent extends EventObject{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7495761890180505807L;

    /**
     * Constructs a Event Object.
     * @param viewPartType 事件的发送者, 使用ViewPart#TYPE_XX进行定义
     */
    public ViewPartEvent(String viewPartType)
    {
        // The view part type string is stored as the event source, so it must not be null, as
        // EventObject rejects a null source.
        super(viewPartType);
    }    
    
    /**
     * <p>Description:该方法用于返回目前拓扑ViewPart的状态，已定义的状态<p>
     */
    public String getViewPartType()
    {
        // The cast holds because the only constructor stores a String source.
        return (String) getSource();
    }

}
