/*
 * Serializes primitives, arrays and strings into a growing chain of 2048-byte heap buffers, so the
 * caller never has to size anything ahead of time. Each value goes to the current buffer, and a
 * new buffer is started when the value does not fit. The running byte count is kept separately
 * because buffers may end with unused space. Placeholders can be written now and patched later.
 * Buffers can be taken over from another putter or from the caller. getAndRemoveAllData hands back
 * the whole chain in write order.
 */
package com.talletia.ums.uep.pfl.finterface.wsf;

import java.nio.ByteBuffer;
import java.util.LinkedList;

/**
 * 数据储存器。将所有的put的数据都按顺序储存备查
 */
public final class DataPutter {

    /**
     * All chunks in output order, including buffers taken from a caller or another putter. Each
     * chunk's position marks where its valid data ends.
     */
    private LinkedList bufferList = new LinkedList();
    /**
     * The chunk that receives the next write, which is always the last one created.
     */
    private ByteBuffer currentBuffer;
    /**
     * Stack of open placeholders, created on the first mark.
     */
    private LinkedList markedItemList = null;
    /**
     * Bytes written so far, including any taken from others. Unused tail space in a chunk is not
     * counted.
     */
    private int currentDataLength = 0;
    
    public DataPutter() {
        createBuffer();
    }

    public void put(byte b) {
        if (!currentBuffer.hasRemaining()) {
            createBuffer();
        }
        currentBuffer.put(b);
        currentDataLength++;
    }

    public void putBoolean(boolean b) {
        put(b ? (byte) 1 : (byte) 0);
    }

    public void putChar(char b) {
        // A value is never split across chunks. If the chunk has fewer than 2 bytes left, a new
        // chunk is started and the old one keeps its position as its valid end. The same happens
        // for the 4- and 8-byte types below, so with 2047 bytes used, putInt starts a new chunk.
        if (currentBuffer.remaining() < 2) {
            createBuffer();
        }
        currentBuffer.putChar(b);
        currentDataLength+=2;
    }

    public void putShort(short b) {
        if (currentBuffer.remaining() < 2) {
            createBuffer();
        }
        currentBuffer.putShort(b);
        currentDataLength+=2;
    }

    public void putInt(int b) {
        if (currentBuffer.remaining() < 4) {
            createBuffer();
        }
        currentBuffer.putInt(b);
        currentDataLength+=4;
    }

    public void putFloat(float b) {
        if (currentBuffer.remaining() < 4) {
            createBuffer();
        }
        currentBuffer.putFloat(b);
        currentDataLength+=4;
    }

    public void putLong(long b) {
        if (currentBuffer.remaining() < 8) {
            createBuffer();
        }
        currentBuffer.putLong(b);
        currentDataLength+=8;
    }

    public void putDouble(double b) {
        if (currentBuffer.remaining() < 8) {
            createBuffer();
        }
        currentBuffer.putDouble(b);
        currentDataLength+=8;
    }
    
    public void putByteArray(byte[] bytes) {
    	putByteArray(bytes, 0, bytes.length);
    }
    
    /**
     * Unlike primitives, raw bytes are split across chunks with no length prefix. Starting with an
     * empty chunk, 3000 bytes fill 2048 there and put the other 952 into a new chunk. A zero
     * length writes nothing and returns.
     */
    public void putByteArrayIgnoreLength(byte[] bytes, int offset, int length) {
        while (true) {
            final int minLeng = currentBuffer.remaining() < length ? currentBuffer.remaining() : length;
            currentBuffer.put(bytes, offset, minLeng);
            offset += minLeng;
            length -= minLeng;
            
            currentDataLength+=minLeng;
            
            if (length > 0) {
                createBuffer();
            } else {
                return;
            }
        }
    	
    }

    public void putByteArray(byte[] bytes, int offset, int length) {
        // A four-byte length prefix, which may itself start a new chunk, then the bytes copied in
        // the same way as putByteArrayIgnoreLength.
        putInt(length);
        while (true) {
            final int minLeng = currentBuffer.remaining() < length ? currentBuffer.remaining() : length;
            currentBuffer.put(bytes, offset, minLeng);
            offset += minLeng;
            length -= minLeng;
            
            currentDataLength+=minLeng;
            
            if (length > 0) {
                createBuffer();
            } else {
                return;
            }
        }
    }
    
    public void putByteArray(ByteBuffer bytes) {
        // The caller's buffer is added by reference as its own chunk. Its position is both the
        // prefix and its valid length. A new chunk is started so later writes never go into the
        // caller's buffer.
        putInt(bytes.position());
        bufferList.add(bytes);
        currentDataLength += bytes.position();
        createBuffer();
    }

    public void putByteArray(DataPutter other) {
        // The other putter's chunks are moved across, not copied, behind a four-byte length
        // prefix. The other putter is then reset to an empty state with a fresh chunk, so it can
        // be reused without touching the moved data.
        final int otherDataLength = other.getDataLength();
		putInt(otherDataLength);
        bufferList.addAll(other.bufferList);
        // The other putter's length is read before its buffers are cleared; its counter is then
        // reset to zero.
        currentDataLength += otherDataLength;
        other.currentDataLength = 0;
        
        other.bufferList.clear();
        other.createBuffer();
        
        createBuffer();
    }
    
    public void putByteArrayIgnoreLength(DataPutter other) {
        // Same takeover as above, but with no length prefix.
        bufferList.addAll(other.bufferList);
        currentDataLength += other.getDataLength();
        other.currentDataLength = 0;
        
        other.bufferList.clear();
        other.createBuffer();
        
        createBuffer();
    }

    public void putCharArray(char[] charArray) {
        // Array counts are written as two-byte shorts, followed by the elements in order. The
        // other array methods use the same layout.
        putShort((short) charArray.length);
        for(int i=0;i<charArray.length;i++){
        	putChar(charArray[i]);
        }
    }

    public void putShortArray(short[] shortArray) {
        putShort((short) shortArray.length);
        for(int i=0;i<shortArray.length;i++){
        	putShort(shortArray[i]);
        }
    }
    
    public void putIntArray(int[] intArray) {
        putShort((short) intArray.length);
        for(int i=0;i<intArray.length;i++){
        	putInt(intArray[i]);;
        }
    }
    
    /**
     * Writes length elements beginning at startIndex. The count written is length, not the array
     * size.
     */
    public void putIntArray(int[] intArray, int startIndex, int length) {
		putShort((short)length);
		final int size = startIndex + length;
		for (int i = startIndex; i < size; i++) {
			putInt(intArray[i]);
		}
	}

    public void putFloatArray(float[] floatArray) {
        putShort((short) floatArray.length);
        for(int i=0;i<floatArray.length;i++){
        	putFloat(floatArray[i]);
        }
    }
    
    public void putLongArray(long[] longArray) {
        putShort((short) longArray.length);
        for(int i=0;i<longArray.length;i++){
        	putLong(longArray[i]);
        }
    }

    public void putDoubleArray(double[] doubleArray) {
        putShort((short) doubleArray.length);
        for(int i=0;i<doubleArray.length;i++){
        	putDouble(doubleArray[i]);
        }
    }
    
    public void putString(String text) {
        	
    	// A null string is written as just a zero count, so a reader gets back an empty string,
    	// not null.
    	text = (text == null) ? "" : text;
			
        final int textLength = text.length();
        putShort((short) textLength);
        // Each UTF-16 code unit takes two bytes, so a 5-char string adds 2 + 10 = 12 bytes.
        for (int i = 0; i < textLength; ++i) {
            putChar(text.charAt(i));
        }
            
    }


    public void putStringArray(String[] texts) {
        // A null array is written as a zero count.
        texts = (texts == null) ? new String[0] : texts;
        putShort((short) texts.length);
        for (int i = 0; i < texts.length; ++i) {
            putString(texts[i]);
        }
    }
    
    public void addMarkShortPlaceHoder() {
    	putShort((short)0);
    	// putShort may start a new chunk, so the offset is taken from currentBuffer after the
    	// write. That way the mark points at the bytes just written.
    	final int markedPosition = currentBuffer.position() - 2;
    	if (markedItemList == null) {
    		markedItemList = new LinkedList();
    	}
    	final MarkedItem item = new MarkedItem(currentBuffer, markedPosition);
    	markedItemList.add(item);
    }

    public void removeMarkShortPlaceHolder(short shortValue) {
    	// Marks are filled most-recent-first, so nested placeholders must be closed innermost
    	// first. A matching earlier add is required. The absolute put overwrites the zero and does
    	// not move the chunk's position.
    	final MarkedItem item = (MarkedItem)markedItemList.removeLast();
    	final ByteBuffer makedBuffer = item.markedBuffer;
    	makedBuffer.putShort(item.markedPosition, shortValue);
    }

    public void addMarkIntPlaceHoder() {
    	putInt(0);
    	final int markedPosition = currentBuffer.position() - 4;
    	if (markedItemList == null) {
    		markedItemList = new LinkedList();
    	}
    	final MarkedItem item = new MarkedItem(currentBuffer, markedPosition);
    	markedItemList.add(item);
    }

    public void removeMarkIntPlaceHolder(int intValue) {
    	// Same stack rule as the short placeholder, but patching four bytes.
    	final MarkedItem item = (MarkedItem)markedItemList.removeLast();
    	final ByteBuffer makedBuffer = item.markedBuffer;
    	makedBuffer.putInt(item.markedPosition, intValue);
    }

    /**
     * 获取所有已经储存数据，调用过此方法后所有数据将会清空<br>
     * 在调用此方法后，如果还再调用put()系列方法，将会破坏已返回的数据
     * 
     * @return 所有已经储存的有效数据 ，类型：ByteBuffer[]
     *         每个ByteBuffer的position都是字节有效长度,请自行调用ByteBuffer.array()来获取byte[]
     */
    public ByteBuffer[] getAndRemoveAllData() {
    	// getDataLength is not reset here, so callers can still read the total after taking the
    	// chunks.
    	final ByteBuffer[] allData = new ByteBuffer[bufferList.size()];
    	bufferList.toArray(allData);
    	
        this.bufferList.clear();
        this.currentBuffer = null;
        return allData;
    }
    
    public int getDataLength() {
        return currentDataLength;
    }
    
    
    private void createBuffer() {
        // Heap buffers, so array() is available to callers that flatten the chunks.
        this.currentBuffer = ByteBuffer.allocate(2048);
        this.bufferList.add(currentBuffer);
    }
    
    /**
     * Pairs a chunk with the offset of a placeholder inside it, so the placeholder can be patched
     * after later writes have moved on to other chunks.
     */
    private final static class MarkedItem {
    	private final ByteBuffer markedBuffer;
    	private final int markedPosition;

    	MarkedItem(ByteBuffer markedBuffer, int markedPosition) {
    		this.markedBuffer = markedBuffer;
    		this.markedPosition = markedPosition;
    	}
    }

}
