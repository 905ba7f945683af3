package com.adventnet.tl1.message;

import java.io.Serializable;
import java.util.Vector;

/**
 * Stand-in for the AdventNet TL1 toolkit, used by 013_api (the TL1 northbound agent and its
 * formatters). 
 * The text block of a message: its lines, each written on a new line indented by three spaces.
 */
public class TL1TextBlock implements Serializable {

	private Vector lines;

	public TL1TextBlock() {
		lines = new Vector();
	}

	public TL1TextBlock(Vector lineVect) {
		lines = lineVect == null ? new Vector() : lineVect;
	}

	public Vector getTL1LineList() {
		return lines;
	}

	public void addTL1Line(TL1Line line) {
		lines.addElement(line);
	}

	public void insertTL1Line(TL1Line line, int index) {
		lines.insertElementAt(line, index);
	}

	public void removeTL1Line(TL1Line line) {
		lines.removeElement(line);
	}

	public void removeTL1Line(int index) {
		lines.removeElementAt(index);
	}

	public String toExpandedString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			TL1Line line = (TL1Line) lines.elementAt(i);
			if (line != null)
				sb.append("\r\n   ").append(line.toExpandedString());
		}
		return sb.toString();
	}

	public String toString() {
		return toExpandedString();
	}
}
