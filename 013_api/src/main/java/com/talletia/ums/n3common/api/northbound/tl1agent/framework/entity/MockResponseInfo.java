/*
 * Response entity that adds one public string field, en, to ResponseInfo.
 */
package com.talletia.ums.n3common.api.northbound.tl1agent.framework.entity;

/**
 * 一些指令需要响应报文以等号结构返回
 * 
 */
public class MockResponseInfo extends ResponseInfo
{

    public String en;
}
