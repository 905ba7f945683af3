/*
 * Builds a list from five fixed paths, skipping a file that exists and whose absolute path equals,
 * ignoring case, one already listed, then prints each kept path.
 */
package com.talletia.ums.uep.util.impl.logging.appender;

import java.io.File;
import java.util.ArrayList;

public class test {
	public static void main(String[] args)
	{
	File file1 = new File("F:/test1");
	File file2 = new File("F:/test2");
	File file3 = new File("F:/test3");
	File file4 = new File("F:/test3");
	File file5 = new File("F:/test4");
	
	File[] files = {file1,file2,file3,file4,file5};
	ArrayList<File> filelist = new ArrayList<File>();
	for(File file:files){
		boolean hasSameFile = false;
		for(int i=0; i<filelist.size(); i++){
			// A missing file is never compared, so when F:/test3 does not exist both of its
			// entries are kept and printed.
			if(file.exists()){
				String listfile = filelist.get(i).getAbsolutePath();
				String filePath = file.getAbsolutePath();
				if(filePath != null && listfile !=null){
				if(filePath.equalsIgnoreCase(listfile)){			
					hasSameFile = true;
				}
				}
			}	
		}
		if(!hasSameFile){
			filelist.add(file);
		}
	}
	
	for(File f:filelist){
		System.out.println("file: "+f.getAbsolutePath());
	}
	}
}
