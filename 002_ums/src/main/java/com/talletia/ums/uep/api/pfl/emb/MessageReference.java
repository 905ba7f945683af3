package com.talletia.ums.uep.api.pfl.emb;

/**
 * 用于消息发布的引用接口。
 * 
 *
 */
public interface MessageReference {

}
