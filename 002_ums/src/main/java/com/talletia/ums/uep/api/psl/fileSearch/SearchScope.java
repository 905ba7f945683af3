/*
 * Names one search target by UMS id and node id, compares scopes by both values and prints them as
 * umsId/nodeId.
 */
package com.talletia.ums.uep.api.psl.fileSearch;

public class SearchScope
{
    private String umsId = null;
    private String nodeId = null;

    public String getUmsId()
    {
        return umsId;
    }

    public SearchScope(String umsId, String nodeId)
    {
        super();
        this.umsId = umsId;
        this.nodeId = nodeId;
    }

    public void setUmsId(String umsId)
    {
        this.umsId = umsId;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    public String toString()
    {
        return umsId + "/" + nodeId;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (null == obj)
        {
            return false;
        }

        if (!(obj instanceof SearchScope))
        {
            return false;
        }

        SearchScope otherScope = (SearchScope) obj;
        // Calls equals on the other scope's fields, so both ids of obj must be non-null.
        return otherScope.getUmsId().equals(umsId) && otherScope.getNodeId().equals(nodeId);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((umsId == null) ? 0 : umsId.hashCode());
        // The += adds the running result again, so the hash is 32*(31+h(umsId))+h(nodeId), with a
        // null id counting as 0. Scopes that are equal therefore get equal hashes.
        result += prime * result + ((nodeId == null) ? 0 : nodeId.hashCode());

        return result;
    }
}
