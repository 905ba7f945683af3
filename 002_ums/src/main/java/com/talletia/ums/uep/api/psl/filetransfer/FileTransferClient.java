/*
 * Declares a file transfer client that uploads and downloads single files or whole directories,
 * manages remote directories, and lists remote content or queries its size. Every call reports
 * failure through FileTransferClientException. Only putByAsyn and getByAsyn take a
 * FileTransferClientEventListener, for progress and error callbacks. Instances are obtained from
 * FileTransferClientService.
 */
package com.talletia.ums.uep.api.psl.filetransfer;

public interface FileTransferClient {

    /**
     * This upload differs from putFile and put by also taking a listener for its events.
     */
    void putByAsyn(String local_dir_filename, String remote_filename, int overwrite, int ambient,
            FileTransferClientEventListener iim) throws FileTransferClientException;

    void putFile(String local_filename, String remote_filename, int overwrite, int ambient)
            throws FileTransferClientException;

    /**
     * Unlike the file uploads, this takes no ambient argument.
     */
    void putDir(String local_dir, String remote_dir, int overwrite) throws FileTransferClientException;

    void get(String local_dir, String remote_dir) throws FileTransferClientException;

    void put(String local_dir, String remote_dir, int overwrite, int ambient) throws FileTransferClientException;

    void quit() throws FileTransferClientException;

    void delete(String remote_dir) throws FileTransferClientException;

    void rmdir(String remote_dir) throws FileTransferClientException;

    void rename(String from, String to) throws FileTransferClientException;

    void mkdir(String remote_dir) throws FileTransferClientException;

    void chdir(String remote_dir) throws FileTransferClientException;

    String pwd() throws FileTransferClientException;

    /**
     * dir returns the listing as an array, while list returns it as one String, and both take
     * shortmode.
     */
    String[] dir(String remote_dir, boolean shortmode) throws FileTransferClientException;

    String list(String remote_dir, boolean shortmode) throws FileTransferClientException;

    long getFileSize(String remote_file_dir) throws FileTransferClientException;

    void abort() throws FileTransferClientException;

    void getFile(String local_dir, String remote_dir) throws FileTransferClientException;

    void getByAsyn(String local_dir, String remote_dir, FileTransferClientEventListener iim)
            throws FileTransferClientException;

    /**
     * Unlike get and getFile, this download returns a String array.
     */
    String[] getFiles(String local_dir, String remote_dir) throws FileTransferClientException;
}
