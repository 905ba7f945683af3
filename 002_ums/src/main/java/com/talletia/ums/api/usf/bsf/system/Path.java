/*
 * Holds the slash-separated parts of a deployed-function path: UMS id, node id, PPU, PMU, function
 * type and an optional extension. getInstanceByString splits text on '/' into these parts in
 * order, and toString joins them back, writing the extension only when it is set. Every part is
 * mutable through setters, and a separate valid flag, true by default, is carried alongside
 * without affecting parsing or printing.
 */
package com.talletia.ums.api.usf.bsf.system;

import java.util.StringTokenizer;

/**
 * /[umdid]/[nodeid]/[ppuname]/[pmuname]/[pmufunctype]/[extension]
 * 
 */
public class Path {

    private String umsId;

    private String nodeId;

    private String ppuName;

    private String pmuName;

    private String pmuFuncName;

    private String extension;

    // 功能描述：判断pmufunctype path是否有效
    // true:有效，false：无效
    private boolean valid = true;

    public Path()
    {
    }

    public Path(String umsId, String nodeId, String ppuName, String pmuName,
            String pmuFuncName)
    {
        this.umsId = umsId;
        this.nodeId = nodeId;
        this.ppuName = ppuName;
        this.pmuName = pmuName;
        this.pmuFuncName = pmuFuncName;
    }

    public String getUmsId()
    {
        return umsId;
    }

    public String getNodeId()
    {
        return nodeId;
    }

    public String getPpuName()
    {
        return ppuName;
    }

    public String getPmuName()
    {
        return pmuName;
    }

    public String getPmuFunctionName()
    {
        return pmuFuncName;
    }

    public String getExtension()
    {
        return extension;
    }

    // ==========================================

    public void setUmsId(String umsId)
    {
        this.umsId = umsId;
    }

    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    public void setPpuName(String ppuName)
    {
        this.ppuName = ppuName;
    }

    public void setPmuName(String pmuName)
    {
        this.pmuName = pmuName;
    }

    public void setPmuFunctionName(String pmuFuncName)
    {
        this.pmuFuncName = pmuFuncName;
    }
    
    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    /**
     * Create from umsId/nodeId/ppuname/pmuname/pmufunctype/[extension]
     * 
     * @param text
     * @return
     */
    public static Path getInstanceByString(String text)
    {
        // Null or empty text yields null rather than an exception.
        if(text==null||text.length()<=0)
            return null;
        // A single segment with no '/' throws IllegalArgumentException.
        int index = text.indexOf("/");
        if (index < 0)
        {
            throw new IllegalArgumentException("can not find protocol from String");
        }
        // Empty tokens are skipped, so /a/b/c/d/e parses the same as a/b/c/d/e, and doubled
        // slashes shift nothing.
        StringTokenizer token = new StringTokenizer(text, "/", false);
        String serverid = null;
        String processId = null;
        String ppuName = null;
        String pmuName = null;
        String funType = null;
        String extend = null;

        int tokenIndex = 0;
        // Tokens are assigned by position; missing trailing parts stay null, and anything past the
        // sixth is dropped, e.g. a/b/c/d/e/f/g keeps f as the extension and ignores g.
        while (token.hasMoreTokens())
        {
            if (tokenIndex == 0)
            {
                serverid = token.nextToken();
            }
            else if (tokenIndex == 1)
            {
                processId = token.nextToken();
            }
            else if (tokenIndex == 2)
            {
                ppuName = token.nextToken();
            }
            else if (tokenIndex == 3)
            {
                pmuName = token.nextToken();
            }
            else if (tokenIndex == 4)
            {
                funType = token.nextToken();
            }
            else if (tokenIndex == 5)
            {
                extend = token.nextToken();
            }
            else
                break;
            tokenIndex++;
        }
        Path path = new Path(serverid, processId, ppuName, pmuName, funType);
        if (extend != null)
            path.setExtension(extend);
        return path;
    }

    public String toString()
    {
        // Unset parts print as the text null, so parsing this output back gives the string "null"
        // for them rather than null.
        String s = umsId + "/" + nodeId + "/" + ppuName + "/" + pmuName + "/"
                + pmuFuncName;
        // Without an extension the result has five parts, e.g. u/n/p/m/f.
        if (extension != null)
            s = s + "/" + extension;
        return s;
    }

    //==========================================
    // 功能描述：判断pmufunctype path是否有效
    // true:有效，false：无效
    public boolean isValid()
    {
        return valid;
    }
    
    /**
     * Only this setter changes the flag; construction and parsing leave it true.
     */
    public void setValid (boolean valid)
    {
        this.valid = valid;
    }
}
