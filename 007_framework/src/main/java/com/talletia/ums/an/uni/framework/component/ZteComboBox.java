/*
 * Provides a combo box whose items are MappingInfo objects, each pairing a display name with
 * either an int value or an arbitrary object value. Items come from a name/value array, a Map, or
 * single addItem calls. To select by value, the code builds a probe MappingInfo and scans the
 * items with equals; values are read back by index or from the current selection. The
 * display-string lookups return the first matching item's name, or "" when none matches. The
 * setAlways variants fall back to the first item when nothing ends up selected.
 */
package com.talletia.ums.an.uni.framework.component;

import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class ZteComboBox extends JComboBox {

	public ZteComboBox() {
		super();
	}

	/**
	 * Each row is {number as text, display name}: element 0 is the value and element 1 is the
	 * name.
	 */
	public ZteComboBox(String[][] nameAndValPairs) {
		super();
		initialize(nameAndValPairs);
	}

	private void initialize(String[][] nameAndValPairs) {
		this.removeAllItems();

		if ((nameAndValPairs == null) || (nameAndValPairs.length < 1)) {
			return;
		}

		for (int i = 0; i < nameAndValPairs.length; i++) {
			String[] namePair = nameAndValPairs[i];

			// Rows that are null or not exactly two long are skipped. Element 0 must parse as an
			// integer, or NumberFormatException ends initialization. Example:
			// {{"1","Yes"},{"0","No"}} adds "Yes" with value 1 and "No" with value 0.
			if ((namePair == null) || (namePair.length != 2)) {
				continue;
			}

			this.addItem(namePair[1], Integer.valueOf(namePair[0]).intValue());
		}
	}

	/**
	 * This is a non-static inner class, so every instance belongs to a combo box; toString
	 * supplies the text the combo box shows.
	 */
	public class MappingInfo {

		public String name;

		/**
		 * Stays 0 for object-valued items.
		 */
		public int value;

		public Object objValue = null;

		public MappingInfo() {
		}

		public MappingInfo(String name, int value) {
			this.name = name;
			this.value = value;
		}
		
		public MappingInfo(String name, Object obj) {
			this.name = name;
			this.objValue = obj;
		}

		public String toString() {
			return this.name;
		}
		/**
		 * Matches on objValue when the argument has one, otherwise on the int value of an int-valued
		 * item. The argument must be a MappingInfo, or a ClassCastException is thrown.
		 */
		public boolean equals(Object dest) {
			if (dest == null) {
				return false;
			}

			if (((MappingInfo) dest).objValue != null) {
				// If the argument has an objValue but this item has none, they do not match.
				if (((MappingInfo) dest).objValue.equals(this.objValue)) {
					return true;
				} else {
					return false;
				}
			} else {
				if (this.objValue == null && this.value == ((MappingInfo) dest).value) {
					return true;
				} else {
					return false;
				}
			}

		}
		/**
		 * Kept consistent with equals: it uses the object value's hash when one is present and the
		 * int value otherwise.
		 */
		public int hashCode(){
			if(objValue != null){
				return this.objValue.hashCode();
			}else{
				return this.value;
			}
		}

	}

	public void addItem(String name, int enumValue) {

		this.addItem(new MappingInfo(name, enumValue));

	}

	public void addItem(String name, Object obj) {

		this.addItem(new MappingInfo(name, obj));

	}
	
	/**
	 * The probe's empty name is ignored by equals. If nothing matches, the current selection is
	 * left unchanged.
	 */
	public void setSelectedItemByInt(int value) {
		MappingInfo setMapping = new MappingInfo("", value);
		setSelectedItemIndex(setMapping);
	}
	
	/**
	 * The fallback applies only when nothing was selected before, because a failed match keeps the
	 * previous selection. Example: with items 1 and 2, nothing selected and value 5, index 0 is
	 * selected.
	 */
	public void setAlwaysSelectedItemByInt(int value) {
		setSelectedItemByInt(value);
		
		if(this.getSelectedIndex() == -1 && this.getItemCount() > 0){
			setSelectedIndex(0);
		}
	}
	
	public void setSelectedItemByObj(Object obj) {
		MappingInfo setMapping = new MappingInfo("", obj);
		setSelectedItemIndex(setMapping);
	}
	
	public void setAlwaysSelectedItemByObj(Object obj) {
		setSelectedItemByObj(obj);
		
		if(this.getSelectedIndex() == -1 && this.getItemCount() > 0){
			setSelectedIndex(0);
		}
	}
	
	/**
	 * An out-of-range index yields a null item, and the resulting exception is swallowed, so 0 is
	 * returned; an object-valued item also gives 0.
	 */
	public int  getIntByIndex(int index) {
		int intValue = 0;
		
		MappingInfo mapping = null;
		try {
			mapping = (MappingInfo)this.getItemAt(index);
			intValue = mapping.value;
		}
		catch(Exception e) {
			
		}
		
		return intValue; 
	}
	
	public Object  getObjByIndex(int index) {
		Object objValue = null;
		
		MappingInfo mapping = null;
		try {
			mapping = (MappingInfo)this.getItemAt(index);
			objValue = mapping.objValue;
		}
		catch (Exception e) {
			
		}
		
		return objValue;
	}

	/**
	 * Object-valued items carry value 0, so a lookup for 0 can match one of them when it comes
	 * first.
	 */
	public String getDisplayStrByInt(int intValue) {
		String valueStr = "";
		
		for(int i=0; i< this.getItemCount(); i++) {
			
			if(MappingInfo.class.isInstance(this.getItemAt(i))) {
				
				MappingInfo itemInfo = (MappingInfo)this.getItemAt(i);
				
				if(itemInfo.value == intValue) {
					valueStr = itemInfo.name;
					break;
				}
			}
		}
		
		return valueStr;
	}
	
	public String getDisplayStrByObj(Object objValue) {
		String valueStr = "";
		
		for(int i=0; i< this.getItemCount(); i++) {
			
			if(MappingInfo.class.isInstance(this.getItemAt(i))) {
				
				MappingInfo itemInfo = (MappingInfo)this.getItemAt(i);
				
				// An int-valued item has a null objValue, so it is skipped.
				if(itemInfo.objValue != null && itemInfo.objValue.equals(objValue)) {
					valueStr = itemInfo.name;
					break;
				}
			}
		}
		
		return valueStr;
	}
	
	public int  getIntBySelectedItem() {
		return getIntByIndex(this.getSelectedIndex());
	}
	
	public Object  getObjBySelectedItem() {
		return getObjByIndex(this.getSelectedIndex());
	}

	/**
	 * equals is called on each item with the probe as argument, so MappingInfo items apply their
	 * own value-matching rules.
	 */
	private void  setSelectedItemIndex(Object objVlaue){
		if (objVlaue != null) {
			for(int i=0; i< this.getItemCount(); i++) {
				if(this.getItemAt(i).equals(objVlaue)) {
					this.setSelectedIndex(i);
					break;
				}
			}
		}
	}

	/**
	 * Every map value must be an Integer. Items are added in the map's key iteration order, which
	 * for a HashMap is unspecified.
	 */
	public void addItems(Map nameAndValPairs) {
		String displayStr;
		int enumValue;
	
		for (Iterator iter = nameAndValPairs.keySet().iterator(); iter.hasNext();) {
			displayStr = (String)iter.next();
			enumValue = ((Integer) nameAndValPairs.get(displayStr)).intValue();

			this.addItem(displayStr, enumValue);
		}
	}
}
