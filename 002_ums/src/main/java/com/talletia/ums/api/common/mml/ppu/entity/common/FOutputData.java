/*
 * Serves as the base result holder. Its rtnObj list starts as an empty ArrayList, and setRtnObj
 * replaces it outright, null included.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FOutputData implements Serializable{
    
	private static final long serialVersionUID = -1556911328315843355L;
	private List rtnObj=null;
	
	public FOutputData() {
		rtnObj = new ArrayList();
	}
	
	public List getRtnObj() {
		return rtnObj;
	}

	public void setRtnObj(List rtnObj) {
		this.rtnObj = rtnObj;
	}
	
}
