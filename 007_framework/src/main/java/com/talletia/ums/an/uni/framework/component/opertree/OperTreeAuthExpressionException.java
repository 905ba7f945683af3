/*
 * Unchecked exception declaring only a serial id, so it is built without a message.
 */
package com.talletia.ums.an.uni.framework.component.opertree;

/**
 * 功能描述 OperTree操作功能配置表达式异常
 *
 */
public class OperTreeAuthExpressionException extends RuntimeException{

	private static final long serialVersionUID = -8014572517543077702L;

}
