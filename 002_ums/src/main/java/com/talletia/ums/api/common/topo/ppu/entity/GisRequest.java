/*
 * Declares no fields, so an instance carries no request data of its own.
 */
package com.talletia.ums.api.common.topo.ppu.entity;

import java.io.Serializable;

/**
 * Media Manager
 * <p>
 * 向Gis申请地图块的请求，结果为GisResult
 */
public class GisRequest implements Serializable
{
	private static final long serialVersionUID = 2139455128765405373L;
}
