package com.talletia.ums.uif.api.stepplugin.service;

import com.talletia.ums.uif.api.Constants;
import com.talletia.ums.uif.api.InstallException;

import java.io.FileFilter;
import java.util.Map;

/**
 * All the operation such as unzip/copy file etc.
 * Each component will take charge of its own directory.
 */
public interface IFileService {

    /**
     * get the file count in zip file
     * @param zipFileName              The zip file name
     * @param installType              installed type
     * @return int
     * @throws InstallException        Any error
     */
    public int getFileCountInZip(String zipFileName,Constants.InstallType installType) throws InstallException;
    
    /**
     * get the file count in container.zip file
     * @param zipFileName              The zip file name
     * @param installType              installed type
     * @param containerFilename        container.zip file name
     * @return int
     * @throws InstallException
     */
    public int getFileCountInContainerZip(String zipFileName,Constants.InstallType installType,String containerFilename) throws InstallException;

    /**
     * UnZip a ZipFile.
     *
     * @param zipFile
     *            : The zip file.
     * @param destDir
     *            The destination directory.
     * @throws InstallException
     *             Any error occurs.
     */
    public void unZip(String zipFile, String destDir) throws InstallException;

    /**
     * UnZip a ZipFile.
     *
     * @param zipFile
     *            : Zip file absolute path.
     * @param destDir
     *            The destination directory.
     * @param items
     *        :Zip file item to extract
     * @throws InstallException
     *             Any error occurs.
     */
    public void unZip(String zipFile, String destDir, String[] items) throws InstallException;

    /**
     * UnZip a ZipFile
     *
     * @param zipFile
     *        Zip file absolute path.
     * @param mapping
     *        The mapping stored how to extract files.
     * @throws InstallException
     *             Any error occurs.
     */
    public void unZip(String zipFile, Map<String, String> mapping) throws InstallException;
    
    /**
     * UnZip a zip file.
     *
     * @param zipFile
     *            : The zip file.
     * @param dirPath
     *            Relative zip file path
     * @param destDir
     *            The destination directory.
     * @throws InstallException
     *             Any error occurs.
     */
    public void unZipDir(String zipFile, String dirPath, String destDir) throws InstallException;

    /**
     * UnZip directory from the sub-file(e.g container.zip) in a ZipFile.
     *
     * @param zipFile
     *            The zip file.
     * @param subFile
     *            Sub-file in the ZipFile, e.g container.zip
     * @param destDir
     *            The destination directory.
     * @throws InstallException
     *             Any error occurs.
     */
    public void unZipDirFromContainerZip(String zipFile, String subFile, String destDir, String ptmSpecifiedPkg) throws InstallException;

    /**
     * unzip a zip file.
     *
     * @param zipFile
     *            : The zip file
     * @param destDir
     *            : The folder to un-zip to
     * @param installType
     *            :The type of system
     * @throws InstallException
     *             Any error occurs
     */
    public void unZip(String zipFile, String destDir, Constants.InstallType installType) throws InstallException;

    /**
     * Copy files from source directory to target directory, overwrite files in
     * target directory if existed.
     *
     * @param srcDir
     *            The source directory.
     * @param destDir
     *            The target directory.
     * @throws InstallException
     *             Any error occurs.
     */
    public void xCopy(String srcDir, String destDir) throws InstallException;

    /**
     * Copy files from source directory to target directory and decide to
     * overwrite files in target directory if existed or not.
     *
     * @param srcDir
     *            The source directory.
     * @param destDir
     *            The target directory.
     * @param overwrite
     *            true:overwrite the file ;false: won't overwrite.
     * @throws InstallException
     *             Any error occurs.
     */
    public void xCopy(String srcDir, String destDir, boolean overwrite) throws InstallException;

    
    /**
     * copy the file which according to the filefilter from srcPath to desPath , Overwrite the target path if exists
     * @param srcPath  source path
     * @param destPath target path
     * @param filter   the filter rule 
     * @throws InstallException 
     */
    public void xCopy(String srcPath, String destPath, FileFilter filter)throws InstallException ;
    
    /**
     * copy the file which according to the filefilter from srcPath to desPath , According the overwrite param , Overwrite the target path if exists
     * @param srcPath  source path
     * @param destPath target path
     * @param filter   the filter rule 
     * @param overwrite if overwrite the target path
     * @throws InstallException 
     */
    public void xCopy(String srcPath, String destPath, FileFilter filter, boolean overwrite)throws InstallException ;
    
    
    /**
     * Delete files and directories, sub-directories will also be removed.
     *
     * @param path
     *            The absolute path.
     * @throws InstallException
     *             Any error occurs.
     */
    public void xDelete(String path) throws InstallException;


    /**
     * Zip all the files in srcPath(Dir or File) to a zip file.
     *
     * @param srcPath
     *            The path to store files to be zipped.
     * @param desZipFile
     *            The zip file.
     * @param rootDir
     *            The root dir in Zip file.
     * @throws InstallException
     *             Any error occurs.
     */
    public void zip(String srcPath, String desZipFile, String rootDir) throws InstallException;

}
