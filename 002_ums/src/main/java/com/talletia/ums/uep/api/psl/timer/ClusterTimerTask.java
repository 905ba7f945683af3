/*
 * Marks a cluster task as both a TimerTask with run() and Serializable, so cluster tasks can be
 * serialized.
 */
package com.talletia.ums.uep.api.psl.timer;

import java.io.Serializable;

public abstract interface ClusterTimerTask extends TimerTask, Serializable {}
