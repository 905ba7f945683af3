/*
 * Serializable print cell holding its text values in a public array.
 */
package com.talletia.ums.uep.util.print.data;

import java.io.Serializable;

public class PrintCell implements Serializable {
	private static final long serialVersionUID = 1001L;
	
    public String[] value = null;

}
