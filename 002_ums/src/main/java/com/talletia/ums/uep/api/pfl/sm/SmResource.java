package com.talletia.ums.uep.api.pfl.sm;

import java.io.Serializable;

/**
 * 权限所管理的一个资源，由ResourceDetailInfo带上对它的权限类型
 */
public interface SmResource extends Serializable
{
}
