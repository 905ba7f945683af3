package com.talletia.ums.common.mml.wsf.clis.api;

/**
 * MML命令节点当中的数据对象
 * 
 * 
 */
public interface ICommandNodeData extends ICmdTreeNodeData,Comparable 
{
	/**
	 * 命令名称
	 * 
	 * @return 命令名称
	 */
	public abstract String getCmdName();
	
	/**
	 * 获取命令代码
	 * 
	 * @return 命令代码
	 */
	public abstract int getCmdCode();
	
	/**
	 * Human-readable description of the command, alongside its name and numeric code.
	 */
	public abstract String getCmdDescription();
}
