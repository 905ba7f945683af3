/*
 * Joins file names, each wrapped in square brackets, from index 0 through limit. A limit past the
 * end is cut to the last index: limit 5 over {a, b} gives [a][b], and limit -1 gives an empty
 * string.
 */
package com.talletia.ums.common.mml.osf.clis.util;

public class StringSplitUtil {
	public StringSplitUtil() {
	}

	 /** 
     * 将前limit+1个文件名分别用方括号括起并拼接，limit超出范围时取全部文件名
     * @param limit 最后一个拼接的文件名下标
     * @param filesName 文件名
     */
    public String splitFileNames(int limit, String[] filesName){
        
        if (limit >= filesName.length){
        	limit = filesName.length - 1;
        }
        StringBuffer fileNames = new StringBuffer();
        // j runs from -1 up to limit-1 and reads index j+1, so indices 0 to limit are appended.
        for(int j=-1;j<limit;j++)
        {
        	fileNames.append("[");
    	    fileNames.append(filesName[j+1]);
    	    fileNames.append("]");
        }

        return fileNames.toString();       
        
    }
}
