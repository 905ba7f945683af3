package com.talletia.ums.n3common.api.msg;

/**
 * 本类用于封装同步消息头。
 *
 */
public class SynHeader extends Header {
}
