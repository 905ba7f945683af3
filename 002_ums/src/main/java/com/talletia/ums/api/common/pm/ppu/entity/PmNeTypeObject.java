/*
 * Serializable with no fields of its own; serialVersionUID fixes its stream identity.
 */
package com.talletia.ums.api.common.pm.ppu.entity;

import java.io.Serializable;

/**
 * 性能测量任务界面中的一种网元类型。
 */
public class PmNeTypeObject implements Serializable
{
    private static final long serialVersionUID = -5195727180216416633L;
}
