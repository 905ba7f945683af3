/*
 * Checked exception that carries only a message, raised when a style does not support an
 * operation.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.exception;

public class StyleNotSupportOperationException extends Exception {

    private static final long serialVersionUID = 3706591669529506174L;

    public StyleNotSupportOperationException(String msg) {
        super(msg);
    }

}
