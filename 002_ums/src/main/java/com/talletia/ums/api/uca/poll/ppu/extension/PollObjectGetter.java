package com.talletia.ums.api.uca.poll.ppu.extension;

import com.talletia.ums.api.uca.poll.ppu.entity.TaskConfig;

import java.util.List;

/**
 * 本接口提供给没有实现PollableObject接口的类工程师， PollPPU会回调该接口，以获得可以被poll的对象；
 * 
 */
public interface PollObjectGetter
{
    /**
     * 获得需要被Poll的对象的集合。
     * 
     * @param poolTaskConfig
     *            任务配置
     * @return 需要poll的对象的列表
     */
    List<?> getPollableObject(TaskConfig poolTaskConfig);
}
