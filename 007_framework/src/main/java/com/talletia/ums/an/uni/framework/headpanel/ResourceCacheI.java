package com.talletia.ums.an.uni.framework.headpanel;

/**
 * 界面各部分共用的资源缓存，作为UniParam中在界面各部分之间传递的上下文之一
 */
public interface ResourceCacheI {
}
