/*
 * Describes a port template that adds nothing to Templet beyond choosing, by constructor, whether
 * its image is a resource name or a loaded icon.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import javax.swing.ImageIcon;

public class PortTemplet extends Templet
{

    private static final long serialVersionUID = -643633367007385367L;

    public PortTemplet(String type, String label, String imageName)
    {
        super(type, label);

        setImageName(imageName);
    }

    public PortTemplet(String type, String label, ImageIcon image)
    {
        super(type, label);

        setImageIcon(image);
    }

}
