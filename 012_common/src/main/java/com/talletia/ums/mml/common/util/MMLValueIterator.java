/*
 * Iterates over the values of one numbered row in a text file whose lines start with "<row
 * number>=". Each constructor scans lines, reading chars up to '=' and skipping the rest of a line
 * with readLine, until the prefix equals no. This leaves the reader just after that '='. The int
 * array holds char offsets into that line, and each next reads the span from index[cursor] to
 * index[cursor+1]. With endIndex -1 iteration runs to the last pair of offsets. With a begin and
 * an end it skips to index[beginIndex] and stops after endIndex, closing the reader when hasNext
 * returns false.
 */
package com.talletia.ums.mml.common.util;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class MMLValueIterator implements Iterator{
    private DebugPrn dMsg = new DebugPrn(MMLValueIterator.class.getName());
    private int[] index;
    private int cursor;
    private String fileName;
    BufferedReader fileIO;
    /**
     * -1 means no upper bound: iteration ends at the last pair of offsets in index.
     */
    private int endIndex = -1;

    public MMLValueIterator(int[] index, String fileName, int no,
            Map dataIndexMap){
        this.index = index;
        cursor = 0;
        this.endIndex = -1;
        this.fileName = fileName;
        try{
            this.fileIO = new BufferedReader(new FileReader(this.fileName));
            int j = 0;
            // 逐行读取"行号="前缀，定位到指定行号的数据
            while(true){
                String rowNum = "";
                while((j = fileIO.read()) != '='){
                    if(j == -1){
                        break;
                    }
                    rowNum += (char) j;
                }
                // Reaching the end of the file before any '=' ends the scan, so a row number that
                // is absent leaves the reader at the end of the file.
                if(j == -1){
                    break;
                }
                if(String.valueOf(no).equals(rowNum)){
                    break;
                }else{
                    fileIO.readLine();
                }
            }
        }catch (FileNotFoundException e){
            dMsg.info("FileNotFound: " + this.fileName);
        }catch (IOException e){
            dMsg.warn("IOException:", e);
        }catch (Exception ex){
            dMsg.info("MMLValueIterator Exception " + ex.toString());
        }
    }

    public MMLValueIterator(int[] index, String fileName, int no,
            Map dataIndexMap, int beginIndex, int endIndex){
        this.index = index;
        this.cursor = beginIndex;
        this.fileName = fileName;
        this.endIndex = endIndex;
        try{
            this.fileIO = new BufferedReader(new FileReader(this.fileName));
            int j = 0;
            int readedCnt = 0;
            while(true){
                String rowNum = "";
                // readedCnt starts at 1 for the '=' and adds each prefix char, so it equals the
                // chars consumed from the line start. E.g. "12=" gives 3, and with
                // index[beginIndex] = 7, skip moves 4 more chars to offset 7.
                readedCnt = 1;
                while((j = fileIO.read()) != '='){
                    if(j == -1){
                        break;
                    }
                    readedCnt++;
                    rowNum += (char) j;
                }
                if(j == -1){
                    break;
                }
                if(String.valueOf(no).equals(rowNum)){
                    // 跳到beginIndex对应的数据起始位置
                    fileIO.skip(index[beginIndex] - readedCnt);
                    break;
                }else{
                    fileIO.readLine();
                }
            }
        }catch (FileNotFoundException e){
            dMsg.info("FileNotFound: " + this.fileName);
        }catch (IOException e){
            dMsg.warn("IOException:", e);
        }catch (Exception ex){
            dMsg.info("MMLValueIterator Exception " + ex.toString());
        }
    }

    public boolean hasNext(){
        // A file that could not be opened has no values.
        if(fileIO == null){
            return false;
        }
        if(this.endIndex == -1){
            // The last value starts at index[length-2]; e.g. an array of 4 offsets yields values
            // at cursor 0, 1 and 2.
            if(this.cursor + 1 > this.index.length - 1){
                try{
                    if(fileIO != null){
                        fileIO.close();
                    }
                }catch (IOException e){
                    dMsg.warn("IOException:", e);
                }
                return false;
            }
        }else{
            // endIndex is inclusive: begin 1 and end 2 read index[1] to index[2] and then index[2]
            // to index[3].
            if(this.cursor > this.endIndex){
                try{
                    if(fileIO != null){
                        fileIO.close();
                    }
                }catch (IOException e){
                    dMsg.warn("IOException:", e);
                }
                return false;
            }
        }

        return true;
    }

    public Object next(){
        return read();
    }

    public void remove(){
    }

    private String read(){
        try{
            // Each value needs a following offset at index[cursor+1] to compute its length.
            int length = this.index[this.cursor + 1] - this.index[this.cursor];
            char[] bits = new char[length];
            fileIO.read(bits, 0, length);
            this.cursor++;
            return new String(bits);
        }catch (FileNotFoundException e1){
            dMsg.info("FileNotFound: " + this.fileName);
        }catch (IOException e){
            dMsg.warn("IOException:", e);
        }catch (Exception ex){
            dMsg.info("MMLValueIterator Exception " + ex.toString());
        }
        // On failure cursor is still advanced, so the next hasNext()/next() pair moves on to the
        // following value.
        this.cursor++;
        return "";
    }

}
