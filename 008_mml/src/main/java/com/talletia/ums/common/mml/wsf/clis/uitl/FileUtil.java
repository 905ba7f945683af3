/*
 * Static helpers that read whole text files into strings, write or append strings to files, test
 * whether a path can be written to, and strip leading spaces. The two readers log an IOException
 * through DebugPrn and return null. writeFile rethrows, and the append writer drops every
 * exception. All readers and writers use the platform default charset.
 */
package com.talletia.ums.common.mml.wsf.clis.uitl;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileUtil {
	
	
	private static final DebugPrn dPrn = new DebugPrn(
			FileUtil.class.getName());
	
	public static String readFile(String fileName) {
		return readFile(new File(fileName));
	}
	
	public static String readFile(File file) {
		
		 try
		 {
			 BufferedReader in = new BufferedReader(new FileReader(file));
			 String str;
			 StringBuffer content = new StringBuffer();
			 while ((str = in.readLine()) != null) {
				 str = str.replaceAll("\r\n", "");
				 str = str.replaceAll("\r", "");
				 // Tabs are removed, not replaced, so "a\tb" becomes "ab".
				 str = str.replaceAll("\t", "");
				 content.append(str + '\n');
			 }
			 // Each line was given a '\n', and the last one is dropped here. Line endings come
			 // back as '\n', a trailing newline in the file is lost, and an empty file gives "".
			 if(content.length() > 0)
			 content.deleteCharAt(content.length() - 1);
			 in.close();
			 return content.toString();
		 } catch (IOException e)
		 {
			 dPrn.error("read file:" 
					 + file.getAbsolutePath() 
					 + " fail."
					 + e.getMessage());
		 }
		 
		 // Reached on any IOException, including a missing file, so callers must handle null.
		 return null;
	}
	
    /**
     * Same as readFile, but keeps tabs and all other characters of each line.
     */
    public static String readFileNoReplace(File file) {

        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String str;
            StringBuffer content = new StringBuffer();
            while ((str = in.readLine()) != null) {
                content.append(str + '\n');
            }
            if(content.length() > 0)
            content.deleteCharAt(content.length() - 1);
            in.close();
            return content.toString();
        } catch (IOException e) {
            dPrn.error("read file:" + file.getAbsolutePath() + " fail."
                    + e.getMessage());
        }

        return null;
    }
    
	/**
	 * Replaces any existing content. On success it returns true. An IOException from opening or
	 * writing is rethrown after the writer, if one was opened, is closed with close errors
	 * ignored.
	 */
	public static boolean writeFile(String strContent, File file) throws IOException {
		boolean result = true;
		BufferedWriter out = null;
	        try {
	            out = new BufferedWriter(new FileWriter(file));
	            out.write(strContent);
	            out.flush();
	        } catch (IOException e) {
	        	result = false;
	            throw e;
	        }
	        finally {
	        	try {
	        		if (out != null) {
	        			if (out != null) {
	        				out.close();
	        			}
	        		}
	        	} catch (Exception e) {
	        	}
	          
	        }
	        return result;
	}
	
    /**
     * Strips only leading spaces, not tabs: "  a b" becomes "a b", and "   " becomes "".
     */
    public static String delFrontBlankStr(String str)
    {
    	String strBack = str;
    	while (strBack.startsWith(" "))
    	{
    		strBack = strBack.substring(1, strBack.length());
    	}
    	return strBack;
    }
    
    /**
     * Opening the stream creates or truncates the file at the path, and the file is then deleted.
     * Any file already at that path is lost even when the result is true.
     */
    public static boolean canWriteToPath(String filePath) {

        File fils = new File(filePath);
        boolean isSuccessflag = false;

        BufferedOutputStream fileStream = null;
        try {
            fileStream = new BufferedOutputStream(new FileOutputStream(fils));
            isSuccessflag = true;
        } catch (FileNotFoundException e1) {
            isSuccessflag = false;
        } finally {
            try {
                if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e2) {
                isSuccessflag = false;
                dPrn.info(e2);
            }

        }

        // remove the probe file
        if (fils.exists()) {
            fils.delete();
        }

        return isSuccessflag;
    }
    
    /**
     * isAppend picks appending over replacing. Every exception is dropped, so the caller gets no
     * sign of failure.
     */
    public static void witeFileByAppend(String file, String conent,
            boolean isAppend) {   
        BufferedWriter out = null; 
        try {   
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, isAppend)));   
            out.write(conent);   
        } catch (Exception e) {   
            
        } finally {   
            try {   
                if (out != null) {
                    out.close();   
                }
            } catch (IOException e) {   
            }   
        }   
    }
    
}
