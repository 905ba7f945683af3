/*
 * Describes a cabinet template holding its size, an optional legend area, and a map from rack
 * index to the rectangle where that rack sits. The image may be given as a resource name, as an
 * icon, or left out.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.ImageIcon;

public class CabinetTemplet extends Templet {

	private static final long serialVersionUID = 131834622023567186L;

	private Map<Integer, Rectangle> rackmap = null;

	private Dimension size = null;

	private Rectangle legendPos = null;

	private Rectangle powerRect = null;
	private Rectangle tempRect = null;
	private Rectangle fanRect = null;

	public CabinetTemplet(String type, String label, Dimension dimension,
			Map<Integer, Rectangle> childPosList) {
		super(type, label);

		// The map is stored as passed rather than copied, so later changes made by the caller show
		// through getRackPos.
		rackmap = childPosList;
		size = dimension;
	}

	public CabinetTemplet(String type, String label, String image,
			Dimension dimension, Rectangle legendpos,
			Map<Integer, Rectangle> childPosList) {
		super(type, label);

		rackmap = childPosList;
		setImageName(image);
		size = dimension;
		legendPos = legendpos;
	}

	public CabinetTemplet(String type, String label, ImageIcon image,
			Dimension dimension, Rectangle legendpos,
			Map<Integer, Rectangle> childPosList) {
		super(type, label);

		rackmap = childPosList;
		setImageIcon(image);
		size = dimension;
		legendPos = legendpos;
	}

	public Dimension getSize() {
		return size;
	}

	public Rectangle getRackPos(int idex) {
		// Boxes the index for the map lookup. Returns null for an index with no entry, and fails
		// when the template was built with a null map.
		Rectangle rect = rackmap.get(new Integer(idex));
		return rect;
	}

}
