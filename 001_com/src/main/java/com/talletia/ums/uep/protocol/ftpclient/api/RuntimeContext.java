package com.talletia.ums.uep.protocol.ftpclient.api;

/**
 * This is the context interface for FTP client service. This associates with an internal context with its specific
 * implementation.
 * 
 */
public interface RuntimeContext {

}
