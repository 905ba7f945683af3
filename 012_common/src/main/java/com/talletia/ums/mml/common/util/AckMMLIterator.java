/*
 * Yields an acknowledgement result either as one in-memory string or as consecutive chunks of a
 * file. In plain mode the range is fixed at one element, so next returns ackMML once. In
 * large-data mode the constructor opens the file and skips to beg, and each next reads up to
 * lineLimitLength chars. cursor counts chars until it reaches end, and hasNext closes the reader
 * once the range is used up.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

public class AckMMLIterator implements Iterator{
    private DebugPrn dMsg = new DebugPrn(AckMMLIterator.class.getName());
    private int cursor;
    private int end;
    private String fileName;
    private boolean isLargeData;
    private String ackMML;
    /**
     * Cap on chars returned by one next call; e.g. beg 0 and end 1200000 give chunks of 500000,
     * 500000 and 200000.
     */
    public final int lineLimitLength = 500000;
    private BufferedReader fileIO;

    public AckMMLIterator(int beg, int end, String fileName, String formatType,
            boolean isLargeData, String ackMML){
        this.cursor = beg;
        this.end = end;
        this.fileName = fileName;
        this.isLargeData = isLargeData;
        this.ackMML = ackMML;
        // Plain mode ignores beg and end: cursor 0 and end 1 make hasNext true exactly once.
        if(isLargeData == false){
            cursor = 0;
            this.end = 1;
        }else{
            try{
                fileIO = new BufferedReader(new FileReader(this.fileName));
                // Places the reader at the start offset. If opening fails, fileIO stays null and
                // the range is treated as empty.
                fileIO.skip(cursor);
            }catch(FileNotFoundException e){
                dMsg.warn("FileNotFoundException:", e);
                // Setting end equal to cursor makes the first hasNext return false.
                this.end = cursor;
            }catch (IOException e){
                dMsg.warn("IOException:", e);
            }
        }
    }
    /*
     *  (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext(){
        if(cursor < end){
            return true;
        }else{
            if(isLargeData && fileIO != null){
                try{
                    fileIO.close();
                }catch (IOException e){
                    dMsg.warn("IOException:", e);
                }
            }
            return false;
        }
    }
    /*
     *  (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next(){
        if(isLargeData){
            return read();
        }else{
            cursor++;
            return ackMML;
        }
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove(){
    }

    private String read(){
        try{
            char[] bits;
            // Reads the whole remainder when it is below the cap, otherwise one full chunk; cursor
            // then advances by the array length.
            if((end - cursor) < lineLimitLength){
                bits = new char[end - cursor];
                fileIO.read(bits, 0, end - cursor);
            }else{
                bits = new char[lineLimitLength];
                fileIO.read(bits, 0, lineLimitLength);
            }
            cursor += bits.length;
            return new String(bits);
        }
        catch (FileNotFoundException e1){
            dMsg.warn("FileNotFoundException:", e1);
        }catch (IOException e){
            dMsg.warn("IOException:", e);
        }
        // On an exception cursor does not move and an empty string is returned.
        return "";
    }

}
