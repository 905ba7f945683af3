package com.talletia.ums.uep.api.pfl.emb;

import java.io.Serializable;

/**
 * 
 * MML请求和回复的消息体接口规范。MML请求和回复的消息体要实现该接口。
 * 
 * <p>
 * 主要用于将消息体内的对象序列化，
 * <p>
 * 业务层不用管理此对象的序列化，由此对象的数据提供者和消费者进行维护。
 * 
 */
public interface EMessageObject extends Serializable {

}
