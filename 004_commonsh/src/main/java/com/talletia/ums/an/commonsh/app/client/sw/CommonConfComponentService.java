package com.talletia.ums.an.commonsh.app.client.sw;

import javax.swing.JComponent;

/**
 * What a configuration window gives its CommonConfPanel: the parts to lay out. A null part is left
 * out.
 */
public interface CommonConfComponentService {

    JComponent getNorthComponent();

    /**
     * CommonConfPanel calls each getter once, when it is built.
     */
    JComponent getCenterComponent();

    JComponent getSouthComponent();
}
