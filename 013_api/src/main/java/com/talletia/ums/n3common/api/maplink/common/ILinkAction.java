package com.talletia.ums.n3common.api.maplink.common;

import java.util.Vector;

/**
 * MapLinkEmbHandler creates implementations by class name through reflection, so each one needs a
 * public no-argument constructor.
 */
public interface ILinkAction {
	//add a maplink object
	public boolean addLink(Object nmMapLink) throws ExceptionInfo;

	//change a maplink object
	public boolean modifyLink(Object nmMapLink) throws ExceptionInfo;

	//delete a maplink
	public boolean deleteLink(Object nmMapLink) throws ExceptionInfo;

	//连线是否已存在
	public boolean hasLink(Object para) throws ExceptionInfo;

	//取连线
	public Object getLink(Object para) throws ExceptionInfo;

	public Vector getPort(Object para) throws ExceptionInfo;
}
