/*
 * Singleton helper for the MML command tree. It copies element types from a baseline list into a
 * test list, decides when the tree must be refreshed, and hides the tree root.
 */
package com.talletia.ums.common.mml.wsf.clis.extension.controller;

import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;

import javax.swing.JTree;

public class DefaultCmdTreeController
{
    private static DefaultCmdTreeController controller = null;

    private DefaultCmdTreeController()
    {
        super();
    }

    public static DefaultCmdTreeController gerInstance()
    {
        return controller == null ? controller = new DefaultCmdTreeController() : controller;
    }

    /**
     * Changes test in place. For each test element, the first baseline element with the same ID
     * but a different type gives its type to the test element. Returns true if any element was
     * updated, and false when either array is null or empty.
     */
    public boolean containsChange( ManagedElementInfo[] test, ManagedElementInfo[] baseLine )
    {
    	boolean containsChange = false;
        if (baseLine == null || baseLine.length <= 0 || test == null || test.length <= 0)
        {
            return false;
        }

        int size = test.length;
        for (int i = 0; i < size; i++)
        {
            int jsize = baseLine.length;
            for (int j = 0; j < jsize; j++)
            {
                if (test[i].getManagedElementID() == baseLine[j].getManagedElementID()
                    && test[i].getManagedElementType() != baseLine[j].getManagedElementType())
                {
                    test[i].setManagedElementType(baseLine[j].getManagedElementType());
                    containsChange = true;
                    break;
                }
            }
        }
        return containsChange;
    }

    public boolean isNeedRefresh( ManagedElementInfo[] test, ManagedElementInfo[] baseLine, long testModeId,
            long baseModeId )
    {
        // A refresh is needed when the mode IDs differ or when mergeNetype gives different values
        // for the two lists.
        return testModeId != baseModeId
                || MMLToolUtilities.mergeNetype( test ) != MMLToolUtilities.mergeNetype( baseLine );
    }

    public void setCmdTree( JTree mmlCmdTree )
    {
        mmlCmdTree.setRootVisible( false );
    }
}
