/*
 * Callback for an asynchronous sub-object query. Results arrive through onResponse, failures
 * through onException, and onFinish marks the end.
 */
package com.talletia.ums.api.common.resource.ppu.entity;

import com.talletia.ums.api.common.resource.ppu.ResourceException;

import java.io.Serializable;

/**
 * 子对像资源信息异步操作监听接口（实现此接口) 的类主要用来定义对获取子对像资源信息后对得到的子对像信息进行处理
 */
public interface ComponentDataAsynQueryListener extends Serializable
{

    void onResponse(ComponentData[] result);

    void onException(ResourceException exception);

    void onFinish();
}
