package com.talletia.ums.api.usf.hmf.common.adaptor;

import com.talletia.ums.api.usf.hmf.common.HmfException;
import com.talletia.ums.uep.api.pfl.emb.EMBException;
import com.talletia.ums.uep.api.pfl.emb.EMessage;

import java.io.Serializable;

/**
 * 该接口定义SubAdaptor由HMF加载时，需要由subAdaptor实现的接口.
 * 
 */
public interface IHmfSubAdaptor extends Serializable{
    
    /**
     * create方法处理HMAgent发起的createSubAdaptor请求.
     * 
     * @throws HmfException 可能抛出交易HMO异常
     */
    void create() throws HmfException;
    
    /**
     * start方法处理HMAgent发起的startSubAdaptor请求.
     * 
     * @throws HmfException 可能抛出交易HMO异常
     */
    void start() throws HmfException;
    
    /**
     * stop方法处理HMAgent发起的stopSubAdaptor请求.
     * 
     * @throws HmfException 可能抛出交易HMO异常
     */
    void stop() throws HmfException;
    
    /**
     * destroy方法处理HMAgent发起的destroySubAdaptor请求.
     * 
     * @throws HmfException 可能抛出交易HMO异常
     */
    void destroy() throws HmfException;
    
    /**
     * request方法处理HMAgent发起的过程调用.
     *
     * @param req 包含需要执行的过程调用信息
     * @return 执行过程调用的EMessage结构结果 
     * @throws EMBException 如果过程调用抛出错误，则抛出EMBException对象，返回给请求者
     */
    EMessage request(EMessage req) throws EMBException;
    
    /**
     * getScope.
     * 
     * @return String subAdaptor配置的Scope.
     */
    String getScope();
}
