/*
 * Serializable print row holding its cells, row height and display row number.
 */
package com.talletia.ums.uep.util.print.data;

import java.io.Serializable;

public class PrintRow implements Serializable{
	
	private static final long serialVersionUID = 1000L;
	
    public PrintCell[] cells = null;
    public float rowHeight = 0;
    public int displayRowNum = 0;
    
}
