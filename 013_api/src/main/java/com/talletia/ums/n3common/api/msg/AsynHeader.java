/*
 * Adds a topic string to the message header and folds it into the text dump, the equality test and
 * the hash code, so two headers match only when both the inherited part and the topic match.
 */
package com.talletia.ums.n3common.api.msg;

public class AsynHeader extends Header
{
    private String topic = "";

    public AsynHeader()
    {
    }

    public AsynHeader(String sessionID, String topic, String moi)
    {
        // moi is an inherited field, set directly after the superclass constructor takes the
        // session ID.
        super(sessionID);
        this.topic = topic;
        this.moi   = moi;
    }

    public String getTopic()
    {
        return topic;
    }

    public void setTopic(String topic)
    {
        this.topic = topic;
    }

    public String toString()
    {
        String strResult = super.toString();
        StringBuffer appendSb = new StringBuffer(strResult);
        appendSb.append("  topic     = " + topic + "\n");

        return appendSb.toString();
    }

    public boolean equals(Object object)
    {
        if (object == null)
            return false;

        if (object instanceof AsynHeader == false)
            return false;

        AsynHeader asynHeader = (AsynHeader)object;

        boolean isEquals = true;

        isEquals &= super.equals(asynHeader);
        // &= does not short-circuit, so this runs even after super.equals fails; topic must be
        // non-null here or equals throws NullPointerException.
        isEquals &= topic.equals(asynHeader.getTopic());

        return isEquals;
    }

    public int hashCode()
    {
        return super.hashCode() ^ topic.hashCode();
    }
}
