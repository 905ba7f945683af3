/*
 * Combines several alarm filters with OR: an alarm passes if any member filter accepts it, and an
 * empty set passes every alarm. Filters live in a synchronized hash set, so a filter equal to one
 * already held is kept once, and checking order is unspecified.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.entity;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;
import com.talletia.ums.api.common.fm.ppu.entity.AlarmDataFilter;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class E2EMultiSimpleAlarmDataFilter implements AlarmDataFilter,
        Serializable {

    private static final long serialVersionUID = -8746463569044424847L;

    private Set<AlarmDataFilter> filters = Collections.synchronizedSet(new HashSet<AlarmDataFilter>());

    /**
     * addFilter
     * 添加fliter.
     * @param filter fliter实例
     * @return 是否添加成功
     */
    public boolean addFilter(AlarmDataFilter filter) {
        // Null is rejected up front and reported as false, the same result as adding a duplicate.
        if (null == filter)
            return false;
        return filters.add(filter);
    }
    /**
     * containsFilter
     * 是否包含
     * 
     * @param filter 过滤器
     * @return 是否包含
     */
    public boolean containsFilter(AlarmDataFilter filter) {
        return filters.contains(filter);
    }
    /**
     * removeFilter
     * 删除filter.
     * @param filter filter实例
     * @return 是否删除成功
     */
    public boolean removeFilter(AlarmDataFilter filter) {
        return filters.remove(filter);
    }
    /**
     * clear
     * 清除所有过滤器
     */
    public void clear() {
        filters.clear();
    }
    /**
     * isEmpty
     * fliter是否空.
     * 
     * @return true为空,false为不为空
     */
    public boolean isEmpty() {
        return filters.isEmpty();
    }
    /**
     * accept
     * 根据不同的fliter进行过滤.
     * 
     * @param alarm alarmdata
     * @return true为匹配,false为不匹配
     */
    public boolean accept(AlarmData alarm) {
        // With no filters the composite imposes no restriction, so a fresh instance accepts every
        // alarm.
        if (filters.size() == 0)
            return true;
        Iterator<AlarmDataFilter> iterator = filters.iterator();
        while (iterator.hasNext()) {
            AlarmDataFilter filter = iterator.next();
            // Checking stops at the first accepting filter, and later filters are not evaluated.
            if (filter.accept(alarm)) {
                return true;
            }
        }
        // Reached only when at least one filter exists and none of them accepted the alarm.
        return false;
    }
}
