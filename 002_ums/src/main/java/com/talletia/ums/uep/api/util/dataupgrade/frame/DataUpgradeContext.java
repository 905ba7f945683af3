package com.talletia.ums.uep.api.util.dataupgrade.frame;

/**
 * 数据移植的上下文，由移植框架交给各移植服务（如PmTransferService）
 */
public interface DataUpgradeContext
{
}
