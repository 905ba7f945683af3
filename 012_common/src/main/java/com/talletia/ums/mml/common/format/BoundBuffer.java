/*
 * Fixed-size character buffer that hands text from a producer thread to a reader. append fills it
 * and waits while it is full, get drains it once it is full or ended, and setEnd wakes both sides.
 * Every method locks the instance and uses wait/notifyAll.
 */
package com.talletia.ums.mml.common.format;

public class BoundBuffer {

    private char[] chrs; // 缓存字符数组

    private int capacity; // 缓冲区容量

    private volatile int currlen; // 缓冲区中有效字符个数

    private volatile boolean isEnd = false;

    public BoundBuffer(int cap) {
        capacity = cap;
        chrs = new char[cap];
    }

    synchronized public boolean isEnd() {
        return isEnd;
    }

    synchronized public void setEnd() {
        isEnd = true;

        notifyAll();
    }

    synchronized public boolean hasNext() {

        // Stays true after the end flag while characters remain.
        return currlen > 0 || (!isEnd);
    }

    synchronized public void append(String val) throws InterruptedException {

        char[] apendChrs = val.toCharArray();

        int index = 0;
        int cplen = 0;

        // Once the end flag is set, the rest of the string is dropped.
        while ((!isEnd) && (index <= apendChrs.length - 1)) {
            if (currlen < capacity) {

                // Copies the smaller of the free space and the remaining input. With capacity 4
                // and an empty buffer, appending abcdef copies abcd, waits until get empties it,
                // then copies ef.
                cplen = ((capacity - currlen) > (apendChrs.length - index) ? (apendChrs.length - index)
                        : (capacity - currlen));

                System.arraycopy(apendChrs, index, chrs, currlen, cplen);
                currlen += cplen;
                index += cplen;

                // 通知上层取数据
                notifyAll();

                continue;
            }

            wait();
        }
    }

    synchronized public String get() throws InterruptedException {

        String temp = null;
        while (true) {
            if ((currlen > 0) && (currlen >= capacity) || isEnd) {
                temp = new String(chrs, 0, this.currlen);
                currlen = 0;

                // 通知下层添加数据
                notifyAll();

                return temp;

            }
            if (isEnd) {
                return "";
            }

            wait();
        }
    }
}
