/*
 * Comparator extension, keyed by class name, that compares raw Objects.
 */
package com.talletia.ums.api.common.pm.ppu.extension.wsf;

import java.util.Comparator;

public interface PmNeMoComparator extends Comparator {
    public static final String EXTENSION_ID = PmNeMoComparator.class.getName();
    
}
