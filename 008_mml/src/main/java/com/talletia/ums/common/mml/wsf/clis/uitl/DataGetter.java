/*
 * Reads fixed-width primitives and length-prefixed strings one after another from a single
 * ByteBuffer, which is either passed in or made by memory-mapping a whole file read-only. Every
 * getter moves the same buffer's position forward. Callers must therefore read fields in the same
 * order and with the same widths used when the data was written. The buffer's own byte order
 * applies, and a freshly mapped buffer is big-endian.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class DataGetter {

	/**
	 * All reads share this buffer's position, so reading through getSourceBuffer() also moves the
	 * next field these getters will read.
	 */
	private final ByteBuffer sourceBuffer;

    public DataGetter(File file) throws FileNotFoundException, IOException {
        sourceBuffer = getFileBuffer(file, 0L);
    }
	
	/**
	 * The buffer is used as given, with its current position, limit and byte order.
	 */
	public DataGetter(ByteBuffer sourceBuffer) {
		this.sourceBuffer = sourceBuffer;
	}
	
	public ByteBuffer getSourceBuffer() {
		return sourceBuffer;
	}
	
	public byte get() {
		return sourceBuffer.get();
	}

    public boolean getBoolean() {
        // Any non-zero byte counts as true, so 0x02 reads as true.
        return get() != 0;
    }

    public char getChar() {
        return sourceBuffer.getChar();
    }

    public short getShort() {
        return sourceBuffer.getShort();
    }

    public int getInt() {
        return sourceBuffer.getInt();
    }

    public float getFloat() {
        return sourceBuffer.getFloat();
    }

    public long getLong() {
        return sourceBuffer.getLong();
    }

    public double getDouble() {
        return sourceBuffer.getDouble();
    }

    public void getByteArray(byte[] array, int begin, int length) {
        sourceBuffer.get(array, begin, length);
    }

    public String getString() {
        // The signed 16-bit prefix counts chars, not bytes: a length of 3 uses 2 + 3*2 = 8 bytes.
        // A prefix above 32767 reads as negative, and creating the array then throws.
        int len = sourceBuffer.getShort();
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = sourceBuffer.getChar();
        }
        return new String(chars, 0, len);
    }

    private ByteBuffer getFileBuffer(File file, long begin) throws FileNotFoundException, IOException {
        ByteBuffer byteBuffer = null;
        FileInputStream in = null;
        FileChannel ch = null;
        try {
            in = new FileInputStream(file);
            ch = in.getChannel();
            // The mapping runs from begin to the file's current end. It stays valid after the
            // channel is closed below.
            byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, begin, file.length() - begin);
        } finally {
            // Close failures are ignored, so only errors from opening or mapping reach the caller.
            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return byteBuffer;
    }

}
