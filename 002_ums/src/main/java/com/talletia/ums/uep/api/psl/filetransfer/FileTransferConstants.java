/*
 * Integer codes that tell FTP and SFTP transfers apart.
 */
package com.talletia.ums.uep.api.psl.filetransfer;

public class FileTransferConstants {
	public static final int FileTransfer_FTP = 1;
	public static final int FileTransfer_SFTP = 2;
}
