/*
 * Declares no fields, so it carries no operator data beyond its type.
 */
package com.talletia.ums.api.common.user.ppu.entity;

import java.io.Serializable;

/**
 * 执行用户管理操作（增删改用户、修改密码）的操作员信息，用于记录操作日志。
 */
public class OperatorInfo implements Serializable
{
    private static final long serialVersionUID = 8127520453395127790L;
}
