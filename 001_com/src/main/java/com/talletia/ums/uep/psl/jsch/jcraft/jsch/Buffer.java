package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

/**
 * A byte buffer in SSH wire form: big-endian 32-bit integers and length-prefixed strings. Reads
 * start at the beginning; writes append after what was written.
 */
public class Buffer {
	private byte[] buffer;

	private int index = 0;

	private int s = 0;

	public Buffer(int size) {
		buffer = new byte[size];
	}

	public byte[] getBuffer() {
		return buffer;
	}

	public int getLength() {
		return index - s;
	}

	public void reset() {
		index = 0;
		s = 0;
	}

	public void putInt(int val) {
		buffer[index++] = (byte) (val >>> 24);
		buffer[index++] = (byte) (val >>> 16);
		buffer[index++] = (byte) (val >>> 8);
		buffer[index++] = (byte) val;
	}

	public void putString(byte[] foo) {
		putInt(foo.length);
		System.arraycopy(foo, 0, buffer, index, foo.length);
		index += foo.length;
	}

	public int getInt() {
		int val = ((buffer[s] & 0xff) << 24) | ((buffer[s + 1] & 0xff) << 16) | ((buffer[s + 2] & 0xff) << 8)
				| (buffer[s + 3] & 0xff);
		s += 4;
		return val;
	}

	public byte[] getString() {
		int len = getInt();
		byte[] foo = new byte[len];
		System.arraycopy(buffer, s, foo, 0, len);
		s += len;
		return foo;
	}
}
