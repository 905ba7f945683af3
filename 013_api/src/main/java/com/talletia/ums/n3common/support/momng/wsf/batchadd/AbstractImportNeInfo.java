package com.talletia.ums.n3common.support.momng.wsf.batchadd;

import java.io.Serializable;

/**
 * One NE to add in a batch import; each NE type's batch-add API (MoBatchAddAPI_I) fills its own
 * subclass.
 */
public abstract class AbstractImportNeInfo implements Serializable {
}
