/*
 * Defines a closed set of four drawing modes as shared constants, created only through the private
 * constructor. Equality compares the internal code, so a deserialized copy still equals the
 * constant it was written from.
 */
package com.talletia.ums.api.common.equip.ppu.entity.template;

import java.io.Serializable;

public final class DrawType implements Serializable {

	private static final long serialVersionUID = 4930915235329888557L;

	private int type = 0;

	private DrawType(int type) {
		this.type = type;
	}

	public final static DrawType IMAGE = new DrawType(1);

	public final static DrawType DRAW = new DrawType(2);

	public final static DrawType LED_CIRCLE = new DrawType(3);

	public final static DrawType LED_RECTANGLE = new DrawType(4);

	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (object instanceof DrawType) {
			DrawType drawType = (DrawType) object;
			if (type == drawType.type) {
				return true;
				
			}
			return false;
		} else {
			return false;
		}
	}

}
