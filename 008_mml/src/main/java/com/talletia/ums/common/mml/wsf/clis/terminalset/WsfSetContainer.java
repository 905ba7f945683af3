/*
 * Holds one lazily built tab container with its tabs along the bottom and a 210x200 minimum size;
 * destory drops the static reference so the next getInstance call builds a fresh one.
 */
package com.talletia.ums.common.mml.wsf.clis.terminalset;

import com.talletia.ums.common.mml.wsf.clis.guictrl.BaseTabContainer;

import java.awt.Dimension;

import javax.swing.SwingConstants;

public class WsfSetContainer extends BaseTabContainer
{
    private static WsfSetContainer instance = null;

    /**
     * Synchronized, so concurrent first calls create and init only one container.
     */
    public synchronized static BaseTabContainer getInstance()
    {
        if (instance == null)
        {
            instance = new WsfSetContainer();
            instance.init();
        }

        return instance;
    }

    private void init()
    {
        container.setTabPlacement(SwingConstants.BOTTOM);
        container.setMinimumSize(new Dimension(210, 200));
    }

    public void destory()
    {
        instance = null;
    }
}
