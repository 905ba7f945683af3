/*
 * Identifies a searched file by a FileKey of UMS id, node id and path, plus a settable
 * last-modified time. It maps the key to a local File under the run-data search directory.
 * Equality and hashing depend only on the key, so two objects with the same key match whatever
 * their modify times.
 */
package com.talletia.ums.uep.api.psl.fileSearch;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.uep.api.ServiceAccess;

import java.io.File;
import java.io.Serializable;

import org.jboss.system.ui.SystemAccess;

public class FileObject implements Serializable
{
    public static final String FILE_SEARCH_LOCAL_DIR = "searchDir";
    /**
     * Root path shared by all instances. It is built on the first getFile call from the current
     * node and reused after that.
     */
    private static String FILE_ROOT_PATH = null;

    private FileKey fileKey = null;

    private long fileLastModifyTime;

    public FileObject(FileKey fileKey)
    {
        super();
        this.fileKey = fileKey;
    }

    public FileObject(String umsId, String nodeId, String filePath)
    {
        fileKey = new FileKey(umsId, nodeId, filePath);
    }

    public long getFileLastModifyTime()
    {
        return fileLastModifyTime;
    }

    public void setFileLastModifyTime(long fileLastModifyTime)
    {
        this.fileLastModifyTime = fileLastModifyTime;
    }

    public FileKey getFileKey()
    {
        return fileKey;
    }

    public File getFile()
    {
        String filePath = calcFilepath();
        return new File(filePath);
    }

    private String calcFilepath()
    {
        if (FILE_ROOT_PATH == null)
        {
        	Node node = ServiceAccess.getSystemEnvService().getCurrentNode();
        	String localUMSID = "umsid";

            String localNodeId = node.getNodeId();
            // For example, run-data path /data and node n1 give "/data/searchDir/umsid/n1/".
            FILE_ROOT_PATH = SystemAccess.getContext().getRunDataPath() + "/" + FILE_SEARCH_LOCAL_DIR + "/"
                    + localUMSID + "/" + localNodeId + "/";
        }

        // Appends "/umsid/", the key's node id, "/" and the key's path to the root. For example,
        // node n2 and path a.log give the root plus "/umsid/n2/a.log".
        StringBuffer buffer = new StringBuffer(FILE_ROOT_PATH);
        buffer.append("/");
        String neId = "umsid";

        buffer.append(neId);

        buffer.append("/");

        buffer.append(fileKey.getNodeId());

        buffer.append("/");

        buffer.append(fileKey.getPath());

        return buffer.toString();
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null key hashes as 31, which matches equals treating two null keys as equal.
        result = prime * result + ((fileKey == null) ? 0 : fileKey.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        FileObject other = (FileObject) obj;

        if (fileKey == null)
        {
            if (other.fileKey != null)
            {
                return false;
            }
        }
        else if (!fileKey.equals(other.fileKey))
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        return fileKey.toString();
    }
}
