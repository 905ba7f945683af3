/*
 * Helpers for a socket byte buffer: refilling it from an InputStream and reading or writing short,
 * int and long values low byte first (little-endian). bufferCheckRead keeps the unread tail of the
 * array and tops it up from the stream. A BufferReadFlag carries the count of valid bytes and the
 * read position between calls. The to* and write methods work at fixed offsets in the same array.
 */
package com.talletia.ums.common.mml.osf.clis.cln.socket;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.IOException;
import java.io.InputStream;

public class MmlSocketBufferTool
{
    private static DebugPrn dMsg = new DebugPrn(
            MmlSocketBufferTool.class.getName());

    /**
     * Read state shared across calls: len is the number of valid bytes counted from index 0, and
     * curpos is the next position to read.
     */
    public class BufferReadFlag
    {
        public int curpos = 0;
        public int len = 0;
    }

    /**
     * Refills only when len bytes from curpos would run past the valid data. Example: flag.len 10,
     * curpos 7, len 5 gives 12 > 10, so the 3 bytes at 7..9 move to 0..2, flag.len becomes 3, and
     * up to bits.length - 3 more bytes are read at index 3. A copy or read failure is logged, not
     * thrown, and flag.curpos is still reset to 0.
     */
    public static void bufferCheckRead(InputStream in, byte[] bits, int curpos,
            int len, BufferReadFlag flag)
    {
        if ((curpos + len) > flag.len)
        {
            int i = flag.len - curpos;

            try
            {
                System.arraycopy(bits, curpos, bits, 0, i);
                flag.len = i;
                int n = in.read(bits, i, (bits.length - i));
                // Adds the bytes just read behind the moved ones, so flag.len counts all valid
                // bytes from index 0.
                if (n > 0)
                {
                    flag.len += n;
                }
            } catch (Exception ex)
            {
                dMsg.info("Exception", ex);
            }

            curpos = 0;
            flag.curpos = 0;
        }
    }

    public static void bufferCheckRead(InputStream in, byte[] bits, int len,
            BufferReadFlag flag)
    {
        bufferCheckRead(in, bits, flag.curpos, len, flag);
    }

    /**
     * Masks each byte so its sign bits do not leak in: bytes 0x34, 0x12 give 0x1234.
     */
    public static short toShort(byte[] bits, int pos) throws IOException
    {
        return (short) ((bits[pos] & 0xFF) + ((bits[pos + 1] << 8) & 0xFF00));
    }

    public static int toInt(byte[] bits, int pos) throws IOException
    {
        return (bits[pos] & 0xFF) + ((bits[pos + 1] << 8) & 0xFF00)
                + ((bits[pos + 2] << 16) & 0xFF0000)
                + ((bits[pos + 3] << 24) & 0XFF000000);
    }

    /**
     * Bytes from index 3 up are widened to long before shifting, because an int shift of 32 or
     * more would wrap around.
     */
    public static long toLong(byte[] bits, int pos) throws IOException
    {
        return (bits[pos] & 0xFF) + ((bits[pos + 1] << 8) & 0xFF00)
                + ((bits[pos + 2] << 16) & 0xFF0000)
                + (((long) bits[pos + 3] << 24) & 0xFF000000L)
                + (((long) bits[pos + 4] << 32) & 0xFF00000000L)
                + (((long) bits[pos + 5] << 40) & 0xFF0000000000L)
                + (((long) bits[pos + 6] << 48) & 0xFF000000000000L)
                + (((long) bits[pos + 7] << 56) & 0XFF00000000000000L);
    }

    /**
     * Returns true only when the two written bytes are the last ones in the array, and false when
     * bytes remain after them.
     */
    public static boolean write(byte[] bits, int pos, short value)
    {
        bits[pos] = (byte) (value & 0x00ff);
        bits[(pos + 1)] = (byte) ((value & 0xff00) >> 8);

        if ((pos + 2) < bits.length)
        {
            return false;
        }

        return true;
    }

    /**
     * Uses the same return rule as the short form, over four bytes.
     */
    public static boolean write(byte[] bits, int pos, int value)
    {
        bits[pos] = (byte) (value & 0x000000ff);
        bits[(pos + 1)] = (byte) ((value & 0x0000ff00) >> 8);
        bits[(pos + 2)] = (byte) ((value & 0x00ff0000) >> 16);
        bits[(pos + 3)] = (byte) (((value & 0xff000000) >> 24) & 0xff);

        if ((pos + 4) < bits.length)
        {
            return false;
        }

        return true;
    }

    /**
     * Unlike the short and int forms, returns true when bytes remain after the eight written, and
     * false when they end the array.
     */
    public static boolean write(byte[] bits, int pos, long value)
    {
        bits[pos] = (byte) (value & 0xff);
        bits[(pos + 1)] = (byte) ((value & 0xff00) >> 8);
        bits[(pos + 2)] = (byte) ((value & 0xff0000) >> 16);
        bits[(pos + 3)] = (byte) ((value & 0xff000000) >> 24);
        bits[(pos + 4)] = (byte) ((value & 0xff00000000L) >> 32);
        bits[(pos + 5)] = (byte) ((value & 0xff0000000000L) >> 40);
        bits[(pos + 6)] = (byte) ((value & 0xff000000000000L) >> 48);
        bits[(pos + 7)] = (byte) (((value & 0xff00000000000000L) >> 56) & 0xff);

        if ((pos + 8) < bits.length)
        {
            return true;
        }

        return false;
    }
}
