/*
 * Builds and parses an 11-byte heartbeat frame. Byte 0 is the message type, bytes 1–5 hold the
 * session ID and bytes 6–10 hold the response port, each number written as five base-127 digits
 * from low to high. On input that is too short, the byte-array constructor marks the message
 * invalid instead of throwing, and the getters then return zero.
 */
package com.talletia.ums.uep.pfl.finterface.common;

/**
 * 心跳消息，与11字节的字节数组互相转换：
 * 1字节消息类型，5字节sessionID，5字节响应端口
 */
public class HeartbeatMessage
{

    
    /**
     * 表示一般的心跳包
     */
    public static final byte         TYPE_HEARTBEAT      = 0;
    
    /**
     * 表示session要求被删除的通知
     */
    public static final byte         TYPE_SESSION_DELETE = 1;
    
    private static final int         LENGTH              = 5;
    
    private byte                     msgType;
    
    private short                    sessionID;
    
    private int                      responsePort;
    
    private boolean                  valide;
    
    public HeartbeatMessage(byte type, short sessionId, int port)
    {
        this.msgType = type;
        this.sessionID = sessionId;
        this.responsePort = port;
        this.valide = true;
    }
    
    public HeartbeatMessage(byte[] bytes)
    {
        // Input that is null or shorter than 11 bytes leaves every field at its default and valide
        // false. Bytes after index 10 are ignored.
        if(bytes == null || bytes.length < 11)
        {
            valide = false;
            return;
        }
        
        this.msgType = bytes[0];
        byte[] tempArray = new byte[5];
        System.arraycopy(bytes, 1, tempArray, 0, 5);
        // The decoded value is narrowed to short, matching the short session ID that the encoder
        // takes.
        this.sessionID = (short)byteArrayToInt(tempArray);
        
        // The same 5-byte buffer is reused. It is fully overwritten, so nothing from the session
        // ID carries over into the port.
        System.arraycopy(bytes, 6, tempArray, 0, 5);
        this.responsePort = byteArrayToInt(tempArray);
        
        
        valide = true;
         
    }
    
    public boolean isValid()
    {
        return valide;
    }
    
  
    
    public byte[] getMessageBytes()
    {
        
        byte[] bytes = new byte[11];
        
        bytes[0] = this.msgType;
        byte[] sessionIDArray = intToByteArray(sessionID);
        System.arraycopy(sessionIDArray, 0, bytes, 1, sessionIDArray.length);
        
        byte[] portArray = intToByteArray(this.responsePort);
        System.arraycopy(portArray, 0, bytes, 6, portArray.length);
                   
        return bytes;
    }
    
    public byte getMsgType()
    {
        return this.msgType;
    }
    
    public short getSessionID()
    {
        return this.sessionID;
    }
    
    public int getResponsePort()
    {
        return this.responsePort;
    }
    
    
    /**
     * 将整数按127进制转换为5个字节
     * @param i 需要处理的数字，可以为负数
     * @return java.lang.byte[] 转换后的字节，从低位到高位排列
     */
    private static byte[] intToByteArray(int i)
    {
        byte[] bytes = new byte[5];
        int divide = 127;        
        int tmp = i;
        
        for (int j = 0; j < bytes.length ; j++)
        {

                // Example: 8080 % 127 = 79 and 8080 / 127 = 63, so 8080 encodes as {79, 63, 0, 0,
                // 0}. Java keeps the sign of the dividend in the remainder, so -200 encodes as
                // {-73, -1, 0, 0, 0}.
                bytes[j] = (byte) (tmp % divide);
               
                tmp /= divide;
        }
        
        return bytes;
    }
    /**
     * 将一个byte[]转化为整数
     * @param b 需要处理的byte数据
     * @return java.lang.int 返回转换后的数据
     */
    private static int byteArrayToInt(byte[] b)
    {
        int result = 0;
        int divide = 127;
        for (int i = b.length - 1; i >=0; i--)
        {
            // Evaluates from the high digit down: {79, 63, 0, 0, 0} gives 63 * 127 + 79 = 8080.
            // Signed bytes bring negatives back, for example -1 * 127 - 73 = -200.
            result *= divide;
            result += b[i];
        }
        return result;
    }
}
