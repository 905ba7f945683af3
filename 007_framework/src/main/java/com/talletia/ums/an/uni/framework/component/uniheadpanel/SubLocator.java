/*
 * A Locator whose current selections can also be cleared, as the composite panels do before
 * toggling it.
 */
package com.talletia.ums.an.uni.framework.component.uniheadpanel;

public interface SubLocator extends Locator
{
    public void clearSelections();
}
