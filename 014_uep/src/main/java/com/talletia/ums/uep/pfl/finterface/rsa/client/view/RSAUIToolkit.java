package com.talletia.ums.uep.pfl.finterface.rsa.client.view;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Layout helpers shared by the RSA dialogs.
 */
public final class RSAUIToolkit
{
	private RSAUIToolkit()
	{
	}

	/**
	 * Centers the window over its owner, or over the screen when it has no visible owner, keeping
	 * it on screen.
	 */
	public static void adjustLocationToParentCenter(final Window window)
	{
		Dimension size = window.getSize();
		Window owner = window.getOwner();
		Rectangle area;
		if (owner != null && owner.isShowing())
		{
			area = owner.getBounds();
		}
		else
		{
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			area = new Rectangle(0, 0, screen.width, screen.height);
		}
		int x = Math.max(0, area.x + (area.width - size.width) / 2);
		int y = Math.max(0, area.y + (area.height - size.height) / 2);
		window.setLocation(x, y);
	}
}
