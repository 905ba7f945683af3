/*
 * Root of a node, rack, shelf, card tree of public fields.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class AccessNodeInfo
{
	public int maxracknum;//机框最大数量
	public RackInfo racks[];
	
}
