/*
 * Collects the partial responses of an asynchronous command into one response, stored as a
 * serialized object under its time string, and exports a response to CSV. updateAsynResponse reads
 * the stored response and handles the new part. A final part sets the end flag. A failed part
 * replaces the stored response. Otherwise the values are merged in memory, or moved to text files
 * once any non-void output parameter would hold more than LARGE_CMD_LIMIT values. writeCmdInText
 * appends those values to per-parameter files and keeps their offsets in an index map file.
 * Serialized-response writes and CSV export share one lock, and text-file writes use another.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.cmdresult;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.CmdInfo;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef;
import com.talletia.ums.api.common.mml.ppu.entity.common.IParaValue;
import com.talletia.ums.common.mml.common.csv.ResToCSVUtil;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfCSVDescriptor;
import com.talletia.ums.common.mml.wsf.clis.uitl.WsfUtil;
import com.talletia.ums.common.mml.wsf.timetask.tool.TimingTaskTool;
import com.talletia.ums.mml.common.impl.ImplWsfCmdResponse;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.mml.common.tool.SyncObjManager;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class AsynCmdTool
{
  /**
   * Prefix for the large-result text files and the index map file; each file name is the time
   * string plus a suffix, appended straight onto this prefix.
   */
  private static String strCilentRuntime = MMLUsfConst.MML_TIMINGTASK_TEMPPATH;

  /**
   * Folder where each response is serialized under its time string; resToCSV builds the same path
   * for its CSV output folder.
   */
  private static String responsePath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus/uca.ppu/uca-mml.pmu/tempResult/";

  // Above this many values per parameter the result is written to text files instead of being kept in memory
  private static int LARGE_CMD_LIMIT = 2000;

  private static DebugPrn dMsg = new DebugPrn(AsynCmdTool.class.getName());

  /**
   * Merges one partial response into the response stored under time, saves the result and returns
   * it; a stored failure is returned unchanged and is not written again.
   */
  public static ICmdResponse updateAsynResponse(ICmdResponse appendRes, String time)
    throws IOException, ClassNotFoundException, CLISException
  {
    ImplWsfCmdResponse srcRes = (ImplWsfCmdResponse)MMLToolUtilities.readObjectFromFile(time, responsePath);
    // The end part only sets the end flag and copies the label; its parameter values are not
    // merged into an existing stored response.
    if (appendRes.getIsAsyncEnd())
    {
      if (srcRes == null)
      {
        srcRes = (ImplWsfCmdResponse)appendRes;
      }
      srcRes.setIsAsyncEnd(true);
      // On the end part a sequence of zero or below is raised to 1.
      if (appendRes.getSequence() <= 0L)
      {
        appendRes.setSequence(1L);
      }
      WsfUtil.setResponseLabel(appendRes);
      srcRes.setAttribute("NE_USERLABEL", appendRes.getAttribute("NE_USERLABEL"));
      writeResponse(srcRes, time);
      return (ICmdResponse)srcRes;
    }
    boolean isLargeCmd = false;

    CmdInfo cmdinfo = appendRes.getCmdInfo();
    IParaDef[] paraDef = cmdinfo.getAllCmdOutputParaInfo();
    // A failed part overwrites whatever was stored, so values gathered from earlier parts are
    // dropped from the file.
    if (appendRes.getResultCode() != 0L)
    {
      WsfUtil.setResponseLabel(appendRes);

      writeResponse(appendRes, time);
      return appendRes;
    }if (srcRes != null)
    {
      if (srcRes.getResultCode() != 0L)
      {
        return srcRes;
      }
      // A response that already went to text files stays large, so later small parts are still
      // appended to the files and not kept in memory.
      isLargeCmd = srcRes.getAttribute("largeIndexFile") != null;
      for (int j = 0; j < paraDef.length; j++)
      {
        if (!(paraDef[j].isVoid()))
        {
          int paraNo = paraDef[j].getNo();
          // For example, 1500 stored values plus 600 new values for one parameter give 2100, above
          // the limit of 2000, so the whole response switches to text files.
          int size = srcRes.getParaSize(paraNo) + (((ImplWsfCmdResponse)appendRes).getParaSize(paraNo));
          if (size > LARGE_CMD_LIMIT)
          {
            isLargeCmd = true;
            break;
          }
        }
      }
    }
    else
    {
      for (int j = 0; j < paraDef.length; j++)
      {
        if (!(paraDef[j].isVoid()))
        {
          int paraNo = paraDef[j].getNo();
          int size = ((ImplWsfCmdResponse)appendRes).getParaSize(paraNo);
          if (size > LARGE_CMD_LIMIT)
          {
            isLargeCmd = true;
            break;
          }
        }
      }
    }
    if (isLargeCmd)
    {
      // largeRes holds the values to write: the first part itself, the merged response when
      // earlier values are still in memory (the first switch), or only the new part when earlier
      // values are already in the files.
      ICmdResponse largeRes = null;
      if (srcRes == null)
      {
        srcRes = (ImplWsfCmdResponse)appendRes;
        largeRes = appendRes;
      }
      else if (srcRes.getParaValueMap().size() > 0)
      {
        combineAsynResponse(srcRes, appendRes);
        largeRes = srcRes;
      }
      else
      {
        largeRes = appendRes;
      }
      Object syncObj = SyncObjManager.getLargeFileSynObj();
      // The lock keeps concurrent calls from interleaving appends to the text files and the
      // read-modify-write of the index map file.
      synchronized (syncObj)
      {
        for (int j = 0; j < paraDef.length; j++)
        {
          if (!(paraDef[j].isVoid()))
          {
            writeCmdInText(srcRes, largeRes, Long.parseLong(time), paraDef[j]);
          }
        }
      }

      // The values now live in the text files, so the in-memory map is emptied; the index file
      // path goes after the per-parameter paths that writeCmdInText added.
      srcRes.getParaValueMap().clear();
      srcRes.getFilePaths().add(strCilentRuntime + time + "_index.txt");

      String indexPrePath = strCilentRuntime + time;
      srcRes.setLargeData(true);
      srcRes.setAttribute("downloadFileName", "");
      srcRes.setAttribute("MML-TIMING-TASK", "TRUE");
      srcRes.setAttribute("largeIndexFile", indexPrePath);
      srcRes.setPath("");
    }
    else if (srcRes == null)
    {
      srcRes = (ImplWsfCmdResponse)appendRes;
    }
    else
    {
      combineAsynResponse(srcRes, appendRes);
    }
    // Whether values went to files or stayed in memory, progress is taken from the newest part.
    srcRes.setProgress(appendRes.getProgress());
    WsfUtil.setResponseLabel(appendRes);
    srcRes.setAttribute("NE_USERLABEL", appendRes.getAttribute("NE_USERLABEL"));
    writeResponse(srcRes, time);
    return (ICmdResponse)srcRes;
  }

  /**
   * Serializes the response under time in responsePath while holding the same response lock that
   * resToCSV takes.
   */
  private static void writeResponse(ICmdResponse srcRes, String time) throws IOException {
    Object synObj = SyncObjManager.getResSyncObj();
    synchronized (synObj) {
      MMLToolUtilities.writeObject2File(time, responsePath, srcRes);
    }
  }

  /**
   * Appends one parameter's show values to the file named time_paraNo.txt and extends that
   * parameter's offset list. Example: for parameter 3 with values "ab" and "cde", the file reads
   * "3=abcde" and the list becomes [2, 4, 7]. A later call with "f" removes 7, then adds 7 and 8.
   */
  private static void writeCmdInText(ICmdResponse srcRes, ICmdResponse appendRes, long time, IParaDef paraDef)
    throws IOException, CLISException, ClassNotFoundException
  {
    String strFilePath = strCilentRuntime + time + "_" + paraDef.getNo() + ".txt";
    ((ImplWsfCmdResponse)srcRes).getFilePaths().add(strFilePath);
    Writer writer = null;
    try
    {
      int paraNo = paraDef.getNo();
      IParaValue[] paraVal = appendRes.getIParaValueByNo(paraNo);
      int[] indexs = new int[paraVal.length];
      int pos = 0;
      String appendStr = "";
      StringBuffer sb = new StringBuffer();
      // One list per parameter sits under the key "index" plus paraNo; the whole map is read and
      // written back on each call.
      Map indexMap = (Map)MMLToolUtilities.readObjectFromFile(time + "_index.txt", strCilentRuntime);

      if (indexMap == null)
      {
        indexMap = new HashMap();
      }
      // Each list holds the start offset of every value, followed by the end offset of the file
      List indexList = (List)indexMap.get("index" + paraNo);
      if (indexList == null)
      {
        indexList = new ArrayList();
        indexMap.put("index" + paraNo, indexList);
      }
      // A new file begins with the prefix "paraNo=", so the first value's offset is that prefix's
      // length and not 0.
      if (!(new File(strFilePath).exists()))
      {
        writer = new OutputStreamWriter(new FileOutputStream(strFilePath));
        appendStr = paraNo + "=";
        sb.append(appendStr);
        pos += appendStr.length();
      }
      else
      {
        OutputStreamWriter wr = new OutputStreamWriter(new FileOutputStream(strFilePath, true));
        writer = wr;
        if (indexList.size() > 0)
        {
          // Appending resumes at the stored end offset, which is removed so that the new end
          // offset added below stays last in the list.
          pos = ((Integer)indexList.get(indexList.size() - 1)).intValue();
          indexList.remove(indexList.size() - 1);
        }
      }
      for (int i = 0; i < paraVal.length; i++)
      {
        appendStr = paraVal[i].getShowValue();
        sb.append(appendStr);
        // Offsets count chars as String.length gives them, not bytes written by the writer.
        indexs[i] = pos;
        pos += appendStr.length();
      }
      int indexPos = pos;
      writer.write(sb.toString());
      for (int i = 0; i < indexs.length; i++)
      {
        indexList.add(Integer.valueOf(indexs[i]));
      }
      indexList.add(Integer.valueOf(indexPos));
      MMLToolUtilities.writeObject2File(time + "_index.txt", strCilentRuntime, indexMap);
    }
    finally {
      if (writer != null)
        try
        {
          writer.close();
        }
        catch (Exception e)
        {
          // A close failure is logged and not thrown, so it cannot hide an exception thrown in the
          // try block.
          dMsg.error("Fail to close file.", e);	
        }
    }
  }

  /**
   * For each non-void output parameter in srcRes's command info, appends the new part's values to
   * srcRes; a null srcRes leaves nothing to do.
   */
  private static void combineAsynResponse(ICmdResponse srcRes, ICmdResponse appendRes) throws CLISException
  {
    if (srcRes != null)
    {
      CmdInfo cmdinfo = srcRes.getCmdInfo();
      IParaDef[] paraDef = cmdinfo.getAllCmdOutputParaInfo();
      for (int j = 0; j < paraDef.length; j++)
      {
        if (!(paraDef[j].isVoid()))
        {
          int paraNo = paraDef[j].getNo();
          srcRes.appendIParaValueArray(paraNo, appendRes.getIParaValueByNo(paraNo));
        }
      }
    }
  }

  /**
   * Writes res as CSV into tempResult/time, holding the shared response lock. If the descriptor
   * file exists and its first child has isSuccess "false", only the PROGRESS attribute is updated
   * and no CSV is written. A failed res deletes the folder before the CSV is written.
   */
  public static void resToCSV(ICmdResponse res, String time) throws CLISException, IOException, ClassNotFoundException {
    WsfUtil.setResponseLabel(res);
    String dirPath = ServiceAccess.getSystemSupportService().getRuntimeDirectory() + "ppus/uca.ppu/uca-mml.pmu/tempResult/" + time;
    String csvFilePath = dirPath + File.separator + "uca-mml-csvdesc.xml";

    WsfCSVDescriptor descriptor = new WsfCSVDescriptor();
    Object synObj = SyncObjManager.getResSyncObj();
    synchronized (synObj) {
      if (new File(csvFilePath).exists()) {
        Element root = TimingTaskTool.getRootElementFromXMLFile(new File(csvFilePath));
        Element resElem = (Element)root.getChildren().get(0);

        if (resElem.getAttributeValue("isSuccess").equals("false")) {
          // Progress outside 0 to 100 leaves the descriptor file untouched.
          if ((res != null) && (res.getProgress() >= 0) && (res.getProgress() <= 100))
          {
            resElem.setAttribute("PROGRESS", String.valueOf(res.getProgress()));
            MMLToolUtilities.writeXMLElementToFile(root, csvFilePath);
          }
          return;
        }

        if (res.getResultCode() != 0L) {
          MMLToolUtilities.deleteDirectory(dirPath);
        }

        ResToCSVUtil r2cUtil = new ResToCSVUtil(res, dirPath, descriptor, -1);
        r2cUtil.resToCSV();
      } else {
        ResToCSVUtil r2cUtil = new ResToCSVUtil(res, dirPath, descriptor, -1);
        r2cUtil.resToCSV();
      }
    }
  }
}
