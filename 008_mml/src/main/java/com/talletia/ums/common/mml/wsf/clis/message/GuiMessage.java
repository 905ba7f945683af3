package com.talletia.ums.common.mml.wsf.clis.message;

/**
 * Class Description : GuiMessage 消息内容
 * 
 */
public class GuiMessage {
    /**
     * Both ids default to -1 until the constructor sets them.
     */
    private int operateID = -1;
    private Object[] params = null;
    private int cmpID = -1;

    /**
     * @param destCmpID int
     * @param inOperateID int
     * @param inParams Object[]
     */
    public GuiMessage(int destCmpID, int inOperateID, Object[] inParams) {
        // The params array is stored as given, so later changes by the caller show through
        // getParams.
        cmpID = destCmpID;
        operateID = inOperateID;
        params = inParams;
    }

    /**
     * @return Returns the operateID.
     */
    public int getOperateID() {
        return operateID;
    }

    /**
     * @return Returns the params.
     */
    public Object[] getParams() {
        return params;
    }

    /**
     * @return Returns the guiObjectID.
     */
    public int getGuiObjectID() {
        return cmpID;
    }
}
