/*
 * Extension that maps an MO type string to a sequence string.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

public interface PmNeMoSequence {
    public static final String EXTENSION_ID = PmNeMoSequence.class.getName();
    public String getSequence(String motype);
}
