/*
 * Serializable record of one port's name, number, type, and admin and operational status; only
 * portName has a non-default starting value.
 */
package com.talletia.ums.an.commonsh.entity.general;

import java.io.Serializable;

public class AnPortInfo implements Serializable
{
	private static final long serialVersionUID = -5601874054103490759L;
	
	public String portName = "";       //端口名称
    public int    portNo;               //端口号
    public int    portType;             //端口类型
    
    public int    portAdminStatus;      //端口管理状态
    public int    portOperStatus;       //端口运行状态

}
