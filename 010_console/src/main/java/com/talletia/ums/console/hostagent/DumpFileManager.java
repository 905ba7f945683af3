/*
 * Tidies a JVM's diagnostic files when run as a thread. It rolls older gc*.log files into a
 * timestamped gc zip. It keeps only the newest dump files, zipping each kept one into its own
 * dump-<pid>-<timestamp>.zip and deleting the rest, then trims the dump*.zip archives to the same
 * count. The constructor resolves the dump, zip and GC directories once and run only reads them.
 * When no dump path is given every directory stays null and run does nothing. Files are ordered by
 * modification time, so the newest files are the ones that survive.
 */
package com.talletia.ums.console.hostagent;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class DumpFileManager extends Thread
{
    private String processName = null;

    private File dumpDir = null;

    private String dumpFileName = null;

    /**
     * How many of the newest files deleteAndCompress keeps per pass; the default 2 is replaced by
     * the constructor whenever a dump path is given.
     */
    private int dumpFileBackupCount = 2;

    private File gcDir = null;

    /**
     * Directory where dump archives are written and later trimmed; set to the resolved dump
     * directory, and GC archives go into its zip subdirectory.
     */
    private File zipDir = null;

    /**
     * Appears in every archive name and selects this process's java_pid<pid> files in
     * DumpFilenameFilter.
     */
    private long pid = 0;

    private static Logger logger = Logger.getLogger(DumpFileManager.class.getName());
    
    public DumpFileManager(String processName, String dumpFileDirPath, int dumpFileCount,
            String gcLogFilePath, String processRunFileName, long pid)
    {
        // Directory resolution: an existing file yields its directory and, for the dump path, its
        // name as an extra file to collect. A missing path with an existing parent yields that
        // parent. Anything still missing falls back to two levels above the run file under the
        // home directory.
        this.processName = processName;
        if (dumpFileDirPath != null)
        {
            dumpDir = new File(dumpFileDirPath);
            if (dumpDir.exists() && dumpDir.isFile())
            {
                dumpFileName = dumpDir.getName();
                dumpDir = dumpDir.getParentFile();
            }
            else if (!dumpDir.exists())
            {
                File parentFile = dumpDir.getParentFile();
                if (parentFile != null && parentFile.exists() && parentFile.isDirectory())
                {
                    dumpFileName = null;
                    dumpDir = parentFile;
                }
            }
            // Covers a relative file name with no parent directory and a missing path whose parent
            // is missing too; with processRunFileName bin/x.run the fallback is the home directory
            // itself.
            if(dumpDir==null || !dumpDir.exists()){
                dumpDir = new File(HostAgentConfig.getHomeDir()+File.separator+processRunFileName).getParentFile().getParentFile();
                dumpFileName =null;
            }
            this.dumpFileBackupCount = dumpFileCount;
            this.zipDir = dumpDir;
            this.pid = pid;
            // Same resolution for the GC log path, except that a missing path with a missing
            // parent is kept as is; listFiles then returns null and run skips GC handling.
            if(gcLogFilePath!=null){
                gcDir = new File(gcLogFilePath);
                if(gcDir.exists() && gcDir.isFile()){
                    gcDir = gcDir.getParentFile();
                }else if(!gcDir.exists()){
                    File parentFile = gcDir.getParentFile();
                    if(parentFile != null && parentFile.exists() && parentFile.isDirectory()){
                        gcDir = parentFile;
                    }
                }
            }
            // Reached when no GC log path was given, or when an existing relative file name had no
            // parent directory.
            if(gcDir ==null){
                gcDir = new File(HostAgentConfig.getHomeDir(), processRunFileName).getParentFile().getParentFile();
            }
        }
    }

    public void run()
    {
        // GC logs are handled first and independently, so they are rolled even when no dump file
        // exists.
        if(gcDir!=null){
            File[] files = gcDir.listFiles(new GcFilenameFilter());
            if(files!=null && files.length>0){
                gcDeleteAndCompress(files);
            }
        }
        
        if (dumpDir == null)
        {
            return;
        }
        // The filter copies dumpFileName and pid when it is created here.
        File[] dumpFiles = dumpDir.listFiles(new DumpFilenameFilter());
        if (dumpFiles == null || dumpFiles.length==0)
        {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("Compress dump file - process name:"+processName);
        sb.append(",pid=" + pid);
        sb.append(",dump dir=" + dumpDir);
        sb.append(",zipdir=" + zipDir);
        sb.append(",dump file count=" + dumpFileBackupCount);
        logger.info(sb.toString());
        
        // Sorted newest first, so the first dumpFileBackupCount entries are the ones
        // deleteAndCompress keeps.
        List<File> files = getSortedList(dumpFiles);
        deleteAndCompress(files);
        
        // Second pass over dump*.zip archives, including those just created; they are trimmed to
        // the same count, and because their names end in .zip they are not zipped again.
        File[] zipFiles = zipDir.listFiles(new ZipFilenameFilter());
        files = getSortedList(zipFiles);
        deleteAndCompress(files);
    }
    
    /**
     * Needs more than two logs. With five gc*.log files sorted oldest first, the four oldest go
     * into one gc-<pid>-<timestamp>.zip under zipDir/zip and are deleted, leaving the newest in
     * place; with three, two are zipped.
     */
    private void gcDeleteAndCompress(File[] files){
        if(files.length>2){
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File o1, File o2) {
                    return Long.compare(o1.lastModified(), o2.lastModified());
                }} );
            try{
                File [] zippedFiles = new File[files.length-1];
                // Copies all but the last element, which after the ascending sort is the most
                // recently modified log.
                System.arraycopy(files, 0, zippedFiles, 0, files.length-1);
                File gcZipDir = new File(zipDir+File.separator+"zip");
                File zipFile = new File(gcZipDir,getGcZipFileName());
                ZipUtil.zip(zippedFiles, zipFile);
                // Deletion only follows a zip call that returned normally; an exception from
                // ZipUtil.zip skips every delete and is logged only at debug level.
                for(File file:zippedFiles){
                    logger.info("had zipped: " +file +" to " + zipFile);
                    if(file!=null && file.exists()){
                        if(file.delete()){
                            logger.info("delete gc file: " + file);
                        }
                    }
                }
            }catch(Exception ignore){
                logger.debug("",ignore);
            }
        }
    }
    
    /**
     * A file's index in the sorted list decides what happens to it. With dumpFileBackupCount 2 and
     * four files newest first, indices 0 and 1 are kept and 2 and 3 are deleted; a count of 0 or
     * less deletes everything.
     */
    private void deleteAndCompress(List<File> files){
        List<File> reserved = new ArrayList<File>();
        List<File> delete = new ArrayList<File>();
        for(int i=0; i<files.size(); i++)
        {
            File file = files.get(i);
            if (i < dumpFileBackupCount)
            {
                logger.info("reserved file:" + file);
                reserved.add(file);
            }
            else
            {
                logger.info("file need to delete "+file);
                delete.add(file);
            }
        }
        for (int i=0; i<delete.size(); i++)
        {
            File f = delete.get(i);
            if(f.delete()){
                logger.info("deleted file : " + f);
            }else{
                logger.info("failde to deleted: "+f);
            }
        }
        // Each kept file that is not yet an archive gets its own zip and is then removed; when
        // zipping fails, the original stays in place and the loop moves on.
        for(int i=0; i<reserved.size(); i++)
        {
            File f = reserved.get(i);
            
            if(!f.getName().endsWith(".zip")){
                if(!ZipUtil.isZipFile(f)){
                    String zipName = getZipFileName();
                    File zipFile = new File(zipDir, zipName);
                    // Archive names have only second precision, so files zipped within the same
                    // second get -1, -2 and so on instead of overwriting one another.
                    for (int n = 1; zipFile.exists(); n++)
                    {
                        zipFile = new File(zipDir, zipName.replace(".zip", "-" + n + ".zip"));
                    }
                    File[] oriFiles = new File[] { f };
                    try
                    {
                        ZipUtil.zip(oriFiles, zipFile);
                    }
                    catch (Exception e)
                    {
                        logger.error("failed to zip file ", e);
                        continue;
                    }
                    for (int j = 0; j < oriFiles.length; j++)
                    {
                        File temp = oriFiles[j];
                        logger.info("zipped: " + temp + " to " + zipFile);
                        if (temp != null && temp.exists())
                        {
                            if(temp.delete()){
                                logger.info("deleted file: " + temp);
                            }
                            
                        }
                    }
                }
            }
        }
    }

    private List<File> getSortedList(File[] dumpFiles)
    {
        // Sorts by descending lastModified, so index 0 is the newest file; Arrays.asList writes
        // through to the array, so the caller's array is reordered too.
        List<File> files = Arrays.asList(dumpFiles);
        Collections.sort(files, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                File f1 = (File) o1;
                File f2 = (File) o2;
                if (f1.lastModified() > f2.lastModified())
                {
                    return -1;
                }
                else if (f1.lastModified() == f2.lastModified())
                {
                    return 0;
                }
                return 1;
            }
        });
        return files;
    }

    private String getZipFileName()
    {
        // Builds dump-<pid>-<yyyyMMdd-HHmmss>.zip from the current time; ZipFilenameFilter's dump
        // prefix and .zip suffix match these names in later runs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String date = sdf.format(new Date());
        return "dump" + "-" + pid + "-" + date + ".zip";
    }
    
    private String getGcZipFileName()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String date = sdf.format(new Date());
        return "gc" + "-" + pid + "-" + date + ".zip";
    }
    
    private class GcFilenameFilter implements FilenameFilter
    {
        public boolean accept(File dir, String name)
        {
            // Requires both the gc prefix and the .log suffix, so a name such as gc.log.1 is not
            // collected.
            if(name.startsWith("gc") && name.endsWith(".log")){
                return true;
            }
            return false;
        }
    }

    private class DumpFilenameFilter implements FilenameFilter
    {
        /**
         * Copied from the outer instance when the filter is built, so later changes to the
         * manager's fields do not affect a filter already created.
         */
        private String dumpFileName = DumpFileManager.this.dumpFileName;

        private long pid = DumpFileManager.this.pid;

        public boolean accept(File dir, String name)
        {
            // equalsIgnoreCase is false for a null dumpFileName, so without a configured name only
            // the patterns apply; java_pid<pid> matches this process's files with any suffix,
            // while the .bin check accepts any pid.
            if (name.equalsIgnoreCase(dumpFileName) || name.startsWith("java_pid" + pid))
            {
                return true;
            }
            else if (name.startsWith("dump-") && name.endsWith(".hprof"))
            {
                return true;
            }
            else if (name.startsWith("dump-") && name.endsWith(".phd"))
            {
                return true;
            }
            else if (name.startsWith("java_pid") && name.endsWith(".bin"))
            {
                return true;
            }
            return false;
        }
    }
    
    private class ZipFilenameFilter implements FilenameFilter{
        public boolean accept(File dir, String name)
        {
            if(name.startsWith("dump") && name.endsWith(".zip")){
                return true;
            }
            return false;
        }
    }
}
