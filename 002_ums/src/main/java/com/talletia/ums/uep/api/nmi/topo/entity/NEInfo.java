package com.talletia.ums.uep.api.nmi.topo.entity;

/**
 * 
 * This is the NE Information class which stores the NE information.
 * 
 */

public class NEInfo extends Info {

    /* The ID of this NE */
    private String mID = "";

    /* The parent ID of this NE */
    private String mParentID = "";

    /* The name of this NE */
    private String mName = "";

    /* The description of this NE */
    private String mDescription = "";

    /* The type of this NE */
    private String mType = "";

    /* The state of this NE */
    private int mState;

    /* The IP address of this NE */
    private String mIP = "";

    /* The location of this NE */
    private String mLocation = "";

    /** DN */
    private String mDN = "";

    /** MOC */
    private String mMOC = "";

    /* The X position of this NE. The value at first time will be 0 */
    private float mPosX;

    /* The Y position of this NE. The value at first time will be 0 */
    private float mPosY;

    /**
     * Constructor
     */
    public NEInfo() {
        /* The initial state of the NE */
        mState = 0;

        /* At first time, no position information */
        mPosX = 0;
        // Position 0,0 marks a NE that has not been placed yet.
        mPosY = 0;
    }

    /**
     * String fields start as "" and setters turn null into "", so getters never return null.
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
     * Any int is accepted unchecked.
     */
    public void setState(int inState) {
        mState = inState;
    }

    public String getIP() {
        return mIP;
    }

    /**
     * Null is stored as ""; the address format is not checked.
     */
    public void setIP(String inIP) {
        if (inIP == null) {
            mIP = "";
        }
        else {
            mIP = inIP;
        }
    }

    public String getLocation() {
        return mLocation;
    }

    /**
     * Null is stored as "" to keep the never-null rule.
     */
    public void setLocation(String inLocation) {
        if (inLocation == null) {
            mLocation = "";
        }
        else {
            mLocation = inLocation;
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

    public float getPosX() {
        return mPosX;
    }

    /**
     * Any float is accepted, including NaN and negative values.
     */
    public void setPosX(float inPosX) {
        mPosX = inPosX;
    }

    public float getPosY() {
        return mPosY;
    }

    /**
     * Any float is accepted, including NaN and negative values.
     */
    public void setPosY(float inPosY) {
        mPosY = inPosY;
    }

}
