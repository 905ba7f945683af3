/*
 * Adds a client IP address and a user name to the message header, both starting as empty strings,
 * prints them after the inherited header text and supports cloning.
 */
package com.talletia.ums.n3common.api.msg;

public class LogHeader extends Header implements Cloneable
{
    private String clientIpAddress = "";
    private String userName        = "";

    public String getClientIpAddress()
    {
        return clientIpAddress;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    
    public void setClientIpAddress(String clientIpAddress)
    {
        this.clientIpAddress = clientIpAddress;
    }
    
    public String getUserName()
    {
        return userName;
    }
    
    public String toString()
    {
        String strResult = super.toString();
        StringBuffer appendSb = new StringBuffer(strResult);
        appendSb.append("  clientIpAddress = " + clientIpAddress + "\n");
        appendSb.append("  userName        = " + userName + "\n");
        
        return appendSb.toString();
    }

    /**
     * Returns the superclass copy cast to LogHeader; if CloneNotSupportedException is thrown it is
     * swallowed and null is returned, which TcpHeader.clone then passes on unchanged.
     */
    public Object clone()
    {
        LogHeader logHeader = null;
        
        try
        {
            logHeader = (LogHeader)super.clone();
        }
        
        catch (CloneNotSupportedException cloneNotSupportedException)
        {
        }
        
        return logHeader;
    }    
}
