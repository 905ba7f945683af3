/*
 * Carries three parallel-free string arrays, OMM ids, NE ids and component MOCs, as an event
 * message, and prints them for logging.
 */
package com.talletia.ums.api.common.resource.ppu.emb;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

public class ComponentDelConditionMsg implements EMessageObject {
	private static final long serialVersionUID = -1801615986546230212L;
	/**
	 * Each array starts as null, and the setters store the caller's array reference without
	 * copying it.
	 */
	private String[] ommId = null;
	private String[] neId = null;
	private String[] componentMoc = null;

	public String[] getOmmId() {
		return ommId;
	}

	public void setOmmId(String[] ommId) {
		this.ommId = ommId;
	}

	public String[] getNeId() {
		return neId;
	}

	public void setNeId(String[] neId) {
		this.neId = neId;
	}

	public String[] getComponentMoc() {
		return componentMoc;
	}

	public void setComponentMoc(String[] componentMoc) {
		this.componentMoc = componentMoc;
	}

	@Override
	public String toString() {
		// Each array prints as label=[items], with a space after every item; a null array prints
		// empty brackets. Example: {"1","2"}, null and {"X"} give ommId=[1 2
		// ],neid=[],componentMoc=[X ].
		StringBuffer buf = new StringBuffer();
		buf.append("ommId=[");
		if (ommId != null) {
			for (int i = 0; i < ommId.length; i++) {
				buf.append(ommId[i]).append(" ");
			}
		}
		buf.append("],neid=[");
		if (neId != null) {
			for (int i = 0; i < neId.length; i++) {
				buf.append(neId[i]).append(" ");
			}
		}
		buf.append("],componentMoc=[");
		if (componentMoc != null) {
			for (int i = 0; i < componentMoc.length; i++) {
				buf.append(componentMoc[i]).append(" ");
			}
		}
		buf.append("]");
		return buf.toString();
	}

}
