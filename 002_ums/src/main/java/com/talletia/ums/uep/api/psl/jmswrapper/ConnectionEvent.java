package com.talletia.ums.uep.api.psl.jmswrapper;

/**
 * 描述连接事件接口,用来封装连接事件信息
 */
public interface ConnectionEvent {
}
