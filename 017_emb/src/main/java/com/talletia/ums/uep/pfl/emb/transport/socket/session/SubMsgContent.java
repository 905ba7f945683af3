/*
 * Turns one piece of a message, tagged with a sequence id and a last-piece flag, into a
 * length-prefixed byte layout and parses it back. toByteArray sizes its buffer with getLength and
 * writes the flag, the id and the contents in a fixed order. getInstanceFromByteArray reads them
 * back in that same order, so the two must change together. The id is encoded and decoded with the
 * platform default charset, so both ends need the same one.
 */
package com.talletia.ums.uep.pfl.emb.transport.socket.session;

import com.talletia.ums.uep.pfl.emb.util.ByteBuffer;

public class SubMsgContent
{
    boolean isLast = false;

    String seqId;

    byte[] contents;


    private SubMsgContent()
    {

    }


    SubMsgContent(boolean isLast, String seqId, byte[] contents)
    {
        this.isLast = isLast;
        this.seqId = seqId;
        this.contents = contents;
    }


    /**
     * Copies length bytes, starting at offset, straight from the array behind buffer.buf(), so the
     * new object keeps its own copy of the contents.
     */
    SubMsgContent(boolean isLast, String seqId, ByteBuffer buffer, int offset, int length)
    {
        this.isLast = isLast;
        this.seqId = seqId;

        contents = new byte[length];

        System.arraycopy(buffer.buf().array(), offset, contents, 0, length);
    }


    public byte[] toByteArray()
    {
        // The buffer is sized exactly: for seqId "255-514" (7 bytes) and contents "abcd" that is
        // 1+4+7+4+4 = 20 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(getLength());

        byte[] seqIdBytes = seqId.getBytes();

        buffer.put(isLast ? (byte) 1 : (byte) 0);
        buffer.putInt(seqIdBytes.length);
        buffer.put(seqIdBytes);

        buffer.putInt(contents.length);
        buffer.put(contents);

        // flip sets the limit to the number of bytes written, and only that many are copied out.
        buffer.flip();
        byte[] ret = new byte[buffer.limit()];

        System.arraycopy(buffer.buf().array(), 0, ret, 0, ret.length);

        return ret;
    }

    /**
     * 得到转换成byte数组的长度
     */
    public int getLength()
    {
        // 1(is last) + 4(seq length) + seq length + 4(content length) + content length
        return 1 + 4 + seqId.getBytes().length + 4 + contents.length;
    }



    /**
     * Expects exactly the layout that toByteArray writes; both int lengths are read from the input
     * itself.
     */
    public static SubMsgContent getInstanceFromByteArray(byte[] bytes)
    {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);

        SubMsgContent ret = new SubMsgContent();

        ret.isLast = buffer.get() == (byte)1;

        int seqLength = buffer.getInt();
        byte[] seqBytes = new byte[seqLength];
        buffer.get(seqBytes);
        ret.seqId = new String(seqBytes);

        int contentLength = buffer.getInt();
        ret.contents = new byte[contentLength];
        buffer.get(ret.contents);

        return ret;
    }



    @Override
    public String toString()
    {
        return new StringBuffer("isLast=").append(isLast)
                .append("seqId=").append(seqId)
                .append("content").append(contents).toString();
    }


    public static String descripeBytes(byte[] bytes)
    {
        StringBuffer sb = new StringBuffer("");

        for(byte b : bytes)
        {
            sb.append(b).append(", ");
        }
        return sb.toString();
    }


    public static void main(String[] args)
    {
        SubMsgContent sub = new SubMsgContent(false, "255-514", "abcd".getBytes());

        byte[] bytes = sub.toByteArray();

        SubMsgContent sub1 = SubMsgContent.getInstanceFromByteArray(bytes);

        System.out.println(sub1);
    }
}
