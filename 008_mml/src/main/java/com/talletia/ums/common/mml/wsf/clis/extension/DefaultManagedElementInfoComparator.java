/*
 * Orders managed elements for display. If at least one of the two has a real OMM MOI, they are
 * sorted by MOI text and then by managed element ID. Elements that are both local are sorted by ID
 * only. Any pair that is not two ManagedElementInfo objects falls back to natural ordering.
 */
package com.talletia.ums.common.mml.wsf.clis.extension;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;

import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * 实现命令执行结果区中最新命令的位置和屏幕显示内容的排列顺序
 * 
 */
public class DefaultManagedElementInfoComparator implements IManagedElementInfoComparator
{
    private static DefaultManagedElementInfoComparator comparator;

    /**
     * 构造函数
     * 
     */
    private DefaultManagedElementInfoComparator()
    {
    }

    /**
     * get DefaultManagedElementInfoComparator object instance
     * 
     * @return comparator object
     */
    public static DefaultManagedElementInfoComparator getInstance()
    {
        return comparator == null ? comparator = new DefaultManagedElementInfoComparator() : comparator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2)
    {
        if (o1 instanceof ManagedElementInfo && o2 instanceof ManagedElementInfo)
        {
            ManagedElementInfo m1 = (ManagedElementInfo)o1;
            ManagedElementInfo m2 = (ManagedElementInfo)o2;
            if (m1.getOmmMoi() == null)
            {
                // A null MOI is written back into the element itself as the LOCAL_MOI marker, so
                // callers see that change after sorting.
                m1.setOmmMoi("LOCAL_MOI");
            }
            if (m2.getOmmMoi() == null)
            {
                m2.setOmmMoi("LOCAL_MOI");
            }

            // MOI ordering applies when either side has a non-blank MOI other than the marker. For
            // example, MOI 'B' with ID 9 against a local element with ID 1 compares 'B' with
            // 'LOCAL_MOI' and sorts first.
            if ((!StringUtils.isBlank(m1.getOmmMoi()) && !"LOCAL_MOI".equals(m1
                .getOmmMoi()))
                || (!StringUtils.isBlank(m2.getOmmMoi()) && !"LOCAL_MOI".equals(m2
                    .getOmmMoi())))
            {
                if (ComparatorUtils.naturalComparator().compare(m1.getOmmMoi(), m2.getOmmMoi()) != 0)
                {
                    return ComparatorUtils.naturalComparator().compare(m1.getOmmMoi(), m2.getOmmMoi());
                }
                else
                {
                    if (m1.getManagedElementID() == m2.getManagedElementID())
                    {
                        return 0;
                    }
                    // Equal MOIs fall back to ascending managed element ID.
                    return m1.getManagedElementID() > m2.getManagedElementID() ? 1 : -1;
                }
            }
            else
            {
                if (m1.getManagedElementID() == m2.getManagedElementID())
                {
                    return 0;
                }
                return m1.getManagedElementID() > m2.getManagedElementID() ? 1 : -1;
            }
        }
        else
        {
            return ComparatorUtils.naturalComparator().compare(o1, o2);
        }
    }
}
