package com.talletia.ums.api.usf.saf;

import com.talletia.ums.api.usf.bsf.system.Node;

/**
 * EMF框架的接口定义，网络管理专用，应用层请慎用
 *
 */
public interface FEmfService {

	/**
	 * @param resource
	 * @throws SAFException
	 */
	public void bindResourceToLocal(String resource) throws SAFException;
	
	/**
	 * @param node
	 * @param resource
	 * @throws SAFException
	 */
	public void bindNodeResource(Node node, String resource) throws SAFException;
	
	
	/**
	 * @param node
	 * @param resource
	 */
	public void reBindNodeResource(Node node, String resource);
	
	/**
	 * @param resource
	 */
	public void unBindNodeResource(String resource);

	/**
	 * @param node
	 */
	public void unBindNodeResource(Node node);
	
	/**
	 * find the resource bind node
	 * @param resource
	 * @return
	 */
	public Node getResourceNode(String resource);
	
	/**
	 * find the ResourceNodeId bind resource
	 * @param resource
	 * @return
	 */
	public String getResourceNodeId(String resource);
}
