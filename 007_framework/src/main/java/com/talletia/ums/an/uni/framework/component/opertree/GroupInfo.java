/*
 * Holds only a group's string id, which is null until setId is called.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

/**
 * OperTree中的分组（树上的非叶子节点），以id标识
 */
public class GroupInfo {

	private String id;            			 //分组ID

	public String getId() {
	    return id;
	}

	public void setId(String id) {
	    this.id = id;
	}
}
