/*
 * Reads values in sequence from a ByteBuffer that comes from a memory-mapped file, a wrapped array
 * or the caller. Each call moves the buffer's position forward, so values must be read in the same
 * order and with the same types they were written in. Strings and string arrays use the same
 * two-byte count prefix that DataPutter writes. Reading past the end throws the ByteBuffer
 * underflow exception.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class DataGetter {

    private final ByteBuffer sourceBuffer;

    /**
     * The whole file is mapped read-only, starting at offset 0.
     */
    public DataGetter(File file) throws FileNotFoundException, IOException {
        sourceBuffer = getFileBuffer(file, 0L);
    }

    public DataGetter(ByteBuffer sourceBuffer) {
        this.sourceBuffer = sourceBuffer;
    }

    public DataGetter(byte array[]) {
        sourceBuffer = ByteBuffer.wrap(array);
    }

    public ByteBuffer getSourceBuffer() {
        return sourceBuffer;
    }

    /**
     * 获取一个byte
     */
    public byte get() {
    	
    	return sourceBuffer.get();
    }

    /**
	 * 获取一个boolean
	 * 
	 * @return boolean
	 */
	public boolean getBoolean() {
		// Any non-zero byte reads as true, not just 1.
		return get() != 0 ;
	}

    /**
     * 获取一个char
     */
    public char getChar() {
        return sourceBuffer.getChar();
    }

    /**
     * 获取一个short
     */
    public short getShort() {
        return sourceBuffer.getShort();
    }

    /**
     * 获取一个int
     */
    public int getInt() {
        return sourceBuffer.getInt();
    }

    /**
     * 获取一个float
     */
    public float getFloat() {
        return sourceBuffer.getFloat();
    }

    /**
     * 获取一个long
     */
    public long getLong() {
        return sourceBuffer.getLong();
    }

    /**
     * 获取一个double
     */
    public double getDouble() {
        return sourceBuffer.getDouble();
    }

    /**
     * 获取一个byte[]
     */
    public void getByteArray(byte[] array, int begin, int length) {
    	// Writes into array starting at index begin.
    	sourceBuffer.get(array, begin, length);
    }

    /**
     * 获取一个String
     */
    public String getString() {
        // A signed two-byte length comes first, followed by that many two-byte chars. For example,
        // "ab" is stored as 00 02 00 61 00 62.
        int len = sourceBuffer.getShort();

        char[] b = new char[len];
        for (int i = 0; i < len; i++) {
            b[i] = sourceBuffer.getChar();
        }
        return new String(b, 0, len);
    }

    /**
     * 获取一个String[]
     */
    public String[] getStringArray() {
        // A two-byte count is followed by that many strings, each read with getString and so
        // carrying its own length prefix.
        int len = sourceBuffer.getShort();

        String[] b = new String[len];
        for (int i = 0; i < len; i++) {
            b[i] = getString();
        }
        return b;
    }

    /**
     * The stream and channel are closed once the mapping is made. A mapped buffer stays usable
     * after its channel closes, and errors while closing are ignored. The mapping covers the file
     * from begin to its current length.
     */
    private ByteBuffer getFileBuffer(File file, long begin) throws FileNotFoundException, IOException {
    	ByteBuffer byteBuffer = null;
        FileInputStream in = null;
        FileChannel ch = null;
        try{
            in = new FileInputStream(file);
            ch = in.getChannel();
            byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, begin, file.length() - begin);
        }finally{
            if(ch != null)
                try {
					ch.close();
				} catch (IOException e) {
				}
            if(in != null)
                try {
					in.close();
				} catch (IOException e) {
				}
        }
        return byteBuffer;
    }
}
