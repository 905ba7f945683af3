/*
 * Lists every entry found under one VFS location named by a URL, keeps that list, and can later
 * delete each listed entry. The listing runs once, inside the constructor, so getFiles and
 * clearBaseSchemeAll both work on that stored list. The listing looks up the VFS service, resolves
 * the URL and returns early with an empty list if the location does not exist. Otherwise it
 * refreshes the location, searches it with a selector that accepts everything, and disconnects.
 * Errors during lookup, resolve or search become MmlTaskException with separate codes.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.mml.common.tool.MMLToolUtilities;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.ServiceNotFoundException;
import com.talletia.ums.uep.api.psl.vfs.FileObject;
import com.talletia.ums.uep.api.psl.vfs.FileSelectInfo;
import com.talletia.ums.uep.api.psl.vfs.FileSelector;
import com.talletia.ums.uep.api.psl.vfs.FileSystemException;
import com.talletia.ums.uep.api.psl.vfs.FileSystemManager;
import com.talletia.ums.uep.api.psl.vfs.VfsService;
import com.talletia.ums.uep.api.util.DebugPrn;


public class DROperationOfVfs
{

    private DebugPrn dMsg = new DebugPrn(DROperationOfVfs.class.getName());

    /**
     * Starts as an empty array so getFiles and clearBaseSchemeAll see zero entries instead of null
     * when listing stops early; only listFiles replaces it.
     */
    private FileObject[] arrTargetFileObjects = new FileObject[0];

    private String strFtpURL = "";

    /**
     * The listing runs here, so a listing error is thrown from the constructor and no object is
     * produced.
     */
    public DROperationOfVfs(String strFtpURL) throws MmlTaskException
    {
        this.strFtpURL = strFtpURL;
        listFiles();
    }

    private void listFiles() throws MmlTaskException
    {
        FileObject foBaseDir = null;
        try
        {
            VfsService vfsService = (VfsService) ServiceAccess
                    .lookup(VfsService.ROLE);
            FileSystemManager fsManager = vfsService.getManager();
            foBaseDir = fsManager
                    .resolveFile(this.strFtpURL);
            if (!foBaseDir.exists())
            {
                // This local shadows the field and holds only the display form from
                // FtpCryptographDisplay; if that call throws it stays "", so the log line prints
                // the display form or nothing, never the raw URL.
                String strFtpURL = "";
                try
                {
                    strFtpURL = MMLToolUtilities
                            .FtpCryptographDisplay(this.strFtpURL);
                }
                catch (Exception e)
                {
                }
                dMsg.info("File : " + strFtpURL + " is not exist.");
                // A missing base location is not an error: the list is set empty and the search
                // below is skipped.
                arrTargetFileObjects = new FileObject[]
                {};
                return;
            }
        }
        catch (FileSystemException fsEx)
        {
            dMsg.error("catch a FileSystemException!", fsEx);
            // Codes mark the failing stage: 6701 for resolve or exists, 6700 for service lookup,
            // 6711 for the search itself.
            throw new MmlTaskException(6701,
                    "FileSystemException");
        }
        catch (ServiceNotFoundException snf)
        {
            dMsg.error("catch a ServiceNotFoundException!", snf);
            throw new MmlTaskException(6700,
                    "ServiceNotFoundException");
        }

        dMsg.info("-- begin findFiles---");
        FileObject[] arrVfsFiles = new FileObject[0];
        try
        {
            // The location is refreshed before the search so the search works on its current
            // state.
            foBaseDir.refresh();
            arrVfsFiles = foBaseDir.findFiles(new VfsFileSelector());
        }
        catch (FileSystemException fsEx)
        {
            dMsg.info("catch a FileSystemException!", fsEx);
            throw new MmlTaskException(6711,
                    "FileSystemException");
        }
        finally
        {
            // Disconnect runs in finally on both success and failure; its own FileSystemException
            // is dropped, so an error from the search is the one that reaches the caller.
            try
            {
                foBaseDir.disconnect();
            }
            catch (FileSystemException e)
            {
            }
        }

        // A null search result is turned into an empty array, so callers can always read length.
        if (arrVfsFiles == null)
        {
            arrTargetFileObjects = new FileObject[0];
        }
        else
        {
            arrTargetFileObjects = arrVfsFiles;
        }
    }

    public FileObject[] getFiles()
    {
        return arrTargetFileObjects;
    }

    /**
     * Walks the stored list in order and handles each entry on its own. An entry that no longer
     * exists gets a log line and a hint message, and a delete that returns false is only logged.
     * Exceptions are caught per entry, so one failure does not stop the remaining deletes.
     */
    protected void clearBaseSchemeAll()
    {

        for (int iIndex = 0; iIndex < arrTargetFileObjects.length; iIndex++)
        {
            try
            {
                FileObject foCur = arrTargetFileObjects[iIndex];
                String strFileName = foCur.getName().getBaseName();
                if (!foCur.exists())
                {
                    dMsg.info(strFileName
                            + ",Found by fDir.listFiles(),but return false by f.exists()!");
                    TimingTaskUtil.sendHintMsg(strFileName
                            + MmlTaskUtil.getOsfLabel("file.isnot"));
                }
                else
                {
                    try
                    {
                        if (!foCur.delete())
                        {
                            dMsg.info("delete fail:" + strFileName);
                        }
                    }
                    catch (FileSystemException fsEx)
                    {
                        dMsg.info(
                                "FileSystemException,delete fail:"
                                        + strFileName, fsEx);
                        TimingTaskUtil.sendHintMsg(fsEx.getMessage());
                    }
                }
            }
            catch (FileSystemException fsEx)
            {
                // Catches failures from getName or exists; the delete call has its own catch
                // above.
                dMsg.info("FileSystemException", fsEx);
                TimingTaskUtil.sendHintMsg(fsEx.getMessage());
            }
        }
    }

    /**
     * Accepts every entry and descends into every folder, so findFiles returns the whole tree
     * under the base location.
     */
    private class VfsFileSelector implements FileSelector
    {
        public VfsFileSelector()
        {}

        @Override
        public boolean includeFile(FileSelectInfo fileInfo)
        {
            return true;
        }

        @Override
        public boolean traverseDescendents(FileSelectInfo fileInfo)
        {
            return true;
        }

    }
}
