package com.talletia.ums.uep.api.nmi.topo.entity;

/**
 * 
 * This is a link class. A link is a description of a physical connection between two end to end objects. The end to
 * end objects are NEs.
 * 
 */
public class LinkInfo extends Info {

    /* ID of this link */
    private String mID = "";

    /* ID of the parent */
    private String mParentID = "";

    /* Name of this link */
    private String mName = "";

    /* Description of this link */
    private String mDescription = "";

    /* The type of this link */
    private String mType = "";

    /* The state of this link */
    private int mState = 0;

    /* The DN of the origin NE */
    private String mFromNE = "";

    /* The DN of the origin port */
    private String mFromPort = "";

    /* The DN of the end NE */
    private String mToNE = "";

    /* The DN of the end port */
    private String mToPort = "";

    /** DN */
    private String mDN = "";

    /** MOC */
    private String mMOC = "";

    /**
     * Constructor, nothing to do
     */
    public LinkInfo() {
    }

    /**
     * All string fields start as "" and setters map null to "", so the getters never return null.
     */
    public String getID() {
        return mID;
    }

    /**
     * Null becomes "" so the getter never returns null.
     */
    public void setID(String inID) {
        if (inID == null) {
            mID = "";
        }
        else {
            mID = inID;
        }
    }

    public String getParentID() {
        return mParentID;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setParentID(String inParentID) {
        if (inParentID == null) {
            mParentID = "";
        }
        else {
            mParentID = inParentID;
        }
    }

    public String getName() {
        return mName;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setName(String inName) {
        if (inName == null) {
            mName = "";
        }
        else {
            mName = inName;
        }
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setDescription(String inDescription) {
        if (inDescription == null) {
            mDescription = "";
        }
        else {
            mDescription = inDescription;
        }
    }

    public String getType() {
        return mType;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setType(String inType) {
        if (inType == null) {
            mType = "";
        }
        else {
            mType = inType;
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * Any int is accepted; no range check is made.
     */
    public void setState(int inState) {
        mState = inState;
    }

    public String getFromNE() {
        return mFromNE;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setFromNE(String inFromNE) {
        if (inFromNE == null) {
            mFromNE = "";
        }
        else {
            mFromNE = inFromNE;
        }
    }

    public String getFromPort() {
        return mFromPort;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setFromPort(String inFromPort) {
        if (inFromPort == null) {
            mFromPort = "";
        }
        else {
            mFromPort = inFromPort;
        }
    }

    public String getToNE() {
        return mToNE;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setToNE(String inToNE) {
        if (inToNE == null) {
            mToNE = "";
        }
        else {
            mToNE = inToNE;
        }
    }

    public String getToPort() {
        return mToPort;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setToPort(String inToPort) {
        if (inToPort == null) {
            mToPort = "";
        }
        else {
            mToPort = inToPort;
        }
    }

    /**
     * Get DN
     * 
     * @return String
     */
    public String getDN() {
        return mDN;
    }

    /**
     * Set DN
     * 
     * @param inDN String
     */
    public void setDN(String inDN) {
        // Null is stored as "" to keep the never-null rule.
        if (inDN == null) {
            mDN = "";
        }
        else {
            mDN = inDN;
        }
    }

    /**
     * Get MOC
     * 
     * @return String
     */
    public String getMOC() {
        return mMOC;
    }

    /**
     * Set MOC
     * 
     * @param inMOC String
     */
    public void setMOC(String inMOC) {
        // Null is stored as "" to keep the never-null rule.
        if (inMOC == null) {
            mMOC = "";
        }
        else {
            mMOC = inMOC;
        }
    }

}
