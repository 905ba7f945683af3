/*
 * Holds the result of one MML command: its result code, error texts, a free-form attribute map,
 * and its output parameter values. Values come either from the superclass's in-memory paraValueMap
 * or, when the large-data flag is set, from a result text file fetched over FTP. Large-data reads
 * first call getFileFromFtp, which downloads and unzips the archive once and rewrites the
 * "downloadFileName" attribute to the local path. Next, getParaIndexFromeFile finds the
 * "index<no>=" positions in that file, MMLValueIterator reads the values at those positions, and
 * parseParaValue turns them into IParaValue objects. Sub-responses for other network elements are
 * attached by key, and their values are merged into this response's values by getParaValueList.
 */
package com.talletia.ums.mml.common.impl;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdBroadCast;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdSession;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.api.common.mml.ppu.entity.common.ManagedElementInfo;
import com.talletia.ums.mml.common.factory.ParaValueFactory;
import com.talletia.ums.mml.common.format.FormatTpyeGet;
import com.talletia.ums.mml.common.format.IMMLDataFormat;
import com.talletia.ums.mml.common.format.IMMLIterativeDataFormat;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.tool.SyncObjManager;
import com.talletia.ums.mml.common.util.AckMMLIterator;
import com.talletia.ums.mml.common.util.ComplexParaResult;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.mml.common.util.MMLValueIterator;
import com.talletia.ums.mml.common.util.ParaResult;
import com.talletia.ums.uep.api.ClientContext;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.ErrorCodeException;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClient;
import com.talletia.ums.uep.protocol.ftpclient.api.FtpClientException;
import com.talletia.ums.uep.protocol.ftpclient.entry.FtpClntServiceImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImplWsfCmdResponse extends AbstractWsfCmdDataOperate implements
		ICmdResponse {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 2059835836218303630L;

	long resultCode = 0;

	int randomKey = 0;

	String info = null;

	String headInfo = null;

	/**
	 * Stored for isContinueRun only; nothing else in this class reads it.
	 */
	private boolean continuerun = false;

	private String ackMML = null;

	/**
	 * Maps a network-element key to its sub-response. It is filled together with neList by
	 * appendICmdResponse, and neList keeps the order in which the keys were added.
	 */
	private Map neMap = new HashMap();

	// ***************多网元相关*******************
	// 记录当前命令响应的网元编号
	private int neid = 0;

	// 记录每一个子命令响应
	private Map subResponses = Collections
			.synchronizedMap(new LinkedHashMap());

	// ******************带返回网元相关********************
	// 记录产生的新网元
	private Map newNeinfosMap = Collections
			.synchronizedMap(new LinkedHashMap());

	// 记录当前网元的实时信息
	private ManagedElementInfo runtimeNeInfo = null;
	// 属性
	private Map attribute;
	/**
	 * Set in the FTP finally blocks once a download has been attempted, so later calls to
	 * getFileFromFtp skip the transfer. A failed attempt also leaves a "ftpException" attribute,
	 * which is rethrown before this flag is checked.
	 */
	private boolean hasGetFTPFile = false;
	/**
	 * Chooses between in-memory values and file-backed values in every reader below. getAckMML
	 * clears it for the duration of a format conversion.
	 */
	private boolean isLargeData = false;
	public final String ackMMLIndexTag = "ackMML";

	private static DebugPrn dMsg = new DebugPrn(ImplWsfCmdResponse.class
			.getName());
	//记录pesskey
	private int pessKey = 100;
	
	boolean isAsyncEnd = false;//异步命令界面交互是否结束
	
	long sequence = 0;//异步命令序号
	//记录网元的类型id
	private long currNeytpeId = Long.MAX_VALUE;
	/**
	 * Local text file used for timing-task results instead of downloadFileName. It is set by
	 * getFileFromFtp on its first timing-task call, or by setPath, and deleteFileByTimngTask
	 * removes the file it names.
	 */
	private String strFilePath = null;
	//记录要清除的临时文件
	private List<String> filePaths = new ArrayList<String>();
	
	/**
	 * Marks the object as holding output parameters and starts it with an empty attribute map.
	 * Parameter values and attributes are added later through the inherited setters and
	 * setAttribute.
	 */
	public ImplWsfCmdResponse(int cmdno , long resultCode,
			int randomKey , String info) throws CLISException {

		this.isOutPara = true;
		this.cmdno = cmdno;
		this.resultCode = resultCode;
		this.randomKey = randomKey;
		this.info = info;
		this.attribute = new HashMap();
	}

	@Override
    public int getCmdno() {
		return this.cmdno;
	}

	@Override
	public ICmdSession getCmdSession() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public int getRandomkey() {
		return this.randomKey;
	}

	@Override
	public long getResultCode() {
		return this.resultCode;
	}

	public void setResultCode(long errorcode) {
		this.resultCode = errorcode;
	}

	public String getErrorHeadInfo() {
		return this.headInfo;
	}

	public void setErrorHeadInfo(String errorheadInfo) {
		this.headInfo = errorheadInfo;
	}

	/**
	 * 获取错误代码明细信息
	 * 
	 */
	@Override
	public String getErrorDetailInfo() {
		return this.info;
	}

	public void setErrorDetailInfo(String errorDetailInfo) {
		this.info = errorDetailInfo;
	}

	/**
	 * Renders the output through a formatter chosen by the first "format" attribute value. Its
	 * text gets the prefix "clisformat." and is upper-cased, so a value whose text is "csv"
	 * selects "CLISFORMAT.CSV". With no format value, "CLISFORMAT.OPTIMIZE" is used.
	 */
	@Override
	public String getAckMML() throws CLISException {

		if (!this.isLargeData()) {

			IParaValue[] formats = (IParaValue[]) getAttribute("format");
			IMMLDataFormat dataFormat = null;
			String formatType = null;
			if (formats != null && formats.length > 0) {
				formatType = "clisformat." + formats[0].toString();
			} else {
				formatType = "clisformat.optimize";
			}
			formatType = formatType.toUpperCase();
			dataFormat = (IMMLDataFormat) FormatTpyeGet.getInstance().getType(
					formatType.toUpperCase());
			return dataFormat.convertOutputMML(this);
		}

		// In large-data mode the flag is cleared while the formatter works on this object, so any
		// value reads made on it during conversion take the in-memory branches. The flag is set
		// back once conversion has returned.
		this.isLargeData = false;
		IParaValue[] formats = (IParaValue[]) getAttribute("format");
		IMMLDataFormat dataFormat = null;
		String formatType = null;
		if (formats != null && formats.length > 0) {
			formatType = "clisformat." + formats[0].toString();
		} else {
			formatType = "clisformat.optimize";
		}
		dataFormat = (IMMLDataFormat) FormatTpyeGet.getInstance().getType(
				formatType.toUpperCase());
		String output = dataFormat.convertOutputMML(this);
		this.isLargeData = true;
		return output;
	}

	public String getAckMMLForEnum() throws CLISException {
		throw new UnsupportedOperationException();
	}

	public void setAckMML(String mml) {
		this.ackMML = mml;
	}

	/**
	 * 返回一附加属性信息
	 * 
	 * @param key
	 *            关键字
	 */
	@Override
	public Serializable getAttribute(Serializable key) {
		return (Serializable) this.attribute.get(key);

	}

	/**
	 * 设置附加属性信息
	 * 
	 * @param key
	 *            关键字
	 * @param ob
	 *            值
	 */
	@Override
	public void setAttribute(Serializable key, Serializable ob) {
		this.attribute.put(key, ob);

	}

	public int appendIParaValue(IParaDef paraDef, byte[] buffer, boolean isintel,
			int curpos) throws CLISException {
		throw new UnsupportedOperationException();
	}

	public int appendIParaValue(IParaDef paraDef, byte[] buffer, boolean isintel,
			int intancenum, int curpos) throws CLISException {
		throw new UnsupportedOperationException();
	}

	@Override
	public IComplexParaValue createIComplexParaValue(int no)
			throws CLISException {
		throw new UnsupportedOperationException();
	}

	@Override
	public IComplexParaValue createIComplexParaValue(String name)
			throws CLISException {
		throw new UnsupportedOperationException();
	}

	public void appendMap(String name, Map value) throws CLISException {
		throw new UnsupportedOperationException();
	}

	public void setContinueRun(boolean continuerun) {
		this.continuerun = continuerun;
	}

	public boolean isContinueRun() {
		return this.continuerun;
	}

	public void processReport(String info) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ICmdResponse getICmdResponse(String neInfo) {
		// A null key and an unknown key both give null.
		if (neInfo == null) {
			return null;
		}
		return (ICmdResponse) neMap.get(neInfo);
	}

	private List neList = new ArrayList();

	public void appendICmdResponse(String neInfo,ICmdResponse response){
		// Null keys or responses are ignored. A repeated key replaces the stored response but is
		// appended to neList again, so getParaValueList then visits that response once for each
		// append.
		if ((neInfo == null) || (response == null)) {
			return;
		}
		neMap.put(neInfo, response);
		neList.add(neInfo);
	}
	
	/**
	 * 汇总本响应及各网元子响应中指定参数的所有值
	 */
	@Override
	protected List getParaValueList(int no, boolean ischeck) throws CLISException {
		List list = new ArrayList();
		list.addAll(getParaValueListWSF(no, ischeck));
	  for(int i = 0 ; i<neList.size() ; i++){
	  	ICmdResponse child = (ICmdResponse)neMap.get(neList.get(i));
	  	// Every sub-response is cast to ImplWsfCmdResponse to reach getParaValueListWSF, so each
	  	// response passed to appendICmdResponse has to be of this class.
	  	list.addAll(((ImplWsfCmdResponse)child).getParaValueListWSF(no, ischeck));
	  }
	  
		return list;
	}

	private IComplexParaValue[] multine = null;

	public IComplexParaValue[] getNeInfo() {
		return multine;
	}

	public void setNeInfo(IComplexParaValue[] multine) {
		this.multine = multine;
	}

	/**
	 * ********************************************** 变关注范围相关接口 *
	 * **********************************************
	 **/
	// 记录当前命令响应所对应的pmu名
	private String amoName = null;

	// 记录当前命令响应所对应的Sessions号
	private int sessionneid = 0;

	// ************变关注范围相关************
	public void setNeid(int neid) {
		this.neid = neid;
	}

	public int getCurNe() {
		return this.neid;
	}

	public String getAmoName() {
		return this.amoName;
	}

	public void setAmoName(String amoName) {
		this.amoName = amoName;
	}

	public int getSessionNe() throws CLISException {
		return this.sessionneid;
	}

	public void setSessionNe(int sessionneid) {
		this.sessionneid = sessionneid;
	}

	public Map getNewNeInfos() throws CLISException {
		return newNeinfosMap;
	}

	public ManagedElementInfo getRuntimeNeInfo() throws CLISException {
		return runtimeNeInfo;
	}

	public Map getSubResponses() throws CLISException {
		return this.subResponses;
	}

	public void setRuntimeNeInfo(ManagedElementInfo neinfo)
			throws CLISException {
		this.runtimeNeInfo = neinfo;
	}

	public ICmdBroadCast getExtBroadCast() {
		return null;
	}

	protected List getParaValueListWSF(int no, boolean ischeck) throws CLISException {
		// Numbers above 1000 are always served from paraValueMap, whatever the large-data flag
		// says. A missing entry is created as an empty list, and the stored list itself is
		// returned, so callers that add to it change the stored values.
		if (no > 1000) {
			Integer key = new Integer(no);
			List list = (List) paraValueMap.get(key);
			if (list == null) {
				list = new ArrayList();
				paraValueMap.put(key, list);
			}
			return list;

		}
		if (!this.isLargeData) {
			return super.getParaValueList(no, ischeck);
		}
		String fileName = "";
		// The download must happen before the attribute check, because getFileFromFtp is what
		// rewrites "downloadFileName" to the local text file.
		getFileFromFtp();
		if (getAttribute("downloadFileName") == null) {
			dMsg.warn("Exception occur when getParaValueListWSF by no:" + no
					+ " response is invalid.");
			throw new CLISException(8128l);
		}
		
		// Timing-task results are read from strFilePath, which getFileFromFtp filled when it
		// unzipped the archive.
		if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
			fileName = strFilePath;
		}else{
			fileName = (String) getAttribute("downloadFileName");
			
			// A path starting with "./temp/" keeps only its last segment and is moved under the
			// runtime uca-mml.pmu directory. For example, "./temp/a/r1.txt" becomes RUNTIME_PATH +
			// "/ppus/uca.ppu/uca-mml.pmu/r1.txt".
			if (fileName.startsWith("./temp/", 0)) {
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
				fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
			}
		}
		
		int[] index = getParaIndexFromeFile(fileName, no);

		// An empty index means the parameter line was not found or could not be read, and the
		// result is an empty list rather than an exception.
		if (index.length == 0) {
			return new ArrayList(0);
		}

		Iterator it = new MMLValueIterator(index, fileName, no,
				(Map) getAttribute("dataIndexMap"));

		List list = Collections.synchronizedList(new ArrayList());

		IParaDef paraDef = checkParaValue(no);
		// Passes this response's network-element type id to the definition. That id is
		// Long.MAX_VALUE until setCurrNeytpeId is called.
		paraDef.setCurrNetypeId(this.getCurrNeytpeId());
		while (it.hasNext()) {
			// The AMO MOI is copied from getOmmMoi only when the definition has none yet, so one
			// that is already set is kept.
			if (paraDef.getAmoMoi() == null) {
				paraDef.setAmoMoi(this.getOmmMoi());
			}
			list.add(parseParaValue(paraDef, (String) it.next()));
		}
		return list;
	}

	
    public IComplexParaValue[] getIComplexParaValueByNo(int no,int beginIndex,int endIndex)
    throws CLISException,IOException, ClassNotFoundException{
    	// Only the first value's type is checked. An empty range gives an empty array, and a first
    	// value that is not complex gives CLISException 8460.
    	IParaValue[] values = this.getIParaValueByNo(no,beginIndex,endIndex);
    	int size=values.length;
    	if(size >0){
    		if(!(values[0] instanceof IComplexParaValue)){
    			throw new CLISException(8460L);
    		}
    		IComplexParaValue[] vs = new IComplexParaValue[size];
    		for(int i=0;i<size;i++){
    			vs[i] = (IComplexParaValue)values[i];
    		}
    		return vs;
    	}
    	return new IComplexParaValue[0];

    }
	
    public IParaValue[] getIParaValueByNo(int no,int beginIndex,int endIndex)
    throws CLISException,IOException, ClassNotFoundException{
		List list = new ArrayList();
		// Returns every stored value for numbers above 1000; beginIndex and endIndex are not
		// applied on this path.
		if (no > 1000) {
			Integer key = new Integer(no);
			List l = (List) paraValueMap.get(key);
			if (l == null) {
				l = new ArrayList();
				paraValueMap.put(key, l);
			}
			list = l;

		}else{
			if (!isLargeData) {
					List l = super.getParaValueList(no,false);
					//此处还需要考虑边界
					list = new ArrayList();
					// Both bounds are inclusive: begin 0 and end 2 copy three values. A bound
					// outside the stored list throws IndexOutOfBoundsException from List.get.
					for(int i = beginIndex;i<=endIndex;i++){
						list.add(l.get(i));
					}
			}else{
				String fileName = "";
				getFileFromFtp();
				if (getAttribute("downloadFileName") == null) {
					dMsg.warn("Exception occur when getParaValueListWSF by no:" + no
							+ " response is invalid.");
					throw new CLISException(8128l);
				}
				
				if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
					fileName = strFilePath;
				}else{
					fileName = (String) getAttribute("downloadFileName");
					
					if (fileName.startsWith("./temp/", 0)) {
						fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
						fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
					}
				}
				int[] index = null;
				String prePath = (String) getAttribute("largeIndexFile");
				// When "largeIndexFile" holds a path prefix, the index and the values come from
				// files derived from it. With the prefix "/r/out" and no 5, the serialized index
				// map is read from "/r/out_index.txt", its list is taken from key "index5", and
				// the values are read from "/r/out_5.txt".
				if (null != prePath) { // 通读场景
					// The whole read and parse runs under the lock object returned by
					// SyncObjManager.getLargeFileSynObj, so only one block synchronized on it runs
					// at a time.
					Object syncObj = SyncObjManager.getLargeFileSynObj();
					synchronized (syncObj) {
						String indexPath = prePath + "_index.txt";

						Map indexMap = (Map)MMLToolUtilities.readObjectFromFile(
							new File(indexPath).getName(), new File(indexPath).getParent() + File.separator);
						if (indexMap == null) {
							indexMap = new HashMap();
						}

						// A missing index file or a missing key both give an empty index, which
						// results in an empty array.
						List indexList = (List) indexMap.get("index" + no);
						if (indexList == null) {
							indexList = new ArrayList();
						}

						index = new int[indexList.size()];
						for (int i = 0; i < indexList.size(); i++) {
							index[i] = ((Integer) indexList.get(i)).intValue();
						}

						if (index.length == 0) {
							list = new ArrayList(0);
						} else {
							Iterator it = null;
							String fp = prePath + "_" + no + ".txt";

							it = new MMLValueIterator(index, fp, no,
								(Map) getAttribute("dataIndexMap"), beginIndex, endIndex);

							List l = Collections.synchronizedList(new ArrayList());

							IParaDef paraDef = checkParaValue(no);
							paraDef.setCurrNetypeId(this.getCurrNeytpeId());
							while (it.hasNext()) {
								if (paraDef.getAmoMoi() == null) {
									paraDef.setAmoMoi(this.getOmmMoi());
								}
								l.add(parseParaValue(paraDef, (String) it.next()));
							}
							list = l;
						}
					}
				} else {
					// Without a prefix, the positions come from the single downloaded result file,
					// and MMLValueIterator limits the read to the requested range.
					index = getParaIndexFromeFile(fileName, no);
					if (index.length == 0) {
						list = new ArrayList(0);
					}else{
						Iterator it = null;
						it = new MMLValueIterator(index, fileName, no,
								(Map) getAttribute("dataIndexMap"),beginIndex,endIndex);
						List l = Collections.synchronizedList(new ArrayList());
						IParaDef paraDef = checkParaValue(no);
						paraDef.setCurrNetypeId(this.getCurrNeytpeId());
						while (it.hasNext()) {
							if (paraDef.getAmoMoi() == null) {
								paraDef.setAmoMoi(this.getOmmMoi());
							}
							l.add(parseParaValue(paraDef, (String) it.next()));
						}
						list = l;
					}
				}
						
			}
		}
		IParaValue[] values = (IParaValue[])list.toArray(new IParaValue[list.size()]);
		return values;
    }
	
    public int getParaSize(int no)
    throws CLISException,IOException, ClassNotFoundException{
    	// In memory, the result is the full size of the superclass list for this number.
    	if (!isLargeData) {
    		//这里的逻辑效率有待提高，不应该调用父类是的方法，应该统计相应的size
				return super.getParaValueList(no,false).size();
		}
		String fileName = "";
		getFileFromFtp();
		if (getAttribute("downloadFileName") == null) {
			dMsg.warn("Exception occur when getParaValueListWSF by no:" + no
					+ " response is invalid.");
			throw new CLISException(8128l);
		}
		
		if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
			fileName = strFilePath;
		}else{
			fileName = (String) getAttribute("downloadFileName");
			
			if (fileName.startsWith("./temp/", 0)) {
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
				fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
			}
		}
		
		int[] index = null;
		String prePath = (String) getAttribute("largeIndexFile");
		if (null != prePath) { // 通读场景
				String indexPath = prePath + "_index.txt";

				Map indexMap = (Map)MMLToolUtilities.readObjectFromFile(
					new File(indexPath).getName(), new File(indexPath).getParent() + File.separator);
				if (indexMap == null) {
					indexMap = new HashMap();
				}

				List indexList = (List) indexMap.get("index" + no);
				if (indexList == null) {
					indexList = new ArrayList();
				}

				index = new int[indexList.size()];
				for (int i = 0; i < indexList.size(); i++) {
					index[i] = ((Integer) indexList.get(i)).intValue();
				}

		} else {
			index = getParaIndexFromeFile(fileName, no);
		}
		
		// No index at all, or an empty one, counts as zero values.
		if(index==null || index.length==0){
			return 0;
		}
	
		// The count is one less than the number of index entries, so an index of 4 entries reports
		// 3. getInstanceCount and getAllInstanceCount count in the same way.
		return index.length-1;
	}
	@Override
	protected List getParaValueListForSet(int no, boolean ischeck) throws CLISException {
		return getParaValueListWSF(no, ischeck);
	}

	@Override
	protected List getParaValueList(String name) throws CLISException {
		// The output parameter name is turned into its number through the command's output
		// parameter definitions.
		return getParaValueListWSF(this.getCmdInfo().getCmdOutputParaInfo(
				name).getNo(), false);
	}

	@Override
	public List getParaValueList(int no) throws CLISException {
		return getParaValueListWSF(no, false);
	}
	
	/*
	 * 得到返回结果的目录路径
	 */
	private String getDefaultResultFolder() throws IOException {
		// Builds RUNTIME_PATH + "/ppus/uca.ppu/uca-mml.pmu/log/<cmdno>-<yyyyMMddHHmmssSSS>/".
		// Command 12 gets a folder named "12-" followed by a millisecond timestamp, so repeated
		// calls normally get separate folders.
		SimpleDateFormat formatedTime = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String time = formatedTime.format(new Date());

		StringBuffer filename = new StringBuffer();
		String folderPath = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/";
		filename.append(folderPath);
		filename.append("log");
		filename.append(System.getProperty("file.separator"));
		filename.append(this.getCmdno());
		filename.append("-");
		filename.append(time);		
		filename.append(System.getProperty("file.separator"));
		
		File folder = new File(filename.toString());
		 dMsg.info("path："+folder.getAbsolutePath());
		if (!folder.exists()) {
			folder.mkdirs();
		}
		
		// A backslash is appended to the absolute path. getFileFromFtp joins file names directly
		// onto this value.
		return folder.getAbsolutePath()+"\\";
	}
	/**
	 * Brings a large result to local disk once, by one of two routes. Timing tasks unzip into the
	 * timing-task temp directory and set strFilePath. Other results download into a new log
	 * folder, and the local text path is written back to "downloadFileName". Calls after the first
	 * either return at once or rethrow the stored failure.
	 */
	public void getFileFromFtp() throws CLISException {
		// 如果使用的是Telnet通道,不进行业务响应结果文件的上传、下载
		if("TELNET".equals((String)getAttribute("clienttype"))
				|| "true".equals(getAttribute("noftp"))){
			return;
		}
		
		// 对getFileFromFtp存在重入的第二次使用异常
		if (getAttribute("ftpException") != null) {					
			throw (CLISException)getAttribute("ftpException");
		}
		
		if ((hasGetFTPFile) || !isLargeData) {
			// 如果已下载文件，或者要求不加载文件则直接返回
			return;
		}
		
		//文件名含@时不需要进行文件下载
		String strFileNameOrUrl = (String)getAttribute("downloadFileName");
		// A download name containing "@" is not fetched outside timing tasks. In that case
		// getParaIndexFromeFile returns no index when "LARGE_DATA_URL" is set.
		if((strFileNameOrUrl.contains("@"))
				&& (getAttribute("MML-TIMING-TASK")==null || ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("false"))){
			getAttribute("LARGE_DATA_URL");
			return;
		}
		
		//定时任务大数据导出下载,根据MML-TIMING-TASK标志读取文件做处理
		if(getAttribute("MML-TIMING-TASK") != null && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
			
			//mml定时任务功能的临时文件缓存目录
			if(strFilePath == null){
				String strCilentRuntime = MMLUsfConst.MML_TIMINGTASK_TEMPPATH;				
				File tempDir = new File(strCilentRuntime);
				if(!tempDir.exists()){
					tempDir.mkdirs();
				}
				//下载文件
				MMLToolUtilities.uploadExportZip(strCilentRuntime, strFileNameOrUrl);
				String serverFileName = strFileNameOrUrl.substring(strFileNameOrUrl.lastIndexOf("/") + 1, strFileNameOrUrl.length());
				//解压缩
				MMLToolUtilities.unZip(strCilentRuntime, strCilentRuntime + serverFileName);
				//删除压缩文件
				File txtFile = new File(strCilentRuntime + serverFileName);
				if(txtFile.exists()){
					txtFile.delete();
				}
				// A remote name of "/x/res_1.zip" gives the local archive temp + "res_1.zip"
				// (deleted after unzipping) and the text file temp + "res_1.txt".
				String strTemp = serverFileName.substring(0, serverFileName.lastIndexOf("."));
				strFilePath = strCilentRuntime + strTemp + ".txt";
				
			}						
			
		}else{
			String dir = null;
			try {
				dir = this.getDefaultResultFolder();
			} catch (IOException e1) {
				dMsg.warn("IOException:",e1);
			}
			// Records the new result folder. If creating it raised IOException, dir is null and is
			// stored as such.
			this.setAttribute("savedFilePath", dir);
			
			FtpClient fc = null;
			String dirZip = this.getZipDir();
			
			//下载用的临时文件放在/ppus/uca.ppu/uca-mml.pmu/目录下
			String filePath = "/ppus/uca.ppu/uca-mml.pmu/";
			String fileWsfPath = MMLUsfConst.RUNTIME_PATH + File.separator+"/ppus/uca.ppu/uca-mml.pmu/";
			FtpClntServiceImpl ftpclntSvr = (FtpClntServiceImpl) FtpClntServiceImpl
					.getInstance();
			
			// An optional second archive, named by "downloadFormatedZarFileName", is fetched in
			// binary mode and unzipped into the same result folder. FTP errors become
			// CLISException 9040 carrying the FTP error code.
			if(this.getAttribute("downloadFormatedZarFileName") != null){
				String serverFileName = (String) this.getAttribute("downloadFormatedZarFileName");
				try {
					fc = ftpclntSvr.getFtpClientForUEP(ClientContext
							.getInstance().getFtpContext());
					fc.setType('I');
					fc.get(fileWsfPath, filePath + serverFileName);
					MMLToolUtilities.unZip(dir, dirZip + serverFileName);					
					File txtFile = new File(dirZip + serverFileName);
					if(txtFile.exists()){
						txtFile.delete();
					}
					
				} catch (FtpClientException e) {
					dMsg.error(e.getMessage(), e);
					throw new CLISException(9040L,
							new ErrorCodeException(e, MMLUsfConst.ERROR_CODE_FTPERROR));
				} finally {
					try {
						// The server copy is deleted unless NOT_DEL_LARGEFILE is set, and any
						// error from the delete is only logged. The client is always quit and
						// released afterwards.
						if(getAttribute("NOT_DEL_LARGEFILE") == null ){
								fc.delete(filePath + serverFileName);

						}
					} catch (Exception e) {
						// 为了删除已经下载好的文件
						dMsg.warn("Delete temp file exception", e);
					}
					
					if (fc != null) {
						try {
							fc.quit();
						} catch (FtpClientException fce) {
						}
						fc = null;
					}
					hasGetFTPFile = true;
				}
			}
			
			String serverFileName = null;
			// With no download name, the call ends after the saved folder has been recorded and
			// without setting hasGetFTPFile.
			if (getAttribute("downloadFileName") == null) {
				return;
			} else {
				// A name "&/data/out/r7" becomes the server path "/ppus/uca.ppu/uca-mml.pmu/r7",
				// and the attribute becomes dir + "r7". Once unzipping succeeds, the attribute
				// becomes dir + "r7.txt".
				serverFileName = (String) getAttribute("downloadFileName");
				// 需要对get的文件名称做处理、去掉文件名前的&标记
				serverFileName = serverFileName.replaceFirst(String.valueOf('&'), "");					
				// 从客户端ZIP文件路径中获取服务器端ftp server中的zip文件名
				serverFileName = filePath			
					+ serverFileName.substring(serverFileName
						.lastIndexOf("/") + 1);

				// 从客户端ZIP文件路径中获取客户端ums_runtime中的zip文件名
				String strWsfFile = dir
					+ serverFileName
						.substring(serverFileName.lastIndexOf("/") + 1);

				setAttribute("downloadFileName", strWsfFile);
			}
					
			try {
				try {
					fc = ftpclntSvr.getFtpClientForUEP(ClientContext
							.getInstance().getFtpContext());
					fc.setType('I');
					// The archive is fetched in binary ('I') mode as the server path plus ".zip".
					// Any failure is logged and reported as CLISException 8712.
					fc.get(fileWsfPath, serverFileName + ".zip");
				} catch (Exception e) {
					dMsg.error(e.getMessage());
					throw new CLISException(8712L);
				}

				String tempFileName = serverFileName
						.substring(serverFileName.lastIndexOf("/") + 1);
				MMLToolUtilities.unZip(dir, dirZip + tempFileName
						+ ".zip");
				File txtFile = new File(dirZip + tempFileName + ".zip");
				if(txtFile.exists()){
					txtFile.delete();
				}
			
				this.setAttribute("downloadFileName",
						(String) this.getAttribute("downloadFileName")	+ ".txt");
				
			} catch (CLISException e) {

				// Stores the failure for the rethrow at the top of this method.
				this.setAttribute("ftpException", e);
				throw e;
			} finally {
				try {
					// Both the server .zip and the server .txt are removed unless
					// NOT_DEL_LARGEFILE is set. hasGetFTPFile is set even when the transfer
					// failed.
					if(getAttribute("NOT_DEL_LARGEFILE") == null ){
							fc.delete(serverFileName + ".zip");
							fc.delete(serverFileName + ".txt");
						}
				} catch (Exception e) {
					// 为了删除已经下载好的文件
					dMsg.warn("Exception", e);
				}

				if (fc != null) {
					try {
						fc.quit();
					} catch (FtpClientException fce) {
					}
					fc = null;
				}
				hasGetFTPFile = true;
			}
			
		}
		
	}
	
	public String getPath(){
		return strFilePath;
	}
	
	public void setPath(String path){
		strFilePath = path;
	}

	public void setLargeData(boolean isLargeData) {
		this.isLargeData = isLargeData;
	}

	@Override
	public boolean isLargeData() {
		return isLargeData;
	}

	/**
	 * Small results iterate an in-memory list. Large results stream values from the file through
	 * MMLValueIterator.
	 */
	public Iterator paraValueIterator(int no) throws CLISException {
		if (!isLargeData) {
			return getParaValueListWSF(no, false).iterator();
		}

		// Numbers above 1000 still come from the in-memory map in large-data mode.
		if (no > 1000) {
			return getParaValueListWSF(no, true).iterator();
		}
		getFileFromFtp();
		String fileName = "";

		if (getAttribute("downloadFileName") == null) {
			dMsg.warn("Exception occur when paraValueIterator by no:" + no
					+ " response is invalid.");
			throw new CLISException(8128l);
		}

		fileName = (String) getAttribute("downloadFileName");
		if (fileName.startsWith("./temp/", 0)) {
			fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
			fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
		}
		// The timing-task file replaces whatever path was worked out from "downloadFileName".
		if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
			fileName = strFilePath;
		}

		int[] index = getParaIndexFromeFile(fileName, no);

		if (index.length == 0) {
			return new ArrayList().iterator();
		}
		dMsg.debug("索引建立完成");
		// Unlike the in-memory branch, this iterator yields the raw strings read from the file,
		// the same strings other methods pass to parseParaValue, not IParaValue objects.
		return new MMLValueIterator(index, fileName, no, (Map) getAttribute("dataIndexMap"));
	}

	public Iterator AckMMLIterator() throws CLISException {
		// Small results give a single-element iterator holding the whole getAckMML text.
		if (!this.isLargeData()) {
			List temp = new ArrayList();
			temp.add(this.getAckMML());
			return temp.iterator();
		}
		getFileFromFtp();

		int[] ackIndex = null;
		if (ackIndex == null || ackIndex.length == 0) {
			ackIndex = new int[] { 0, 1 };
		}
         if(isLargeData){
        	 // Large results are formatted piece by piece by the iterative formatter, which is
        	 // chosen from the "format" attribute just as in getAckMML.
        	 return   this.getIMMLDataFormat().convertOutputMML(this,10000000);
         }else{
        	 return new AckMMLIterator(
 				ackIndex[0],
 				ackIndex[1],
 				getAttribute("downloadFileName") == null ? "" : (String) getAttribute("downloadFileName"),null, isLargeData ,ackMML);
         }
	}
	public Iterator AckMMLIteratorNotFormat() throws CLISException {
		// Large results give null after the download, so callers must check for null before
		// iterating.
		if (!this.isLargeData()) {
			List temp = new ArrayList();
			temp.add(this.getAckMML());
			return temp.iterator();
		}
		getFileFromFtp();

		int[] ackIndex = null;
		if (ackIndex == null || ackIndex.length == 0) {
			ackIndex = new int[] { 0, 1 };
		}
        if(isLargeData){
       	 return null;
        }else{
       	 return new AckMMLIterator(
				ackIndex[0],
				ackIndex[1],
				getAttribute("downloadFileName") == null ? "" : (String) getAttribute("downloadFileName"),null, isLargeData ,ackMML);
        }
	}

	/**
	 * 解析字符串值
	 * 
	 * @param paraDef
	 *            参数定义
	 * @param value
	 *            值字符串
	 * @return IParaValue
	 * @throws CLISException
	 */
	private IParaValue parseParaValue(IParaDef paraDef, String value)
			throws CLISException {
		// 类型8为复合参数
		if (paraDef.getType() == 8) {
			// Type 8 values are split with ComplexParaResult, all others with ParaResult. In both
			// cases only the first parsed value is turned into the IParaValue.
			ComplexParaResult cps = new ComplexParaResult(value);
			return ParaValueFactory.parse(paraDef, cps.getParaValues()[0]);
		} else {
			ParaResult ps = new ParaResult(value);
			return ParaValueFactory.parse(paraDef, ps.getParaValues()[0]);
		}
	}
	//定时任务模式下，解析完缓存，需要把文件及时删除掉
	public void deleteFileByTimngTask(){
		// strFilePath keeps its value after the delete, so getFileFromFtp will not fetch the
		// timing-task archive again for this response.
		if(strFilePath != null){
			File temp = new File(strFilePath);
			if(!temp.exists()){
				return;
			}
			temp.delete();
		}
	}

	protected IMMLIterativeDataFormat getIMMLDataFormat() {
		// Uses the same format selection as getAckMML, but returns the iterative formatter
		// interface used for large-data output.
		IParaValue[] formats = (IParaValue[]) getAttribute("format");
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

	public long getInstanceCount(int no) {

		// For numbers above 1000, any error gives 0 instead of an exception.
		if (no > 1000) {
			try {
				return getParaValueListWSF(no, true).size();
			} catch (Exception e) {

				return 0;
			}

		}

		if (!isLargeData) {
			// Reads the stored list without creating one, so an absent number counts 0.
			if (paraValueMap.containsKey(new Integer(no))) {
				return ((List) paraValueMap.get(new Integer(no))).size();
			} else {
				return 0;
			}
		}
		String fileName = "";

		try {
			// Download failures are only logged here. A missing download name then gives 0, and an
			// unreadable file gives an empty index, which also gives 0.
			getFileFromFtp();
		} catch (CLISException e1) {
			dMsg.warn("CLISException", e1);
		}
		
		if(getAttribute("downloadFileName") == null){
			return 0;
		}
		
		if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
			fileName = strFilePath;
		}else{			
			fileName = (String) getAttribute("downloadFileName");
			
			if (fileName.startsWith("./temp/")) {
				fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
				fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
			}

		}
		int[] index = getParaIndexFromeFile(fileName, no);

		if (index.length == 0) {
			return 0;
		}

		return index.length - 1;

	}

	public long getAllInstanceCount() throws CLISException {
		if (!isLargeData) {
			long count = 0;
			Iterator it = paraValueMap.keySet().iterator();
			while (it.hasNext()) {
				Integer key = (Integer) it.next();
				// Only keys below 1000 are summed, so a key of exactly 1000 is counted neither
				// here nor as one of the above-1000 numbers.
				if (key.intValue() < 1000) {
					if (paraValueMap.get(key) != null) {
						count += ((List) paraValueMap.get(key)).size();
					}
				}
			}
			return count;
		}
		long count = 0;
		String fileName = "";
		getFileFromFtp();
		if (getAttribute("downloadFileName") == null) {
			return 0;
		}
		fileName = (String) getAttribute("downloadFileName");
		if (fileName.startsWith("./temp/", 0)) {
			fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
			fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
		}
		if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
			fileName = strFilePath;
		}
		IParaDef[] allOutPara = null;

		try {
			allOutPara = this.getCmdInfo().getAllCmdOutputParaInfo();
		} catch (CLISException e) {
			dMsg.warn("CLISException", e);
			throw e;
		}
		List outPara = new ArrayList();
		// Void output parameters are skipped. Two parameters with 4 and 3 index entries add 3 + 2
		// = 5.
		for (int i = 0; i < allOutPara.length; i++) {
			if (!allOutPara[i].isVoid()) {
				outPara.add(allOutPara[i]);
			}
		}
		int size = outPara.size();
		for (int j = 0; j < size; j++) {
			int no = ((IParaDef) outPara.get(j)).getNo();
			int[] index = getParaIndexFromeFile(fileName, no);

			if (index.length == 0) {
				continue;
			}

			count += index.length - 1;
		}

		return count;

	}

	protected int[] getParaIndexFromeFile(String fileName, int no) {

		// A set "LARGE_DATA_URL" attribute means there is no local file to scan, so no index is
		// returned.
		if (getAttribute("LARGE_DATA_URL") != null) {
			return new int[0];
		}

		// 优先使用已缓存的索引
		Object cached = getAttribute("index" + no);
		// An int[] stored under "index<no>" is returned as is. This method reads that cache but
		// never fills it.
		if (cached != null) {
			return (int[]) cached;
		}
		BufferedReader in = null;
		Map dataIndexMap = (Map) getAttribute("dataIndexMap");
		try {
			in = new BufferedReader(new FileReader(fileName));
			String key;
			while (true) {
				int j = -1;
				key = "";
				// Reads characters up to '=' to form the line's key. The -1 check inside the loop
				// is needed because end of stream, cast to char, never equals '='.
				while ((char) (j = in.read()) != '=') {
					if (j == -1) {
						break;
					} else {
						key += String.valueOf((char) j);
					}
				}

				if (j == -1) {
					break;
				}

				// The dataIndexMap value counts characters from the start of the key to the
				// "index<no>=" field. Reading "R1=" uses 3 characters, so an offset of "20" skips
				// 17 more. A missing dataIndexMap falls to the generic catch and gives an empty
				// index.
				if (dataIndexMap.containsKey(key)) {
					long skip = Long.parseLong((String) dataIndexMap.get(key));
					in.skip(skip - key.length() - 1);
					String indexKey = "index" + no + "=";
					char[] bits = new char[indexKey.length()];
					j = in.read(bits, 0, indexKey.length());
					if (j == -1) {
						break;
					}

					// For no 5, the 7 characters read must be "index5=". The rest of the line is
					// then split on single spaces, so "0 12 40" gives {0, 12, 40}.
					if (indexKey.equals(new String(bits))) {
						String[] indexs = in.readLine().split(" ");
						int[] index = new int[indexs.length];
						for (int i = 0; i < indexs.length; i++) {
							index[i] = Integer.parseInt(indexs[i]);
						}
						return index;
					} else { // 如果不相等
						// A key or field that does not match skips the rest of the line, so the
						// next pass starts at the next key.
						in.readLine();
					}
				} else {
					in.readLine();
				}
			}
		} catch (FileNotFoundException e) {
			// Every failure is logged and the method returns an empty index, which callers treat
			// as "no values".
			dMsg.info("FileNotFound: " + fileName);
		} catch (IOException e) {
			dMsg.warn("IOException", e);
		} catch (NumberFormatException e) {
			dMsg.warn("NumberFormatException", e);
		} catch (Exception e) {
			dMsg.info("ImplWsfCmdResponse Exception " + e.toString());
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				dMsg.warn("IOException", e);
			}
		}

		return new int[0];
	}

	@Override
	public Iterator getParaValueIteratorByNo(int no) throws CLISException {

		// Numbers above 1000 iterate the stored in-memory list, created empty if it was missing.
		if (no > 1000) {
			return getParaValueListWSF(no, true).iterator();
		}

		// Large results are parsed in full into a LinkedList before iteration, so every value of
		// the parameter is held in memory. A missing download name leaves the file name empty, and
		// an empty file name reads as no index.
		if (isLargeData) {
			IParaDef paraDef = checkParaValue(no);
			getFileFromFtp();
			String fileName = "";
			Map dataIndexMap = new HashMap();
			if (getAttribute("downloadFileName") != null) {
				fileName = (String) getAttribute("downloadFileName");
				if (fileName.startsWith("./temp/", 0)) {
					fileName = fileName
							.substring(fileName.lastIndexOf("/") + 1);
					fileName = MMLUsfConst.RUNTIME_PATH+"/ppus/uca.ppu/uca-mml.pmu/" + fileName;
				}
			}
			if(getAttribute("MML-TIMING-TASK") != null  && ((String)getAttribute("MML-TIMING-TASK")).equalsIgnoreCase("TRUE")){
				fileName = strFilePath;
			}
			if (getAttribute("dataIndexMap") != null) {
				dataIndexMap = (Map) getAttribute("dataIndexMap");
			}

			int[] index = getParaIndexFromeFile(fileName, no);

			if (index.length == 0) {
				return new ArrayList().iterator();
			}
			Iterator iter = new MMLValueIterator(index, fileName, no,
					dataIndexMap);
			List list = new LinkedList();
			while (iter.hasNext()) {
				list.add(parseParaValue(paraDef, (String) iter.next()));
			}
			return list.iterator();

		} else {
			// The in-memory branch calls the overridden getParaValueList, so values from attached
			// sub-responses come after this response's own values.
			return this.getParaValueList(no, true).iterator();
		}
	}

	@Override
	public Iterator getParaValueIteratorByName(String name)
			throws CLISException {
		// The name is resolved to its output parameter number, and the lookup then follows
		// getParaValueIteratorByNo.
		return this.getParaValueIteratorByNo(this.checkParaValue(name).getNo());
	}
	/*多网元结果返回用的网元列表
	 */
	public List getNeList() {
		return neList;
	}

	/**
	 * getParaValueList looks each key of this list up in neMap and calls into the result, so every
	 * key set here needs a matching appendICmdResponse entry.
	 */
	public void setNeList(List neList) {
		this.neList = neList;
	}

	private long modetypeid = Long.MIN_VALUE;

	public long getCurModeTYpeid() {
		return modetypeid;
	}

	public void setCurModeTYpeid(long modetypeid) {
		this.modetypeid = modetypeid;
	}
	/**
	 * 获取MML导出导入相关文件缓存的根目录
	 */
	public String getZipDir(){
		// The runtime directory text is followed directly by "ppus/...", with no separator
		// inserted between the two parts.
		String folderPath =  ServiceAccess.getSystemSupportService().getRuntimeDirectory()+  "ppus/uca.ppu/uca-mml.pmu/";
		return folderPath;
	}

	public int getPessKey() {
		return pessKey;
	}

	public void setPessKey(int pessKey) {
		this.pessKey = pessKey;
	}
	
	public boolean getIsAsyncEnd() {
		return isAsyncEnd;
	}

	public void setIsAsyncEnd(boolean isAsyncEnd) {
		this.isAsyncEnd = isAsyncEnd;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public long getCurrNeytpeId() {
		return currNeytpeId;
	}

	public void setCurrNeytpeId(long currNeytpeId) {
		this.currNeytpeId = currNeytpeId;
	}

	public List<String> getFilePaths() {
		return filePaths;
	}
	private String[] previousOids = null;
	
	public String[] getPreviousOids() {
		return previousOids;
	}

	public void setPreviousOids(String[] previousOids) {
		this.previousOids = previousOids;
	}
	private String[] currentOids = null;

	public String[] getCurrentOids() {
		return currentOids;
	}

	public void setCurrentOids(String[] currentOids) {
		this.currentOids = currentOids;
	}
}
