package com.talletia.ums.api.usf.saf;

import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

import java.util.Properties;

/**
 * Lifecycle runs create, start, stop, destroy, matching SAFConst.STATE values one to four.
 */
public interface ISAFAdaptor {
    /**
     * 创建Adaptor
     * @throws SAFException
     * @return void
     */
    void create() throws SAFException;

    /**
     * 启动Adaptor
     * @throws SAFException
     * @return void
     */
    void start() throws SAFException;

    /**
     * 停止Adaptor
     * @throws SAFException
     * @return void
     */
    void stop() throws SAFException;
    
    /**
     * 删除Adaptor
     * @throws SAFException
     * @return void
     */
    void destroy() throws SAFException;
    
    /**
     * 处理EMB消息
     */
    public EMessage request(EMessage requestMessage) throws EMBException;
    
	public SAFAdaptorID getID();
	
	public int getType();
	
	public String getScope();
	
	public String getImpleClassName();
	
	public String getVersion();
	
	public String getDesc();
	/**
	 * Extra settings beyond the fixed attributes above.
	 */
	public Properties getExtProperties();
}
