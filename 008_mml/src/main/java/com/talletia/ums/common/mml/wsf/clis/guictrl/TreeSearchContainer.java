/*
 * Tab container used as the left side of the main split when the element tree is hidden. It places
 * tabs at the bottom, uses a 210×200 minimum size and has no border.
 */
package com.talletia.ums.common.mml.wsf.clis.guictrl;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

public class TreeSearchContainer extends BaseTabContainer {
	private static final long serialVersionUID = -3160650392560496491L;
	private static TreeSearchContainer instance = null;

    /**
     * Base registration happens in the constructor, before init() sets up the tab pane.
     */
    public static synchronized BaseTabContainer getInstance() {
        if (instance == null) {
            instance = new TreeSearchContainer();
            instance.init();
        }
        return instance;
    }

    private void init() {
        container.setTabPlacement(SwingConstants.BOTTOM);
        this.setMinimumSize(new Dimension(210, 200));
        container.setMinimumSize(new Dimension(210, 200));
        container.setBorder(BorderFactory.createEmptyBorder());
    }

    public void destory() {
        instance = null;
    }

}
