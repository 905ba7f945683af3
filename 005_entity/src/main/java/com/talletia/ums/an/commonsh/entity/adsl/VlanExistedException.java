/*
 * Unchecked exception whose three constructors pass a message, a cause, or both straight to
 * RuntimeException.
 */
package com.talletia.ums.an.commonsh.entity.adsl;

public class VlanExistedException
extends RuntimeException {
public VlanExistedException(Throwable exp) {
super(exp);
}

public VlanExistedException(String message) {
super(message);
}

public VlanExistedException(String message, Throwable exp) {
super(message, exp);
}
}
