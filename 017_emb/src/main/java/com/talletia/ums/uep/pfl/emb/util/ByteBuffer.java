package com.talletia.ums.uep.pfl.emb.util;

/**
 * Byte buffer of the EMB transport: a java.nio.ByteBuffer with a reference count (acquire/release)
 * and optional automatic growth on put. Buffers are heap buffers unless a direct one is asked for,
 * so buf().array() works on every buffer the transport allocates.
 */
public final class ByteBuffer
{
    private java.nio.ByteBuffer buf;

    private boolean autoExpand = false;

    /**
     * Starts at 1 for the creator. Once it reaches 0, further acquire and release calls throw.
     */
    private int refCount = 1;

    private ByteBuffer(java.nio.ByteBuffer buf)
    {
        this.buf = buf;
    }

    public static ByteBuffer allocate(int capacity)
    {
        return allocate(capacity, false);
    }

    public static ByteBuffer allocate(int capacity, boolean direct)
    {
        return new ByteBuffer(direct ? java.nio.ByteBuffer.allocateDirect(capacity) : java.nio.ByteBuffer
                .allocate(capacity));
    }

    /**
     * Shares the array, so writes show in both until a growth replaces the NIO buffer.
     */
    public static ByteBuffer wrap(byte[] array)
    {
        return new ByteBuffer(java.nio.ByteBuffer.wrap(array));
    }

    public static ByteBuffer wrap(java.nio.ByteBuffer nioBuffer)
    {
        return new ByteBuffer(nioBuffer);
    }

    /**
     * Returns the underlying NIO buffer; it is replaced when the buffer grows.
     */
    public java.nio.ByteBuffer buf()
    {
        return buf;
    }

    public synchronized void acquire()
    {
        if (refCount <= 0)
        {
            throw new IllegalStateException("Already released buffer.");
        }
        refCount++;
    }

    /**
     * Counts one holder off; releasing more often than acquired is an error.
     */
    public synchronized void release()
    {
        if (refCount <= 0)
        {
            // Keeps the count from going below 0.
            refCount = 0;
            throw new IllegalStateException("Already released buffer. You released the buffer too many times.");
        }
        refCount--;
    }

    /**
     * Buffers are never pooled, so none can go back to a pool while its bytes are shared.
     */
    public void setPooled(boolean pooled)
    {
    }

    public ByteBuffer setAutoExpand(boolean autoExpand)
    {
        this.autoExpand = autoExpand;
        return this;
    }

    public int position()
    {
        return buf.position();
    }

    public ByteBuffer position(int newPosition)
    {
        // Setting position or limit can grow the buffer too. For example, position(100) on an
        // auto-expanding 64-byte buffer grows it to 128.
        autoExpand(newPosition, 0);
        buf.position(newPosition);
        return this;
    }

    public int limit()
    {
        return buf.limit();
    }

    public ByteBuffer limit(int newLimit)
    {
        autoExpand(newLimit, 0);
        buf.limit(newLimit);
        return this;
    }

    public ByteBuffer clear()
    {
        buf.clear();
        return this;
    }

    public ByteBuffer flip()
    {
        buf.flip();
        return this;
    }

    public int remaining()
    {
        return buf.remaining();
    }

    public boolean hasRemaining()
    {
        return buf.hasRemaining();
    }

    public byte get()
    {
        return buf.get();
    }

    public ByteBuffer get(byte[] dst)
    {
        buf.get(dst);
        return this;
    }

    public int getInt()
    {
        return buf.getInt();
    }

    public ByteBuffer put(byte b)
    {
        autoExpand(1);
        buf.put(b);
        return this;
    }

    public ByteBuffer put(byte[] src)
    {
        return put(src, 0, src.length);
    }

    public ByteBuffer put(byte[] src, int offset, int length)
    {
        autoExpand(length);
        buf.put(src, offset, length);
        return this;
    }

    /**
     * Copies the remaining bytes of src; src's position moves to its limit.
     */
    public ByteBuffer put(ByteBuffer src)
    {
        autoExpand(src.remaining());
        buf.put(src.buf());
        return this;
    }

    public ByteBuffer putInt(int value)
    {
        autoExpand(4);
        buf.putInt(value);
        return this;
    }

    private void autoExpand(int expectedRemaining)
    {
        autoExpand(buf.position(), expectedRemaining);
    }

    /**
     * With auto-expansion on, grows the buffer so that pos + expectedRemaining fits: capacity is
     * doubled until it does, content and position are kept, and the limit moves out to the new end.
     */
    private void autoExpand(int pos, int expectedRemaining)
    {
        if (!autoExpand)
        {
            return;
        }
        int end = pos + expectedRemaining;
        if (end > buf.capacity())
        {
            // Starts at 16 or more, so even a 0-capacity buffer can double. For example, capacity
            // 10 and end 70 go 16, 32, 64, 128.
            int newCapacity = Math.max(buf.capacity(), 16);
            while (newCapacity < end)
            {
                newCapacity <<= 1;
            }
            // The new buffer is direct exactly when the old one was.
            java.nio.ByteBuffer newBuf = buf.isDirect() ? java.nio.ByteBuffer.allocateDirect(newCapacity)
                    : java.nio.ByteBuffer.allocate(newCapacity);
            int oldPosition = buf.position();
            int oldLimit = buf.limit();
            // clear sets position 0 and limit to capacity, so put copies every byte, including
            // those past the old limit.
            buf.clear();
            newBuf.put(buf);
            // Old limit and position come back, and the check below then widens the limit.
            newBuf.limit(oldLimit);
            newBuf.position(oldPosition);
            buf = newBuf;
        }
        // Even without growth the limit moves out to end. For example, with limit 20 and position
        // 18 in a larger buffer, putInt sets the limit to 22.
        if (end > buf.limit())
        {
            buf.limit(end);
        }
    }

    public String toString()
    {
        return "ByteBuffer[pos=" + buf.position() + " lim=" + buf.limit() + " cap=" + buf.capacity() + "]";
    }
}
