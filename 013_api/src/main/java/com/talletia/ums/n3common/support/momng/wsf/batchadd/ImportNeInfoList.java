package com.talletia.ums.n3common.support.momng.wsf.batchadd;

import java.io.Serializable;

/**
 * The NEs of one batch import, as a batch-add API (MoBatchAddAPI_I) assembles them.
 */
public class ImportNeInfoList implements Serializable {
}
