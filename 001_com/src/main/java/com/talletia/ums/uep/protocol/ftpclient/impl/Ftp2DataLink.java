package com.talletia.ums.uep.protocol.ftpclient.impl;

import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpCommunicationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * Ftp2DataLink provides a data connection based on the data ServerSocket and
 * Socket instance.
 */
class Ftp2DataLink {

	private static final Logger LOG = Logger.getLogger(Ftp2DataLink.class
			.getName());

	private ServerSocket activeSocket = null;

	private Socket passiveSocket = null;

	/**
	 * The chunk size when transferring file in BINARY mode.
	 */
	private static final int CHUNK_SIZE = 1024;

	/**
	 * The control link used for aborting the transfer.
	 */
	private Ftp2ControlLink ftpControlLink = null;

	/**
	 * The instance of Ftp2Client used for getting the abort status and
	 * reporting transfer progress.
	 */

	private Ftp2Client ftpClient = null;

	/**
	 * Constructor of Ftp2DataLink.
	 * 
	 * @param ftpControlLink -
	 *            the control link of this connection.
	 * @param serverSocket -
	 *            the data channel of server.
	 */
	Ftp2DataLink(Ftp2ControlLink ftpControlLink, ServerSocket serverSocket) {

		this.ftpControlLink = ftpControlLink;
		this.ftpClient = ftpControlLink.getFtpClient();
		this.activeSocket = serverSocket;

	}

	/**
	 * Constructor of Ftp2DataLink.
	 * 
	 * @param ftpControlLink -
	 *            the control link of this connection.
	 * @param socket -
	 *            the data channel of client.
	 */
	Ftp2DataLink(Ftp2ControlLink ftpControlLink, Socket socket) {

		this.ftpControlLink = ftpControlLink;
		this.ftpClient = ftpControlLink.getFtpClient();
		this.passiveSocket = socket;

	}

	/**
	 * Copies data in CHUNK_SIZE reads, flushing and reporting progress each time at least
	 * writeBufferSize bytes have accumulated. When a stream argument is null the data socket
	 * stream is used, so the socket side is also closed at the end.
	 */
	void transferDataByBinary(String file, InputStream inStream,
			OutputStream outStream, long writeBufferSize, boolean isGet)
			throws FtpClientException {

		// Opens the data connection.
		openDataLink();

		InputStream in = null;

		OutputStream out = null;

		try {

			in = inStream;

			out = outStream;

			if (in == null)
				in = getInputStream();

			if (out == null)
				out = getOutputStream();

			BufferedInputStream bin = null;

			BufferedOutputStream bout = null;

			byte[] chunks = new byte[CHUNK_SIZE];

			int count = 0;

			int bufferSize = 0;

			try {

				bin = new BufferedInputStream(in);

				// cycles to transfer file until abort or exception occurs.
				bout = new BufferedOutputStream(out,
						(int) writeBufferSize * 2);
				while ((!ftpClient.isAbort())
						&& ((count = bin.read(chunks, 0, CHUNK_SIZE)) >= 0)) {

					try {

						bout.write(chunks, 0, count);

						bufferSize += count;

						if (bufferSize >= writeBufferSize) {
							
							bout.flush();

							// Reports the bytes since the last flush, not a running total; e.g.
							// 4096 threshold with 1024-byte chunks reports 4096 every fourth
							// chunk.
							ftpClient.fireOnTransfer(file, bufferSize);

							bufferSize = 0;

						}

					} catch (IOException ex) {
						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}

				}

				// An abort sends ABOR on the control link and skips the final flush.
				if (ftpClient.isAbort()) {
					ftpControlLink.cmdABOR();
				} else {

					try {
						bout.flush();
					} catch (IOException ex) {

						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}
				}

			} catch (IOException ex) {
				// Here the mapping is reversed from the inner handler: read-side failures on a
				// download are communication errors, and on an upload file errors.
				if (isGet)
					throw new FtpCommunicationException(
							"Failed to transfer file data.", ex);
				else
					throw new FtpFileOperationException(
							"Failed to transfer file data.", ex);
			} finally {

				// Reports the remainder not yet reported; runs even on failure.
				ftpClient.fireOnTransfer(file, bufferSize);

				try {
					try {
						bout.close();
						bout = null;
					} catch (Exception e) {
						bout = null;
					}
				} catch (Throwable e) {
					bout = null;
					throw e;
				}

				try {
					try {
						bin.close();
						bin = null;
					} catch (Exception e) {
						bin = null;
					}
				} catch (Throwable e) {
					bin = null;
					throw e;
				}

			}

		} finally {

			if (out != null) {
				try {
					try {
						out.close();
						out = null;
					} catch (Exception e) {
						out = null;
					}
				} catch (Throwable e) {
					out = null;
					throw e;
				}
			}

			if (in != null) {
				try {
					try {
						in.close();
						in = null;
					} catch (Exception e) {
						in = null;
					}
				} catch (Throwable e) {
					in = null;
					throw e;
				}
			}

		}

	}
	
	/**
	 * Same as the basic binary copy, but a download whose IOException comes after fileSize bytes
	 * have arrived is logged and counted as success.
	 */
	void transferDataByBinary(String file, InputStream inStream,
			OutputStream outStream, long writeBufferSize, boolean isGet, long fileSize)
			throws FtpClientException {

		// Opens the data connection.
		openDataLink();

		InputStream in = null;

		OutputStream out = null;

		try {

			in = inStream;

			out = outStream;

			if (in == null)
				in = getInputStream();

			if (out == null)
				out = getOutputStream();

			BufferedInputStream bin = null;

			BufferedOutputStream bout = null;

			byte[] chunks = new byte[CHUNK_SIZE];

			int count = 0;

			int bufferSize = 0;
			
			long transferredSize = 0;

			try {

				bin = new BufferedInputStream(in);

				// cycles to transfer file until abort or exception occurs.
				bout = new BufferedOutputStream(out,
						(int) writeBufferSize * 2);
				while ((!ftpClient.isAbort())
						&& ((count = bin.read(chunks, 0, CHUNK_SIZE)) >= 0)) {

					try {

						bout.write(chunks, 0, count);

						bufferSize += count;
						
						transferredSize += count;
						
						if (bufferSize >= writeBufferSize) {
							
							bout.flush();

							ftpClient.fireOnTransfer(file, bufferSize);

							bufferSize = 0;

						}

					} catch (IOException ex) {
						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}

				}

				if (ftpClient.isAbort()) {
					ftpControlLink.cmdABOR();
				} else {

					try {
						bout.flush();
					} catch (IOException ex) {

						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}
				}

			} catch (IOException ex) {
				if (isGet)
				{
					// A download that already received the whole file is treated as successful.
					if(transferredSize>=fileSize){
						LOG.info("IOException occurred, but the transferred size is " + transferredSize + " and destination file size is " + fileSize + ". So the download has succeeded!");
					}else{
						throw new FtpCommunicationException(
						"Failed to transfer file data.", ex);
					}
				
				}
				else
					throw new FtpFileOperationException(
							"Failed to transfer file data.", ex);
			} finally {

				ftpClient.fireOnTransfer(file, bufferSize);

				try {
					try {
						bout.close();
						bout = null;
					} catch (Exception e) {
						bout = null;
					}
				} catch (Throwable e) {
					bout = null;
					throw e;
				}

				try {
					try {
						bin.close();
						bin = null;
					} catch (Exception e) {
						bin = null;
					}
				} catch (Throwable e) {
					bin = null;
					throw e;
				}

			}

		} finally {

			if (out != null) {
				try {
					try {
						out.close();
						out = null;
					} catch (Exception e) {
						out = null;
					}
				} catch (Throwable e) {
					out = null;
					throw e;
				}
			}

			if (in != null) {
				try {
					try {
						in.close();
						in = null;
					} catch (Exception e) {
						in = null;
					}
				} catch (Throwable e) {
					in = null;
					throw e;
				}
			}

		}

	}

	/**
	 * Stops after len bytes: once reached it flushes, reports, closes the data connection and
	 * leaves the loop, so the server stream is cut off rather than read to end. No ABOR follows:
	 * the server's one transfer reply (426 or 226) is left for the caller to read, and sending a
	 * command would drop it if it had already arrived.
	 */
	void transferDataByBinary(String file, InputStream inStream,
			OutputStream outStream, long len, long writeBufferLen, boolean isGet)
			throws FtpClientException {

		// Opens the data connection.
		openDataLink();

		InputStream in = null;

		OutputStream out = null;

		try {

			in = inStream;

			out = outStream;

			if (in == null)
				in = getInputStream();

			if (out == null)
				out = getOutputStream();

			BufferedInputStream bin = null;

			BufferedOutputStream bout = null;

			byte[] chunks = new byte[CHUNK_SIZE];

			int count = 0;

			int bufferSize = 0;

			long transferredSize = 0;

			try {

				bin = new BufferedInputStream(in);

				// cycles to transfer file until abort or exception occurs.
				bout = new BufferedOutputStream(out,
						(int)writeBufferLen * 2);
				while ((!ftpClient.isAbort())
						&& ((count = bin.read(chunks, 0, (int) Math.min(CHUNK_SIZE, len - transferredSize))) >= 0)) {

					try {

						bout.write(chunks, 0, count);

						transferredSize += count;

						bufferSize += count;

						// 当接收的数据大小超过BufferSize或文件传输完毕时刷新一次
						if ((bufferSize >= writeBufferLen)
								|| (transferredSize >= len)) {
							
							bout.flush();
							
							ftpClient.fireOnTransfer(file, bufferSize);

							bufferSize = 0;

							// Reads are capped at the bytes remaining, so transferredSize reaches
							// len exactly; e.g. len 1500 writes 1024 bytes and then 476 bytes.
							if (transferredSize >= len) {
								close();
								break;
							}
							
						}

					} catch (IOException ex) {
						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}

				}

				if (ftpClient.isAbort()) {
					close();
				} else {

					try {
						bout.flush();
					} catch (IOException ex) {

						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}
				}

			} catch (IOException ex) {
				if (isGet)
					throw new FtpCommunicationException(
							"Failed to transfer file data.", ex);
				else
					throw new FtpFileOperationException(
							"Failed to transfer file data.", ex);
			} finally {

				ftpClient.fireOnTransfer(file, bufferSize);

				try {
					try {
						bout.close();
						bout = null;
					} catch (Exception e) {
						bout = null;
					}
				} catch (Throwable e) {
					bout = null;
					throw e;
				}

				try {
					try {
						bin.close();
						bin = null;
					} catch (Exception e) {
						bin = null;
					}
				} catch (Throwable e) {
					bin = null;
					throw e;
				}

			}

		} finally {

			if (out != null) {
				try {
					try {
						out.close();
						out = null;
					} catch (Exception e) {
						out = null;
					}
				} catch (Throwable e) {
					out = null;
					throw e;
				}
			}

			if (in != null) {
				try {
					try {
						in.close();
						in = null;
					} catch (Exception e) {
						in = null;
					}
				} catch (Throwable e) {
					in = null;
					throw e;
				}
			}

		}

	}

	/**
	 * Transfers file data in ASCII mode.
	 * 
	 * @param file -
	 *            the file name which is being transferred.
	 * 
	 * @param inStream -
	 *            the source input stream used for reading data when transfer
	 *            data. If the inStream is null,the InputStream will be get from
	 *            the passive Socket.
	 * 
	 * @param outStream -
	 *            the destination output stream used for writing data when
	 *            transfer data. If the outStream is null,the outputStream will
	 *            be get from the passive socket and lines are ended with CRLF.
	 * 
	 * @param isGet
	 * 			  boolean value
	 * 
	 * @throws FtpFileOperationException
	 * 			                       the exception about file operation occurs
	 * @throws FtpCommunicationException
	 * 			                       the exception occured when socket error occurs
	 * 
	 */
	void transferDataByAscii(String file, InputStream inStream,
			OutputStream outStream, boolean isGet) throws FtpClientException {
		boolean getOrput = false;
		// Opens the data connection.
		openDataLink();

		InputStream in = null;

		OutputStream out = null;

		try {

			in = inStream;

			out = outStream;

			if (in == null)
				in = getInputStream();

			if (out == null) {
				out = getOutputStream();
				getOrput = true;

			}
			LineNumberReader lin = null;

			BufferedWriter bout = null;

			String line = null;

			try {

				// Uses the platform default charset for both reading and writing.
				lin = new LineNumberReader(new InputStreamReader(in));

				// cycles to transfer file until abort or exception occurs.
				bout = new BufferedWriter(new OutputStreamWriter(out));

				while ((!ftpClient.isAbort())
						&& (((line = lin.readLine()) != null))) {

					try {

						bout.write(line, 0, line.length());

						// Progress counts characters of the line without its terminator.
						ftpClient.fireOnTransfer(file, line.length());

						if (getOrput)
							bout.write("\r\n", 0, "\r\n".length());
						else
							bout.newLine();

					} catch (IOException ex) {
						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}

				}

				if (ftpClient.isAbort()) {
					ftpControlLink.cmdABOR();
				} else {

					try {
						bout.flush();
					} catch (IOException ex) {

						if (isGet)
							throw new FtpFileOperationException(
									"Failed to transfer file data.", ex);
						else
							throw new FtpCommunicationException(
									"Failed to transfer file data.", ex);
					}
				}

			} catch (IOException ex) {
				if (isGet)
					throw new FtpCommunicationException(
							"Failed to transfer file data.", ex);
				else
					throw new FtpFileOperationException(
							"Failed to transfer file data.", ex);
			} finally {

				try {
					try {
						bout.close();
						bout = null;
					} catch (Exception e) {
						bout = null;
					}
				} catch (Throwable e) {
					bout = null;
					throw e;
				}

				try {
					try {
						lin.close();
						lin = null;
					} catch (Exception e) {
						lin = null;
					}
				} catch (Throwable e) {
					lin = null;
					throw e;
				}

			}

		} finally {

			if (out != null) {
				try {
					try {
						out.close();
						out = null;
					} catch (Exception e) {
						out = null;
					}
				} catch (Throwable e) {
					out = null;
					throw e;
				}
			}

			if (in != null) {
				try {
					try {
						in.close();
						in = null;
					} catch (Exception e) {
						in = null;
					}
				} catch (Throwable e) {
					in = null;
					throw e;
				}
			}

		}

	}

	/**
	 * When the data is transferred in active mode, it will wait for server
	 * establish the data connection before transfer data.
	 * 
	 * @throws FtpCommunicationException -
	 */
	void openDataLink() throws FtpCommunicationException {

		// In active mode the server connects back to us, so accept blocks until it does or the
		// socket timeout fires; in passive mode the socket is already connected.
		if (activeSocket != null) {
			try {
				passiveSocket = activeSocket.accept();
			} catch (IOException ex) {
				throw new FtpCommunicationException("", ex);
			}
		}
	}

	/**
	 * @see Ftp2Client
	 * @param millis -
	 * @throws IOException -
	 */
	protected void setTimeout(int millis) throws IOException {
		if (activeSocket != null)
			activeSocket.setSoTimeout(millis);
		if (passiveSocket != null)
			passiveSocket.setSoTimeout(millis);
	}

	/**
	 * Close two kind socket if it have been established.
	 * 
	 * @throws IOException -
	 *             if closing a socket fails
	 */
	protected void close() throws IOException {
		// Both sockets are closed even if the first fails; only the last IOException is rethrown,
		// and fields are nulled regardless.
		IOException ex = null;
		if (activeSocket != null) {
			try {
				activeSocket.close();
			} catch (IOException e) {
				ex = e;
			} finally {
				activeSocket = null;
			}
		}

		if (passiveSocket != null) {
			try {
				passiveSocket.close();
			} catch (IOException e) {
				ex = e;
			} finally {
				passiveSocket = null;
			}
		}

		if (ex != null) {
			throw ex;
		}
	}

	/**
	 * Get a input stream.
	 * 
	 * @return InputStream -
	 * @throws FtpCommunicationException -
	 */
	protected InputStream getInputStream() throws FtpCommunicationException {
		InputStream stream = null;
		// Returns null when no data socket exists.
		if (passiveSocket != null) {
			try {
				stream = passiveSocket.getInputStream();
			} catch (IOException ex) {
				throw new FtpCommunicationException(
						"Failed to get the InputStream from the data socket.",
						ex);
			}
		}
		return stream;
	}

	/**
	 * Get a output stream.
	 * 
	 * @return OutputStream -
	 * @throws FtpCommunicationException -
	 */
	protected OutputStream getOutputStream() throws FtpCommunicationException {
		OutputStream stream = null;
		if (passiveSocket != null) {
			try {
				stream = passiveSocket.getOutputStream();
			} catch (IOException ex) {
				throw new FtpCommunicationException(
						"Failed to get the OutputStream from the data socket.",
						ex);
			}
		}
		return stream;
	}

}
