/*
 * Iterator view of a BoundBuffer filled by a producer thread: hasNext and next delegate to the
 * buffer, next logs an interrupt and returns an empty string, and finalize marks the buffer ended
 * so producers that test the end flag stop.
 */
package com.talletia.ums.mml.common.format;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.Iterator;

/**
 * @ClassName
 *            ：MMLFormatIterator
 * @Description : 底部迭代器
 */

public class MMLFormatIterator implements Iterator {

    private DebugPrn dMsg = new DebugPrn(MMLFormatIterator.class.getName());

    private BoundBuffer boundBfr;

    public MMLFormatIterator(BoundBuffer bb) {
        this.boundBfr = bb;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public boolean hasNext() {
        return this.boundBfr.hasNext();
    }

    public Object next() {
        try {
            return this.boundBfr.get();
        } catch (InterruptedException err) {
            this.dMsg.info("InterruptedException", err);
        }
        return "";
    }

    public void finalize() {
        if (null != this.boundBfr)
            this.boundBfr.setEnd();
    }
}
