/*
 * Reads primitive values and length-prefixed strings in sequence from a ByteBuffer, which is
 * either supplied by the caller or a read-only memory map of a whole file. Each getter consumes
 * bytes at the buffer's current position and advances it, so values must be read in the order and
 * byte order they were written.
 */
package com.talletia.ums.common.mml.osf.clis.rmon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class GetDataObjects {

  private final ByteBuffer sourceBuffer;

  public GetDataObjects(File file) throws FileNotFoundException,
      IOException {
    sourceBuffer = getFileBuffer(file, 0);
  }

  public GetDataObjects(ByteBuffer sourceBuffer) {
    this.sourceBuffer = sourceBuffer;
  }

  public ByteBuffer getSourceBuffer() {
    return sourceBuffer;
  }

  public byte get() {
    return sourceBuffer.get();
  }

  /**
   * Any nonzero byte reads as true, so 1, 2 and -1 all give true.
   */
  public boolean getBoolean() {
    return this.get() != 0;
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

  /**
   * Bytes are written into source starting at index offset.
   */
  public void getByteArray(byte[] source, int offset, int len) {
    // If fewer than len bytes remain, this throws BufferUnderflowException and transfers nothing.
    sourceBuffer.get(source, offset, len);
  }

  /**
   * Reads a 2-byte signed length, then that many 2-byte chars; a length of 3 consumes 2 + 6 = 8
   * bytes. A negative length makes new char[len] throw NegativeArraySizeException.
   */
  public String getString() {

    short len = sourceBuffer.getShort();
    char[] b = new char[len];
    for (int i = 0; i < len; i++) {
      b[i] = sourceBuffer.getChar();
    }
    return new String(b, 0, len);
  }

  /**
   * Maps the file from offset to its end. The mapping stays valid after the channel and stream are
   * closed in finally, and close failures are ignored so they cannot replace the result or an
   * earlier exception.
   */
  private ByteBuffer getFileBuffer(File file, long offset) throws
      FileNotFoundException, IOException {
    ByteBuffer byteBuffer = null;
    FileInputStream in = null;
    FileChannel ch = null;
    try {
      in = new FileInputStream(file);
      ch = in.getChannel();
      byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, offset, file.length() - offset);
    } finally {
      if (ch != null) {
        try {
          ch.close();
        }
        catch (IOException ex) {
        }
      }
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException ex) {
        }
      }
    }
    return byteBuffer;
  }
}
