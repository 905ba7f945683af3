/*
 * Holds the server-side result of one MML command and turns it into an ImplWsfCmdResponse for the
 * client that asked for it. A response is built, then filled with parameter values, attributes,
 * per-NE child responses, sub-responses and new NE infos, and then passed through convert or
 * convertForTimingTask. Those converters copy the shared state into a fresh wire response, recurse
 * into the children, and for large results fetch a zip from the NE over FTP, unzip it and re-zip
 * or upload it. checkParaValue resolves parameter definitions against either the command's own
 * definition or the system-parameter command, and all reads and writes of values go through it.
 * The attribute map, the child maps and the file-name fields link these steps, so the order of
 * calls matters.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.api.common.mml.ppu.service.MmlPPUServerService;
import com.talletia.ums.common.amf.entry.AmfServiceAccess;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.tool.MMLSupportToolService;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.TimezoneTool;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientService;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpContext;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpFileOperationException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpParameterException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpUserContext;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ImplCmdResponse extends AbstractServerCmdDataOperate implements
		ICmdResponse, Cloneable {
	private static final long serialVersionUID = -1075543630150894785L;
	/**
	 * Result code copied into every converted response; 0 means success. dealWithLargeData
	 * overwrites it with the FTP error code when a large-data fetch fails.
	 */
	private long errorcode = 0;
	/**
	 * Request tag that pairs this response with its request. It is handed to the broadcast object
	 * and to every converted response, and clone passes it to the new instance.
	 */
	private int randomKey;
	/**
	 * Detail error text. The converters pass it to the ImplWsfCmdResponse constructor, and
	 * dealWithLargeData replaces it on failure.
	 */
	String info = null;
	/**
	 * Error head text. dealWithLargeData sets it to the localized text for the error code, or to
	 * the numeric code when that lookup throws.
	 */
	String headInfo = null;

	/**
	 * Start of every acknowledgement string, so getAckMML yields "ACK <command
	 * name>:<parameters>", or "ACK:<parameters>" when there is no cmdInfo.
	 */
	private static final String ACK_TAG = "ACK";

	/**
	 * Read and written only through setContinueRun and isContinueRun here; clone copies it.
	 */
	private boolean continuerun = false;
	/**
	 * Extension attributes used by getAttribute and setAttribute. The converters read control keys
	 * from it, such as clienttype, format, RES_CONVERTED, SYS_SESSION and SYS_RANDOM. It is a
	 * plain HashMap, so null keys and null values are stored as given.
	 */
	private HashMap map = new HashMap();

	/**
	 * Child responses keyed by NE info string, each expected to be an ImplCmdResponse. Every
	 * converter walks it and attaches the converted child under the same key.
	 */
	private HashMap neMap = new HashMap();
	/**
	 * Keys of neMap in append order. A repeated key replaces the neMap entry but is added here
	 * again, so getParaValueList visits that child once for each append.
	 */
	private ArrayList neList = new ArrayList();
	/**
	 * Current NE id, 0 until setCurNe is called; copied into responses through getCurNe.
	 */
	private int neid = 0;
	/**
	 * Synchronized and insertion-ordered. The converters copy it while holding its lock, and an
	 * empty map is one condition for copying a resource OID into runtimeNeInfo.
	 */
	private Map subResponses = Collections
			.synchronizedMap(new LinkedHashMap());
	/**
	 * Synchronized and insertion-ordered. When subResponses is empty, the resource OID of its
	 * first entry is copied into runtimeNeInfo during WSF conversion.
	 */
	private Map newNeinfosMap = Collections
			.synchronizedMap(new LinkedHashMap());
	/**
	 * May stay null. The WSF converters call setResourceOid on it when newNeinfosMap has entries
	 * and subResponses has none, so it must be set before that happens.
	 */
	private ManagedElementInfo runtimeNeInfo = null;
	/**
	 * Created only by the session constructor; the other two constructors leave it null.
	 */
	private ICmdBroadCast broadcast;
	/**
	 * Long.MAX_VALUE until checkParaValue sets it to the session's current NE type id, or to -1
	 * when there is no session.
	 */
	private long netypeid = Long.MAX_VALUE;
	boolean isAsyncEnd = false; //用于存储批量命令异步执行中是否结束
	/**
	 * Copied into each converted response through setSequence; clone copies it too.
	 */
	long sequence = 0;//用于存储大数据拆包返回的序号
	/**
	 * Debug Printer
	 */
	private static DebugPrn dMsg = new DebugPrn(ImplCmdResponse.class.getName());

	/**
	 * Clears the attributes, the NE key list, the sub-responses and the new NE infos. neMap,
	 * runtimeNeInfo and the inherited parameter values are left as they are, so children stay
	 * reachable through getICmdResponse after release.
	 */
	public void release() {
		map.clear();
		neList.clear();

		subResponses.clear();
		newNeinfosMap.clear();
	}

	/**
	 * Full constructor. session must be non-null, or getCurModeTypeID throws. It marks the
	 * response as holding output parameters, loads the system-parameter response, copies the
	 * session's mode type and MOI, and creates the broadcast with the same key. It then stores a
	 * timestamp from getDate under "date" and builds the large-data file name from the large-data
	 * directory, that timestamp and the session id. Because getDate uses spaces, the file name
	 * contains spaces.
	 */
	public ImplCmdResponse(CmdInfo cmdInfo, ICmdSession session, int randomKey) {
		isOutPara = true;
		this.cmdInfo = cmdInfo;
		this.session = session;
		this.randomKey = randomKey;
		this.sysParaCmd = getSysParaResponse();
		this.modetypeid = session.getCurModeTypeID();

		this.broadcast = new ImplCmdBroadCast(cmdInfo, session, randomKey);
		this.setOmmMoi(session.getCurOMMMOI());
		String date = this.getDate();
		this.setAttribute("date", date);

		// For Large Data File Create
		String tfileName = MMLUsfConst.mmlLargeDateDir + date
				+ session.getSessionId() + ".txt";
		setFileName(tfileName);
	}

	/**
	 * Minimal constructor, also used by clone. cmdInfo and session stay null, so getCmdno returns
	 * 0 and getCmdSession throws 8716 until a session is set.
	 */
	public ImplCmdResponse(int randomKey) {
		isOutPara = true;
		this.randomKey = randomKey;
		this.sysParaCmd = getSysParaResponse();

	}

    /**
     * Constructor with command info but no session. getCmdno works, but any converter that calls
     * getCmdSession throws 8716.
     */
    public ImplCmdResponse(CmdInfo cmdInfo, int randomKey) {
        isOutPara = true;
        this.randomKey = randomKey;
        this.sysParaCmd = getSysParaResponse();
        this.cmdInfo = cmdInfo;
    }

    /**
     * Returns 0 rather than failing when no command info is attached, for example for the minimal
     * constructor.
     */
    public int getCmdno() {
		if (this.cmdInfo != null) {
			return this.cmdInfo.getCmdGeneralInfo().getCmdno();
		} else {
			return 0;
		}
	}

	/**
	 * Takes the first value of the "format" attribute, prefixes it with "clisformat.", upper-cases
	 * the result and looks it up. A value "abc" therefore resolves "CLISFORMAT.ABC". With no
	 * format it falls back to "CLISFORMAT.OPTIMIZE", not the MML default that getIMMLDataFormat
	 * uses. The cast assumes the registered type implements the iterative interface.
	 */
	protected IMMLIterativeDataFormat getIMMLIteratorDataFormat() {
		IParaValue[] formats = (IParaValue[]) this.getAttribute("format");
		IMMLIterativeDataFormat dataFormat = null;
		String formatType = "";
		if (formats != null && formats.length > 0) {
			formatType = "clisformat." + formats[0].toString();
		} else {
			formatType = "clisformat.optimize";
		}
		dataFormat = (IMMLIterativeDataFormat) FormatTpyeGet.getInstance()
				.getType(formatType.toUpperCase());
		return dataFormat;
	}

	/**
	 * The argument must be an ImplWsfCmdResponse, otherwise the cast throws ClassCastException.
	 * The iterator yields the formatted result in string chunks.
	 */
	private Iterator getMMLFormatedResult(ICmdResponse response)
			throws CLISException {
		return ((ImplWsfCmdResponse) response).AckMMLIterator();
	}

	/**
	 * Only non-blank strings that contain an LF are changed. Each LF is replaced with the JVM's
	 * line.separator, and null, blank and LF-free input is returned as it is.
	 */
	public String replaceAllLineSeparator(String source) {
		if (StringUtils.isNotBlank(source) && source.indexOf('\n') != -1) {

			String lineSeparator = System.getProperty("line.separator");

			return source.replaceAll("\\n", lineSeparator);

		}
		return source;
	}

	/**
	 * Writes each formatted chunk to "<dir><command name><n>.txt", with n counting from 1. It zips
	 * the whole temporary directory into the large-data directory, deletes the temporary files and
	 * the directory, and uploads three names from the large-data directory to the FTP folder. At
	 * the end it records which zip the client should download.
	 */
	private void result2File(ICmdResponse response) throws IOException,
			CLISException {
		String dir = getTempResultDirectory();
		int number = 0;
		// The same temporary directory is stored on both the source response and this object, so
		// later code on either side can find it.
		response.setAttribute("TEMP_RESULT_DIR", dir);
		this.setAttribute("TEMP_RESULT_DIR", dir);

		BufferedWriter out = null;
		Iterator iter = getMMLFormatedResult(response);
		while (iter.hasNext()) {
			String info = (String) iter.next();
			number++;
			StringBuffer filename = new StringBuffer();
			filename.append(dir);
			filename.append(cmdInfo.getCmdGeneralInfo().getCommandName()
					+ number + ".txt");
			File file = new File(filename.toString());
			try {
				// Each chunk gets its own writer. An IOException on one chunk is logged and the
				// loop goes on, so later chunks keep their numbers.
				out = new BufferedWriter(new FileWriter(file));
				out.write(replaceAllLineSeparator(info));
				out.flush();
				out.close();
			} catch (IOException e) {
				dMsg.warn("IOException:", e);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
					out = null;
				}
			}
		}
		// listFiles picks up every file in the directory. The directory name carries a millisecond
		// timestamp, so it holds only this call's chunks.
		File dirFiles = new File(dir);
		File[] files = dirFiles.listFiles();
		String fName = getTempResultFileName(".zip");
		MMLToolUtilities.zipFiles(files, MMLUsfConst.mmlLargeDateDir, fName);
		for (int i = 0; i < files.length; i++) {
			if (files[i].exists()) {
				files[i].delete();
			}
		}
		dirFiles.delete();

		// Uploads the response's own .txt name, then the same name with ".txt" replaced by ".zip",
		// then the new zip. putFileToFtpDirectory skips a name with no local file and deletes the
		// local copy after each upload.
		this.putFileToFtpDirectory("/ppus/uca.ppu/uca-mml.pmu/",
				MMLUsfConst.mmlLargeDateDir, fileName.substring(
						fileName.lastIndexOf("/") + 1));
		this.putFileToFtpDirectory("/ppus/uca.ppu/uca-mml.pmu/",
				MMLUsfConst.mmlLargeDateDir, fileName.substring(
						fileName.lastIndexOf("/") + 1).replaceAll(".txt",
						".zip"));
		this.putFileToFtpDirectory("/ppus/uca.ppu/uca-mml.pmu/",
				MMLUsfConst.mmlLargeDateDir, fName);

		// When downloadFormatedZarFileName already names an existing local file, that name is kept
		// and the freshly built zip is deleted locally if it is still there. Otherwise the new zip
		// name is recorded.
		if (this.getAttribute("downloadFormatedZarFileName") != null) {
			File tempFiles = new File(MMLUsfConst.mmlLargeDateDir
					+ getAttribute("downloadFormatedZarFileName"));
			if (tempFiles.exists() && tempFiles.isFile()) {
				tempFiles = new File(MMLUsfConst.mmlLargeDateDir + fName);
				if (tempFiles.exists() && tempFiles.isFile()) {
					tempFiles.delete();
				}
			} else {
				this.setAttribute("downloadFormatedZarFileName", fName);
			}
		} else {
			this.setAttribute("downloadFormatedZarFileName", fName);
		}
	}

	/**
	 * Builds the relative path "<command name>_cmdresult_<yyyyMMddHHmmssSSS>/", resolved against
	 * the working directory, and creates it if it is missing. cmdInfo must be non-null.
	 */
	private String getTempResultDirectory() {
		SimpleDateFormat formatedTime = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		String time = formatedTime.format(new Date());
		StringBuffer directory = new StringBuffer();
		directory.append(
				cmdInfo.getCmdGeneralInfo().getCommandName()).append('_')
				.append("cmdresult_").append(time);
		directory.append("/");
		File dir = new File(directory.toString());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return directory.toString();
	}

	/**
	 * The argument is appended as a suffix. For command number 12 and ".zip" the name is
	 * "12_cmdresult_" + a 17-digit timestamp + ".zip".
	 */
	private String getTempResultFileName(String prefix) {
		SimpleDateFormat formatedTime = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		String time = formatedTime.format(new Date());
		StringBuffer filename = new StringBuffer();
		filename.append(cmdInfo.getCmdGeneralInfo().getCmdno()).append('_')
				.append("cmdresult_").append(time).append(prefix);
		return filename.toString();
	}

	/**
	 * 获取创建该ICmdResponse的会话
	 * 
	 * @return ICmdSession
	 */
	public ICmdSession getCmdSession() throws CLISException {
		// Every converter except convertToTelnetResponse calls this before any null check, so
		// those converters need a session.
		if (this.session == null) {
			throw new CLISException(8716);// session for response is null
		}

		return this.session;
	}

	/**
	 * @param session
	 *            The session to set.
	 */
	public void setCmdSession(ICmdSession session) {
		this.session = session;
	}

	/**
	 * 获取用于关联命令响应的请求的标记
	 * 
	 * @return 请求标记，根据请求标记，可以将响应结果与请求对应起来
	 */
	public int getRandomkey() {
		return randomKey;
	}

	/**
	 * 获取执行该命令的结果码。
	 * 
	 * @return 结果码。返回0，表示执行成功；否则，表示失败。
	 */
	public long getResultCode() {
		return this.errorcode;
	}

	/**
	 * 获取执行该命令时候返回的错误头信息。
	 * 
	 * @return 错误头信息。
	 */
	public String getErrorHeadInfo() {
		return headInfo;
	}

	/**
	 * @param errorheadInfo
	 *            The info to set.
	 */
	public void setErrorHeadInfo(String errorheadInfo) {
		this.headInfo = errorheadInfo;
	}

	public String getErrorDetailInfo() {
		return info;

	}

	/**
	 * @param errorDetailInfo
	 *            The info to set.
	 */
	public void setErrorDetailInfo(String errorDetailInfo) {
		this.info = errorDetailInfo;
	}

	/**
	 * @param errorcode
	 *            The errorcode to set.
	 */
	public void setResultCode(long errorcode) {
		this.errorcode = errorcode;

	}

	/**
	 * Convert ImplCmdResponse instance to WSF command response
	 * 
	 * @return Return the same result like convertToWsfResponse()
	 * 
	 * @exception CLISException
	 * @see convertToWsfResponse()
	 */
	public synchronized ICmdResponse convert() throws CLISException {
		if ("GUI".equals((String) getAttribute("clienttype"))) {
			return convertToWsfResponse(null);
		} else if ("TELNET".equals((String) getAttribute("clienttype"))) {
			return convertToTelnetResponse(null);
		} else if ("EMB".equals((String) getAttribute("clienttype"))) {

			return convertToEMBResponse(null);

		}
		// DEFAULT
		return convertToWsfResponse(null);
	}

	/**
	 * Convert ImplCmdResponse instance to WSF command response for a timing task
	 * 
	 * @exception CLISException
	 */
	public synchronized ICmdResponse convertForTimingTask(String strTaskName) throws CLISException {
		return convertToWsfResponseForTimingTask(strTaskName);
	}
	
	

	/**
	 * Builds the wire response for a timing task. It copies the result fields and attributes,
	 * converts every non-large child with the shared format, and handles large data by fetching,
	 * re-zipping and uploading under mml-timing-task/<task>/. It then adds system parameters,
	 * sub-responses, NE infos and visibility, and for a successful large result clears the
	 * in-memory values of both objects.
	 */
	private synchronized ICmdResponse convertToWsfResponseForTimingTask(String strTaskName)
			throws CLISException {
		ImplWsfCmdResponse response = new ImplWsfCmdResponse(
				this.getCmdno(), errorcode, randomKey, info);

		// getCmdSession throws 8716 here when session is null, so this converter requires a
		// session.
		response.setCurrNeytpeId(this.getCmdSession().getCurNetypeId());
		response.setProgress(getProgress());
		response.setErrorHeadInfo(headInfo);
		response.setBuildOmmPara(getBuildOmmPara());

		response.setSequence(getSequence());//设置结果序号
		response.setIsAsyncEnd(isAsyncEnd);
		response.setAttribute("ASYN_CMD_NE_COUNT", this
				.getAttribute("ASYN_CMD_NE_COUNT"));
		response.setAttribute("ASYN_CMD_RANDOM_CODE", this
				.getAttribute("ASYN_CMD_RANDOM_CODE"));
		response.setAttribute("TRUNCATION_LENGTH", this
				.getAttribute("TRUNCATION_LENGTH"));
		// For large Data
		response.setAttribute("CurrNetypeId", this.getCmdSession()
				.getCurNetypeId());

		TimezoneTool.setTimezone((ICmdResponse) this, (ICmdResponse) response);
		if (this.session != null) {
			response.setCurModeTYpeid(session.getCurModeTypeID());
		}

		// Resolved once and passed to every child, so children format with the parent's choice
		// rather than their own "format" attribute.
		IMMLDataFormat format = getIMMLDataFormat();
		// A snapshot of the keys is taken so that iteration does not depend on neMap while
		// children convert.
		String[] keys = (String[]) neMap.keySet().toArray(new String[0]);
		response.setAttribute("RUNMML", this.getAttribute("RUNMML"));
		if (this.session != null) {
			response.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
		}
		response.setAttribute("SYSPARA_EXIST", this.getAttribute("SYSPARA_EXIST"));
		for (int i = 0; i < keys.length; i++) {
			// Children are pushed the parent's RUNMML, NE type description and format before
			// conversion. Children flagged as large data are not attached to the response at all.
			ImplCmdResponse childResponse = (ImplCmdResponse) neMap
					.get(keys[i]);

			childResponse.setAttribute("RUNMML", this.getAttribute("RUNMML"));
			if (this.session != null) {
				childResponse.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
			}
			childResponse.setAttribute("format", this.getAttribute("format"));
			if (!childResponse.isLargeData) {
				ImplWsfCmdResponse childResponseOther = (ImplWsfCmdResponse) childResponse
						.convertToWsfResponse(format);
				// wit isLargeData is false ,convet to wsf is ok;
				response.appendICmdResponse(keys[i], childResponseOther);
			}
		}

		response.setOmmMoi(getOmmMoi());

		Map valueMap = response.getParaValueMap();

		// Small result: this object's parameter values go straight into the wire response's value
		// map.
		if (!this.isLargeData) {
			response.setLargeData(false);
			valueMap.putAll(paraValueMap);
		} else {
			// For Large Data

			String strLast = fileName.substring((fileName.length() - 4),
					fileName.length());

			if (strLast.equalsIgnoreCase(".txt")) {

				int i = 0;
				// Waits for the writer to finish for up to 60 one-second sleeps, then goes on
				// whether or not writeFileDone is set. An interrupted sleep does not advance the
				// counter, so interrupts extend the wait.
				while (!this.writeFileDone && i < 60) {
					// write File is not done
					try {
						Thread.sleep(1000);
						i++;
					} catch (InterruptedException e) {
						dMsg.warn("InterruptedException:", e);
					}
				}
				response.setLargeData(true);
				response.setAttribute("dataIndexMap", this.dataIndexMap);
				
				// 转移本地zip文件到Ftp中，用于定时任务的下载
				if (dealWithLargeData(response)) {
					// Rebases the file into the large-data directory and takes the bare name
					// without ".txt". A trace: "x/y/abc.txt" becomes "abc.txt", then large-data
					// dir + "abc.txt", and tempFileName becomes "abc", so the zip is "abc.zip".
					fileName = fileName
							.substring(fileName.lastIndexOf("/") + 1);
					fileName = MMLUsfConst.mmlLargeDateDir + fileName;
					String tempFileName = fileName.substring(
							fileName.lastIndexOf("/") + 1).replaceAll(
							".txt", "");
					MMLToolUtilities.zipFiles(new File[] { new File(
							fileName) }, MMLUsfConst.mmlLargeDateDir,
							tempFileName + ".zip");

					try {
						StringBuffer sbRemoteFileFtpUrl = new StringBuffer(
								200);
						// The remote URL is the "uepcommon" FTP login URL plus the timing-task
						// folder and the task name with a trailing slash, so the zip name can be
						// appended directly afterwards.
						FtpUserContext ftpUserCtx = MMLToolUtilities
								.getFtpUserContext();
						FtpContext ftpCtx = ftpUserCtx
								.getFtpContextByUsername("uepcommon");
						sbRemoteFileFtpUrl
								.append(ftpCtx.getFtpLoginUrl());
						sbRemoteFileFtpUrl
								.append("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/");
						sbRemoteFileFtpUrl.append(strTaskName + "/");

						// 生成文件存放路径
						FtpClientService service = FtpClntServiceImpl
								.getInstance();
						FtpClient ftpClient = service.getFtpClientForUEP(ftpCtx);
						// A mkdir failure of type FtpFileOperationException or
						// FtpParameterException is treated as "directory already exists" and is
						// not logged. Other FTP errors are logged but do not stop the upload. The
						// client is always quit.
						try {
							// make directory
							ftpClient
									.mkdir("/ppus/uca.ppu/uca-mml.pmu/mml-timing-task/"
											+ strTaskName + "/");
						} catch (FtpClientException e) {
							// Directory has been created
							if (!(e instanceof FtpFileOperationException)
									&& !(e instanceof FtpParameterException)) {
								dMsg.error("make ftp directory error", e);
							}
						}
						finally
						{
							if (ftpClient != null) {
								try {
									ftpClient.quit();
								}
								catch (Exception e) {
									
								}
							}
						}
						
						//远程文件url
						dMsg.info("strRemoteFileFtpUrl="
								+ sbRemoteFileFtpUrl.toString());

						// 转移本地zip存储的数据文件到Ftp
						MMLToolUtilities.uploadZip2Rundata(
								MMLUsfConst.mmlLargeDateDir + tempFileName
										+ ".zip", sbRemoteFileFtpUrl
										.toString());
						MMLToolUtilities.deleteFile(fileName);
						// 在远程文件url中加入文件名称
						sbRemoteFileFtpUrl.append(tempFileName + ".zip");
						// 设置数据下载路径
						response.setAttribute("downloadFileName",
								sbRemoteFileFtpUrl.toString());
						response.setAttribute("MML-TIMING-TASK","TRUE");
								
					} catch (ServiceNotFoundException e) {
						dMsg.warn("ServiceNotFoundException", e);
					} catch (FileSystemException e) {
						dMsg.warn("FileSystemException", e);
					} catch (MalformedURLException e) {
						dMsg.warn("MalformedURLException", e);
					} catch (FtpClientException e) {
						dMsg.warn("FtpClientException", e);
					}
				}
			} else {
				response.setAttribute("LARGE_DATA_URL", fileName);
				response.setAttribute("downloadFileName", fileName);
			}
			// Large responses carry an empty acknowledgement; the data is reached through the
			// download attributes. "noftp" starts as "true" and is switched to "false" below only
			// when errorcode is still 0.
			response.setAckMML("");
			response.setAttribute("server", "true");
			response.setAttribute("noftp", "true");
			// For Large Data End
		}

		// System parameters are added after the regular values, so a system parameter with the
		// same key replaces the regular one.
		Map systemParaMap = this.sysParaCmd.getParaValueMap();
		synchronized (systemParaMap) {
			valueMap.putAll(systemParaMap);
		}

		// When there are no sub-responses but new NE infos exist, runtimeNeInfo takes the resource
		// OID of the first new NE info in insertion order. runtimeNeInfo must be non-null in that
		// case.
		if (this.subResponses.entrySet().toArray().length == 0 && newNeinfosMap != null
				&& newNeinfosMap.entrySet().toArray().length > 0) {
			runtimeNeInfo.setResourceOid(((ManagedElementInfo) newNeinfosMap
					.get(newNeinfosMap.keySet().toArray()[0])).getResourceOid());
		}
		response.setRuntimeNeInfo(runtimeNeInfo);
		synchronized (subResponses) {
			response.getSubResponses().putAll(subResponses);
		}

		synchronized (newNeinfosMap) {
			response.getNewNeInfos().putAll(newNeinfosMap);
		}

		// SYS_SESSION and SYS_RANDOM are read straight from the attribute map, so a missing key is
		// sent as null.
		response.setAttribute("SYS_SESSION", (Serializable) map
				.get("SYS_SESSION"));
		response.setAttribute("SYS_RANDOM", (Serializable) map.get("SYS_RANDOM"));
		response.setAttribute("format", this.getAttribute("format"));
		response.setNeid(getCurNe());

		response.setNeInfo(getNeInfo());
		response.setAmoName(getAmoName());
		response.setSessionNe(this.getSessionNe());
		response.setNeList(neList);
		// Each definition in paraVisibleSet is marked hidden on the wire response by its parameter
		// number.
		Iterator it = this.paraVisibleSet.iterator();
		while (it.hasNext()) {
			response.setParaVisible(((IParaDef) it.next()).getNo(), false);
		}
		// isLargeData and errorcode are read after dealWithLargeData may have changed them, so a
		// failed fetch skips this block and the response stays non-large with the error code.
		if (isLargeData) {
			if (errorcode == 0) {

				// When isFormatResult is absent or "true", both the wire value map and this
				// object's own paraValueMap are cleared, and the client is pointed at
				// downloadFormatedZarFileName instead.
				String isFormatResult = (String) this
						.getAttribute("isFormatResult");
				if (errorcode == 0
						&& (isFormatResult == null || isFormatResult
								.equals("true"))) {
					valueMap.clear();
					paraValueMap.clear();
					response.setAttribute("downloadFormatedZarFileName",
							this.getAttribute("downloadFormatedZarFileName"));
				}
				response.setAttribute("noftp", "false");
				response.setLargeData(true);
			} else {
				response.setLargeData(false);
			}
		}
		return response;
	}

	/**
	 * Builds the wire response for GUI and default clients. It differs from the timing-task path
	 * in four ways: it copies the session's current and previous OIDs and IS_SWITCH; it completes
	 * missing errcode, errmsg and errtext on small results; it reuses an earlier download when
	 * RES_CONVERTED is set; and it uploads into mml-large-data-file. getCmdSession must return an
	 * ImplCmdSession or the casts fail.
	 */
	public synchronized ICmdResponse convertToWsfResponse(IMMLDataFormat format)
			throws CLISException {
		ImplWsfCmdResponse response = new ImplWsfCmdResponse(
				this.getCmdno(), errorcode, randomKey, info);
		response.setCurrNeytpeId(this.getCmdSession().getCurNetypeId());
		response.setProgress(getProgress());
		response.setErrorHeadInfo(headInfo);
		response.setBuildOmmPara(getBuildOmmPara());

		response.setSequence(getSequence());//设置结果序号
		response.setIsAsyncEnd(isAsyncEnd);
		response.setAttribute("ASYN_CMD_NE_COUNT", this
				.getAttribute("ASYN_CMD_NE_COUNT"));
		response.setAttribute("ASYN_CMD_RANDOM_CODE", this
				.getAttribute("ASYN_CMD_RANDOM_CODE"));
		response.setCurrentOids(((ImplCmdSession) this.getCmdSession())
				.getCurrentOids());
		response.setPreviousOids(((ImplCmdSession) this.getCmdSession())
				.getPreviousOids());
		response.setAttribute("IS_SWITCH", this.getAttribute("IS_SWITCH"));
		response.setAttribute("TRUNCATION_LENGTH", this
				.getAttribute("TRUNCATION_LENGTH"));

		// For large Data
		response.setAttribute("CurrNetypeId", this.getCmdSession()
				.getCurNetypeId());

		TimezoneTool.setTimezone((ICmdResponse) this, (ICmdResponse) response);

		if (this.session != null) {
			response.setCurModeTYpeid(session.getCurModeTypeID());
		}

		// A caller-supplied format, for example from a parent response, wins over this object's
		// own "format" attribute.
		if (format == null) {
			format = getIMMLDataFormat();
		}

		String[] keys = (String[]) neMap.keySet().toArray(new String[0]);
		response.setAttribute("RUNMML", this.getAttribute("RUNMML"));
		if (this.session != null) {
			response.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
		}
		response.setAttribute("SYSPARA_EXIST", this.getAttribute("SYSPARA_EXIST"));
		for (int i = 0; i < keys.length; i++) {
			ImplCmdResponse childResponse = (ImplCmdResponse) neMap
					.get(keys[i]);

			childResponse.setAttribute("RUNMML", this.getAttribute("RUNMML"));
			if (this.session != null) {
				childResponse.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
			}
			childResponse.setAttribute("format", this.getAttribute("format"));
			// Large-data children are left out of the wire response; only non-large children are
			// converted and attached.
			if (!childResponse.isLargeData) {
				ImplWsfCmdResponse childResponseOther = (ImplWsfCmdResponse) childResponse
						.convertToWsfResponse(format);
				// wit isLargeData is false ,convet to wsf is ok;
				response.appendICmdResponse(keys[i], childResponseOther);
			}
		}

		response.setOmmMoi(getOmmMoi());
		
		Map valueMap = response.getParaValueMap();

		if (!this.isLargeData) {
			response.setLargeData(false);

			valueMap.putAll(paraValueMap);
			
			// 补全成功结果中缺失的errcode、errmsg、errtext
			if (valueMap.get("errcode") == null
					|| valueMap.get("errmsg") == null
					|| valueMap.get("errtext") == null) {
					if (valueMap.get("errcode") != null && ((long[])valueMap
							.get("errcode"))[0] == 0) {
						response.setString("errmsg", new String[] { "SUCCESS" });
						response.setString("errtext", new String[] { "SUCCESS" });
					} else if (valueMap.get("errmsg") != null && ((String[])valueMap
							.get("errmsg"))[0].equals("SUCCESS")) {
						response.setLong("errcode", new long[] { 0 });
						response.setString("errtext", new String[] { "SUCCESS" });
					} else if (valueMap.get("errtext") != null && ((String[])valueMap
							.get("errtext"))[0].equals("SUCCESS")) {
						response.setLong("errcode", new long[] { 0 });
						response.setString("errmsg", new String[] { "SUCCESS" });
					}
			}
		} else {
			// For Large Data
			if (this.getAttribute("RES_CONVERTED") == null){
				String strLast = fileName.substring(fileName.length() - 4,
						fileName.length());
				if (strLast.equalsIgnoreCase(".txt")) {
					
					int i = 0;
					while (!this.writeFileDone && i < 60) {
						// write File is not done
						try {
							Thread.sleep(1000);
							i++;
						} catch (InterruptedException e) {
							dMsg.warn("InterruptedException:", e);
						}
					}
					response.setLargeData(true);
					
					response.setAttribute("dataIndexMap", this.dataIndexMap);

					if (dealWithLargeData(response)) {
						fileName = fileName
								.substring(fileName.lastIndexOf("/") + 1);
						fileName = MMLUsfConst.mmlLargeDateDir + fileName;
						String tempFileName = fileName.substring(
								fileName.lastIndexOf("/") + 1).replaceAll(
								".txt", "");
						MMLToolUtilities.zipFiles(new File[] { new File(
								fileName) }, MMLUsfConst.mmlLargeDateDir,
								tempFileName + ".zip");
	
						try {
							StringBuffer sbRemoteFileFtpUrl = new StringBuffer(
									200);
							FtpUserContext ftpUserCtx = MMLToolUtilities
									.getFtpUserContext();
							FtpContext ftpCtx = ftpUserCtx
									.getFtpContextByUsername("uepcommon");
							sbRemoteFileFtpUrl
									.append(ftpCtx.getFtpLoginUrl());
							// Uploads go to the shared mml-large-data-file folder rather than to a
							// per-task folder.
							sbRemoteFileFtpUrl
									.append("/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file");
							sbRemoteFileFtpUrl.append("/");
	
							FtpClientService service = FtpClntServiceImpl
									.getInstance();
							FtpClient ftpClient = service.getFtpClientForUEP(ftpCtx);
							try {
								// make directory
								ftpClient
										.mkdir("/ppus/uca.ppu/uca-mml.pmu/mml-large-data-file/");
							} catch (FtpClientException e) {
								// Directory has been created
								if (!(e instanceof FtpFileOperationException)
										&& !(e instanceof FtpParameterException)) {
									dMsg.error("make ftp directory error", e);
								}
							}
							finally
							{
								if (ftpClient != null) {
									try {
										ftpClient.quit();
									}
									catch (Exception e) {
										
									}
								}
							}
							
							dMsg.info("strRemoteFileFtpUrl="
									+ sbRemoteFileFtpUrl.toString());
	
							// 转移本地zip存储的数据文件到Ftp
							MMLToolUtilities.uploadZip2Rundata(
									MMLUsfConst.mmlLargeDateDir + tempFileName
											+ ".zip", sbRemoteFileFtpUrl
											.toString());
							MMLToolUtilities.deleteFile(fileName);
	
							// 在远程文件url中加入文件名称
							sbRemoteFileFtpUrl.append(tempFileName + ".zip");
							// 设置数据下载路径
							response.setAttribute("downloadFileName",
									sbRemoteFileFtpUrl.toString());
							// Storing the URL on this object as well lets a later conversion with
							// RES_CONVERTED set forward it without fetching again.
							setAttribute("downloadFileName",
									sbRemoteFileFtpUrl.toString());
							response.setAttribute("MML-TIMING-TASK","TRUE");
						} catch (ServiceNotFoundException e) {
							dMsg.warn("ServiceNotFoundException", e);
						} catch (FileSystemException e) {
							dMsg.warn("FileSystemException", e);
						} catch (MalformedURLException e) {
							dMsg.warn("MalformedURLException", e);						
						} catch (FtpClientException e) {
							dMsg.warn("FtpClientException", e);						
						}
						
					}			
				} else {
					response.setAttribute("LARGE_DATA_URL", fileName);
					response.setAttribute("downloadFileName", fileName);
				}		
			} else {		
				response.setLargeData(true);
				response.setAttribute("dataIndexMap", this.dataIndexMap);			
				response.setAttribute("MML-TIMING-TASK","TRUE");
				response.setAttribute("downloadFileName",
						this.getAttribute("downloadFileName"));
			}
			response.setAckMML("");
			response.setAttribute("server", "true");
			response.setAttribute("noftp", "true");
			// For Large Data End
		}

		Map systemParaMap = this.sysParaCmd.getParaValueMap();
		synchronized (systemParaMap) {
			valueMap.putAll(systemParaMap);
		}

		if (this.subResponses.entrySet().toArray().length == 0 && (newNeinfosMap != null)
				&& (newNeinfosMap.entrySet().toArray().length > 0)) {
			runtimeNeInfo.setResourceOid(((ManagedElementInfo) newNeinfosMap
					.get(newNeinfosMap.keySet().toArray()[0])).getResourceOid());
		}
		response.setRuntimeNeInfo(runtimeNeInfo);
		synchronized (subResponses) {
			response.getSubResponses().putAll(subResponses);
		}

		synchronized (newNeinfosMap) {
			response.getNewNeInfos().putAll(newNeinfosMap);
		}

		response.setAttribute("SYS_SESSION", (Serializable) map
				.get("SYS_SESSION"));
		response.setAttribute("SYS_RANDOM", (Serializable) map.get("SYS_RANDOM"));
		response.setAttribute("format", this.getAttribute("format"));
		// A "format" value on the session's current request replaces the one copied from this
		// object's attributes; the session must have a request.
		IParaValue[] paraValues = this.getCmdSession().getSessionICmdRequest().getIParaValueByName("format");
		if(paraValues != null && paraValues.length > 0)
		{
			response.setAttribute("format", paraValues);
		}
		response.setNeid(getCurNe());
		response.setNeInfo(getNeInfo());
		response.setAmoName(getAmoName());
		response.setSessionNe(this.getSessionNe());
		response.setNeList(neList);
		Iterator it = this.paraVisibleSet.iterator();
		while (it.hasNext()) {
			response.setParaVisible(((IParaDef) it.next()).getNo(), false);
		}
		// Unlike the timing-task path, the in-memory parameter values are kept here even when the
		// large result succeeds.
		if (isLargeData) {
			if (errorcode == 0) {
				response.setAttribute("noftp", "false");
				response.setLargeData(true);
			} else {
				response.setLargeData(false);
			}
		}
		return response;
	}

	/**
	 * Builds the wire response for EMB clients. Every child is converted through the WSF path,
	 * large or not, and large data is only re-zipped locally. This object's parameter values,
	 * system parameters, sub-responses, NE infos and visibility settings are not copied into this
	 * response.
	 */
	public synchronized ICmdResponse convertToEMBResponse(IMMLDataFormat format)
			throws CLISException {
		ImplWsfCmdResponse response = new ImplWsfCmdResponse(
				this.getCmdno(), errorcode, randomKey, info);
		response.setCurrNeytpeId(this.getCmdSession().getCurNetypeId());
		response.setSequence(getSequence());//设置结果序号
		response.setProgress(getProgress());
		response.setCurrentOids(((ImplCmdSession) this.getCmdSession())
				.getCurrentOids());
		response.setPreviousOids(((ImplCmdSession) this.getCmdSession())
				.getPreviousOids());
		response.setAttribute("IS_SWITCH", this.getAttribute("IS_SWITCH"));
		response.setBuildOmmPara(getBuildOmmPara());
		
		response.setIsAsyncEnd(isAsyncEnd);
		response.setAttribute("ASYN_CMD_NE_COUNT", this
				.getAttribute("ASYN_CMD_NE_COUNT"));
		response.setAttribute("TRUNCATION_LENGTH", this
				.getAttribute("TRUNCATION_LENGTH"));
		response.setAttribute("ASYN_CMD_RANDOM_CODE", this
				.getAttribute("ASYN_CMD_RANDOM_CODE"));
		response.setErrorHeadInfo(headInfo);
		response.setAttribute("CurrNetypeId", this.getCmdSession()
				.getCurNetypeId());

		TimezoneTool.setTimezone((ICmdResponse) this, (ICmdResponse) response);
		if (this.session != null) {
			response.setCurModeTYpeid(session.getCurModeTypeID());
		}

		if (format == null) {
			format = getIMMLDataFormat();
		}

		String[] keys = (String[]) neMap.keySet().toArray(new String[0]);
		response.setAttribute("RUNMML", this.getAttribute("RUNMML"));
		if (this.session != null) {
			response.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
		}
		// begin for clientAPI(emb)
		for (int i = 0; i < keys.length; i++) {
			ImplCmdResponse childResponse = (ImplCmdResponse) neMap
					.get(keys[i]);

			childResponse.setAttribute("RUNMML", this.getAttribute("RUNMML"));
			if (this.session != null) {
				childResponse.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
			}
			// Set on the response inside the loop, so SYSPARA_EXIST is forwarded only when there
			// is at least one child.
			response.setAttribute("SYSPARA_EXIST", this.getAttribute("SYSPARA_EXIST"));
			childResponse.setAttribute("format", this.getAttribute("format"));
			ImplWsfCmdResponse childResponseOther = (ImplWsfCmdResponse) childResponse
					.convertToWsfResponse(format);
			response.appendICmdResponse(keys[i], childResponseOther);
		}

		response.setOmmMoi(getOmmMoi());

		if (isLargeData) {

			dMsg.debug("进入大数据处理");
			// Here the fetch and zip run only when RES_CONVERTED is set. When it is absent, the
			// previously stored downloadFileName is forwarded together with dataIndexMap.
			if (this.getAttribute("RES_CONVERTED") != null) {
				String strLast = fileName.substring(
						(fileName.length() - 4), fileName.length());
				if (strLast.equalsIgnoreCase(".txt")) {
					// For Large Data
					int i = 0;
					while (!this.writeFileDone && i < 60) {
						// write File is not done
						try {
							Thread.sleep(1000);
							i++;
						} catch (InterruptedException e) {
							dMsg.warn("InterruptedException:", e);
						}
					}
					response.setLargeData(true);
					response.setAttribute("dataIndexMap", this.dataIndexMap);

					if (dealWithLargeData(response)) {
						// Strips ".txt" and the large-data directory text, both used as regular
						// expressions, to get the bare zip name. For large-data dir + "abc.txt"
						// the zip is "abc.zip" and the published download name is large-data dir +
						// "abc".
						String tempFileName = this.fileName.replaceAll(
								".txt", "").replaceAll(
								MMLUsfConst.mmlLargeDateDir, "");
						MMLToolUtilities.zipFiles(new File[] { new File(
								fileName) }, MMLUsfConst.mmlLargeDateDir,
								tempFileName + ".zip");

						// 设置数据下载路径
						response.setAckMML("");
						response.setAttribute("downloadFileName", this.fileName.replaceAll(".txt", ""));
						this.setAttribute("downloadFileName", this.fileName.replaceAll(".txt", ""));//构造全局变量，用于输出结果
					}

				} else {
					response.setAttribute("LARGE_DATA_URL", fileName);
					response.setAttribute("downloadFileName", fileName);
				}
			} else {
				response.setLargeData(true);
				response.setAttribute("dataIndexMap", this.dataIndexMap);
				response.setAckMML("");
				response.setAttribute("downloadFileName", this
						.getAttribute("downloadFileName"));
			}

		}
		// end for clientAPI(emb)
		return response;
	}

	/**
	 * Builds the wire response for Telnet clients and also works without a session, in which case
	 * the session-derived fields are skipped. Children are converted recursively with the same
	 * method and the shared format, including large-data children. Large data is downloaded and
	 * unzipped locally; no re-zip or upload follows, and the local file name is published.
	 */
	public synchronized ICmdResponse convertToTelnetResponse(
			IMMLDataFormat format) throws CLISException {
		ImplWsfCmdResponse response = new ImplWsfCmdResponse(
				this.getCmdno(), errorcode, randomKey, info);
		response.setSequence(getSequence());//设置结果序号
		response.setProgress(getProgress());
		response.setBuildOmmPara(getBuildOmmPara());
		
		response.setIsAsyncEnd(isAsyncEnd);
		response.setAttribute("ASYN_CMD_NE_COUNT", this
				.getAttribute("ASYN_CMD_NE_COUNT"));
		response.setAttribute("ASYN_CMD_RANDOM_CODE", this
				.getAttribute("ASYN_CMD_RANDOM_CODE"));
		response.setErrorHeadInfo(headInfo);
		response.setAttribute("SUB_RESPONSE_OSS", this
				.getAttribute("SUB_RESPONSE_OSS"));

		TimezoneTool.setTimezone((ICmdResponse) this, (ICmdResponse) response);
		response.setAttribute("IS_SWITCH", this.getAttribute("IS_SWITCH"));
		response.setAttribute("TRUNCATION_LENGTH", this
				.getAttribute("TRUNCATION_LENGTH"));
		if (this.session != null) {
			response.setCurrentOids(((ImplCmdSession) this.getCmdSession())
					.getCurrentOids());
			response.setPreviousOids(((ImplCmdSession) this.getCmdSession())
					.getPreviousOids());
			response.setCurModeTYpeid(session.getCurModeTypeID());
			response.setCurrNeytpeId(session.getCurNetypeId());
			response.setAttribute("NETYPEDESC_FORMAT", session.getCurNetype());
			response.setAttribute("CurrNetypeId", session.getCurNetypeId());
			response.setAttribute("smSessionId", session
					.getAttribute("sessionid"));
		}
		response.setAttribute("clienttype", this.getAttribute("clienttype"));
		if (format == null) {
			format = getIMMLDataFormat();
		}
		String[] keys = (String[]) neMap.keySet().toArray(new String[0]);
		response.setAttribute("RUNMML", this.getAttribute("RUNMML"));
		response.setAttribute("SYSPARA_EXIST", this.getAttribute("SYSPARA_EXIST"));
		// begin for clientAPI(emb)
		ImplWsfCmdResponse childResponseOthers[] = new ImplWsfCmdResponse[keys.length];
		for (int i = 0; i < keys.length; i++) {
			ImplCmdResponse childResponse = (ImplCmdResponse) neMap
					.get(keys[i]);

			childResponse.setAttribute("RUNMML", this.getAttribute("RUNMML"));

			if (this.session != null) {
				childResponse.setAttribute("NETYPEDESC_FORMAT", this.getCmdSession().getCurNetype());
			}

			childResponse.setAttribute("format", this.getAttribute("format"));
			ImplWsfCmdResponse childResponseOther = (ImplWsfCmdResponse) childResponse
					.convertToTelnetResponse(format);
			childResponseOthers[i] = childResponseOther;
			response.appendICmdResponse(keys[i], childResponseOther);

		}

		response.setOmmMoi(getOmmMoi());

		Map valueMap = response.getParaValueMap();
		if (!this.isLargeData) {

			response.setLargeData(false);
			
			valueMap.putAll(paraValueMap);

		} else {

			// For Large Data
			dMsg.debug("进入大数据处理");
			
			if (this.getAttribute("RES_CONVERTED") == null){
				String strLast = fileName.substring(fileName.length() - 4,
						fileName.length());
				if (strLast.equalsIgnoreCase(".txt")) {
	
					int i = 0;
					while (!this.writeFileDone && i < 60) {
						// write File is not done
						try {
							Thread.sleep(1000);
							i++;
						} catch (InterruptedException e) {
							dMsg.warn("InterruptedException:", e);
						}
					}
					// After a successful fetch the local name is published and stored, then marked
					// by appending "nodelete". The marker also changes the ".txt" suffix check, so
					// a later conversion without RES_CONVERTED takes the non-.txt branch and
					// publishes the marked name.
					if (dealWithLargeData(response)) {
						if (fileName != null && fileName.endsWith("nodelete")) {
							fileName = fileName.replaceAll("nodelete", "");
						}
						response.setAttribute("downloadFileName", fileName);
						this.setAttribute("downloadFileName", fileName);//构造全局变量，用于输出结果
						// 标记该文件已处理
						fileName = fileName + "nodelete";
					}
				} else {
					response.setAttribute("LARGE_DATA_URL", fileName);
					response.setAttribute("downloadFileName", fileName);
				}
			} else {
				response.setAttribute("downloadFileName", this
						.getAttribute("downloadFileName"));
			}
			// Reached on every large-data path here, including after a failed fetch, so the
			// response is marked large and carries dataIndexMap and an empty acknowledgement in
			// each case.
			response.setLargeData(true);
			response.setAttribute("dataIndexMap", this.dataIndexMap);
			response.setAckMML("");
			// end for clientAPI(emb)
		}

		Map systemParaMap = this.sysParaCmd.getParaValueMap();
		synchronized (systemParaMap) {
			valueMap.putAll(systemParaMap);
		}
		response.setRuntimeNeInfo(runtimeNeInfo);
		synchronized (subResponses) {
			response.getSubResponses().putAll(subResponses);
		}

		synchronized (newNeinfosMap) {
			response.getNewNeInfos().putAll(newNeinfosMap);
		}

		response.setAttribute("SYS_SESSION", (Serializable) map
				.get("SYS_SESSION"));
		response.setAttribute("SYS_RANDOM", (Serializable) map.get("SYS_RANDOM"));
		response.setAttribute("format", this.getAttribute("format"));
		response.setNeid(getCurNe());
		response.setNeInfo(getNeInfo());
		response.setAmoName(getAmoName());
		response.setSessionNe(this.getSessionNe());
		response.setNeList(neList);
		Iterator it = this.paraVisibleSet.iterator();
		while (it.hasNext()) {
			response.setParaVisible(((IParaDef) it.next()).getNo(), false);
		}
		return response;
	}

	/**
	 * Uses the given formatter on this response, or falls back to the plain acknowledgement string
	 * when the format is null.
	 */
	protected String getResultFormat(IMMLDataFormat format) throws CLISException {

		if (format != null) {
			return format.convertOutputMML(this);
		}
		return getAckMML();
	}

	/**
	 * Same lookup as getIMMLIteratorDataFormat, but the default is "CLISFORMAT.MML". It returns
	 * whatever FormatTpyeGet holds for the key, which may be null.
	 */
	protected IMMLDataFormat getIMMLDataFormat() {

		IParaValue[] formats = (IParaValue[]) this.getAttribute("format");
		IMMLDataFormat dataFormat = null;
		if (formats != null && formats.length > 0) {
			String formatType = "clisformat." + formats[0].toString();
			dataFormat = (IMMLDataFormat) FormatTpyeGet.getInstance().getType(
					formatType.toUpperCase());
		} else {
			// 缺省为mml格式
			String formatType = "clisformat.mml";
			dataFormat = (IMMLDataFormat) FormatTpyeGet.getInstance().getType(
					formatType.toUpperCase());
		}
		return dataFormat;

	}

	/**
	 * 获取命令响应的字符串
	 * 
	 * @return
	 * @throws CLISException
	 */
	public String getAckMML() throws CLISException {

		// Has a side effect: it pushes this response's OMM MOI into cmdInfo before naming the
		// command, and the parameter part comes from buildMML(true).
		StringBuffer mml = new StringBuffer(ACK_TAG);

		if (cmdInfo != null) {

			this.cmdInfo.setMoi(this.getOmmMoi());

			mml.append(' ');
			mml.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		}

		mml.append(':');

		mml.append(buildMML(true));

		return mml.toString();
	}

	/**
	 * 获取枚举类型对应的字符串描述的命令响应的字符串
	 * 
	 * @return
	 * @throws CLISException
	 */
	public String getAckMMLForEnum() throws CLISException {

		// Same layout as getAckMML, but the parameters come from buildMMLForEnum, which uses the
		// enum descriptions.
		StringBuffer mml = new StringBuffer(ACK_TAG);

		if (cmdInfo != null) {

			this.cmdInfo.setMoi(this.getOmmMoi());

			mml.append(' ');
			mml.append(cmdInfo.getCmdGeneralInfo().getCommandName());
		}

		mml.append(':');

		mml.append(buildMMLForEnum(true));

		return mml.toString();
	}

	/**
	 * 获取命令响应中扩展属性
	 * 
	 * @param key
	 *            属性名称
	 * @return 实例。
	 */
	public Serializable getAttribute(Serializable key) {
		return (Serializable) map.get(key);
	}

	/**
	 * 设置命令响应中扩展属性值
	 * 
	 * @param key
	 *            属性名称
	 * @param ob
	 *            实例
	 */
	public void setAttribute(Serializable key, Serializable ob) {
		map.put(key, ob);
	}

	public int appendIParaValue(IParaDef paraDef, byte[] buffer,
			boolean isintel, int curpos) throws CLISException {
		// Parses one value of the given definition from buffer at curpos and returns the position
		// just after it. For example, curpos 10 and a 4-byte value return 14.
		IParaValue value = ParaValueFactory.parse(paraDef, buffer, isintel,
				curpos);
		appendIParaValue(paraDef.getNo(), value);

		return curpos + value.getByteLen();
	}

	public int appendIParaValue(IParaDef paraDef, byte[] buffer,
			boolean isintel, int intancenum, int curpos) throws CLISException {
		// Reads intancenum values back to back and returns the final position; zero instances
		// return curpos unchanged. Three 2-byte values read from 0 end at 6.
		int pos = curpos;
		for (int i = 0; i < intancenum; i++) {
			pos = appendIParaValue(paraDef, buffer, isintel, pos);
		}
		return pos;
	}

	/**
	 * 校验输入参数名称定义合法性
	 */

	protected IParaDef checkParaValue(String name) throws CLISException {
		// Resolution order: a system-parameter name comes from the system-parameter command;
		// otherwise the name is looked up on cmdInfo, per NE type when the command displays by NE
		// and a session exists. A void definition fails with 8464, and a null definition throws
		// NullPointerException.
		IParaDef paraDef = null;
		if (isOutPara) {
			if (this.sysParaCmd.isOutSysPara(name)) {
				paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(name);
			} else {
				// Only the output side checks for missing command info (8764). The output lookup
				// also pushes the OMM MOI into cmdInfo.
				if (cmdInfo == null) {
					throw new CLISException(8764);
				}

				if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()
						&& session != null) {
					paraDef = MMLToolUtilities
							.getOutputParaFromNameByNetype(cmdInfo, session
									.getCurNetypeId(), name);
				} else {
					paraDef = cmdInfo.getCmdOutputParaInfo(name);
				}
				cmdInfo.setMoi(getOmmMoi());
			}
		} else {
			if (this.sysParaCmd.isInSysPara(name)) {
				paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(name);
			} else {
				if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()
						&& session != null) {
					paraDef = MMLToolUtilities
							.getInputParaFromNameByNetype(cmdInfo, session
									.getCurNetypeId(), name);
				} else {
					paraDef = cmdInfo.getCmdInputParaInfo(name);
				}

			}
		}
		if (paraDef.isVoid()) {
			throw new CLISException(8464);
		}
		// Every returned definition is stamped with the session's NE type id, or with -1 when
		// there is no session, and the same value is cached in netypeid.
		if (session != null) {
			netypeid = session.getCurNetypeId();
		} else {
			netypeid = -1;
		}
		paraDef.setCurrNetypeId(netypeid);
		return paraDef;
	}

	/**
	 * 校验输入参数号定义合法性
	 */
	protected IParaDef checkParaValue(int no) throws CLISException {
		IParaDef paraDef = null;
		// Like the name-based version, but system parameters are also checked against cmdInfo's
		// enable flags for the direction in use. A disabled one is logged and rejected with 9028,
		// while a missing cmdInfo skips that check.
		if (isOutPara) {
			if (this.sysParaCmd.isOutSysPara(no)) {
				if ((cmdInfo != null) && (!cmdInfo.isOutSysParaEnabled(no))) {
					dMsg.warn("Output system parameter:" + no
							+ " access forbidden");
					throw new CLISException(9028);
				}
				paraDef = sysParaCmd.cmdInfo.getCmdOutputParaInfo(no);
			} else {
				if (cmdInfo == null) {
					throw new CLISException(8764);
				}
				if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()
						&& session != null) {
					paraDef = MMLToolUtilities.getOutputParaFromNoByNetype(
							cmdInfo, session.getCurNetypeId(), no);
				} else {
					paraDef = cmdInfo.getCmdOutputParaInfo(no);
				}

			}
		} else {
			if (this.sysParaCmd.isInSysPara(no)) {
				if ((cmdInfo != null) && (!cmdInfo.isInSysParaEnabled(no))) {
					dMsg.warn("Input system parameter:" + no
							+ " access forbidden");
					throw new CLISException(9028);
				}
				paraDef = sysParaCmd.cmdInfo.getCmdInputParaInfo(no);
			} else {
				if (cmdInfo.getCmdGeneralInfo().isDisplaybyne()
						&& session != null) {
					paraDef = MMLToolUtilities.getInputParaFromNoByNetype(
							cmdInfo, session.getCurNetypeId(), no);
				} else {
					paraDef = cmdInfo.getCmdInputParaInfo(no);
				}
			}
		}
		if (paraDef.isVoid()) {
			throw new CLISException(8464);
		} 
		if (session != null) {
			netypeid = session.getCurNetypeId();
		} else {
			netypeid = -1;
		}
		paraDef.setCurrNetypeId(netypeid);
		return paraDef;
	}

	/**
	 * 用被编码的参数号定义和值为复合型参数构造指定值对象
	 */
	public IComplexParaValue createIComplexParaValue(int no)
			throws CLISException {
		// The definition must have type code 8, the only one accepted here; any other type fails
		// with 8468.
		IParaDef paraDef = checkParaValue(no);

		if (paraDef.getType() != 8) {
			throw new CLISException(8468);

		}
		return new ComplexParaValue((IComplexParaDef) paraDef);
	}

	/**
	 * 用被编码的参数名称定义和值为复合型参数构造指定值对象
	 */
	public IComplexParaValue createIComplexParaValue(String name)
			throws CLISException {
		IParaDef paraDef = checkParaValue(name);

		if (paraDef.getType() != 8) {
			throw new CLISException(8468);

		}
		return new ComplexParaValue((IComplexParaDef) paraDef);
	}

	/**
	 * Reads records under Integer keys 0 to size-1. Each record maps field names to values that
	 * are stored through toString, so a null field value throws NullPointerException. A missing
	 * index is skipped, and a key at or beyond size is never read: keys {0, 2} in a two-entry map
	 * process only index 0. A null map adds nothing.
	 */
	public void appendMap(String name, Map value) throws CLISException {
		if (value == null) {
			return;
		}
		Map record;
		int size = value.size();

		IComplexParaValue v;
		for (int i = 0; i < size; i++) {
			record = (Map) value.get(new Integer(i));
			if (record != null) {
				v = createIComplexParaValue(name);
				String[] fieldnames = (String[]) record.keySet().toArray(
						new String[0]);
				for (int j = 0; j < fieldnames.length; j++) {
					v.setValue(fieldnames[j], record.get(fieldnames[j])
							.toString());
				}
				appendIComplexParaValue(name, v);
			}
		}
	}

	public void setContinueRun(boolean continuerun) {
		this.continuerun = continuerun;
	}

	public boolean isContinueRun() {
		return this.continuerun;
	}

	/**
	 * Sends "clis inform:msg=<escaped text>;" through the PPU server service under this session's
	 * id. Null or empty text sends nothing. Remote failures and a missing session (8716) are only
	 * logged, and a non-zero result logs the returned acknowledgement.
	 */
	public void processReport(String info) {
		try {
			if (info != null && !"".equals(info)) {
				MmlPPUServerService service = MMLSupportToolService
						.getMmlPPUServerService();
				StringBuffer sb = new StringBuffer("clis inform:msg=");
				sb.append(repStr(info));
				sb.append(';');
				ICmdResponse response = null;
				
					try{
						response = service.execute(sb.toString(),getCmdSession().getSessionId(), 0);
					}catch(RemoteException e)
					{
						dMsg.error("processReport Remote Exception",e);
					}
			
				if (response != null && response.getResultCode() != 0) {
					dMsg.warn(response.getAckMML());
				}
			}
		} catch (CLISException e) {
			dMsg.warn(e.getMessage(), e);
		}
	}

	/**
	 * Null keys are rejected up front and yield null rather than a map lookup.
	 */
	public ICmdResponse getICmdResponse(String neInfo) {
		if (neInfo == null) {
			return null;
		}
		return (ICmdResponse) neMap.get(neInfo);
	}

	/**
	 * Null keys or responses are ignored without error; see neList for how a repeated key is
	 * handled.
	 */
	public void appendICmdResponse(String neInfo, ICmdResponse response) {
		if (neInfo == null || response == null) {
			return;
		}
		neMap.put(neInfo, response);
		neList.add(neInfo);
	}

	protected List getParaValueList(int no, boolean ischeck)
			throws CLISException {
		// Collects this object's values for the parameter first, then each child's values in
		// neList order. Every child must extend AbstractServerCmdDataOperate.
		List list = new ArrayList();
		list.addAll(super.getParaValueList(no, ischeck));
		for (int i = 0; i < neList.size(); i++) {
			ICmdResponse child = (ICmdResponse) neMap.get(neList.get(i));
			list
					.addAll(((AbstractServerCmdDataOperate) child)
							.getParaValueList(no, ischeck));
		}
		return list;
	}

	public IComplexParaValue[] getNeInfo() throws CLISException {
		// For a multi-NE operation, returns the "multine" values of the session's multineentity
		// attribute, which must be present. Otherwise it returns null.
		if (session != null && this.getCmdSession().isMultiOperate()) {
			MultiNeInterfaceEntity entity = (MultiNeInterfaceEntity) session
					.getAttribute("multineentity");
			return (IComplexParaValue[]) entity.getValue("multine");
		} else {
			return null;
		}
	}

	public int getCurNe() throws CLISException {
		return this.neid;
	}

	public void setCurNe(int neid) {
		this.neid = neid;
	}

	public String getAmoName() throws CLISException {
		// Returns the session's "emspath" attribute, or null when there is no session.
		if (session != null) {
			return (String)this.getCmdSession().getAttribute("emspath");
		} 
		return null;
	}
	
	public Map getNewNeInfos() throws CLISException {
		return newNeinfosMap;
	}

	public ManagedElementInfo getRuntimeNeInfo() throws CLISException {
		return runtimeNeInfo;
	}

	public void setRuntimeNeInfo(ManagedElementInfo neinfo)
			throws CLISException {
		this.runtimeNeInfo = neinfo;
	}

	public Map getSubResponses() throws CLISException {
		return subResponses;
	}

	public ICmdBroadCast getExtBroadCast() {
		return broadcast;
	}

	private String getDate() {
		// Fields are not zero-padded, and month is shifted from Calendar's 0-based value. The
		// result has the form "year-month-day hour-min-sec msec ", with a trailing space.
		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);

		int month = cal.get(Calendar.MONTH) + 1;

		int day = cal.get(Calendar.DAY_OF_MONTH);

		int hour = cal.get(Calendar.HOUR_OF_DAY);

		int min = cal.get(Calendar.MINUTE);

		int sec = cal.get(Calendar.SECOND);

		int msec = cal.get(Calendar.MILLISECOND);

		String time = year + "-" + month + "-" + day + " " + hour + "-" + min
				+ "-" + sec + " " + msec + " ";
		return time;
	}

	/**
	 * Long.MIN_VALUE until the full constructor or setCurModeTYpeid sets it.
	 */
	private long modetypeid = Long.MIN_VALUE;

	public long getCurModeTYpeid() throws CLISException {
		return modetypeid;
	}

	public void setCurModeTYpeid(long modetypeid) throws CLISException {
		this.modetypeid = modetypeid;
	}

	public Object clone() throws CloneNotSupportedException {
		// Starts from the minimal constructor and copies the state across. Collections become new
		// containers holding the same elements, while cmdInfo, sysParaCmd, session, runtimeNeInfo
		// and broadcast are shared with the original. subResponses and newNeinfosMap become plain
		// LinkedHashMaps rather than synchronized wrappers.
		ImplCmdResponse response = new ImplCmdResponse(randomKey);
		response.setOmmMoi(getOmmMoi());
		response.paraVisibleSet = (HashSet) this.paraVisibleSet.clone();
		response.paraValueMap = (HashMap) this.paraValueMap.clone();
		response.cmdInfo = cmdInfo;
		response.sysParaCmd = sysParaCmd;
		response.session = session;
		response.currentMapSize = currentMapSize;
		response.writeFileSize = writeFileSize;
		response.mapLimitSize = mapLimitSize;
		response.isLargeData = isLargeData;
		response.fileName = fileName;
		response.dataIndexMap = (HashMap) this.dataIndexMap.clone();
		response.writeFileDone = writeFileDone;
		response.dealDone = dealDone;
		response.errorcode = errorcode;
		response.info = info;
		response.continuerun = continuerun;
		response.map = (HashMap) this.map.clone();
		response.neMap = (HashMap) this.neMap.clone();
		response.neList = (ArrayList) this.neList.clone();
		response.neid = neid;
		response.subResponses = cloneMap(subResponses);
		response.newNeinfosMap = cloneMap(newNeinfosMap);
		response.runtimeNeInfo = runtimeNeInfo;
		response.broadcast = broadcast;
		response.modetypeid = modetypeid;
		response.fileName = fileName;
		response.fileName = fileName;
		response.fileName = fileName;
		response.headInfo = headInfo;
		response.netypeid = netypeid;
		response.isAsyncEnd = isAsyncEnd;
		response.sequence = sequence;
		return response;
	}

	private Map cloneMap(Map map) {
		// Copies every entry into a new LinkedHashMap in the source's key order; keys and values
		// themselves are shared.
		LinkedHashMap desMap = new LinkedHashMap();

		Iterator iter = map.keySet().iterator();
		for (int i = 0; i < map.size(); i++) {
			Object obj = iter.next();
			desMap.put(obj, map.get(obj));
		}
		return desMap;
	}

	/**
	 * Builds the system-parameter response from the "LOCAL_MOI" command definition with the
	 * argument 10. On either failure it returns null, and RemoteException is not logged. A null
	 * result makes later sysParaCmd calls in checkParaValue and the converters throw
	 * NullPointerException.
	 */
	public static ImplSysParaResponse getSysParaResponse() {
		try {
			return new ImplSysParaResponse(MMLSupportToolService
					.getMmlPPUInfoService().getCmdInfo(
							"LOCAL_MOI",
							10));
		} catch (RemoteException e) {
			return null;
		} catch (CLISException e) {
			dMsg.warn("CLISException:", e);
			return null;
		}
	}

	private boolean dealWithLargeData(ImplWsfCmdResponse response) {
		try {
			// The remote name is fileName with ".txt" removed, and the zip is fetched from this
			// response's OMM MOI. Returns false after copying the error onto both this object and
			// the response, and clears isLargeData.
			getFileFromFtp(fileName.replaceAll(".txt", ""), this.getOmmMoi());
			return true;
		} catch (CLISException e) {
			dMsg.info("CLISException occur when getFileFromFtp:", e);

			this.errorcode = e.getErrorcode();
			this.isLargeData = false;

			response.setResultCode(e.getErrorcode());
			response.setLargeData(false);
			String errorHead;
			// Falls back to the numeric error code as text when the localized lookup throws. When
			// the exception has no detail, the head text is also used as the detail.
			try {
				errorHead = MMLSupportToolService.getMmlPPUInfoService()
						.getErrorLocalInfo(e.getErrorcode());
			} catch (Exception e1) {
				errorHead = String.valueOf(e.getErrorcode());
			}
			if (e.getDetailInfo() == null) {

				headInfo = errorHead;
				info = errorHead;

				response.setErrorHeadInfo(errorHead);
				response.setErrorDetailInfo(errorHead);
			} else {
				headInfo = errorHead;
				info = e.getDetailInfo();
				response.setErrorHeadInfo(errorHead);
				response.setErrorDetailInfo(e.getDetailInfo());
			}
			return false;
		}
	}

	/**
	 * 从ftp中获取大数据文件
	 * 
	 * @param serverFileName
	 * @throws CLISException
	 */

	private void getFileFromFtp(String serverFileName, String moi)
			throws CLISException {

		String filePath = MMLUsfConst.mmlLargeDateDir;
		// Creates the large-data directory when needed, then downloads "<serverFileName>.zip" into
		// it in binary mode (FTP type I) from the NE's FTP client. A missing client or an FTP
		// error becomes 9040.
		File largeFile = new File(filePath);
		if (!largeFile.exists()) {
			largeFile.mkdirs();
		}
		FtpClient fc = null;
		String remoteZipName = serverFileName + ".zip";
		try {
			fc = AmfServiceAccess.getAmfServerService().getFtpClient(moi);
			if (fc == null) {
				throw new CLISException(9040);
			}
			fc.setType('I');
			fc.get(filePath, serverFileName + ".zip");

			// Drops the first two "/"-separated segments before unzipping the local copy. For
			// example, "a/b/c" becomes "b/c" and then "c", so the local zip is large-data dir +
			// "c.zip".
			serverFileName = serverFileName.substring(serverFileName
					.indexOf("/") + 1);
			serverFileName = serverFileName.substring(serverFileName
					.indexOf("/") + 1);
			MMLToolUtilities.unZip(MMLUsfConst.mmlLargeDateDir,
					MMLUsfConst.mmlLargeDateDir + serverFileName + ".zip");
			File txtFile = new File(serverFileName + ".zip");
			if (txtFile.exists()) {
			}

		} catch (FtpClientException e) {
			throw new CLISException(9040, new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
		} finally {
			if (fc != null) {
				try {
					// The remote zip is deleted and the session quit whenever a client was
					// obtained, even after a failed download; errors in either step are only
					// logged.
					fc.delete(remoteZipName);
				} catch (Exception e) {
					dMsg.info(e);
				}
				try {

					fc.quit();
				} catch (FtpClientException ex) {
					dMsg.info(ex);
				}
				fc = null;
			}
		}
	}

	private void putFileToFtpDirectory(String remoteFilePath,
			String localFilePath, String fileName) throws CLISException {

		FtpClient fc = null;
		// Connects with the client context's FTP settings and creates the remote directory,
		// ignoring any mkdir failure. Both paths are joined with "/", so a path that already ends
		// in "/" gets a double slash.
		FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl) FtpClntServiceImpl
				.getInstance();
		try {
			fc = ftpclntSvr.getFtpClientForUEP(ClientContext.getInstance()
					.getFtpContext());
			try {
				fc.mkdir(remoteFilePath);
			} catch (Exception e) {
			}
			remoteFilePath += "/" + fileName;
			localFilePath += "/" + fileName;
			File tempFile = new File(localFilePath);
			// A missing local file is skipped without error. After a successful put, the local
			// file is deleted. Any failure is logged and rethrown as 9040, and the client is quit
			// in every case.
			if (tempFile.exists()) {
				fc.put(localFilePath, remoteFilePath, false);
				tempFile.delete();
			}
		} catch (Exception e) {
			dMsg.error(e.getMessage());
			throw new CLISException(9040);
		} finally {
			if (fc != null) {
				try {
					fc.quit();
				} catch (FtpClientException e) {
					dMsg.info(e.getMessage());
					fc = null;
				}
			}
		}
	}

	public boolean getIsAsyncEnd() {
		return isAsyncEnd;
	}

	public void setIsAsyncEnd(boolean is_async_end) {
		this.isAsyncEnd = is_async_end;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}
}
