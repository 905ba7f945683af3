/*
 * Response entity that adds a public int field, enCode, which defaults to 0.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

/**
 * 一些指令需要响应报文返回结果码
 * 
 */
public class NormalResponseInfo extends ResponseInfo
{

    public int enCode;
}
