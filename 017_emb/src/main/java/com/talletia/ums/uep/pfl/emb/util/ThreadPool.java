/*
 * Empty interface; it declares no methods.
 */
package com.talletia.ums.uep.pfl.emb.util;

public interface ThreadPool {
}
