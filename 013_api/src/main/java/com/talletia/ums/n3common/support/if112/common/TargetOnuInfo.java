package com.talletia.ums.n3common.support.if112.common;

import java.io.Serializable;

/**
 * The ONU a 112 line test is aimed at, carried in the test requests and responses.
 */
public class TargetOnuInfo implements Serializable {
}
