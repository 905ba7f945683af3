/*
 * Identifies a SAF adaptor with seven string fields. An ID can be built from explicit values, from
 * the current node plus five values, or by parsing the slash-separated form. toString writes that
 * form, and parsing reads it back. equals compares every field, and hashCode is derived from
 * toString.
 */
package com.talletia.ums.api.usf.saf;

import com.talletia.ums.api.usf.bsf.system.Node;
import com.talletia.ums.uep.api.ServiceAccess;

import java.util.StringTokenizer;

public class SAFAdaptorID {
    private String umsId;
    private String nodeId;
    private String ppuName;
    private String pmuName;
    private String pmuFunc;
    private String scope;
    private String extension;

    /**
     * Used only by the parser, which fills in the fields directly.
     */
    private SAFAdaptorID() {}

    /**
     * @param umsId
     * @param nodeId
     * @param moduleName
     * @param pmuNames
     * @param type
     * @param scope
     * @param spiVersion
     */
    public SAFAdaptorID(String umsId, String nodeId, String moduleName, String pmuNames, String type, String scope, String spiVersion) {
        this.umsId = umsId;
        this.nodeId = nodeId;
        this.ppuName = moduleName;
        this.pmuName = pmuNames;
        this.pmuFunc = type;
        this.scope = scope;
        this.extension = spiVersion;
    }

    /**
     * If the system environment reports no current node, every field stays null.
     */
    public SAFAdaptorID(String moduleName, String pmuNames, String type, String scope, String spiVersion) {
    	Node curNode=ServiceAccess.getSystemEnvService().getCurrentNode();
    	if(curNode!=null){
    		this.umsId = curNode.getUmsId();
    		this.nodeId = curNode.getNodeId();
    		this.ppuName = moduleName;
    		this.pmuName = pmuNames;
    		this.pmuFunc = type;
    		this.scope = scope;
    		this.extension = spiVersion;
    	}
    }

    /**
     * 解析形如 umsId/nodeId/ppuName/pmuName/pmuFunc/scope/extension 的字符串
     */
    public static SAFAdaptorID getInstanceByString(String strID) {
        // Null or empty input returns null, and input with no slash throws
        // IllegalArgumentException.
        if (strID != null && strID.length() > 0) {
            int index = strID.indexOf("/");
            if (index < 0)
                throw new IllegalArgumentException("can not find / from String");
            // StringTokenizer skips empty tokens, so "a//b" yields only two tokens and later
            // fields shift left; this is why toString writes a space for a null scope. Tokens
            // after the seventh are ignored, and missing tokens leave their fields null.
            StringTokenizer token = new StringTokenizer(strID, "/", false);
            int tokenIndex = 0;
            String serverid = null;
            String processId = null;
            String moduleName = null;
            String pmuNames = null;
            String funType = null;
            String scope = null;
            String spiVersion = null;
            while (token.hasMoreTokens()) {
                if (tokenIndex == 0)
                    serverid = token.nextToken().trim();
                else if (tokenIndex == 1)
                    processId = token.nextToken().trim();
                else if (tokenIndex == 2)
                    moduleName = token.nextToken().trim();
                else if (tokenIndex == 3)
                    pmuNames = token.nextToken().trim();
                else if (tokenIndex == 4)
                    funType = token.nextToken().trim();
                else if (tokenIndex == 5)
                    scope = token.nextToken().trim();
                else if (tokenIndex == 6)
                    spiVersion = token.nextToken().trim();
                else
                    break;
                tokenIndex++;
            }

            SAFAdaptorID adaptorID = new SAFAdaptorID();
            adaptorID.umsId = serverid;
            adaptorID.nodeId = processId;
            adaptorID.ppuName = moduleName;
            adaptorID.pmuName = pmuNames;
            adaptorID.pmuFunc = funType;
            // A blank token trims to "", which leaves scope null. For example, parsing "u/n/p/m/f/
            // /" gives a null scope and a null extension, which is the same as the ID that printed
            // it.
            if (scope != null && !scope.equals(""))
                adaptorID.scope = scope;
            if (spiVersion != null && !spiVersion.equals(""))
                adaptorID.extension = spiVersion;
            return adaptorID;
        } else
            return null;
    }

    /**
     * @return Returns the umsId.
     */
    public String getUmsId() {
        return umsId;
    }

    /**
     * @return Returns the nodeId.
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * @return Returns the ppuName.
     */
    public String getPpuName() {
        return ppuName;
    }

    /**
     * @return Returns the pmuName.
     */
    public String getPmuName() {
        return pmuName;
    }

    public String getPmuFunc() {
        return pmuFunc;
    }

    /**
     * @return Returns the scope.
     */
    public String getScope() {
        return scope;
    }

    /**
     * @return Returns the extension.
     */
    public String getExtension() {
        return extension;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(this.umsId).append("/").append(this.nodeId).append("/").append(
                this.ppuName).append("/").append(this.pmuName).append("/").append(
                this.pmuFunc).append("/");
        // The space placeholder keeps the scope slot from collapsing when the string is tokenized
        // again; a null extension adds nothing after the final slash.
        if (scope != null) {
            buf.append(this.scope);
        } else {
            buf.append(" ");
        }
        buf.append("/");

        if (extension != null) {
            buf.append(this.extension);
        }
        return buf.toString();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof SAFAdaptorID))
            return false;
        SAFAdaptorID other = (SAFAdaptorID) obj;

        // These five fields of this object must be non-null, because equals is called on each of
        // them.
        boolean pumEq = (umsId.equals(other.umsId) && nodeId.equals(other.nodeId) && ppuName.equals(other.ppuName)
                && pmuName.equals(other.pmuName) && pmuFunc.equals(other.pmuFunc));

        if (!pumEq) {
            return false;
        }
        // A null scope or extension matches only a null on the other side.
        if ((this.scope != null && !this.scope.equals(other.scope)) || (this.scope == null && other.scope != null))
            return false;
        if ((this.extension != null && !this.extension.equals(other.extension)) || (this.extension == null && other.extension != null))
            return false;

        return true;
    }

    /**
     * Equal IDs print identical strings, so they also hash the same.
     */
    public int hashCode() {
        return toString().hashCode();
    }
}
