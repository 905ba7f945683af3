/*
 * Decides whether the local configuration zip must be sent to the requester by comparing its
 * version with the first file name listed in VERSIONINFO. The local zip is looked up per managed
 * object instance. When it must be sent, its name and directory go into the response as an
 * UPDATEFILE entry with operation MODIFY. Nothing is appended when the versions match or no local
 * zip is found.
 */
package com.talletia.ums.common.mml.osf.clis.app;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdRequest;
import com.talletia.ums.api.common.mml.ppu.entity.common.ICmdResponse;
import com.talletia.ums.api.common.mml.ppu.entity.common.IComplexParaValue;
import com.talletia.ums.common.mml.osf.clis.impl.ImplClisServerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImplCheckVersionApp implements IApp
{
  private static final String UPDATEFILE = "UPDATEFILE";
  private static final String VERSIONINFO = "VERSIONINFO";
  private static final String FILENAME = "FILENAME";
  private static final String OPERATE = "OPERATE";
  private static final String MODIFY = "MODIFY";
  private static final String FILEPATH = "FILEPATH";

  public void deal(ICmdRequest request, ICmdResponse response)
    throws CLISException {
    // A null moi or "LOCAL_MOI" keeps the root directory "./mml-config/"; any other moi adds a
    // subdirectory, so "NE7" gives "./mml-config/NE7/".
    String moi = request.getOmmMoi();

    IComplexParaValue[] vs = request.getIComplexParaValueByName("VERSIONINFO");

    List remoteFilesInfo = getEmsFilesInfo(vs);
    List localFilesInfo = new ArrayList();
    ImplClisServerService service = ImplClisServerService.getInstance();

    String zipFilesDir = "./mml-config/";
    File[] files = null;
    if ((moi == null) || (moi.equals("LOCAL_MOI"))) {
      files = service.getFiles("LOCAL_MOI", "-configfiles.zip");
    } else {
      zipFilesDir = zipFilesDir + moi + "/";
      files = service.getFiles(moi, "-configfiles.zip");
    }

    // Only the first returned file counts, and its name is collected even when it is not a regular
    // file.
    if ((files != null) && (files.length > 0)) {
      String localFileName = files[0].getName();
      localFilesInfo.add(localFileName);
    }

    // With no remote entries, a local regular file is reported directly; otherwise setResult
    // decides, and with an empty remote list it also reports MODIFY for a collected name that
    // failed isFile.
    if ((remoteFilesInfo.size() == 0) && (files != null) && (files.length > 0) && files[0].isFile())
    {
      setResult2Response(files[0].getName(), "MODIFY", zipFilesDir, response);
    }
    else
    {
      setResult(remoteFilesInfo, localFilesInfo, zipFilesDir, response);
    }
  }

  /**
   * Collects the FILENAME value of each VERSIONINFO entry, in request order.
   */
  private List getEmsFilesInfo(IComplexParaValue[] vs) throws CLISException
  {
    List elist = new ArrayList();
    for (int i = 0; i < vs.length; ++i) {
      String fileName = vs[i].getIParaValue("FILENAME").toString();
      elist.add(fileName);
    }

    return elist;
  }

  /**
   * Reports the local file when the remote list is empty or the two first names give different
   * versions; an empty local list writes nothing.
   */
  private void setResult(List remoteFilesInfo, List localFilesInfo, String path, ICmdResponse response)
    throws CLISException {
    if (localFilesInfo.size() > 0) {
      String localFileName = (String)localFilesInfo.get(0);
      String localVersion = getVersion(localFileName);

      if (remoteFilesInfo.size() > 0) {
        String remoteFileName = (String)remoteFilesInfo.get(0);
        String remoteVersion = getVersion(remoteFileName);

        if (!(localVersion.equals(remoteVersion)))
          setResult2Response(localFileName, "MODIFY", path, response);
      }
      else
      {
        setResult2Response(localFileName, "MODIFY", path, response);
      }
    }
  }

  /**
   * Returns the text before "-configfiles.zip", so "v2.1-configfiles.zip" gives "v2.1"; a name
   * without the suffix, or starting with it, gives "", and two such names compare as equal.
   */
  private String getVersion(String fileName)
  {
    String version = "";

    int i = fileName.indexOf("-configfiles.zip");

    if (i > 0) {
      version = fileName.substring(0, i);
    }
    return version;
  }

  private void setResult2Response(String fileName, String operate, String path, ICmdResponse response)
    throws CLISException
  {
    IComplexParaValue rsDel = response.createIComplexParaValue("UPDATEFILE");

    rsDel.setValue("FILENAME", fileName);
    rsDel.setValue("OPERATE", operate);
    rsDel.setValue("FILEPATH", path);

    response.appendIComplexParaValue("UPDATEFILE", rsDel);
  }
}
