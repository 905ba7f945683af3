/*
 * Pairs a port type name with how many ports it has.
 */
package com.talletia.ums.an.commonsh.entity.general;

public class PortTypeInfo 
{
	public String portType;//端口类型
	public short portNums;//端口数
}
