package com.talletia.ums.uep.api.psl.fileSearch;

import java.io.Serializable;

/**
 * Names one searched file: the UMS and node it lies on and its path there. Equal keys name the
 * same file.
 */
public class FileKey implements Serializable
{
    private static final long serialVersionUID = -4503018253960528154L;

    private String umsId;

    private String nodeId;

    private String path;

    public FileKey(String umsId, String nodeId, String path)
    {
        this.umsId = umsId;
        this.nodeId = nodeId;
        this.path = path;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public String getPath()
    {
        return path;
    }

    /**
     * Hash and equality both go through toString, so two keys are equal exactly when their
     * umsId/nodeId/path strings are equal, and their hashes then agree.
     */
    public int hashCode()
    {
        return toString().hashCode();
    }

    public boolean equals(Object obj)
    {
        return obj instanceof FileKey && toString().equals(obj.toString());
    }

    /**
     * umsId/nodeId/path
     */
    public String toString()
    {
        // For example, ("ums1", "node2", "/var/log/a.txt") gives ums1/node2//var/log/a.txt.
        return umsId + "/" + nodeId + "/" + path;
    }
}
