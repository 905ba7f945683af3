package com.talletia.ums.api.common.resource.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.nefilter.FilterCondition;
import com.talletia.ums.uep.api.util.ErrorCodeException;

/**
 * Implementations first supply the conditions for a moc, then turn the user's filled-in conditions
 * into result OIDs.
 */
public abstract class FilterProvider {

    /**
     * 扩展ID
     */
    public static final String EXTENSION_ID = FilterProvider.class.getName();

    /**
     * 获取网元高级过滤条件属性必选值
     * 
     * @param moc
     *            前台传过来的模块 hd,ip等
     * @return 返回高级过滤条件列表
     */
    public abstract FilterCondition[] getAdvancedFilterCondition(String moc);

    /**
     * 通过前台传来的FilterCondition得到查询结果
     * 
     * @param filterCondition
     *            FilterCondition[] 用户输入的过滤条件
     * @throws ErrorCodeException
     *             查询失败
     * @return 结果集OID String[]
     */
    public abstract String[] getResultDatas(FilterCondition[] filterCondition) throws ErrorCodeException;
}
