package com.talletia.ums.uep.protocol.snmp.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

public final class FileUtils {
    
    private FileUtils() {}
    
      /** to copy a file using RAF(RandomAccessFile). */
    public static void copyFile(String  fromFileName , String toFileName) 
        throws FileNotFoundException  ,  IOException  { 

        RandomAccessFile  raFrom = null;
        RandomAccessFile  raTo = null;

        try {    
            try {
                // Canonical paths are compared so two spellings of the same file are detected and
                // the copy is skipped, which would otherwise truncate the source.
                fromFileName = new File(fromFileName).getCanonicalPath();
                toFileName = new File(toFileName).getCanonicalPath();
            } catch(IOException ex) {
                fromFileName = new File(fromFileName).getAbsolutePath();
                toFileName = new File(toFileName).getAbsolutePath();
            }

            if( ! fromFileName.equals(toFileName) ) {
                raFrom = new RandomAccessFile(fromFileName , "r");
                // "rw" does not truncate, so the length is set after writing to drop any
                // trailing bytes.
                raTo      = new RandomAccessFile(toFileName  , "rw" ) ;

                // The whole file is read into one buffer; the int cast limits it to files under 2
                // GB.
                byte[] buffer = new byte[(int)raFrom.length()];
                raFrom.readFully(buffer);
                raTo.write(buffer);
                raTo.setLength(buffer.length);
            }

        } finally {
            if(raFrom  != null) try{raFrom.close();   }catch(IOException ex){}        
            if(raTo      != null) try{raTo.close();       }catch(IOException ex){}
        }
    }

     public static Object deSerializeObjectFromFile(String fileName) 
                throws IOException ,  ClassNotFoundException {

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(fileName);
            bis = new BufferedInputStream(fis);
            ois = new ObjectInputStream(bis);

            return ois.readObject();
        } finally {
            // Closing the outermost open stream also closes the ones it wraps, so only one close
            // is needed.
            if( ois  != null) try{ois.close();   }catch(IOException e){}
            else if( bis  != null) try{bis.close();   }catch(IOException e){}
            else if( fis  != null) try{fis.close();   }catch(IOException e){}
        }
      
    }

    /**
     * Get an array of inner classes of this file
     *
     * @param file_name should have .class ending, even for inner class
     */
    public static String[] getInnerClasses(String file_name){

        if(file_name == null)
            return new String[0];

        // remove suffix ".class" from file name
        int classIndex = file_name.lastIndexOf(".class");

        // A result below 1 means either no ".class" suffix or nothing before it.
        if(classIndex < 1)
            return new String[0];

        String fname = file_name.substring(0, classIndex);

        File f = new File(fname);

        String dirPath = f.getParent();

        String baseClassName = f.getName();

        // For "dir/Foo.class" this lists files such as "dir/Foo$1.class" and "dir/Foo$Bar.class".
        return getInnerClasses(baseClassName, dirPath , true);
    }

    /**
     * Lists the class files in the given directory whose names start with
     * the base class name followed by '$', optionally prefixed with the
     * absolute directory path.
     */
    public static String[] getInnerClasses(String baseClassName , String dirPath , boolean addAbsolutePath){

        if(baseClassName==null || dirPath==null)
            return new String[0];

        File fd = new File(dirPath);

        if (!(fd.exists() && fd.isDirectory())) {
            return new String[0];
        }

        // Also matches deeper nesting like Foo$Bar$Baz.class, but not Foo.class itself.
        final String cls = baseClassName + '$';

        // create a FileFilter which accepts file names with prefix "cls" and suffix ".class"
        FilenameFilter filter = new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return (name.startsWith(cls) && name.endsWith(".class"));
                }
       };

       String[] fileNames = fd.list(filter);

       if(fileNames == null) return new String[0];

      if(addAbsolutePath){
         String basePath = fd.getAbsolutePath();
         for (int i = 0; i < fileNames.length; i++){
             fileNames[i] = basePath + File.separatorChar + fileNames[i] ;
         }
      }

        return fileNames;
    }

    /** A common method for all enclosing the helper classes
     *
     * @param fromPathName should be a valid directory *name*
     * @param toPathName could be a dir or file
     * @param fileToAppendPathName is optional and should be filename
     */
    public static String getRelativePath(String fromPathName  ,  String toPathName , String fileToAppendPathName) {

         /*
         * try to do the following things:
         *
         *  - check common prefixes string, must be a directory.
         *  - then how much "../" for from.
         *  - then the res for to.
         */

        int len = (fromPathName.length() < toPathName.length()) ? fromPathName.length() : toPathName.length() ;
        int commonPrefixLength = 0;

        // On Windows the prefix comparison ignores case, matching that file system's
        // case-insensitive names.
        String osName = System.getProperty("os.name");

        if (osName.startsWith("Window")) {
            for(commonPrefixLength = 0; commonPrefixLength < len; commonPrefixLength++) {
                char c1 = Character.toLowerCase(fromPathName.charAt(commonPrefixLength));
                char c2 = Character.toLowerCase(toPathName.charAt(commonPrefixLength));
                if(c1 != c2) {
                    break;
                }
            }
        } else {
            for(commonPrefixLength = 0; commonPrefixLength < len; commonPrefixLength++) {
                if(fromPathName.charAt(commonPrefixLength) != toPathName.charAt(commonPrefixLength)){
                    break;
                }
            }
        }

        int  upLevel = 0;
        // Counts one ".." for the directory where the paths diverge and one for each separator
        // after it in fromPathName.
        if(commonPrefixLength < fromPathName.length()) {
            if( commonPrefixLength != toPathName.length() || !fromPathName.startsWith(File.separator, commonPrefixLength) ) {
                upLevel++;
            }

            int startIdx = commonPrefixLength;
            int fsIndex = startIdx;

            // indexOf returns -1 when no separator is left, so adding 1 gives 0 and ends the loop.
            while((fsIndex=fromPathName.indexOf(File.separator , startIdx)+1) > 0) {
                upLevel   ++;
                startIdx = fsIndex;
            }
        } else if(commonPrefixLength < toPathName.length() && !toPathName.startsWith(File.separator, commonPrefixLength)) {
            upLevel++;
        }

        //append upLevel: File.separator , ".." .
        StringBuffer      sbf = new StringBuffer();

        if(fileToAppendPathName != null){
            sbf.append(fileToAppendPathName);
        }
        for(int i = 0 ; i <  upLevel  ;i++) {
            sbf.append(File.separator+".."); 
        }

        //append commonPrefixLength: File.separator +  toPathName suffix .
        if(commonPrefixLength < toPathName.length() || (commonPrefixLength < fromPathName.length() && !fromPathName.startsWith(File.separator, commonPrefixLength))) {
            int fsIndex = commonPrefixLength;

           // When the divergence falls inside a name, this backs up to the previous separator so
           // the whole differing component is kept.
           if(!toPathName.startsWith(File.separator, commonPrefixLength)) {
                 fsIndex  = toPathName.lastIndexOf(File.separator , commonPrefixLength);
            } else if(commonPrefixLength < fromPathName.length()){
                  fsIndex = toPathName.lastIndexOf(File.separator , commonPrefixLength - 1);
            }

            // Without any separator before the divergence the paths share no directory, and
            // toPathName is returned unchanged.
            if(fsIndex < 0) return toPathName;
            String s = toPathName.substring(fsIndex);
            sbf.append(s);
        }

        return sbf.toString();
    }

    /**
     * Returns prefix + n + suffix using the smallest n from 1 that is not already in dirPathname,
     * for example "log3.txt" when "log1.txt" and "log2.txt" exist.
     */
    public static String getUniqueNewFileName(String dirPathname , final String filePrefixArg , final String fileSuffixArg) {

        File hasDir = new File(dirPathname);

        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File f, String name )
            {
                return name.startsWith(filePrefixArg) && name.endsWith(fileSuffixArg);
            }

        };

        // list returns null when the directory does not exist, so it is treated as empty.
        String[] fs = hasDir.list(filter);

        int len = (fs == null) ? 0 : fs.length;

        String newFilePrefix =  filePrefixArg; 

        int index = 1 ;
        String newFileNew;
        boolean isRepeated=false;

        do{
            isRepeated=false;
            newFileNew =newFilePrefix + (index++) + fileSuffixArg;            
            for(int i=0 ; i<len ;i++ ) {
               if(newFileNew.equals(fs[i])){
                    isRepeated=true;
                    break;
               }                
            }
        }while(isRepeated);

        return newFileNew;
    }


    /** Writes the given Object into file given with pathName. */
    public static void serializeObjectToFile(String fileName, Object object) throws IOException {

        FileOutputStream fos= null;
        BufferedOutputStream bos = null;
        ObjectOutputStream oos = null;

        try {
            fos= new FileOutputStream(fileName);
            bos = new BufferedOutputStream(fos);
            oos = new ObjectOutputStream(bos);

            oos.writeObject(object);
            oos.flush();
        } finally {
            if(oos != null) try{oos.close();  } catch(IOException e){}
            else if( bos  != null) try{bos.close();  } catch(IOException e){}
            else if( fos  != null) try{fos.close();  } catch(IOException e){}
        }
    }
    
}
