package com.talletia.ums.an.commonsh.app.client.sw;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Main panel of a configuration window: the service's north, center and south parts in a
 * BorderLayout.
 */
public class CommonConfPanel extends JPanel {

    public CommonConfPanel(CommonConfComponentService service) {
        super(new BorderLayout());
        // Each part is read once here; a part the service returns later is not picked up.
        addPart(service.getNorthComponent(), BorderLayout.NORTH);
        addPart(service.getCenterComponent(), BorderLayout.CENTER);
        addPart(service.getSouthComponent(), BorderLayout.SOUTH);
    }

    private void addPart(JComponent part, String position) {
        // Container.add throws on null, so a missing part simply leaves its area empty.
        if (part != null) {
            super.add(part, position);
        }
    }
}
