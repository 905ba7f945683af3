/*
 * Contract for GUI components that take dispatched GuiMessage operations and can be released.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps;

import com.talletia.ums.common.mml.wsf.clis.message.DispException;
import com.talletia.ums.common.mml.wsf.clis.message.GuiMessage;

public interface BaseCmpInterface
{
    public Object executeMsg(GuiMessage msg) throws DispException;
    
    public void destory();
}
