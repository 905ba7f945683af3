package com.talletia.ums.api.uca.poll.ppu.extension;

import com.talletia.ums.api.uca.poll.ppu.entity.PollableObject;

/**
 * PollPPU会通过 本接口来操纵PollableObject 的是否有效，即控制是否真正poll到该对象；
 * 
 */
public interface PollObjectSetter {
    /**
     * 设置该对象是否是有效，即是否poll，如果对象无效，那么允许poll的对象将不会在poll的时候将其poll到；
     * 
     * @param pollObject
     * @return boolean true 表示设置成功，false，标识设置失败；
     */
    public boolean setPollableObjectStatus(PollableObject pollObject);
}
