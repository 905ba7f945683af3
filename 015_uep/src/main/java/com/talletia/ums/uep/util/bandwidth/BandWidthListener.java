/*
 * Receives speeds in Kbit/s: each round's, then the averaged result.
 */
package com.talletia.ums.uep.util.bandwidth;

public interface BandWidthListener {
    void onInternalResult(int speed);

    void onFinalResult(int speed);
}
