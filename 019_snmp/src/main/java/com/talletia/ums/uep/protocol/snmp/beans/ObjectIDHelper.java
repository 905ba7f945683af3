package com.talletia.ums.uep.protocol.snmp.beans;

import java.awt.Component;
import java.beans.PropertyEditor;

/**
 * Connects an object ID picker to a property editor through a custom component.
 */
public interface ObjectIDHelper 
{
	/**
	 * Get the custom editor
	 */
	public Component getCustomEditor ();
	
	/**
	 * Set the current editor
	 */
	public void setCurrentEditor (PropertyEditor aEditor);
}
