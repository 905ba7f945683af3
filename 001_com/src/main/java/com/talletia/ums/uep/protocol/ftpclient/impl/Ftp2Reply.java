/*
 * Holds the outcome of one FTP command, either the server's reply line or the exception raised in
 * its place, and each constructor sets one of the two and leaves the other null. The code is the
 * first three characters and the text begins at the fifth, so "226 Transfer complete" gives code
 * "226" and text "Transfer complete".
 */
package com.talletia.ums.uep.protocol.ftpclient.impl;

class Ftp2Reply
{
    private String reply = null;

    private Exception replyException = null;

    Ftp2Reply(final String strReply)
    {
        this.reply = strReply;
        this.replyException = null;
    }

    Ftp2Reply(Exception exp)
    {
        this.replyException = exp;
        this.reply = null;
    }

    String getReplyCode()
    {
        if (reply != null)
        {
            return reply.substring(0, 3);
        }
        else
        {
            return null;
        }

    }

    String getReply()
    {
        return reply;
    }

    String getReplyText()
    {
        if (this.reply != null)
        {
            return reply.substring(4);
        }
        else
        {
            return null;
        }
    }

    /**
     * Compares the three-character code as a string, so "226" matches but 226 written any other
     * way does not; an exception-only reply never matches.
     */
    boolean isCode(final String strCmd)
    {
        if (getReplyCode() != null)
        {
            if (getReplyCode().equals(strCmd))
            {
                return true;
            }
            else
            {
                return false;
            }

        }
        else
        {
            return false;
        }
    }

    /**
     * Looks only at the exception, so a reply built from a string is never an error, whatever its
     * code.
     */
    boolean isError()
    {
        if (this.replyException != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    void printException()
    {
        if (this.replyException != null)
        {
            this.replyException.printStackTrace();
        }
    }

    public String toString()
    {
        return this.reply;
    }

}
